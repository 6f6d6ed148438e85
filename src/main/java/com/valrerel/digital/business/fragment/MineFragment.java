/*
 * Shows the shop owner's profile header and a menu of shop, money and account actions. Shop info
 * is requested for BaseApplication.userId at three points: when the activity is created, after any
 * activity result, and whenever a RefreshEvent is delivered through the EventBus registration made
 * in onActivityCreated. onResponse keeps the parsed UserBO in userBO, saves it to SharedPrefs,
 * hands it to BaseApplication and binds it to the header views. Most click handlers just start an
 * activity. The payment and cash handlers read userBO and do nothing until it has loaded, and
 * logout clears the stored login keys.
 */
package com.valrerel.digital.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.common.utils.ScreenUtils;
import com.valrerel.digital.business.util.SharedPrefs;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.activity.LoginActivity;
import com.valrerel.digital.business.activity.WebViewActivity;
import com.valrerel.digital.business.activity.mine.ActiveManageActivity;
import com.valrerel.digital.business.activity.mine.BindEmployeeActivity;
import com.valrerel.digital.business.activity.mine.FansActivity;
import com.valrerel.digital.business.activity.mine.InviteFriendsActivity;
import com.valrerel.digital.business.activity.mine.OtherPlatfomActivity;
import com.valrerel.digital.business.activity.mine.PersonInfoActivity;
import com.valrerel.digital.business.activity.mine.ReplyActivity;
import com.valrerel.digital.business.activity.mine.SettingActivity;
import com.valrerel.digital.business.activity.mine.UpdatePwdActivity;
import com.valrerel.digital.business.activity.money.BindBankActivity;
import com.valrerel.digital.business.activity.money.CashRecordActivity;
import com.valrerel.digital.business.activity.money.MakeCashActivity;
import com.valrerel.digital.business.activity.money.MoneyManageActivity;
import com.valrerel.digital.business.activity.money.PayActivity;
import com.valrerel.digital.business.activity.money.VipPayActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.base.BaseFragment;
import com.valrerel.digital.business.event.RefreshEvent;
import com.valrerel.digital.business.model.UserBO;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements Response.ErrorListener, Response.Listener<String> {

    @Bind(R.id.avator)
    CircleImageView circleImageView;
    @Bind(R.id.user_nick)
    TextView userNick;
    @Bind(R.id.user_account)
    TextView userAccount;
    @Bind(R.id.mine_bg)
    ImageView imageView;
    /**
     * Null until the first response with code 0. While it is null, vipMoney and applyCash return
     * early and mainInfo sends an empty UserBO instead.
     */
    private UserBO userBO;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering lets onEvent receive RefreshEvent posts, each of which triggers a reload.
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every returning activity, whatever the request or result code, including
        // request 11 from mainInfo.
        loadUserInfo();
    }

    /**
     * The shop id sent here is BaseApplication.userId. The response arrives in onResponse or
     * onErrorResponse on this fragment.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", BaseApplication.userId);
        MineRequest request = new MineRequest(this, 1, "mobi/shop/getShop", this, this, params);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    /**
     * Also replaces the application-wide user. The avatar is requested as a 90 dp square converted
     * to pixels and center-cropped, with a default image shown until it loads.
     */
    private void showUserInfo(final UserBO bo) {
        BaseApplication.getInstance().setUser(bo);
        userNick.setText(bo.getName());
        int w = DensityUtils.dp2px(context, 90.0F);
        // The value of bo.getId() fills the format placeholder in the user_account string.
        userAccount.setText(String.format(context.getResources().getString(R.string.user_account), bo.getId()));
        Picasso.with(context)
                .load(bo.getLogo())
                .resize(w, w)
                .placeholder(R.drawable.person_default)
                .centerCrop()
                .into(circleImageView);

        // The background is resized to the full screen width in pixels by a height of 160 dp in
        // pixels.
        int screenWidth = ScreenUtils.getDisplayMetrics(context).widthPixels;
        int screenHeight = DensityUtils.dp2px(context, 160.0F);

        Picasso.with(context)
                .load(bo.getImage())
                .placeholder(R.drawable.default_bg)
                .resize(screenWidth, screenHeight)
                .into(imageView);
    }

    @OnClick(R.id.main_info)
    void mainInfo() {
        intent = new Intent(context, PersonInfoActivity.class);
        if (userBO != null) {
            intent.putExtra("USERBO", userBO);
        } else {
            intent.putExtra("USERBO", new UserBO());
        }
        // Request code 11; the result itself is not inspected, because onActivityResult reloads
        // for any code.
        startActivityForResult(intent, 11);
    }

    @OnClick(R.id.money_management)
    void moneyManagement() {
        intent = new Intent(context, MoneyManageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.active_management)
    void activeManagement() {
        intent = new Intent(context, ActiveManageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fans)
    void fansManage() {
        intent = new Intent(context, FansActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.bind_employee)
    void bindEmployee() {
        intent = new Intent(context, BindEmployeeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.qrcode)
    void qrcode() {
        intent = new Intent(context, InviteFriendsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.update_pwd)
    void updatePwd() {
        intent = new Intent(context, UpdatePwdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.vip_money)
    void vipMoney() {
        // user info not loaded yet
        if (userBO == null) {
            return;
        }
        // When getIsAnnuity is 0, the annuity amount goes to PayActivity as a string; any other
        // value passes the whole UserBO to VipPayActivity.
        if (userBO.getIsAnnuity() == 0) {
            intent = new Intent(context, PayActivity.class);
            intent.putExtra("pay_money", userBO.getAnnuity().toString());
        } else {
            intent = new Intent(context, VipPayActivity.class);
            intent.putExtra("userDetail", userBO);
        }

        startActivity(intent);
    }

    @OnClick(R.id.other_plateform_manage)
    void plateFormManage() {
        intent = new Intent(context, OtherPlatfomActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.apply_cash)
    void applyCash() {
        // user info not loaded yet
        if (userBO == null) {
            return;
        }
        intent = new Intent(context, MakeCashActivity.class);
        // A null total is sent as "0", so MakeCashActivity always receives a string under "money".
        if (userBO.getGetTotal() != null) {
            intent.putExtra("money", userBO.getGetTotal().toString());
        } else {
            intent.putExtra("money", "0");
        }
        startActivity(intent);
    }

    @OnClick(R.id.bind_bank)
    void bindBank() {
        intent = new Intent(context, BindBankActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cash_record)
    void cashRecord() {
        intent = new Intent(context, CashRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.have_need)
    void haveNeeds() {

    }

    @OnClick(R.id.reply)
    void reply() {
        intent = new Intent(context, ReplyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.shop_regist)
    void shopRegist() {
        // Opens a fixed page in WebViewActivity, passed through the "url" extra.
        intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "http://admin.portal.example/portal/info/html?id=4");
        startActivity(intent);
    }

    @OnClick(R.id.setting)
    void setting() {
        intent = new Intent(context, SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.logout)
    void logout() {
        // Both stored login keys are removed before LoginActivity starts. Finishing the host
        // activity removes it from the back stack.
        SharedPrefs.getInstance().remove("USERID");
        SharedPrefs.getInstance().remove("is_login");
        intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Called through the EventBus registration. Any RefreshEvent triggers a full reload of the
     * shop info.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        loadUserInfo();
    }

    @Override
    public void onErrorResponse(String url, HttpError error) {
        // On failure only a toast is shown; userBO and the header keep any earlier values.
        ToastUtils.show(context, "获取用户信息失败");
    }

    @Override
    public void onResponse(String url, String response) {
        Gson gson = new Gson();
        // The type token supplies the generic ResultDO<UserBO> type to Gson.
        ResultDO<UserBO> rdo = gson.fromJson(response, new UserResultType(this).getType());
        // Only code 0 is handled; any other code is dropped without a message and leaves userBO
        // unchanged.
        if (rdo.getCode() == 0) {
            userBO = rdo.getResult();
            // Stored as an object under the item_new_friends key before the views are bound.
            SharedPrefs.getInstance().putObject("item_new_friends", userBO);
            showUserInfo(rdo.getResult());
        }
    }
}
