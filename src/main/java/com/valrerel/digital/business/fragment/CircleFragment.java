/*
 * Shows the shop's circles as a pinned-section list with a search bar header, fetched from the
 * group index endpoint for BaseApplication.userId. onActivityCreated builds the adapter over the
 * items list and sends the first request, and pull-to-refresh sends the same request again. Both
 * HTTP callbacks land on this fragment and stop the refresh spinner. A successful response
 * rebuilds items into a created-circles section followed by a joined-circles section, then
 * notifies the adapter. The add button opens the circle creation screen.
 */
package com.valrerel.digital.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrerel.common.log.Logger;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.PinnedSectionListView;
import com.valrerel.common.widgets.phoenix.PullToRefreshView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.activity.circle.AddCircleActivity;
import com.valrerel.digital.business.activity.circle.CircleDetailActivity;
import com.valrerel.digital.business.adapter.CircleAdapter;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.base.BaseFragment;
import com.valrerel.digital.business.model.Circle;
import com.valrerel.digital.business.model.CircleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子
 */
public class CircleFragment extends BaseFragment implements Response.ErrorListener, Response.Listener<String> {
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.list_view)
    PinnedSectionListView pinnedSectionListView;
    @Bind(R.id.pull_to_refresh)
    PullToRefreshView pullToRefreshView;

    /**
     * Passed to the adapter when it is created, then cleared and refilled by onResponse; the field
     * is never reassigned.
     */
    private List<CircleItem> items = new ArrayList<>();
    private CircleAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_circle, null);
        // Binding has to happen here, because onActivityCreated uses the bound list, empty layout
        // and refresh view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View header = LayoutInflater.from(context).inflate(R.layout.search_bar, null);
        // Shown until the first response arrives. onResponse hides it once there are rows and
        // returns to NODATA when both lists come back empty.
        emptyLayout.setErrorType(EmptyLayout.NODATA);
        // The header is added before setAdapter, since ListView on older platform versions
        // requires headers to be added first.
        pinnedSectionListView.addHeaderView(header);
        adapter = new CircleAdapter(context, items);
        pinnedSectionListView.setAdapter(adapter);
        // First load; the result arrives later in onResponse or onErrorResponse.
        loadCircles();
        pinnedSectionListView.setOnItemClickListener(new CircleItemClickListener(this));
        // A pull repeats the same request; both callbacks turn the spinner off.
        pullToRefreshView.setOnRefreshListener(() -> {
                loadCircles();
        });
    }

    /**
     * Sends only the shopId parameter and queues the request on the common service, with this
     * fragment as both success and error listener.
     */
    void loadCircles() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", BaseApplication.userId);
        CircleRequest request = new CircleRequest(this, 1, "mobi/group/groupIndex", this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    @OnClick(R.id.circle_add)
    void addCircle() {
        intent = new Intent(context, AddCircleActivity.class);
        startActivity(intent);
    }

    @Override
    public void onErrorResponse(String url, HttpError error) {
        // Only the spinner is reset on failure; the rows and the empty layout keep their previous
        // state.
        pullToRefreshView.setRefreshing(false);
    }

    @Override
    public void onResponse(String url, String response) {
        Logger.info("INFO", response);
        Gson gson = new Gson();
        pullToRefreshView.setRefreshing(false);
        // The type token gives Gson the generic ResultDO<Result> type, so the result object is
        // parsed into the inner Result class.
        ResultDO<Result> rdo = gson.fromJson(response, new CircleResultTypeToken(this).getType());
        // A response that is not ok leaves items and the screen unchanged.
        if (rdo.isOk()) {
            // Clearing first makes each response replace the earlier rows instead of appending to
            // them.
            items.clear();
            // Example: two created circles and no joined ones give items = [section, item, item],
            // a size of 3, so the empty layout is hidden.
            if (rdo.getResult().getCreateGroupList().size() != 0) {
                CircleItem item = new CircleItem(CircleItem.SECTION, "我创建的圈子");
                items.add(item);
                items.addAll(buildItems(rdo.getResult().getCreateGroupList()));
            }
            if (rdo.getResult().getJoinGroupList().size() != 0) {
                CircleItem item = new CircleItem(CircleItem.SECTION, "我加入的圈子");
                items.add(item);
                items.addAll(buildItems(rdo.getResult().getJoinGroupList()));
            }
            // Section rows are added only for non-empty lists, so a size of 0 means both lists
            // were empty.
            if (items.size() == 0) {
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                emptyLayout.setErrorMessage("未创建和加入圈子");
            } else {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wraps each circle as an ITEM row, keeping list order; an empty input gives an empty list.
     */
    private List<CircleItem> buildItems(List<Circle> circles) {
        List<CircleItem> list = new ArrayList<>();
        for (Circle circle : circles) {
            list.add(new CircleItem(CircleItem.ITEM, circle));
        }

        return list;
    }

    /**
     * Gson target for the response's result object; the field names match the JSON keys
     * createGroupList and joinGroupList.
     */
    class Result {
        private List<Circle> createGroupList;
        private List<Circle> joinGroupList;

        public List<Circle> getJoinGroupList() {
            return joinGroupList;
        }

        public void setJoinGroupList(List<Circle> joinGroupList) {
            this.joinGroupList = joinGroupList;
        }

        public List<Circle> getCreateGroupList() {
            return createGroupList;
        }

        public void setCreateGroupList(List<Circle> createGroupList) {
            this.createGroupList = createGroupList;
        }
    }
}
