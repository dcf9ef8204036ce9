/*
 * Hosts a writing or translation exam page in a web view and serves as its native bridge. initView
 * builds the page address from the launch extras, registers this activity under the name
 * AndroidWebView and loads the page. The page then drives the flow: initStudentInfo leads to a
 * server call and then window.initStudentInfo; getRecordPermission leads to window.canRecord; and
 * openCamera goes through the picker, onActivityResult and an upload to window.saveImage. mHandler
 * moves bridge and callback work onto the main thread, and onDestroy nulls it and the web view so
 * late callbacks skip their work.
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
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiRecordBean;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WriteTranslationDetailWebActivity extends BaseActivity {

    private static final String TAG = "WriteTranslationDetail";

    /**
     * Retries by reloading whatever page the web view currently shows; the null check covers calls
     * after onDestroy has released the view.
     */
    @Override
    protected void reLoad() {
        if (mWebView!=null){
            mWebView.reload();
        }
    }

    /**
     * Request codes handed to PictureFragment in openCamera and matched again in onActivityResult;
     * both sides must use the same pair or picked images are ignored.
     */
    public static final int CHOOSE_QUEST = 902;
    public static final int CAMERA_QUEST = 903;

    @BindView(R.id.webView)
    X5WebView mWebView;
    /**
     * Created when the activity is constructed, so it posts to the main thread; bridge methods use
     * it because the web view invokes them off that thread. It is set to null in onDestroy, and
     * callbacks check for that before posting.
     */
    private Handler mHandler = new Handler();
    private PictureFragment mPictureFragment;
    /**
     * Raw login JSON and user id read from shared preferences in initView; the first is forwarded
     * to the page, the second becomes a folder in upload keys.
     */
    private String mLoginInfo;
    private String mUserId;
    /**
     * Upload progress dialog, created on the first upload and reused afterwards.
     */
    private MessageDialog mMyProgressDialog;

    /**
     * Returns the text after the last dot, e.g. photo.2.jpg gives jpg; a name without a dot has
     * lastIndexOf -1, so the whole name comes back, and a null name throws.
     */
    private String getFileType(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Called from page script as AndroidWebView.goBack() and simply closes the activity.
     */
    @JavascriptInterface
    public void goBack() {
        finish();
    }

    /**
     * Page entry point that asks for the student data; the answer arrives later through
     * window.initStudentInfo, and only if the server answers with code 200.
     */
    @JavascriptInterface
    public void initStudentInfo() {
        getRecordId();
    }

    /**
     * Launch extras stored by initView and copied into the payload built in getRecordId.
     */
    private String mTitle;
    private boolean mSpecialWriting;

    /**
     * Requests an AI usage record id by posting a JSON body with a single fromUrl field, then
     * pushes the student payload to the page. A failure switches the state layout to its error
     * view; a response with any code other than 200 does nothing, so the page never receives its
     * data.
     */
    private void getRecordId() {
        JSONObject bodyJson = new JSONObject();
        bodyJson.put("fromUrl", "http://webapp.example");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson.toString());
        sSharedApi.getAiRecordId(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<AiRecordBean>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(AiRecordBean bean) {
                        if (bean.code == 200) {
                            // HTML escaping is disabled so characters such as < > & = in login
                            // fields stay literal instead of turning into unicode escapes.
                            GsonBuilder builder = new GsonBuilder();
                            builder.disableHtmlEscaping();
                            Gson gson = builder.create();
                            // The stored login JSON is parsed and re-serialised as the data
                            // member; if mLoginInfo is null, Gson returns null and data becomes a
                            // JSON null.
                            NewLoginBean loginBean = gson.fromJson(mLoginInfo, NewLoginBean.class);
                            JsonObject jsonObjectBuilder = new JsonObject();
                            jsonObjectBuilder.add("data", gson.toJsonTree(loginBean));
                            jsonObjectBuilder.addProperty("aiUseRecordId", bean.result.id);
                            jsonObjectBuilder.addProperty("examTitle", mTitle);
                            // specialWriting is only added when true, so for ordinary writing the
                            // key is absent rather than false.
                            if (mSpecialWriting) {
                                jsonObjectBuilder.addProperty("specialWriting",true);
                            }
                            // quote turns the whole JSON into one JavaScript string literal,
                            // escaping quotes and backslashes, so the page function receives a
                            // string it must parse, not an object; a record id of 5 arrives as
                            // text inside that string.
                            String script = "window." + "initStudentInfo" + "(" +
                                    org.json.JSONObject.quote(gson.toJson(jsonObjectBuilder)) + ");";
                            mWebView.evaluateJavascript(script, null);
                        }
                    }
                });
    }

    /**
     * Requests storage read, storage write and audio recording together on the main thread.
     * PermissionX first shows an explanation dialog for denied items and, for permanently denied
     * ones, a dialog leading to system settings. The page learns the outcome through
     * window.canRecord: true only when all three were granted, false on any refusal.
     */
    @JavascriptInterface
    public void getRecordPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionX.init(WriteTranslationDetailWebActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((ExplainReasonCallback) (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                            } else {
                                mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                            }
                        });
            }
        });
    }

    /**
     * Opens the picture picker dialog on the main thread; the fragment is created once and reused,
     * its arguments carry both request codes and a count of one, and the chosen image comes back
     * through onActivityResult.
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
     * Launches the page for ordinary writing; same as the five-argument form with specialWriting
     * false.
     */
    public static void show(Context context, int id, int questionType, String title) {
        show(context, id, questionType, title, false);
    }

    /**
     * Packs the four values as extras that initView reads back under the same keys.
     */
    public static void show(Context context, int id, int questionType, String title, boolean specialWriting) {
        Intent intent = new Intent(context, WriteTranslationDetailWebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("questionType", questionType);
        intent.putExtra("title", title);
        intent.putExtra("specialWriting", specialWriting);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing id falls back to 0 and goes into the address unchanged.
        int id = intent.getIntExtra("id", 0);
        mTitle = intent.getStringExtra("title");
        // questionType defaults to 200, and an explicit 0 is also mapped to 200, so id 12 with
        // type 0 loads examWriting/12?questionType=200.
        int type = intent.getIntExtra("questionType", 200);
        if (type == 0) {
            type = 200;
        }
        mSpecialWriting = intent.getBooleanExtra("specialWriting", false);
        mLoginInfo = SharedPreferencesUtil.getString2(this, "loginInfo");
        mUserId = SharedPreferencesUtil.getString2(this, "userId");
        final String pageUrl = "https://webapp.example/lygpt/#/examWriting/" + id + "?questionType=" + type;
        // Exposes every @JavascriptInterface method of this activity to page script as
        // AndroidWebView; it is registered before loadUrl so the first page load can already call
        // it.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    Uri page = Uri.parse(pageUrl);
                    if (origin != null && page.getHost() != null
                            && page.getHost().equalsIgnoreCase(origin.getHost())
                            && page.getScheme() != null
                            && page.getScheme().equalsIgnoreCase(origin.getScheme())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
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
        mWebView.loadUrl(pageUrl);
    }

    /**
     * Uploads the picked image and passes its public address to the page through window.saveImage.
     * The key has the form external/<yyyyMMdd>/<userId>/<millis>.<ext>, so a picked file ending in
     * .jpg becomes external/<day>/<userId>/<millis>.jpg, and the same key is appended to the file
     * host in the script.
     */
    private void upOssFile(String picPath) {
        if (mMyProgressDialog == null) {
            mMyProgressDialog = new MessageDialog(this);
        }
        mMyProgressDialog.setMessage("图片上传中...");
        // Shown only if not already visible, so a second upload reuses the open dialog.
        if (!mMyProgressDialog.isShowing()) {
            mMyProgressDialog.showSafely();
        }
        String fileName = "external/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis())) + "/" +
                mUserId + "/" + System.currentTimeMillis() + "." + getFileType(picPath);

        // The uploader reports through onStart and onFinish: onStart dismisses the dialog and
        // hands the address to the page, while onFinish dismisses it and shows a failure toast.
        OssUploader.getInstance(this).uploadToOss(this, picPath, fileName, new StatusCallback() {
            @Override
            public void onStart() {
                // Copied to a local and checked because onDestroy nulls mHandler; once that has
                // happened the address is never sent to the page.
                Handler handler = mHandler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //上传成功，关闭等待弹窗
                        if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                            mMyProgressDialog.dismiss();
                        }
                        // A null mWebView or any other exception while evaluating the script is
                        // printed and swallowed rather than crashing the posted task.
                        try {
                            String url = "javascript:window.saveImage('https://files.example/" + fileName + "')";
                            mWebView.evaluateJavascript(url, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int currentSize) {

            }

            @Override
            public void onFinish() {
                //关闭正在上传等待弹窗
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                Toast.makeText(WriteTranslationDetailWebActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflated without a parent; the layout must contain R.id.webView, which the binding looks up
     * as a required view.
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_aurora2_detail, null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for one of the two picker codes is handled; a cancelled pick or
        // any other request is ignored.
        if ((requestCode == CHOOSE_QUEST || requestCode == CAMERA_QUEST) && resultCode == RESULT_OK) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded, using its compressed file path; the list
            // must hold at least one item.
            upOssFile(mList.get(0).getCompressPath());
        }
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed so no queued task touches the web view after it is destroyed.
        // Both fields are then nulled, and callbacks and reLoad check them for null.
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
    public boolean getOrientationPortrait() {
        return false;
    }
}
