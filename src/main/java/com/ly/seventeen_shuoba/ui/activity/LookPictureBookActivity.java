/*
 * Shows one picture book in an X5WebView and lets the user go back or open a report dialog about
 * that book. A caller starts it through start, which stores the book, student and teacher ids and
 * names as Intent extras. initView colours the status bar, loads the book page built from bookId
 * and studentId, and requests the book details so the title can be set. The web client switches
 * the inherited state layout to content when a page finishes and to the error view when the main
 * frame fails; reLoad reloads the current page. The report click copies the same extras into a
 * ReportDialogFragment's arguments.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PdfDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.ReportDialogFragment;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

public class LookPictureBookActivity extends BaseActivity {

    @BindView(R.id.pdf_iv_back)
    ImageView mPdfIvBack;
    @BindView(R.id.pdf_tv_title)
    TextView mPdfTvTitle;
    @BindView(R.id.pdf_rl_head)
    RelativeLayout mPdfRlHead;
    @BindView(R.id.web_view)
    X5WebView mWebView;
    /**
     * Posts the error-state switch out of onReceivedError. onDestroy removes its pending
     * callbacks, so none run after the activity is gone.
     */
    private Handler handler = new Handler();

    /**
     * The extras written here are read back by initWebView, initData and onViewClicked. The keys
     * 'tearcherId' and 'tearcherName' must match exactly at the places that read them.
     */
    public static void start(Context context, String bookId, String userId, String userName,
                             String tearcherId, String tearcherName) {
        Intent intent = new Intent(context, LookPictureBookActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("studentId", userId);
        intent.putExtra("studentName", userName);
        intent.putExtra("tearcherId", tearcherId);
        intent.putExtra("tearcherName", tearcherName);
        context.startActivity(intent);
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // bookId goes into the page path and studentId into the userId query parameter. If an
        // extra is missing, getStringExtra returns null and string concatenation puts the text
        // "null" into the URL.
        String url = "https://h5.readingapp.example/lyactivity/#/readingBook/"
                + getIntent().getStringExtra("bookId") + "/bookSource?"
                + "userId=" + getIntent().getStringExtra("studentId") + "&from=app";
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Each finished page load switches the inherited state layout to the custom
                // content view.
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failure of the top-level document counts; errors in images, scripts or
                // other subresources leave the page shown. The state change is posted to the
                // handler rather than run inline in the callback.
                if (webResourceRequest.isForMainFrame() && handler != null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateLayout != null) {
                                mStateLayout.showError();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_look_picture_book, null, false);
    }

    /**
     * Requests the book details only to fill in the title. The title is set only when the response
     * code is 200; otherwise it keeps whatever the layout gave it.
     */
    public void initData() {
        sSharedApi.getPdfDetail(getIntent().getStringExtra("bookId"))
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PdfDetailBean>(this) {
                    @Override
                    public void onResult(PdfDetailBean pdfDetailBean) {
                        if (pdfDetailBean.getCode() == 200) {
                            mPdfTvTitle.setText(pdfDetailBean.getResult().getBookTitle());
                        }
                    }
                });
    }

    @Override
    public void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#29B8FF"));
        // The web page and the detail request are independent: the page loads from the bookId
        // extra while the request fills in the title.
        initWebView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending error-state posts, so they cannot touch the layout after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The view is destroyed and the field nulled, so the null check in reLoad skips it
        // afterwards.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Each time the screen pauses, it calls the page's global transferPrama function
            // through a javascript: URL. Nothing is read back from that call.
            mWebView.loadUrl("javascript:window.transferPrama()");
        }
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Both ids route here. pdf_iv_back is also bound to a field, while report_iv_icon is bound
     * only for clicks.
     */
    @OnClick({R.id.pdf_iv_back, R.id.report_iv_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pdf_iv_back:
                finish();
                break;
            case R.id.report_iv_icon:
                //举报
                ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
                Bundle bundle = new Bundle();
                Intent intent = getIntent();
                // The extras are re-keyed for the dialog: bookId becomes pictureBookId, and the
                // tearcher keys become teacherId and teacherName.
                bundle.putString("pictureBookId", intent.getStringExtra("bookId"));
                bundle.putString("studentId", intent.getStringExtra("studentId"));
                bundle.putString("studentName", intent.getStringExtra("studentName"));
                bundle.putString("teacherId", intent.getStringExtra("tearcherId"));
                bundle.putString("teacherName", intent.getStringExtra("tearcherName"));
                reportDialogFragment.setArguments(bundle);
                reportDialogFragment.show(getSupportFragmentManager(), null);
                break;
        }
    }
}
