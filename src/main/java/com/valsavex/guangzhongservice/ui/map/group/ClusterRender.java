package com.valsavex.guangzhongservice.ui.map.group;

import android.graphics.drawable.Drawable;

/**
 * Supplies the marker background of a cluster holding clusterNum points; the count is drawn on it.
 */
public interface ClusterRender {

    /**
     * Return null to get the map's default marker. A drawable with no intrinsic size is drawn 40dp
     * square.
     */
    Drawable getDrawAble(int clusterNum);
}
