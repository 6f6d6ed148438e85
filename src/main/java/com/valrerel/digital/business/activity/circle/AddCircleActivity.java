/*
 * Screen for creating a circle from a name, an optional aim and description, and a required avatar
 * picture. Picking an avatar takes two activity results in turn. The image selector returns one
 * path, then the system crop writes a 150 by 150 picture into the file behind avatorUri and marks
 * the avatar as present. Submitting uploads that file first, and the upload response, matched by
 * its tag, supplies the saved image URL. Only then is the create-group request sent. The loading
 * indicator stays up across both requests and is hidden by whichever response or error ends the
 * chain.
 */
package com.valrerel.digital.business.activity.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.request.MultipartParams;
import com.valrerel.common.http.request.MultipartRequest;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.FileUtils;
import com.valrerel.digital.business.model.BaseImageBO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddCircleActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {
    @Bind(R.id.edit_group_name)
    EditText circleName;
    @Bind(R.id.edit_group_introduction)
    EditText circleIntroduction;
    @Bind(R.id.edit_group_target)
    EditText circleTartget;
    @Bind(R.id.avator)
    ImageView userAvator;
    /**
     * Request codes that tell the two activity results apart in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 11;
    private static final int REQUEST_CROP_IMAGE = 12;
    /**
     * Set only after a crop succeeds; newCircle will not submit without it.
     */
    private boolean hasAvator;
    private ArrayList<String> selectedImages;
    private Uri avatorUri;
    /**
     * Server URL of the uploaded avatar. The upload response fills it in before createCircle reads
     * it.
     */
    private String avatorUrl;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_circle);
        ButterKnife.bind(this);
        // One fixed target file is made up front; the crop writes into it and the upload reads
        // from it.
        avatorUri = Uri.fromFile(new File(FileUtils.createImageFile(context)));
    }

    @OnClick(R.id.submit_btn)
    void newCircle() {
        // Checks run in order, the name first and then the avatar; aim and description may be
        // empty.
        if (TextUtils.isEmpty(circleName.getText().toString())) {
            ToastUtils.show(context, "输入圈子名称");
        } else if (!hasAvator) {
            ToastUtils.show(context, "选择圈子头像");
        } else {
            showLoading(0);
            // 上传图片列表
            MultipartParams params = new MultipartParams();
            File file = new File(avatorUri.getPath());
            params.addFile(avatorUri.getPath(), file);
            MultipartRequest request =
                    new MultipartRequest("mobi/image/saveImages", params, this, this);
            // onResponse picks up the reply by matching this path as the tag, and that continues
            // the chain.
            BaseApplication.getInstance().getCommonService().add(request);
        }

    }

    private void createCircle() {
        // Optional fields are added only when non-empty, so blank aim or desc keys are never sent.
        HashMap map = new HashMap();
        map.put("shopId", BaseApplication.userId);
        map.put("name", circleName.getText().toString());
        map.put("logo", avatorUrl);
        if (!TextUtils.isEmpty(circleTartget.getText().toString())) {
            map.put("aim", circleTartget.getText().toString());
        }
        if (!TextUtils.isEmpty(circleIntroduction.getText().toString())) {
            map.put("desc", circleIntroduction.getText().toString());
        }
        CreateCircleRequest request = new CreateCircleRequest(this, 1, "mobi/group/createGroup", this, this, map);
        BaseApplication.getInstance().getCommonService().add(request);
    }

    public void chooseAvator(View view) {
        intent = new Intent(context, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 1);
        // select mode
        intent.putExtra("select_count_mode", 0);
        // default select images (support array list)
        if (selectedImages != null && selectedImages.size() > 0) {
            // Passing the last pick back lets the selector show it as already chosen.
            intent.putExtra("default_list", selectedImages);
        }
        startActivityForResult(intent, REQUEST_CHOOSE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_IMAGE) {
                selectedImages = data.getStringArrayListExtra("select_result");
                // Only the first path is used because the selector was limited to one image; the
                // crop result comes back under REQUEST_CROP_IMAGE.
                cropImage(Uri.fromFile(new File(selectedImages.get(0))), 150, 150, REQUEST_CROP_IMAGE);
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // The measured width sizes a square image; for example, a 200 pixel wide view
                // loads a 200 by 200 center-cropped picture.
                int width = userAvator.getMeasuredWidth();
                hasAvator = true;
                Picasso
                        .with(context)
                        .load(avatorUri)
                        .placeholder(R.drawable.person_default)
                        .resize(width, width)
                        .centerCrop()
                        .into(userAvator);
            }
        }
    }

    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The crop writes its result to avatorUri, which is why the crop branch reloads that same
        // URI instead of reading the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, avatorUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onErrorResponse(String tag, HttpError error) {
        hideLoading();
    }

    @Override
    public void onResponse(String tag, String result) {
        switch (tag) {
            case "mobi/group/createGroup":
                // This response ends the chain; on success the screen closes.
                hideLoading();
                ResultDO rdo = gson.fromJson(result, new CircleInfoType(this).getType());
                if (rdo.isOk()) {
                    ToastUtils.show(context, "创建圈子成功");
                    finish();
                }
                break;
            case "mobi/image/saveImages":
                rdo = gson.fromJson(result, new ImagesType(this).getType());
                if (rdo.isOk()) {
                    // The first saved image's URL becomes the logo. createCircle then sends the
                    // second request while the loading indicator is still up.
                    avatorUrl = ((List<BaseImageBO>) rdo.getResult()).get(0).getSaveUrl();
                    createCircle();
                } else {
                    // A failed upload ends the chain here, so loading is hidden and the server's
                    // message is shown.
                    hideLoading();
                    ToastUtils.show(context, rdo.getMessage());
                }
                break;
        }

    }
}
