/*
 * On pull-to-refresh, posts FansRefreshRunnable to the refresh view's queue, where it runs 300 ms
 * later and reloads the fans list.
 */
package com.valrerel.digital.business.activity.mine;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class FansRefreshListener implements PullToRefreshView.OnRefreshListener {
             final FansActivity activity;
    FansRefreshListener(FansActivity activity){
                this.activity = activity;
    }
    @Override
    public void onRefresh() {
                activity.pullToRefreshView.postDelayed(new FansRefreshRunnable(this),300L);
                }
            }
