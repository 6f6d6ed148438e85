/*
 * An activity with no members of its own; everything comes from BaseActivity.
 */
package com.valrerel.digital.business.activity.yearfee;

import com.valrerel.digital.business.base.BaseActivity;

public class PlatFormManageActivity extends BaseActivity {
}
