/*
 * Routes clicks on two views in a MineFriendActivity layout to the activity's onViewClicked. The
 * constructor finds the edit_text and friend_share_btn views, keeps references to them, and gives
 * each one a debouncing click listener. unbind removes both listeners and clears the references.
 * Calling unbind a second time throws.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MineFriendActivity_ViewBinding implements Unbinder {
  private MineFriendActivity target;

  private View editTextView;

  private View friendShareBtnView;

  public MineFriendActivity_ViewBinding(MineFriendActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineFriendActivity_ViewBinding(final MineFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_text, "method 'onViewClicked'");
    editTextView = view;
    // The anonymous listener captures the activity, which is why unbind later removes it from the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_share_btn, "method 'onViewClicked'");
    friendShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFriendActivity target = this.target;
    // target becomes null after the first unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    editTextView.setOnClickListener(null);
    editTextView = null;
    friendShareBtnView.setOnClickListener(null);
    friendShareBtnView = null;
  }
}
