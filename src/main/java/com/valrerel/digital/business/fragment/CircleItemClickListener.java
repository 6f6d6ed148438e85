/*
 * Opens CircleDetailActivity for a tapped circle row, passing the circle's id under the "shopId"
 * extra. Rows whose type is CircleItem.SECTION open nothing.
 */
package com.valrerel.digital.business.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrerel.digital.business.activity.circle.CircleDetailActivity;
import com.valrerel.digital.business.model.CircleItem;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final CircleFragment fragment;

    CircleItemClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the row from the list view's adapter, not from the parent argument. The cast
        // assumes every adapter item is a CircleItem.
        CircleItem item = (CircleItem) fragment.pinnedSectionListView.getAdapter().getItem(position);
        if (item != null) {
            // type 1 rows are section headers and open nothing
            if (item.type != CircleItem.SECTION) {

                // Stores the new intent in the fragment's shared intent field, replacing any
                // earlier one.
                fragment.intent = new Intent(fragment.context, CircleDetailActivity.class);
                fragment.intent.putExtra("shopId", item.circle.getId());
                fragment.startActivity(fragment.intent);
            }
        }
    }
}
