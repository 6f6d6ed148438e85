/*
 * Gives Gson the full generic type ResultDO<Shop> through getType(), holding the person-info
 * activity it was built for.
 */
package com.valrerel.digital.business.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Shop;

class PersonInfoShopType extends TypeToken<ResultDO<Shop>> {

    final PersonInfoActivity activity;

    PersonInfoShopType(PersonInfoActivity activity){
        this.activity = activity;
    }
}
