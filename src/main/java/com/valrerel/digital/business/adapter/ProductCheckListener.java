package com.valrerel.digital.business.adapter;

import android.widget.CompoundButton;

import com.valrerel.digital.business.model.Product;

/**
 * Keeps the adapter's selectedIds and selectedImages in step with the checkbox. Checking adds the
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
        Product product = (Product) button.getTag();
        if (isChecked) {
            adapter.selectedIds.add(String.valueOf(product.getId()));
            adapter.selectedImages.add(product.getDetailImage());
            product.setIsChecked(true);
        } else {
            adapter.selectedIds.remove(String.valueOf(product.getId()));
            adapter.selectedImages.remove(product.getDetailImage());
            product.setIsChecked(false);
        }
    }
}
