/*
 * Binds UserShopFourFragment's review list, refresh layout and count label from the fragment's
 * view into its fields, and clears them on unbind. It has no click bindings, so unbind only nulls
 * the fields, and calling it twice throws.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

public class UserShopFourFragment_ViewBinding implements Unbinder {
    private UserShopFourFragment target;

    /**
     * Only a source-view constructor exists; each lookup throws if its id is missing or the view
     * has a different type.
     */
    public UserShopFourFragment_ViewBinding(UserShopFourFragment target, View source) {
        this.target = target;

        target.reviRecy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'reviRecy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.four_num = Utils.findRequiredViewAsType(source, R.id.four_num, "field 'four_num'", TextView.class);
    }

    @Override
    public void unbind() {
        UserShopFourFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviRecy = null;
        target.refreshLayout = null;
        target.four_num = null;
    }
}
