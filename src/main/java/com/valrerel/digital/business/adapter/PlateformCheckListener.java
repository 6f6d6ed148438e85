/*
 * Copies a checkbox's state into the Plateform object held in that checkbox's tag, so the model
 * keeps the selection when the row view is reused.
 */
package com.valrerel.digital.business.adapter;

import android.widget.CompoundButton;

import com.valrerel.digital.business.model.Plateform;

class PlateformCheckListener implements CompoundButton.OnCheckedChangeListener{
    final PlateformAdapter adapter;
    PlateformCheckListener(PlateformAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must already hold a Plateform, as PlateformAdapter sets it; otherwise this cast
        // fails.
        Plateform platform = (Plateform)buttonView.getTag();
        if(isChecked)
        {
            platform.setIsChecked(true);
        }else {
            platform.setIsChecked(false);
        }
    }
}
