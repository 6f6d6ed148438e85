/*
 * Shows an incoming order, received as the Parcelable intent extra "order", and lets the shop
 * claim it. onCreate binds the views, fills them from the order and the signed-in user, and builds
 * a ConfirmWindow. The product-add button opens EmptyActivity for a result, whose lists of ids and
 * image URLs replace productIds and the thumbnail row. The confirm button fills and shows the
 * window. The window's own confirm button checks the entered amount, then sends a
 * ShopOrderRequest. The activity itself receives the reply as both the success and the error
 * listener.
 */
package com.valrerel.digital.business.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.activity.EmptyActivity;
import com.valrerel.digital.business.event.OrderRefreshEvent;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.common.ConfirmWindow;
import com.valrerel.digital.business.model.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

    @Bind(R.id.title_bar)
    RelativeLayout relativeLayout;
    @Bind(R.id.user_avator)
    CircleImageView circleImageView;
    @Bind(R.id.user_nick)
    TextView userNick;
    @Bind(R.id.user_account)
    TextView userAccount;
    @Bind(R.id.order_name)
    TextView orderName;
    @Bind(R.id.order_money)
    TextView orderMoney;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_person)
    TextView orderPerson;
    @Bind(R.id.order_remark)
    TextView orderRemark;
    @Bind(R.id.order_extras)
    TextView orderExtra;
    @Bind(R.id.user_extra)
    TextView userExtras;
    @Bind(R.id.user_images)
    LinearLayout productImages;
    EditText remarkInput;

    /**
     * Set once in onCreate from the intent and used by showOrder, getOrder and submitOrder, so the
     * "order" extra must be present.
     */
    private Order order;
    /**
     * Built after showOrder. Its input fields supply the price and remark that submitOrder sends.
     */
    private ConfirmWindow confirmWindow;
    /**
     * Toggled by exstras using each clicked view's tag. The contains check keeps each tag in the
     * list at most once.
     */
    private List<String> selectedExtras = new ArrayList<>();
    /**
     * Ids returned by the product picker. Each result replaces the list instead of adding to it,
     * and the list is sent as pids.
     */
    private List<String> productIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        order = getIntent().getParcelableExtra("order");

        showOrder();
        confirmWindow = new ConfirmWindow(context, new ConfirmDialogListener());
    }

    private void showOrder() {
        // The avatar target size is 80 converted by DensityUtils.dp2px. The same value is used for
        // width and height, and the image is centered inside that square.
        int size = DensityUtils.dp2px(context, 80);
        Picasso.with(context).load(order.getMemberLogo()).placeholder(R.drawable.person_default).resize(size, size).centerInside().into(circleImageView);

        // orderName shows the signed-in user's name from the application, not a field of the
        // order.
        orderName.setText(BaseApplication.getInstance().getUserBO().getName());
        userNick.setText(order.getMemberName());
        userAccount.setText(String.format(getString(R.string.member_account), order.getMemberId()));
        // Built by string concatenation as min-max, so a minimum of 100 and a maximum of 300
        // display as "100-300".
        orderMoney.setText(order.getPriceMin() + "-" + order.getPriceMax());
        orderTime.setText(order.getTime());
        orderPerson.setText(order.getPeopleCount() + "人");
        orderRemark.setText(order.getRemark());

        // When supports is null, userExtras keeps whatever text the layout gave it.
        if (order.getSupports() != null) {
            userExtras.setText(StringUtils.listToString(order.getSupports()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches chooseProduct. Other request codes and canceled picks leave the
        // current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {

            // Clearing both lists first keeps the thumbnails and the ids in step with the latest
            // pick.
            productImages.removeAllViews();
            productIds.clear();

            productIds.addAll(data.getStringArrayListExtra("data"));
            List<String> images = data.getStringArrayListExtra("images");
            int size = DensityUtils.dp2px(context, 80f);

            // Adds one square thumbnail per URL, in list order, each with a 10 px right margin
            // between images.
            for (int i = 0; i < images.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(0, 0, 10, 0);
                productImages.addView(imageView, params);
                Picasso.with(context).load(images.get(i)).placeholder(R.drawable.default_error).resize(size, size).into(imageView);
            }
        }
    }

    /**
     * Expects a view whose tag is a String. Clicking the same tag a second time removes it and
     * clears the selected state, so the list mirrors which views are shown as selected.
     */
    public void exstras(View view) {
        String extra = (String) view.getTag();

        if (selectedExtras.contains(extra)) {
            selectedExtras.remove(extra);
            view.setSelected(false);
        } else {
            selectedExtras.add(extra);
            view.setSelected(true);
        }
    }

    @OnClick(R.id.product_add)
    void chooseProduct() {
        intent = new Intent(context, EmptyActivity.class);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.confirm_btn)
    void getOrder() {
        // The summary uses the displayed text of the name, time and people-count views, plus the
        // order's supports list.
        confirmWindow.setDetails(orderName.getText().toString(), orderTime.getText().toString(), orderPerson.getText().toString(), StringUtils.listToString(order.getSupports()));
        confirmWindow.showAt(relativeLayout);
    }

    private void submitOrder() {
        // All values are strings. remark is added only when the confirm window's remark is
        // non-empty, and pids is productIds joined by StringUtils.listToString.
        HashMap params = new HashMap<>();
        params.put("shopId", BaseApplication.userId);
        params.put("orderId", String.valueOf(order.getId()));
        params.put("shopPrice", confirmWindow.getInputMoney().getText().toString());

        if (!TextUtils.isEmpty(confirmWindow.getConfirmRemark().getText().toString()))
            params.put("remark", confirmWindow.getConfirmRemark().getText().toString());

        params.put("pids", StringUtils.listToString(productIds));

        // Passes method 1 and the relative path on to BaseRequest. The activity serves as both the
        // success and the failure listener.
        ShopOrderRequest shopOrderRequest = new ShopOrderRequest(this,
                1,
                "mobi/shop/shopGetOrder",
                this,
                this,
                params);

        // The reply is delivered later through the listeners passed in above.
        BaseApplication.getInstance().getCommonService().add(shopOrderRequest);
    }

    class ConfirmDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches by the id of the clicked view in the confirm window. Confirming with an
            // empty amount only shows a toast and sends nothing.
            switch (v.getId()) {
                case R.id.confirm_btn:
                    if (TextUtils.isEmpty(confirmWindow.getInputMoney().getText().toString())) {
                        ToastUtils.show(context, "请输入金额");
                    } else {
                        submitOrder();
                    }
                    break;
                case R.id.cancle_btn:
                    confirmWindow.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        // Every failure shows the same fixed toast. Neither the tag nor the error detail is shown.
        ToastUtils.show(context, "请求失败");
    }

    /**
     * On success, post OrderRefreshEvent so subscribers can react, then close. Otherwise show the
     * server's message.
     */
    @Override
    public void onResponse(String tag, String response) {
        // A new Gson parses the body into ResultDO each time, and isOk decides between the two
        // branches.
        ResultDO result = new Gson().fromJson(response, ResultDO.class);
        if (result.isOk()) {
            ToastUtils.show(context, "抢单成功");
            EventBus.getDefault().post(new OrderRefreshEvent());
            finish();
        } else {
            ToastUtils.show(context, result.getMessage());
        }
    }
}
