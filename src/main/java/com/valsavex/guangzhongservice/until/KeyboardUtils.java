/*
 * Shows, hides or toggles the soft keyboard through the view's InputMethodManager, and changes an
 * activity window's soft input mode. Each keyboard method looks the manager up from the view's
 * context and does nothing if it is unavailable.
 */
package com.valsavex.guangzhongservice.until;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * 打开键盘
     *
     * @param view
     */
    public static void showKeyboard(View view) {
        InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
            // showSoftInput acts on the focused view, so focus is requested first.
            view.requestFocus();
            inputMgr.showSoftInput(view, 0);
        }
    }

    /**
     * 关闭键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        // Hiding is keyed on the view's window token, so the view must be attached to a window for
        // the call to reach it.
        InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null)
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * 开关键盘
     *
     * @param view
     */

    public static void toggleSoftInput(View view) {
        InputMethodManager inputMgr = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null)
            inputMgr.toggleSoftInput(0, 0);

    }

    /**
     * Writes the window attributes only when the mode differs and the activity is not finishing,
     * which avoids a redundant window update.
     */
    public static void updateSoftInputMethod(Activity activity, int mode) {
        if (!activity.isFinishing()) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            if (attr.softInputMode != mode) {
                attr.softInputMode = mode;
                activity.getWindow().setAttributes(attr);
            }
        }
    }
}
