package com.valrerel.digital.business.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.a.z;
import android.support.v4.app.r;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.common.event.EventBus;

public class BaseFragment extends r {

    public Intent intent;
    public Context context;
    /**
     * Every instance starts with request code 200.
     */
    public int requestCode = 200;
    protected View rootView;
    protected boolean loading;
    protected ProgressDialog progressDialog;

    @Override
    public void a(@z Bundle savedInstanceState) {
        super.a(savedInstanceState);
        context = q();
    }

    @Override
    public void K() {
        super.K();
        // Releases view bindings and leaves the default EventBus after the superclass call.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
