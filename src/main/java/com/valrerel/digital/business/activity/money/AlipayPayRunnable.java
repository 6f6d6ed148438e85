/*
 * Runs an Alipay payment for the given order string through PayTask and posts the raw result
 * string to the activity's handler, where the payment status is parsed and shown.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    final PayActivity activity;
    final String orderInfo;

    AlipayPayRunnable(PayActivity payActivity, String orderInfo) {
        this.activity=payActivity;
        this.orderInfo=orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        // Code 1 selects the handler branch that casts obj to String and builds a PayResult from
        // it, so obj must stay a String.
        msg.what =1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
