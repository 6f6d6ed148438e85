/*
 * Captures the generic type ResultDO<List<HashMap<String, String>>> so Gson can parse the cash
 * record list response, each record as a map of string fields.
 */
package com.valrerel.digital.business.activity.money;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录列表
 */
class CashRecordResultToken extends TypeToken<ResultDO<List<HashMap<String, String>>>> {

    final CashRecordActivity activity;
    CashRecordResultToken(CashRecordActivity activity) {
        this.activity = activity;
    }
}
