/*
 * Lets the user pick an address from nearby places on an AMap map and hands the chosen one back to
 * the caller. On create the map is obtained and location permission is asked for; if a city is
 * already shown, the camera jumps to the saved coordinates, otherwise the device location layer is
 * switched on. Every time the camera stops, initAMap recentres there, drawMarkers puts down one
 * marker and query starts an asynchronous place search. onPoiSearched copies the results into
 * mapBean, the list the adapter shows. A typed keyword searches around the saved coordinates, a
 * newly chosen city comes back through onActivityResult, and tapping a row returns it as the
 * result.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.home.adapter.MapAddressAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.home.city.MyLocationActivity;
import com.valsavex.guangzhongservice.ui.home.city.MyLocationBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.until.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class MapAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,
        AMap.OnCameraChangeListener {

    @BindView(R.id.map_search)
    EditText map_search;
    @BindView(R.id.map_location)
    TextView map_location;
    MapAddressAdapter mapAdapter;
    /**
     * Backing list of the adapter: onPoiSearched clears and refills this same list in place, so
     * the adapter built on it in initListener shows the new rows after notifyDataSetChanged.
     */
    List<MapAddressBean> mapBean;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private AMap aMap;
    private CameraPosition cameraBean;
    private Location local;

    /**
     * Request code for the city picker that is opened from the city label.
     */
    public static final int MY_LOCATION_REQUEST_CODE = 107;
    public static final int RE_CODE = 1001;
    /**
     * Zoom level used for every camera move in this class.
     */
    public static final float ZOOMTO = 16f;

    @BindView(R.id.map)
    MapView mMapView;

    @Override
    protected void initView() {
        // Marks the map SDK's privacy notice as shown and agreed to, before the map or the search
        // is used.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        // The POI search SDK keeps its own consent; without it PoiSearch cannot be built.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        map_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled; returning true consumes it, and any
                // other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) map_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Keyword searches are centred on the saved coordinates, which are stored as
                    // strings, not on the current camera position.
                    double lat = Double.valueOf(CommonSP.getInstance().getLatitude());
                    double lon = Double.valueOf(CommonSP.getInstance().getLongitude());
                    query(v.getText().toString(),lat,lon);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        map_location.setText(CommonSP.getInstance().getCity());
        map_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search box is emptied before another city is picked; the picked city comes
                // back through onActivityResult.
                map_search.setText("");
                Intent intent = new Intent(MapAddressActivity.this, MyLocationActivity.class);
                startActivityForResult(intent, MY_LOCATION_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void initListener() {
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mapBean = new ArrayList<>();
        mapAdapter = new MapAddressAdapter(R.layout.adapter_map_address, mapBean);
        rvContent.setAdapter(mapAdapter);
        // A tapped row is returned to the caller under the key result with result code 145, and
        // then this screen closes.
        mapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MapAddressBean map = mapBean.get(position);
                Intent intent = new Intent();
                intent.putExtra("result", map);
                MapAddressActivity.this.setResult(145, intent);
                MapAddressActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_address;
    }

    /*
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view has to get the activity's destroy call to free its resources; clearing aMap
        // afterwards removes the markers.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMap != null) {
            aMap.clear();
        }
    }

    /*
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    /*
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap is the one map controller that every other method draws on; it is assigned only
        // here.
        aMap = mMapView.getMap();

        requestPermission();

        // From here on, every finished camera move runs onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
    }

    private void requestPermission() {
        //首先验证定位权限
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                //已选城市则定位到保存的坐标，否则开启定位
                if (!TextUtils.isEmpty(map_location.getText().toString().trim())) {
                    // A non-empty city label means coordinates were saved earlier; they are parsed
                    // from their stored strings.
                    initAMap(Double.valueOf(CommonSP.getInstance().getLatitude()),
                            Double.valueOf(CommonSP.getInstance().getLongitude()), ZOOMTO);
                    Log.e("lll", "onCameraChangeFinish: "+Double.valueOf(CommonSP.getInstance().getLatitude())+","+Double.valueOf(CommonSP.getInstance().getLongitude()));
                }else{
                    location();
                }

            }

            @Override
            public void fail() {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    private void location() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A one-time fix that centres the map on the device once.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // Fully transparent fill and stroke hide the accuracy circle, while the location dot
        // itself stays visible.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位的精度圈
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));//zoom(缩放)参数值：地图可视范围由大到小，地图精度由低到高
        aMap.setMyLocationEnabled(true);
    }

    /*
    * 初始化地图
    * */
    private void initAMap(double latitude, double longitude, float zoom) {
        // Camera at the given point and zoom, with tilt 0 and bearing 30 degrees, applied without
        // animation; the same point then gets the marker and the search.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), zoom, 0, 30));
        aMap.moveCamera(update);
        drawMarkers(latitude, longitude);
    }


    /**
     * 在地图上添加marker
     */
    public void drawMarkers(double latitude, double longitude) {
        // clear(true) removes earlier markers while keeping the my-location layer, so only one
        // marker is on the map at a time.
        aMap.clear(true);
        MarkerOptions options = new MarkerOptions().position(new LatLng(latitude,
                longitude)).draggable(true);
        aMap.addMarker(options).showInfoWindow();
        // An empty keyword lists places of the given types around the point, so the list follows
        // the marker.
        query("",latitude,longitude);
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //这里执行定位移动相关的操作
        initAMap(cameraPosition.target.latitude, cameraPosition.target.longitude, ZOOMTO);
        Log.e("lll", "onCameraChangeFinish: "+cameraPosition.target.latitude+","+cameraPosition.target.longitude);
    }


    private void query(String keyWord,double latitude, double longitude) {
        // Results are limited to the listed categories and to the city shown in the label.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|交通|火车站|汽车站|高铁|小区|住宅|学校", map_location.getText().toString().trim());
        // Only the first page of at most 20 places is requested; no further pages are loaded.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = null;

        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The search area is a circle of 50000 metres around the point, so a point at 23.1, 113.3
        // lists places within 50 km of it.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 50000)); //设置周边搜索的中心点以及区域
        poiSearch.setOnPoiSearchListener(this);

        // The search runs asynchronously; its results arrive in onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Old rows are dropped first, so each search replaces the list rather than adding to it.
        mapBean.clear();
        // A failed search (no network, say) hands over an error code and no result: nothing is listed.
        List<PoiItem> pois = i == AMapException.CODE_AMAP_SUCCESS && poiResult != null ? poiResult.getPois() : new ArrayList<>();
        for(PoiItem item : pois) {
            MapAddressBean map = new MapAddressBean();
            map.mapName = item.getTitle();
            map.mapAddress = item.getSnippet();
            map.provinceName = item.getProvinceName();
            map.cityName = item.getCityName();
            map.adName = item.getAdName();
            map.postcode = item.getPostcode();
            // The coordinates are copied so that the chosen row carries a position back to the
            // caller.
            LatLonPoint latLonPoint = item.getLatLonPoint();
            map.latitude = latLonPoint.getLatitude();
            map.longitude = latLonPoint.getLongitude();
            mapBean.add(map);
        }
        mapAdapter.notifyDataSetChanged();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
        // Recentres the map and the marker on the single place found, which also starts a new
        // nearby search.
        initAMap(latLonPoint.getLatitude(), latLonPoint.getLongitude(), ZOOMTO);
        Log.e("lll", "onCameraChangeFinish: "+latLonPoint.getLatitude()+","+latLonPoint.getLongitude());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that comes back with result code 108 is taken as a picked city; the request
        // code is not compared.
        if (108 == resultCode) {
            MyLocationBean.ListBean city = (MyLocationBean.ListBean) data.getSerializableExtra("location");
            map_location.setText(city.getName());
            // The name is saved as both city and area, and the coordinates stay in string form so
            // that the keyword search and the next start can parse them.
            CommonSP.getInstance().saveCity(city.getName());
            CommonSP.getInstance().saveArea(city.getName());
            CommonSP.getInstance().saveLatitude(city.getLatitude());
            CommonSP.getInstance().saveLongitude(city.getLongitude());

            double latitude = Double.valueOf(city.getLatitude());
            double longitude = Double.valueOf(city.getLongitude());
            // Recentring draws the marker and lists places around the new city.
            initAMap(latitude, longitude, ZOOMTO);
        }
    }
}
