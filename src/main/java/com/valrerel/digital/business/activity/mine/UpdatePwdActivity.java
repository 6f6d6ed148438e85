/*
 * Password change screen. updatePwd validates the three fields, encrypts the old and new
 * passwords, and posts them with the stored account id. onResponse reports the outcome by result
 * code, and back simply closes the screen.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response.ErrorListener;
import com.valrerel.common.http.Response.Listener;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;

import java.util.HashMap;

public class UpdatePwdActivity extends BaseActivity implements ErrorListener, Listener<String> {
	@Bind(R.id.new_pwd)
	EditText newPwd;
	@Bind(R.id.new_pwd_confirm)
	EditText confirmPwd;
	@Bind(R.id.original_pwd)
	EditText oldEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		context = this;
		ButterKnife.bind(this);
	}

	public void updatePwd(View view) {
		// 构造请求参数
		// 获取老密码
		String oldPwd = oldEditText.getText().toString();
		// The checks run in order and stop at the first failure, each with its own toast. Only the
		// old and new fields are checked for emptiness; the confirmation just has to equal the new
		// password.
		if (TextUtils.isEmpty(oldPwd)) {
			ToastUtils.show(context, "请输入原密码");
			return;
		}
		// 获取新密码
		String newPwdText = newPwd.getText().toString();
		// 获取新密码确认
		String confirmPwdText = confirmPwd.getText().toString();
		if(TextUtils.isEmpty(newPwdText)){
			ToastUtils.show(context,"请输入新密码");
			return;
		}
		if (!newPwdText.equals(confirmPwdText)) {
			ToastUtils.show(context, "两次输入密码不一样");
			return;
		}
		HashMap params = new HashMap();
		// The account id comes from shared preferences, is 0 when none is saved, and is sent as a
		// string.
		long id = SharedPrefs.getInstance().getLong("ACCOUNT_ID", 0L);
		params.put("id", String.valueOf(id));
		// Both passwords pass through EncryptUtils.encrypt, so the raw text is never put into the
		// request.
		params.put("oldPassword", EncryptUtils.encrypt(oldPwd));
		params.put("newPassword", EncryptUtils.encrypt(newPwdText));
		UpdatePwdFormRequest formRequest = new UpdatePwdFormRequest(this, 1, "mobi/shop/updatePassword",
                this, this, params);
		BaseApplication.getInstance().getCommonService().add(formRequest);

	}

	@OnClick(R.id.back)
	void back(){
		finish();
	}

	@Override
	public void onErrorResponse(String url, HttpError error) {
		ToastUtils.show(context, "请求失败");
	}

	@Override
	public void onResponse(String url, String content) {
		ResultDO data = new Gson().fromJson(content, ResultDO.class);
		// Code 2 is reported as a wrong password, and code 0 as success, which closes the screen.
		// Any other code shows nothing.
		if (data.getCode() == 2) {
			ToastUtils.show(context, "密码错误");
		} else if (data.getCode() == 0) {
			ToastUtils.show(context, "密码成功");
			finish();
		}

	}
}
