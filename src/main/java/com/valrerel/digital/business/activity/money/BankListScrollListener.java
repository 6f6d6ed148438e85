package com.valrerel.digital.business.activity.money;

import android.widget.AbsListView;

class BankListScrollListener implements AbsListView.OnScrollListener {

    final BankListActivity activity;

    BankListScrollListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads the next page only when scrolling has stopped with the last row visible, hasMore
        // is set and no load is running.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() == absListView.getCount() - 1 && activity.hasMore&&!activity.loading) {
            activity.page++;
            activity.loadAccounts();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
