/*
 * One shared wrapper, created on first use, around a single private preferences file opened
 * through the application instance, so BaseApplication.onCreate must have run first. Each put
 * writes with commit and blocks until the value is stored, while remove uses apply and returns
 * before the write reaches disk. Objects are stored as Gson JSON text.
 */
package com.valrerel.digital.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valrerel.digital.business.base.BaseApplication;

public class SharedPrefs {

    private static SharedPrefs instance;

    private SharedPreferences prefs;

    private SharedPrefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = BaseApplication.getInstance().getSharedPreferences("sunday_digital_shop", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Stores the object as its Gson JSON text under key.
     */
    public void putObject(String key, Object value) {
        // A null value is stored as the JSON text null; reading an object back takes getString and
        // parsing with the right class.
        putString(key, new Gson().toJson(value));
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
