/*
 * Shows one circle: its details fill a header placed above a list, and the list shows the circle's
 * shops. onCreate reads the circle id from the intent, builds the header and adapter, then sends a
 * single detail request. The response fills the circle field and the header views, and adds to the
 * shop list the adapter reads. An id of zero closes the screen without loading anything.
 */
package com.valrerel.digital.business.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.NearAdapter;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.model.Circle;
import com.valrerel.digital.business.model.Shop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleDetailActivity extends BaseActivity
        implements Response.ErrorListener, Response.Listener<String> {
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.title_view)
    TextView titleView;

    /**
     * Read from the intent extra named "shopId" and sent to the server as groupId.
     */
    private Long circleId;
    TextView nameView;
    ImageView avatorView;
    TextView ownerView;
    TextView introduceView;
    TextView targetView;
    TextView memberCountView;
    LinearLayout memberAvatarList;
    TextView chooseView;

    private LayoutInflater inflater;
    private View headerView;

    private NearAdapter adapter;
    /**
     * Shared with the adapter: responses append into this same list and then notify the adapter.
     */
    private List<Shop> shops = new ArrayList();

    private Circle circle;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        circleId = getIntent().getLongExtra("shopId", 0L);
        // 0 is both the default for a missing extra and the rejected value, so a launch without an
        // id ends here.
        if(circleId == 0L){
            finish();
        } else {
            inflater = LayoutInflater.from(context);
            // Inflated with no parent, so bindHeader finds the header views in it rather than the
            // activity binder.
            headerView = inflater.inflate(R.layout.group_detail_header, null);
            bindHeader(headerView);
            headerView.setClickable(false);
            // The header is added before setAdapter, the order that older ListView versions
            // require.
            listView.addHeaderView(headerView);

            adapter = new NearAdapter(context, shops);
            listView.setAdapter(adapter);
            // Either response callback hides the loading indicator.
            showLoading(0);
            loadDetail();
        }
    }

    private void bindHeader(View headerView){
        nameView = ButterKnife.findById(headerView, R.id.group_name);
        avatorView = ButterKnife.findById(headerView, R.id.group_avator);
        ownerView = ButterKnife.findById(headerView, R.id.group_owner);
        introduceView = ButterKnife.findById(headerView, R.id.circle_introduce);
        targetView = ButterKnife.findById(headerView, R.id.circle_target);
        memberCountView = ButterKnife.findById(headerView, R.id.member_count);
        memberAvatarList = ButterKnife.findById(headerView, R.id.member_avatar_list);
        chooseView = ButterKnife.findById(headerView, R.id.choose_view);
    }

    private void showCircle(){
        titleView.setText(circle.getName());
        nameView.setText(circle.getName());
        ownerView.setText(circle.getShopName());
        // An empty aim or description leaves the header's layout text in place.
        if (!TextUtils.isEmpty(circle.getAim())) {
            targetView.setText(circle.getAim());
        }
        if (!TextUtils.isEmpty(circle.getDesc())) {
            introduceView.setText(circle.getDesc());
        }
        // The avatar view's layout width gives a square size; for example, 60 pixels makes a 60 by
        // 60 center crop.
        int width = avatorView.getLayoutParams().width;
        Picasso
                .with(context)
                .load(circle.getLogo())
                .placeholder(R.drawable.person_default)
                .resize(width, width)
                .centerCrop()
                .into(avatorView);
    }

    /**
     * Both member actions only show a toast message.
     */
    public void invateFrends(View view){
        ToastUtils.show(context, "功能开发中");
    }

    public void circleMembers(View view){
        ToastUtils.show(context, "功能开发中");
    }

    private void loadDetail(){
        HashMap map = new HashMap();
        // The id is sent as a string form parameter named groupId.
        map.put("groupId", String.valueOf(circleId));
        CircleDetailRequest request = new CircleDetailRequest(this, 1, "mobi/group/groupDetail", this, this, map);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        hideLoading();
    }

    @Override
    public void onResponse(String tag, String result) {
        ResultDO rdo = gson.fromJson(result, new DetailType(this).getType());
        hideLoading();
        // Code 0 means success; the result is then read as CircleDetailData.
        if(rdo.getCode() == 0){
            circle = ((CircleDetailData)rdo.getResult()).circle;
            showCircle();
            // Shops are appended, not replaced, so a second response would add to the existing
            // list.
            shops.addAll(((CircleDetailData)rdo.getResult()).shops);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(context, rdo.getMessage());
        }
    }

    /**
     * Gson target for the detail result, filled by field name with a circle object and a shops
     * list.
     */
    class CircleDetailData{
        Circle circle;
        private List<Shop> shops;
    }
}
