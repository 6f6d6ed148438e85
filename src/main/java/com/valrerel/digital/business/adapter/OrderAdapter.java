/*
 * Shows Order objects in a RecyclerView as cards with time, party size, price range, remark,
 * supports, member name and member avatar. onCreateViewHolder and onBindViewHolder only delegate
 * to the typed newViewHolder and bindViewHolder. Click handling comes from two listeners the
 * caller sets; each bind tags the card and the button with the Order so one shared listener can
 * tell which order was clicked. A mode fixed at construction decides whether the action button is
 * shown.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Order;

import java.util.List;

/**
 * 订单
 */
public class OrderAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Order> orders;

    private View.OnClickListener buttonClickListener;

    private View.OnClickListener cardClickListener;

    /**
     * Side of the square avatar in pixels, computed once from 60 by DensityUtils.dp2px so binds
     * need no conversion.
     */
    private int imageSize = 0;

    /**
     * Set only by the constructor; 1 hides the action button on every card, any other value leaves
     * it as inflated and wires its listener.
     */
    private int mode = 0;

    public OrderAdapter(Context context, List<Order> orders, int mode) {
        this.context = context;
        this.orders = orders;
        this.mode = mode;
        imageSize = DensityUtils.dp2px(this.context, 60.0F);
    }

    /**
     * create view holder
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order, parent, false);
        return new ViewHolder(v);
    }

    /**
     * bind view holder
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        Order order = orders.get(position);

        holder.orderTime.setText(order.getTime());
        // Counts and prices are joined as text: 4 people gives "4人", a minimum of 100 and maximum
        // of 300 give "100-300".
        holder.orderPerson.setText(order.getPeopleCount() + "人");
        holder.orderPrice.setText(order.getPriceMin() + "-" + order.getPriceMax());
        holder.orderRemark.setText(order.getRemark());
        // SUPPORT
        holder.orderExtra.setText(StringUtils.listToString(order.getSupports()));
        holder.orderName.setText(order.getMemberName());

        // 加载顾客头像
        if (!TextUtils.isEmpty(order.getMemberLogo())) {
            Picasso.with(context)
                    .load(order.getMemberLogo())
                    .placeholder(R.drawable.url_image_failed)
                    .resize(imageSize, imageSize)
                    .into(holder.orderImage);
        } else {
            // Cancelling matters for recycled holders: a load started for an earlier order could
            // otherwise finish later and replace the placeholder with that order's avatar.
            Picasso.with(context).cancelRequest(holder.orderImage);
            holder.orderImage.setImageResource(R.drawable.url_image_failed);
        }

        // mode为1时隐藏处理按钮
        if (mode == 1) {
            holder.button.setVisibility(View.GONE);
        } else {
            // Listeners are attached only if already set when a card binds, so
            // setButtonClickListener and setCardClickListener should be called before the list is
            // filled; the tag hands the Order to the shared listener.
            if (buttonClickListener != null) {
                holder.button.setTag(order);
                holder.button.setOnClickListener(buttonClickListener);
            }
        }

        // card view
        if (cardClickListener != null) {
            holder.cardView.setTag(order);
            holder.cardView.setOnClickListener(cardClickListener);
        }
    }

    /**
     * @return order size
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * set card click listener
     */
    public void setCardClickListener(View.OnClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * set button click listener
     */
    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_view)
        CardView cardView;
        @Bind(R.id.order_image)
        ImageView orderImage;
        @Bind(R.id.order_time)
        TextView orderTime;
        @Bind(R.id.order_person)
        TextView orderPerson;
        @Bind(R.id.order_price)
        TextView orderPrice;
        @Bind(R.id.order_remark)
        TextView orderRemark;
        @Bind(R.id.order_extra)
        TextView orderExtra;
        @Bind(R.id.order_name)
        TextView orderName;
        @Bind(R.id.order_button)
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
