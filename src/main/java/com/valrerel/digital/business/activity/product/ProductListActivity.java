/*
 * Shows one product read from the "product" intent extra: its image by URL, name, price, an
 * optional market price and description.
 */
package com.valrerel.digital.business.activity.product;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.model.Product;

public class ProductListActivity extends BaseActivity {
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.money1)
	TextView money1;
	@Bind(R.id.money2)
	TextView money2;
	@Bind(R.id.desc)
	TextView desc;
	@Bind(R.id.image)
	ImageView image;
	private int imageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView; the extra must be present, since the code below dereferences
		// product without a check.
		Product product = (Product) getIntent().getSerializableExtra("product");
		setContentView(R.layout.activity_product_list);
		ButterKnife.bind(this);
        // 60dp converted to pixels, used as both sides of the resized image.
        imageSize = DensityUtils.dp2px(context, 60.0F);

        Picasso
                .with(context)
                .load(product.getDetailImage())
                .placeholder(R.drawable.url_image_failed)
                .resize(imageSize,imageSize)
                .into(image);
        name.setText(product.getName());
		// Price has no null check here, unlike marketPrice, which leaves money2 untouched when
		// null.
		money1.setText(product.getPrice().toString());
		if (product.getMarketPrice() != null) {
			// The market price text is inserted into the product_money string resource, which
			// supplies the surrounding format.
			money2.setText(String.format(context.getString(R.string.product_money),product.getMarketPrice().toString()));
		}

		desc.setText(product.getDesc());

	}
}
