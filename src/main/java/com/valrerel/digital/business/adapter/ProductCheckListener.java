package com.valrerel.digital.business.adapter;

import android.widget.CompoundButton;

import com.valrerel.digital.business.model.Product;

/**
 * Keeps the adapter's labels and selectedLabels in step with the checkbox. Checking adds the
 * product id as a string and its detail image; unchecking removes them.
 */
class ProductCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAdapter adapter;
    ProductCheckListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onCheckedChanged(CompoundButton button,
            boolean isChecked) {
        // The tag must be a Product, or the cast throws.
        Product tag = (Product) button.getTag();
        if (isChecked) {
            adapter.labels.add(String.valueOf(tag.getId()));
            adapter.selectedLabels.add(tag.getDetailImage());
            tag.setIsChecked(true);
        } else {
            adapter.labels.remove(String.valueOf(tag.getId()));
            adapter.selectedLabels.remove(tag.getDetailImage());
            tag.setIsChecked(false);
        }
    }
}
