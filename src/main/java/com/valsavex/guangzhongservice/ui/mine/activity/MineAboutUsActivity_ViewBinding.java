/*
 * Binds the five views of MineAboutUsActivity by id onto its fields, and sets those fields back to
 * null on unbind.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MineAboutUsActivity_ViewBinding implements Unbinder {
    private MineAboutUsActivity target;


    public MineAboutUsActivity_ViewBinding(MineAboutUsActivity target) {
        // With only the activity given, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineAboutUsActivity_ViewBinding(MineAboutUsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // names the field.
        target.usImg = Utils.findRequiredViewAsType(source, R.id.us_img, "field 'usImg'", ImageView.class);
        target.usTitle = Utils.findRequiredViewAsType(source, R.id.us_title, "field 'usTitle'", TextView.class);
        target.usUrl = Utils.findRequiredViewAsType(source, R.id.us_url, "field 'usUrl'", TextView.class);
        target.usEmail = Utils.findRequiredViewAsType(source, R.id.us_email, "field 'usEmail'", TextView.class);
        target.usAddress = Utils.findRequiredViewAsType(source, R.id.us_address, "field 'usAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        MineAboutUsActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usImg = null;
        target.usTitle = null;
        target.usUrl = null;
        target.usEmail = null;
        target.usAddress = null;
    }
}
