/*
 * Supplies Gson with ResultDO<List<Plateform>> through getType(), so a JSON array result is parsed
 * into a list rather than one object.
 */
package com.valrerel.digital.business.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Plateform;

import java.util.List;

class PlatformListType extends TypeToken<ResultDO<List<Plateform>>> {

    final OtherPlatfomActivity activity;

    PlatformListType(OtherPlatfomActivity activity){
        this.activity = activity;
    }
}
