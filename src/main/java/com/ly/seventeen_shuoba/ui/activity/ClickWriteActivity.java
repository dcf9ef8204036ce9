/*
 * Hosts a web-based writing exercise in an X5WebView and connects the page to native features. The
 * page calls the methods exposed under the name AndroidWebView, and the activity answers by
 * running window functions in the page. initStudentInfo fetches a record id and sends back login
 * info, the record id and the lesson params. openCamera leads through the picture picker and
 * onActivityResult to an upload whose address goes to saveImage, and getRecordPermission reports
 * its result through canRecord. A main-thread Handler moves bridge calls and callbacks onto the UI
 * thread and is cleared on destroy, and a layout listener hides the soft keyboard when the window
 * shrinks.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiRecordBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickUploadSuccess;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClickWriteActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.wv_click_write)
    X5WebView mWebView;

    private String mTitle;
    private String mLoginInfo;
    private String mUserId;
    public static final int CHOOSE_QUEST = 902;
    public static final int CAMERA_QUEST = 903;
    /**
     * initView loads this page, and isPageOrigin parses it to decide which web permission requests
     * to grant.
     */
    private static final String PAGE_URL = "https://site.example/lygpt/#/examWriting?questionType=33";
    private PictureFragment mPictureFragment;
    private MessageDialog mMyProgressDialog;
    private ClickWriteRequest mLessonParams;
    /**
     * One third of the display height, set in initView; a drop in the root view's bottom larger
     * than this is treated as the soft keyboard opening.
     */
    private int mKeyHeight;
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread; bridge methods post through it before touching views.
     */
    private Handler mHandler = new Handler();

    /**
     * Launch ClickWriteActivity by Context.
     *
     * @param context Context.
     */
    public static void show(Context context, ClickWriteRequest lessonParams) {
        Intent showIntent = new Intent(context, ClickWriteActivity.class);
        // initView reads this back with getSerializableExtra under the same "lessonParams" key, so
        // the two keys must match.
        showIntent.putExtra("lessonParams", lessonParams);
        context.startActivity(showIntent);
    }


    /**
     * Returns true only when scheme and host match the page URL ignoring case and the ports are
     * equal. A null origin is rejected. Uri.getPort gives -1 when no port is written, so an origin
     * with an explicit port does not match a page URL without one.
     */
    private boolean isPageOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        Uri page = Uri.parse(PAGE_URL);
        return page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getPort() == origin.getPort();
    }

    private String getFileType(String fileName) {
        // Takes the text after the last dot, so "/x/img.jpg" gives "jpg"; with no dot lastIndexOf
        // returns -1 and the whole string comes back.
        String suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
        return suffixName;
    }

    private void upOssFile(String mPath) {
        // The progress dialog is created once and reused by later uploads.
        if (mMyProgressDialog == null) {
            mMyProgressDialog = new MessageDialog(ClickWriteActivity.this);
        }
        mMyProgressDialog.setMessage("图片上传中...");
        if (!mMyProgressDialog.isShowing()) {
            mMyProgressDialog.showSafely();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // The key is "external/", the day in yyyyMMdd form, the user id, then the current
        // millisecond time and the file extension, so one user's uploads differ by timestamp.
        String ossKey = "external/" + format.format(new Date(System.currentTimeMillis())) + "/" + mUserId
                + "/" + System.currentTimeMillis() + "." + getFileType(mPath);
        OssUploader.getInstance(ClickWriteActivity.this).uploadToOss(ClickWriteActivity.this, mPath, ossKey, new StatusCallback() {

            // Here the dialog is closed and the page's saveImage receives the full image address
            // built from the same ossKey; the work is posted so the dialog and WebView are touched
            // on the UI thread.
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                            mMyProgressDialog.dismiss();
                        }
                        try {
                            mWebView.evaluateJavascript("javascript:window.saveImage('https://oss.example/" + ossKey + "')", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // This callback is the failure path: it closes the dialog and shows a toast asking the
            // user to check the network.
            @Override
            public void onFinish() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                            mMyProgressDialog.dismiss();
                        }
                        Toast.makeText(ClickWriteActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int currentSize) {

            }
        });
    }

    /**
     * Asks the server for an AI use record id. It then calls the page's initStudentInfo with one
     * JSON argument holding the parsed login info under data, the id under aiUseRecordId and the
     * lesson params under lessonParams.
     */
    private void getRecordId() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fromUrl", "http://site.example");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        sSharedApi.getAiRecordId(body)
                .compose(RxSchedulers.applySchedulers(ClickWriteActivity.this))
                .subscribe(new ActivitySubscriber<AiRecordBean>(ClickWriteActivity.this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed request swaps the whole screen to the error state.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(AiRecordBean aiRecordBean) {
                        // The content view is shown for any response, but the page is only
                        // initialised when code is 200.
                        mStateLayout.showCustom();
                        if (aiRecordBean.code == 200) {
                            GsonBuilder gsonbuilder = new GsonBuilder();
                            gsonbuilder.disableHtmlEscaping();
                            Gson gson = gsonbuilder.create();
                            NewLoginBean bean = gson.fromJson(mLoginInfo, NewLoginBean.class);
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.add("data", gson.toJsonTree(bean));
                            jsonObject.addProperty("aiUseRecordId", aiRecordBean.result.id);
                            jsonObject.add("lessonParams", gson.toJsonTree(mLessonParams));
                            String data = gson.toJson(jsonObject);
                            // quote wraps the JSON in double quotes and escapes it, so the page
                            // receives a JavaScript string it must parse, and the text cannot
                            // break out of the call expression.
                            data = org.json.JSONObject.quote(data);
                            String javaScript = "window.initStudentInfo(" + data + ");";
                            mWebView.evaluateJavascript(javaScript, null);
                        }
                    }
                });
    }

    @JavascriptInterface
    public void goBack() {
        finish();
    }


    /**
     * Shows the picture fragment with both request codes and a limit of one picture, and the
     * choice returns through onActivityResult. The fragment instance is reused and its arguments
     * are replaced on each call.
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

    /**
     * The page calls this when it is ready for student info; the answer arrives later through
     * window.initStudentInfo.
     */
    @JavascriptInterface
    public void initStudentInfo() {
        getRecordId();
    }

    /**
     * Requests storage and microphone permissions, first explaining why and offering the settings
     * screen for permanently denied ones. It then tells the page through window.canRecord whether
     * all three were granted.
     */
    @JavascriptInterface
    public void getRecordPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder pb = PermissionX.init(ClickWriteActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
                pb.explainReasonBeforeRequest();
                pb.onExplainRequestReason((chain, deniedList) -> {
                    chain.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                });
                pb.onForwardToSettings((chain, deniedList) -> {
                    chain.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                });
                pb.request((allGranted, grantResult, deniedList) -> {
                    if (allGranted) {
                        mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void studentSubmitSuccess() {
        // Broadcast on the default EventBus so other screens can react to a finished submission.
        EventBus.getDefault().post(new ClickUploadSuccess());
    }

    /**
     * The page calls this when one of its inputs gains focus; the keyboard is then hidden after a
     * short delay.
     */
    @JavascriptInterface
    public void getFocus() {
        hideSystemKeyboard();
    }


    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_click_write, null, false);
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void initView() {
        Intent showIntent = getIntent();
        mTitle = showIntent.getStringExtra("title");
        mLessonParams = (ClickWriteRequest) showIntent.getSerializableExtra("lessonParams");
        mLoginInfo = SharedPreferencesUtil.getString(ClickWriteActivity.this, "loginInfo");
        mUserId = SharedPreferencesUtil.getString(ClickWriteActivity.this, "userId");
        // The bridge is registered before loadUrl so the page can reach it from its first script.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Each alert is confirmed at once and true is returned, so the page never waits on
                // a dialog.
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Below Lollipop the request is neither granted nor denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only the page's own origin gets the resources it asks for, such as camera or
                    // microphone; any other origin is denied.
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
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Errors for sub-resources are ignored; only a failed main document switches the
                // screen to its error state.
                if (request.isForMainFrame()) {
                    if (mHandler != null) {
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
            }
        });
        mWebView.loadUrl(PAGE_URL);

        // A display 1920 px tall gives 640.
        mKeyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        findViewById(R.id.root).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both gallery and camera results arrive here; only the first selected item is used, and
        // its compressed file path is uploaded.
        if ((requestCode == CHOOSE_QUEST) || (requestCode == CAMERA_QUEST)) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> mLocalMedia = PictureSelector.obtainMultipleResult(data);
                String path = mLocalMedia.get(0).getCompressPath();
                upOssFile(path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts, including a delayed keyboard hide, so none of them runs after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(ClickEndEvent event) {
        // Closes this screen whenever a ClickEndEvent is posted.
        finish();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped because the first layout has no earlier size. With mKeyHeight
        // 640, a bottom falling from 1920 to 1100 (820 px) hides the keyboard, while a 300 px drop
        // does not.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > mKeyHeight)) {
            hideSystemKeyboard();
        }
    }

    private void hideSystemKeyboard() {
        // The 100 ms delay lets focus settle first; nothing happens when no view holds focus.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        }, 100);
    }
}
