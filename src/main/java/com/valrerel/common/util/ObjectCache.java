/*
 * Stores serialisable objects as files under object_cache in the app cache dir, one file named by
 * each key.
 */
package com.valrerel.common.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

// Keeps serialisable objects as files in the app's cache dir, one file per key.
public final class ObjectCache {
    private final File dir;

    private ObjectCache(File dir) {
        this.dir = dir;
    }

    public static ObjectCache get(Context context) {
        // Each call makes a new instance over the same directory, so all instances see the same
        // files.
        return new ObjectCache(new File(context.getCacheDir(), "object_cache"));
    }

    public void put(String key, Serializable value) {
        // The directory is made on first use; a later put with the same key overwrites that file.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write is only logged; the caller gets no error.
            Log.w("ObjectCache", "could not store " + key, e);
        }
    }
}
