// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.BasePickerView): a bottom dialog that
// holds the wheels (system NumberPickers), either in the caller's layout or under a plain
// 取消 / 确定 bar.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Builds the whole dialog once, in the constructor. A custom layout gets the wheel row in its
 * holder view, or at the end of its root; otherwise a 取消 / 确定 bar is placed above the row.
 * Subclasses then add wheels through addWheel before show is called.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final int textSizeSp;

    protected BasePickerView(PickerOptions options, String containerIdName) {
        context = options.context;
        textSizeSp = options.textSizeContent;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        ViewGroup root;
        if (options.layoutRes != 0) {
            root = (ViewGroup) LayoutInflater.from(context).inflate(options.layoutRes, null);
            int id = context.getResources().getIdentifier(containerIdName, "id", context.getPackageName());
            View holder = id == 0 ? null : root.findViewById(id);
            ((ViewGroup) (holder instanceof ViewGroup ? holder : root)).addView(wheels,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (options.customListener != null) {
                options.customListener.customLayout(root);
            }
        } else {
            root = new LinearLayout(context);
            ((LinearLayout) root).setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button("取消", v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button("确定", v -> {
                returnData();
                dismiss();
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
            root.addView(wheels);
        }
        root.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The wheel text size is applied only on Android 10 and later, since
        // NumberPicker.setTextSize needs that level; the library sizes its text on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the wheels' current choice to the select listener. */
    public abstract void returnData();
}
