/*
 * Draws a copy of the section row that heads the first visible item over the top of the list after
 * the normal children. Pinning only works when the adapter implements PinnedSectionListAdapter;
 * the row view is built through the adapter and cached with its view type for reuse. A following
 * section row shifts the pinned copy upward as it reaches the top.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

// A ListView that keeps the section row of the first visible item drawn at its top.
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private PinnedSectionListAdapter sections;
    private View pinnedView;
    /**
     * View type of pinnedView, so it is passed back as convertView only to a row of the same type.
     */
    private int pinnedType = -1;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter turns pinning off.
        sections = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
        // A view from the old adapter must not be reused with the new one.
        pinnedView = null;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getAdapter() also counts header views; their view type is negative
        ListAdapter adapter = getAdapter();
        if (sections == null || adapter == null || getChildCount() == 0) return;
        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !isPinned(adapter, section)) section--;
        // Nothing is pinned above the first section, or when that row itself sits flush at the top
        // and is already drawn.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) return;

        int type = adapter.getItemViewType(section);
        pinnedView = adapter.getView(section, type == pinnedType ? pinnedView : null, this);
        pinnedType = type;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at the origin; the canvas translation places it under the top padding.
        pinnedView.layout(0, 0, width, pinnedView.getMeasuredHeight());

        // the next section row pushes the pinned one up as it arrives
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(adapter, first + i)) {
                // E.g. pinned height 40 and next section top at 30 with no padding gives offset
                // -10, drawing the copy 10 pixels higher.
                offset = Math.min(0, getChildAt(i).getTop() - getPaddingTop() - pinnedView.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        canvas.restore();
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // Positions past the end, reached when checking rows after the last one, count as not
        // pinned.
        if (position >= adapter.getCount()) return false;
        int type = adapter.getItemViewType(position);
        return type >= 0 && sections.isItemViewTypePinned(type);
    }
}
