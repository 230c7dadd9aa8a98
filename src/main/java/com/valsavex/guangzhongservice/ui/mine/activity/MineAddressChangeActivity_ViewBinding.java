/*
 * Wires the views of MineAddressChangeActivity. It finds the confirm button, the address text,
 * three input fields and two picker buttons by id, and assigns the fields. Clicks on all three
 * buttons go to the activity's single onViewClicked, which switches on the view id. The binder
 * keeps its own references to the clickable views so unbind can detach their listeners. One binder
 * serves one activity, and unbind may be called only once.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MineAddressChangeActivity_ViewBinding implements Unbinder {
    private MineAddressChangeActivity target;

    private View changSureView;
    private View changChooseAddressView;
    private View changAddressBookView;

    public MineAddressChangeActivity_ViewBinding(MineAddressChangeActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineAddressChangeActivity_ViewBinding(final MineAddressChangeActivity target, View source) {
        this.target = target;

        View view;
        // chang_sure is both a bound field and a click target, so one lookup serves both, and the
        // error message names each use.
        view = Utils.findRequiredView(source, R.id.chang_sure, "field 'chang_sure' and method 'onViewClicked'");
        target.chang_sure = Utils.castView(view, R.id.chang_sure, "field 'chang_sure'", TextView.class);
        changSureView = view;
        // The debouncing listener ignores a click that follows another within the same frame
        // before passing it to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.changAddress = Utils.findRequiredViewAsType(source, R.id.chang_address, "field 'changAddress'", TextView.class);
        target.changHouseNumber = Utils.findRequiredViewAsType(source, R.id.chang_house_number, "field 'changHouseNumber'", EditText.class);
        target.changeUser = Utils.findRequiredViewAsType(source, R.id.change_user, "field 'changeUser'", EditText.class);
        target.changPhone = Utils.findRequiredViewAsType(source, R.id.chang_phone, "field 'changPhone'", EditText.class);
        // These two buttons bind only a click handler and no field, so the view is kept here just
        // for unbind.
        view = Utils.findRequiredView(source, R.id.chang_choose_address, "method 'onViewClicked'");
        changChooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.chang_address_book, "method 'onViewClicked'");
        changAddressBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MineAddressChangeActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chang_sure = null;
        target.changAddress = null;
        target.changHouseNumber = null;
        target.changeUser = null;
        target.changPhone = null;

        // Listeners are removed before the views are dropped, so the views no longer reach the
        // activity through their handlers.
        changSureView.setOnClickListener(null);
        changSureView = null;
        changChooseAddressView.setOnClickListener(null);
        changChooseAddressView = null;
        changAddressBookView.setOnClickListener(null);
        changAddressBookView = null;
    }
}
