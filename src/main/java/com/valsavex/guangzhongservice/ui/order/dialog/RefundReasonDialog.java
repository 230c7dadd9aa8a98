/*
 * Bottom-sheet picker for a refund reason. initDialog inflates the layout, and initView sets up a
 * vertical RecyclerView with a RefundReasonAdapter over beanList, whose callback stores the picked
 * RefundReasonBean in reasonBean. Confirming dismisses the dialog and passes the bean to the
 * caller with type 1 if both a reason and a callback exist. The close button only dismisses.
 */
package com.valsavex.guangzhongservice.ui.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.adapter.RefundReasonAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.RefundReasonBean;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonDialog extends BaseDialog implements View.OnClickListener {

    DialogCallback callback;
    RecyclerView reasonRecy;
    List<RefundReasonBean> beanList;
    RefundReasonAdapter adapter;
    /**
     * The last bean the adapter reported; it is null until the adapter calls back, which the
     * confirm check relies on.
     */
    RefundReasonBean reasonBean;

    public RefundReasonDialog(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;

    }

    @Override
    public Dialog initDialog(Context context) {
        View vi = View.inflate(context, R.layout.dialog_refund_reason, null);
        initView(vi);
        initData();
        return initMatchDialog(vi, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    private void initView(View vi) {
        reasonRecy = vi.findViewById(R.id.reason_recy);
        vi.findViewById(R.id.reason_cha).setOnClickListener(this);
        vi.findViewById(R.id.reason_sure).setOnClickListener(this);
        reasonRecy.setLayoutManager(new LinearLayoutManager(reasonRecy.getContext(), LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new RefundReasonAdapter(R.layout.adapter_refund_reason, beanList, new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... obj) {
                // Casts the first argument to RefundReasonBean and ignores the type, so each
                // adapter event replaces the earlier choice.
                reasonBean = (RefundReasonBean) obj[0];
            }
        });
        reasonRecy.setAdapter(adapter);


    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reason_cha:
                dismissDialog();
                break;
            case R.id.reason_sure:
                // Dismisses before checking, so the sheet closes even when nothing was chosen.
                dismissDialog();
                if (reasonBean != null) {
                    if (callback != null) {
                        // Passes the whole bean rather than a string, unlike OrderCancelDialog, so
                        // the receiver reads cancel_reason from it.
                        callback.onCallBack(1, reasonBean);
                    }
                }

                break;
        }
    }
}
