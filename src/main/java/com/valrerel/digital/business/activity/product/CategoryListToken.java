package com.valrerel.digital.business.activity.product;

import com.a.a.c.a_2;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Category;

import java.util.List;

/**
 * Used in onResponse to parse the shopCategories reply as ResultDO<List<Category>>.
 */
class CategoryListToken extends a_2<ResultDO<List<Category>>> {
  final AddProductActivity activity;

  CategoryListToken(AddProductActivity activity) {
    this.activity = activity;
  }
}
