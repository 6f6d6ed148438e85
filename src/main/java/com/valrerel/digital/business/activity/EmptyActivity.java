/*
 * Hosts a ProductListFragment in selection mode and returns the items chosen in it to the caller
 * as this activity's result.
 */
package com.valrerel.digital.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;
import com.valrerel.digital.business.fragment.ProductListFragment;

public class EmptyActivity extends BaseActivity {

    ProductListFragment productListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_layout);
        ButterKnife.bind(this);
        productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mode",true);
        productListFragment.setArguments(bundle);
        // The fragment must exist before choose() runs, since choose reads its selections.
        getSupportFragmentManager().beginTransaction().add(R.id.container,productListFragment).commit();
    }


    /**
     * Sends the fragment's selected ids under "data" and its images under "images" with RESULT_OK;
     * finish() then closes this screen so the caller receives them.
     */
    @OnClick(R.id.sure_btn) void choose(){
        intent = new Intent();
        intent.putStringArrayListExtra("data",productListFragment.getSelectedIds());
        intent.putStringArrayListExtra("images",productListFragment.getSelectedImages());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
