package com.valrerel.common.utils;

import android.text.TextUtils;

import java.util.List;

// Joins a list of strings with commas.
public final class StringUtils {
    private StringUtils() {
    }

    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
