/*
 * Assigns the three views of the feedback form (the commit button and two text fields) to
 * MineOpinionActivity's fields, and clears those fields when unbound. The one-argument constructor
 * looks the views up in the window's decor view. unbind may run only once.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MineOpinionActivity_ViewBinding implements Unbinder {
  private MineOpinionActivity target;

  public MineOpinionActivity_ViewBinding(MineOpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineOpinionActivity_ViewBinding(MineOpinionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.settingOpinionCommit = Utils.findRequiredViewAsType(source, R.id.setting_opinion_commit, "field 'settingOpinionCommit'", Button.class);
    target.settingOpinionText1 = Utils.findRequiredViewAsType(source, R.id.setting_opinion_text1, "field 'settingOpinionText1'", EditText.class);
    target.settingOpinionPhoneMailbox = Utils.findRequiredViewAsType(source, R.id.setting_opinion_phone_mailbox, "field 'settingOpinionPhoneMailbox'", EditText.class);
  }

  @Override
  public void unbind() {
    MineOpinionActivity target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the activity object lives on.
    target.settingOpinionCommit = null;
    target.settingOpinionText1 = null;
    target.settingOpinionPhoneMailbox = null;
  }
}
