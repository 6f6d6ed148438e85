/*
 * Shows a shop's orders page by page with pull-to-refresh, and lets the shop confirm an order with
 * the customer's code. onCreate reads the "type" argument, and onActivityCreated wires the adapter
 * and listeners and makes the first load. The helper listeners share page, hasMore and loading
 * with this class. Both requests use this fragment as success and error listener, and the
 * callbacks branch on the request url.
 */
package com.valrerel.digital.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.TradeListAdapter;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.base.BaseFragment;
import com.valrerel.digital.business.common.AppConstants;
import com.valrerel.digital.business.model.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeListFragment extends BaseFragment implements AdapterView.OnItemClickListener, Response.ErrorListener, Response.Listener<String> {

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;

    /**
     * 1-based page sent to the server. Refresh, retry and a finished order set it back to 1;
     * TradeScrollListener raises it.
     */
    int page = 1;

    /**
     * True when the last page came back full, so another page may exist.
     */
    boolean hasMore;

    /**
     * Set by TradeScrollListener before a next-page load and cleared by either order-list
     * callback, so scrolling won't start a second next-page load while one is pending.
     */
    boolean loading;

    private TradeListAdapter adapter;

    /**
     * Backing list shared with the adapter. It is filled in place, and notifyDataSetChanged makes
     * the adapter show the changes.
     */
    private List<Order> orders = new ArrayList<>();

    /**
     * The pull-to-refresh reload waits this many milliseconds (TradeRefreshListener).
     */
    static final int REFRESH_DELAY = 300;

    /**
     * Status filter from the "type" argument. Zero sends no status; any other value is sent as the
     * "status" parameter.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trade_list, null);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Arguments must be set when the fragment is created; type is read here, before the first
        // load in onActivityCreated.
        type = getArguments().getInt("type");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        adapter = new TradeListAdapter(context, orders);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        // The first load goes out with page at 1, before the refresh, scroll and empty-layout
        // listeners are attached.
        loadOrders();

        pullToRefreshView.setOnRefreshListener(new TradeRefreshListener(this));

        listView.setOnScrollListener(new TradeScrollListener(this));

        // Confirm taps in rows come back through TradeConfirmClickListener to showFinishDialog.
        adapter.setClickListener(new TradeConfirmClickListener(this));

        emptyLayout.setOnLayoutClickListener(new TradeEmptyClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    /**
     * Builds a dialog around a new EditText. The positive button reads it later through
     * TradeConfirmDialogListener, and the negative button only closes the dialog.
     */
    void showFinishDialog(Long orderId) {

        final EditText text = new EditText(context);
        text.setHint("请输入用户验证码");

        new AlertDialog.Builder(context)
                .setTitle("确认消费")
                .setIcon(R.drawable.request_money)
                .setView(text)
                .setPositiveButton("确定", new TradeConfirmDialogListener(this, text, orderId))
                .setNegativeButton("取消", null)
                .show();
    }

    // Confirms the order with the verification code the customer gives
    void finishOrder(Long orderId, String code) {

        // An empty code sends nothing and shows no message.
        if (TextUtils.isEmpty(code))
            return;

        HashMap params = new HashMap();
        params.put("orderId", String.valueOf(orderId));
        params.put("code", code);

        String url = "mobi/shop/finishOrder";
        // Uses the same method value as loadOrders; onResponse recognises the reply by this url
        // string.
        TradeFinishOrderRequest request = new TradeFinishOrderRequest(this, 1, url, this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    void loadOrders() {

        HashMap params = new HashMap();
        // Sends shopId, page and rows every time. rows is AppConstants.PAGE_SIZE, the same value
        // that decides hasMore.
        params.put("shopId", BaseApplication.userId);
        if (type != 0)
            params.put("status", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(AppConstants.PAGE_SIZE));

        String url = "mobi/shop/shopOrderList";
        TradeOrderListRequest request = new TradeOrderListRequest(this, 1, url, this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    @Override
    public void onErrorResponse(String url, HttpError error) {

        pullToRefreshView.setRefreshing(false);
        // Only a failed list load clears loading and shows the error layout. A failed finishOrder
        // just stops the refresh spinner.
        if (url.equals("mobi/shop/shopOrderList")) {
            loading = false;
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResponse(String url, String response) {

        Gson gson = new Gson();

        ResultDO<List<Order>> rdo = null;
        // Stops the spinner for either url, including finishOrder.
        pullToRefreshView.setRefreshing(false);
        switch (url) {
            case "mobi/shop/shopOrderList":
                loading = false;
                rdo = gson.fromJson(response, new TradeOrderListTypeToken(this).getType());
                if (rdo.isOk()) {
                    // A null result shows the no-data layout and returns before the list, hasMore
                    // or adapter change.
                    if (rdo.getResult() == null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        return;
                    }
                    // Page 1 replaces the list, later pages append to it. For example, page 2 with
                    // 20 rows adds them after the first 20.
                    if (page == 1) {
                        orders.clear();
                        orders.addAll(rdo.getResult());
                    } else {
                        orders.addAll(rdo.getResult());
                    }
                    // Only a full page sets hasMore. For example, 20 rows set it and 19 clear it.
                    hasMore = rdo.getResult().size() == AppConstants.PAGE_SIZE;
                    // Checks the whole list, not the last page. An empty later page keeps the
                    // earlier rows visible.
                    if (orders.size() == 0) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A result that is not ok is shown like a network error.
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
                break;
            case "mobi/shop/finishOrder":
                // Parsed as a plain ResultDO, since only isOk is read.
                ResultDO result = gson.fromJson(response, ResultDO.class);
                if (result.isOk()) {
                    // A confirmed order reloads from page 1 so the list shows its new state. A
                    // result that is not ok changes nothing.
                    page = 1;
                    loadOrders();
                }
                break;
        }

    }
}
