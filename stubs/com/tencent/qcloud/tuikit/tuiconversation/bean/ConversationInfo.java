// Stand-in for Tencent TUIKit's com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo.
// Tencent IM is not rebuilt here; this only carries the conversation the app names.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class ConversationInfo {
    private String id;
    private String title;
    private boolean group;
    private boolean top;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never read back here, unlike TUIKit's isGroup().
     */
    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
