/*
 * Hosts a three-tab pager of TradeListFragment pages, titled from the trade_viewpage_arrays
 * resource. onActivityCreated installs the adapter on the child fragment manager before linking
 * the tab layout, so the tabs follow the adapter's count and titles. Each page gets a "type"
 * argument derived from its tab position.
 */
package com.valrerel.digital.business.fragment;

import android.content.Context;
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

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseFragment;

public class TradeFragment extends BaseFragment {
    @Bind(R.id.trade_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trade, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager.setAdapter(new TradePagerAdapter(getChildFragmentManager(), context));
        tabLayout.setupWithViewPager(viewPager);
    }

    class TradePagerAdapter extends FragmentPagerAdapter {
        private String[] titles;
        /**
         * Fixed at 3, so titles needs at least three entries or getPageTitle fails with an index
         * error.
         */
        final int pageCount = 3;
        private Context context;

        public TradePagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            titles = context.getResources().getStringArray(R.array.trade_viewpage_arrays);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // the first tab maps to type 0, later tabs skip type 1
            if (position != 0) {
                // Tab 1 gives type 2 and tab 2 gives type 3, so the three tabs carry 0, 2 and 3.
                bundle.putInt("type", position + 1);
            } else {
                bundle.putInt("type", 0);
            }
            TradeListFragment fragment = new TradeListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
