// Stand-in for xUtils 2 (com.lidroid.xutils): a small replacement written from this app's calls.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** One running download; cancel() stops it and reports onCancelled. */
public class HttpHandler<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=\"?([^\";]+)\"?");

    private final OkHttpClient client;
    private final String url;
    private final String target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;
    private volatile Call call;

    /** Used by HttpUtils.download; start() begins the transfer. */
    public HttpHandler(OkHttpClient client, String url, String target, boolean autoResume, boolean autoRename,
                RequestCallBack<T> callBack) {
        this.client = client;
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.callBack = callBack;
    }

    public void start() {
        if (callBack != null) {
            callBack.onStart();
        }
        // Each download runs on a new daemon thread of its own, whereas xUtils runs its requests
        // on a shared pool of a few threads.
        Thread thread = new Thread(this::run, "xutils-download");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        post(() -> {
            if (callBack != null) {
                callBack.onCancelled();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void run() {
        File file = new File(target);
        try {
            Request.Builder builder = new Request.Builder().url(url);
            long existing = autoResume && file.isFile() ? file.length() : 0;
            if (existing > 0) {
                builder.header("RANGE", "bytes=" + existing + "-");
            }
            call = client.newCall(builder.build());
            if (cancelled) {
                return;
            }
            try (Response response = call.execute()) {
                int code = response.code();
                // A 416 reply to a resume request counts here as a finished download, while xUtils
                // reports a 416 status as a failure.
                if (code == 416 && existing > 0) {
                    // The whole file is already here.
                    finish(file);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(new HttpException(response.message()), response.message());
                    return;
                }
                boolean append = existing > 0 && code == 206;
                ResponseBody body = response.body();
                long length = body == null ? -1 : body.contentLength();
                long total = length < 0 ? -1 : (append ? existing + length : length);
                long current = append ? existing : 0;
                File parent = file.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (body != null) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        long lastReport = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (cancelled) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport > 300) {
                                lastReport = now;
                                final long t = total;
                                final long c = current;
                                post(() -> callBack.onLoading(t, c, false));
                            }
                        }
                    }
                }
                final long t = total < 0 ? current : total;
                final long c = current;
                post(() -> callBack.onLoading(t, c, false));
                if (autoRename) {
                    String name = fileNameOf(response.header("Content-Disposition"));
                    if (name != null) {
                        File renamed = new File(file.getParentFile(), name);
                        if (file.renameTo(renamed)) {
                            file = renamed;
                        }
                    }
                }
                finish(file);
            }
        } catch (IOException | RuntimeException e) {
            if (!cancelled) {
                fail(new HttpException(e), e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }
    }

    private static String fileNameOf(String disposition) {
        if (disposition == null) {
            return null;
        }
        Matcher m = FILE_NAME.matcher(disposition);
        if (!m.find()) {
            return null;
        }
        String name = new File(m.group(1).trim()).getName();
        return name.isEmpty() ? null : name;
    }

    @SuppressWarnings("unchecked")
    private void finish(File file) {
        final ResponseInfo<T> info = new ResponseInfo<>((T) file);
        post(() -> {
            if (!cancelled && callBack != null) {
                callBack.onSuccess(info);
            }
        });
    }

    private void fail(HttpException error, String msg) {
        post(() -> {
            if (!cancelled && callBack != null) {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void post(Runnable r) {
        if (callBack != null) {
            MAIN.post(r);
        }
    }
}
