/*
 * Broadcast receiver that opens the system installer for the file path in the "url" extra. It acts
 * only when that file is an archive of this same package and each of the archive's signatures
 * matches the installed app. On API 24 and later the file is passed as a FileProvider content URI,
 * and on earlier releases as a plain file URI.
 */
package com.ly.seventeen_shuoba.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        String url = intent.getStringExtra("url");
        System.out.println(url);
        // A missing path or a rejected file ends the broadcast silently, with no installer
        // started.
        if (url == null || !isOwnPackageArchive(context, new File(url))) {
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because a receiver's context is not an activity.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= 24) { //版本判断
            Uri contentUri = FileProvider.getUriForFile(context, "com.ly.seventeen_shuoba.Fileprovider", new File(url));
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(new File(url)), "application/vnd.android.package-archive");
        }
        context.startActivity(installIntent);
    }

    /**
     * Applies the same package-name and signature rules as DownAPKService.validateApk, but returns
     * false instead of throwing and checks no version. A missing file, an unparsable archive or an
     * empty signature list is rejected.
     */
    private static boolean isOwnPackageArchive(Context context, File file) {
        if (!file.isFile()) return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        PackageInfo installedInfo;
        try {
            installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this app's own package, the file is rejected.
            return false;
        }
        for (Signature signature : archiveInfo.signatures) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!pm.hasSigningCertificate(context.getPackageName(), signature.toByteArray(), 0)) {
                    return false;
                }
            } else if (installedInfo.signatures == null
                    || !Arrays.asList(installedInfo.signatures).contains(signature)) {
                return false;
            }
        }
        return true;
    }
}
