/*
 * Writes every file from MultipartParams as one octet-stream part of a POST body, each headed by
 * the boundary and its field name and file name. The queue reads getBody and getBodyContentType
 * together, so both must use the same boundary.
 */
package com.valrerel.common.http.request;

import com.valrerel.common.http.Request;
import com.valrerel.common.http.RequestException;
import com.valrerel.common.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

// A multipart/form-data POST with one part per file, answered with text.
public class MultipartRequest extends Request<String> {
    /**
     * getBodyContentType announces this same value, which the server uses to split the parts.
     */
    private static final String BOUNDARY = "----MultipartBoundary7d4a6d158c9";
    private final MultipartParams params;

    public MultipartRequest(String url, MultipartParams params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected byte[] getBody() throws RequestException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, File> part : params.files.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                        + "\"; filename=\"" + part.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // Each file is read whole into memory, so the body is as large as all files
                // together plus headers.
                try (InputStream in = new FileInputStream(part.getValue())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The closing boundary ends with --; with no files the body is only this line.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RequestException(e.toString());
        }
        return out.toByteArray();
    }

    @Override
    protected String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    protected String parseResponse(String text) {
        return text;
    }
}
