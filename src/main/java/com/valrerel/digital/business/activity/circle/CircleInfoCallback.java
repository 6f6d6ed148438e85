package com.valrerel.digital.business.activity.circle;

import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Circle;

/**
 * Captures ResultDO<Circle> as a runtime type that Gson can deserialize into.
 */
class CircleInfoCallback extends com.google.gson.reflect.TypeToken<ResultDO<Circle>> {

    final AddCircleActivity activity;

    CircleInfoCallback(AddCircleActivity activity) {
        this.activity = activity;
    }
}
