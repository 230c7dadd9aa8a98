/*
 * Fills the shop page's home tab from a single store_index request. The store record goes up to
 * the hosting UserShopActivity for its header, and the technician and goods arrays are copied into
 * this fragment's two adapters. The request is sent only when shopId is non-zero, so the activity
 * must set shopId before initData runs. The search button and item clicks pass shopId on, and the
 * two "more" links switch the activity's tab through casts that require UserShopActivity as the
 * host.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.home.activity.SearchActivity;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.ShopJiShiAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.ShopXiangmuAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopJiShiBean;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserShopBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home tab of the shop page. It loads "store/store_index" for the shop id set by the activity,
 * fills the activity's header with the store, and shows the store's technicians and goods; each
 * "查看全部" switches to the matching tab.
 */
public class UserShopOneFragment extends BaseFragment {

    /**
     * These views are looked up by hand in initView from the inflated view, not bound by
     * annotation.
     */
    TextView oneSearch;
    TextView oneJishiMore;
    TextView oneXiangmuMore;
    RecyclerView oneJishiRecy;
    RecyclerView oneXiangmuRecy;

    ShopJiShiAdapter jiShiAdapter;
    List<ShopJiShiBean> jiShiBeans;
    ShopXiangmuAdapter xiangmuAdapter;
    List<HomeLanMuBean.DataBean> xiangmuBeans;
    /**
     * 0 means no shop, and nothing is requested.
     */
    int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_shop_one;
    }

    @Override
    protected void initView() {
        oneSearch = view.findViewById(R.id.one_search);
        oneJishiMore = view.findViewById(R.id.one_jishi_more);
        oneXiangmuMore = view.findViewById(R.id.one_xiangmu_more);
        oneJishiRecy = view.findViewById(R.id.one_jishi_recy);
        oneXiangmuRecy = view.findViewById(R.id.one_xiangmu_recy);

        // Technicians are laid out in a single horizontal row.
        oneJishiRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jiShiBeans = new ArrayList<>();
        jiShiAdapter = new ShopJiShiAdapter(R.layout.adapter_shop_jishi, jiShiBeans);
        oneJishiRecy.setAdapter(jiShiAdapter);

        oneXiangmuRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, this list does not pass its scrolls to a nested-scrolling
        // parent.
        oneXiangmuRecy.setNestedScrollingEnabled(false);
        xiangmuBeans = new ArrayList<>();
        xiangmuAdapter = new ShopXiangmuAdapter(R.layout.adapter_shop_xiangmu, xiangmuBeans);
        oneXiangmuRecy.setAdapter(xiangmuAdapter);
    }

    @Override
    protected void initData() {
        if (shopId != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("store_id", shopId + "");
            // The current user id is sent along with the store id.
            params.put("uid", CommonSP.getInstance().getUserId());
            iPrenserterImp.postFormBody(params, "store/store_index", UserShopBean.class);
        }
    }

    @Override
    protected void initListener() {
        // SearchActivity receives typeStr "2" and shopId as an int extra.
        oneSearch.setOnClickListener(v -> startActivity(new Intent(context, SearchActivity.class)
                .putExtra("typeStr", "2")
                .putExtra("store_id", shopId)));
        // Indexes 2 and 1 are the tab positions handed to UserShopActivity.selected. The cast
        // fails unless the host is UserShopActivity.
        oneJishiMore.setOnClickListener(v -> ((UserShopActivity) context).selected(2));
        oneXiangmuMore.setOnClickListener(v -> ((UserShopActivity) context).selected(1));
        jiShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes jiShiBeans directly, which is valid because the adapter was
                // built over that same list.
                startActivity(new Intent(context, ZhiYueJiShiActivity.class).putExtra("id", jiShiBeans.get(position).id));
            }
        });
        xiangmuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dianpuId is passed as a String here, while the search screen receives shopId as
                // an int.
                startActivity(new Intent(context, ShopDetailActivity.class)
                        .putExtra("goodsId", xiangmuBeans.get(position).goods_id)
                        .putExtra("dianpuId", "" + shopId));
            }
        });
    }

    @Override
    protected void netSuccess(Object model) {
        if (model instanceof UserShopBean) {
            UserShopBean bean = (UserShopBean) model;
            if (bean.status == 1 && bean.data != null) {
                // The header is updated only when a store object is present. The lists below are
                // refreshed either way.
                if (bean.data.store != null) {
                    ((UserShopActivity) context).setUserShopData(bean.data.store);
                }
                // Each list is cleared before it is refilled, so a repeated response replaces the
                // content instead of appending. A null array leaves that list empty.
                jiShiBeans.clear();
                if (bean.data.store_technician != null) {
                    for (UserShopBean.DataBean.StoreTechnicianBean technician : bean.data.store_technician) {
                        // Only id, true_name and head_portrait are copied from each technician.
                        ShopJiShiBean jiShiBean = new ShopJiShiBean();
                        jiShiBean.id = technician.id;
                        jiShiBean.true_name = technician.true_name;
                        jiShiBean.head_portrait = technician.head_portrait;
                        jiShiBeans.add(jiShiBean);
                    }
                }
                jiShiAdapter.notifyDataSetChanged();

                xiangmuBeans.clear();
                if (bean.data.store_goods != null) {
                    for (UserShopBean.DataBean.StoreGoodsBean goods : bean.data.store_goods) {
                        // Each store goods entry becomes a home-list bean tagged
                        // OTHERS_DIANPUXIANGMU, and the remaining fields are copied one by one
                        // below.
                        HomeLanMuBean.DataBean dataBean = new HomeLanMuBean.DataBean(HomeLanMuBean.OTHERS_DIANPUXIANGMU,
                                goods.goods_name, goods.price, goods.picture, null);
                        dataBean.goods_id = goods.goods_id;
                        dataBean.introduction = goods.introduction;
                        dataBean.unit = goods.unit;
                        dataBean.volume = goods.volume;
                        dataBean.is_comment_rate = goods.is_comment_rate;
                        // admin_id comes from this fragment's shopId, not from the response.
                        dataBean.admin_id = shopId;
                        xiangmuBeans.add(dataBean);
                    }
                }
                xiangmuAdapter.notifyDataSetChanged();
            } else {
                // On a status other than 1, the lists and header keep their previous contents and
                // the server message is toasted.
                ToastUtils.show(context, bean.msg);
            }
        }
    }

    @Override
    protected void netFailed(Object msg) {

    }
}
