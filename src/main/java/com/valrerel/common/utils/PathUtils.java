package com.valrerel.common.utils;

import android.net.Uri;

// Turns a file:// uri string into a plain file path; plain paths come back as they are.
public final class PathUtils {
    private PathUtils() {
    }

    public static String getRealPath(String path) {
        if (path != null && path.startsWith("file://")) return Uri.parse(path).getPath();
        return path;
    }
}
