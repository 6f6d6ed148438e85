/*
 * Hosts a two-page tab pager of order lists inside this fragment's view. onActivityCreated sets up
 * a FragmentPagerAdapter that builds one OrderListFragment per page and passes the page index as
 * the "type" argument. It then links the TabLayout to the pager, so the tab labels come from the
 * adapter's titles.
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

import butterknife.ButterKnife;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseFragment;

public class MainFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.trade_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager(), context));
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    class OrderPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed page count. The titles array must have at least this many entries, because
         * getPageTitle indexes it by position.
         */
        final int pageCount = 2;
        private String titles[];
        private Context context;

        public OrderPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            titles = context.getResources().getStringArray(R.array.order_viewpage_arrays);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Page 0 gets type 0 and page 1 gets type 1.
            bundle.putInt("type", position);
            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
