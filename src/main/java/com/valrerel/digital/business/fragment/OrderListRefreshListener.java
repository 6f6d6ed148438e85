/*
 * Answers a pull-to-refresh gesture by posting an OrderListRefreshTask onto the refresh view, so
 * the reload runs later on that view's thread rather than inside the callback.
 */
package com.valrerel.digital.business.fragment;

import com.valrerel.common.widgets.phoenix.PullToRefreshView;

class OrderListRefreshListener
  implements PullToRefreshView.OnRefreshListener
{
  final OrderListFragment fragment;
  
  OrderListRefreshListener(OrderListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    // The delay in milliseconds is read from the fragment's requestCode field each time a refresh
    // starts.
    this.fragment.pullToRefreshView.postDelayed(new OrderListRefreshTask(this), this.fragment.requestCode);
  }
}
