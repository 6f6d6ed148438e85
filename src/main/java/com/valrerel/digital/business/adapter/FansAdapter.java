/*
 * Lists fans as rows, each with an avatar, a nickname and a registration date. Each row's views
 * are found once and kept in a holder on the row's tag, so reused rows are rebound without new
 * lookups. Avatars load through Picasso into a square whose size is converted from 60 dp to pixels
 * once, in the constructor.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Fans;

import java.util.List;

/**
 * @description:粉丝列表
 */
public class FansAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<Fans> fans;
    private int avatarSize = 0;

    public FansAdapter(List<Fans> fans, Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.fans = fans;
        // This is computed once here rather than on every bind, because the same size serves every
        // avatar.
        avatarSize = DensityUtils.dp2px(this.context, 60f);
    }

    @Override
    public int getCount() {
        return fans.size();
    }

    @Override
    public Object getItem(int position) {
        return fans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Fans fan = fans.get(position);
        FansViewHolder holder = null;
        if (null== convertView){
            convertView = inflater.inflate(R.layout.list_item_fans,parent,false);
            holder = new FansViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_fans_item);
            holder.nameView = (TextView)convertView.findViewById(R.id.name_fans);
            holder.timeView = (TextView)convertView.findViewById(R.id.time_fans);
            convertView.setTag(holder);
        }else{
            holder = (FansViewHolder) convertView.getTag();
        }

        // Labels go in front of the values: "会员：" (member) before the nickname and "注册日期："
        // (registration date) before the time.
        holder.nameView.setText("会员：" + fan.getNickName());
        holder.timeView.setText("注册日期：" + fan.getRegTime());

        // The placeholder shows while the image loads. Loading into a reused row's avatar replaces
        // any request Picasso still had pending for that view, so an earlier fan's image cannot
        // arrive late.
        Picasso.with(context)
                .load(fan.getLogo())
                .placeholder(R.drawable.url_image_failed)
                .resize(avatarSize, avatarSize)
                .into(holder.avatar);

        return convertView;
    }

    static class FansViewHolder{
        TextView nameView ;
        TextView timeView ;
        ImageView avatar ;
    }
}
