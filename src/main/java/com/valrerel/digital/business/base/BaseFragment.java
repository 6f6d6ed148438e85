/*
 * Base for fragments: takes the host activity as its context on creation and, when the view is
 * destroyed, unbinds injected views and unregisters from the event bus.
 */
package com.valrerel.digital.business.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.valrerel.common.event.EventBus;

public class BaseFragment extends Fragment {

    public Intent intent;
    public Context context;
    /**
     * Default request code of 200 for subclasses that start activities for a result.
     */
    public int requestCode = 200;
    protected View rootView;
    protected boolean loading;
    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
