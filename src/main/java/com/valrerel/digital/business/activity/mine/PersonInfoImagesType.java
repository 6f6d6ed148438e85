package com.valrerel.digital.business.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.BaseImageBO;

import java.util.List;

/**
 * Gson type token for a list of BaseImageBO, unlike InviteFriendsImagesType, which expects one
 * image.
 */
class PersonInfoImagesType extends TypeToken<ResultDO<List<BaseImageBO>>> {

    final PersonInfoActivity activity;

    PersonInfoImagesType(PersonInfoActivity activity){
        this.activity = activity;
    }
}
