/*
 * Lets the shop link an employee by member id. A click builds a two-field request and queues it on
 * the shared service, and this activity receives both the reply and any error. The reply's numeric
 * code picks one message, and only success closes the screen.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;

import java.util.HashMap;

public class BindEmployeeActivity extends BaseActivity implements Response.ErrorListener,
        Response.Listener<String> {

    @Bind(R.id.member_id)
    EditText editText;
    @Bind(R.id.bind)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_employee);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bind)
    void addBound() {
        // shopId comes from the logged-in user. memberId is trimmed, so a blank field is still
        // sent, as an empty string.
        HashMap map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);
        map.put("memberId", editText.getText().toString().trim());
        BindEmployeeRequest bindRequest = new BindEmployeeRequest(this, 1,
                "mobi/shopBound/addBound", this, this, map);
        BaseApplication.getInstance().getCommonService().add(bindRequest);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        ToastUtils.show(context, "请求失败");
    }

    /**
     * Each code is checked separately, but the codes differ, so at most one message shows. Codes
     * other than 0, 1, 2 and -1 show nothing and leave the screen open.
     */
    @Override
    public void onResponse(String tag, String response) {
        Gson gson = new Gson();
        ResultDO rdo = gson.fromJson(response, ResultDO.class);
        if (rdo.getCode() == 0) {
            ToastUtils.show(context, "绑定成功");
            finish();
        }
        if (rdo.getCode() == 1) {
            ToastUtils.show(context, "员工已绑定");
        }
        if (rdo.getCode() == 2) {
            ToastUtils.show(context, "查无此人");
        }
        if (rdo.getCode() == -1) {
            ToastUtils.show(context, "系统异常");
        }
    }
}
