package com.valsavex.guangzhongservice.ui.xiangqing;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its content up to half the screen's height and scrolls beyond
 * that, so a long spec list does not push the dialog's buttons off screen.
 */
public class CustomHeightRecyclerView extends RecyclerView {

    public CustomHeightRecyclerView(Context context) {
        super(context);
    }

    public CustomHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A 1920 px tall screen allows at most 960 px.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // The parent's height spec is discarded, so layout_height and the parent's limit have no
        // effect here.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
