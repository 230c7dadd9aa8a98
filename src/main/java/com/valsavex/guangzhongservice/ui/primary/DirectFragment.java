/*
 * Shows a location screen that either lists labels from the server as tabbed pages or, when there
 * are none, shows an AMap map with one marker. initData shows the stored area name and requests
 * labels for the stored latitude and longitude. netSuccess turns a successful reply into one
 * DirectChildFragment per label, held in fragments and served by OGoodsListAdapter, with titles
 * kept at matching indexes. The list and map buttons, and the stored click source read whenever
 * the fragment is shown again, style the two buttons and push a switch type into every page.
 * Picking a place in MapAddressActivity saves it to CommonSP, recentres the map and reloads labels
 * after clearFragmentCache empties the old pages.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.home.activity.MapAddressActivity;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.map.DirectChildFragment;
import com.valsavex.guangzhongservice.ui.map.bean.DirectLabelsBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.until.IndexViewPager;
import com.valsavex.guangzhongservice.until.PermissionUtil;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectFragment extends BaseFragment {

    @BindView(R.id.direct_city)
    TextView direct_city;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.direct_list_btn)
    TextView listBtn;
    @BindView(R.id.direct_map_btn)
    TextView map_btn;

    /**
     * Obtained in onViewCreated, so zoomToDefault, initAMap and drawMarkers must not run before
     * that point.
     */
    private AMap aMap;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    IndexViewPager vpContent;
    /**
     * Stays null until the first successful, non-empty label reply, and clearFragmentCache treats
     * null as having nothing to remove.
     */
    private OGoodsListAdapter oGoodsListAdapter;
    /**
     * Holds only the last page built in netSuccess; every page is reached through fragments.
     */
    private DirectChildFragment childFragment;
    private FragmentManager childFragmentManager;
    /**
     * Created in initView; entry i names page i, and getPageTitle reads its name at the same
     * index.
     */
    List<DirectLabelsBean.DataBean> titles;
    /**
     * The pages the adapter serves, read live by getItem and getCount, so this list should change
     * only together with notifyDataSetChanged or a new adapter.
     */
    private List<DirectChildFragment> fragments =new ArrayList<>();
    /**
     * -1 means no page has been selected yet; onPageSelected compares against it to spot a move to
     * a neighbouring page.
     */
    private int lastPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Status bar colouring exists from Lollipop on, and the cast needs the fragment's context
        // to be its host Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }

        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mMapView.getMap();
        UiSettings settings = aMap.getUiSettings();

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each time the user stops moving the map, the single marker moves to the new
                // target; the user's zoom and bearing are kept.
                drawMarkers(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
        settings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示

        // The success callback chooses the starting camera; on fail the map keeps its default
        // camera and no marker is drawn.
        PermissionUtil.requestPermission(new PermissionUtil.OnPermissionCallBack() {
            @Override
            public void success() {
                // The city label is filled from the stored area in initData; while it is blank
                // only the zoom is set, otherwise the camera centres on the stored coordinates,
                // which must parse as decimal strings, and a marker is drawn there.
                if (TextUtils.isEmpty(direct_city.getText().toString().trim())) {
                    zoomToDefault();
                }else {
                    initAMap(Double.valueOf(CommonSP.getInstance().getLatitude()),
                            Double.valueOf(CommonSP.getInstance().getLongitude()),16f);
                }
            }

            @Override
            public void fail() {

            }
        },Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Keeps the current centre, changes only the zoom to 16 and draws no marker.
     */
    private void zoomToDefault(){
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16F));
    }

    /**
     * Moves the camera without animation to the target with the given zoom, no tilt and a bearing
     * of 30 degrees, then puts the marker there; initAMap(23.13, 113.26, 16f) centres on that
     * point at zoom 16.
     */
    private void initAMap(double latitude, double longitude, float zoom) {             //初始化地图
        Log.i("TAG", "149===" + latitude + "---" + longitude);

        CameraPosition mCameraPosition = new CameraPosition(new LatLng(latitude, longitude),
                zoom,
                0,    //倾斜角度
                30f);  //地图方向
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition);
        aMap.moveCamera(cameraUpdate);//改变地图状态
        drawMarkers(latitude,longitude);
    }

    /**
     * Clearing first means at most one marker is on the map; its info window opens at once. Called
     * from initAMap and after each camera move ends.
     */
    public void drawMarkers(double latitude, double longitude) {
        aMap.clear(true);
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude) )
                .draggable(true);
        aMap.addMarker(options).showInfoWindow();
    }


    @Override
    protected void initView() {
        titles = new ArrayList<>();

        // The tabs take their text from the adapter's page titles, so they stay empty until
        // netSuccess sets an adapter.
        tabLayout.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the selected page only when moving to a direct neighbour: from 2 to 3 or
                // 1 reloads it, while the first selection (lastPosition -1) or a jump from 0 to 3
                // only records the position.
                if (lastPosition != -1 &&
                        (position == lastPosition - 1 || lastPosition + 1 == position)) {
                    fragments.get(position).initData();
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }




    @Override
    public void initData() {
        // The area name saved by onActivityResult is what appears here.
        direct_city.setText(CommonSP.getInstance().getArea());
        // Builds a query such as "direct/labels?lat=23.13&lng=113.26" from the stored strings; the
        // reply comes back through netSuccess.
        String params = "?lat="+CommonSP.getInstance().getLatitude()+"&lng="+CommonSP.getInstance().getLongitude();
        iPrenserterImp.startGet("direct/labels"+params, DirectLabelsBean.class);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Work happens only when the fragment becomes visible.
        if(!hidden){
            // "home" gives the same styling as the list button and "main" the same as the map
            // button; any other value leaves buttons and pages unchanged. The same styling also
            // sits in netSuccess and onClick, so the three places need changing together.
            if(CommonSP.getInstance().getClickDirect().equals("home")){
                listBtn.setTextColor(context.getResources().getColor(R.color.white));
                listBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_list_btn_no));
                map_btn.setTextColor(context.getResources().getColor(R.color.color_009E96));
                map_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_map_btn_yes));
                if(fragments.size() >0){
                    for(int i = 0;i<fragments.size();i++){
                        fragments.get(i).SetSwitchType(1);
                    }
                }
            }else if (CommonSP.getInstance().getClickDirect().equals("main")){
                map_btn.setTextColor(context.getResources().getColor(R.color.white));
                map_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_map_bg));
                listBtn.setTextColor(context.getResources().getColor(R.color.color_009E96));
                listBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_list_btn_yes));
                for(int i = 0;i<fragments.size();i++){
                    fragments.get(i).SetSwitchType(0);
                }
            }
            // Old pages are removed before labels are requested again, so the reply builds on an
            // empty list.
            clearFragmentCache();
            initData();
        }

        Log.i("TAG", "256测试DirectFragment的onHiddenChanged======="+hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        //在fragment执行onResume时执行mMapView.onResume() ，实现地图生命周期管理
        mMapView.onResume();
        Log.i("TAG", "268onResum====");
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mMapView.onPause() ，实现地图生命周期管理
        mMapView.onPause();
    }



    @Override
    protected void netSuccess(Object data) {
        // Replies of any other type are ignored.
        if(data instanceof DirectLabelsBean){
            final DirectLabelsBean labelsBean = (DirectLabelsBean)data;
            // Titles are cleared here, and a successful reply drops the pages of an earlier one
            // first, so fragments and titles stay the same length even when two label requests
            // were answered.
            titles.clear();
            // Only status 1 counts as success; any other status shows the server's msg as a toast
            // and builds no pages.
            if(labelsBean.status ==1){
                    clearFragmentCache();
                    if(labelsBean.data.size()>0){
                    titles.addAll(labelsBean.data);
                    for(int i =0;i<titles.size();i++){
                        // Each page gets its label's id as type before it is added, so page i
                        // matches titles entry i.
                        childFragment = new DirectChildFragment();
                        childFragment.type = titles.get(i).id;
                        fragments.add(childFragment);
                    }
                    // With labels present, the tabs and pager take the place of the map.
                    vpContent.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.GONE);

                        childFragmentManager = getChildFragmentManager();
                        // A new adapter is created for every reply, on the child fragment manager,
                        // which is where clearFragmentCache later looks the pages up.
                        oGoodsListAdapter = new OGoodsListAdapter(childFragmentManager);
                    vpContent.setAdapter(oGoodsListAdapter);
                    // A limit equal to the page count keeps every page alive once created; 4
                    // labels give a limit of 4.
                    vpContent.setOffscreenPageLimit(fragments.size());
                    vpContent.setScanScroll(false);
                    Log.i("TAG", "329=============="+CommonSP.getInstance().getClickDirect());
                        // Styling is applied again so freshly built pages receive the switch type
                        // matching the current click source.
                        if(CommonSP.getInstance().getClickDirect().equals("home")){
                            listBtn.setTextColor(context.getResources().getColor(R.color.white));
                            listBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_list_btn_no));
                            map_btn.setTextColor(context.getResources().getColor(R.color.color_009E96));
                            map_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_map_btn_yes));
                            if(fragments.size() >0){
                                for(int i = 0;i<fragments.size();i++){
                                    fragments.get(i).SetSwitchType(1);
                                }
                            }
                        }else if (CommonSP.getInstance().getClickDirect().equals("main")){
                            map_btn.setTextColor(context.getResources().getColor(R.color.white));
                            map_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_map_bg));
                            listBtn.setTextColor(context.getResources().getColor(R.color.color_009E96));
                            listBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_list_btn_yes));
                            for(int i = 0;i<fragments.size();i++){
                                fragments.get(i).SetSwitchType(0);
                            }
                        }



                }else {
                    // An empty label list hides the tabs and shows only the map.
                    vpContent.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    mMapView.setVisibility(View.VISIBLE);
                }
            }else {
                ToastUtils.show(context, labelsBean.msg);
            }

        }

    }

    /**
     * Network failures leave the screen in its previous state.
     */
    @Override
    protected void netFailed(Object error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在fragment执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            // Pairs with mMapView.onCreate in onViewCreated.
            mMapView.onDestroy();
        }
        if(aMap != null){
            aMap.clear();
        }
    }

    @OnClick({R.id.direct_list_btn, R.id.direct_map_btn,R.id.direct_message_btn,R.id.direct_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.direct_city:
                // Request code 144; onActivityResult handles it only together with result code
                // 145.
                startActivityForResult(new Intent(getContext(),MapAddressActivity.class),144);
                break;
            case R.id.direct_list_btn:
                // List button: it turns white on its filled shape, the map button turns teal, and
                // every page gets switch type 1.
                listBtn.setTextColor(context.getResources().getColor(R.color.white));
                listBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_list_btn_no));
                map_btn.setTextColor(context.getResources().getColor(R.color.color_009E96));
                map_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_map_btn_yes));
                if(fragments.size() >0){
                    for(int i = 0;i<fragments.size();i++){
                        fragments.get(i).SetSwitchType(1);
                    }
                }
                break;
            case R.id.direct_map_btn:
                // Map button: the reverse styling, and every page gets switch type 0.
                map_btn.setTextColor(context.getResources().getColor(R.color.white));
                map_btn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_map_bg));
                listBtn.setTextColor(context.getResources().getColor(R.color.color_009E96));
                listBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_direct_list_btn_yes));
                for(int i = 0;i<fragments.size();i++){
                    fragments.get(i).SetSwitchType(0);
                }
                break;
            case R.id.direct_message_btn:
                // Without a login, RuleUntils.isLogin opens the login screen instead of the chat.
                if (!RuleUntils.isLogin(context))
                    return;
                startActivity(new Intent(getContext(), ConversationActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request and result pair is ignored.
        if(requestCode ==144&&resultCode ==145){
            // The picked place arrives as a MapAddressBean under "result"; a null bean leaves
            // everything unchanged.
            MapAddressBean bean = (MapAddressBean) data.getSerializableExtra("result");
            if(bean!= null){
                clearFragmentCache();
                CommonSP.getInstance().saveCity(bean.cityName);
                CommonSP.getInstance().saveArea(bean.mapName);
                Log.i("TAG", "331==="+bean.latitude+"----"+bean.longitude);
                // Coordinates are saved before initData because it builds its query from CommonSP;
                // string concatenation stores 23.13 as "23.13".
                CommonSP.getInstance().saveLongitude(bean.longitude+"");
                CommonSP.getInstance().saveLatitude(bean.latitude+"");
                initAMap(bean.latitude,bean.longitude,16f);
                initData();
                // Set after initData, which already wrote the saved area, so both give the same
                // text.
                direct_city.setText(bean.mapName);
            }
        }
    }


    /**
     * Reads the outer fragments and titles lists directly rather than keeping copies.
     */
    class OGoodsListAdapter extends FragmentPagerAdapter {


        public OGoodsListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {

            // FragmentPagerAdapter calls getItem only when no fragment with that page's tag exists
            // yet, so a page stays attached until clearFragmentCache removes it.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles must hold an entry for every position the pager asks about.
            return titles.get(position).name;
        }
    }

    /**
     * Removes every page fragment the pager has attached and empties the list, so the next label
     * load builds fresh tabs instead of adding to the old ones. It runs before each initData that
     * re-requests labels, and again when a successful label reply arrives.
     */
    private void clearFragmentCache() {
        //标签未加载时适配器尚未创建
        if (oGoodsListAdapter == null) return;
        try {
            // Taken before fragments is cleared, so every attached page's tag is checked.
            int fragmentCount = fragments.size();
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment;
            for (int index = 0; index < fragmentCount; index++) {
                // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and
                // the position, so position 2 is found under "android:switcher:" + id + ":2".
                String tag = "android:switcher:" + vpContent.getId() + ":" + index;
                fragment = fm.findFragmentByTag(tag);
                if (fragment != null) {
                    ft.remove(fragment);
                }
            }
            // Emptied before the commit, so getCount is already 0 when the adapter is notified.
            fragments.clear();
            // The removal runs at once rather than being queued, so the pages are gone before
            // notifyDataSetChanged, and it still runs after the state has been saved.
            ft.commitNowAllowingStateLoss();
            oGoodsListAdapter.notifyDataSetChanged();
        }catch (Exception e){
            // Any exception is printed and swallowed; if it happens before fragments.clear, the
            // old pages stay in the list.
            e.printStackTrace();
        }

    }
}
