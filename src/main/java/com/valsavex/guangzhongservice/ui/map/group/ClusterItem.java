package com.valsavex.guangzhongservice.ui.map.group;

import com.amap.api.maps.model.LatLng;

/**
 * A point that ClusterOverlay places on the map.
 */
public interface ClusterItem {

    /**
     * Read again at every regrouping, and the marker uses the value read then.
     */
    LatLng getPosition();
}
