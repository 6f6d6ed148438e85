/*
 * Activity with no code of its own; everything it does comes from BaseActivity.
 */
package com.valrerel.digital.business.activity.mine;

import com.valrerel.digital.business.base.BaseActivity;

public class UpdateInfoActivity extends BaseActivity {
}
