/*
 * Captures the generic type ResultDO<Long> so Gson can parse a response whose data is a single
 * Long value.
 */
package com.valrerel.digital.business.activity.money;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;

class PayLongResultToken extends TypeToken<ResultDO<Long>> {

    final PayActivity activity;

    PayLongResultToken(PayActivity activity) {
        this.activity = activity;
    }
}
