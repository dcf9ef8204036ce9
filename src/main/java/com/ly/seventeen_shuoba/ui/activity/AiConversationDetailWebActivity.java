/*
 * Hosts a fixed role-play web page in an X5 WebView and acts as its JavaScript bridge under the
 * name "AndroidWebView". The page calls the annotated methods to close the screen, signal the end
 * of a task, ask for recording permission, pick a photo, or request its start-up data. Each answer
 * goes back by calling a window function through evaluateJavascript. Work started from the bridge
 * or from upload callbacks is posted to mHandler, and onDestroy drops whatever is still queued.
 * getRecordId merges the task JSON given to show with login data from preferences into the page's
 * start-up payload.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiQuestionListBean;
import com.ly.seventeen_shuoba.bean.AiRecordBean;
import com.ly.seventeen_shuoba.bean.ClickUploadSuccess;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.permissionx.guolindev.PermissionX;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AiConversationDetailWebActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.video_view)
    FrameLayout mVideoView;

    /**
     * Request codes handed to PictureFragment and matched again in onActivityResult; both lead to
     * the same upload.
     */
    public static final int CHOOSE_QUEST = 902;
    public static final int CAMERA_QUEST = 903;
    private static final String PAGE_URL = "https://learning-site.example/aichat/#/h5/rolePlay";
    /**
     * Non-null while a full-screen view from the page is shown in mVideoView; its callback is kept
     * so the page can be told when that view is hidden.
     */
    private View xCustomView;
    private IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    private PictureFragment mPictureFragment;
    /**
     * Created along with the activity, so runnables posted from bridge methods or upload callbacks
     * run on the activity's thread, where the WebView and views are touched.
     */
    private Handler mHandler = new Handler();
    private boolean mIsError;
    private String mUserId;
    private String mLoginInfo;
    private String mTaskData;

    @JavascriptInterface
    public void goBack() {
        finish();
    }

    @JavascriptInterface
    public void endQuestion() {
        // Posts ClickUploadSuccess on the default EventBus for any subscriber; this screen stays
        // open.
        EventBus.getDefault().post(new ClickUploadSuccess());
    }

    @JavascriptInterface
    public void getRecordPermission() {
        // Asks for storage and microphone access together; the page learns the outcome only
        // through window.canRecord, true when every permission was granted and false otherwise.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(AiConversationDetailWebActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                builder.explainReasonBeforeRequest();
                builder.onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消"));
                builder.onForwardToSettings(((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消")));
                builder.request(((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                }));
            }
        });
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    /**
     * Uploads a local file under a key made from the day, the user and the current time. Example:
     * for path "/p/a.jpg" the file type is "jpg" and the key has the form
     * external/yyyyMMdd/userId/millis.jpg.
     */
    private void upOssFile(String url) {
        String fileType = getFileType(url);
        String saveTime = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        // 上传到oss的路径
        final String objectKey = "external/" + saveTime + "/" + mUserId + "/" + System.currentTimeMillis() + "." + fileType;
        OssUploader.getInstance(this).uploadToOss(this, url, objectKey, new StatusCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
                // The page receives the file's public address as soon as the upload starts, before
                // storage has finished.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mWebView.evaluateJavascript("javascript:window.saveImage('https://oss8.learning-site.example/" + objectKey + "')", null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // onFinish posts the upload-failure message to the main thread; progress updates
                // are ignored.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AiConversationDetailWebActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private String getFileType(String url) {
        // Returns the text after the last dot; a path with no dot returns the whole path, since
        // lastIndexOf gives -1.
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Compares scheme and host case-insensitively, ignoring port and path; a null URL or one with
     * no scheme or host does not match. It decides both whether the page gets start-up data and
     * whether its permission requests are granted.
     */
    private boolean isPageOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(PAGE_URL);
        Uri uri = Uri.parse(url);
        return page.getScheme().equalsIgnoreCase(uri.getScheme())
                && page.getHost().equalsIgnoreCase(uri.getHost());
    }

    @JavascriptInterface
    public void openCamera() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // One PictureFragment is reused; its arguments are reset on every call and request
                // a single picture.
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
     * Asks the server for a usage record id, then passes the page its start-up data.
     */
    private void getRecordId() {
        JSONObject json = new JSONObject();
        try {
            json.put("fromUrl", "http://learning-site.example");
            RequestBody requestBody = RequestBody
                    .create(MediaType.parse("application/json; charset=utf-8")
                            , json.toString());
            sSharedApi.getAiRecordId(requestBody)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<AiRecordBean>(this) {
                        @Override
                        public void onFailure(Throwable t) {
                            super.onFailure(t);
                            mStateLayout.showError();
                        }

                        @Override
                        public void onNext(AiRecordBean bean) {
                            mStateLayout.showCustom();
                            // The payload is sent only while the WebView still shows the page's
                            // scheme and host, so a page on another host does not receive the
                            // login data.
                            if (bean.code == 200 && isPageOrigin(mWebView.getUrl())) {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                // Keeps characters such as < and = unescaped in the JSON sent to
                                // the page.
                                gsonBuilder.disableHtmlEscaping();
                                Gson gson = gsonBuilder.create();
                                NewLoginBean newLoginBean = gson.fromJson(mLoginInfo, NewLoginBean.class);
                                AiQuestionListBean.ResultBean.QuestionsBean taskBean = gson.fromJson(mTaskData, AiQuestionListBean.ResultBean.QuestionsBean.class);
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.add("data", gson.toJsonTree(newLoginBean));
                                jsonObject.addProperty("aiUseRecordId", bean.result.id);
                                jsonObject.add("taskData", gson.toJsonTree(taskBean));
                                String json = gson.toJson(jsonObject);
                                // JSONObject.quote turns the JSON into a JavaScript string
                                // literal, so window.initStudentInfo receives a string to parse,
                                // not an object.
                                String content = "window.initStudentInfo(" + JSONObject.quote(json) + ");";
                                mWebView.evaluateJavascript(content, null);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void initStudentInfo() {
        getRecordId();
    }

    public static void show(Context context, String taskBean) {
        Intent intent = new Intent(context, AiConversationDetailWebActivity.class);
        intent.putExtra("taskData", taskBean);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CHOOSE_QUEST || requestCode == CAMERA_QUEST) {
            if (resultCode == RESULT_OK) {
                // Only the first selected item is uploaded, using its compressed file path.
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                // 开始上传到oss
                String url = resultList.get(0).getCompressPath();
                upOssFile(url);
            }
        }
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_ai_conversation_detail_web, null, false);
    }

    @Override
    protected void initView() {
        // The question JSON passed to show; it is parsed later in getRecordId.
        mTaskData = getIntent().getStringExtra("taskData");
        mUserId = SharedPreferencesUtil.getString2(this, "userId");
        SharedPreferencesUtil.getString2(this, "token");
        SharedPreferencesUtil.getString2(this, "auth");
        mLoginInfo = SharedPreferencesUtil.getString2(this, "loginInfo");

        // The bridge is registered before loadUrl so the page can reach it during its first load.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        mWebView.loadUrl(PAGE_URL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document switches to the error state; failed
                // sub-resources are ignored. mIsError is set here and cleared by reLoad.
                if (request.isForMainFrame()) {//只针对main frame
                    //错误页面
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateLayout != null) mStateLayout.showError();
                            mIsError = true;
                        }
                    });
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every requested resource, such as camera or microphone, only to the
                // page's own scheme and host and denies any other origin; below Lollipop the
                // request gets no answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String origin = request.getOrigin().toString();
                    if (isPageOrigin(origin)) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms alerts at once without showing them, so page scripts carry on.
                result.confirm();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onShowCustomView(View paramView, IX5WebChromeClient.CustomViewCallback paramCustomViewCallback) {
                super.onShowCustomView(paramView, paramCustomViewCallback);
                mWebView.setVisibility(View.GONE);
                // Only one custom view is shown at a time; a second request is dismissed at once
                // through its own callback.
                if (xCustomView != null) {
                    paramCustomViewCallback.onCustomViewHidden();
                } else {
                    mVideoView.addView(paramView);
                    xCustomView = paramView;
                    xCustomViewCallback = paramCustomViewCallback;
                    mVideoView.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Returns unless onShowCustomView stored a view; otherwise it restores the WebView
                // and tells the page through the saved callback that the view is gone.
                if (xCustomView == null) {
                    return;
                }
                xCustomView.setVisibility(View.GONE);
                mVideoView.removeView(xCustomView);
                xCustomView = null;
                mVideoView.setVisibility(View.GONE);
                xCustomViewCallback.onCustomViewHidden();
                mWebView.setVisibility(View.VISIBLE);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued runnables so none of them touch the WebView after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void reLoad() {
        // Clears the error flag and reloads the current page.
        mIsError = false;
        mWebView.reload();
    }
}
