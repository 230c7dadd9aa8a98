package com.valsavex.guangzhongservice.ui.home.homebanner;

import com.valsavex.guangzhongservice.ui.until.GlideImageLoader;

import java.util.List;

/**
 * Image loader of the home banner: loads each picture like the other banners (GlideImageLoader,
 * rounded corners) and keeps the banner's slots, whose pictures HomeFragment lays out.
 */
public class BannerImageLoader extends GlideImageLoader {

    private final List<ColorInfo> colorList;

    public BannerImageLoader(List<ColorInfo> colorList) {
        this.colorList = colorList;
    }
}
