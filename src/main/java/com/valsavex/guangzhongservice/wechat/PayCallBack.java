package com.valsavex.guangzhongservice.wechat;

import android.os.RemoteException;

/**
 * 支付回调
 */
public interface PayCallBack {
    /**
     * 支付回调
     *
     * @param code 支付结果
     * @throws RemoteException
     */
    void onResponse(int code) throws RemoteException;
}
