/*
 * Gson type token capturing ResultDO<List<Category>>, the full generic type onResponse needs to
 * parse the shop-categories reply into Category objects.
 */
package com.valrerel.digital.business.activity.product;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Category;

import java.util.List;

class CategoryListToken extends TypeToken<ResultDO<List<Category>>> {
  final AddProductActivity activity;

  CategoryListToken(AddProductActivity activity) {
    this.activity = activity;
  }
}
