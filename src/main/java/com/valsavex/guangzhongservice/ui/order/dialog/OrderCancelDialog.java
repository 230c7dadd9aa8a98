/*
 * Builds a bottom-sheet picker of OrderCancelBean rows for choosing why an order is cancelled.
 * initDialog inflates the layout and runs initView, which creates the vertical list, its
 * OrderCancelAdapter and an inner callback that stores the string the adapter reports in
 * chosenReason. The confirm button reads chosenReason and forwards it to the caller's callback.
 * The close button only dismisses.
 */
package com.valsavex.guangzhongservice.ui.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderCancelAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.OrderCancelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for choosing a cancel reason. It reports the chosen reason through callback with type
 * 1.
 */
public class OrderCancelDialog extends BaseDialog implements View.OnClickListener {

    DialogCallback callback;
    RecyclerView reasonRecy;
    List<OrderCancelBean> beanList;
    OrderCancelAdapter adapter;
    /**
     * Holds the latest string the adapter reported. It stays null until the adapter calls back, so
     * confirming before any choice sends nothing.
     */
    private String chosenReason;

    /**
     * Wraps each string from data, in order, in an OrderCancelBean with only cancleString set;
     * choose and cancleId stay at their defaults.
     */
    public OrderCancelDialog(Context context, List<String> data, DialogCallback callback) {
        super(context);
        this.callback = callback;

        for (int i = 0; i < data.size(); i++) {
            OrderCancelBean bean = new OrderCancelBean();
            bean.cancleString=data.get(i);
            beanList.add(bean);
        }

    }

    @Override
    public Dialog initDialog(Context context) {
        View vi = View.inflate(context, R.layout.dialog_order_cancle, null);
        initView(vi);
        initData();
        // Anchors the dialog to the bottom of the screen and uses the platform input-method slide
        // animation.
        return initMatchDialog(vi, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    private void initView(View vi) {
        reasonRecy = vi.findViewById(R.id.order_cancle_recy);
        vi.findViewById(R.id.order_cancle_cha).setOnClickListener(this);
        vi.findViewById(R.id.order_cancle_sure).setOnClickListener(this);
        reasonRecy.setLayoutManager(new LinearLayoutManager(reasonRecy.getContext(), LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new OrderCancelAdapter(R.layout.adapter_order_cancel, beanList, new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... obj) {
                // Takes the first callback argument as a String and ignores the type, so every
                // adapter event overwrites the earlier choice.
                chosenReason = (String) obj[0];
            }
        });
        reasonRecy.setAdapter(adapter);


    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_cancle_cha:
                dismissDialog();
                break;
            case R.id.order_cancle_sure:
                // Dismisses first, so the sheet closes whether or not a reason is forwarded.
                dismissDialog();
                // Nothing is sent when the reason is empty or just ",".
                if (!TextUtils.isEmpty(chosenReason) && !chosenReason.equals(",")) {
                    // With no callback, the choice is dropped without any notice.
                    if (callback != null) {
                        callback.onCallBack(1, chosenReason);
                    }
                }

                break;
        }
    }
}
