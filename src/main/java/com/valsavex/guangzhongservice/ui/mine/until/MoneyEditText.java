/*
 * Restricts an edit field to a decimal amount by correcting the text after each change. The input
 * type asks for digits with a decimal point, and the watcher rewrites the Editable in place.
 * Because an edit made inside afterTextChanged triggers the watcher again, each correction is
 * checked once more.
 */
package com.valsavex.guangzhongservice.ui.mine.until;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input for an amount of money: digits with at most one point and two decimals. A leading
 * point becomes "0.".
 */
public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Combines the number class with the decimal flag, so the keyboard and key filter accept a
        // point as well as digits.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // For example, typing ".5" becomes "0.5". The return is safe because the insert
                // calls the watcher again, and that call checks the decimals.
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int point = text.indexOf('.');
                // For example, "12.345" has its point at 2, and 6 - 2 - 1 = 3 > 2, so delete(5, 6)
                // leaves "12.34". Text with no point is never cut.
                if (point >= 0 && text.length() - point - 1 > 2) {
                    s.delete(point + 3, text.length());
                }
            }
        });
    }
}
