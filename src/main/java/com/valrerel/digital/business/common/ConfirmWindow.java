/*
 * Full-width popup that asks the user to confirm a request: it shows name, time, person and
 * optional extra text, and collects an amount and a remark. The caller's click listener is
 * attached to both the confirm and cancel buttons, so it tells them apart by view and reads the
 * inputs through the two getters. The window dismisses itself when its content view loses focus.
 */
package com.valrerel.digital.business.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.common.utils.DensityUtils;
import com.valrerel.digital.business.R;

public class ConfirmWindow extends PopupWindow {

    @Bind(R.id.confirm_name)
    TextView confirmName;

    @Bind(R.id.confirm_money)
    TextView confirmMoney;

    @Bind(R.id.confirm_time)
    TextView confirmTime;

    @Bind(R.id.confirm_person)
    TextView confirmPerson;

    @Bind(R.id.confirm_remark)
    EditText confirmRemark;

    @Bind(R.id.confirm_extras)
    TextView confirmExtras;

    @Bind(R.id.input_money)
    EditText inputMoney;

    @Bind(R.id.confirm_btn)
    Button confirmBtn;

    @Bind(R.id.cancle_btn)
    Button cancleBtn;

    private View view;

    public ConfirmWindow(Context context, View.OnClickListener listener) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.list_request_comfirm, null);
        // Must run before the listeners are attached below, because it fills confirmBtn and
        // cancleBtn.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimTools);
        // Colour 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        confirmBtn.setOnClickListener(listener);
        cancleBtn.setOnClickListener(listener);
        view.setOnFocusChangeListener(new WindowFocusListener(this));
    }

    public void setDetails(String name, String time, String person, String extras) {
        confirmName.setText(name);
        // A null or empty extras value leaves whatever text the extras view already had.
        if(!TextUtils.isEmpty(extras))confirmExtras.setText(extras);
        confirmTime.setText(time);
        confirmPerson.setText(person);
    }

    public void showAt(View rootView) {
        // Placed at the top, horizontally centred, 68dp below the top edge in pixels for the
        // screen's density; a call while already showing does nothing.
        if (!isShowing())
            showAtLocation(rootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(rootView.getContext(), 68f));
    }

    public EditText getInputMoney() {
        return inputMoney;
    }

    public EditText getConfirmRemark() {
        return confirmRemark;
    }
}
