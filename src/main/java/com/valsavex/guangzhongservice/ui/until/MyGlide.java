package com.valsavex.guangzhongservice.ui.until;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valsavex.guangzhongservice.R;

public class MyGlide {
    private MyGlide myGlide;
    public static final String imgurl_top = "https://images.cdn.example/";

    public MyGlide getInstance() {
        if (myGlide == null) {
            myGlide = new MyGlide();
        }
        return myGlide;
    }

    private MyGlide() {
    }

    public static void with(Context context, String imageUrl, int mationnumber, ImageView imageView) {
        RoundedCornersTransformation transformations = new RoundedCornersTransformation(mationnumber, 0,
                RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformationt = new RoundedCornersTransformation(mationnumber, 0,
                RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation transformationb = new RoundedCornersTransformation(mationnumber, 0,
                RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        RoundedCornersTransformation transformationbe = new RoundedCornersTransformation(mationnumber, 0,
                RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        MultiTransformation mation = new MultiTransformation(new CenterCrop(), transformations, transformationt,
                transformationb, transformationbe);
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.error_icon)
                .apply(RequestOptions.bitmapTransform(mation))
                .into(imageView);
    }

    public static void withTop(Context context, String imageUrl, int mationnumber, ImageView imageView) {
        imageUrl = imgurl_top + imageUrl;
        RoundedCornersTransformation transformations = new RoundedCornersTransformation(mationnumber, 0,
                RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformationt = new RoundedCornersTransformation(mationnumber, 0,
                RoundedCornersTransformation.CornerType.TOP_RIGHT);
        MultiTransformation mation = new MultiTransformation(new CenterCrop(), transformations, transformationt
        );
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.error_icon)
                .apply(RequestOptions.bitmapTransform(mation))
                .into(imageView);
    }

    /**
     * 圆形加载
     * @param context
     * @param id
     * @param imageView
     */
    public static void withCircleCrop(Context context, String id, ImageView imageView) {
        Glide.with(context).load(id)
                .error(R.drawable.error_icon)
                .transform(new CircleCrop())
                .into(imageView);
    }

    public static void withNoCrop(Context context, String id, ImageView imageView) {
        Glide.with(context)
                .load(id)
                .error(R.mipmap.ic_launcher_round)
                .into(imageView);
    }

    public static void withNoCrop(Context context, int id, ImageView imageView) {
        Glide.with(context)
                .load(imgurl_top + id)
                .error(R.mipmap.ic_launcher_round)
                .into(imageView);
    }

}
