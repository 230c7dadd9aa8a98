// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.UnreadCountChangeListener. The Qiyu
// service is not rebuilt here; this is only the callback type.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
