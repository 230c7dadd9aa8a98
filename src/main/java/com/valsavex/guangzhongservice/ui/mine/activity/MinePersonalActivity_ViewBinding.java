/*
 * Binds MinePersonalActivity's views and click handling. The two-argument constructor finds each
 * required view under source, stores the avatar image and four text views in the activity's
 * fields, and attaches debouncing click listeners that all forward the tapped view to
 * target.onViewClicked. The clickable views are also kept in private View fields so that unbind
 * can detach their listeners later. unbind may run only once after binding; it clears the
 * activity's fields and the listeners, then drops the target.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MinePersonalActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MinePersonalActivity target;

    private View view7f090419;
    private View view7f090594;
    private View view7f09058f;
    private View view7f09058d;
    private View view7f0904e9;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public MinePersonalActivity_ViewBinding(MinePersonalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MinePersonalActivity_ViewBinding(final MinePersonalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if mine_heart is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.mine_heart, "field 'mineHeart' and method 'onViewClicked'");
        // This one view is both the mineHeart field and a click source, so it is cast to ImageView
        // here and also kept for unbind.
        target.mineHeart = Utils.castView(view, R.id.mine_heart, "field 'mineHeart'", ImageView.class);
        view7f090419 = view;
        // Each listener captures target, so the view keeps the activity reachable until unbind
        // removes it. doClick receives the tapped view, so onViewClicked gets the real source.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.personNickNameText = Utils.findRequiredViewAsType(source, R.id.person_nickName_text, "field 'personNickNameText'", TextView.class);
        target.personBirthdayText = Utils.findRequiredViewAsType(source, R.id.person_birthday_text, "field 'personBirthdayText'", TextView.class);
        target.personAddressText = Utils.findRequiredViewAsType(source, R.id.person_address_text, "field 'personAddressText'", TextView.class);
        target.personPhoneText = Utils.findRequiredViewAsType(source, R.id.person_phone_text, "field 'personPhoneText'", TextView.class);
        // The three rows and the save button only take clicks; no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.rela_nickName, "method 'onViewClicked'");
        view7f090594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_birthday, "method 'onViewClicked'");
        view7f09058f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_address, "method 'onViewClicked'");
        view7f09058d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_save, "method 'onViewClicked'");
        view7f0904e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MinePersonalActivity target = this.target;
        // A second call finds target null and throws instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineHeart = null;
        target.personNickNameText = null;
        target.personBirthdayText = null;
        target.personAddressText = null;
        target.personPhoneText = null;

        // Removing each listener breaks the link from view to activity that the anonymous
        // listeners hold, then the view reference itself is dropped.
        view7f090419.setOnClickListener(null);
        view7f090419 = null;
        view7f090594.setOnClickListener(null);
        view7f090594 = null;
        view7f09058f.setOnClickListener(null);
        view7f09058f = null;
        view7f09058d.setOnClickListener(null);
        view7f09058d = null;
        view7f0904e9.setOnClickListener(null);
        view7f0904e9 = null;
    }
}
