/*
 * Shows one pageable product list for the shop in BaseApplication.userId, filtered by the "type"
 * argument, which is sent as status; it can also change one product's status. loadProducts and
 * updateProductStatus both queue requests on the common service with this fragment as listener,
 * and onResponse tells the replies apart by tag. A successful status change posts a
 * ProductRefreshEvent, and onEvent answers that event by resetting to page 1 and reloading. In
 * select mode the adapter is handed selectedIds and selectedImages, and the getters return those
 * same list objects. page decides whether a list reply replaces the products or appends to them.
 */
package com.valrerel.digital.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.divider.ListDivider;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.ProductAdapter;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.base.BaseFragment;
import com.valrerel.digital.business.common.AppConstants;
import com.valrerel.digital.business.event.ProductRefreshEvent;
import com.valrerel.digital.business.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseFragment implements Response.ErrorListener, Response.Listener<String> {
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Cleared when a product-list reply arrives; an error reply leaves it as it is.
     */
    private boolean loading;
    /**
     * A value of 1 makes the next product-list reply replace the list; any other value appends.
     */
    int page = 1;
    private ProductAdapter adapter;
    /**
     * Set here only by a full first page; other replies leave it unchanged.
     */
    private boolean hasMore;
    /**
     * List filter from the "type" argument, sent as status by loadProducts.
     */
    private int status;
    private List<Product> products = new ArrayList<>();
    /**
     * The same list objects are given to the adapter in select mode and returned by getSelectedIds
     * and getSelectedImages.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * From the "mode" argument; it is false when the key is absent, as with the pages built by
     * ProductFragment.
     */
    private boolean selectMode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must not be null here, and a missing "type" reads as 0.
        status = getArguments().getInt("type");
        selectMode = getArguments().getBoolean("mode");
        // The adapter holds the products list itself, so the clear and addAll in onResponse,
        // followed by notifyDataSetChanged, update the rows.
        adapter = new ProductAdapter(context, products, selectMode);
        EventBus.getDefault().register(this);
        if (selectMode) {
            adapter.setSelectedIds(selectedIds);
            adapter.setSelectedImages(selectedImages);
        }
        // NODATA stays shown until the first product-list reply sets another state.
        emptyLayout.setErrorType(EmptyLayout.NODATA);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new ListDivider.Builder(context)
                .color(0)
                .size(getResources().getDimensionPixelSize(R.dimen.divider))
                .margin(getResources().getDimensionPixelSize(R.dimen.leftmargin), getResources().getDimensionPixelSize(R.dimen.rightmargin))
                .build());
        pullToRefreshView.setOnRefreshListener(new ProductRefreshListener(this));

        loadProducts();
        adapter.setClickListener(new ProductEditClickListener(this));
        emptyLayout.setOnLayoutClickListener(new ProductEmptyClickListener(this));
        adapter.setLongClickListener(new ProductLongClickListener(this));
    }

    /**
     * The status parameter shadows the field, so the list filter is not changed. The reply comes
     * back to onResponse under the updateProductStatus tag.
     */
    void updateProductStatus(String id, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", id);
        map.put("status", status);
        ProductStatusRequest request = new ProductStatusRequest(this, 1, "mobi/admin/updateProductStatus", this, this, map);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Example: status 1 on page 2 sends status=1 and page=2, with rows set to PAGE_SIZE. The reply
     * is handled under the productList tag.
     */
    final void loadProducts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(AppConstants.PAGE_SIZE));
        ProductPageRequest buildRequest = new ProductPageRequest(this, 1, "mobi/product/productList", this, this, map);
        BaseApplication.getInstance().getCommonService().add(buildRequest);
    }

    public void onEvent(ProductRefreshEvent event) {
        page = 1;
        loadProducts();
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        // Only the spinner stops. For both tags, loading, the empty layout and the list stay as
        // they were.
        pullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onResponse(String tag, String json) {
        Gson gson = new Gson();
        pullToRefreshView.setRefreshing(false);
        // Replies with any other tag only stop the spinner.
        switch (tag) {
            case "mobi/admin/updateProductStatus":
                ResultDO resultDO = gson.fromJson(json, ResultDO.class);
                // Only code 0 triggers the refresh; any other code leaves the view unchanged.
                if (resultDO.getCode() == 0) {
                    // onEvent in this class handles this event by resetting page to 1 and
                    // reloading the current filter.
                    EventBus.getDefault().post(new ProductRefreshEvent());
                }
                break;
            case "mobi/product/productList":
                loading = false;
                // The type token supplies the generic List<Product> type, which Gson needs to
                // build the result.
                ResultDO<List<Product>> result = gson.fromJson(json, new ProductListTypeToken(this).getType());
                if (result.isOk()) {
                    // A null result shows NODATA and returns early. The previous products stay in
                    // the list and the adapter is not touched.
                    if (result.getResult() == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        return;
                    }
                    if (page == 1) {
                        products.clear();
                        products.addAll(result.getResult());

                        // a full first page means more pages may follow
                        if (result.getResult().size() == AppConstants.PAGE_SIZE) {
                            hasMore = true;
                        }
                    } else {
                        // Appending a later page leaves hasMore as it was.
                        products.addAll(result.getResult());
                    }
                    // The state follows the merged list, so an empty later page still hides the layout
                    // while earlier products remain.
                    if (products.size() == 0) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A reply that is not ok keeps the current products and leaves the adapter
                    // untouched.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
                break;
        }
    }
}
