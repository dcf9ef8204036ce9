/*
 * Hosts one web-based writing question inside ExamActivity and connects the page to native code.
 * initView reads the question from the activity using the fragment arguments, sets up the web view
 * clients and loads a page keyed by the question id and type. The page then calls the
 * @JavascriptInterface methods to get student info, ask for recording permissions, open the
 * picture picker and submit answers. A picked image comes back through onActivityResult, is
 * uploaded, and its URL is passed back into the page. Answers are stored on the shared question
 * beans and sent to the server, and type 201 submits several sub-questions at once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiRecordBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.LandscapeEvent;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UserAnswerBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StateLayout;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamWritingWebFragment extends BaseFragment {
    private static final String TAG = "ExamWritingWebFragment";
    @BindView(R.id.webView)
    X5WebView mWebView;
    /**
     * Created when the fragment is constructed, normally on the main thread. JavaScript-interface
     * calls arrive off that thread, so UI work is posted through this handler, and onDestroy
     * clears anything still pending.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the single question for the non-201 types. When it is null the page shows a big
     * question instead, taken from mType12Bean.
     */
    private SubQuestionListBean mData;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private int mType;
    private ExamActivity mExamActivity;

    /**
     * Request codes for the picture picker, set from the question id in loadUrl so that each
     * question's fragment only handles its own results. For example, id 37 gives 37 for choosing
     * and 370 for the camera.
     */
    public int CHOOSE_QUEST;
    public int CAMERA_QUEST;
    private PictureFragment mPictureFragment;
    private MessageDialog mMyProgressDialog;
    /**
     * These four values are read from preferences in initView. mUserId is part of the upload keys
     * and the answer cache keys, and mLoginInfo is a JSON string that getRecordId parses.
     */
    private String mStudent;
    private String mUsername;
    private String mUserId;
    private String mLoginInfo;
    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_examwriting_web, null, false);
    }

    /**
     * Widens the web view to the longer screen side; for example, a 1080x2340 screen gives a width
     * of 2340. The comparison skips the re-layout when the view is already that wide. The cast
     * assumes the parent is a LinearLayout.
     */
    @Subscribe
    public void onEvent(LandscapeEvent event) {
        if (mWebView.getWidth() != Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity))) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            layoutParams.width = Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity));
            mWebView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initView() {
        // Registered before any page loads so the first load can already call this fragment's
        // @JavascriptInterface methods under this name.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);

        Bundle arguments = getArguments();
        // A missing index defaults to -1 before being passed to the activity lookups. Whichever of
        // mData or mType12Bean is non-null decides the id that loadUrl uses.
        mData = mExamActivity.getSubQuestion(arguments.getInt("questionIndex", -1));
        mType12Bean = mExamActivity.getBigQuestion(arguments.getInt("bigQuestionIndex", -1));
        mType = arguments.getInt("type");

        mStudent = SharedPreferencesUtil.getString2(mExamActivity, "student");
        mUsername = SharedPreferencesUtil.getString2(mExamActivity, "username");
        mUserId = SharedPreferencesUtil.getString2(mExamActivity, "userId");
        mLoginInfo = SharedPreferencesUtil.getString2(mExamActivity, "loginInfo");
        // Once the page finishes, the state layout switches to the custom view that shows it. The
        // null check covers a finish that arrives after the layout is gone.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                StateLayout stateLayout = getStateLayout();
                if (stateLayout != null)
                    stateLayout.showCustom();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only failures of the main frame show the error state, so a failed image or
                // script inside the page leaves it alone. The call is posted so it runs on the
                // main thread.
                if (request.isForMainFrame() && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getStateLayout().showError();
                        }
                    });
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                jsResult.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants the requested resources, such as the microphone, only to an https origin
                // on the lesson host and denies every other origin. Below API 21 nothing is
                // granted or denied.
                if (Build.VERSION.SDK_INT >= 21) {
                    Uri origin = request.getOrigin();
                    if (origin != null && "https".equals(origin.getScheme())
                            && "lessons.example".equals(origin.getHost())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        loadUrl();
    }

    /**
     * Prefers the sub-question id and falls back to the big question only when mData is null, in
     * which case mType12Bean must be set. Both request codes are updated before the load, and the
     * type travels as a query parameter after the hash route.
     */
    private void loadUrl() {
        int id;
        if (mData!=null) {
            id = mData.getId();
        } else {
            id = mType12Bean.getId();
        }
        CHOOSE_QUEST = id;
        CAMERA_QUEST = id*10;

        mWebView.loadUrl("https://lessons.example/writing/#/examWriting/" + id +
                "?questionType=" + mType);
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mExamActivity = (ExamActivity) getActivity();
    }

    /**
     * Runs when this fragment becomes the visible exam page. If the view has to be widened, the
     * page is reloaded at the new width; otherwise the content already loaded is shown. The
     * adjust-pan mode makes the keyboard pan the window instead of resizing the wide view.
     */
    @Override
    public void onPageStart() {
        super.onPageStart();
        if (mWebView.getWidth() != Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity))) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            layoutParams.width = Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity));
            mWebView.setLayoutParams(layoutParams);

            loadUrl();
        } else {
            getStateLayout().showCustom();
        }


        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        getStateLayout().showEmpty();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry this question's codes together with RESULT_OK are handled. Just
        // the first selected item's compressed path is uploaded, which matches the picker limit of
        // one set in openCamera.
        if ((requestCode == CHOOSE_QUEST || requestCode == CAMERA_QUEST) && resultCode == Activity.RESULT_OK) {
            String imagePath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
            upOssFile(imagePath);
        }
    }

    /**
     * Reuses one progress dialog for every upload and shows it only if it is not already visible.
     */
    private void upOssFile(String imagePath) {
        if (mMyProgressDialog == null) {
            mMyProgressDialog = new MessageDialog(mContext);
        }
        mMyProgressDialog.setMessage("图片上传中...");
        if (!mMyProgressDialog.isShowing()) {
            mMyProgressDialog.showSafely();
        }

        String mFileType = getFileType(imagePath);
        // The key has the form external/<day>/<userId>/<millis>.<ext>; for example, user 5 with a
        // path ending in .jpg gives external/<day>/5/<millis>.jpg. The millisecond part keeps
        // repeated uploads from sharing a key.
        final String objectKey = "external/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis())) + "/"
                + mUserId + "/" + System.currentTimeMillis() + "." + mFileType;

        OssUploader.getInstance(mContext).uploadToOss(mContext, imagePath, objectKey,
                new StatusCallback() {
                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onStart() {
                        // On onStart the dialog is dismissed on the main thread and
                        // window.saveImage receives the public URL built from the same object key.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                                    mMyProgressDialog.dismiss();
                                }
                                try {
                                    mWebView.evaluateJavascript("javascript:window.saveImage('https://storage.example/"
                                            + objectKey + "')", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                            mMyProgressDialog.dismiss();
                        }

                        Toast.makeText(mContext, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns the text after the last dot, so "a/b.jpeg" gives "jpeg". With no dot, lastIndexOf
     * returns -1 and the whole path comes back.
     */
    private String getFileType(String url) {
        int dot = url.lastIndexOf("."); // 文件后缀
        return url.substring(dot + 1);
    }

    @Override
    public void onDestroy() {
        // Drops pending runnables so posted UI work does not touch views after the fragment is
        // destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 打开拍照/选图弹窗
     */
    @JavascriptInterface
    public void openCamera() {
        // Posted to the main thread because dialogs can't be shown from the interface thread. One
        // picker fragment is reused, and it receives this question's request codes so its results
        // reach onActivityResult here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPictureFragment == null) {
                    mPictureFragment = new com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("choose", CHOOSE_QUEST);
                bundle.putInt("camera", CAMERA_QUEST);
                bundle.putInt("number", 1); // 最大可选照片数
                mPictureFragment.setArguments(bundle);
                mPictureFragment.show(getChildFragmentManager(), null);
            }
        });
    }

    @JavascriptInterface
    public void submitUserAnswer(String usercontent) {
        Log.e(TAG, "submitUserAnswer: " + usercontent );

        // Formats the time with milliseconds and a numeric zone offset such as +0800. The same
        // value is sent as both time fields.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        Date date = new Date();
        final String nowTime = sdf.format(date);

        Gson gsonUtils = new Gson();
        UserAnswerBean userAnswerBean = gsonUtils.fromJson(usercontent, UserAnswerBean.class);

        // Each submitted entry is matched by id against the big question's sub-questions. Entries
        // with no match are ignored, and the break stops the search at the first match. Every
        // matched answer is sent even if unchanged, its cached preference value is set to empty,
        // and the response is not checked.
        if (mType == 201) {
            // 多子题，同时提交
            for (int i = 0; i < userAnswerBean.userContentList.size(); i++) {
                UserAnswerBean.UserContentBean userContentBean = userAnswerBean.userContentList.get(i);
                for (int j = 0; j < mType12Bean.getSubQuestionList().size(); j++) {
                    SubQuestionListBean bean = mType12Bean.getSubQuestionList().get(j);
                    if (bean.Id != userContentBean.id) {
                        continue;
                    }
                    bean.setMyOptionAnswer(userContentBean.content);

                    UpStudentScoreBeanJson upStudentScoreBeanJson = new UpStudentScoreBeanJson(mExamActivity.studentExamId, mType12Bean.Id, bean.Id,mType, "",
                            bean.getMyOptionAnswer(), nowTime, nowTime, bean.questionIndex, (float) bean.getScore(), mUserId, mStudent, mUsername);

                    SharedPreferencesUtil.putString(mContext,
                            mUserId + bean.Id + "myOptionAnswer", "");

                    String jsonString = gsonUtils.toJson(upStudentScoreBeanJson);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                    sSharedApi.againUpStudentScore(body)
                            .compose(RxSchedulers.applySchedulers(null))
                            .subscribe(new ActivitySubscriber<UpStudentScoreBean>(null) {
                                @Override
                                public void onResult(UpStudentScoreBean upStudentScoreBean) {
                                    upStudentScoreBean.getCode();
                                }
                            });
                    break;
                }
            }
        } else {
            // Sends only when the answer differs from the stored one, so repeating the same
            // submission makes no request. The new answer is stored in the bean and in preferences
            // under userId + questionId + "myOptionAnswer"; for example, user 5 and question 37
            // give "537myOptionAnswer".
            if (!TextUtils.equals(mData.mMyOptionAnswer, userAnswerBean.userContent)) {
                final String previousAnswer = mData.mMyOptionAnswer;
                mData.setMyOptionAnswer(userAnswerBean.userContent);
                final String myOptionAnswerEnd = userAnswerBean.userContent;
                final int questionid = mData.getId();
                UpStudentScoreBeanJson upStudentScoreBeanJson = new UpStudentScoreBeanJson(mExamActivity.studentExamId, mData.getBigQuestionId(), questionid, mType, "",
                        myOptionAnswerEnd, nowTime, nowTime, mData.questionIndex, (float) mData.getScore(), mUserId, mStudent, mUsername);

                SharedPreferencesUtil.putString(mContext,
                        mUserId + questionid + "myOptionAnswer", myOptionAnswerEnd);

                String jsonString = gsonUtils.toJson(upStudentScoreBeanJson);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                sSharedApi.againUpStudentScore(body)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<UpStudentScoreBean>(null) {
                            @Override
                            public void onResult(UpStudentScoreBean upStudentScoreBean) {
                                // On a non-200 reply the previous answer is restored, but only if
                                // no newer submission has replaced the answer in the meantime.
                                if (upStudentScoreBean.getCode() != 200
                                        && TextUtils.equals(mData.mMyOptionAnswer, myOptionAnswerEnd)) {
                                    mData.setMyOptionAnswer(previousAnswer);
                                }
                            }
                        });
            }
        }
    }

    @JavascriptInterface
    public void getRecordPermission() {
        // Runs on the main thread. It asks for storage and microphone access, first showing the
        // reason, then offering the settings page for denied permissions. The page's
        // window.canRecord receives true only when all three are granted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder request = PermissionX.init(mExamActivity)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO);
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope request, List<String> list) {
                        request.showRequestReasonDialog(list, "请允许使用存储文件权限，以便保存录音文件。\n" +
                                "请允许使用录音权限，以便录音做题。", "去开启", "取消");

                    }
                });
                request.onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                });
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        //开始录音
                        mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        //录音权限被拒绝
                        mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void initStudentInfo() {
        getRecordId();
    }


    /**
     * Fetches a usage record id. Only on code 200 does it build the student info for the page: the
     * parsed login data, the record id, the exam title and the exam flag, plus the saved answers.
     * For type 201 these are an id/answer list of every sub-question; otherwise a single string.
     */
    private void getRecordId() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fromUrl", "http://lessons.example");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        sSharedApi.getAiRecordId(body)
                .compose(RxSchedulers.applySchedulers(mExamActivity))
                .subscribe(new ActivitySubscriber<AiRecordBean>(mExamActivity) {
                    @Override
                    public void onResult(AiRecordBean aiRecordBean) {
                        if (aiRecordBean.code == 200) {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            // Disabling HTML escaping keeps characters such as < and = literal in
                            // answers and login data, instead of turning them into unicode
                            // escapes.
                            gsonBuilder.disableHtmlEscaping();
                            Gson gsonUtils = gsonBuilder.create();
                            NewLoginBean newLoginBean = gsonUtils.fromJson(mLoginInfo, NewLoginBean.class);

                            JsonObject builder = new JsonObject();
                            builder.add("data", gsonUtils.toJsonTree(newLoginBean));
                            builder.addProperty("aiUseRecordId", aiRecordBean.result.id);
                            builder.addProperty("examTitle", mExamActivity.examName);
                            builder.addProperty("isExam", Boolean.TRUE);

                            if (mType == 201) {
                                ArrayList<UserAnswerBean.UserContentBean> userContentBeans = new ArrayList<>();
                                for (int i = 0; i < mType12Bean.getSubQuestionList().size(); i++) {
                                    SubQuestionListBean subQuestionListBean = mType12Bean.getSubQuestionList().get(i);
                                    int questionid = subQuestionListBean.getId();
                                    String savedAnswer = subQuestionListBean.mMyOptionAnswer;
                                    UserAnswerBean.UserContentBean userAnswer = new UserAnswerBean.UserContentBean(questionid, savedAnswer);
                                    userContentBeans.add(userAnswer);
                                }
                                builder.add("userContentList", gsonUtils.toJsonTree(userContentBeans));
                            } else {
                                builder.addProperty("userContent", mData.mMyOptionAnswer);
                            }

                            final String json = gsonUtils.toJson(builder);
                            // quote wraps the JSON as a JavaScript string literal, so quotes or
                            // line breaks inside answers can't break the script.
                            String jsStr = "window.initStudentInfo(" + org.json.JSONObject.quote(json) + ");";
                            mWebView.evaluateJavascript(jsStr, null);
                        }
                    }
                });
    }


    /**
     * 调用网页的 getUserAnswer，让网页回传用户答案
     */
    public void getUserAnswer() {
        // The null check covers calls made before the view is bound or after the binding clears
        // it.
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.getUserAnswer()", null);
        }
    }


    @Override
    protected void reLoad() {
        // Reloads the current URL instead of rebuilding it, so the question id and the request
        // codes stay as they are.
        if (mWebView != null) {
            mWebView.reload();
        }
    }
}
