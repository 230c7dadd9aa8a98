/*
 * Centered confirm dialog whose prompt text is chosen by a type key. Only the confirm button
 * reports back, calling the callback with index 1 before dismissing; the other button just
 * dismisses. initDialog binds the three views and wires their clicks.
 */
package com.valsavex.guangzhongservice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;

public class SureOrNoDialog extends BaseDialog {
    /**
     * Assigned in initDialog from the inflated layout.
     */
    TextView title,no,sure;
    DialogCallback callback;
    public SureOrNoDialog(Context context, String type, DialogCallback callback) {
        super(context);
        this.callback = callback;
        // title must already be bound by initDialog when these checks run, and type must be
        // non-null; a key not listed here leaves the layout's own prompt text.
        if(type.equals("sousuo")){
            title.setText("确认删除历史记录？");
        }else if(type.equals("tuichu")){
            title.setText("确认退出登录？");
        }else if(type.equals("shopcar")){
            title.setText("是否清空购物车?");
        }else if(type.equals("shopcar_cancel")){
            title.setText("是否删除该商品？");
        }else if(type.equals("address")){
            title.setText("确认删除该地址？");
        }else if(type.equals("sureOrder")){
            title.setText("是否确认完成订单？");
        }else if(type.equals("cancel")){
            title.setText("是否确认取消订单？");
        }

    }

    @Override
    public Dialog initDialog(Context context) {
        View root = View.inflate(context, R.layout.dialog_sure_or_no, null);
        title = root.findViewById(R.id.prompt_message);
        no = root.findViewById(R.id.prompt_no);
        sure = root.findViewById(R.id.prompt_yes);
        initClick();
        return initMatchDialog(root, context, Gravity.CENTER, android.R.style.Animation_InputMethod);
    }

    private void initClick() {
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Index 1 is the only value ever sent; the cancel button sends nothing, so
                    // callers never learn of a cancel.
                    callback.onCallBack(1);
                }
                dismissDialog();
            }
        });
    }
}
