package com.GaldeRio.kekemeish.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first. Every BaseActivity pushes itself when created and pops
 * itself when destroyed; the pop* methods close screens on top of or beside a given one.
 */
public class StackManager {

    private static StackManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private StackManager() {
    }

    public static StackManager getInstance() {
        if (instance == null) {
            instance = new StackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /** Forgets the activity (it is being destroyed). */
    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    /** True when a screen of the class is open. */
    public boolean isExisted(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the screens above the newest screen of the class, so it comes back on top; when
     * none is open, every screen is closed.
     */
    public void popTopActivitys(Class<?> cls) {
        while (!activities.isEmpty()) {
            Activity top = activities.get(activities.size() - 1);
            if (top.getClass().equals(cls)) {
                return;
            }
            activities.remove(activities.size() - 1);
            top.finish();
        }
    }

    /** Closes every screen except those of the class. */
    public void popOtherActivitys(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Closes every screen. */
    public void clearAllActivitys() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
