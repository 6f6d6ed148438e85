/*
 * Edits a shop's profile. Text fields and two pictures, a logo and a shop image, are prefilled
 * from the UserBO in the launching intent. A new logo goes through the picker and then a square
 * crop written to cropUri, while a new image goes through the picker only. Saving first uploads
 * any changed pictures, replaces logoPath and imagePath with the returned URLs, and only then
 * posts the form; with no picture changes it posts the form directly. logoChanged and imageChanged
 * link these steps, and both responses arrive in onResponse, told apart by URL.
 */
package com.valrerel.digital.business.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.Response.ErrorListener;
import com.valrerel.common.http.Response.Listener;
import com.valrerel.common.http.request.MultipartParams;
import com.valrerel.common.http.request.MultipartRequest;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.common.utils.PathUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.model.BaseImageBO;
import com.valrerel.digital.business.model.UserBO;
import com.valrerel.digital.business.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements ErrorListener, Listener<String> {
    @Bind(R.id.info_shop)
    Button infoShop;
    @Bind(R.id.info_number)
    EditText infoNumber;
    @Bind(R.id.info_zhekou)
    EditText infoZhekou;
    @Bind(R.id.info_jieshao)
    EditText infoJieshao;
    @Bind(R.id.info_biaoyu)
    EditText infoBiaoyu;
    @Bind(R.id.ic_addlogo)
    ImageView icAddlogo;
    @Bind(R.id.ic_add)
    ImageView icAdd;
    /**
     * Result of the last image pick, passed back to the picker as its default selection. Index 0
     * is the chosen file.
     */
    private ArrayList<String> imagePaths;
    /**
     * Result of the last logo pick, used the same way for the logo picker.
     */
    private ArrayList<String> logoPaths;
    /**
     * Request codes that onActivityResult uses to tell the logo pick, the crop and the image pick
     * apart; the values only need to differ.
     */
    private static final int requestLogo =11;
    private static final int requestCrop =12;
    private static final int requestImage =13;
    /**
     * Output file for the crop. It is created once in onCreate, shown after cropping, and uploaded
     * on save.
     */
    private Uri cropUri;
    private UserBO user;
    /**
     * Holds the resolved local path after a pick. The upload response replaces it with the server
     * URL, which is what submitInfo sends.
     */
    private String logoPath;
    private String imagePath;
    /**
     * Set to true once a new picture is shown and never reset in this class, so every later save
     * uploads it again.
     */
    private boolean logoChanged;
    private boolean imageChanged;
    Gson gson = new Gson();
    /**
     * Side length in pixels of the prefilled thumbnails, converted from 60 dp in onCreate.
     */
    private int imageSize =0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        // The caller must supply a UserBO under the USERBO extra; every field below is read from
        // it.
        user = (UserBO) getIntent().getSerializableExtra("USERBO");
        // The crop target file is created up front so that the crop intent and the save step use
        // one path.
        cropUri = Uri.fromFile(new File(FileUtils.createImageFile(context)));
        imageSize = DensityUtils.dp2px(context,60.0F);
        infoBiaoyu.setText(user.getField1());
        infoNumber.setText(user.getPublicMobile());
        // A missing discount is shown as 0 instead of being left blank.
        if(user.getOneScale()!=null){
            infoZhekou.setText(user.getOneScale().toString());
        }else {
            infoZhekou.setText("0");
        }

        infoJieshao.setText(user.getDesc());
        // Both thumbnails load at the fixed 60 dp size, with the placeholder shown until the image
        // arrives.
        Picasso.with(context).load(user.getLogo()).placeholder(R.drawable.url_image_failed).resize(imageSize,imageSize).into(icAddlogo);
        Picasso.with(context).load(user.getImage()).placeholder(R.drawable.url_image_failed).resize(imageSize,imageSize).into(icAdd);
    }

    /**
     * Opens the picker for the shop image, limited to a single pick. The result returns to
     * onActivityResult under requestImage.
     */
    public void icAddInfo(View view) {
        intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (imagePaths != null && imagePaths.size() > 0){
            intent.putExtra("default_list", imagePaths);}
        startActivityForResult(intent,requestImage);
    }

    /**
     * Uses the same picker setup for the logo. The result returns under requestLogo and then goes
     * on to cropping.
     */
    public void icAddLogo(View view){
        intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (logoPaths != null && logoPaths.size() > 0){
            intent.putExtra("default_list", logoPaths);}
        startActivityForResult(intent,requestLogo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled or failed result leaves the current pictures and flags as they were.
        if(resultCode== Activity.RESULT_OK) {
            //获取头像
            if (requestCode == requestLogo) {
                // select_result comes back as a list, and only its first entry is used, matching
                // the one-pick limit.
                logoPaths = data.getStringArrayListExtra("select_result");
                logoPath = logoPaths.get(0);
                logoPath = PathUtils.getRealPath(logoPath);
                // Crops to a 150 x 150 square. The result comes back under requestCrop, and the
                // file is written to cropUri.
                cropImage(Uri.fromFile(new File(logoPath)), 150, 150, requestCrop);
            } else if (requestCode == requestCrop) {
                // Resized to the view's measured width so that the square crop fills the logo
                // view.
                int size = icAddlogo.getMeasuredWidth();
                Picasso.with(context)
                        .load(cropUri)
                        .placeholder(R.drawable.person_default)
                        .resize(size,size)
                        .centerCrop()
                        .into(icAddlogo);
                // The logo counts as changed only after the crop succeeds, not when the picture is
                // picked.
                logoChanged = true;
            } else if (requestCode == requestImage) {
                imagePaths = data.getStringArrayListExtra("select_result");
                imagePath = imagePaths.get(0);
                imagePath = PathUtils.getRealPath(imagePath);
                File file = new File(imagePath);
                int size = icAdd.getMeasuredWidth();
                Picasso.with(context)
                        .load(file)
                        .placeholder(R.drawable.person_default)
                        .resize(size,size)
                        .centerCrop()
                        .into(icAdd);
                // The shop image is not cropped; the picked file itself is shown here and later
                // uploaded.
                imageChanged = true;
            }
        }
    }

    @OnClick(R.id.info_shop)
    void infoshop(){
        // The introduction is the only required field. Whitespace alone counts as empty, and then
        // nothing is sent.
        if(TextUtils.isEmpty(infoJieshao.getText().toString().trim())){
            ToastUtils.show(context,"店铺介绍不能为空");
        }else{
            // When a picture changed, it is uploaded first, and onResponse calls submitInfo once
            // the URLs are known.
            if (logoChanged||imageChanged) {
                showLoading(0);
                MultipartParams params = new MultipartParams();
                // The image file is added before the logo, which sets the order of URLs that
                // onResponse reads back.
                if(imageChanged){
                    // the picked file, as imagePath holds the server URL after an earlier upload
                    String localPath = PathUtils.getRealPath(imagePaths.get(0));
                    File file = new File(localPath);
                    params.addFile(localPath, file);
                }
                if(logoChanged) {
                    File file = new File(cropUri.getPath());
                    // The logo upload is the cropped file at cropUri, not the originally picked
                    // file.
                    params.addFile(cropUri.getPath(), file);
                }
                // Both files go in a single multipart request. Its URL string is the key that
                // onResponse switches on.
                MultipartRequest uploadImageRequest = new MultipartRequest("mobi/image/saveImages", params,this, this);
                BaseApplication.getInstance().getCommonService().add(uploadImageRequest);
            } else{
                submitInfo();
            }

        }

    }

    /**
     * Launches the crop action on uri with a 1:1 aspect, scaled to outputX by outputY as JPEG and
     * written to cropUri. The caller's requestCode brings the result back.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    private void submitInfo(){
        HashMap params = new HashMap();
        // Optional fields are sent only when non-empty, so a field cleared in the form is left out
        // of the request.
        if(!TextUtils.isEmpty(infoBiaoyu.getText().toString()))
        params.put("field1",infoBiaoyu.getText().toString());
        if(!TextUtils.isEmpty(infoNumber.getText().toString()))
            params.put("publicMobile",infoNumber.getText().toString());
        if(!TextUtils.isEmpty(infoZhekou.getText().toString()))
            params.put("oneScale",infoZhekou.getText().toString());
        // desc is always sent; infoshop has already checked that it is not blank.
        params.put("desc",infoJieshao.getText().toString());
        // image and logo are sent only when changed, and by this point they hold the uploaded
        // URLs.
        if(imageChanged){
            params.put("image",imagePath);
        }
        if(logoChanged){
            params.put("logo",logoPath);
        }
        // The shop id comes from the app-wide userId.
        params.put("id", BaseApplication.userId);
        // The response returns to onResponse under the mobi/admin/addShop URL.
        PersonInfoFormRequest formRequest = new PersonInfoFormRequest(this, 1, "mobi/admin/addShop", this,
                this, params);
        BaseApplication.getInstance().getCommonService().add(formRequest);
    }

    @Override
    public void onErrorResponse(String url, HttpError error) {
        hideLoading();
        ToastUtils.show(context,"请求失败");
    }

    @Override
    public void onResponse(String url, String response) {
        // Responses are routed by request URL, so these strings must match the ones used when
        // sending.
        switch (url) {
            case "mobi/image/saveImages":
                ResultDO<List<BaseImageBO>> dataU = gson.fromJson(response,
                         new PersonInfoImagesType(this).getType());
                if (dataU.isOk()) {
                    // With both uploaded, the image (added first) is at index 0 and the logo at
                    // index 1. With only one uploaded, its URL is at index 0.
                    if(imageChanged&&logoChanged){
                    logoPath = dataU.getResult().get(1).getSaveUrl();
                    imagePath = dataU.getResult().get(0).getSaveUrl();}
                    else if(logoChanged){
                        logoPath = dataU.getResult().get(0).getSaveUrl();
                    }else if(imageChanged){
                        imagePath = dataU.getResult().get(0).getSaveUrl();
                    }
                    // The form post follows only a successful upload, and the loading indicator
                    // stays up until its response arrives.
                    submitInfo();
                } else {
                    hideLoading();
                    ToastUtils.show(context, dataU.getMessage());
                }
                break;
            case "mobi/admin/addShop":
                // Loading is hidden before parsing, so it ends whatever the result is.
                hideLoading();
                ResultDO data = gson.fromJson(response, new PersonInfoShopType(this).getType());
                // On success the caller receives RESULT_OK and the screen closes; otherwise the
                // screen stays open.
                if (data.isOk()) {
                    ToastUtils.show(context,"修改资料成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
