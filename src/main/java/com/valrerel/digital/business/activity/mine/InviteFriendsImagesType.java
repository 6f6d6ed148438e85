/*
 * Captures the generic type ResultDO<BaseImageBO> for Gson through getType(), and keeps a
 * reference to the invite-friends activity it was built for.
 */
package com.valrerel.digital.business.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.BaseImageBO;

class InviteFriendsImagesType extends TypeToken<ResultDO<BaseImageBO>>{

    final InviteFriendsActivity activity;

    InviteFriendsImagesType(InviteFriendsActivity activity){
        this.activity = activity;
    }
}
