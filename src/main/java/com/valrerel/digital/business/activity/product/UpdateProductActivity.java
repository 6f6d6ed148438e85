/*
 * Only sets activity_update_product as its content view; it keeps no fields and sends no requests.
 */
package com.valrerel.digital.business.activity.product;

import android.os.Bundle;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

public class UpdateProductActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_update_product);
	}
}
