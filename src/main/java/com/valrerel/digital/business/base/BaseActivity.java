/*
 * Gives every screen shared setup and teardown: registration with AppManager, analytics calls on
 * resume and pause, one replaceable loading dialog, and release of view bindings and event-bus
 * subscriptions on destroy. Subclasses call showLoading and hideLoading around their work, and
 * cancelling the dialog clears the loading flag through ActivityCancelListener. If a subclass sets
 * requestQueue, its requests tagged with this activity are cancelled on pause.
 */
package com.valrerel.digital.business.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.common.event.EventBus;
import com.valrerel.common.http.RequestQueue;
import com.valrerel.common.widgets.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    protected static final String TAG = BaseActivity.class.getSimpleName();

    public Intent intent;
    public Context context;
    protected RequestQueue requestQueue;
    protected boolean loading;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself, kept as a field so subclasses and listeners can reach a Context.
        context = this;
        AppManager.getInstance().addActivity(this);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
    }

    public void back(View view){
        finish();
    }

    /**
     * A message of 0 means the default loading text. A new dialog is built on every call, after
     * the one still showing is dismissed.
     */
    protected void showLoading(int message) {
        // The dialog still on screen is dismissed before its reference is replaced, so an earlier
        // dialog is not left showing with nothing able to close it.
        hideLoading();
        loading = true;
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage(message == 0 ? "正在加载中..." : getString(message))
                .create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new ActivityCancelListener(this));
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    protected void hideLoading(){
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Drops requests tagged with this activity so their responses do not arrive after the
        // screen has left the foreground; skipped when the subclass never set a queue.
        if (requestQueue != null)requestQueue.cancelAll(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
