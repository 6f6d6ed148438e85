/*
 * Requirement list screen whose onCreate only runs BaseActivity's setup and then sets
 * activity_requirement_list as its content, loading no data itself.
 */
package com.valrerel.digital.business.activity.requirement;

import android.os.Bundle;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

/**
 * 需求列表
 */
public class RequirementListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement_list);
    }
}
