package com.valrerel.common.http.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

// The files of a multipart upload, in the order they were added.
public class MultipartParams {
    final Map<String, File> files = new LinkedHashMap<>();

    public void addFile(String name, File file) {
        files.put(name, file);
    }
}
