/*
 * Package-private shortcut to the Context returned by MyApp.getContext.
 */
package com.valsavex.guangzhongservice.ui.until;

import android.content.Context;

import com.valsavex.guangzhongservice.ui.MyApp;

class ContextHolder {
    static Context getContext() {
        return MyApp.getContext();
    }
}
