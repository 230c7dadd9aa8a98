/*
 * Binds ClassifyFragment's views from the inflated layout: the constructor fills its two
 * RecyclerView fields and sends clicks on the search and message views to onViewClicked through
 * debouncing listeners, and unbind reverses all of this. unbind can run only once, because it
 * clears the target first and a second call throws IllegalStateException.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View classifySearchView;

  private View classifyMessageView;

  /**
   * Each findRequired call throws if source lacks the id or the view has the wrong type, naming
   * the quoted field or method in its message.
   */
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    target.classifyRecyLeft = Utils.findRequiredViewAsType(source, R.id.classify_recy_left, "field 'classifyRecyLeft'", RecyclerView.class);
    target.classifyRecycler = Utils.findRequiredViewAsType(source, R.id.classify_recycler, "field 'classifyRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.classify_search, "method 'onViewClicked'");
    classifySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classify_message, "method 'onViewClicked'");
    classifyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyRecyLeft = null;
    target.classifyRecycler = null;

    // Removes the listeners and drops the views so they no longer refer to the fragment.
    classifySearchView.setOnClickListener(null);
    classifySearchView = null;
    classifyMessageView.setOnClickListener(null);
    classifyMessageView = null;
  }
}
