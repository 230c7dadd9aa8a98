/*
 * Connects a YuYueActivity to its views. It finds the two RecyclerViews and the confirm button
 * inside the given root, which is the window's decor view by default, and stores them in the
 * activity's fields. Button taps go through a debouncing listener to onViewClicked. unbind clears
 * everything once and throws if it is called again.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class YuYueActivity_ViewBinding implements Unbinder {
  private YuYueActivity target;

  private View yueBtnView;

  public YuYueActivity_ViewBinding(YuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuYueActivity_ViewBinding(final YuYueActivity target, View source) {
    this.target = target;

    target.yueDayRecy = Utils.findRequiredViewAsType(source, R.id.yue_day_recy, "field 'yueDayRecy'", RecyclerView.class);
    target.yueTimeRecy = Utils.findRequiredViewAsType(source, R.id.yue_time_recy, "field 'yueTimeRecy'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yue_btn, "method 'onViewClicked'");
    yueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YuYueActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yueDayRecy = null;
    target.yueTimeRecy = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    yueBtnView.setOnClickListener(null);
    yueBtnView = null;
  }
}
