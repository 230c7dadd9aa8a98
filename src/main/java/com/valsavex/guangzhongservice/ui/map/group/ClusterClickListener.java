package com.valsavex.guangzhongservice.ui.map.group;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told which points a tapped cluster marker stands for.
 */
public interface ClusterClickListener {

    /**
     * The list is the cluster's own; a later regrouping builds new lists and leaves this one
     * unchanged.
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
