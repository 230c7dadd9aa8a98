/*
 * Hosts a bridge web view that loads the bundled shop page and exposes JsApi to its scripts for
 * payments, login and the stored token. A user with no stored token is sent to the login screen.
 * The back key walks back through the page history before it closes the screen.
 */
package com.valsavex.guangzhongservice.webshop;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.wendu.JsApi;

import wendu.dsbridge.DWebView;

public class WebShopActivity extends BaseActivity {
    @BindView(R.id.wb_shop)
    DWebView dWebView;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        // An empty or missing token opens LoginActivity and finishes this screen.
        if(StringUtils.isEmpty(CommonSP.getInstance().getToken())){
            startActivity(new Intent(WebShopActivity.this, LoginActivity.class));
            finish();
        }
        //@1注册方法：以便js调用
        dWebView.addJavascriptObject(new JsApi(WebShopActivity.this), null);
        // Remote debugging of the page is on only when the installed app carries FLAG_DEBUGGABLE.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);  //启用Chrome可调试
        //@2加载页面
        dWebView.disableJavascriptDialogBlock(true);
        // The stored phone number goes in as the mobile query parameter inside the hash route, for
        // example index?mobile= followed by the number.
        dWebView.loadUrl("file:///android_asset/shop/index.html#/pages/index?mobile="+CommonSP.getInstance().getPhone());

    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }
    @Override
    public void onBackPressed() {
        if (dWebView.canGoBack()) {// 判断webview是否可以回退
            dWebView.goBack();// 返回上一个页面
        } else {
            super.onBackPressed();
        }
    }
}
