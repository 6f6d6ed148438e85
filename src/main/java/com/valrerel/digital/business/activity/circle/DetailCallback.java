package com.valrerel.digital.business.activity.circle;

import com.valrerel.common.model.ResultDO;

/**
 * Captures ResultDO<CircleDetailData> as a runtime type for Gson deserialization.
 */
class DetailCallback extends com.google.gson.reflect.TypeToken<ResultDO<CircleDetailActivity.CircleDetailData>> {

    final CircleDetailActivity activity;

    DetailCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }
}
