/*
 * Receives a dialog's outcome as an integer index plus optional extra values.
 */
package com.valsavex.guangzhongservice.ui.dialog;

public interface DialogCallback {

    void onCallBack(int index, Object... Obj);

}
