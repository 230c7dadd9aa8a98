/*
 * Lists the user's saved addresses and lets the user set a default, edit, delete or pick one. Each
 * load calls personal/my_addr and replaces the whole list. A load runs on each onResume, on
 * pull-to-refresh and load-more, and after each successful set-default or delete, so the list is
 * fresh again after the edit screen closes. Both kinds of reply come back through netSuccess and
 * are told apart by type. When the screen is opened with index "sure_order", tapping an item
 * returns that address to the caller.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineAddressAdapter;
import com.valsavex.guangzhongservice.ui.mine.bean.MineAddressBean;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineAddressActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter and beanList share one list object, so netSuccess changes beanList in place and
     * then notifies the adapter.
     */
    MineAddressAdapter adapter;
    List<MineAddressBean.DataBean> beanList;
    /**
     * Reset to 1 on refresh and raised by one on each load-more.
     */
    private int page = 1;
    /**
     * A new dialog replaces this one on each load; netSuccess and netFailed dismiss the latest
     * one.
     */
    private LoadingDialog dialog;
    private String StringType;
    private MineAddressBean.DataBean ChooseAddressBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false));
        beanList = new ArrayList<>();
        adapter = new MineAddressAdapter(R.layout.adapter_mine_address, beanList);
        // The empty page is placed in the RecyclerView's parent and shows whenever the list has no
        // items.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the list also reloads after the add or edit screen
        // closes.
        loadData(page, refreshLayout, 1);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(1, refreshLayout, 1);
        });
        // ++page raises the field before the call, so the first load-more passes 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(++page, refreshLayout, 2));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rela_choose://切换地址（默认地址）
                        StringType = "mo";
                        // The tapped row's addr_id goes to personal/set_default; a reply with
                        // status 1 reloads the list so the new default shows.
                        ChooseAddressBean = beanList.get(position);
                        HashMap<String, String> hashMapChoose = new HashMap<>();
                        hashMapChoose.put("addrid", "" + ChooseAddressBean.addr_id);
                        iPrenserterImp.postFormBody(hashMapChoose, "personal/set_default", BaseStringBean.class);
                        break;
                    case R.id.address_edit://编辑地址
                        ChooseAddressBean = beanList.get(position);
                        // The whole row is passed under the key "编辑" together with type "编辑",
                        // which MineAddressChangeActivity reads to open in edit mode.
                        startActivity(new Intent(MineAddressActivity.this, MineAddressChangeActivity.class)
                                .putExtra("编辑", ChooseAddressBean)
                                .putExtra("type", "编辑")
                        );
                        break;
                    case R.id.address_delete://删除地址
                        StringType = "del";
                        DialogCallback callback = new DialogCallback() {
                            @Override
                            public void onCallBack(int type, Object... callbackObj) {
                                // The row is read only when the user confirms in the dialog, using
                                // the position captured at tap time.
                                ChooseAddressBean = beanList.get(position);
                                HashMap<String, String> hashMapDel = new HashMap<>();
                                hashMapDel.put("addrid", "" + ChooseAddressBean.addr_id);
                                iPrenserterImp.postFormBody(hashMapDel, "personal/addr_del", BaseStringBean.class);
                            }
                        };
                        new SureOrNoDialog(MineAddressActivity.this, "address", callback).showDialog();
                        break;
                    case R.id.lin_item://条目点击事件
                        // This runs only when the caller passed index "sure_order"; otherwise a
                        // tap on the row does nothing.
                        if (getIntent().getStringExtra("index") != null && getIntent().getStringExtra("index").equals("sure_order")) {
                            Intent intent = new Intent();
                            intent.putExtra("result", beanList.get(position));
                            // The address goes back under "result" with code 147, so the caller
                            // must match that code rather than RESULT_OK.
                            setResult(147, intent);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    private void loadData(int page, RefreshLayout refreshLayout, int value) {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        // Every load sends the same request with no parameters, and netSuccess replaces the list
        // with its reply.
        iPrenserterImp.startRequest(null, "personal/my_addr", MineAddressBean.class);
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof MineAddressBean) {
            dialog.dismiss();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The list is cleared before the status check, so a reply with status other than 1
            // leaves the list empty, and the adapter is told either way.
            beanList.clear();
            MineAddressBean mineAddressBean = (MineAddressBean) object;
            if (mineAddressBean.status == 1) {
                beanList.addAll(mineAddressBean.data);
            }
            adapter.notifyDataSetChanged();
        } else if (object instanceof BaseStringBean) {
            BaseStringBean baseStringBean = (BaseStringBean) object;
            ToastUtils.show(MineAddressActivity.this, baseStringBean.msg);
            // Only a successful set-default or delete reloads the list; the server's message is
            // shown as a toast either way.
            if (baseStringBean.status == 1) {
                loadData(page, refreshLayout, 1);
            }
        }
    }

    @Override
    protected void netFailed(Object error) {
        // The loading dialog is closed and refresh and load-more are ended, as on success.
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
    }

    /**
     * Opens the edit screen with type "新建", which makes it an add-address form.
     */
    @OnClick(R.id.mine_address_set)
    public void onViewClicked() {
        Intent intent = new Intent(MineAddressActivity.this, MineAddressChangeActivity.class)
                .putExtra("type", "新建");
        startActivity(intent);
    }
}
