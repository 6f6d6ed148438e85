/*
 * Shows the shop's bank accounts as a paged list and returns the tapped one to the calling screen.
 * onCreate wires a SimpleAdapter to the items list and starts loadAccounts, which queues a request
 * for the current page. onResponse and onErrorResponse clear the loading flag, stop the
 * pull-to-refresh spinner and update items and the empty layout. The page, loading and hasMore
 * fields are package-private, so the refresh and scroll listener objects, which receive this
 * activity, can read them and call loadAccounts. onItemClick puts the chosen row's fields in a
 * result intent and finishes.
 */
package com.valrerel.digital.business.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.common.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankListActivity extends BaseActivity implements AdapterView.OnItemClickListener, Response.ErrorListener, Response.Listener<String> {

    static final int DELAY_MS = 300;

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;

    /**
     * Backing list for the adapter; of each row's keys, bank and account are shown and accountName
     * is also returned on click. The adapter holds this same list, so it is changed in place and
     * never replaced.
     */
    private List<HashMap<String, String>> items = new ArrayList<>();

    private SimpleAdapter adapter;

    /**
     * One-based page number sent with each request; a value of 1 makes onResponse replace items
     * instead of appending to them.
     */
    int page = 1;

    /**
     * True from loadAccounts until either callback runs.
     */
    boolean loading;

    /**
     * Set only from the size of the last non-null page.
     */
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        // The adapter is attached before the first load so that onResponse has something to notify
        // when the result arrives.
        adapter = new SimpleAdapter(this, items, R.layout.list_choose_bank, new String[]{"bank", "account"}, new int[]{R.id.bank_name, R.id.bank_no});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadAccounts();

        pullToRefreshView.setOnRefreshListener(new BankListRefreshListener(this));
        listView.setOnScrollListener(new BankListScrollListener(this));

    }

    final void loadAccounts() {
        loading = true;
        HashMap params = new HashMap();
        params.put("shopId", BaseApplication.userId);
        params.put("page", String.valueOf(page));
        // Page size. onResponse compares each page against the same 20 to decide hasMore.
        params.put("rows", String.valueOf(AppConstants.PAGE_SIZE));

        // This activity serves as both the success and the error listener, so exactly one of its
        // callbacks handles the reply.
        BankListRequest request = new BankListRequest(this, 1, "mobi/shopAccount/shopAccounts", this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        pullToRefreshView.setRefreshing(false);
        loading = false;
        // Rows already loaded stay visible when a later page fails; only an empty list switches to
        // the network-error view.
        if (items.isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResponse(String tag, String json) {
        Gson gson = new Gson();

        pullToRefreshView.setRefreshing(false);
        loading = false;

        // BankListResultToken supplies the generic type so Gson builds a list of string maps
        // rather than untyped objects.
        ResultDO<List<HashMap<String,String>>> response = gson.fromJson(json, new BankListResultToken(this).getType());
        if(response.isOk()) {
            // A null result shows the no-data view without touching items or hasMore.
            if (response.getResult() == null) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                // Page 1 clears first so a refresh does not duplicate rows. For example, 20 rows
                // set hasMore and 19 clear it.
                if (page == 1) {
                    items.clear();
                    items.addAll(response.getResult());
                } else {
                    items.addAll(response.getResult());
                }
                // a full page means more pages may follow
                hasMore = response.getResult().size() == AppConstants.PAGE_SIZE;
                // Checks the whole list, not just the page received, so an empty later page still
                // leaves earlier rows on screen.
                if (items.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter returns the row map itself, so the extras come straight from the server's
        // keys; a key missing from the row gives a null extra.
        HashMap data = (HashMap) parent.getAdapter().getItem(position);
        intent = new Intent();
        intent.putExtra("name", (String) data.get("bank"));
        intent.putExtra("account", (String) data.get("account"));
        intent.putExtra("accountName", (String) data.get("accountName"));
        // RESULT_OK with this intent hands the selection back to the activity that started this
        // one for a result, and finish closes the list.
        setResult(RESULT_OK, intent);
        finish();
    }
}
