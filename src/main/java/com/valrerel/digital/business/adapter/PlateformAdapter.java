/*
 * Lists platforms as rows, each with a logo, an editable URL field and a checkbox. Row views are
 * found once and kept in a holder on the row's tag. The checkbox's tag holds the platform it
 * shows, and PlateformCheckListener reads that tag to store each tick back into the platform
 * object. Because of this, the selection outlives row reuse and is read from the platforms list,
 * not from the views.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.DensityUtils;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Plateform;

import java.util.List;

public class PlateformAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int avatarSize = 0;
    private List<Plateform> platforms;

    public PlateformAdapter(List<Plateform> platforms, Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.platforms = platforms;
        avatarSize = DensityUtils.dp2px(this.context, 60f);
    }


    @Override
    public int getCount() {
        return platforms.size();
    }

    @Override
    public Object getItem(int position) {
        return platforms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Plateform plateform = platforms.get(position);

        PlateformViewHolder holder = null;
        if (null == convertView){
            convertView = inflater.inflate(R.layout.list_item_otherplayfom, parent, false);
            holder = new PlateformViewHolder();
            holder.urlField = (EditText) convertView.findViewById(R.id.url_item_otherplatfom);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.logo = (ImageView) convertView.findViewById(R.id.image_other2);
            convertView.setTag(holder);
        }else {
            holder = (PlateformViewHolder) convertView.getTag();
        }

        Picasso.with(context)
                .load(plateform.getBordLogo())
                .placeholder(R.drawable.url_image_failed)
                .resize(avatarSize,avatarSize)
                .into(holder.logo);

        // An empty or null URL clears the field, so a reused row does not keep the previous
        // platform's address, and an example address is shown as a hint instead.
        if (!TextUtils.isEmpty(plateform.getUrl())){
            holder.urlField.setText(plateform.getUrl());
        }else{
            holder.urlField.setText("");
            holder.urlField.setHint("例如:http://baidu.com");
        }

        // The tag must change before setChecked. A listener left from the row's previous bind
        // still fires on setChecked, and with the new tag it writes the new platform's own stored
        // state back to it instead of changing the old platform.
        holder.checkBox.setTag(plateform);
        // Every bind shows the platform's stored state, checked until the user unchecks it.
        holder.checkBox.setChecked(plateform.isChecked());
        // A new listener is made on each bind. It keeps no row state and only reads the button's
        // tag.
        holder.checkBox.setOnCheckedChangeListener(new PlateformCheckListener(this));
        return convertView;
    }

    static class PlateformViewHolder{
        EditText urlField ;
        ImageView logo;
        CheckBox checkBox;
    }
}
