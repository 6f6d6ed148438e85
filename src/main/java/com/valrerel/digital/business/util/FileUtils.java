/*
 * Builds app-specific storage paths: a voice directory under external files, and uniquely named
 * .jpg files in an image directory under the external cache, creating directories when they are
 * absent.
 */
package com.valrerel.digital.business.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FileUtils {

    public static String getVoiceDir(Context context) {
        String path = context.getExternalFilesDir(null).getAbsolutePath() + "/voice";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String createImageFile(Context context) {
        String path = context.getExternalCacheDir().getAbsolutePath() + "/image";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File image = null;
        try {
            // The UUID prefix keeps names unique, and createTempFile appends its own digits before
            // the suffix, giving names like the UUID followed by digits and .jpg.
            image = File.createTempFile(generateUuid(), ".jpg" ,file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image.getAbsolutePath();
    }
    /**
     * 生成UUID用做文件名称
     */
    public static String generateUuid(){
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
}
