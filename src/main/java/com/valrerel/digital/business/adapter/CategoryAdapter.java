/*
 * Feeds a list widget with one row per Category, and each row shows the category's value in a
 * single text view. A row is inflated once and then reused. The holder stored in the row's tag
 * keeps the text view that was looked up, so later binds skip the lookup.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<Category> categories;

    public CategoryAdapter(Context context,List<Category> categories){
        super();
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so the same id can point to a different category after
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        // A null convertView means no row is free for reuse, so one is inflated and given its
        // holder. Otherwise the holder attached earlier is read back from the tag.
        if (null == convertView){
            convertView = inflater.inflate(R.layout.simple_list_item, parent, false);
            holder = new CategoryViewHolder();
            holder.text = (TextView)convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        }else{
            holder = (CategoryViewHolder)convertView.getTag();
        }
        holder.text.setText(categories.get(position).getValue());

        return convertView;
    }

    static class CategoryViewHolder{
        TextView text;
        ImageView icon;
    }
}
