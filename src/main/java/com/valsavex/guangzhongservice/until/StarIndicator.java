/*
 * Draws five stars as filled paths: the first choseNumber take the chosen color and the rest take
 * the normal one. onMeasure asks for 16dp stars with 4dp gaps. onDraw takes the real star size
 * from the laid-out width and height, and builds each star in turn into one shared Path. With a
 * listener set, onTouchEvent turns the touch x into a star number, redraws while the finger moves,
 * and reports the number only on release.
 */
package com.valsavex.guangzhongservice.until;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valsavex.guangzhongservice.R;

/**
 * A row of five stars, the first "chose number" of them filled. With a StarChoseListener set it
 * also takes input: touching a star chooses it and the stars before it.
 */
public class StarIndicator extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int colorChosen;
    private final int colorNormal;
    private final float gap;
    private int choseNumber;
    private StarChoseListener starChoseListener;

    public StarIndicator(Context context) {
        this(context, null);
    }

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorChosen = ContextCompat.getColor(context, R.color.color_star_yes);
        colorNormal = ContextCompat.getColor(context, R.color.color_star_no);
        // The 4dp gap in pixels, for example 8px at density 2.
        gap = 4 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills the first number stars (0 to 5).
     */
    public void setChoseNumber(int number) {
        // Clamps to 0 to 5, so 7 becomes 5 and -1 becomes 0. invalidate makes onDraw repaint with
        // the new count.
        choseNumber = Math.max(0, Math.min(STAR_COUNT, number));
        invalidate();
    }

    public void setStarChoseListener(StarChoseListener starChoseListener) {
        this.starChoseListener = starChoseListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (16 * getResources().getDisplayMetrics().density);
        // At density 2 a star is 32px and a gap 8px, so the width is 5*32 + 4*8 = 192 plus
        // padding. resolveSize lets the parent's spec cap or override this.
        int width = (int) (STAR_COUNT * star + (STAR_COUNT - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        // Takes the smaller of the per-star share of the width and the inner height, so the stars
        // stay square and fit both ways. max(0) keeps the size from going negative when padding is
        // larger than the view.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * gap) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            // Centre and radius are half the size, so each star fills its own square cell, and
            // cells step by size plus gap.
            buildStar(left + size / 2, getPaddingTop() + size / 2, size / 2);
            paint.setColor(i < choseNumber ? colorChosen : colorNormal);
            canvas.drawPath(starPath, paint);
        }
    }

    /** A five-pointed star around (cx, cy), outer radius r, first point up. */
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        // The inner radius at 0.4 of the outer radius sets how deep the notches between the points
        // are.
        float inner = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices, one every 36 degrees (PI/5), alternating outer and inner radius. They
            // start at -90 degrees, which points straight up because screen y grows downward.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (starChoseListener == null) {
            // Without a listener the view only displays and gets the default touch handling.
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            // With size 32, gap 8, no padding and x = 85: 85/40 = 2.125, which truncates to 2,
            // plus 1 gives 3 stars. The clamp below turns touches left of the first star into 1
            // and touches past the end into 5, so touch can never choose 0.
            int number = (int) ((event.getX() - getPaddingLeft()) / (size + gap)) + 1;
            number = Math.max(1, Math.min(STAR_COUNT, number));
            // Redraws only when the count changes, not on every move event.
            if (number != choseNumber) {
                setChoseNumber(number);
            }
            // The number is reported once, on release. performClick keeps the click hooks and
            // accessibility informed.
            if (action == MotionEvent.ACTION_UP) {
                starChoseListener.choseNumber(choseNumber);
                performClick();
            }
        }
        // Consuming every event keeps the MOVE and UP events arriving after DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface StarChoseListener {
        void choseNumber(int number);
    }
}
