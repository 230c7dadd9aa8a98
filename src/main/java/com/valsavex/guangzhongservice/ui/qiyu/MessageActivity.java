package com.valsavex.guangzhongservice.ui.qiyu;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.pop.Session;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;

import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.message_tips)
    TextView message_tips;
    @BindView(R.id.message_text)
    TextView message_text;
    @BindView(R.id.message_count_red)
    TextView message_count_red;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        UnicornManager.setUnicornUserInfo();
        UnicornManager.setUiCustomization();

        setCountChangeListener();

    }



    @OnClick({R.id.home_message_service_layout, R.id.img_message})
    public void onClick() {
        Log.e("lll", Unicorn.isServiceAvailable() + "xxx");
        UnicornManager.inToUnicorn(getApplicationContext());
    }

    private void setCountChangeListener() {
        UnicornManager.addUnreadCountChangeListener(new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                if (message_count_red != null) {
                    if (count > 0 && count <= 99) {
                        message_count_red.setText("" + count);
                        message_count_red.setVisibility(View.VISIBLE);
                    } else if (count > 99) {
                        message_count_red.setText("99+");
                        message_count_red.setVisibility(View.VISIBLE);
                    } else {
                        message_count_red.setVisibility(View.GONE);
                    }
                }
                List<Session> sessionList = UnicornManager.getSessionList();
                if (sessionList != null && sessionList.size() > 0) {
                    Session session = sessionList.get(0);
                    if (session == null || TextUtils.isEmpty(session.getContent())){
                        message_text.setText("暂无消息");
                    }else {
                        if (message_text != null)
                            message_text.setText(session.getContent());
                    }
                }
            }
        });
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
