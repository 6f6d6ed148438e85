/*
 * Shows the shop's fans as a paged list. pageNo, loading and hasMore decide which page loadFans
 * asks for next, and onResponse merges each reply into fansList, which the adapter shares.
 * Pull-to-refresh resets to page 1, and coming to rest at the last row asks for the next page. The
 * search box does not filter this list; it opens a separate search screen. The empty layout
 * switches between no-data, network-error and hidden states depending on each reply.
 */
package com.valrerel.digital.business.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.FansAdapter;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.common.AppConstants;
import com.valrerel.digital.business.model.Fans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 粉丝管理
 */
public class FansActivity extends BaseActivity implements Response.ErrorListener,
        Response.Listener<String> {

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;
    @Bind(R.id.query)
    EditText fansEdit;
    /**
     * The page to request next. It starts at 1, is reset to 1 on refresh, and rises by one for
     * each scroll-triggered load.
     */
    int pageNo = 1;
    /**
     * Set when a request goes out and cleared in both callbacks, so the scroll listener cannot
     * start a second page load while one is pending.
     */
    boolean loading;
    /**
     * True while the last page returned exactly 20 fans, so another page may follow.
     */
    boolean hasMore;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Fans> fansList = new ArrayList<>();
    private FansAdapter fansAdapter;
    /**
     * The delay in milliseconds between the pull gesture and the page-1 reload.
     */
    private static final int delayMillis = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;
        setContentView(R.layout.activity_fans_manage);
        ButterKnife.bind(this);

        fansAdapter = new FansAdapter(fansList, context);
        listView.setAdapter(fansAdapter);

        loadFans();

        fansEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of Enter or Search acts, so one press opens one search screen.
                // Other keys return false and reach the text field.
                if (((keyCode == KeyEvent.KEYCODE_ENTER)
                        || (keyCode == KeyEvent.KEYCODE_SEARCH))
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    Intent intent = new Intent(context, SearchActiveList.class);
                    intent.putExtra("querystr", fansEdit.getText().toString().trim());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        loadFans();
                    }
                }, delayMillis);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Example: with hasMore true, no load running and 40 rows in the adapter, coming
                // to rest with row 39 visible requests page pageNo+1. If the last page was short,
                // hasMore is false and nothing is sent.
                if (scrollState == SCROLL_STATE_IDLE) {
                    Log.e("INFO", "---------");
                    if (hasMore && !loading
                            && (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1)) {
                        pageNo += 1;
                        loadFans();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

    }

    final void loadFans() {
        loading = true;
        HashMap map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);
        map.put("page", String.valueOf(pageNo));
        map.put("rows", String.valueOf(AppConstants.PAGE_SIZE));
        FansRequest listRequest = new FansRequest(this, 1,
                "mobi/shop/shopRecommends", this, this, map);
        BaseApplication.getInstance().getCommonService().add(listRequest);

    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        pullToRefreshView.setRefreshing(false);
        loading = false;
        // A failed later page keeps the rows already shown. The error state appears only when
        // there is nothing to show.
        if (fansList.isEmpty()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void onResponse(String tag, String response) {
        Log.d("INFO", response);
        Gson gson = new Gson();
        pullToRefreshView.setRefreshing(false);
        loading = false;
        ResultDO<List<Fans>> rdo = gson.fromJson(response, new FansListType(this).getType());
        if (rdo.isOk()) {
            // A null result shows no-data but leaves the list, pageNo and hasMore unchanged.
            if (rdo.getResult() == null) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                // Page 1, whether from a refresh or the first load, replaces the rows; later pages
                // append.
                if (pageNo == 1) {
                    fansList.clear();
                    fansList.addAll(rdo.getResult());
                } else {
                    fansList.addAll(rdo.getResult());
                }
                // The reply's size is compared with the same constant sent as rows in the request,
                // not with the total list size.
                hasMore = rdo.getResult().size() == AppConstants.PAGE_SIZE;

                if (fansList.size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                fansAdapter.notifyDataSetChanged();
            }
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);

        }
    }
}
