/*
 * Captures the generic type ResultDO<CircleFragment.Result> so Gson can parse the circle response
 * into it. The fragment field is never used.
 */
package com.valrerel.digital.business.fragment;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;

class CircleResultTypeToken extends TypeToken<ResultDO<CircleFragment.Result>> {
    final CircleFragment fragment;

    CircleResultTypeToken(CircleFragment fragment) {
        this.fragment = fragment;
    }
}
