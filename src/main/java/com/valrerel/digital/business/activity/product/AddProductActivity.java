/*
 * Form screen that creates a product, or edits the one passed as the "product" extra when the
 * "type" extra is true. Picked images are compressed to local paths; submit validates the form,
 * then uploads a newly picked main image and all extra images in one multipart request. The
 * activity listens to every request it sends, and onResponse dispatches on the URL: a successful
 * upload maps the returned save URLs onto the local paths and only then calls saveProduct, whose
 * success posts ProductRefreshEvent and finishes. Categories load in onCreate into the list shown
 * by the picker dialog.
 */
package com.valrerel.digital.business.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.ScreenUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.http.Response;
import com.valrerel.common.http.HttpError;
import com.valrerel.common.http.request.MultipartParams;
import com.valrerel.common.http.request.MultipartRequest;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.adapter.CategoryAdapter;
import com.valrerel.digital.business.event.ProductRefreshEvent;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.model.BaseImageBO;
import com.valrerel.digital.business.model.Category;
import com.valrerel.digital.business.model.Product;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加商品
 */
public class AddProductActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String> {

	@Bind(R.id.product_image)
	ImageView mainImage;

	@Bind(R.id.radio_group)
	RadioGroup radioGroup;

	@Bind(R.id.product_category)
	TextView productCategory;

	@Bind(R.id.product_name)
	EditText productName;

	@Bind(R.id.product_price)
	EditText productPrice;

	@Bind(R.id.original_price)
	EditText productOriginalPrice;

	@Bind(R.id.product_store)
	EditText productStore;

	@Bind(R.id.product_info)
	EditText productInfo;

	@Bind(R.id.product_detail)
	EditText productDes;

	@Bind(R.id.imagelayout)
	LinearLayout linearLayout;

	@Bind(R.id.product_title)
	TextView productTitle;

	private CategoryAdapter categoryAdapter;
	/**
	 * The one list shared with categoryAdapter; onResponse refills it in place and notifies the
	 * adapter instead of replacing the list.
	 */
	private List<Category> categories = new ArrayList<Category>();
	/**
	 * Result of whichever picker returned last; addProductImages clears it before opening.
	 */
	private ArrayList<String> selectedPaths;
	private OnItemClickListener categoryCallback;
	/**
	 * Set only by the category picker; saveProduct omits categoryId while it is null.
	 */
	private String categoryId;

