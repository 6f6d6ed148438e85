// Stand-in for the Umeng analytics SDK: keeps the reported page sessions in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<>();

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
        record("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause:" + context.getClass().getSimpleName());
    }

    private static synchronized void record(String event) {
        events.add(event);
    }

    /** Test hook: the sessions reported so far, e.g. "resume:MainActivity", oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** Test hook: forgets the reported sessions. */
    public static synchronized void clearEvents() {
        events.clear();
    }
}
