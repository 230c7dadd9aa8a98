// Stand-in for Matisse's com.zhihu.matisse.internal.entity.CaptureStrategy (no registry serves
// Matisse): where a photo taken from the picker would be written (public storage or not, and the
// FileProvider authority). The system picker that the stand-in opens offers no camera, so it is
// only carried.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
