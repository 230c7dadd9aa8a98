package com.valsavex.guangzhongservice.ui.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.valsavex.guangzhongservice.R;

public class GlideImageLoader extends ImageLoader {
    private MultiTransformation<Bitmap> mation;

    public GlideImageLoader() {
        RoundedCornersTransformation transformations = new RoundedCornersTransformation(20, 0,
                RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformationt = new RoundedCornersTransformation(20, 0,
                RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation transformationb = new RoundedCornersTransformation(20, 0,
                RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        RoundedCornersTransformation transformationbe = new RoundedCornersTransformation(20, 0,
                RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        mation = new MultiTransformation<Bitmap>(new CenterCrop(), transformations, transformationt,
                transformationb, transformationbe);
    }

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url)
                .error(R.drawable.error_icon)
                .fitCenter()
                .apply(RequestOptions.bitmapTransform(mation))
                .into(imageView);
    }
}
