/*
 * Receives the technician's name, store and coordinates as Intent extras built by open, shows the
 * name in the title and centres an AMap map on the point with one marker. The MapView is handed
 * the activity's create, resume, pause and destroy calls, which the map needs in order to start,
 * run and release its rendering.
 */
package com.valsavex.guangzhongservice.ui.xiangqing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.bean.TechnicianBean;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;

/**
 * Shows where a technician is: one marker, titled with the technician's name and store, on an
 * AMap map centred on the technician.
 */
public class ZhiYueJiShiMapActivity extends BaseActivity {

    /**
     * Zoom level used when centring the camera on the technician.
     */
    public static final float ZOOMTO = 16f;

    TextView mapBack;
    TextView mapTitle;
    MapView mMapView;
    private AMap aMap;

    /**
     * Only the name, store name and coordinates travel in the Intent.
     */
    public static void open(Context context, TechnicianBean bean) {
        Intent intent = new Intent(context, ZhiYueJiShiMapActivity.class);
        intent.putExtra("name", bean.getTrue_name());
        intent.putExtra("s_name", bean.getS_name());
        // onCreate reads these with getDoubleExtra, so they are found only if stored as doubles;
        // otherwise the default of 0 is used.
        intent.putExtra("lat", bean.getLat());
        intent.putExtra("lng", bean.getLng());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Privacy consent must reach the map SDK before the layout creates the map view.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        // mMapView is assigned only in initView, so the lines below rely on super.onCreate having
        // run it.
        super.onCreate(savedInstanceState);
        // Passes the saved state on so the map view can restore itself.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        // A missing coordinate defaults to 0, so the camera and marker then go to 0,0.
        LatLng latLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOMTO));
        aMap.addMarker(new MarkerOptions().position(latLng)
                .title(getIntent().getStringExtra("name"))
                .snippet(getIntent().getStringExtra("s_name")));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhi_yue_ji_shi_map;
    }

    @Override
    protected void initView() {
        mapBack = findViewById(R.id.jishi_map_back);
        mapTitle = findViewById(R.id.jishi_map_title);
        mMapView = findViewById(R.id.jishi_map);
        // The title shows the same name that onCreate gives the marker.
        mapTitle.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Back just finishes the activity; onDestroy then releases the map view.
        mapBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after super.onDestroy, last among the lifecycle calls it
        // receives.
        mMapView.onDestroy();
    }

    @Override
    protected void netSuccess(Object bean) {

    }

    @Override
    protected void netFailed(Object error) {

    }
}
