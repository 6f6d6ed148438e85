/*
 * Shows orders as rows with the member's avatar, name, time, people count, price, extras, remark,
 * and a status area with a button. Each new row gets a ViewHolder whose fields ButterKnife fills,
 * and the holder is stored on the row's tag for reuse. One click listener, set from outside, is
 * attached to every row's button. The order id goes on the button's tag so the listener can tell
 * which order was pressed.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Order;

import java.util.List;

public class TradeListAdapter extends BaseAdapter {
    private List<Order> orders;
    private Context context;
    private LayoutInflater inflater;
    private int avatarSize;
    private View.OnClickListener clickListener;

    public TradeListAdapter(Context context, List<Order> orders) {
        super();
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(this.context);
        avatarSize = DensityUtils.dp2px(this.context, 60f);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Order order = orders.get(position);
        ViewHolder viewHolder;
        if(null == convertView){
            // The root here is null, unlike in the other adapters, so the layout_ attributes on
            // the row's root element are not applied against the list.
            convertView= inflater.inflate(R.layout.list_item_trade, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //set data
        if (null != order.getMemberLogo()) {
            Picasso.with(context)
                    .load(order.getMemberLogo())
                    .placeholder(R.drawable.person_default)
                    .resize(avatarSize,avatarSize)
                    .into(viewHolder.circleImageView);
        } else {
            // With no logo, any pending load for this reused view is cancelled first, so an image
            // requested for an earlier order cannot replace the default after it has been set.
            Picasso.with(context).cancelRequest(viewHolder.circleImageView);
            viewHolder.circleImageView.setImageResource(R.drawable.person_default);
        }
        viewHolder.orderName.setText(order.getMemberName());

        viewHolder.orderRemark.setText(order.getRemark());
        viewHolder.orderTime.setText(order.getTime());
        viewHolder.orderPrice.setText(order.getShopPrice());
        viewHolder.orderPerson.setText(order.getPeopleCount() + "人");
        String strExtras = StringUtils.listToString(order.getSupports());

        viewHolder.orderExtras.setText(strExtras);
        // Status 2 (paid) shows the button and "已付款". Status 3 shows "已消费" (consumed) and hides
        // the button. Any other status sets neither, so the button and label keep what they showed
        // for the order the view last displayed.
        if (order.getStatus() == 2) {
            viewHolder.orderButton.setVisibility(View.VISIBLE);
            viewHolder.tradeStatus.setText("已付款");
        } else if (order.getStatus() == 3){
            viewHolder.orderButton.setVisibility(View.GONE);
            viewHolder.tradeStatus.setText("已消费");
        }
        // The listener is attached only while one is set. setClickListener must therefore run
        // before rows are bound; otherwise rows already on screen get no listener until they are
        // bound again.
        if (null != clickListener) {
            viewHolder.orderButton.setTag(order.getId());
            viewHolder.orderButton.setOnClickListener(clickListener);
        }
        viewHolder.orderPrice.setText(order.getShopPrice());
        return convertView;
    }
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ViewHolder {
        @Bind(R.id.order_image)
        CircleImageView circleImageView;
        @Bind(R.id.order_name)
        TextView orderName;
        @Bind(R.id.order_time)
        TextView orderTime;
        @Bind(R.id.order_person)
        TextView orderPerson;
        @Bind(R.id.order_money)
        TextView orderPrice;
        @Bind(R.id.order_extras)
        TextView orderExtras;
        @Bind(R.id.order_remark)
        TextView orderRemark;
        @Bind(R.id.order_status)
        TextView tradeStatus;
        @Bind(R.id.order_button)
        Button orderButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
