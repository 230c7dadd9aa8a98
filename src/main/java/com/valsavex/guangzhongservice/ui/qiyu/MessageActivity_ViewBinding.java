package com.valsavex.guangzhongservice.ui.qiyu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View homeMessageServiceLayout;

  private View imgMessage;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.message_tips = Utils.findRequiredViewAsType(source, R.id.message_tips, "field 'message_tips'", TextView.class);
    target.message_text = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message_text'", TextView.class);
    target.message_count_red = Utils.findRequiredViewAsType(source, R.id.message_count_red, "field 'message_count_red'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_message_service_layout, "method 'onClick'");
    homeMessageServiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    imgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_tips = null;
    target.message_text = null;
    target.message_count_red = null;

    homeMessageServiceLayout.setOnClickListener(null);
    homeMessageServiceLayout = null;
    imgMessage.setOnClickListener(null);
    imgMessage = null;
  }
}
