/*
 * Asks the Alipay SDK whether an authenticated Alipay account exists on this device, then passes
 * the boolean answer to the activity's handler, which shows it as a toast.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 查询终端设备是否存在支付宝认证账户
 */
class AlipayAccountCheckRunnable implements Runnable {

    final PayActivity activity;

    AlipayAccountCheckRunnable(PayActivity payActivity) {
        this.activity=payActivity;
    }

    @Override
    public void run() {
    // 构造PayTask 对象
    PayTask payTask = new PayTask(activity);
    // 调用查询接口，获取查询结果
    boolean isExist = payTask.checkAccountIfExist();

    Message msg = new Message();
    // Code 2 selects the handler branch that toasts the check result; obj carries the autoboxed
    // Boolean.
    msg.what =2;
    msg.obj = isExist;
    activity.handler.sendMessage(msg);
    }

}
