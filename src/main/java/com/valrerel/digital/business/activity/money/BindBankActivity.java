/*
 * Collects bank name, card holder and card number, checks that each is filled in, and posts them
 * with the shop id to bind a bank account. finishBind shows a loading indicator before queuing the
 * request, and both callbacks hide it again. A success closes the screen, while any failure leaves
 * the form filled in so the user can try again.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;

import java.util.HashMap;

public class BindBankActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    @Bind(R.id.card_bank)
    EditText bankName;

    @Bind(R.id.card_user)
    EditText cardUser;

    @Bind(R.id.card_number)
    EditText cardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.finish_bind)
    void finishBind(){
        // Fields are checked in screen order, and the first empty one stops the submit with its
        // own toast; text made only of spaces is not empty and passes.
        if(TextUtils.isEmpty(bankName.getText().toString())){
            ToastUtils.show(context, "输入开户银行");
            return;
        }
        if(TextUtils.isEmpty(cardUser.getText().toString())){
            ToastUtils.show(context, "输入持卡人姓名");
            return;
        }
        if(TextUtils.isEmpty(cardNumber.getText().toString())){
            ToastUtils.show(context, "输入银行卡号");
            return;
        }
        // Loading is shown only after all checks pass, so an incomplete form never shows the
        // indicator.
        showLoading(0);
        HashMap params = new HashMap();
        params.put("shopId", BaseApplication.userId);
        params.put("account", cardNumber.getText().toString());
        params.put("bank", bankName.getText().toString());
        params.put("accountName", cardUser.getText().toString());

        BindBankRequest request = new BindBankRequest(this, 1, "mobi/shopAccount/shopRelAccount", this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        hideLoading();
        ToastUtils.show(context, "请求失败");
    }

    @Override
    public void onResponse(String tag, String json) {
        Gson gson = new Gson();
        hideLoading();
        // Parsed against the raw ResultDO class, so only the code and message are read and no
        // result type is needed.
        ResultDO<Object> response = gson.fromJson(json, ResultDO.class);
        // Code 0 closes the screen, code 1 gets a fixed toast, and any other code shows the
        // server's own message text.
        if(response.getCode() == 0){
            ToastUtils.show(context, "绑定成功");
            finish();

        }else if(response.getCode() == 1){
            ToastUtils.show(context, "已经绑定过银行卡");
        }else{
            ToastUtils.show(context, response.getMessage());
        }
    }
}
