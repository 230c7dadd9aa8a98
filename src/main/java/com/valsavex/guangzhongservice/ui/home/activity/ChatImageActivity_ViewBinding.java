/*
 * Fills ChatImageActivity's image_view_pager with the ViewPager found under the source view and
 * sets it back to null on unbind. The one-argument constructor searches the activity's whole
 * window, so the content layout must already be set.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

/**
 * Binds the image pager of ChatImageActivity.
 */
public class ChatImageActivity_ViewBinding implements Unbinder {
  private ChatImageActivity target;

  @UiThread
  public ChatImageActivity_ViewBinding(ChatImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatImageActivity_ViewBinding(ChatImageActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a ViewPager.
    target.image_view_pager = Utils.findRequiredViewAsType(source, R.id.image_view_pager, "field 'image_view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImageActivity target = this.target;
    // this.target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view_pager = null;
  }
}
