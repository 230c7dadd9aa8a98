/*
 * Builds a centred dialog holding a coupon list; its adapter and backing list are created once in
 * initDialog and refilled by initView. The constructor calls initView right after super, so the
 * dialog relies on initDialog having run by then, since couponList and adapter exist only after
 * it. A tap on a coupon's claim button closes the dialog before the callback runs.
 */
package com.valsavex.guangzhongservice.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.adapter.VoucherAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's coupon popup: the coupons on offer, each with a claim button. A claim closes the
 * popup and hands the coupon's id to the callback as its index.
 */
public class HomeCouponDialog extends BaseDialog {

    ImageView couponClose;
    RecyclerView couponRecy;
    VoucherAdapter adapter;
    List<VoucherBean.DataBean.EffectiveBean> couponList;
    DialogCallback callback;

    public HomeCouponDialog(Context context, List<VoucherBean.DataBean.EffectiveBean> list, DialogCallback callback) {
        super(context);
        this.callback = callback;
        initView(list);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_home_coupon, null);
        couponClose = view.findViewById(R.id.home_coupon_close);
        couponRecy = view.findViewById(R.id.home_coupon_recy);
        couponRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        couponList = new ArrayList<>();
        // The adapter holds couponList itself, so initView changes that list in place rather than
        // replacing it.
        adapter = new VoucherAdapter(R.layout.adapter_voucher, couponList);
        // With an empty or null list, this layout shows in place of the rows.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) couponRecy.getParent());
        couponRecy.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.voucher_btn) {
                dismissDialog();
                if (callback != null) {
                    // The position indexes couponList, the same list the adapter shows, and the
                    // coupon's c_id, not the position, is passed on.
                    callback.onCallBack(couponList.get(position).c_id);
                }
            }
        });
        couponClose.setOnClickListener(v -> dismissDialog());
        return initMatchDialog(view, context, Gravity.CENTER, android.R.style.Animation_InputMethod);
    }

    /**
     * Shows these coupons in place of the ones shown before.
     */
    public void initView(List<VoucherBean.DataBean.EffectiveBean> list) {
        // Clearing and then adding keeps the adapter's list object; a null list leaves it empty.
        couponList.clear();
        if (list != null) {
            couponList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
