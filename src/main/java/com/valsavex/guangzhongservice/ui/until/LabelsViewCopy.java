/*
 * Builds one styled TextView per string and adds it to SkuFlowLayout, which wraps the labels into
 * rows. Each label's click listener looks up its word and index and forwards them, with the label,
 * to the single registered listener. New labels replace all old views, and a null list leaves the
 * view empty.
 */
package com.valsavex.guangzhongservice.ui.until;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.xiangqing.SkuFlowLayout;

import java.util.List;

/**
 * Words shown as tappable labels that wrap into rows (search history and hot searches). A tap
 * reports the label, its text and its position.
 */
public class LabelsViewCopy extends SkuFlowLayout {

    private OnLabelClickListener labelClickListener;

    public LabelsViewCopy(Context context) {
        super(context);
    }

    public LabelsViewCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the labels with one per word, in order.
     */
    public void setLabels(List<String> labels) {
        // Runs before the null check, so passing null also clears the labels already shown.
        removeAllViews();
        if (labels == null) {
            return;
        }
        // 12dp horizontal and 5dp vertical padding turned into pixels; at density 3 that is 36 and
        // 15 px, with any fraction cut off by the int cast.
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333));
            label.setGravity(Gravity.CENTER);
            label.setPadding(padH, padV, padH, padV);
            label.setBackgroundResource(R.drawable.shape_f4_3dp);
            // A fixed copy of i for the lambda, since the loop variable changes on every pass.
            final int position = i;
            label.setOnClickListener(v -> {
                // Read at click time, so a listener set after setLabels still receives taps, and
                // setting null silences them.
                if (labelClickListener != null) {
                    // The word is read from the list passed in, so later changes to that list show
                    // up in the reported text.
                    labelClickListener.onLabelClick(label, labels.get(position), position);
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        labelClickListener = l;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
