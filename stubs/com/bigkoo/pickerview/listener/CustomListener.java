// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): lets the caller
// wire the buttons of its own picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
