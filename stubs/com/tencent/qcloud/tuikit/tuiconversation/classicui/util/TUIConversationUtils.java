// Stand-in for Tencent TUIKit's
// com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils. Tencent IM is not
// rebuilt here, so there is no chat to open: startChatActivity only logs the conversation asked for.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.util.Log;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class TUIConversationUtils {

    public static void startChatActivity(ConversationInfo conversationInfo) {
        Log.i("TUIConversationUtils", "no chat to open for " + conversationInfo.getId()
                + " (" + conversationInfo.getTitle() + ")");
    }
}
