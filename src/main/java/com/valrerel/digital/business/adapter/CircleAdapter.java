/*
 * Feeds a pinned-section list with two kinds of rows built from one CircleItem list: section
 * headers that show only a text label, and circle rows showing logo, name and description.
 * getItemViewType passes each item's type to the list, which recycles rows per type, and
 * isItemViewTypePinned marks the section type so PinnedSectionListView can keep headers stuck at
 * the top. Both row kinds share one layout and one ViewHolder, so getView sets every view's
 * visibility in each branch.
 */
package com.valrerel.digital.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.widgets.PinnedSectionListView;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.model.CircleItem;

import java.util.List;

public class CircleAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private Context context;
    /**
     * Backing list read on every call; it is kept by reference, so changes to it show only once
     * notifyDataSetChanged is called.
     */
    private List<CircleItem> items;
    private LayoutInflater inflater;

    public CircleAdapter(Context context, List<CircleItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getItem(int position) {
        return getCircleItem(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public CircleItem getCircleItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CircleItem item = getCircleItem(position);
        ViewHolder viewHolder = null;
        // A new row has its views found once and stored in its tag; a recycled row reuses the
        // holder stored in that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_circle_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // type 1: pinned section header
        if (item.type == CircleItem.SECTION) {

            // Headers keep only name, holding the item's text; the four circle views are hidden
            // because the layout is shared with circle rows.
            convertView.setBackgroundResource(R.color.main_bg);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(item.text);

            viewHolder.avatar.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
            viewHolder.circleName.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.GONE);

        } else {

            // Circle rows read from item.circle, so any non-section item must carry a circle; name
            // is hidden and the four circle views are shown again.
            convertView.setBackgroundResource(R.drawable.btn_white_selector);

            viewHolder.circleName.setText(item.circle.getName());

            viewHolder.content.setText(item.circle.getDesc());

            viewHolder.time.setVisibility(View.VISIBLE);

            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.name.setVisibility(View.GONE);

            viewHolder.circleName.setVisibility(View.VISIBLE);

            viewHolder.avatar.setVisibility(View.VISIBLE);

            // With a logo, Picasso shows default_error until the image loads; an empty or null
            // logo sets default_error directly.
            if (!TextUtils.isEmpty(item.circle.getLogo())) {
                // 加载头像
                Picasso.with(context).load(item.circle.getLogo())
                        .placeholder(R.drawable.default_error)
                        .into(viewHolder.avatar);
            } else {
                // default
                viewHolder.avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.default_error));
            }


        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds, so getItemViewType must return only 0 or 1, and every CircleItem type
        // must lie in that range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getCircleItem(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section rows are pinned; circle rows scroll normally.
        return viewType == CircleItem.SECTION;
    }

    static class ViewHolder {
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.circle_name)
        TextView circleName;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.circle_des)
        TextView content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
