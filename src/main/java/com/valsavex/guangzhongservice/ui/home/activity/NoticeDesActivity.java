/*
 * Shows a notice as plain text: the HTML passed in the content extra is converted by
 * HtmlUtils.Html2Text and put into the text view, and the back icon closes the screen.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.until.HtmlUtils;

/**
 * 通知详情
 */
public class NoticeDesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back_notice_des)
    ImageView backImageView;
    @BindView(R.id.tv_content_notice_des)
    TextView contentTextView;

    private String contentInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_des;
    }

    @Override
    protected void initView() {
        // initData displays this value, so it has to be read here before initData runs.
        contentInfo = getIntent().getStringExtra("content");
    }

    @Override
    protected void initData() {
        contentTextView.setText(HtmlUtils.Html2Text(contentInfo));
    }

    @Override
    protected void initListener() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, so any other click does nothing.
        if (view.getId() == R.id.iv_back_notice_des){
            finish();
        }
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object error) {

    }
}
