/*
 * Shows a list of Shop objects in a ListView, one list_near_shop_item row each with name, address
 * and a square logo loaded by Picasso. getView reuses recycled rows through the ViewHolder kept in
 * the view's tag, so views are only looked up when a row is first inflated.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Shop;

import java.util.List;

/**
 * 附近店铺列表适配器
 */
public class NearAdapter extends BaseAdapter {

    private Context context;
    private View.OnClickListener clickListener;
    private List<Shop> shops;

    public NearAdapter(Context context, List<Shop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when shops are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the row's layout parameters
            // while leaving it to the list to add the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_near_shop_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Shop shop = shops.get(position);
        holder.shopName.setText(shop.getName());
        holder.shopAddress.setText(shop.getAddress());

        // The logo is resized to a square as wide as the ImageView's layout width, e.g. 150 px
        // gives 150x150; this needs a fixed width in the layout, since MATCH_PARENT and
        // WRAP_CONTENT are the negative values -1 and -2.
        int imageSize = holder.shopImage.getLayoutParams().width;
        Picasso.with(context)
                .load(shop.getLogo())
                .placeholder(R.drawable.url_image_failed)
                .resize(imageSize, imageSize)
                .into(holder.shopImage);
        return convertView;
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public static class ViewHolder {
        @Bind(R.id.shop_image)
        ImageView shopImage;
        @Bind(R.id.shop_name)
        TextView shopName;
        @Bind(R.id.shop_address)
        TextView shopAddress;
        @Bind(R.id.shop_distance)
        TextView shopDistance;
        @Bind(R.id.shop_coin)
        TextView shopCoin;
        @Bind(R.id.shop_comment)
        TextView shopComment;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
