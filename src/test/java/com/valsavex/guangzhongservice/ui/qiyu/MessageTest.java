package com.valsavex.guangzhongservice.ui.qiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valsavex.guangzhongservice.AppTest;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTest {

    // Tencent IM is not here, so the list is that of a service with no conversations
    @Test
    public void conversationsShowAnEmptyList() {
        loginAs("13610102035");
        // The list fills in after setup returns, so the empty text is polled for rather than
        // asserted at once.
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, new Intent()).setup().get();
        waitFor(() -> shows(screen.findViewById(R.id.fl_container), "暂无会话"));
    }

    // Qiyu is not here: nothing unread, no latest message, and a tap says the service is away
    @Test
    public void customerServiceShowsNothingUnreadAndATapSaysItIsAway() {
        loginAs("13610102036");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        View root = screen.getWindow().getDecorView();
        // This placeholder is already in place when setup returns, so it is asserted without
        // waiting.
        assertTrue(shows(root, "暂无消息"));
        assertEquals(View.GONE, screen.findViewById(R.id.message_count_red).getVisibility());
        assertTrue(screen.findViewById(R.id.home_message_service_layout).performClick());
        // Runs what the click posted to the main looper, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