	private static final int MAIN_IMAGE_REQUEST = 2;
	private static final int EXTRA_IMAGES_REQUEST = 3;
	/**
	 * Path returned by ImageUtils.compress for the picked main image; it stays null until the
	 * main-image picker returns.
	 */
	private String mainImagePath;
	/**
	 * Server URL sent as detailImage: the edited product's existing image, replaced after upload
	 * when mainImageChanged is set.
	 */
	private String detailImageUrl;
	/**
	 * Set once a main image is picked; decides whether submit uploads it and whether onResponse
	 * overwrites detailImageUrl.
	 */
	private boolean mainImageChanged;
	/**
	 * extraImagePaths holds the compressed local paths and extraImageUrls the uploaded URLs at the
	 * same indexes, filled in order by onResponse.
	 */
	private List<String> extraImagePaths = new ArrayList<>();
	private List<String> extraImageUrls = new ArrayList<>();
	/**
	 * Sent as the recommend parameter; RecommendCheckedListener writes it directly, 0 for
	 * radio_recommend and 1 for radio_unrecommend, and it stays 0 until the group changes.
	 */
	int recommend = 0;
	//Whether an existing product is being edited
	private Boolean editMode;
	/**
	 * Overwritten in onCreate by the "product" extra, which is null when the intent carries none.
	 */
	Product product = new Product();
	/**
	 * Preview edge in pixels, set from 60dp in fillForm.
	 */
	private int imageSize = 0;
	/**
	 * Set only by fillForm; while it is non-null saveProduct sends it as id.
	 */
	private String productId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_product);
		// bind must run after setContentView so the layout's views exist to be looked up.
		ButterKnife.bind(this);
		// Queues the shop-categories request; its reply fills categories, the list handed to
		// categoryAdapter a few lines below.
		loadCategories();
		product = (Product) getIntent().getSerializableExtra("product");
		// A missing "type" extra defaults to false, which means add mode.
		editMode = getIntent().getBooleanExtra("type", false);
		if (editMode) {
			// fillForm reads product, so edit mode requires the "product" extra.
			fillForm();
		}

		categoryCallback = new CategoryPickerCallback();
		categoryAdapter = new CategoryAdapter(context, categories);

		radioGroup.setOnCheckedChangeListener(new RecommendCheckedListener(this));
	}

	/**
	 * Prefills the form for editing: only name, prices, description, title and main image are set,
	 * and a null price or market price leaves its field empty.
	 */
	private void fillForm() {
		productId = product.getId().toString();
        imageSize = DensityUtils.dp2px(context, 60.0F);

		productName.setText(product.getName());
		if (product.getPrice() != null) {
			productPrice.setText(product.getPrice().toString());
		}
		if (product.getMarketPrice() != null) {
			productOriginalPrice.setText(product.getMarketPrice().toString());
		}

		productDes.setText(product.getDesc());
		productTitle.setText("修改产品");
		// kept unless a new main image is picked
		detailImageUrl = product.getDetailImage();

        // The existing image is shown by URL as a 60dp square; mainImagePath stays null, so
        // submit's main-image check passes through detailImageUrl.
        Picasso
                .with(context)
                .load(product.getDetailImage())
                .placeholder(R.drawable.url_image_failed)
                .resize(imageSize,imageSize)
                .into(mainImage);
	}

	/**
	 * Requests the shop's categories with method code 1; the reply is handled in onResponse under
	 * the same URL string, so the two must match exactly.
	 */
	private void loadCategories() {
		HashMap map = new HashMap();
		map.put("shopId", BaseApplication.userId);
		ShopCategoriesRequest request = new ShopCategoriesRequest(this,
							1,
							"mobi/product/shopCategories",
							this,
							this,
							map);
		BaseApplication.getInstance().getCommonService().add(request);
	}

	@OnClick(R.id.product_category)
	void chooseCategory() {
		// Shows the categories in a centered, full-width, cancelable dialog; a tap goes to
		// categoryCallback, which stores the id and shows the name.
		ListHolder options = new ListHolder();
		DialogPlus pickerDialog = DialogPlus.newDialog(this)
				.setContentHolder(options)
				.setCancelable(true)
				.setGravity(Gravity.CENTER)
				.setAdapter(categoryAdapter)
				.setOnItemClickListener(categoryCallback)
				.setExpanded(true)
				.setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
				.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.create();
		pickerDialog.show();
	}

	@OnClick(R.id.product_image)
	void addProduct() {
		// Opens the picker for exactly one image in mode 0, preselecting the last picked paths;
		// the result returns through onActivityResult under MAIN_IMAGE_REQUEST.
		intent = new Intent(context, MultiImageSelectorActivity.class);
		// whether show camera
		intent.putExtra("show_camera", true);
		// max select image amount
		intent.putExtra("max_select_count", 1);
		// select mode
		intent.putExtra("select_count_mode", 0);
		// Whether show the selected images
		if (selectedPaths != null && selectedPaths.size() > 0) {
			intent.putExtra("default_list", selectedPaths);
		}
		startActivityForResult(intent, MAIN_IMAGE_REQUEST);
	}

	@OnClick(R.id.product_images)
	void addProductImages() {
		if (selectedPaths != null) {
			selectedPaths.clear();
		}
		// Opens the picker for up to 6 images in mode 1; the result arrives under
		// EXTRA_IMAGES_REQUEST and replaces all earlier extra images.
		intent = new Intent(context, MultiImageSelectorActivity.class);
		// whether show camera
		intent.putExtra("show_camera", true);
		// max select image amount
		intent.putExtra("max_select_count", 6);
		// select mode
		intent.putExtra("select_count_mode", 1);
		// Whether show the selected images
		if (selectedPaths != null && selectedPaths.size() > 0) {
			intent.putExtra("default_list", selectedPaths);
		}
		startActivityForResult(intent, EXTRA_IMAGES_REQUEST);
	}

	@OnClick(R.id.submit_btn)
	void submit() {
		// Checks name, price, a main image and description in that order, showing a toast for the
		// first one missing; only when all pass does the upload start.
		if (TextUtils.isEmpty(productName.getText().toString())) {
			ToastUtils.show(context, "输入产品名称");
		} else if (TextUtils.isEmpty(productPrice.getText().toString())) {
			ToastUtils.show(context, "输入产品价格");
		} else if (TextUtils.isEmpty(mainImagePath) && TextUtils.isEmpty(detailImageUrl)) {
			ToastUtils.show(context, "选择产品主图");
		} else if (TextUtils.isEmpty(productDes.getText().toString())) {
			ToastUtils.show(context, "输入产品详情");
		} else {
			showLoading(0);
			// upload a new main image and the extra images first; the product is saved once the upload succeeds
			MultipartParams params = new MultipartParams();
			// Each file is keyed by its own path; the server's reply is later matched by file
			// name, the part after the last slash.
			if (mainImageChanged) {
				File mainFile = new File(mainImagePath);
				params.addFile(mainImagePath, mainFile);
			}
			for (int i = 0; i < extraImagePaths.size(); i++) {
				File extraFile = new File(extraImagePaths.get(i));
				params.addFile(extraImagePaths.get(i), extraFile);
			}
            // Sent even when no file was added, for example an edit that changes only text,
            // because saveProduct runs only from this request's success reply.
            MultipartRequest request = new MultipartRequest("mobi/image/saveImages", params, this,this);
			BaseApplication.getInstance().getCommonService().add(request);
		}
	}

	/**
	 * Builds the product form from the fields and the URLs resolved after upload and posts it to
	 * addProduct; id, categoryId and marketPrice are sent only when present.
	 */
	private void saveProduct() {
		HashMap map = new HashMap();
		if (productId != null) {
			map.put("id", productId);
		}
		map.put("name", productName.getText().toString());
		map.put("price", productPrice.getText().toString());
		map.put("shopId", BaseApplication.userId);
		map.put("desc", productDes.getText().toString());
		map.put("detailImage", detailImageUrl);
		if (categoryId != null) {
			map.put("categoryId", categoryId);
		}
		if (!TextUtils.isEmpty(productOriginalPrice.getText().toString())) {
			map.put("marketPrice", productOriginalPrice.getText().toString());
		}
		// The uploaded extra-image URLs are joined into one string by StringUtils.listToString.
		map.put("images", StringUtils.listToString(extraImageUrls));
		map.put("recommend", String.valueOf(recommend));

		AddProductRequest request = new AddProductRequest(this,
				1,
				"mobi/product/addProduct",
				this,
				this,
				map);
		BaseApplication.getInstance().getCommonService().add(request);
	}

	/**
	 * Posts a new category name for the current shop; on success onResponse shows a toast and
	 * reloads the category list.
	 */
	private void addCategory(String text) {
		HashMap map = new HashMap();
		map.put("catName", text);
		map.put("shopId", BaseApplication.userId);
		AddCategoryRequest request = new AddCategoryRequest(AddProductActivity.this,
				1,
				"mobi/product/addCategory",
				AddProductActivity.this,
				AddProductActivity.this,
				map);
		BaseApplication.getInstance().getCommonService().add(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers are ignored, leaving images and paths as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case MAIN_IMAGE_REQUEST: {
					// Only the first returned path is used; the preview is drawn from the original
					// file while the compressed copy in mainImagePath is what submit uploads.
					selectedPaths = data.getStringArrayListExtra("select_result");
					File mainFile = new File(selectedPaths.get(0));
					mainImagePath = ImageUtils.compress(selectedPaths.get(0));
					// The ImageView's layout width serves as both sides, giving a square center
					// crop.
					int length = mainImage.getLayoutParams().width;
					mainImageChanged = true;
					Picasso
							.with(context)
							.load(mainFile)
							.placeholder(R.drawable.default_error)
							.resize(length, length)
							.centerCrop()
							.into(mainImage);
					break;
				}
				case EXTRA_IMAGES_REQUEST: {
					selectedPaths = data.getStringArrayListExtra("select_result");
					// The new selection replaces the old one instead of adding to it.
					extraImagePaths.clear();
					for (int i = 0; i < selectedPaths.size(); i++) {
						extraImagePaths.add(ImageUtils.compress(selectedPaths.get(i)));
					}
					linearLayout.removeAllViews();
					// thumbnails take a seventh of the screen width each
					DisplayMetrics dm = ScreenUtils.getDisplayMetrics(context);
					int width = dm.widthPixels;
					int length = width / 7;
					for (int i = 0; i < selectedPaths.size(); i++) {
						ImageView iv = new ImageView(context);
						// Each view is length minus 10 pixels square with a 10-pixel left margin,
						// so a slot is length wide; on a 1080-pixel screen length is 154, views
						// are 144, and six slots use 924 pixels.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(length - 10,  length - 10);
						lp.leftMargin = 10;
						linearLayout.addView(iv,lp);
						File extraFile = new File(selectedPaths.get(i));
						// Thumbnails load from the original files, not the compressed copies that
						// will be uploaded.
						Picasso
								.with(context)
								.load(extraFile)
								.placeholder(R.drawable.default_error)
								.resize(length, length)
								.centerCrop()
								.into(iv);
					}
					break;
				}
			}
		}
	}

	/**
	 * Shared by every request sent here: it hides the loading indicator and shows one generic
	 * toast, whichever URL failed.
	 */
	@Override
	public void onErrorResponse(String url, HttpError error) {
		hideLoading();
		ToastUtils.show(context, "请求失败");
	}

	@Override
	public void onResponse(String url, String response) {
		Gson jsonParser = new Gson();
		// Each case label must equal the URL string its request was created with; a reply for any
		// other URL is ignored.
		switch (url) {
			case "mobi/product/shopCategories":
				ResultDO<List<Category>> resultDO = jsonParser.fromJson(response, new CategoryListToken(this).getType());
				// On a failed result the previous categories are kept and nothing is shown.
				if (resultDO.isOk()) {
					categories.clear();
					categories.addAll(resultDO.getResult());
					categoryAdapter.notifyDataSetChanged();
				}
				break;

			case "mobi/product/addCategory":
				ResultDO rdo = jsonParser.fromJson(response, ResultDO.class);
				if (rdo.isOk()) {
					ToastUtils.show(context, "添加分类成功");
					loadCategories();
				}
				break;

			case "mobi/image/saveImages":
				ResultDO<List<BaseImageBO>> imagesResult = jsonParser.fromJson(response, new BaseImageListToken(this).getType());
				if (imagesResult.isOk()) {
					// uploaded images are matched to the local files by file name
					Map<String, BaseImageBO> map = new HashMap<>();
					for (int i = 0; i < imagesResult.getResult().size(); i++) {
						BaseImageBO image = imagesResult.getResult().get(i);
						// A later entry with the same name overwrites an earlier one in the map.
						map.put(image.getName(), image);
					}
					if (mainImageChanged) {
						// For example, the path "/sdcard/tmp/p1.jpg" gives the key "p1.jpg", which
						// is looked up among the returned image names.
						String key = mainImagePath.substring(mainImagePath.lastIndexOf("/") + 1, mainImagePath.length());
						detailImageUrl = map.get(key).getSaveUrl();
					}
					extraImageUrls.clear();
					for (int i = 0; i < extraImagePaths.size(); i++) {
						String imagePath = extraImagePaths.get(i);
						String name = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
						// URLs are appended in the order of extraImagePaths, so index i of both
						// lists refers to the same image.
						extraImageUrls.add(map.get(name).getSaveUrl());
					}

					// The product is saved only after every URL is resolved, and the loading
					// indicator stays up until addProduct answers.
					saveProduct();
				} else {
					hideLoading();
					ToastUtils.show(context, imagesResult.getMessage());
				}
				break;

			case "mobi/product/addProduct":
				// Loading is hidden before parsing, whatever the result.
				hideLoading();
				ResultDO saveResult = jsonParser.fromJson(response, ResultDO.class);
				if (saveResult.isOk()) {
					if (!editMode){
						ToastUtils.show(context, "添加产品成功");
					}else {
						ToastUtils.show(context, "修改产品成功");
					}

					// Posted only on success, before the activity finishes; a failed save keeps
					// the form open for another try.
					EventBus.getDefault().post(new ProductRefreshEvent());
					finish();
				} else {
					ToastUtils.show(context, "添加产品失败");
				}
				break;
		}
	}

	/**
	 * Picker callback: it dismisses the dialog, casts the item to Category, records its id as text
	 * for saveProduct and shows its value in the category field.
	 */
	private class CategoryPickerCallback implements OnItemClickListener {

		@Override
		public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
			dialog.dismiss();
			Category category = (Category)item;
			categoryId = String.valueOf(category.getId());
			productCategory.setText(category.getValue());
		}
	}
}
