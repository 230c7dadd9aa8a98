/*
 * Binds the five views of the collections screen into MineFocusServiceActivity's fields, and
 * routes taps on the two tab headers, rela_fuwu and rela_dianpu, to its onViewClicked. Both click
 * handlers use Butterknife's DebouncingOnClickListener, which ignores a second click arriving
 * right after the first. unbind works once: it nulls the bound fields, removes both click
 * listeners and forgets the header views.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

public class MineFocusServiceActivity_ViewBinding implements Unbinder {
    private MineFocusServiceActivity target;

    /**
     * The header views are kept only so that unbind can detach their listeners.
     */
    private View relaFuwuView;
    private View relaDianpuView;

    public MineFocusServiceActivity_ViewBinding(MineFocusServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineFocusServiceActivity_ViewBinding(final MineFocusServiceActivity target, View source) {
        this.target = target;

        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        // The tab underline views are plain View fields, so the untyped lookup is enough.
        target.viewFuwu = Utils.findRequiredView(source, R.id.view_fuwu, "field 'viewFuwu'");
        target.viewDianpu = Utils.findRequiredView(source, R.id.view_dianpu, "field 'viewDianpu'");
        target.recyLanMu = Utils.findRequiredViewAsType(source, R.id.recy_lan_mu, "field 'recyLanMu'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rela_fuwu, "method 'onViewClicked'");
        relaFuwuView = view;
        // The anonymous listener captures the final target, so the header view references the
        // activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_dianpu, "method 'onViewClicked'");
        relaDianpuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFocusServiceActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_text = null;
        target.viewFuwu = null;
        target.viewDianpu = null;
        target.recyLanMu = null;
        target.refreshLayout = null;

        // Removing the listener breaks the link from the header view back to the activity before
        // the reference is dropped.
        relaFuwuView.setOnClickListener(null);
        relaFuwuView = null;
        relaDianpuView.setOnClickListener(null);
        relaDianpuView = null;
    }
}
