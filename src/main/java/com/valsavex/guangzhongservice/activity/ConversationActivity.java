/*
 * Hosts the chat conversation list by adding a TUIConversationFragment from Tencent's TUIKit into
 * this activity's layout; the base activity supplies the layout id and lifecycle hooks, and the
 * data, listener and network hooks here stay empty.
 */
package com.valsavex.guangzhongservice.activity;

import androidx.fragment.app.FragmentManager;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TUIConversationFragment conversationFragment = new TUIConversationFragment();
        // The fragment is added into R.id.fl_container, so that frame must exist in
        // activity_conversation.
        fragmentManager.beginTransaction().add(R.id.fl_container, conversationFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }
}
