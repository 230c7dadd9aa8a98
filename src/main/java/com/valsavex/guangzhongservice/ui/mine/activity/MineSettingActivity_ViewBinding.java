/*
 * Connects MineSettingActivity's six tappable rows to its onViewClicked method. The constructor
 * finds each required view under source, keeps it in its own private View field, and sets a
 * debouncing listener that forwards the tapped view. No activity fields are assigned, since the
 * activity declares none for these views. unbind may run once; it removes every listener and
 * releases the views and the target.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    private MineSettingActivity target;

    private View view7f090599;
    private View view7f090595;
    private View view7f09058c;
    private View view7f090628;
    private View view7f0905e1;
    private View view7f0905df;

    /**
     * Binds against the activity window's decor view, so setContentView must already have run.
     */
    public MineSettingActivity_ViewBinding(MineSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing rela_person view makes findRequiredView throw with the method named in the
        // message, so layout and binding must stay in step.
        view = Utils.findRequiredView(source, R.id.rela_person, "method 'onViewClicked'");
        view7f090599 = view;
        // The listener captures target. DebouncingOnClickListener ignores further clicks until the
        // main thread has run past the first, so two fast taps open only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_opinion, "method 'onViewClicked'");
        view7f090595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_about_us, "method 'onViewClicked'");
        view7f09058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_out, "method 'onViewClicked'");
        view7f090628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_service_rule, "method 'onViewClicked'");
        view7f0905e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy_rule, "method 'onViewClicked'");
        view7f0905df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineSettingActivity target = this.target;
        // A second unbind throws rather than dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners removes the references from the views back to the activity, which
        // the anonymous listeners hold.
        view7f090599.setOnClickListener(null);
        view7f090599 = null;
        view7f090595.setOnClickListener(null);
        view7f090595 = null;
        view7f09058c.setOnClickListener(null);
        view7f09058c = null;
        view7f090628.setOnClickListener(null);
        view7f090628 = null;
        view7f0905e1.setOnClickListener(null);
        view7f0905e1 = null;
        view7f0905df.setOnClickListener(null);
        view7f0905df = null;
    }
}
