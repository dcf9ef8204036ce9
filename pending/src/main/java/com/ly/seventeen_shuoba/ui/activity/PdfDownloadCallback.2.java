package com.ly.seventeen_shuoba.ui.activity;

import com.github.barteksc.pdfviewer.PDFView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Opens the downloaded file in mPdfView. Failure does nothing, and cancellation only does the
 * library default.
 */
class PdfDownloadCallback extends RequestCallBack<File> {
    final NewDiyActivity activity;

    PdfDownloadCallback(NewDiyActivity newDiyActivity) {
        this.activity = newDiyActivity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onCancelled() {
        super.onCancelled();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getAbsolutePath();
        File downFile = new File(path);
        PDFView.Configurator configurator = this.activity.mPdfView.B(downFile);
        configurator.j(10);
        configurator.i((page, pageCount) -> {
        });
        // Page changes and load errors are only printed to standard output.
        configurator.h(page -> System.out.println("" + page));
        configurator.g(error -> System.out.println(error.getMessage()));
        configurator.f();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException error, String msg) {
    }
}
