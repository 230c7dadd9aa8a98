/*
 * Starts a payment from a bean and reports the result through PayCallBack.
 */
package com.valsavex.guangzhongservice.wechat;

import android.app.Activity;

public interface BasePayWay<T extends BasePayBean> {
    void startPay(Activity context, T pb, PayCallBack callBack);

}
