/*
 * Connects NoticeDesActivity's two view fields to the views with their ids, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when a view is missing or of another type, naming the field in its message.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class NoticeDesActivity_ViewBinding implements Unbinder {
  private NoticeDesActivity target;

  public NoticeDesActivity_ViewBinding(NoticeDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDesActivity_ViewBinding(NoticeDesActivity target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.iv_back_notice_des, "field 'backImageView'", ImageView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content_notice_des, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDesActivity target = this.target;
    // unbind works only once: a second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.contentTextView = null;
  }
}
