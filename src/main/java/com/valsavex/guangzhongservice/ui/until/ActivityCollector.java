/*
 * Keeps a static list that activities join and leave through addActivity and removeActivity;
 * finishAll finishes each listed activity that is not already finishing and then empties the list.
 */
package com.valsavex.guangzhongservice.ui.until;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens, so that logout can finish them all. */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates a copy, so a removeActivity call made while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also drops activities that were skipped above because they were already finishing.
        activities.clear();
    }
}
