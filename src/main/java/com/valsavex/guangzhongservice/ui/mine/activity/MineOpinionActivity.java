/*
 * Collects written feedback and a contact that must be a phone number or an email address, then
 * posts both to "user/myFeedback" through the base class's presenter. The submit listener is
 * attached in initData, and initView and initListener are left empty. The response comes back
 * through netSuccess. A BaseStringBean with status 1 shows a success toast and closes the screen.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import anet.channel.util.StringUtils;

import butterknife.BindView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.HashMap;

public class MineOpinionActivity extends BaseActivity {
    @BindView(R.id.setting_opinion_commit)
    Button settingOpinionCommit;
    @BindView(R.id.setting_opinion_text1)
    EditText settingOpinionText1;
    @BindView(R.id.setting_opinion_phone_mailbox)
    EditText settingOpinionPhoneMailbox;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_opinion;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        settingOpinionCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mailbox = settingOpinionPhoneMailbox.getText().toString();
                String opinion = settingOpinionText1.getText().toString();
                // Checks run in order and stop at the first failure: missing opinion, then missing
                // contact, then a badly formed contact. Each failure shows its own toast and sends
                // nothing.
                if (StringUtils.isBlank(opinion)) {
                    ToastUtils.show(MineOpinionActivity.this, "请输入您的意见");
                    return;
                } else if (StringUtils.isBlank(mailbox)) {
                    ToastUtils.show(MineOpinionActivity.this, "请填写联系方式");
                    return;
                } else if (!RuleUntils.isPhoneNumber(mailbox) && !RuleUntils.isEmail(mailbox)) {
                    ToastUtils.show(MineOpinionActivity.this, "联系方式格式错误");
                    return;
                }

                // Keys are the server's form field names for the feedback text and the contact.
                HashMap<String, String> map = new HashMap<>();
                map.put("op_content", opinion);
                map.put("op_contact", mailbox);
                iPrenserterImp.startRequest(map, "user/myFeedback", BaseStringBean.class);

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void netSuccess(Object bean) {
        if (bean instanceof BaseStringBean) {
            // Any other status, or any other response type, leaves the screen open with no
            // message.
            if (((BaseStringBean) bean).status == 1) {
                ToastUtils.show(this, "意见提交成功");
                finish();
            }
        }
    }

    @Override
    protected void netFailed(Object object) {

    }
}
