/*
 * Receives the xUtils download result for a PDF and acts in one of two modes chosen by the
 * constructor. Exactly one of callback and activity is non-null, and every handler tests activity
 * first, so the list-screen branch runs only for the PdfCallback form.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Every outcome dismisses the loading dialog. Only success opens the PDF, using the same homework
 * id that names the cached file.
 *
 * Made with a NewDiyActivity instead, it opens the downloaded file in mPdfView. Failure does
 * nothing, and cancellation only does the library default.
 */
class PdfDownloadCallback extends RequestCallBack<File> {
    final PdfCallback callback;
    final NewDiyActivity activity;
    PdfDownloadCallback(PdfCallback pdfCallback) {
        this.callback=pdfCallback;
        this.activity = null;
    }

    PdfDownloadCallback(NewDiyActivity newDiyActivity) {
        this.activity = newDiyActivity;
        this.callback = null;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (activity != null) {
            return;
        }
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismissSafely();
        }
        // Cancellation gets the same dialog dismissal and toast as a failed download.
        Toast.makeText(callback.activity, "pdf文件加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (activity != null) {
            return;
        }
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismissSafely();
        }
        Toast.makeText(callback.activity, "pdf文件加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        if (activity != null) {
            // Loads the file from the path xUtils reports in info.result, with a page spacing of
            // 10. The page-change listener is empty, and the load and error listeners only print.
            String path = info.result.getAbsolutePath();
            File downFile = new File(path);
            PDFView.Configurator configurator = this.activity.mPdfView.fromFile(downFile);
            configurator.spacing(10);
            configurator.onPageChange((page, pageCount) -> {
            });
            configurator.onLoad(page -> System.out.println("" + page));
            configurator.onError(error -> System.out.println(error.getMessage()));
            configurator.load();
            return;
        }
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismissSafely();
        }
        // Opens the viewer with the ids PdfCallback kept, the same call tv_pdf makes when the file
        // is already cached.
        ScreenshotActivity.show(callback.activity, callback.homeworkId, callback.wrongId);
    }
}
