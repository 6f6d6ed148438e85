/*
 * Captures the generic type ResultDO<List<Product>> so Gson can parse a product-list response into
 * it. The fragment field is unused.
 */
package com.valrerel.digital.business.fragment;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.model.Product;

import java.util.List;

class ProductListTypeToken extends TypeToken<ResultDO<List<Product>>> {
    final ProductListFragment fragment;

    ProductListTypeToken(ProductListFragment fragment) {
        this.fragment = fragment;
    }
}
