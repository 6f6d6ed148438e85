/*
 * Only inflates the add-active layout; it sends no requests and reads no extras.
 */
package com.valrerel.digital.business.activity.mine;

import android.os.Bundle;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

public class AddActiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_active);
    }
}
