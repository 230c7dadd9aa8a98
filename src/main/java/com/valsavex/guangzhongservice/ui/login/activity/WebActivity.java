/*
 * initView reads the name extra once and picks the title from it. initData posts that same value
 * as the form field type through the base presenter, and netSuccess fills the content when a
 * WebBean reply comes back. Any other name leaves the layout's title as it is but is still sent as
 * the type.
 */
package com.valsavex.guangzhongservice.ui.login.activity;

import android.text.Html;
import android.widget.TextView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.login.bean.WebBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one agreement text chosen by the "name" extra: "72" user service rule, "73" ordering rule,
 * "79" privacy rule. The text is loaded from "login/get_agreement" with that value as its type.
 */
public class WebActivity extends BaseActivity {

    TextView webBack;
    TextView webTitle;
    TextView webContent;

    private String name;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webBack = findViewById(R.id.web_back);
        webTitle = findViewById(R.id.web_title);
        webContent = findViewById(R.id.web_content);

        name = getIntent().getStringExtra("name");
        if ("72".equals(name)) {
            webTitle.setText("用户服务协议");
        } else if ("73".equals(name)) {
            webTitle.setText("订购规则");
        } else if ("79".equals(name)) {
            webTitle.setText("隐私政策");
        }
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", name);
        iPrenserterImp.postFormBody(params, "login/get_agreement", WebBean.class);
    }

    @Override
    protected void initListener() {
        webBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void netSuccess(Object bean) {
        // Only a WebBean reply with status 1 sets the text; any other status leaves the content
        // unchanged.
        if (bean instanceof WebBean) {
            WebBean agreement = (WebBean) bean;
            if (agreement.status == 1) {
                // Passing no image getter and no tag handler means pictures in the HTML are not
                // loaded and unknown tags are skipped.
                webContent.setText(Html.fromHtml(agreement.data.content, null, null));
            }
        }
    }

    @Override
    protected void netFailed(Object error) {

    }
}
