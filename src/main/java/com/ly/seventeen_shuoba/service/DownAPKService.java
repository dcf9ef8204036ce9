/*
 * Android service that downloads the update APK named by the "apk" extra, checks it, and opens the
 * system installer. Only one job runs at a time: while busy, a request for the same URL just
 * re-broadcasts progress and any other request is ignored. The work runs on a single background
 * thread through ApkDownloader.obtainApk, with downloadTo as the fetcher and validateApk as the
 * validator. Progress and results are posted back to the main thread, which updates the state
 * fields, sends a package-local broadcast and refreshes one notification. onDestroy sets
 * cancelled, cancels the HTTP call, interrupts the worker and drops queued main-thread tasks.
 */
package com.ly.seventeen_shuoba.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.ly.seventeen_shuoba.R;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DownAPKService extends Service {
    /**
     * A single worker thread, so downloads run one after another. shutdownNow in onDestroy
     * interrupts it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The worker posts every change to downloading, progress and the notification through here, so
     * those are only touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient httpClient;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder progressBuilder;
    /**
     * Published by downloadTo so that onDestroy can cancel a blocking request from the main
     * thread.
     */
    private volatile Call activeCall;
    /**
     * Volatile because the main thread sets it while the worker reads it between network reads.
     */
    private volatile boolean cancelled;
    private boolean downloading;
    /**
     * Holds the latest start id. stopSelfResult with it stops the service only if no newer start
     * has arrived since.
     */
    private int startId;
    private int progress;
    private String currentUrl;

    public DownAPKService() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        // OkHttp does not retry connection failures, so they surface straight to obtainApk as a
        // failed download.
        clientBuilder.retryOnConnectionFailure(false);
        httpClient = clientBuilder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O. Low importance keeps progress
            // updates quiet.
            notificationManager.createNotificationChannel(
                    new NotificationChannel("apk_updates", "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "apk_updates");
        builder.setSmallIcon(R.drawable.ic_launcher_foreground);
        builder.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()));
        // setOnlyAlertOnce stops the frequent progress re-posts of the shared builder from
        // alerting again.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        progressBuilder = builder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Recorded even for ignored requests, so the running job's final stopSelfResult matches
        // the newest start.
        this.startId = startId;
        String url = intent == null ? null : intent.getStringExtra("apk");
        String expectedVersion = intent == null ? "" : intent.getStringExtra("apk_version");
        // An empty version makes obtainApk key the cache by URL and makes validateApk skip the
        // versionName check.
        if (expectedVersion == null) expectedVersion = "";
        if (downloading) {
            if (TextUtils.equals(currentUrl, url)) {
                sendProgressBroadcast(progress, "progress", "");
            }
            return START_NOT_STICKY;
        }
        if (TextUtils.isEmpty(url)) {
            stopSelfResult(startId);
            return START_NOT_STICKY;
        }

        // Set on the main thread before the job is queued, so any start arriving meanwhile takes
        // the busy branch.
        downloading = true;
        currentUrl = url;
        progress = 0;
        sendProgressBroadcast(0, "start", "");
        updateNotificationText(0, "正在检查更新文件…");
        final String finalUrl = url;
        final String finalVersion = expectedVersion;
        executor.execute(() -> {
            try {
                // The external files directory can be unavailable (null), in which case internal
                // storage is used.
                File baseDir = getExternalFilesDir(null);
                if (baseDir == null) baseDir = getFilesDir();
                File file = ApkDownloader.obtainApk(new File(baseDir, "apk-updates"),
                        finalUrl, finalVersion,
                        this::downloadTo,
                        candidate -> validateApk(candidate, finalVersion));
                mainHandler.post(() -> {
                    // Results that land after onDestroy are dropped, so a stopped service shows
                    // nothing.
                    if (cancelled) return;
                    downloading = false;
                    sendProgressBroadcast(100, "success", file.getAbsolutePath());
                    Intent installIntent = buildInstallIntent(file);
                    // The same install intent becomes the notification's content, so tapping the
                    // notification can reopen the installer if the direct start below fails.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, installIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationCompat.Builder notificationBuilder = progressBuilder;
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentText("下载完成，点击安装");
                    notificationBuilder.setContentIntent(contentIntent);
                    // Progress, completion and failure all share notification id 65536, so each
                    // call replaces or removes the one notification.
                    notificationManager.notify(65536, progressBuilder.build());
                    try {
                        startActivity(installIntent);
                    } catch (Exception e) {
                        Log.e("DownAPKService", "Cannot open package installer", e);
                        Toast.makeText(this, "安装页面未打开，请点击更新通知重试", Toast.LENGTH_LONG).show();
                    }
                    stopSelfResult(this.startId);
                });
            } catch (Exception e) {
                // Any failure lands here, including a cancellation exception from the fetcher or
                // validator.
                Log.e("DownAPKService", "Update download/validation failed", e);
                mainHandler.post(() -> {
                    if (cancelled) return;
                    downloading = false;
                    sendProgressBroadcast(0, "failure", "");
                    notificationManager.cancel(65536);
                    Toast.makeText(this, "下载失败或安装包校验未通过，请重试", Toast.LENGTH_LONG).show();
                    stopSelfResult(this.startId);
                });
            }
        });
        return START_NOT_STICKY;
    }

    private void downloadTo(String url, File target) throws Exception {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Call call = httpClient.newCall(requestBuilder.build());
        // Published before checking cancelled. Either a concurrent onDestroy sees this call and
        // cancels it, or this check sees the flag, so the request cannot slip past both.
        activeCall = call;
        if (cancelled) {
            call.cancel();
            throw new IOException("Service stopped");
        }
        try (Response response = call.execute()) {
            // Only HTTP 200 counts as success. Redirect handling is left to OkHttp.
            if (response.code() != 200 || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Returns -1 when the server sends no length, which keeps progress at 0 and skips the
            // length check below.
            long length = response.body().contentLength();
            try (InputStream input = response.body().byteStream();
                 FileOutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[32 * 1024];
                long totalRead = 0;
                int read, lastProgress = -1;
                while ((read = input.read(buffer)) != -1) {
                    if (cancelled || Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("Download cancelled");
                    }
                    output.write(buffer, 0, read);
                    totalRead += read;
                    // Example: with length 2,000,000 and totalRead 1,000,000 this gives 50. The
                    // value is capped at 99 so that 100 is only reported with "success".
                    int currentProgress = length <= 0 ? 0 : (int) Math.min(99L, totalRead * 100L / length);
                    // Posts only when the percentage changes, which limits main-thread work to
                    // about one post per percent.
                    if (currentProgress != lastProgress) {
                        final int value = currentProgress;
                        mainHandler.post(() -> {
                            if (cancelled) return;
                            progress = value;
                            sendProgressBroadcast(value, "progress", "");
                            updateNotificationText(value, "正在下载，请稍后…");
                        });
                        lastProgress = currentProgress;
                    }
                }
                // Rejects an empty body. When the length is known, it also rejects a body that is
                // shorter or longer than that length.
                if (totalRead == 0 || (length >= 0 && totalRead != length)) {
                    throw new IOException("Incomplete APK download");
                }
                output.flush();
                // Forces the data to disk before ApkDownloader reads, hashes and renames the file.
                output.getFD().sync();
            }
        } finally {
            activeCall = null;
        }
    }

    private Intent buildInstallIntent(File file) {
        // A content URI with a read grant lets the installer open the app-private file. NEW_TASK
        // is needed because the activity is started from a service.
        Uri packageUri = FileProvider.getUriForFile(this, getPackageName() + ".Fileprovider", file);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(packageUri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private void sendProgressBroadcast(int value, String status, String path) {
        // setPackage limits delivery to this app. The status is one of "start", "progress",
        // "success" or "failure".
        sendBroadcast(new Intent("com.ly.seventeen_shuoba.DOWNLOAD_PROGRESS")
                .setPackage(getPackageName())
                .putExtra("progress", value)
                .putExtra("status", status)
                .putExtra("apk_path", path));
    }

    private void updateNotificationText(int value, String text) {
        progressBuilder.setContentText(text);
        progressBuilder.setProgress(100, value, false);
        notificationManager.notify(65536, progressBuilder.build());
    }

    /**
     * Accepts the archive only if its package name equals this app's, its version code is not
     * lower than the installed one, its versionName equals expectedVersion when one is given, and
     * every one of its signatures is held by the installed app. An equal version code passes.
     */
    private void validateApk(File file, String expectedVersion) throws Exception {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            throw new IOException("Invalid APK package");
        }
        // On P and later, getLongVersionCode also covers the major part of the version code. Older
        // releases only have the int versionCode.
        long archiveVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? archiveInfo.getLongVersionCode() : archiveInfo.versionCode;
        long installedVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? installedInfo.getLongVersionCode() : installedInfo.versionCode;
        if (archiveVersion < installedVersion
                || (!TextUtils.isEmpty(expectedVersion) && !expectedVersion.equals(archiveInfo.versionName))) {
            throw new IOException("APK version mismatch");
        }
        Signature[] signatures = archiveInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            throw new IOException("Missing APK signature");
        }
        for (Signature signature : signatures) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Flag 0 tells hasSigningCertificate that the bytes are a raw X.509 certificate.
                if (!pm.hasSigningCertificate(getPackageName(), signature.toByteArray(), 0)) {
                    throw new IOException("APK signing certificate mismatch");
                }
            } else if (installedInfo.signatures == null
                    || !Arrays.asList(installedInfo.signatures).contains(signature)) {
                throw new IOException("APK signing certificate mismatch");
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The flag is set first so the read loop and any posted tasks stop. Cancelling the call
        // unblocks a waiting execute or read, shutdownNow interrupts the worker, and pending
        // main-thread updates are discarded.
        cancelled = true;
        Call call = activeCall;
        if (call != null) call.cancel();
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
