/*
 * Gson type token that captures ResultDO<List<Fans>>, so a fans response can be parsed with its
 * generic list type intact.
 */
package com.valrerel.digital.business.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Fans;

import java.util.List;

class FansListType extends TypeToken<ResultDO<List<Fans>>>{
    final FansActivity activity;
    FansListType(FansActivity activity){
        this.activity = activity;
    }
}
