/*
 * Hosts the study web page and lets it drive native screens. The page calls the AndroidWebView
 * bridge either to open a sub-module activity or to ask for the cached login info, which comes
 * back through window.onStudentInfoReady. Finished loads and main-frame errors switch the state
 * layout between the custom and error views, and reLoad reloads the page. A StudyTimeRefreshEvent
 * makes the page refresh its study time. onDestroy tears down the handler, bridge and web view,
 * after which later bridge calls and events do nothing.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VocabularyBookListBean;
import com.ly.seventeen_shuoba.model.event.StudyTimeRefreshEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.AiConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.FollowReadListActivity;
import com.ly.seventeen_shuoba.ui.activity.ListeningResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.PkListActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyHegemonyActivity;
import com.ly.seventeen_shuoba.ui.activity.VoiceResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.web_view)
    X5WebView mWebView;
    private MessageDialog mMyProgressDialog;
    private NewMainActivity mMainActivity;
    /**
     * Used only to post the main-frame error switch; onDestroy nulls it, which makes
     * onReceivedError skip that post.
     */
    private Handler mHandler = new Handler();
    /**
     * Read in initView and sent as the user id of the vocabulary book list request.
     */
    private String mUserId;
    
    // 缓存登录信息
    private String mLoginInfo;

    @Override
    public boolean getEventBusState() {
        // Returns true so that onStudyTimeRefresh is enabled as an event bus subscriber.
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is used for the progress dialog, the subscriber and the toasts in
        // getVocabularyBookId.
        mMainActivity = (NewMainActivity) getActivity();
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_study, null, false);
    }

    /**
     * The bridge and both clients are set before loadUrl, so the page can call AndroidWebView from
     * its first load. The login info is read once here, and getStudentInfo returns this snapshot.
     */
    @Override
    protected void initView() {

        // 缓存登录信息
        mLoginInfo = SharedPreferencesUtil.getString2(mContext, "loginInfo");
        
        
        // 添加JavaScript接口
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        
        // 配置WebView
        mUserId = SharedPreferencesUtil.getString2(mContext, "userId");
        CommonUtils.configureWebView(mWebView);
        // 设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient());

        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getStateLayout() != null) {
                    getStateLayout().showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error view; failed subresources such as images
                // are ignored.
                if (request.isForMainFrame() && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getStateLayout() != null) {
                                getStateLayout().showError();
                            }
                        }
                    });
                }
            }
        });

        // 加载URL
        mWebView.loadUrl(STUDY_URL);
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            // Reloads whatever page is loaded now, not necessarily STUDY_URL.
            mWebView.reload();
        }
    }

    /**
     * 获取当前使用的词书Id
     */
    private void getVocabularyBookId() {
        // The dialog is created once and reused, and it is shown only when not already visible, so
        // repeated requests don't stack dialogs.
        if (mMyProgressDialog == null) {
            mMyProgressDialog = new MessageDialog(mMainActivity);
        }
        if (!mMyProgressDialog.isShowing()) {
            mMyProgressDialog.showSafely();
        }
        sSharedApi.getVocabularyBookList(mUserId).compose(RxSchedulers.applySchedulers(mMainActivity)).subscribe(new ActivitySubscriber<VocabularyBookListBean>(mMainActivity) {

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(mMainActivity, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismissSafely();
                }
            }

            @Override
            public void onSuccess(VocabularyBookListBean vocabularyBookListBean) {
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismissSafely();
                }
                if (vocabularyBookListBean.Code == 0) {
                    // Picks the first book with Active == 1, or 0 if none. For example, books 3
                    // (Active 0), 7 (Active 1) and 9 (Active 1) open book 7. A non-zero Code opens
                    // nothing, although the dialog is still dismissed above.
                    int id = 0;
                    for (int i = 0; i < vocabularyBookListBean.Data.size(); i++) {
                        if (vocabularyBookListBean.Data.get(i).Active == 1) {
                            id = vocabularyBookListBean.Data.get(i).WordBookTypeId;
                            break;
                        }
                    }
                    VocabularyHegemonyActivity.show(mContext,  id);
                }
            }
        });
    }

    private static final String STUDY_URL = "https://webview.example/#/study/derivative";
    
    /**
     * 前端通过JavascriptInterface调用，请求跳转到子模块
     * @param type 子模块type：0：词汇霸权 1：PK 2：语音资源 3：跟读 4：听力资源 5：阅读资源 6：绘本资源 7：写译资源 8：AI会话资源
     */
    @JavascriptInterface
    public void pushToSubModule(String type) {
        // Bridge calls arrive off the main thread, so the switch runs through mWebView.post on the
        // view's thread.
        if (mWebView == null) {
            return;
        }
        
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // A type outside "0" to "8" matches no case and is ignored.
                switch (type) {
                    case "0":
                        getVocabularyBookId();
                        break;
                    case "1":
                        PkListActivity.show(mContext);
                        break;
                    case "2":
                        VoiceResourceActivity.show(mContext);
                        break;
                    case "3":
                        FollowReadListActivity.show(mContext);
                        break;
                    case "4":
                        ListeningResourceActivity.show(mContext);
                        break;
                    case "5":
                        ReadingResourceActivity.show(mContext);
                        break;
                    case "6":
                        PictureBookResourceActivity.show(mContext);
                        break;
                    case "7":
                        WriteTranslationActivity.show(mContext);
                        break;
                    case "8":
                        AiConversationActivity.show(mContext);
                        break;
                }
            }
        });
    }

    /**
     * 前端通过JavascriptInterface调用，获取学员基本信息
     */
    @JavascriptInterface
    public void getStudentInfo() {
        if (mWebView == null) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the view thread because the view may have been destroyed or
                // navigated away since the call. The login info is handed only to a page on the
                // same origin as STUDY_URL.
                if (mWebView == null || !isStudyPage(mWebView.getUrl())) {
                    return;
                }
                // The cached login string is escaped and embedded as a single-quoted JavaScript
                // argument; a null value is passed as an empty string.
                String jsCode = "javascript:window.onStudentInfoReady('" + escapeJsString(mLoginInfo) + "')";
                mWebView.evaluateJavascript(jsCode, null);
            }
        });
    }

    /**
     * 转义JavaScript字符串中的特殊字符
     */
    private String escapeJsString(String str) {
        if (str == null) {
            return "";
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, it's becomes it\'s, and a line break becomes the two
        // characters \n.
        return str.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * 判断页面是否与STUDY_URL同源
     */
    private boolean isStudyPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri study = Uri.parse(STUDY_URL);
        // Compares only scheme, host and port, so any path or hash route on that origin passes.
        // Uri.getPort returns -1 when no port is written, so a URL with an explicit default port
        // does not match. A page without a scheme or host fails the equals check.
        return study.getScheme().equals(page.getScheme())
                && study.getHost().equals(page.getHost())
                && study.getPort() == page.getPort();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理Handler的所有消息和回调
        if (mHandler != null) {
            // Dropping queued callbacks and nulling mHandler keeps a pending error switch from
            // running after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // 清理WebView
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("AndroidWebView");
            // The bridge is removed before destroy. Nulling mWebView makes the bridge methods and
            // onStudyTimeRefresh return without touching the view.
            mWebView.destroy();
            mWebView = null;
        }
    }
    
    /**
     * Runs on the main thread and asks the page to refresh its study time; it does nothing once
     * the view is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudyTimeRefresh(StudyTimeRefreshEvent event) {
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.refreshStudyTime()", null);
        }
    }
}
