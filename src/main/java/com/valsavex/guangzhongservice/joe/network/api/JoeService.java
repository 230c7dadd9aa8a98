/*
 * Declares the app's endpoints for Retrofit, and every reply is a BaseResBean whose data Gson
 * fills with the type given per method. Only getSmsCode is a GET, sending its map as query
 * parameters; the rest are form-encoded POSTs that send the map as body fields. rechargeAli and
 * rechargeWx hit the same path and differ only in parsing the data as a String or a MyWxPayBean.
 * bcjAli and bcjWx pair the same way. Proxies come from RetrofitUtils.createInterface, and the
 * callback classes accept these Call types.
 */
package com.valsavex.guangzhongservice.joe.network.api;

import com.valsavex.guangzhongservice.joe.bean.LoginBean;
import com.valsavex.guangzhongservice.joe.bean.MyWalletBean;
import com.valsavex.guangzhongservice.joe.bean.MyWxPayBean;
import com.valsavex.guangzhongservice.joe.bean.TechnicianBean;
import com.valsavex.guangzhongservice.joe.bean.VipDataBean;
import com.valsavex.guangzhongservice.joe.network.bean.BaseResBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface JoeService {

    /**
     * Retrofit converts each map value to a string and rejects null keys or values with an
     * IllegalArgumentException.
     */
    @GET("user/getCode")
    Call<BaseResBean<String>> getSmsCode(
            @QueryMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("login/apiLogin")
    Call<BaseResBean<LoginBean>> wxLogin(
            @FieldMap Map<String, Object> params
    );

    /**
     * With Object as the data type, Gson yields generic maps, lists, strings or numbers, whatever
     * the JSON holds.
     */
    @FormUrlEncoded
    @POST("login/register")
    Call<BaseResBean<Object>> loginRegister(
            @FieldMap Map<String, Object> params
    );

    // 我的钱包
    @FormUrlEncoded
    @POST("personal/my_wallet")
    Call<BaseResBean<MyWalletBean>> getMyWallet(
            @FieldMap Map<String, Object> params
    );

    // vip 详情
    @FormUrlEncoded
    @POST("vip/details")
    Call<BaseResBean<VipDataBean>> getVipDetails(
            @FieldMap Map<String, Object> params
    );

    // 技师详情
    @FormUrlEncoded
    @POST("store/technician_detail")
    Call<BaseResBean<TechnicianBean>> getTechnicianDetails(
            @FieldMap Map<String, Object> params
    );

    // 充值/支付宝支付
    @FormUrlEncoded
    @POST("recharge/rcLine")
    Call<BaseResBean<String>> rechargeAli(
            @FieldMap Map<String, Object> params
    );
    // 充值/微信支付
    @FormUrlEncoded
    @POST("recharge/rcLine")
    Call<BaseResBean<MyWxPayBean>> rechargeWx(
            @FieldMap Map<String, Object> params
    );
    // 支付宝支付
    @FormUrlEncoded
    @POST("recharge/CjLine")
    Call<BaseResBean<String>> bcjAli(
            @FieldMap Map<String, Object> params
    );
    // 微信支付
    @FormUrlEncoded
    @POST("recharge/CjLine")
    Call<BaseResBean<MyWxPayBean>> bcjWx(
            @FieldMap Map<String, Object> params
    );

}
