/*
 * Draws a horizontal bar under every child of a RecyclerView: getItemOffsets reserves space
 * beneath each row, and onDraw paints into that space. Builder gathers the colour, thickness and
 * side insets, and the private constructor copies them into final fields.
 */
package com.valrerel.common.widgets.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// A line of one colour and thickness under each row of a vertical RecyclerView, inset left and right.
public class ListDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    private ListDivider(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Pushes the next row down by size pixels, including after the last row, so the bar drawn
        // in onDraw never covers any content.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        // Both ends respect the list's padding plus the builder margins; for example, width 400,
        // no padding and margins of 16 and 8 give a bar from 16 to 384.
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps each bar attached to its row while item animations move
            // that row.
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int color;
        /**
         * The default thickness is one pixel, given in pixels with no conversion; the colour stays
         * 0 unless color() is called.
         */
        private int size = 1;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int left, int right) {
            marginLeft = left;
            marginRight = right;
            return this;
        }

        public ListDivider build() {
            return new ListDivider(this);
        }
    }
}
