/*
 * Renders each project group as a name plus a flow of selectable spec tags built from its
 * XiangMuType list. The choose flags in that list are the shared state: setFlowLayoutData paints
 * the tags from them, and refreshCheckBox rewrites them on a tap, so the selection survives
 * rebinding. A tap also sends the tapped spec_name to the callback with code -1. Selection is kept
 * per group, and tags in other rows are left untouched.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.xiangqing.SkuFlowLayout;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.XiangMuBean;

import java.util.List;

/**
 * 项目的adapter
 */
public class XiangMuAdapter extends BaseQuickAdapter<XiangMuBean, BaseViewHolder> {

    /**
     * Receives the chosen spec name on each tag tap; when it is null, a tap only updates the
     * selection.
     */
    DialogCallback callback;

    public XiangMuAdapter(int layoutResId, @Nullable List<XiangMuBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, XiangMuBean item) {
        helper.setText(R.id.tv_xueduan, item.name);
        // The XiangMuType list must not be null, because setFlowLayoutData calls size() on it
        // right away.
        setFlowLayoutData(item.xiangMuType, helper.getView(R.id.layout_property));

    }

    /**
     * 设置添加项目列表数据
     */
    private void setFlowLayoutData(List<XiangMuBean.XiangMuType> muType, SkuFlowLayout flowLayout) {
        // Rows are recycled, so the old tags are cleared before rebuilding; otherwise tags from a
        // previous item would pile up in front of the new ones.
        flowLayout.removeAllViews();
        for (int i = 0; i < muType.size(); i++) {
            // One tag is inflated per entry, in list order, so child i of the layout always
            // matches entry i of muType, which refreshCheckBox relies on.
            TextView tvLabel = (TextView) View.inflate(flowLayout.getContext(), R.layout.tag_item2, null);
            tvLabel.setText(muType.get(i).spec_name);
            if (muType.get(i).choose) {
                tvLabel.setBackground(tvLabel.getContext().getResources().getDrawable(R.drawable.shape_009e96_3dp_sol));
                muType.get(i).choose = true;
            } else {
                tvLabel.setBackground(tvLabel.getContext().getResources().getDrawable(R.drawable.shape_f4_3dp));
                muType.get(i).choose = false;
            }
            // The index is copied into a final local so the anonymous listener for each tag keeps
            // its own position.
            final int finalX = i;
            tvLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshCheckBox(flowLayout, finalX, muType);
                    Log.i("TAG", "49====选择的规格信息：" + muType.get(finalX).spec_name);
                    if (callback != null) {
                        callback.onCallBack(-1, muType.get(finalX).spec_name);
                    }

                }

            });
            flowLayout.addView(tvLabel);
        }


    }

    /**
     * 刷新选中的标签状态
     */
    private void refreshCheckBox(SkuFlowLayout flowLayout, int finalX, List<XiangMuBean.XiangMuType> muType) {
        // Every tag and flag is reset, then only index finalX is marked, so exactly one tag stays
        // chosen. With tags A, B and C and a tap on C, A and B get the unselected background and C
        // the selected one. The child count must equal the muType size, or get(i) goes out of
        // range.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView tvLabel = (TextView) flowLayout.getChildAt(i);
            tvLabel.setBackground(tvLabel.getContext().getResources().getDrawable(R.drawable.shape_f4_3dp));
            muType.get(i).choose = false;
            if (finalX == i) {
                tvLabel.setBackground(tvLabel.getContext().getResources().getDrawable(R.drawable.shape_009e96_3dp_sol));
                muType.get(i).choose = true;
            }
        }

    }
}
