/*
 * Fills each row of a staff list with the person's true_name and a circular avatar. The avatar
 * path from the bean is appended to a fixed image host prefix and handed to MyGlide.withCircleCrop
 * together with the row's ImageView.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopJiShiBean;

import java.util.List;

public class ShopJiShiAdapter extends BaseQuickAdapter<ShopJiShiBean, BaseViewHolder> {
    public ShopJiShiAdapter(int layoutResId, @Nullable List<ShopJiShiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopJiShiBean item) {
        helper.setText(R.id.jishi_name,item.true_name);
        ImageView view=helper.getView(R.id.jishi_img);
        Log.e("lll","ShopJiShiAdapter"+item.head_portrait);
        // head_portrait must be a path relative to the image host, because it is concatenated onto
        // the prefix with no separator or null handling.
        MyGlide.withCircleCrop(view.getContext(),"https://images.example/"+item.head_portrait,view);
    }
}
