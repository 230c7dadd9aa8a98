/*
 * Invite-friends screen that makes no network calls, so its lifecycle and network callbacks are
 * left empty. The share button opens a ShareDialog built from this activity, two display strings
 * and a download link. The edit_text view opens MineFriendRecordActivity.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.ShareDialog;

public class MineFriendActivity extends BaseActivity {

    @Override
    protected void netSuccess(Object o) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_friend;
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
    protected void netFailed(Object o) {

    }

    @OnClick({R.id.friend_share_btn, R.id.edit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.friend_share_btn:
                // This link is handed unchanged to the share dialog.
                String shareURL = "https://www.pgyer.com/YOUR_APP_KEY";

                ShareDialog shareDialog = new ShareDialog(this, "示例服务", "分享", shareURL);
                // The dialog is created on each tap and shown at once; no reference is kept.
                shareDialog.showDialog();
                break;
            case R.id.edit_text:
                // The record screen is opened with no extras.
                startActivity(new Intent(this, MineFriendRecordActivity.class));
                break;
        }
    }
}
