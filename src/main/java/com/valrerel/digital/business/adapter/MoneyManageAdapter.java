/*
 * Shows trade records as rows giving the member name, time, total, commission and the amount the
 * shop receives. Each row's five text views are found once and kept in a holder stored on the
 * row's tag. Every bind fills all five from the record at that position, so nothing from a reused
 * row stays visible.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.MoneyManage;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 交易查询
 */
public class MoneyManageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * The empty list set here is replaced by the constructor argument, so the adapter reads the
     * caller's list directly.
     */
    List<MoneyManage> manages = new ArrayList<MoneyManage>();
    public MoneyManageAdapter(List<MoneyManage> manages, Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.manages = manages;
    }

    @Override
    public int getCount() {
        return manages.size();
    }

    @Override
    public Object getItem(int position) {
        return manages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoneyManage record = manages.get(position);
        MoneyViewHolder holder = null;
        if (null == convertView){
            convertView = inflater.inflate(R.layout.list_item_money_manage,parent,false);
            holder = new MoneyViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.time = (TextView)convertView.findViewById(R.id.time);
            holder.total = (TextView)convertView.findViewById(R.id.money1);
            holder.commission = (TextView)convertView.findViewById(R.id.money2);
            holder.balance = (TextView)convertView.findViewById(R.id.order_yue);

            convertView.setTag(holder);
        }else{
            holder = (MoneyViewHolder)convertView.getTag();
        }

        // The name and time go through format strings from resources, so each label's wording
        // lives in the string resources and the record's value fills the placeholder.
        holder.name.setText(String.format(context.getResources().getString(R.string.custom_name), record.getMemberName()));
        holder.time.setText(String.format(context.getResources().getString(R.string.custom_time), record.getTime()));
        // Total and shop amount become text through toString, so a null value there throws. The
        // commission is joined to a string instead, so a null commission would show as "null".
        // Each amount ends with "元" (yuan).
        holder.total.setText(record.getTotal().toString() + "元");
        holder.commission.setText(record.getCommission() + "元");
        holder.balance.setText(record.getShopGetAmount().toString() + "元");

        return convertView;
    }


    static  class MoneyViewHolder{
        TextView name;
        TextView time;
        TextView total;
        TextView commission;
        TextView balance;
    }

}
