package com.ly.seventeen_shuoba.ui.activity;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Every outcome dismisses the loading dialog. Only success opens the PDF, using the same homework
 * id that names the cached file.
 */
class PdfDownloadCallback extends RequestCallBack<File> {
    final PdfCallback callback;
    PdfDownloadCallback(PdfCallback pdfCallback) {
        this.callback=pdfCallback;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismissSafely();
        }
        Toast.makeText(callback.activity, "pdf文件加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismissSafely();
        }
        Toast.makeText(callback.activity, "pdf文件加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismissSafely();
        }
        ScreenshotActivity.show(callback.activity, callback.homeworkId, callback.wrongId);
    }
}
