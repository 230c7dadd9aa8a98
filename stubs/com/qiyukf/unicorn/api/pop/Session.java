// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.pop.Session: one conversation with
// the service, whose latest message text is getContent(). The Qiyu service is not rebuilt here,
// so there are never any sessions.
package com.qiyukf.unicorn.api.pop;

public interface Session {
    String getContent();
}
