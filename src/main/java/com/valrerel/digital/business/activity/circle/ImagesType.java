/*
 * A type token that holds ResultDO<List<BaseImageBO>>. Subclassing TypeToken keeps the list's
 * element type, which Gson would otherwise lose to type erasure.
 */
package com.valrerel.digital.business.activity.circle;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.BaseImageBO;

import java.util.List;

class ImagesType extends TypeToken<ResultDO<List<BaseImageBO>>> {

    final AddCircleActivity activity;

    ImagesType(AddCircleActivity activity) {
        this.activity = activity;
    }
}
