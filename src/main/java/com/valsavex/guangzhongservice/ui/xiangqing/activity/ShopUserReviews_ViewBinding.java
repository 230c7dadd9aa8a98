/*
 * Binds the review screen's views from a source view into fields of a ShopUserReviews and routes
 * clicks on two of them to its onViewClicked. The constructor fills the fields and installs the
 * listeners; unbind clears them, so the target must not use those fields after unbinding. The two
 * View fields keep the clickable views only so that unbind can detach their listeners.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

public class ShopUserReviews_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; a second call then finds null and throws.
     */
    private ShopUserReviews target;
    private View view7f0905c9;
    private View view7f0905c8;

    public ShopUserReviews_ViewBinding(ShopUserReviews target) {
        // With no source view given, lookups search the activity's whole window from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public ShopUserReviews_ViewBinding(final ShopUserReviews target, View source) {
        this.target = target;

        View view;
        // Fetched once as a plain View so the same instance can be cast into the field and also
        // given a click listener; a missing id or a wrong view type makes these Utils calls throw,
        // naming the quoted field or method.
        view = Utils.findRequiredView(source, R.id.revie_choose, "field 'revieChoose' and method 'onViewClicked'");
        target.revieChoose = Utils.castView(view, R.id.revie_choose, "field 'revieChoose'", ImageView.class);
        view7f0905c9 = view;
        // Both clickable views call the same onViewClicked with the clicked view as its argument;
        // the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reviHaoping = Utils.findRequiredViewAsType(source, R.id.revi_haoping, "field 'reviHaoping'", TextView.class);
        target.reviNum = Utils.findRequiredViewAsType(source, R.id.revi_num, "field 'reviNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.revi_spinner, "field 'reviSpinner' and method 'onViewClicked'");
        target.reviSpinner = Utils.castView(view, R.id.revi_spinner, "field 'reviSpinner'", TextView.class);
        view7f0905c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reviRecy = Utils.findRequiredViewAsType(source, R.id.revi_recy, "field 'reviRecy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.user_tips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'user_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopUserReviews target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.revieChoose = null;
        target.reviHaoping = null;
        target.reviNum = null;
        target.reviSpinner = null;
        target.reviRecy = null;
        target.refreshLayout = null;
        target.title_text = null;
        target.user_tips = null;

        // Listeners are removed through the stored views, not through the target's fields, so this
        // still works after those fields have been nulled above.
        view7f0905c9.setOnClickListener(null);
        view7f0905c9 = null;
        view7f0905c8.setOnClickListener(null);
        view7f0905c8 = null;
    }
}
