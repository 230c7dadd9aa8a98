// Stand-in for Matisse's com.zhihu.matisse.filter.Filter (no registry serves Matisse).
// The app only subclasses it (until.GifSizeFilter) and reads the size unit K. The stand-in hands
// picking to the system picker, which shows every image, so no filter is applied to the result.
package com.zhihu.matisse.filter;

public abstract class Filter {
    /** One kilo in bytes: the app writes sizes as 5 * K * K. */
    public static final int K = 1024;
}
