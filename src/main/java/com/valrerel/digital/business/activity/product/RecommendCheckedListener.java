/*
 * Keeps AddProductActivity.recommend in step with the radio group; saveProduct later sends the
 * value.
 */
package com.valrerel.digital.business.activity.product;

import android.widget.RadioGroup;

import com.valrerel.digital.business.R;

class RecommendCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final AddProductActivity activity;

  RecommendCheckedListener(AddProductActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
    // radio_recommend maps to 0 and radio_unrecommend to 1; any other id leaves the value
    // unchanged.
    if (checkId == R.id.radio_recommend) {
      activity.recommend = 0;
    } else if (checkId == R.id.radio_unrecommend) {
      activity.recommend = 1;
    }
  }
}
