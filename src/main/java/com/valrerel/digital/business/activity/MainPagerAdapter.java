/*
 * Supplies the five pages of the main screen's pager, creating a new fragment for a position when
 * the FragmentPagerAdapter base asks for one. The base only calls getItem when the fragment
 * manager does not already hold a fragment for that position.
 */
package com.valrerel.digital.business.activity;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valrerel.digital.business.base.BaseFragment;
import com.valrerel.digital.business.fragment.CircleFragment;
import com.valrerel.digital.business.fragment.MainFragment;
import com.valrerel.digital.business.fragment.MineFragment;
import com.valrerel.digital.business.fragment.ProductFragment;
import com.valrerel.digital.business.fragment.TradeFragment;

class MainPagerAdapter extends FragmentPagerAdapter {
  final MainActivity activity;

  MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.activity = activity;
  }

  // one fragment per main tab
  @Override public Fragment getItem(int position) {
    BaseFragment fragment = null;
    switch (position){
      case 0 : {
        fragment = new MainFragment();
        break;
      }
      case  1 : {
        fragment = new TradeFragment();
        break;
      }
      case  2 : {
        fragment = new CircleFragment();
        break;
      }
      case 3 : {
        fragment = new ProductFragment();
        break;
      }
      case  4 : {
        fragment = new MineFragment();
        break;
      }
      // Positions outside 0 to 4 yield null; a count of 5 keeps the pager from asking for them.
      default: {
        fragment = null;
        break;
      }
    }
    return fragment;
  }

  @Override public int getCount() {
    // This count must match the cases above and the number of tab views that the page change
    // listener indexes.
    return 5;
  }
}
