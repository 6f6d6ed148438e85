/*
 * Shows one pageable list of orders for the shop in BaseApplication.userId, filtered by the "type"
 * argument, which is sent as isGet. loadOrders queues a request on the common service with this
 * fragment as both listener and error listener, so replies come back through onResponse and
 * onErrorResponse. Those callbacks merge the page into orders, set hasMore and loading, switch the
 * empty layout and refresh the adapter. page decides whether a reply replaces or extends the list,
 * and an OrderRefreshEvent resets it to 1 and reloads. The refresh, scroll, empty-layout and item
 * listeners each receive this fragment, and page, orders, layoutManager, loading and hasMore are
 * package-visible.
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
import com.valrerel.digital.business.adapter.OrderAdapter;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.base.BaseFragment;
import com.valrerel.digital.business.common.AppConstants;
import com.valrerel.digital.business.event.OrderRefreshEvent;
import com.valrerel.digital.business.model.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment implements Response.ErrorListener, Response.Listener<String> {
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Page number sent with the next request; onResponse treats 1 as a fresh load and any other
     * value as an extra page to append.
     */
    int page = 1;
    private OrderAdapter adapter;
    List<Order> orders = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Cleared by every reply and by an error on the order-list tag.
     */
    boolean loading;
    /**
     * True only when the last successful page came back full.
     */
    boolean hasMore;
    /**
     * Taken from the "type" argument; it is sent as isGet and passed to the adapter.
     */
    private int type;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then fills the three @Bind fields through the
        // generated binder, so the views can only be used after this runs.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created, and a missing "type" key reads as
        // 0. Registering here is what lets onEvent receive OrderRefreshEvent.
        type = getArguments().getInt("type");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyLayout.setErrorType(EmptyLayout.NODATA);
        // The adapter is given the orders list itself, so the clear and addAll in onResponse,
        // followed by notifyDataSetChanged, change what it shows.
        adapter = new OrderAdapter(context, orders, type);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // This replaces the NODATA set above and stays until the first response sets the state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        pullToRefreshView.setOnRefreshListener(new OrderListRefreshListener(this));
        recyclerView.addItemDecoration(new ListDivider.Builder(context)
                .color(0)
                .size(getResources().getDimensionPixelSize(R.dimen.divider))
                .margin(getResources().getDimensionPixelSize(R.dimen.leftmargin), getResources().getDimensionPixelSize(R.dimen.rightmargin))
                .build());

        emptyLayout.setOnLayoutClickListener(new OrderEmptyClickListener(this));
        adapter.setButtonClickListener(new OrderItemClickListener(this));
        recyclerView.addOnScrollListener(new OrderRecyclerScrollListener(this));
        loadOrders();
    }

    void loadOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);
        map.put("isGet", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(AppConstants.PAGE_SIZE));
        // The request carries this fragment twice, once as the success listener and once as the
        // error listener. Example: type 1 on page 3 sends isGet=1 and page=3, with rows set to
        // PAGE_SIZE.
        OrderListRequest orderListRequest = new OrderListRequest(this, 1, "mobi/shop/publishList", this, this, map);
        BaseApplication.getInstance().getCommonService().add(orderListRequest);
    }

    /**
     * Reloads from page 1, so the reply replaces the list.
     */
    public void onEvent(OrderRefreshEvent event) {
        page = 1;
        loadOrders();
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        // The spinner stops for any tag, but loading and NETWORK_ERROR are only changed for the
        // order-list tag.
        pullToRefreshView.setRefreshing(false);
        switch (tag) {
            case "mobi/shop/publishList":
                loading = false;
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                break;
        }
    }

    @Override
    public void onResponse(String tag, String json) {
        // There is no tag check here, so every reply is parsed as an order list.
        pullToRefreshView.setRefreshing(false);
        loading = false;
        Gson gson = new Gson();
        // The type token carries the generic List<Order> type, which Gson cannot learn from a
        // class literal alone.
        ResultDO<List<Order>> result = gson.fromJson(json, new OrderListTypeToken(this).getType());
        if (result.isOk()) {
            // Page 1 replaces the list and any later page appends to it. With 20 results hasMore
            // becomes true; with 7 it becomes false.
            if (page == 1) {
                orders.clear();
                orders.addAll(result.getResult());
            } else {
                orders.addAll(result.getResult());
            }
            // a full page means more pages may follow
            hasMore = result.getResult().size() == AppConstants.PAGE_SIZE;

            // The state follows the merged list, so an empty later page still hides the layout while
            // earlier orders remain.
            if (orders.size() == 0) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A reply that is not ok keeps the current orders and shows the error state without
            // notifying the adapter.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
}
