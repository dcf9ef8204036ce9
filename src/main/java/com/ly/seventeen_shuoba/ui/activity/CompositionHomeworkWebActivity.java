/*
 * Hosts the homework writing web page in a web view and acts as its native bridge. initView builds
 * a JSON login payload from stored session values and the intent extras, and loads it as the page
 * URL. The page then calls the @JavascriptInterface methods to ask for recording permissions, pick
 * a photo, submit the homework or close the screen. Those calls arrive on a thread other than the
 * main one, so each posts its work to mHandler. A picked photo goes from openCamera through
 * PictureFragment to onActivityResult and upOssFile, which gives the page the image URL through
 * window.saveImage.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.CompositionBean;
import com.ly.seventeen_shuoba.bean.CompositionHwBean;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CompositionHomeworkWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Homework id from the intent, or 0 when absent; it goes into the page payload and the submit
     * request.
     */
    private int mHomeworkId;
    /**
     * Stored user id, read in initView; it goes into both the page payload and the upload object
     * key.
     */
    private String mUserId;
    /**
     * Progress dialog that submitHomework creates on first use; the submit callbacks or the upload
     * finish callback close it.
     */
    private MessageDialog mMyProgressDialog;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there;
     * onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    /**
     * Set when the main frame fails to load, so a later onPageFinished does not replace the error
     * view with content; reLoad clears it.
     */
    private boolean mLoadFailed;
    /**
     * Request codes that openCamera passes to PictureFragment and that onActivityResult matches.
     */
    public static final int CHOOSE_QUEST = 902;
    public static final int CAMERA_QUEST = 903;
    /**
     * Origin of the loaded page; it is the base of the start URL and the only origin isPageOrigin
     * accepts for web permission requests.
     */
    private static final String WEB_ORIGIN = "https://web.example";
    /**
     * A single picker dialog, reused across openCamera calls.
     */
    private PictureFragment mPictureFragment;

    /**
     * Compares scheme and host ignoring case, and the port exactly. String.valueOf turns a null
     * scheme or host into the text null, so the match fails instead of throwing. getPort gives -1
     * when no port is written, so an origin that spells out its default port does not match a
     * WEB_ORIGIN that leaves it out.
     */
    private static boolean isPageOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        Uri page = Uri.parse(WEB_ORIGIN);
        return page.getScheme().equalsIgnoreCase(String.valueOf(origin.getScheme()))
                && page.getHost().equalsIgnoreCase(String.valueOf(origin.getHost()))
                && page.getPort() == origin.getPort();
    }

    /**
     * Returns the text after the last dot, for example jpg for /sdcard/a.b/photo.jpg; with no dot,
     * lastIndexOf gives -1, so the whole path comes back.
     */
    private String getFileType(String filePath) {
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * Starts this screen; on large screens, isFinishHomework 1 selects the scoring page instead of
     * the writing page, and both extras read back as 0 when absent.
     */
    public static void show(Context context, int homeworkId, int isFinishHomework) {
        Intent intent = new Intent(context, CompositionHomeworkWebActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("isFinishHomework", isFinishHomework);
        context.startActivity(intent);
    }

    private void upOssFile(String path) {
        // Builds the object key external/<yyyyMMdd>/<userId>/<millis>.<extension>; a photo at
        // .../photo.png gets a key ending in .png. The date and the millisecond file number come
        // from two separate clock readings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        //创建日期
        Date date = new Date(System.currentTimeMillis());
        String dateFormat = simpleDateFormat.format(date);
        String fileName = "external/" + dateFormat + "/" + mUserId + "/" + System.currentTimeMillis() + "." + getFileType(path);
        // Hands the local path and the key to the shared uploader; its callbacks post to mHandler
        // because they touch the web view and the dialog.
        OssUploader.getInstance(this).uploadToOss(this, path, fileName, new StatusCallback() {
            @Override
            public void onStart() {
                // On start, gives the page the public URL built from the key through
                // window.saveImage; the key is fixed before the upload begins, so the URL is
                // already known.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mWebView.evaluateJavascript("javascript:window.saveImage('https://oss.example/"
                                    + fileName + "')", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // On finish, closes the progress dialog if it is showing and shows a toast saying
                // the picture upload failed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                            mMyProgressDialog.dismiss();
                        }
                        Toast.makeText(CompositionHomeworkWebActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int currentSize) {
            }
        });
    }

    /**
     * Keeps the screen in portrait only when it is not a large screen.
     */
    @Override
    public boolean getOrientationPortrait() {
        return !CommonUtils.isLargeScreen(this);
    }

    /**
     * Called by the page before recording. It asks for storage read and write and for the
     * microphone together, explains the reason before asking, and offers a dialog that leads to
     * the device settings for permissions that must be enabled there.
     */
    @JavascriptInterface
    public void getRecordPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder pb = PermissionX.init(CompositionHomeworkWebActivity.this)
                        .permissions(
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.RECORD_AUDIO
                        );
                pb.explainReasonBeforeRequest();
                pb.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "请允许使用存储文件权限，以便保存录音文件。\n" +
                                "请允许使用录音权限，以便录音做题。";
                        String positiveText = "去开启";
                        String negativeText = "取消";
                        scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText);
                    }
                });
                pb.onForwardToSettings((reasonScope, permissions) -> reasonScope.showForwardToSettingsDialog(permissions, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                // The page hears window.canRecord(true) only when all three permissions are
                // granted; a single denial sends false.
                pb.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                });
            }
        });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_composition_homework_web, null, false);
    }

    @Override
    protected void initView() {
        // Exposes this activity's @JavascriptInterface methods to the page under the name
        // AndroidWebView, before the settings are applied and the first URL loads.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            // Confirms each alert at once and returns true, so no native dialog appears and the
            // page script continues.
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            // Grants every requested resource only when the origin is WEB_ORIGIN and denies all
            // other origins; below API 21 the request is neither granted nor denied.
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (isPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mStateLayout != null && !mLoadFailed) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame() && mHandler != null) {
                    mLoadFailed = true;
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
        // Session values saved in shared preferences; they go into the login payload the page
        // reads.
        mUserId = SharedPreferencesUtil.getString2(this, "userId");
        String token = SharedPreferencesUtil.getString2(this, "token");
        String student = SharedPreferencesUtil.getString2(this, "student");
        mHomeworkId = getIntent().getIntExtra("homeworkId", 0);
        int isFinishHomework = getIntent().getIntExtra("isFinishHomework", 0);
        String auth = SharedPreferencesUtil.getString2(this, "auth");
        // Target route: on large screens, studentWriting-score when isFinishHomework is 1 and
        // studentWriting-write otherwise; on other screens, WritingH5. The query carries the
        // homework id as text and the source app.
        CompositionHwBean compositionHwBean = new CompositionHwBean(
                mUserId, token, "student", student, auth,
                new CompositionHwBean.ToBean(CommonUtils.isLargeScreen(this) ? (isFinishHomework == 1 ? "studentWriting-score" : "studentWriting-write") : "WritingH5",
                        new CompositionHwBean.ToBean.QueryBean(mHomeworkId + "", "app"))
        );
        // The payload is serialized to JSON and appended as the t parameter of the jumpLogin
        // route.
        String toStr = new Gson().toJson(compositionHwBean);
        mWebView.loadUrl(WEB_ORIGIN + "/app/#/jumpLogin?t=" + toStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's two request codes with RESULT_OK, and uploads only the
        // compressed path of the first selected item.
        if ((requestCode == CHOOSE_QUEST || requestCode == CAMERA_QUEST) && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String filePath = selectList.get(0).getCompressPath();
            upOssFile(filePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending runnables, so bridge and upload callbacks do not touch views after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called by the page to pick a photo; it opens the picture dialog with both request codes and
     * a count of 1.
     */
    @JavascriptInterface
    public void openCamera() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPictureFragment == null) {
                    mPictureFragment = new PictureFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("choose", CHOOSE_QUEST);
                bundle.putInt("camera", CAMERA_QUEST);
                bundle.putInt("number", 1);
                mPictureFragment.setArguments(bundle);
                mPictureFragment.show(getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    protected void reLoad() {
        // Clears the failure flag before reloading, so a successful retry can show the content.
        mLoadFailed = false;
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Lets the page close the screen, posted like the other bridge calls.
     */
    @JavascriptInterface
    public void finishActivity() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void submitHomework() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMyProgressDialog == null) {
                    mMyProgressDialog = new MessageDialog(CompositionHomeworkWebActivity.this);
                }
                mMyProgressDialog.showSafely();
                sSharedApi.submitComposition(mHomeworkId)
                        .compose(RxSchedulers.applySchedulers(CompositionHomeworkWebActivity.this))
                        .subscribe(new ActivitySubscriber<CompositionBean>(CompositionHomeworkWebActivity.this) {
                            @Override
                            public void onFailure(Throwable e) {
                                // Runs the base failure handling, then shows a network toast and
                                // closes the dialog.
                                super.onFailure(e);
                                Toast.makeText(CompositionHomeworkWebActivity.this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                                    mMyProgressDialog.dismissSafely();
                                }
                            }

                            @Override
                            public void onResult(CompositionBean compositionBean) {
                                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                                    mMyProgressDialog.dismissSafely();
                                }
                                if (compositionBean.code == 0) {
                                    EventBus.getDefault().post("true1");
                                    EventBus.getDefault().post(new SubmitSuccessEvent(2, mHomeworkId));
                                    finish();
                                }
                                Toast.makeText(CompositionHomeworkWebActivity.this, compositionBean.message, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
