package com.allaria.library.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of one multi-step flow: each step adds itself, and the last step closes them all
 * at once.
 */
public class ActivityControl {
    private static final ActivityControl INSTANCE = new ActivityControl();

    /**
     * Screens stay referenced here until closeAll().
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityControl getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // A step that adds itself again still has only one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every added screen still open and forgets them all. */
    public void closeAll() {
        // Loops over a copy, so a change to activities during finish() can't break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
