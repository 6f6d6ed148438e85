/*
 * Settings screen that shows the app's version name and, when the user asks, runs a manual update
 * check through the update agent.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.utils.ScreenUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.umeng.update.UmengUpdateAgent;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.version)
    TextView currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        // The version name is read once when the screen is created.
        currentVersion.setText(ScreenUtils.getVersionName(context));

    }

    @OnClick(R.id.check_version)
    void checkVersion(){
        // 友盟升级
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
        UmengUpdateAgent.update(context);
    }
}
