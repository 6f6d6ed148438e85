/*
 * Gson type token that keeps the generic type ResultDO<List<BaseImageBO>> at runtime, so
 * onResponse can parse the image-upload reply into typed results.
 */
package com.valrerel.digital.business.activity.product;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.BaseImageBO;

import java.util.List;

class BaseImageListToken extends TypeToken<ResultDO<List<BaseImageBO>>> {
  final AddProductActivity activity;

  BaseImageListToken(AddProductActivity activity) {
    this.activity = activity;
  }
}
