/*
 * Keeps the main screen's tab views in step with the pager. When a page is selected, every tab is
 * deselected and the tab at the same index is selected.
 */
package com.valrerel.digital.business.activity;

import com.valrerel.common.widgets.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
  final MainActivity activity;

  MainPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  // only the tab of the selected page stays highlighted
  @Override public void onPageSelected(int position) {
    for(int i = 0; i < activity.tabViews.length; i ++){
            activity.tabViews[i].setSelected(false);
          }
    // The page position indexes tabViews directly, so the pager needs a tab view for every page or
    // this throws.
    activity.tabViews[position].setSelected(true);
  }

  @Override public void onPageScrollStateChanged(int state) {
  }
}
