/*
 * Measures children one after another, tracking where the next one would start and the tallest
 * child in the current row; a child that would pass the available width starts a new row. The
 * height is the sum of the row heights plus spacing between rows. onLayout repeats the same walk
 * with real coordinates, so the two must wrap alike, and GONE children take no space in either.
 */
package com.valsavex.guangzhongservice.ui.xiangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when one no longer fits, like words
 * in a line of text (the spec tags of a goods item).
 */
public class SkuFlowLayout extends ViewGroup {

    /** Gap between tags, horizontally and vertically, in pixels. */
    private final int spacing;

    public SkuFlowLayout(Context context) {
        this(context, null);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp turned into pixels once at construction; at density 2 this is 16.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > 0 puts a child wider than the row at the start of its own row instead of leaving
            // an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // Spacing is added after every child and taken back off for width. Example: maxWidth
            // 200, spacing 8, three children 90 wide: x becomes 98, then 196; the third needs 196
            // + 90 > 200, so it wraps, and width ends at 188.
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
            width = Math.max(width, x - spacing);
        }
        // Adds the last row, which the loop never closes, so no children gives a height of 0
        // before padding.
        height += rowHeight;
        // EXACTLY keeps the parent's width; otherwise the widest row plus padding is used, which
        // resolveSize caps under an AT_MOST limit.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : width + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, since children are placed relative to it.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as in onMeasure, with the left padding standing in for zero.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
