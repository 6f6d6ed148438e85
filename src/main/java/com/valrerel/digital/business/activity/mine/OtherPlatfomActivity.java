/*
 * Shows the third-party platforms linked to the shop. onCreate requests the list, and onResponse
 * tells replies apart by their tag, which the case labels match to the request paths. A code of 0
 * replaces the adapter's list in place. The bind path is accepted, but nothing is done with its
 * reply.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.PlateformAdapter;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.model.Plateform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherPlatfomActivity extends BaseActivity implements
        Response.ErrorListener, Response.Listener<String> {

    @Bind(R.id.other_playfom_listview)
    ListView otherlistView;
    private PlateformAdapter platformAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than reassigned.
     */
    private List<Plateform> platforms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_platfom);

        ButterKnife.bind(this);
        platformAdapter = new PlateformAdapter(platforms, context);
        otherlistView.setAdapter(platformAdapter);

        loadPlatforms();
    }

    private void loadPlatforms() {
        HashMap map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);
        OtherPlatformFormRequest platformRequest = new OtherPlatformFormRequest(
                this, 1, "mobi/thirdBoard/shopRelBordList",
                this, this, map);
        BaseApplication.getInstance().getCommonService().add(platformRequest);

    }

    private void bindPlatforms() {
        List<String> bordIds = new ArrayList<>();
        List<String> urls = new ArrayList<>();

        // Sends the shop id with empty bordIds and urls fields. Its reply reaches the second case
        // of onResponse, which ignores it.
        HashMap map = new HashMap<>();
        map.put("shopId", BaseApplication.userId);
        map.put("bordIds", "");
        map.put("urls", "");
        OtherPlatformBindRequest platformRequest = new OtherPlatformBindRequest(
                this, 1, "mobi/thirdBoard/shopRelBord", this,
                this, map);
        BaseApplication.getInstance().getCommonService().add(platformRequest);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        ToastUtils.show(context, "请求失败");
    }

    @Override
    public void onResponse(String tag, String response) {
        Gson gson = new Gson();
        // A switch on a String compares with equals, so the tag must match the path exactly.
        // Unknown tags fall through with no effect.
        switch (tag) {
            case "mobi/thirdBoard/shopRelBordList":
                ResultDO<List<Plateform>> rdo = gson.fromJson(response, new PlatformListType(this).getType());
                // Any code other than 0 leaves the current list shown, with no message.
                if (rdo.getCode() == 0) {
                    platforms.clear();
                    platforms.addAll(rdo.getResult());
                    platformAdapter.notifyDataSetChanged();
                }

                break;
            case "mobi/thirdBoard/shopRelBord":
                break;
        }
    }

}
