/*
 * Captures the generic type ResultDO<moneyTotal> so Gson can parse the response into the
 * moneyTotal model with its type intact.
 */
package com.valrerel.digital.business.activity.money;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.moneyTotal;

class MoneyTotalResultToken extends TypeToken<ResultDO<moneyTotal>> {

    final MoneyManageActivity activity;

    MoneyTotalResultToken(MoneyManageActivity activity) {
        this.activity = activity;
    }

}
