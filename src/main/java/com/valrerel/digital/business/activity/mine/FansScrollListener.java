/*
 * Load-more for the fans list. When scrolling comes to rest with the last row visible, and the
 * activity's flags allow it, the listener advances the page and requests the next batch.
 */
package com.valrerel.digital.business.activity.mine;

import android.widget.AbsListView;

class FansScrollListener implements AbsListView.OnScrollListener {
            final FansActivity activity;
            FansScrollListener(FansActivity activity){
                this.activity = activity;
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The last row counts as visible when the last visible position equals count -
                    // 1; for example, with 20 rows it must be position 19.
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (activity.hasMore && activity.loading) {
                            // pageNo is incremented before loadFans runs. It is the same shared
                            // field that the refresh path resets to 1.
                            activity.pageNo++;
                        activity.loadFans();
                        }
                    }
                }
            }
        }
