package com.valsavex.guangzhongservice.until;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The picture banner at the top of a technician's page.
 */
public class GoodsBGABanner extends Banner {

    public GoodsBGABanner(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, so banners declared in XML need it.
     */
    public GoodsBGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
