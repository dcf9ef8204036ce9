/*
 * Handles the reply that carries the download URL of one easy wrong question's PDF. On code 200 it
 * makes sure the target file and its folders exist, then starts an xUtils download into that path.
 * It stores the handle on the activity so onDestroy can cancel it, and PdfDownloadCallback takes
 * over from there. Any other code, an IOException or a request failure dismisses the activity's
 * loading dialog and shows a toast.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.bean.EasyPdfBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;

import java.io.File;
import java.io.IOException;

class PdfCallback extends ActivitySubscriber<EasyPdfBean> {
    /**
     * The concrete activity, the cached file path, and the two ids the screenshot screen needs
     * once the download finishes; PdfDownloadCallback reads all of them.
     */
    final NewWrongListActivity activity;
    final File pdfFile;
    final int homeworkId;
    final int wrongId;
    PdfCallback(NewWrongListActivity wrongListActivity, BaseActivity activity, File pdfFile, int homeworkId, int wrongId) {
        super(activity);
        this.activity=wrongListActivity;
        this.pdfFile=pdfFile;
        this.homeworkId=homeworkId;
        this.wrongId=wrongId;
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        Toast.makeText(activity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissSafely();
        }
    }

    @Override
    public void onResult(EasyPdfBean bean) {
        if (bean.code == 200) {
            try {
                File parent = pdfFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                if (!pdfFile.exists()) {
                    pdfFile.createNewFile();
                }
                HttpUtils client = new HttpUtils();
                activity.downloadHandler = client.download(bean.result.pdfUrl, pdfFile.getPath(), true, true, new PdfDownloadCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismissSafely();
                }
                Toast.makeText(activity, "错题资源获取失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismissSafely();
            }
            Toast.makeText(activity, "错题资源获取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
