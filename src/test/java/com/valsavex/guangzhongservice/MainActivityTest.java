/*
 * Checks MainActivity's bottom tabs against the test backend. The home tab loads categories and
 * notices. While logged out, the Orders and Mine tabs open login and Home stays selected. After
 * login each tab shows its fragment, tagged with the tab's index as text (0 home through 4 mine).
 */
package com.valsavex.guangzhongservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.valsavex.guangzhongservice.ui.login.LoginActivity;
import com.valsavex.guangzhongservice.ui.primary.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void startsOnHomeWithCategoriesAndNoticesAndEachTabOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Idles the main looper until both the first category name and the first notice title
        // show, which means both replies have been handled.
        waitFor(() -> shows(root, server.store.categories.get(0).category_name)
                && shows(root, server.store.notices.get(0).title));
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_home)).isChecked());
        // logged out, Orders and Mine open the login screen and Home stays
        for (int tab : new int[]{R.id.main_tab_order, R.id.main_tab_mine}) {
            activity.findViewById(tab).performClick();
            // getNextStartedActivity removes the queued intent, so each pass of the loop checks
            // the intent its own tap started.
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_home)).isChecked());
        }
        // Tag "3" is the Orders fragment; it was never created while logged out.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("3"));

        // Saves a token, which the Orders and Mine tabs check before they open.
        loginAs("13800000100");

        for (int tab : new int[]{R.id.main_tab_classify, R.id.main_tab_direct, R.id.main_tab_order, R.id.main_tab_mine}) {
            activity.findViewById(tab).performClick();
            // A condition that is always true just idles the looper once after each tap.
            waitFor(() -> true);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("4") instanceof MineFragment);
        // Switching tabs hides the home fragment rather than removing it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("0").isHidden());
    }

    @Test
    public void backMineOpensTheMineTab() {
        loginAs("13800000101");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("back_mine", 4)).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_mine)).isChecked());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("4").isVisible());
    }
}
