/*
 * ButterKnife binding for EvaluateShopActivity. The constructor finds the five annotated views
 * under the given root and assigns them to the activity's fields, failing if a view is missing or
 * of the wrong type. It also attaches a debounced click listener on the submit view that calls
 * onViewClicked. unbind clears these fields and the listener, and a second call throws.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.until.StarIndicator;

public class EvaluateShopActivity_ViewBinding implements Unbinder {
  private EvaluateShopActivity target;

  /**
   * Kept so unbind can detach the submit view's click listener.
   */
  private View view7f090583;

  public EvaluateShopActivity_ViewBinding(EvaluateShopActivity target) {
    // Binds against the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateShopActivity_ViewBinding(final EvaluateShopActivity target, View source) {
    this.target = target;

    View view;
    target.evaluate_shop_recy = Utils.findRequiredViewAsType(source, R.id.evaluate_shop_recy, "field 'evaluate_shop_recy'", RecyclerView.class);
    target.barChoose = Utils.findRequiredViewAsType(source, R.id.bar_choose, "field 'barChoose'", TextView.class);
    target.evaluateEdit = Utils.findRequiredViewAsType(source, R.id.evaluate_edit, "field 'evaluateEdit'", EditText.class);
    target.refundRecy = Utils.findRequiredViewAsType(source, R.id.refund_recy, "field 'refundRecy'", RecyclerView.class);
    target.startPingfen = Utils.findRequiredViewAsType(source, R.id.start_pingfen, "field 'startPingfen'", StarIndicator.class);
    view = Utils.findRequiredView(source, R.id.refund_sure, "method 'onViewClicked'");
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateShopActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluate_shop_recy = null;
    target.barChoose = null;
    target.evaluateEdit = null;
    target.refundRecy = null;
    target.startPingfen = null;

    view7f090583.setOnClickListener(null);
    view7f090583 = null;
  }
}
