/*
 * Supplies a fixed array of fragments to a pager, with one title per page. The page count comes
 * from titles, so fragments needs at least as many entries, or getItem fails at the first missing
 * index.
 */
package com.valrerel.digital.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm,Fragment[] fragments, String[] titles){
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
