/*
 * Hosts a two-tab pager of ProductListFragment pages, titled from the product_viewpage_arrays
 * resource, plus an add-product button that opens AddProductActivity. onActivityCreated installs
 * the pager adapter on the child fragment manager and then ties the tabs to the pager. That order
 * lets the tabs take their count and titles from the adapter.
 */
package com.valrerel.digital.business.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.activity.product.AddProductActivity;
import com.valrerel.digital.business.base.BaseFragment;

public class ProductFragment extends BaseFragment {
    @Bind(R.id.trade_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager.setAdapter(new ProductPagerAdapter(getChildFragmentManager(), context));
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.add_product)
    void addProduct() {
        // intent is a field inherited from BaseFragment, and each click overwrites it.
        intent = new Intent(context, AddProductActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.categoty) void category() {
    }

    class ProductPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        /**
         * Fixed at 2, so titles must hold at least two entries or getPageTitle fails with an index
         * error.
         */
        final int pageCount = 2;
        private Context context;

        public ProductPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            titles = context.getResources().getStringArray(R.array.product_viewpage_arrays);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The tab index becomes the list status: tab 0 gives type 0 and tab 1 gives type 1. No
            // "mode" key is set, so each page reads select mode as false.
            bundle.putInt("type", position);
            ProductListFragment fragment = new ProductListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
