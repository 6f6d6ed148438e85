/*
 * Writes debug and info lines whose tag joins the app tag and a per-call tag, optionally prefixed
 * by the thread name and followed by caller stack lines. init sets the tag and returns the shared
 * Settings for chained tuning, which applies to every later call.
 */
package com.valrerel.common.log;

import android.util.Log;

// Logging over android.util.Log under one app tag, with optional thread name and caller lines.
public final class Logger {
    private static final Settings SETTINGS = new Settings();
    /**
     * Used until init is called.
     */
    private static String appTag = "Logger";

    private Logger() {
    }

    public static Settings init(String tag) {
        appTag = tag;
        return SETTINGS;
    }

    public static void log(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        // Arguments are joined with single spaces, e.g. log("Net", "code", 200) under tag App logs
        // "code 200" as App-Net.
        for (Object arg : args) sb.append(sb.length() > 0 ? " " : "").append(arg);
        Log.d(appTag + "-" + tag, decorate(sb.toString()));
    }

    public static void info(String tag, String message) {
        Log.i(appTag + "-" + tag, decorate(message));
    }

    private static String decorate(String message) {
        StringBuilder sb = new StringBuilder();
        if (SETTINGS.showThreadInfo) sb.append('[').append(Thread.currentThread().getName()).append("] ");
        sb.append(message);
        // frame 0 is decorate, 1 is log or info, 2 is their caller
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // The offset skips further frames, e.g. for calls made through a wrapper; with defaults
        // frames 2 and 3 are printed.
        int start = 2 + SETTINGS.methodOffset;
        for (int i = start; i < trace.length && i < start + SETTINGS.methodCount; i++) {
            sb.append("\n    at ").append(trace[i]);
        }
        return sb.toString();
    }

    public static final class Settings {
        boolean showThreadInfo = true;
        int methodCount = 2;
        int methodOffset;

        public Settings hideThreadInfo() {
            showThreadInfo = false;
            return this;
        }

        public Settings setMethodCount(int count) {
            // Negative counts clamp to 0, which prints no caller lines.
            methodCount = Math.max(count, 0);
            return this;
        }

        public Settings setMethodOffset(int offset) {
            methodOffset = offset;
            return this;
        }
    }
}
