package com.valrerel.digital.business.activity.product;

import com.a.a.c.a_2;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.BaseImageBO;

import java.util.List;

/**
 * Used in onResponse to parse the saveImages reply as ResultDO<List<BaseImageBO>>.
 */
class BaseImageListToken extends a_2<ResultDO<List<BaseImageBO>>> {
  final AddProductActivity activity;

  BaseImageListToken(AddProductActivity activity) {
    this.activity = activity;
  }
}
