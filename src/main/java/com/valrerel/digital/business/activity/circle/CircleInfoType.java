/*
 * A Gson type token that keeps the full ResultDO<Circle> generic type, so that getType() lets
 * fromJson build a Circle inside the result.
 */
package com.valrerel.digital.business.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Circle;

class CircleInfoType extends TypeToken<ResultDO<Circle>> {

    final AddCircleActivity activity;

    CircleInfoType(AddCircleActivity activity) {
        this.activity = activity;
    }
}
