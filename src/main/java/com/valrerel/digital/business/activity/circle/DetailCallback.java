package com.valrerel.digital.business.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;

/**
 * Captures ResultDO<CircleDetailData> as a runtime type for Gson deserialization.
 */
class DetailCallback extends TypeToken<ResultDO<CircleDetailActivity.CircleDetailData>> {

    final CircleDetailActivity activity;

    DetailCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }
}
