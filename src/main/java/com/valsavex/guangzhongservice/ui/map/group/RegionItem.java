package com.valsavex.guangzhongservice.ui.map.group;

import com.amap.api.maps.model.LatLng;

/**
 * A technician on the direct-booking map, with what his popup (MapUserDialog) shows.
 */
public class RegionItem implements ClusterItem {

    /**
     * The position is fixed at construction, and the overlay reads it at every regrouping.
     */
    private final LatLng mLatLng;
    private final String mTitle;
    public String headPortrait;
    public String true_name;
    public String remarks;
    /** 0 = man, otherwise woman. */
    public int sex;
    public int star;
    /**
     * The technician's id, which MapUserDialog passes as the "id" extra.
     */
    public int id;
    /** Kilometres. */
    public double distance;
    public int evaluate;
    public int commentCount;
    public int getOrderNum;

    /**
     * Only the position, title and picture are set here; the public fields are filled in directly
     * afterwards.
     */
    public RegionItem(LatLng latLng, String title, String headPortrait) {
        mLatLng = latLng;
        mTitle = title;
        this.headPortrait = headPortrait;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }
}
