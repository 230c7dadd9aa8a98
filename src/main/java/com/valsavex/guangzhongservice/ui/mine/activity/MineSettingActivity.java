/*
 * Settings menu screen whose only behaviour is in onViewClicked: taps on six rows arrive there,
 * and the view id selects what opens. Four rows just start another activity, and the two rule rows
 * open WebActivity. The logout row opens a confirmation dialog whose callback clears the stored
 * token, asks the push agent to delete this user's alias, calls ActivityCollector.finishAll and
 * starts LoginActivity. The lifecycle and network hooks are empty because the screen loads
 * nothing.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.ui.login.activity.WebActivity;
import com.valsavex.guangzhongservice.ui.until.ActivityCollector;
import com.valsavex.guangzhongservice.ui.until.CommonSP;

public class MineSettingActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void netSuccess(Object beanTest) {

    }

    @Override
    protected void netFailed(Object throwable) {

    }


    /**
     * The ids in this annotation must match the cases below; a case whose id is missing here is
     * never reached.
     */
    @OnClick({R.id.rela_person, R.id.setting_out, R.id.rela_opinion, R.id.rela_about_us,
            R.id.rl_privacy_rule, R.id.rl_user_service_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_person:
                startActivity(new Intent(MineSettingActivity.this, MinePersonalActivity.class));
                break;
            case R.id.rela_opinion:
                startActivity(new Intent(MineSettingActivity.this, MineOpinionActivity.class));
                break;
            case R.id.rela_about_us:
                startActivity(new Intent(MineSettingActivity.this, MineAboutUsActivity.class));
                break;
            case R.id.setting_out:
                //退出登录
                new SureOrNoDialog(this, "tuichu", new DialogCallback() {
                    @Override
                    public void onCallBack(int i, Object... args) {
                        // The token is cleared first and synchronously, so it is gone even if
                        // alias removal later fails.
                        CommonSP.getInstance().saveToken("");
                        // getUserId is read before anything clears it, because this id is needed
                        // to remove the alias of type "User".
                        PushAgent.getInstance(MineSettingActivity.this).deleteAlias(CommonSP.getInstance().getUserId(), "User", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.i("TAG", "81移除别名===" + isSuccess + "---" + message);
                                // This reply comes asynchronously and may arrive after the
                                // activity has finished. The user id and device token are cleared
                                // only when removal succeeded; on failure they stay stored.
                                if (isSuccess) {
                                    CommonSP.getInstance().saveUserId("");
                                    CommonSP.getInstance().saveDeviceToken("");
                                }
                            }
                        });
                        // These steps run at once and do not wait for the alias reply.
                        ActivityCollector.finishAll();
                        startActivity(new Intent(MineSettingActivity.this, LoginActivity.class));
                        finish();
                    }
                }).showDialog();
                break;
            case R.id.rl_user_service_rule:
                // Both rule rows open WebActivity and differ only in the "name" extra.
                startActivity(new Intent(MineSettingActivity.this, WebActivity.class).putExtra("name", "72"));
                break;
            case R.id.rl_privacy_rule:
                startActivity(new Intent(MineSettingActivity.this, WebActivity.class).putExtra("name", "79"));
                break;
        }
    }
}
