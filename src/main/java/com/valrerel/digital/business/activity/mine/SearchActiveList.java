/*
 * Loads every fan of the shop in one request and filters them on the device, keeping those whose
 * nick name contains the query text. onCreate wires up the list, then loadFans runs once at start
 * and again on each pull to refresh. onResponse refills fansList, which the adapter shares, and
 * sets the state of the empty layout.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.BaseRequest;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.FansAdapter;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.model.Fans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FansActivity's search: the shop's fans whose nick name contains the extra "querystr".
 */
public class SearchActiveList extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    private EmptyLayout emptyLayout;
    private PullToRefreshView pullToRefreshView;
    private String query;
    private List<Fans> fansList = new ArrayList<>();
    private FansAdapter fansAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ((TextView) findViewById(R.id.title_view)).setText("搜索粉丝");
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
        requestQueue = BaseApplication.getInstance().getCommonService();
        query = getIntent().getStringExtra("querystr");
        // A missing extra becomes the empty string, which every non-null nick name contains, so
        // the whole fan list is shown.
        if (query == null) {
            query = "";
        }

        fansAdapter = new FansAdapter(fansList, context);
        ((ListView) findViewById(R.id.list_view)).setAdapter(fansAdapter);
        // A pull reloads the full list from the server rather than fetching a next page.
        pullToRefreshView.setOnRefreshListener(this::loadFans);
        loadFans();
    }

    void loadFans() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("shopId", BaseApplication.userId);
        // The final params map is captured by the anonymous request and returned as its form
        // fields.
        requestQueue.add(new BaseRequest(1, "mobi/shop/shopRecommends", this, this) {
            @Override
            protected Map<String, String> getParams() throws RequestException {
                return params;
            }
        });
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        pullToRefreshView.setRefreshing(false);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onResponse(String tag, String response) {
        pullToRefreshView.setRefreshing(false);
        ResultDO<List<Fans>> rdo = new Gson().fromJson(response, new TypeToken<ResultDO<List<Fans>>>() { }.getType());
        // A failed result keeps the previous rows in place while the network error layout is
        // shown.
        if (!rdo.isOk()) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            return;
        }
        fansList.clear();
        if (rdo.getResult() != null) {
            for (Fans fans : rdo.getResult()) {
                // Matching is by substring and is case-sensitive: the query "an" keeps "Dan" but
                // not "ANNA". Fans with no nick name are dropped.
                if (fans.getNickName() != null && fans.getNickName().contains(query)) {
                    fansList.add(fans);
                }
            }
        }
        // Shows NODATA when nothing matched; otherwise the layout is hidden so the list can be
        // seen.
        emptyLayout.setErrorType(fansList.isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        fansAdapter.notifyDataSetChanged();
    }
}
