/*
 * Works in two steps: pay posts shopId and the amount, and onResponse takes the returned Long as
 * the trade number. It then builds the order string, signs it and hands the result to
 * AlipayPayRunnable on a new thread. checkAccount likewise starts AlipayAccountCheckRunnable on a
 * thread of its own. handler is created in onCreate with this activity.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.crypto.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Pays the annual fee (extra "pay_money"): prePay creates the pay order, then Alipay pays it and
 * PayHandler shows the result.
 */
public class PayActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    /**
     * Alipay merchant settings, to be filled in.
     */
    private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    private static final String SELLER = "YOUR_ALIPAY_SELLER";
    private static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

    PayHandler handler;
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        requestQueue = BaseApplication.getInstance().getCommonService();
        handler = new PayHandler(this);
        // The extra is displayed, then sent unchanged both as the amount and as total_fee.
        payMoney = getIntent().getStringExtra("pay_money");
        ((TextView) findViewById(R.id.pay_money)).setText(payMoney + "元");
    }

    public void pay(View view) {
        showLoading(0);
        HashMap params = new HashMap();
        params.put("shopId", BaseApplication.userId);
        params.put("amount", payMoney);
        requestQueue.add(new PayRequest(this, 1, "mobi/shopAnnuity/prePay", this, this, params));
    }

    public void checkAccount(View view) {
        new Thread(new AlipayAccountCheckRunnable(this)).start();
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        hideLoading();
        ToastUtils.show(context, "请求失败");
    }

    @Override
    public void onResponse(String tag, String json) {
        hideLoading();
        ResultDO<Long> response = new Gson().fromJson(json, new PayLongResultToken(this).getType());
        if (!response.isOk()) {
            ToastUtils.show(context, response.getMessage());
            return;
        }
        // String.valueOf gives "null" when the result is missing; for example, 1024 becomes
        // out_trade_no="1024".
        String orderInfo = getOrderInfo(String.valueOf(response.getResult()));
        // sign is null while RSA_PRIVATE is not a real key; Alipay then refuses the payment.
        String sign = RsaSigner.sign(orderInfo, RSA_PRIVATE);
        try {
            // URL-encoding lets the signature sit inside the query-style string; a null or failed
            // signature becomes empty.
            sign = sign == null ? "" : URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            sign = "";
        }
        // Appended after the order fields in the same key="value" form, with RSA named as the
        // signature type.
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // Started on a new thread, so the payment call does not run on the main thread.
        new Thread(new AlipayPayRunnable(this, payInfo)).start();
    }

    private String getOrderInfo(String tradeNo) {
        // Each field is written as key="value", joined by & in a fixed order; only the trade
        // number and the amount change between calls.
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + tradeNo + "\""
                + "&subject=\"年费\""
                + "&body=\"商家年费\""
                + "&total_fee=\"" + payMoney + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }
}
