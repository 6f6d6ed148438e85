/*
 * Shows the active-management layout and opens the screen for adding an active item from a button.
 */
package com.valrerel.digital.business.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

public class ActiveManageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_manage);
    }

    /**
     * A public method with one View parameter is the form Android requires of a layout onClick
     * handler. It starts AddActiveActivity with no extras.
     */
    public void addActive(View view){
        startActivity(new Intent(context,AddActiveActivity.class));
    }
}
