/*
 * Sends each added request on one of two daemon worker threads, then posts its parsed reply or its
 * error back to the main looper. add records the request in current before queuing it; perform
 * runs execute and parseResponse off the main thread, and finish removes the request from current
 * on the main thread just before delivery. Cancelling only sets a flag, so a request already on
 * the network still completes, but its listeners are skipped.
 */
package com.valrerel.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs requests on two background threads against the server address and answers on the main thread.
public class RequestQueue {

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final URL baseUrl;
    /**
     * Requests added but not yet finished; guarded by its own lock because add and cancelAll run
     * on the caller's thread while finish runs on the main thread.
     */
    private final Set<Request<?>> current = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "http-request");
        thread.setDaemon(true);
        return thread;
    });

    public RequestQueue(String baseUrl) {
        try {
            this.baseUrl = new URL(baseUrl);
        } catch (java.net.MalformedURLException e) {
            throw new IllegalArgumentException(baseUrl, e);
        }
    }

    public <T> Request<T> add(Request<T> request) {
        synchronized (current) {
            current.add(request);
        }
        executor.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (current) {
            for (Request<?> request : new ArrayList<>(current)) {
                if (filter.apply(request)) request.cancel();
            }
        }
    }

    public void cancelAll(Object tag) {
        // Compares by identity, so with the default tag cancelAll(listener) matches every request
        // built with that same listener object.
        cancelAll(request -> request.getTag() == tag);
    }

    private <T> void perform(Request<T> request) {
        try {
            // Cancelled while still queued: no connection is opened and no listener is called.
            if (request.isCanceled()) {
                finish(request);
                return;
            }
            T response = request.parseResponse(execute(request));
            mainHandler.post(() -> {
                finish(request);
                // Checked again because cancel may have come while the request was on the network.
                if (!request.isCanceled()) request.deliverResponse(response);
            });
        } catch (Throwable e) {
            // Any failure, a parse exception included, reaches the error listener as an HttpError;
            // other throwables are wrapped with their toString as message.
            HttpError error = e instanceof HttpError ? (HttpError) e : new HttpError(String.valueOf(e), e);
            mainHandler.post(() -> {
                finish(request);
                if (!request.isCanceled()) request.deliverError(error);
            });
        }
    }

    private void finish(Request<?> request) {
        synchronized (current) {
            current.remove(request);
        }
    }

    private String execute(Request<?> request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl, request.getRequestPath()).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            byte[] body = request.getBody();
            connection.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // A failed reply carries its body on the error stream, which goes into the message,
            // e.g. a 500 gives "HTTP 500: " plus the reply text.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            if (status < 200 || status >= 300) throw new HttpError("HTTP " + status + ": " + text);
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        // getErrorStream can return null when the reply has no body; that becomes an empty text.
        if (in == null) return "";
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
