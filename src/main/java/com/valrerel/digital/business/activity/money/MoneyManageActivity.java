/*
 * Pages through the shop's trade records: loadRecords posts shopId, page and rows, and onResponse
 * fills in the two totals. It then replaces the rows for page 1 or appends them for later pages.
 * The fields page, loading and hasMore are package-visible, alongside the refresh and scroll
 * listeners, which receive this activity; this class itself never changes page.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.MoneyManageAdapter;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.common.AppConstants;
import com.valrerel.digital.business.model.MoneyManage;
import com.valrerel.digital.business.model.moneyTotal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shop's trade records in pages of 20, with the trade total and the withdrawable total.
 */
public class MoneyManageActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    ListView listView;
    EmptyLayout emptyLayout;
    PullToRefreshView pullToRefreshView;
    private TextView totalView;
    private TextView getTotalView;

    private List<MoneyManage> records = new ArrayList<>();
    private MoneyManageAdapter adapter;

    /**
     * Starts at 1; while it is 1, the next response replaces the list instead of appending to it.
     */
    int page = 1;
    /**
     * Set when a request is sent and cleared by both responses, so it marks a request in flight.
     */
    boolean loading;
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manage);
        listView = (ListView) findViewById(R.id.list_view);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
        totalView = (TextView) findViewById(R.id.money_total);
        getTotalView = (TextView) findViewById(R.id.money_get_total);
        requestQueue = BaseApplication.getInstance().getCommonService();

        adapter = new MoneyManageAdapter(records, context);
        listView.setAdapter(adapter);
        // The first page is requested before the listeners are attached.
        loadRecords();

        pullToRefreshView.setOnRefreshListener(new MoneyManageRefreshListener(this));
        listView.setOnScrollListener(new MoneyManageScrollListener(this));
    }

    final void loadRecords() {
        loading = true;
        HashMap params = new HashMap();
        params.put("shopId", BaseApplication.userId);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(AppConstants.PAGE_SIZE));
        requestQueue.add(new MoneyManageRequest(this, 1, "mobi/shop/shopRecordList", this, this, params));
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        pullToRefreshView.setRefreshing(false);
        loading = false;
        // Rows already shown stay visible when a later page fails; the error layout appears only
        // when nothing has been loaded.
        if (records.isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResponse(String tag, String json) {
        pullToRefreshView.setRefreshing(false);
        loading = false;
        ResultDO<moneyTotal> response = new Gson().fromJson(json, new MoneyTotalResultToken(this).getType());
        // Unlike a network failure, a refused or empty result shows the error layout even when
        // rows are already loaded.
        if (!response.isOk() || response.getResult() == null) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            return;
        }
        moneyTotal result = response.getResult();
        // A missing total is shown as "0" instead of causing a failure.
        totalView.setText(result.getTotal() == null ? "0" : result.getTotal().toString());
        getTotalView.setText(result.getGetTotal() == null ? "0" : result.getGetTotal().toString());
        // A null data list counts as an empty page, which also ends paging.
        List<MoneyManage> data = result.getData() == null ? new ArrayList<MoneyManage>() : result.getData();
        if (page == 1) {
            records.clear();
        }
        records.addAll(data);
        // a full page means more pages may follow
        hasMore = data.size() == AppConstants.PAGE_SIZE;
        emptyLayout.setErrorType(records.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        adapter.notifyDataSetChanged();
    }
}
