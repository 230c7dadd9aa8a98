/*
 * Shows a bottom sheet listing promotion entries in a vertical RecyclerView, with an empty-state
 * layout and a close button. The base constructor has to run initDialog first, because initData,
 * called next from the constructor, uses the views that only initDialog looks up.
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
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.CuXiaoAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.CuXiaoBean;

import java.util.List;

public class CuXiaoDialog extends BaseDialog{
    ImageView cuCancle;
    RecyclerView cuRecy;
    CuXiaoAdapter adapter;
    public CuXiaoDialog(Context context, List<CuXiaoBean> promotion) {
        super(context);
        initData(promotion);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_cuxiao,null);
        cuCancle = view.findViewById(R.id.cuxiao_cancle);
        cuRecy = view.findViewById(R.id.cuxiao_recy);
        // The sheet is anchored at the bottom and uses the platform input-method animation.
        return initMatchDialog(view,context,Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    /**
     * 加载数据
     * */
    private void initData(List<CuXiaoBean> promotion) {
        cuRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new CuXiaoAdapter(R.layout.adapter_cu_xiao_dialog, promotion);
        // The empty layout is placed in the RecyclerView's parent, so that parent has to be a
        // ViewGroup or the cast fails.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) cuRecy.getParent());
        cuRecy.setAdapter(adapter);
        //关闭按钮
        cuCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }
}
