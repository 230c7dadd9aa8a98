// Stand-in for Qiyu customer service's com.qiyukf.unicorn.api.Unicorn. The Qiyu service is not
// rebuilt here: no service is behind it, so it is never available, has no sessions and nothing
// unread, and unread counts never change.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.pop.Session;

import java.util.Collections;
import java.util.List;

public class Unicorn {

    public static boolean isServiceAvailable() {
        return false;
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static List<Session> getSessionList() {
        return Collections.emptyList();
    }

    /** Nothing unread ever changes without a service, so the listener is never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }
}
