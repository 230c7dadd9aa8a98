/*
 * Binds the four views of the browsing-history screen into MineFootHistoryActivity's fields, and
 * routes taps on the rela_fuwu and rela_dianpu tab headers to its onViewClicked through debouncing
 * listeners, which ignore a second click arriving right after the first. Unlike the collections
 * screen, there is no title_text binding. unbind works once: it nulls the fields, detaches both
 * listeners and drops the header views.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

public class MineFootHistoryActivity_ViewBinding implements Unbinder {
    private MineFootHistoryActivity target;

    /**
     * Kept only so that unbind can remove the click listeners attached below.
     */
    private View relaFuwuView;
    private View relaDianpuView;

    public MineFootHistoryActivity_ViewBinding(MineFootHistoryActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MineFootHistoryActivity_ViewBinding(final MineFootHistoryActivity target, View source) {
        this.target = target;

        // The tab underline views are plain View fields, so the untyped lookup is enough.
        target.viewFuwu = Utils.findRequiredView(source, R.id.view_fuwu, "field 'viewFuwu'");
        target.viewDianpu = Utils.findRequiredView(source, R.id.view_dianpu, "field 'viewDianpu'");
        target.recyLanMu = Utils.findRequiredViewAsType(source, R.id.recy_lan_mu, "field 'recyLanMu'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rela_fuwu, "method 'onViewClicked'");
        relaFuwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_dianpu, "method 'onViewClicked'");
        relaDianpuView = view;
        // Both headers call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFootHistoryActivity target = this.target;
        // Clearing target on the first call makes any repeat call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFuwu = null;
        target.viewDianpu = null;
        target.recyLanMu = null;
        target.refreshLayout = null;

        // Detaching the listeners stops the header views from holding the activity after unbind.
        relaFuwuView.setOnClickListener(null);
        relaFuwuView = null;
        relaDianpuView.setOnClickListener(null);
        relaDianpuView = null;
    }
}
