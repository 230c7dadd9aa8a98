/*
 * Callback for BaseResBean replies. After onFinish it parses the status string of a 2xx body: 1
 * passes the data to onSuccessful, and any other value toasts the server's msg. A non-2xx response
 * toasts the network error string instead. A null body, a non-numeric status or an exception
 * thrown by onSuccessful is caught and only logged, so the user sees nothing. onFailure logs and
 * calls onFinish but shows no toast.
 */
package com.valsavex.guangzhongservice.joe.network.callback;

import android.content.Context;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.network.LogUtil;
import com.valsavex.guangzhongservice.joe.network.bean.BaseResBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRequestCallBackCopy<T> implements Callback<BaseResBean<T>> {

    /**
     * Context used both for the toasts and for looking up the network error string.
     */
    private Context mContext;

    public BaseRequestCallBackCopy(Context context) {
        mContext = context;
    }

    /**
     * 如果返回失败则 msg提示信息
     *
     * @param data
     */
    private void onError(T data, String msg) {
        LogUtil.e("onError==exception----我是自定义统一处理异常方法======================");
        // A failing toast is logged rather than allowed to propagate out of the callback.
        try {
            // 这里弹出统一错误信息处理
            ToastUtils.show(mContext, msg);
            LogUtil.e(":::错误信息==" + msg);

        } catch (Exception e) {
            LogUtil.e("Exception==" + e.toString());
        }
    }

    /**
     * 调用完成，对 request 进行一些错误处理
     */
    public abstract void onFinish();

    /**
     * 业务接口，比如手机号是否符合格式之类
     */
    public abstract void onSuccessful(T data);


    @Override
    public void onResponse(Call<BaseResBean<T>> call, Response<BaseResBean<T>> response) {
        onFinish();
        if (response.isSuccessful()) {
            try {
                BaseResBean<T> result = response.body();
                // Status arrives as a string: "1" gives 1 and success, "0" gives 0 and an error
                // toast, and "ok" throws NumberFormatException, which the catch below logs.
                int code = Integer.parseInt(result.getStatus());
                LogUtil.e("code==" + code);
                LogUtil.e("message==" + result.getMsg());
                T data = result.getData();
                if (code == 1) {
                    onSuccessful(data);
                } else {
                    onError(data, result.getMsg());
                }

            } catch (Exception e) {
                LogUtil.e("eeeeee==" + e.toString());
            }
        } else {
            LogUtil.e("onError:响应失败");
            // HTTP-level failures show a fixed resource message, not the server's msg.
            ToastUtils.show(mContext, mContext.getString(R.string.base_network_error));
        }
    }

    @Override
    public void onFailure(Call<BaseResBean<T>> call, Throwable t) {
        LogUtil.e("大多数是网络故障和参数解析失败==onFailure===" + t.getMessage());
        onFinish();
    }
}
