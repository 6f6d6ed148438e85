/*
 * Signs a shop user in. login checks the account and password fields, shows a loading indicator
 * and queues a request to "mobi/shop/login", with this activity as both the success and the error
 * listener. onResponse parses the JSON reply into a ResultDO of UserBO. On code 0 it stores the
 * user in the object cache, the application and shared preferences, then opens MainActivity.
 */
package com.valrerel.digital.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.common.util.ObjectCache;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.model.UserBO;
import com.valrerel.digital.business.util.SharedPrefs;

import java.util.HashMap;

public class LoginActivity extends BaseActivity  implements Response.ErrorListener, Response.Listener<String> {


    @Bind(R.id.user_account)
    EditText userAccount;

    @Bind(R.id.user_pwd)
    EditText userPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Keeps the request queue in the inherited field; login fetches the same service again
        // when queuing.
        requestQueue = BaseApplication.getInstance().getCommonService();
    }

    @OnClick(R.id.login) void login(){
        // The account is trimmed, so input of only spaces counts as empty and stops here with a
        // toast.
        String account = userAccount.getText().toString().trim();
        if(TextUtils.isEmpty(account)){
            ToastUtils.show(context,"请输入用户名");
            return;
        }

        // The password is not trimmed, so any surrounding spaces are kept and sent.
        String pwd = userPwd.getText().toString();
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.show(context,"请输入密码");
            return;
        }

        showLoading(R.string.is_login);
        HashMap<String, String> params = new HashMap<>();
        params.put("userName",account);
        // Only the password is passed through EncryptUtils.encrypt; the user name goes as typed.
        params.put("password", EncryptUtils.encrypt(pwd));

        LoginRequest req = new LoginRequest(this, 1, "mobi/shop/login", this, this, params);
        BaseApplication.getInstance().getCommonService().add(req);

    }

    @Override
    public void onErrorResponse(String url, HttpError error) {
        hideLoading();
        ToastUtils.show(context, "请求失败");
    }

    @Override
    public void onResponse(String url, String response ) {
        Gson gson = new Gson();
        hideLoading();
        // Only replies for the login URL are handled; other URLs are ignored once the loading
        // indicator is hidden.
        if(url.equals("mobi/shop/login")){
            final ResultDO<UserBO> result = gson.fromJson(response,new LoginResultType(this).getType());
            // A code of 0 takes the success path; any other code shows the server's message
            // instead.
            if(result.getCode() == 0){
                ObjectCache.get(context).put("LOGIN_USER",result.getResult());
                BaseApplication.getInstance().setUser(result.getResult());
                intent = new Intent(context,MainActivity.class);
                startActivity(intent);
                SharedPrefs.getInstance().putLong("USERID",result.getResult().getId());
                SharedPrefs.getInstance().putLong("ACCOUNT_ID",result.getResult().getShopUserId());
                BaseApplication.userId = String.valueOf(result.getResult().getId());
                SharedPrefs.getInstance().putBoolean("is_login",true);
                finish();
            }else{
                ToastUtils.show(context,result.getMessage());
            }
        }
    }
}
