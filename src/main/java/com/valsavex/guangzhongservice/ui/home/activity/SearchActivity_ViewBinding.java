/*
 * Fills SearchActivity's fields with required lookups under the source view. Eight views also get
 * a DebouncingOnClickListener that forwards to target.onViewClicked, so the activity tells them
 * apart by the clicked view. Each of those eight is also kept in a private field here so unbind
 * can detach its listener. Six of them are stored in activity fields as well, while choose_reset
 * and choose_sure are held only here. unbind clears the target reference, nulls the activity
 * fields and then removes the listeners; a second call throws IllegalStateException.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.until.LabelsViewCopy;

/**
 * Binds the views of SearchActivity and routes its eight clickable views to onViewClicked.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view7f0a0201;

  private View view7f0a0208;

  private View view7f0a0203;

  private View view7f0a0204;

  private View view7f0a0205;

  private View view7f0a0206;

  private View view7f0a0384;

  private View view7f0a0385;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Starts from the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, stored for
    // unbind and given its listener.
    View view;
    target.findBack = Utils.findRequiredViewAsType(source, R.id.find_back, "field 'findBack'", ImageView.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    // The message names both the field and onViewClicked, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.find_find_text, "field 'findFindText' and method 'onViewClicked'");
    target.findFindText = Utils.castView(view, R.id.find_find_text, "field 'findFindText'", TextView.class);
    view7f0a0201 = view;
    // The debouncing listener passes one click on and ignores further debounced clicks until a
    // posted reset runs on the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findLinear = Utils.findRequiredViewAsType(source, R.id.find_linear, "field 'findLinear'", LinearLayout.class);
    target.findHistoryLinear = Utils.findRequiredViewAsType(source, R.id.find_history_linear, "field 'findHistoryLinear'", LinearLayout.class);
    target.findDataRecycler = Utils.findRequiredViewAsType(source, R.id.find_data_recycler, "field 'findDataRecycler'", RecyclerView.class);
    target.findNoDataText = Utils.findRequiredViewAsType(source, R.id.find_no_data_text, "field 'findNoDataText'", TextView.class);
    target.findHistoryLabels = Utils.findRequiredViewAsType(source, R.id.find_history_labels, "field 'findHistoryLabels'", LabelsViewCopy.class);
    target.findHistoryLabelsHot = Utils.findRequiredViewAsType(source, R.id.find_history_labels_hot, "field 'findHistoryLabelsHot'", LabelsViewCopy.class);
    view = Utils.findRequiredView(source, R.id.find_history_delete, "field 'findHistoryDelete' and method 'onViewClicked'");
    target.findHistoryDelete = Utils.castView(view, R.id.find_history_delete, "field 'findHistoryDelete'", ImageView.class);
    view7f0a0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recy_choose_result = Utils.findRequiredViewAsType(source, R.id.recy_choose_result, "field 'recy_choose_result'", RecyclerView.class);
    target.search_choose = Utils.findRequiredViewAsType(source, R.id.search_choose, "field 'search_choose'", LinearLayout.class);
    target.search_choose_result = Utils.findRequiredViewAsType(source, R.id.search_choose_result, "field 'search_choose_result'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_fuwushang, "field 'search_fuwushang' and method 'onViewClicked'");
    // The four filter toggles are CheckBoxes, which flip their checked state before the click
    // listener runs, so onViewClicked already sees the new state.
    target.search_fuwushang = Utils.castView(view, R.id.search_fuwushang, "field 'search_fuwushang'", CheckBox.class);
    view7f0a0203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_fenlei, "field 'search_fenlei' and method 'onViewClicked'");
    target.search_fenlei = Utils.castView(view, R.id.search_fenlei, "field 'search_fenlei'", CheckBox.class);
    view7f0a0204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_guanjianci, "field 'search_guanjianci' and method 'onViewClicked'");
    target.search_guanjianci = Utils.castView(view, R.id.search_guanjianci, "field 'search_guanjianci'", CheckBox.class);
    view7f0a0205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_paixu, "field 'search_paixu' and method 'onViewClicked'");
    target.search_paixu = Utils.castView(view, R.id.search_paixu, "field 'search_paixu'", CheckBox.class);
    view7f0a0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_search_bottom = Utils.findRequiredViewAsType(source, R.id.linear_search_bottom, "field 'linear_search_bottom'", LinearLayout.class);
    // choose_reset has no activity field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.choose_reset, "method 'onViewClicked'");
    view7f0a0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like choose_reset, choose_sure is bound only for its click.
    view = Utils.findRequiredView(source, R.id.choose_sure, "method 'onViewClicked'");
    view7f0a0385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind fails at the check above.
    this.target = null;

    target.findBack = null;
    target.findEdit = null;
    target.findFindText = null;
    target.findLinear = null;
    target.findHistoryLinear = null;
    target.findDataRecycler = null;
    target.findNoDataText = null;
    target.findHistoryLabels = null;
    target.findHistoryLabelsHot = null;
    target.findHistoryDelete = null;
    target.recy_choose_result = null;
    target.search_choose = null;
    target.search_choose_result = null;
    target.search_fuwushang = null;
    target.search_fenlei = null;
    target.search_guanjianci = null;
    target.search_paixu = null;
    target.linear_search_bottom = null;

    // Removing the listeners drops the views' links to the activity, which each listener held
    // through the captured target.
    view7f0a0201.setOnClickListener(null);
    view7f0a0201 = null;
    view7f0a0208.setOnClickListener(null);
    view7f0a0208 = null;
    view7f0a0203.setOnClickListener(null);
    view7f0a0203 = null;
    view7f0a0204.setOnClickListener(null);
    view7f0a0204 = null;
    view7f0a0205.setOnClickListener(null);
    view7f0a0205 = null;
    view7f0a0206.setOnClickListener(null);
    view7f0a0206 = null;
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a0385.setOnClickListener(null);
    view7f0a0385 = null;
  }
}
