/*
 * Withdrawal screen: onCreate reads the available amount, chooseBank starts BankListActivity for a
 * result, and onActivityResult stores the chosen bank, account and holder name. sureToOut checks
 * the card and the amount, fills requestParams and sends MakeCashRequest. On success, onResponse
 * posts a RefreshEvent and closes the screen.
 */
package com.valrerel.digital.business.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.event.RefreshEvent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Withdraws part of the shop's available amount (extra "money") to a bank card picked in
 * BankListActivity.
 */
public class MakeCashActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    /**
     * The request code that onActivityResult matches to recognise the bank list's answer.
     */
    private static final int REQUEST_BANK = 1;

    @Bind(R.id.cash_available)
    TextView availableView;

    @Bind(R.id.cash_bank)
    TextView bankView;

    @Bind(R.id.cash_amount)
    EditText amountEdit;

    /**
     * Refilled from scratch on each confirmed withdrawal, so no value from an earlier attempt
     * carries over.
     */
    Map<String, String> requestParams = new HashMap<>();

    private BigDecimal available;
    private String bank;
    private String account;
    private String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_cash);
        ButterKnife.bind(this);
        requestQueue = BaseApplication.getInstance().getCommonService();
        String money = getIntent().getStringExtra("money");
        // A missing or empty extra means 0, so any positive amount is later refused; a non-numeric
        // extra would throw here.
        available = new BigDecimal(TextUtils.isEmpty(money) ? "0" : money);
        availableView.setText(available.toString() + "元");
    }

    @OnClick(R.id.choose_bank)
    void chooseBank() {
        intent = new Intent(context, BankListActivity.class);
        startActivityForResult(intent, REQUEST_BANK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps the card that was chosen before.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            bank = data.getStringExtra("name");
            account = data.getStringExtra("account");
            accountName = data.getStringExtra("accountName");
            bankView.setText(bank + " " + account);
        }
    }

    @OnClick(R.id.sure_out)
    void sureToOut() {
        // The account number doubles as the sign that a card has been picked.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, "请选择银行卡");
            return;
        }
        String amount = amountEdit.getText().toString().trim();
        BigDecimal value;
        try {
            // An empty field also throws here and gets the same prompt; "12.5" parses, but "12,5"
            // does not.
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            ToastUtils.show(context, "请输入提现金额");
            return;
        }
        if (value.signum() <= 0) {
            ToastUtils.show(context, "请输入提现金额");
            return;
        }
        // compareTo ignores scale, so with 100 available, "100.00" passes and "100.01" is refused.
        if (value.compareTo(available) > 0) {
            ToastUtils.show(context, "提现金额不能超过可提现金额");
            return;
        }
        showLoading(0);
        requestParams.clear();
        requestParams.put("shopId", BaseApplication.userId);
        // The trimmed text is sent exactly as typed, not the parsed BigDecimal.
        requestParams.put("amount", amount);
        requestParams.put("bank", bank);
        requestParams.put("account", account);
        requestParams.put("accountName", accountName);
        requestQueue.add(new MakeCashRequest(this, 1, "mobi/shopAccount/withdraw", this, this));
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        hideLoading();
        ToastUtils.show(context, "请求失败");
    }

    @Override
    public void onResponse(String tag, String json) {
        hideLoading();
        // Parsed into the raw ResultDO class, since only the ok flag and the message are read.
        ResultDO<Object> response = new Gson().fromJson(json, ResultDO.class);
        if (response.isOk()) {
            ToastUtils.show(context, "提现申请成功");
            // MineFragment reloads the shop, so the lowered available amount shows.
            EventBus.getDefault().post(new RefreshEvent());
            // The screen closes only on success, so after a refused request the user can correct
            // the amount.
            finish();
        } else {
            ToastUtils.show(context, response.getMessage());
        }
    }
}
