package com.valrerel.digital.business.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities the app has opened, in the order they were created.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
