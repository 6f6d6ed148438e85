/*
 * Runnable posted by OrderListRefreshListener that resets the fragment's paging and reloads its
 * order list.
 */
package com.valrerel.digital.business.fragment;

class OrderListRefreshTask
  implements Runnable
{
  final OrderListRefreshListener listener;
  
  OrderListRefreshTask(OrderListRefreshListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    // reload from the first page
    this.listener.fragment.page = 1;
    // Runs after page is reset, so the load that follows starts from page 1.
    this.listener.fragment.loadOrders();
  }
}
