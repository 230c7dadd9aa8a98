/*
 * Draws the 26 letters in equal bands down the view and turns a touch position into a band index.
 * A touch or slide sets the chosen band, tints it and paints the background. Only when the band
 * changes does it tell the listener and the overlay; lifting or cancelling clears all three.
 * onDraw reads the choose and showBg state that dispatchTouchEvent writes, so each touch step ends
 * with invalidate.
 */
package com.valsavex.guangzhongservice.ui.home.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valsavex.guangzhongservice.R;

/**
 * The A to Z index beside the city list. Touching or sliding over a letter reports it to the
 * listener and shows it in the overlay until the finger lifts.
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no letter is chosen; otherwise it is an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBg = false;
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The view that shows the touched letter in large type.
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: at a height of 530 each band is 20 px, and the 10 leftover pixels stay
        // blank at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.color_009E96 : R.color.color_666));
            float xPos = width / 2f;
            // The text baseline sits at the bottom of band i, so with 20 px bands A is drawn with
            // its baseline at 20 px.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // With a height of 520 and y = 130 this gives (int) 6.5 = 6, the letter G. A y just above
        // the top, such as -10, also truncates toward zero to 0 (A). A y at or past the bottom
        // gives 26 or more and is rejected below.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // Reporting only on a change keeps a slide within one letter from firing the
                // listener again and again.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[c]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[c]);
                        overlay.setVisibility(VISIBLE);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                // Resetting to -1 lets the next touch on the same letter report it again.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Consuming every event, even outside the letters, keeps the MOVE and UP events of the
        // gesture coming to this view.
        return true;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
