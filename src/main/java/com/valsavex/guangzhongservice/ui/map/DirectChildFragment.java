/*
 * Shows nearby providers from the "direct/nearby" request in two forms: clustered markers on an
 * AMap map and rows in a vertical list. Each finished camera move calls drawMarkersLater, which
 * stores the new centre and restarts a one-second handler delay. When the delay runs out,
 * drawMarkers clears the map and posts lat, lng and the public type field. netSuccess then turns
 * the one DirectNearbyBean list into RegionItems for a new ClusterOverlay and into list rows. This
 * fragment also supplies the cluster icons and handles cluster clicks, SetSwitchType chooses which
 * view is visible, and the fragment's lifecycle callbacks are passed on to the MapView.
 */
package com.valsavex.guangzhongservice.ui.map;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.network.LogUtil;
import com.valsavex.guangzhongservice.ui.MyApp;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.adapter.FeatureTypeAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.FeatureTypeBean;
import com.valsavex.guangzhongservice.ui.map.bean.DirectNearbyBean;
import com.valsavex.guangzhongservice.ui.map.group.ClusterClickListener;
import com.valsavex.guangzhongservice.ui.map.group.ClusterItem;
import com.valsavex.guangzhongservice.ui.map.group.ClusterOverlay;
import com.valsavex.guangzhongservice.ui.map.group.ClusterRender;
import com.valsavex.guangzhongservice.ui.map.group.MapUserDialog;
import com.valsavex.guangzhongservice.ui.map.group.RegionItem;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ZhiYueJiShiActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.UserShopThreeAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserShopThreeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectChildFragment extends BaseFragment implements ClusterRender, ClusterClickListener
{

    @BindView(R.id.direct_map)
    MapView mMapView;
    @BindView(R.id.direct_feature_recy)
    RecyclerView recyFeature;
    private ClusterOverlay mClusterOverlay;
    private AMap aMap;
    private Location local;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zoom level used for the first drawMarkersLater call and by location().
     */
    public static final float ZOOMTO = 16;// 自己定义缩放级别
    /**
     * Converted with dp2px before it reaches ClusterOverlay, so at density 2.0 the overlay gets
     * 200 px.
     */
    private int clusterRadius = 100;// 聚合半径（dp）
    /**
     * Keys 1 to 4 are the size buckets chosen in getDrawAble, so each icon is built at most once
     * per fragment.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();// 聚合点图标缓存
    /**
     * Holds only the latest response, because netSuccess clears it before adding.
     */
    private List<DirectNearbyBean.DataBean> nearBean = new ArrayList<>();
    private int page = 1;
    UserShopThreeAdapter adapter;
    /**
     * Backs the list adapter, and the item click listener reads it by position, so it must change
     * only together with adapter notifications.
     */
    List<UserShopThreeBean.DataBean> beanList;
    FeatureTypeAdapter typeAdapter;
    List<FeatureTypeBean> typeBeanList;
    /**
     * Sent as label_id in every drawMarkers request.
     */
    public int type = 0;
    public int switchType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct_child;
    }

    @Override
    protected void initView() {
        // The label strip scrolls horizontally.
        recyFeature.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        typeBeanList = new ArrayList<>();
        typeAdapter = new FeatureTypeAdapter(R.layout.adapter_direct_feature, typeBeanList, new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {

            }
        });
        // The empty view is attached to the RecyclerView's parent so it can show in place of the
        // list.
        typeAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyFeature.getParent());
        recyFeature.setAdapter(typeAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new UserShopThreeAdapter(R.layout.adapter_user_shop_three, beanList);
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        // Opens ZhiYueJiShiActivity with the "id" of the beanList entry at the tapped position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("?" + beanList.get(position).id);
                startActivity(new Intent(context, ZhiYueJiShiActivity.class)
                        .putExtra("id", beanList.get(position).id)
                );
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        // Adds ten labels whose titles end in the index 0 to 9.
        for (int i = 0; i < 10; i++) {
            FeatureTypeBean bean = new FeatureTypeBean();
            bean.title = "好评多" + i;
            typeBeanList.add(bean);
        }
    }

    // 切换展示样式
    public void SetSwitchType(int switchType) {

        // 1 shows only the list, and 0 shows only the map. Any other value leaves visibility as it
        // was, and the label strip is hidden in both modes.
        if (switchType == 1) {
            mMapView.setVisibility(View.GONE);
            recyFeature.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else if (switchType == 0) {
            mMapView.setVisibility(View.VISIBLE);
            recyFeature.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void netSuccess(Object object) {
        // Only a DirectNearbyBean with status 1 is handled, so any other status leaves the lists,
        // the map and the refresh indicators untouched.
        if (object instanceof DirectNearbyBean) {
            DirectNearbyBean bean = (DirectNearbyBean) object;
            if (bean.status == 1) {
                // Both calls are made so that whichever indicator the refresh layout started is
                // stopped.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing both lists first makes each response replace the previous data instead
                // of appending to it.
                nearBean.clear();
                beanList.clear();
                nearBean.addAll(bean.data);
                List<ClusterItem> list = new ArrayList<>();
                // With an empty response no overlay is built, and the notify below then shows the
                // list's empty view. The map was already cleared by drawMarkers.
                if (nearBean.size() > 0) {
                    for (int i = 0; i < nearBean.size(); i++) {
                        LatLng latLng = new LatLng(
                                nearBean.get(i).lat,
                                nearBean.get(i).lng,
                                false
                        );
                        // Entry i becomes both a RegionItem for the overlay and row i of the list,
                        // so a marker and its row always describe the same provider.
                        RegionItem regionItem = new RegionItem(latLng, "test" + i, nearBean.get(i).headPortrait);
                        regionItem.commentCount = nearBean.get(i).commentCount;
                        regionItem.true_name = nearBean.get(i).true_name;
                        regionItem.headPortrait = nearBean.get(i).headPortrait;
                        regionItem.remarks = nearBean.get(i).remarks;
                        regionItem.sex = nearBean.get(i).sex;
                        regionItem.getOrderNum = nearBean.get(i).getOrderNum;
                        regionItem.evaluate = nearBean.get(i).evaluate;
                        // distance arrives as a string, and a value that is not a number throws
                        // NumberFormatException, which ends this call before the overlay or list
                        // is updated.
                        regionItem.distance = Double.parseDouble(nearBean.get(i).distance);
                        regionItem.star = nearBean.get(i).star;
                        regionItem.id = nearBean.get(i).id;
                        list.add(regionItem);
                        UserShopThreeBean.DataBean dataBean = new UserShopThreeBean.DataBean();
                        // city is a fixed value, and evaluate is wrapped into text, so an evaluate
                        // of 12 becomes "评论12条".
                        dataBean.city = "郑州";
                        dataBean.evaluate = "评论" + nearBean.get(i).evaluate + "条";
                        dataBean.sex = nearBean.get(i).sex;
                        dataBean.true_name = nearBean.get(i).true_name;
                        dataBean.id = nearBean.get(i).id;
                        dataBean.self_brief = nearBean.get(i).remarks;
                        // The star value fills evaluate_count.
                        dataBean.evaluate_count = nearBean.get(i).star;
                        dataBean.head_portrait = nearBean.get(i).headPortrait;
                        beanList.add(dataBean);
                    }


                    // 将所有点聚合显示
                    mClusterOverlay = new ClusterOverlay(aMap, list,
                            dp2px(clusterRadius),
                            MyApp.getContext());
                    // Each successful response gets a new overlay, with this fragment as icon
                    // renderer and click handler. Markers from the previous overlay were already
                    // removed by aMap.clear in drawMarkers.
                    mClusterOverlay.setClusterRenderer(this);
                    mClusterOverlay.setOnClusterClickListener(this);
                }
                // One notify after the loop refreshes the list, and this also runs when the
                // response is empty.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void netFailed(Object failed) {

    }

    /**
     * 设置自定义定位蓝点
     */
    private void location() {
        // The style has to be set before setMyLocationEnabled turns on the location layer with it.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 定位一次，并将视角移到定位点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 连续定位的时间间隔
        myLocationStyle.interval(2 * 1000);
        // 显示定位蓝点
        myLocationStyle.showMyLocation(true);
        // 精度圆形的边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 精度圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        // 缩放到默认级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOMTO));
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 根据地图缩放状态变化展示聚合点
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView.onCreate must run before getMap and before the resume, pause and destroy calls
        // that this fragment passes on later.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // 定位自己到当前地图中心
        // Schedules the first nearby request for one second after the view is created.
        drawMarkersLater(Double.valueOf(CommonSP.getInstance().getLatitude()), Double.valueOf(CommonSP.getInstance().getLongitude()), ZOOMTO);
        // Centres the camera on the saved location, keeping the current zoom, with no tilt and a
        // bearing of 30 degrees.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(Double.valueOf(CommonSP.getInstance().getLatitude()),
                        Double.valueOf(CommonSP.getInstance().getLongitude())),
                aMap.getCameraPosition().zoom, 0, 30));
        aMap.moveCamera(cameraUpdate);
        //地图移动 结束时回调
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished pan or zoom restarts the delay, so a quick series of moves
                // produces one request for the final centre.
                drawMarkersLater(cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom);

            }
        });

        //可控制定位点击按钮
        uiSettings.setMyLocationButtonEnabled(true);
    }

    /**
     * Replaces any pending message 0, so moves at 0 s and 0.5 s give a single request at 1.5 s
     * with the second centre. The zoom argument is not stored.
     */
    public void drawMarkersLater(double mLat, double mLng, float mZoom) {
        this.mLat = mLat;
        this.mLng = mLng;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Written by drawMarkersLater and read by the handler when the delay ends.
     */
    private double mLat;
    private double mLng;
    /**
     * Built without a Looper argument, so messages run on the thread that created the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Uses the coordinates stored by the most recent drawMarkersLater call.
            if (msg.what == 0) {
                // Draws with the last coordinates stored by drawMarkersLater, not the ones current when
                // the message was posted.
                drawMarkers(mLat, mLng);
            }
        }
    };

    /**
     * Clears the map first, so old markers disappear while the new request is in flight.
     */
    public void drawMarkers(double mLat, double mLng) {
        aMap.clear(true);
        HashMap<String, String> map = new HashMap<>();
        // The request uses the mLat/mLng passed in, so panning the map asks for the new area.
        map.put("lat", "" + mLat);
        map.put("lng", "" + mLng);
        // label_id comes from the public type field, so set type before a camera move or drawMarkersLater
        // call for it to take effect.
        map.put("label_id", "" + type);
        Log.i("TAG", "355===" + map);
        // The reply is parsed as DirectNearbyBean, which is the type netSuccess checks for.
        iPrenserterImp.postFormBody(map, "direct/nearby", DirectNearbyBean.class);
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // Only the first item of the tapped cluster is shown, so a cluster of five opens one
        // dialog. The cast works because netSuccess puts only RegionItems into the overlay.
        RegionItem regionItem = (RegionItem) clusterItems.get(0);
        // 点击合并Marker响应
        new MapUserDialog(context, regionItem).showDialog();

    }

    @Override
    public Drawable getDrawAble(int clusterNum) {
        // 80 dp at density 3.0 is 240 px, which gives a 480 by 480 bitmap.
        int radius = dp2px(80);
        if (clusterNum == 1) {
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (null == bitmapDrawable) {
                bitmapDrawable = getResources().getDrawable(
                        R.drawable.img_location_009);
                mBackDrawAbles.put(1, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if (clusterNum < 5) {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (null == bitmapDrawable) {
                bitmapDrawable = new BitmapDrawable(null,
                        drawCircle(radius, Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }

            return bitmapDrawable;
        } else if (clusterNum < 10) {
            Drawable bitmapDrawable = mBackDrawAbles.get(3);
            if (null == bitmapDrawable) {
                bitmapDrawable = new BitmapDrawable(null,
                        drawCircle(radius, Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(4);
            if (null == bitmapDrawable) {
                bitmapDrawable = new BitmapDrawable(null,
                        drawCircle(radius, Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }
            return bitmapDrawable;
        }
    }

    /**
     * 绘制一个圆形背景
     *
     * @param radius 半径
     * @param color  背景颜色
     * @return 圆形位图
     */
    private Bitmap drawCircle(int radius, int color) {
        // The bitmap side is twice the radius. A radius of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rect = new RectF(0, 0, 2 * radius, 2 * radius);
        paint.setColor(color);
        // A 360-degree sweep with useCenter true fills the whole circle inside the square.
        canvas.drawArc(rect, 0, 360, true, paint);// 绘制扇形
        return bitmap;
    }


    /**
     * The cast truncates, so 80 dp at density 1.33 gives 106.4, which becomes 106 px.
     */
    private int dp2px(float dpValue) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, metrics);
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before the views were bound or before
        // getMap ran.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (aMap != null) {
            aMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing resume and pause to the MapView keeps its rendering in step with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
