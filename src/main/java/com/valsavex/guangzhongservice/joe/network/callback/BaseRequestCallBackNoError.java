/*
 * Callback for BaseResBean replies that leaves all reporting to the subclass. After onFinish,
 * status 1 passes the data to onSuccessful, and any other status passes the whole bean to onError.
 * Non-2xx responses and transport failures both reach onNetworkError, which by default only logs.
 * Exceptions while parsing or inside the subclass hooks are caught and logged.
 */
package com.valsavex.guangzhongservice.joe.network.callback;

import android.content.Context;

import com.valsavex.guangzhongservice.joe.network.LogUtil;
import com.valsavex.guangzhongservice.joe.network.bean.BaseResBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRequestCallBackNoError<T> implements Callback<BaseResBean<T>> {

    private Context mContext;

    public BaseRequestCallBackNoError(Context context) {
        mContext = context;
    }

    /**
     * 调用完成，对 request 进行一些错误处理
     */
    public abstract void onFinish();

    /**
     * 业务接口，比如手机号是否符合格式之类
     */
    public abstract void onSuccessful(T data);

    public abstract void onError(BaseResBean<T> bean);


    /**
     * Overridable hook shared by HTTP error codes and onFailure.
     */
    public void onNetworkError() {
        LogUtil.e("onNetwork onError onNetworkError" );

    }


    @Override
    public void onResponse(Call<BaseResBean<T>> call, Response<BaseResBean<T>> response) {
        onFinish();
        if (response.isSuccessful()) {
            LogUtil.e("isSuccessful");
            try {
                BaseResBean<T> result = response.body();
                int code = Integer.parseInt(result.getStatus());
                T data = result.getData();
                if (code == 1) {
                    onSuccessful(data);
                } else {
                    // Passing the whole bean lets the subclass read status and msg, not just data.
                    onError(result);
                }

            } catch (Exception e) {
                // An exception thrown inside onSuccessful or onError also lands here and is
                // swallowed.
                LogUtil.e("eeeeee==" + e.toString());
            }
        } else {
            LogUtil.e("onError:响应失败");
            onNetworkError();
        }
    }

    @Override
    public void onFailure(Call<BaseResBean<T>> call, Throwable t) {
        LogUtil.e("大多数是网络故障和参数解析失败==onFailure===" + t.getMessage());
        // onFinish always runs before onNetworkError on this path as well.
        onFinish();
        onNetworkError();
    }
}
