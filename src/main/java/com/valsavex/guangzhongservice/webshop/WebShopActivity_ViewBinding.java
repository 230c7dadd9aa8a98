/*
 * Binds WebShopActivity's web view field to the R.id.wb_shop view found under a source view, and
 * clears that field on unbind.
 */
package com.valsavex.guangzhongservice.webshop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

import wendu.dsbridge.DWebView;

public class WebShopActivity_ViewBinding implements Unbinder {
  private WebShopActivity target;

  public WebShopActivity_ViewBinding(WebShopActivity target) {
    // With no source given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public WebShopActivity_ViewBinding(WebShopActivity target, View source) {
    this.target = target;

    target.dWebView = Utils.findRequiredViewAsType(source, R.id.wb_shop, "field 'dWebView'", DWebView.class);
  }

  @Override
  public void unbind() {
    WebShopActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dWebView = null;
  }
}
