/*
 * Turns messages posted by the Alipay runnables into toasts on the handler's thread. A message
 * with what 1 carries a raw payment result string that PayResult parses into a status, and what 2
 * carries the boolean from the account check. The activity supplies the context for every toast
 * and is closed only after a successful payment.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrerel.digital.business.crypto.PayResult;

class PayHandler extends Handler{

    final PayActivity activity;


    PayHandler(PayActivity activity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates this
        // object, so handleMessage runs on that thread.
        super();
        this.activity=activity;
    }

    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // PayResult parses the raw SDK string; for example a result whose status is 9000
                // shows a success toast and closes the activity.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.context, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only a confirmed success finishes the activity; a pending 8000 status or any
                    // other status leaves it open.
                    activity.finish();
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity.context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                // String concatenation prints the Boolean in obj as true or false.
                Toast.makeText(activity.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            // Any other code is ignored.
            default:
                break;
        }
    }
}
