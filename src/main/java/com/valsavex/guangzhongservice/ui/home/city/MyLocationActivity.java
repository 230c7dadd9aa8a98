/*
 * Lets the user pick a location and returns it to the caller with result code 108 under the extra
 * "location". The choice is either the current city from a one-shot AMap fix or an entry from a
 * grouped list loaded from the grouping.json asset. initData starts the fix and fills
 * locationData, the shared list that the adapter shows as letter headers, each followed by its
 * entries. The side letter bar scrolls to a header, and the search button rebuilds locationData
 * from the asset and then narrows it to names containing the typed text.
 */
package com.valsavex.guangzhongservice.ui.home.city;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyLocationActivity extends BaseActivity {

    private AMapLocationClient mLocationClient;
    private List<LocationSection> locationData;
    private MyLocationAdapter adapter;
    private LinearLayoutManager myManager;
    @BindView(R.id.my_location_rv)
    RecyclerView myLocationRv;
    @BindView(R.id.my_location_tv)
    TextView myLocationTv;
    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @BindView(R.id.edit_search)
    EditText editSearch;
    /**
     * Last city reported by a successful fix; it stays empty until one arrives, and a tap on the
     * current-location text returns it as the name.
     */
    private String city="";


    /**
     * Only a successful fix updates city and the shown text, and it stores latitude and longitude
     * as strings in CommonSP, where the current-location tap reads them back.
     */
    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Log.e("lll", aMapLocation.getCity());
                    Log.e("lll", "纬度" + aMapLocation.getLatitude() + "经度:" + aMapLocation.getLongitude());
                    city=aMapLocation.getCity();
                    myLocationTv.setText(aMapLocation.getCity());
                    CommonSP.getInstance().saveLatitude(String.valueOf(aMapLocation.getLatitude()));
                    CommonSP.getInstance().saveLongitude(String.valueOf(aMapLocation.getLongitude()));
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_location;
    }

    @Override
    protected void initView() {
        // The AMap privacy consent flags are set here so they are in place before initGps
        // constructs an AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        myManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myLocationRv.setLayoutManager(myManager);
        locationData = new ArrayList<>();
        // The adapter holds locationData itself, so later code changes that list in place and then
        // calls notifyDataSetChanged instead of replacing it.
        adapter = new MyLocationAdapter(R.layout.item_my_location_content, R.layout.item_my_location_head, locationData);
        myLocationRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored; a content row's ListBean is sent back as the result and
                // the activity closes.
                if (!locationData.get(position).isHeader){
                    Intent intent=new Intent();
                    intent.putExtra("location",locationData.get(position).t);
                    setResult(108,intent);
                    finish();
                }

            }
        });
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Scans every row for a header whose text equals the touched letter; if several
                // match, the last scroll request wins.
                for (int i = 0; i < locationData.size(); i++) {
                    if (locationData.get(i).isHeader&&locationData.get(i).header.equals(letter)){
                        MoveToPosition(myManager,i);
                    }
                }

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        initGps();
        initJsonData();
    }

    @Override
    protected void netSuccess(Object data) {

    }

    @Override
    protected void netFailed(Object code) {

    }

    @OnClick({R.id.my_location_tv,R.id.my_location_change,R.id.search_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.my_location_tv:
                // Builds the result from the stored coordinates and city, so before any successful
                // fix the name is empty and the coordinates are whatever CommonSP held earlier.
                MyLocationBean.ListBean  bean=new MyLocationBean.ListBean();
                bean.setLatitude(CommonSP.getInstance().getLatitude());
                bean.setLongitude(CommonSP.getInstance().getLongitude());
                bean.setName(city);
                Intent intent=new Intent();
                intent.putExtra("location",bean);
                setResult(108,intent);
                finish();
                break;
            case R.id.my_location_change:
                initGps();
                break;
            case R.id.search_btn:
                // The full list is reloaded first, so each search filters all entries rather than
                // the previous results, and an empty query leaves the full list shown.
                List<MyLocationBean>searchLists=new ArrayList<>();
                locationData.clear();
                initJsonData();
                if (!TextUtils.isEmpty(editSearch.getText().toString().trim())){
                    // Each row yields one bean: a matching content row gets its own initial and a
                    // one-item list, while headers and misses leave the initial null. Example:
                    // rows header B, Beijing, Baotou with query "Bao" give beans null, null, and B
                    // holding Baotou.
                    for (int i = 0; i < locationData.size(); i++) {
                        MyLocationBean locationBean=new MyLocationBean();
                        List<MyLocationBean.ListBean>lists=new ArrayList<>();
                            if (locationData.get(i).t!=null ) {
                                if (locationData.get(i).t.getName().contains(editSearch.getText().toString().trim())) {
                                    lists.add(locationData.get(i).t);
                                    locationBean.setInitial(locationData.get(i).t.getInitial());
                                    locationBean.setList(lists);
                                }
                            }searchLists.add(locationBean);

                    }
                    // Beans with a null initial are dropped, and every remaining bean adds its own
                    // header, so a letter with two matches shows its header twice.
                    locationData.clear();
                    for (int i = 0; i < searchLists.size(); i++) {
                        if (searchLists.get(i).getInitial()!=null){
                            locationData.add(new LocationSection(true, searchLists.get(i).getInitial()));
                            List<MyLocationBean.ListBean>lists=searchLists.get(i).getList();
                            if (lists!=null){
                                for (int j=0;j<lists.size();j++){
                                    locationData.add(new LocationSection(lists.get(j)));

                                }
                            }

                        }

                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Each call replaces mLocationClient with a new client set for a single fix, reporting to
     * mAMapLocationListener.
     */
    private void initGps() {
        try {
            //初始化客户端
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定位参数设置
        AMapLocationClientOption option = new AMapLocationClientOption();
        //定位一次
        option.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(option);
        // 设置定位监听,可在定位成功后及时获取定位信息
        mLocationClient.setLocationListener(mAMapLocationListener);
        // 启动定位
        mLocationClient.startLocation();
    }
    /**
     * Appends, without clearing, a header for each group's initial followed by that group's
     * entries, so a rebuild must clear locationData first, as the search does.
     */
    private void initJsonData() {

        GetJsonDataUtil jsonUtil = new GetJsonDataUtil();
        String jsonData = jsonUtil.getJson(this, "grouping.json");
        ArrayList<MyLocationBean> bean = parseData(jsonData);
        for (int i = 0; i < bean.size(); i++) {
            locationData.add(new LocationSection(true, bean.get(i).getInitial()));
            List<MyLocationBean.ListBean> lists = bean.get(i).getList();
            for (int j = 0; j < lists.size(); j++) {
                // Entries whose name contains 县 or 区 are left out of the list, and therefore out
                // of search results too.
                if (!(lists.get(j).getName().contains("县") || lists.get(j).getName().contains("区"))) {
                    locationData.add(new LocationSection(lists.get(j)));
                }

            }
        }
        Log.i("TAG", "229=====" + new Gson().toJson(locationData));
        adapter.notifyDataSetChanged();
    }
    /**
     * Expects a JSON array of objects, each mapped to a MyLocationBean by Gson; any error stops
     * the loop and returns the groups parsed so far, so empty or invalid text gives an empty list.
     */
    public ArrayList<MyLocationBean> parseData(String result) {//Gson 解析
        ArrayList<MyLocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                MyLocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), MyLocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return detail;
    }
    /**
     * Offset 0 aligns row n with the top edge of the list; the scroll takes effect on the next
     * layout pass.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n,0);
        manager.setStackFromEnd(true);
    }

}
