package com.valsavex.guangzhongservice.until;

import com.zhihu.matisse.filter.Filter;

/**
 * Matisse filter for GIFs: at least minWidth by minHeight pixels and at most maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    /**
     * maxSizeInBytes is in bytes, so a 5 MB limit is passed as 5 * 1024 * 1024.
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}
