/*
 * Shows a picture book's reading page in an X5 web view, with a header title fetched separately
 * from the book's PDF detail. initView reads the book id, the optional student bean and the type
 * from the intent, starts the page load and requests the title. The web view client and
 * mLoadFailed together decide whether the state layout ends on content or error. reLoad clears the
 * flag and reloads the page. The header's homework entry opens the PDF homework screen for the
 * same book.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FlowerListBean;
import com.ly.seventeen_shuoba.bean.PdfDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * ====Description:预览绘本
 */

public class PreViewPictureBookActivity extends BaseActivity {
    @BindView(R.id.pdf_iv_back)
    ImageView mPdfIvBack;
    @BindView(R.id.pdf_tv_title)
    TextView mPdfTvTitle;
    @BindView(R.id.pdf_ll_homework)
    LinearLayout mPdfLlHomework;
    @BindView(R.id.pdf_rl_head)
    RelativeLayout mPdfRlHead;
    @BindView(R.id.web_view)
    X5WebView mWebView;

    private String bookId;

    private FlowerListBean.ResultBean.StuExamFlowLikesBean studentFlowBean;
    private int type;
    private Handler mHandler = new Handler();
    /**
     * Set when the main frame fails to load. It stops the later onPageFinished callback from
     * replacing the error view with content.
     */
    private boolean mLoadFailed;

    /**
     * Only bookId, bean and type are read back in initView. The bean and the extra keys must match
     * those reads.
     */
    public static void launch(Context context, String bookId, FlowerListBean.ResultBean.StuExamFlowLikesBean studentFlowBean,
                              int classId, String className, int type) {
        Intent intent = new Intent(context, PreViewPictureBookActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("bean", studentFlowBean);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_preview, null, false);
    }

    @Override
    public void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#29B8FF"));
        Intent intent = getIntent();
        studentFlowBean = (FlowerListBean.ResultBean.StuExamFlowLikesBean) intent.getSerializableExtra("bean");
        bookId = intent.getStringExtra("bookId");
        // A missing type extra defaults to 1; the value is passed on unchanged to the homework
        // screen.
        type = intent.getIntExtra("type", 1);

        initWebView();
        // The title request runs alongside the page load and does not affect the state layout.
        sSharedApi.getPdfDetail(bookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PdfDetailBean>(this) {
                    @Override
                    public void onResult(PdfDetailBean model) {
                        // Only code 200 sets the title. Other codes leave the header text as laid
                        // out.
                        if (model.getCode() == 200) {
                            mPdfTvTitle.setText(model.getResult().getBookTitle());
                        }
                    }
                });
    }

    /**
     * The page address embeds the book id and the student id. Without a bean, the student id is
     * sent as 0.
     */
    private void initWebView() {
        CommonUtils.configureWebView(mWebView);
        mWebView.loadUrl("https://books.example/lyactivity/#/readingBook/" +
                "" + bookId + "/bookSource?userId=" +
                (studentFlowBean == null ? 0 : studentFlowBean.getStudentId()) +
                "&from=app");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // onPageFinished also fires after a failed load, so the flag check keeps the error
                // view in place. The null check covers callbacks after teardown.
                if (mStateLayout != null && !mLoadFailed) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame errors count as a failed load; a failing sub-resource such as an
                // image still lets the page show.
                if (webResourceRequest.isForMainFrame() && mHandler != null) {
                    mLoadFailed = true;
                    // The error view is switched through the handler, which runs it on the main
                    // thread's queue. Once onDestroy has nulled the handler, no error is posted.
                    mHandler.post(new Runnable() {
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

    /**
     * Clearing and nulling the handler first means late web callbacks post nothing. The web view
     * is destroyed and dropped so it cannot outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Every time the screen pauses, it calls window.transferPrama on the loaded page.
            mWebView.loadUrl("javascript:window.transferPrama()");
        }
    }

    @OnClick({R.id.pdf_iv_back, R.id.pdf_ll_homework})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pdf_iv_back:
                finish();
                break;
            case R.id.pdf_ll_homework:
                // Opens the homework screen for the same book, passing the type read from the
                // intent.
                PdfHomeworkActivity.startWithBookId(this, bookId, type, "", true);
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the flag first lets the next successful onPageFinished show content again.
     */
    @Override
    protected void reLoad() {
        mLoadFailed = false;
        if (mWebView != null) {
            mWebView.reload();
        }
    }
}
