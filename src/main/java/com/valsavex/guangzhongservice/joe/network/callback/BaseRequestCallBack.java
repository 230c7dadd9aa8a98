/*
 * Base callback that calls onFinish first on every outcome. For a response, 2xx codes go to
 * onSuccessful and any other code goes to a private onError that only logs. A failure with no
 * response logs and calls onFinish only.
 */
package com.valsavex.guangzhongservice.joe.network.callback;

import com.valsavex.guangzhongservice.joe.network.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRequestCallBack<T> implements Callback<T> {


    private void onError(Call<T> call, Response<T> response) {

        LogUtil.e("onError==响应失败----我是自定义统一处理异常方法======================");

    }

    /**
     * 调用完成，对 request 进行一些错误处理
     */
    public abstract void onFinish();


    /**
     * 业务接口，比如手机号是否符合格式之类
     */
    public abstract void onSuccessful(Call<T> call, Response<T> response);


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Runs before branching, so it fires exactly once per response whichever branch follows.
        onFinish();
        // True only for HTTP codes 200 to 299; for example, a 500 reply lands in onError.
        if (response.isSuccessful()) {
            LogUtil.e("isSuccessful");
            onSuccessful(call, response);

        } else {
            LogUtil.e("onError");
            onError(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        LogUtil.e("大多数是网络故障和参数解析失败==onFailure===" + t.getMessage());
        onFinish();
    }
}
