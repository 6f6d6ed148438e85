/*
 * Lists the shop's withdrawal records page by page, showing each record's amount and update time.
 * onCreate sets the title, attaches a SimpleAdapter over records and calls loadCashRecords. The
 * refresh and scroll listener objects receive this activity and can use its package-private page,
 * loading and hasMore fields. Each response replaces records on page 1 or appends to them
 * otherwise and sets hasMore, while an error only changes the empty layout when nothing is loaded.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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

public class CashRecordActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    static final int DELAY_MS = 300;

    @Bind(R.id.list_view)
    ListView listView;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;

    @Bind(R.id.title_view)
    TextView textView;

    /**
     * Rows as returned by the server; the adapter reads the amount and updateTime keys and holds
     * this same list, so it is updated in place.
     */
    private List<HashMap<String, String>> records = new ArrayList<>();

    private SimpleAdapter adapter;

    /**
     * Starts at 1 and is sent as is; page 1 in onResponse means replace the rows rather than
     * append.
     */
    int page = 1;

    /**
     * loading stays true from loadCashRecords until a callback runs; hasMore says whether the last
     * page was full.
     */
    boolean loading;
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);

        textView.setText("提现记录");
        adapter = new SimpleAdapter(this, records, R.layout.list_cash_record, new String[]{"amount", "updateTime"}, new int[]{R.id.cash_money, R.id.cash_time});
        listView.setAdapter(adapter);
        loadCashRecords();

        pullToRefreshView.setOnRefreshListener(new CashRecordRefreshListener(this));
        listView.setOnScrollListener(new CashRecordScrollListener(this));

    }

    final void loadCashRecords(){
        loading = true;
        HashMap params = new HashMap();
        params.put("shopId", BaseApplication.userId);
        params.put("page", String.valueOf(page));
        // onResponse compares the page length with this same constant to set hasMore.
        params.put("rows", String.valueOf(AppConstants.PAGE_SIZE));

        CashRecordRequest request = new CashRecordRequest(this, 1, "mobi/shopAccount/shopWithDraws", this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        pullToRefreshView.setRefreshing(false);
        loading = false;
        // A failed later page keeps the loaded records on screen.
        if (records.isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResponse(String tag, String json) {
        Gson gson = new Gson();

        pullToRefreshView.setRefreshing(false);
        loading = false;

        // CashRecordResultToken carries the generic list type that Gson needs for the result
        // field.
        ResultDO<List<HashMap<String,String>>> response = gson.fromJson(json, new CashRecordResultToken(this).getType());
        if(response.isOk()) {
            // A null result shows the no-data view and keeps any records already shown.
            if (response.getResult() == null) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                // A refresh clears the old rows first. For example, a page of exactly 20
                // records sets hasMore, while 12 records clear it.
                if (page == 1) {
                    records.clear();
                    records.addAll(response.getResult());
                } else {
                    records.addAll(response.getResult());
                }
                // a full page means more pages may follow
                hasMore = response.getResult().size() == AppConstants.PAGE_SIZE;
                if (records.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // A reply that is not ok is shown as a network error even when records are already
            // listed.
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
}
