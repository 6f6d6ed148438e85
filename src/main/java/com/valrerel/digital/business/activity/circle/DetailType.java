/*
 * A type token that captures ResultDO<CircleDetailActivity.CircleDetailData>, so that Gson can
 * parse a detail response into that nested class.
 */
package com.valrerel.digital.business.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;

class DetailType extends TypeToken<ResultDO<CircleDetailActivity.CircleDetailData>> {

    final CircleDetailActivity activity;

    DetailType(CircleDetailActivity activity) {
        this.activity = activity;
    }
}
