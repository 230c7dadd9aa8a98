/*
 * Shows a bottom sheet of vouchers, reusing the order screen's VoucherAdapter over its effective
 * entries, with an empty view and a close button. initDialog has to have assigned quanRecy and
 * quanCancle before the constructor calls initData. Unlike CuXiaoDialog, no notifyDataSetChanged
 * follows, because the list is given to the adapter before it is attached.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.dialog;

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
import com.valsavex.guangzhongservice.ui.order.adapter.VoucherAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;

import java.util.List;

public class LingQuanDialog extends BaseDialog{

    ImageView quanCancle;
    RecyclerView quanRecy;
    VoucherAdapter adapter;

    public LingQuanDialog(Context context, List<VoucherBean.DataBean.EffectiveBean> quanData) {
       super(context);
        initData(quanData);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_lingquan,null);
        quanCancle = view.findViewById(R.id.quan_cancle);
        quanRecy = view.findViewById(R.id.quan_recy);
        return initMatchDialog(view,context,Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    /**
     * 加载数据
     * */
    private void initData(List<VoucherBean.DataBean.EffectiveBean> quanData) {
        quanRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new VoucherAdapter(R.layout.adapter_voucher,quanData);
        // The empty layout goes into the RecyclerView's parent, which therefore has to be a
        // ViewGroup.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) quanRecy.getParent());
        quanRecy.setAdapter(adapter);
        //关闭按钮
        quanCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }
}
