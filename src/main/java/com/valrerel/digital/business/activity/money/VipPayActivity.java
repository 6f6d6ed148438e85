/*
 * Reads a UserBO from the intent and fills three labels with the user's name, fee state and annual
 * fee.
 */
package com.valrerel.digital.business.activity.money;

import android.os.Bundle;
import android.widget.TextView;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.model.UserBO;

/**
 * Shows the annual fee state of the user passed as "userDetail".
 */
public class VipPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        // The extra must be present because the user is used without a check. An isAnnuity of 0
        // shows as unpaid and any other value as paid. A null annuity leaves the amount blank.
        UserBO user = (UserBO) getIntent().getSerializableExtra("userDetail");
        ((TextView) findViewById(R.id.vip_name)).setText(user.getName());
        ((TextView) findViewById(R.id.vip_state)).setText(user.getIsAnnuity() == 0 ? "未缴纳年费" : "已缴纳年费");
        ((TextView) findViewById(R.id.vip_money)).setText(user.getAnnuity() == null ? "" : user.getAnnuity().toString() + "元");
    }
}
