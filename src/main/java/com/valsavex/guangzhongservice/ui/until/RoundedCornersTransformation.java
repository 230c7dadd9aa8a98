/*
 * A Glide BitmapTransformation that paints the source through a shader into a pooled ARGB_8888
 * bitmap of the same size, filling only a rounded-rectangle path. The radii array gives the chosen
 * corner the radius and the others zero. equals, hashCode and the disk cache key all use radius,
 * margin and corner type, so Glide treats instances that agree on those three as the same
 * transformation.
 */
package com.valsavex.guangzhongservice.ui.until;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds one corner of a picture with the given radius, inset by margin on every side; the other
 * corners stay square. Chained in a MultiTransformation, one per corner, it rounds several corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Prefix of the disk cache key; changing it makes earlier cached results of this
     * transformation unused.
     */
    private static final String ID = "com.valsavex.guangzhongservice.ui.until.RoundedCornersTransformation.1";

    public enum CornerType {
        TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, so outWidth and outHeight play no part; setHasAlpha
        // lets the unpainted corner and margin stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float r = radius;
        float[] radii;
        switch (cornerType) {
            case TOP_LEFT:
                // addRoundRect reads x and y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so with radius 10 TOP_LEFT gives 10,10 in the first
                // pair only.
                radii = new float[]{r, r, 0, 0, 0, 0, 0, 0};
                break;
            case TOP_RIGHT:
                radii = new float[]{0, 0, r, r, 0, 0, 0, 0};
                break;
            case BOTTOM_RIGHT:
                radii = new float[]{0, 0, 0, 0, r, r, 0, 0};
                break;
            // BOTTOM_LEFT takes the default branch; a null cornerType throws NullPointerException
            // at the switch before reaching it.
            default:
                radii = new float[]{0, 0, 0, 0, 0, 0, r, r};
                break;
        }
        Path path = new Path();
        // With margin 4 on a 100 by 60 source the painted area runs from 4,4 to 96,56, and the
        // pixels outside it are not painted.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances give equal hashes because only the three compared fields feed it;
        // unequal ones can collide, e.g. radius 0 with margin 10 and radius 1 with margin 0 both
        // add 10000.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by radius, margin and the enum name, encoded with the
        // inherited CHARSET.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(CHARSET));
    }
}
