/*
 * Shows a bottom sheet for entering a name and reports it through a DialogCallback. initDialog
 * inflates the layout and wires the two buttons and the text field before BaseDialog builds the
 * window, so editName is set before any click can arrive.
 */
package com.valsavex.guangzhongservice.ui.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;

public class PersonNickDialog extends BaseDialog implements View.OnClickListener {

    DialogCallback callback;
    private EditText editName;

    public PersonNickDialog(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public Dialog initDialog(Context mContext) {
        View sheetView = View.inflate(mContext, R.layout.dialog_person_nick, null);
        initView(sheetView);
        // Anchors the dialog at the bottom and uses the platform input-method window animation.
        return initMatchDialog(sheetView, mContext, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    private void initView(View sheetView) {
        sheetView.findViewById(R.id.edit_no).setOnClickListener(this);
        sheetView.findViewById(R.id.edit_save).setOnClickListener(this);
        editName = sheetView.findViewById(R.id.edit_name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_no:
                dismissDialog();
                break;
            case R.id.edit_save:
                // The text is trimmed before the empty check, so input like "  Tom " reports "Tom"
                // with code 1 while blank input reports nothing; either way the dialog closes, and
                // a null callback is skipped.
                if (!TextUtils.isEmpty(editName.getText().toString().trim())){
                    if (null != callback) {
                        callback.onCallBack(1, editName.getText().toString().trim());
                    }
                }
                dismissDialog();
                break;
            default:
                break;
        }

    }
}
