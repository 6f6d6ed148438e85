/*
 * Delayed task that restarts fan loading. It has no activity reference of its own and reaches the
 * activity through the listener that scheduled it.
 */
package com.valrerel.digital.business.activity.mine;

class FansRefreshRunnable implements Runnable {
        final  FansRefreshListener listener;
        FansRefreshRunnable(FansRefreshListener listener){
                this.listener = listener;
        }
        @Override
        public void run() {
                // 从第一页重新加载
                listener.activity.pageNo =1;
                listener.activity.loadFans();
                }
                }
