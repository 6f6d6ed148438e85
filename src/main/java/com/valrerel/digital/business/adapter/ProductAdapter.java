/*
 * Shows Product objects in a RecyclerView as cards with image, name, price, struck-through market
 * price and the getProductStore number. When the adapter is selectable, each card shows a checkbox
 * instead of the sub_item image, and its checked state comes from Product.isChecked on every bind.
 * Card clicks and long clicks go to listeners the caller sets, with the Product stored as the
 * card's tag so shared listeners know which one was pressed. The selectedIds and selectedImages
 * lists are supplied from outside and kept by reference.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Product> products;

    private View.OnClickListener clickListener;

    private View.OnLongClickListener longClickListener;

    /**
     * Fixed at construction; it decides whether the checkbox is shown and gets a change listener.
     */
    private boolean selectable;

    /**
     * Package-private, so other code in this package can read and change the selection lists
     * directly.
     */
    List<String> selectedIds;

    List<String> selectedImages;

    /**
     * Pixel side of the square product image, computed once from 60 by DensityUtils.dp2px.
     */
    private int imageSize = 0;

    public ProductAdapter(Context context, List<Product> products, boolean selectable) {
        this.context = context;
        this.products = products;
        this.selectable = selectable;
        imageSize = DensityUtils.dp2px(this.context, 60.0F);
    }

    /**
     * create view holder
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * bind view holder
     */
    public void bindViewHolder(ViewHolder holder, int position) {

        Product product = products.get(position);

        if (selectable) {
            // checkbox use
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.checkBox.setTag(product);
            // The previous bind's listener is removed first, so restoring the checked state below
            // changes no selection list. A new ProductCheckListener is attached after it.
            holder.checkBox.setOnCheckedChangeListener(null);
        }

        // The checked state is set on every bind because the holder may have shown another product
        // before.
        if (product.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (selectable) {
            // Attached only in selectable mode; in the other mode the checkbox gets no change
            // listener from here.
            holder.checkBox.setOnCheckedChangeListener(new ProductCheckListener(this));
        }

        holder.productName.setText(product.getName());
        // A missing price or market price leaves an empty text instead of the previous product's
        // value; the market price is wrapped by the product_money format string.
        if (product.getPrice() != null) {
            holder.productPrice.setText(product.getPrice().toString());
        } else {
            holder.productPrice.setText("");
        }

        if (product.getMarketPrice() != null) {
            holder.originalPrice.setText(String.format(context.getString(R.string.product_money), product.getMarketPrice().toString()));
        } else {
            holder.originalPrice.setText("");
        }
        // Strike-through is added to the paint's other flags, such as anti-aliasing.
        holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The getProductStore value becomes text through string concatenation, e.g. 15 becomes
        // "15".
        holder.productSellCount.setText("" + product.getProductStore());

        Picasso.with(context)
                .load(product.getDetailImage())
                .placeholder(R.drawable.url_image_failed)
                .resize(imageSize, imageSize)
                .into(holder.productImage);

        // Both listeners tag the card with the same Product, and each is attached only if set
        // before the bind, so set them before the list is shown.
        if (clickListener != null) {
            holder.cardView.setTag(product);
            holder.cardView.setOnClickListener(clickListener);
        }

        if (longClickListener != null) {
            holder.cardView.setTag(product);
            holder.cardView.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * @return product size
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setSelectedImages(List<String> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public List<String> getSelectedImages() {
        // Returns the very list given to setSelectedImages, or null if none was given.
        return selectedImages;
    }

    /**
     * set click listener
     */
    public void setClickListener(View.OnClickListener cardClickListener) {
        this.clickListener = cardClickListener;
    }

    /**
     * set long click listener
     */
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_view)
        CardView cardView;
        @Bind(R.id.product_image)
        ImageView productImage;
        @Bind(R.id.product_name)
        TextView productName;
        @Bind(R.id.product_price)
        TextView productPrice;
        @Bind(R.id.original_price)
        TextView originalPrice;
        @Bind(R.id.product_sell_count)
        TextView productSellCount;
        @Bind(R.id.checkbox)
        CheckBox checkBox;
        @Bind(R.id.sub_item)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
