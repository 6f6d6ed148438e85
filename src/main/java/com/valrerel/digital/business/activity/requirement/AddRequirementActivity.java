/*
 * Screen for publishing a requirement; its onCreate only runs BaseActivity's setup and then shows
 * the activity_add_requirement layout.
 */
package com.valrerel.digital.business.activity.requirement;

import android.os.Bundle;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

/**
 * 发布需求
 */
public class AddRequirementActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_requirement);
    }
}
