/*
 * Shows a paged, pull-to-refresh list of friend records using FriendRecordAdapter and fills it
 * with sample rows. initView sets up the RecyclerView, the backing list and the adapter. initData
 * adds ten sample beans to that list. initListener connects pull-to-refresh and load-more to
 * loadData and tracks the page number in the shared page field.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.mine.adapter.FriendRecordAdapter;
import com.valsavex.guangzhongservice.ui.mine.bean.FriendRecordBean;

import java.util.ArrayList;
import java.util.List;

public class MineFriendRecordActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView and shared with the adapter, so rows added here appear in the list;
     * initData needs it to exist already.
     */
    List<FriendRecordBean> beanList;
    FriendRecordAdapter adapter;
    /**
     * Next page number: it is reset to 1 on refresh and pre-incremented on load-more, so the first
     * load-more asks for page 2.
     */
    private int page=1;
    @Override
    protected void initData() {
        for (int i = 0; i <10; i++) {
            // The loop index is appended to the name and date text without zero padding, so index
            // 3 ends the date string with "-3".
            FriendRecordBean bean =new FriendRecordBean("用户名"+i,"2020-09-"+i,"注册成功(未下单)", R.drawable.img_direct_heart);
            beanList.add(bean);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        beanList=new ArrayList<>();
        adapter = new FriendRecordAdapter(R.layout.adapter_mine_friend_record,beanList);
        // The placeholder layout is inflated against the RecyclerView's parent and shown by the
        // adapter while the list has no items.
        adapter.setEmptyView(R.layout.default_page_no_body,(ViewGroup)recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The lambda parameter shadows the field of the same name; loadData receives the layout
        // that raised the event. Refresh passes mode 1 and load-more passes mode 2.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            loadData(1,refreshLayout,1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(++page,refreshLayout,2));
    }

    private void loadData(int page, RefreshLayout refreshLayout, int i) {
        
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_friend_record;
    }

    @Override
    protected void netSuccess(Object object) {
        
    }

    @Override
    protected void netFailed(Object object) {
        
    }
}
