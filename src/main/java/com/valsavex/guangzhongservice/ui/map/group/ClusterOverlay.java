package com.valsavex.guangzhongservice.ui.map.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws points on an AMap map as markers, merging the points that lie closer together than
 * clusterSize screen pixels at the current zoom into one marker that shows their count. The
 * grouping is made again whenever the camera stops moving. A tap on a marker hands its points to
 * the ClusterClickListener.
 * <p>
 * Like the AMap clustering demo it comes from, the overlay takes over the map's camera-change and
 * marker-click listeners.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    private final AMap mAMap;
    private final Context mContext;
    private final List<ClusterItem> mClusterItems;
    private final List<Cluster> mClusters = new ArrayList<>();
    private final int mClusterSize;
    private ClusterClickListener mClusterClickListener;
    private ClusterRender mClusterRender;

    /**
     * @param clusterSize points closer than this many pixels on screen share a marker
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        // A null list becomes empty. Otherwise the caller's list is kept and read at each
        // regrouping, so later changes show after the camera next stops.
        mClusterItems = clusterItems == null ? new ArrayList<>() : clusterItems;
        mClusterSize = clusterSize;
        // Both calls replace any listener already on the map, and setting another later cuts off
        // regrouping or taps.
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        // The first markers appear at once, using the default icon until a renderer is set.
        assignClusters();
    }

    /**
     * Sets the marker backgrounds; the markers on the map take them at once.
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        for (Cluster cluster : mClusters) {
            if (cluster.marker != null) {
                // Only icons change here; the grouping stays until the camera next stops.
                cluster.marker.setIcon(getBitmapDes(cluster.items.size()));
            }
        }
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if (mClusterClickListener != null && object instanceof Cluster) {
            mClusterClickListener.onClick(marker, ((Cluster) object).items);
        }
        // Returning true consumes every marker tap, even with no listener set, so the map does not
        // apply its own tap behaviour.
        return true;
    }

    /**
     * Groups the points for the current zoom and redraws the markers: each point joins the first
     * group whose centre (its first point) lies within the cluster distance, or starts a new one.
     */
    private void assignClusters() {
        // Old markers are removed before the list is cleared; otherwise they would stay on the map
        // with nothing left to remove them.
        for (Cluster cluster : mClusters) {
            if (cluster.marker != null) {
                cluster.marker.remove();
            }
        }
        mClusters.clear();
        // Metres per pixel at this zoom times pixels gives metres. For example, 2.5 m/px × 100 px
        // = 250 m.
        double clusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        for (ClusterItem item : mClusterItems) {
            LatLng latLng = item.getPosition();
            // The grouping is greedy and follows list order. A point near two centres joins the
            // earlier one, and centres never move, so two members can be up to twice the distance
            // apart. The cost is points × clusters.
            Cluster cluster = getCluster(latLng, clusterDistance);
            if (cluster == null) {
                cluster = new Cluster(latLng);
                mClusters.add(cluster);
            }
            cluster.items.add(item);
        }
        for (Cluster cluster : mClusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(getBitmapDes(cluster.items.size()))
                    .position(cluster.center);
            Marker marker = mAMap.addMarker(options);
            // If addMarker returns null, the cluster is kept without a marker, and the null checks
            // elsewhere cover that case.
            if (marker != null) {
                marker.setObject(cluster);
            }
            cluster.marker = marker;
        }
    }

    private Cluster getCluster(LatLng latLng, double clusterDistance) {
        for (Cluster cluster : mClusters) {
            if (AMapUtils.calculateLineDistance(latLng, cluster.center) < clusterDistance) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * The renderer's background for num points with num written on it when it is more than one;
     * the map's default marker while no renderer is set.
     */
    private BitmapDescriptor getBitmapDes(int num) {
        // A null drawable, or no renderer at all, gives the map's default marker.
        Drawable drawable = mClusterRender == null ? null : mClusterRender.getDrawAble(num);
        if (drawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        // A drawable with no intrinsic size is drawn 40dp square; at density 3 that is 120 px.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (40 * density);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (40 * density);
        // Each call draws a fresh bitmap for its count.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        if (num > 1) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Paint.Align.CENTER);
            // The count text is a third of the shorter side, e.g. 40 px on a 120 px square.
            paint.setTextSize(Math.min(width, height) / 3f);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent centres the digits
            // vertically on the bitmap.
            canvas.drawText(String.valueOf(num), width / 2f, height / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Points that share one marker; the centre is the first point's position.
     */
    static class Cluster {
        final LatLng center;
        final List<ClusterItem> items = new ArrayList<>();
        Marker marker;

        Cluster(LatLng center) {
            this.center = center;
        }
    }
}
