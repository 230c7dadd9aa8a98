package com.valsavex.guangzhongservice.ui.qiyu;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.pop.Session;

import java.util.List;

/**
 * Qiyu customer service entry. The Qiyu service is not rebuilt (see the Unicorn stand-in), so
 * there is no user info or UI to hand it, no session to open, and nothing unread.
 */
public class UnicornManager {

    public static void setUnicornUserInfo() {
    }

    public static void setUiCustomization() {
    }

    public static void inToUnicorn(Context context) {
        // Customer service only shows a short toast here, so any context that can show one will
        // do.
        Toast.makeText(context, "客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers the listener and tells it the current unread count at once.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener) {
        Unicorn.addUnreadCountChangeListener(listener, true);
        // The listener runs at once on the caller's thread, so register it from a thread where it
        // may act.
        listener.onUnreadCountChange(Unicorn.getUnreadCount());
    }

    public static List<Session> getSessionList() {
        return Unicorn.getSessionList();
    }
}
