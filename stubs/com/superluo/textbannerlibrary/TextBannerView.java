// Stand-in for TextBannerView (com.superluo.textbannerlibrary.TextBannerView): shows one line of
// text at a time from setDatas, turns to the next every few seconds, and reports a clicked line.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import java.util.List;

/**
 * Turns through the lines with fixed fade animations every 3000 ms and ignores attrs. The library
 * reads the interval, text colour, size and animation direction from XML attributes, and by
 * default slides the lines rather than fading them.
 */
public class TextBannerView extends ViewAnimator {
    private static final int INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            handler.postDelayed(this, INTERVAL);
        }
    };
    private ITextBannerItemClickListener listener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** Replaces the texts and starts turning them when there is more than one. */
    public void setDatas(List<String> datas) {
        stopViewAnimator();
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            final String text = datas.get(i);
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(text, position);
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (datas.size() > 1) {
            startViewAnimator();
        }
    }

    public void startViewAnimator() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopViewAnimator() {
        handler.removeCallbacks(next);
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }
}
