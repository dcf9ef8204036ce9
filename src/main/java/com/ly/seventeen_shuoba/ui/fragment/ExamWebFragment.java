/*
 * Shows one exam sub-question as a web page inside an X5 web view and sends the answer the page
 * reports back to the server. initView takes the question from the hosting ExamActivity, loads the
 * page with the question id and saved answer, and registers this fragment as the script bridge.
 * Page starts and landscape events widen the web view to the longer screen side, then reload or
 * redraw the page. The page calls uploadAnswer, which converts the answer by question type, stores
 * it locally and posts it.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.LandscapeEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.bean.WebAnswerBean;
import com.ly.seventeen_shuoba.bean.WebAnswerStringBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

/**
 * 考试的web页面
 */
public class ExamWebFragment extends BaseFragment {

    @BindView(R.id.examWeb)
    X5WebView mWebView;
    /**
     * Set in onAttach; initView, onEvent, onPageStart and uploadAnswer all read it.
     */
    private ExamActivity mExamActivity;
    /**
     * uploadAnswer writes the new answer back into this object, so a later reload in onPageStart
     * puts the updated answer into the URL.
     */
    private SubQuestionListBean mData;
    private String mStudent;
    private String mUsername;
    private String mUserId;

    @Override
    public View getSuccView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_exam_web, null, false);
        return view;
    }

    @Override
    protected void initView() {
        // Registered before the first load so the page can call uploadAnswer through the name
        // AndroidWebView.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        // Falls back to -1 when the argument is missing; the index is passed to ExamActivity
        // unchanged.
        int questionIndex = getArguments().getInt("questionIndex", -1);
        mData = mExamActivity.getSubQuestion(questionIndex);
        mStudent = SharedPreferencesUtil.getString2(mExamActivity, "student");
        mUsername = SharedPreferencesUtil.getString2(mExamActivity, "username");
        mUserId = SharedPreferencesUtil.getString2(mExamActivity, "userId");

        // The saved answer is URL-encoded so characters such as & or # cannot break the query, and
        // the time stamp gives each load a distinct URL.
        mWebView.loadUrl("https://quiz-host.example/sxh5app/#/exam?answerShowType=0&questionId="
                + mData.getId() + "&answer=" + Uri.encode(mData.getMyOptionAnswer()) + "&temp=" + System.currentTimeMillis());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, final String s) {
                super.onPageFinished(webView, s);
                StateLayout stateLayout=getStateLayout();
                if (stateLayout!=null){
                    stateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only failures of the page itself switch to the error view, and failed
                // sub-resources are ignored. The switch is posted to mHandler, so it runs on the
                // handler's thread and is dropped once onDestroy clears the queue.
                if (webResourceRequest.isForMainFrame() && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getStateLayout().showError();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mExamActivity = ((ExamActivity) getActivity());
    }

    /**
     * Bound to the thread that creates the fragment; onDestroy empties its queue so posted error
     * updates cannot run afterwards.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe
    public void onEvent(LandscapeEvent landscapeEvent) {
        // Sets the width to the longer screen side whatever the orientation, e.g. 1920 on a 1080
        // by 1920 screen; when the width already matches, no layout pass is made.
        if (mWebView.getWidth() != Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity))) {
            // The cast holds only while the web view's parent is a LinearLayout; any other parent
            // throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            lp.width = Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity));
            mWebView.setLayoutParams(lp);
        }
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        getStateLayout().showEmpty();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        //加上判断依据,屏幕的宽度进行判断
        if (mWebView.getWidth() != Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity))) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            lp.width = Math.max(CommonUtils.getScreenWidth(mExamActivity), CommonUtils.getScreenHeight(mExamActivity));
            mWebView.setLayoutParams(lp);
            mWebView.loadUrl("https://quiz-host.example/sxh5app/#/exam?answerShowType=0&questionId="
                    + mData.getId() + "&answer=" + Uri.encode(mData.getMyOptionAnswer()) + "&temp=" + System.currentTimeMillis());
        }else {
            mWebView.evaluateJavascript("javascript:window.drawLine()",null);
            getStateLayout().showCustom();
        }
    }

    @Override
    protected void reLoad() {
        if (mWebView!=null){
            mWebView.reload();
        }
    }

    @JavascriptInterface
    public void uploadAnswer(String answer) {
        // Local time with milliseconds and a numeric zone offset such as +0800; the same value
        // fills both time fields of the upload.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String now = simpleDateFormat.format(new Date());

        int questionId = mData.getId();
        // Stays empty for any type other than 128, 130 and 131, so such answers are uploaded and
        // stored as an empty string while mData keeps its old answer.
        String myOptionAnswer = "";
        Gson gson = new Gson();
        int questionTypeId = mData.getQuestionTypeId();
        if (questionTypeId == 128 || questionTypeId == 130) {
            WebAnswerBean webAnswerBean = gson.fromJson(answer, WebAnswerBean.class);
            //复选题的myOptionAnswer字段传的是数组并转换成字符串的格式,其他题型传的是字符串.
            JSONArray myOptionAnswerJsonArray = new JSONArray();
            // For example, a list holding the strings A and C becomes the text ["A","C"].
            for (int i = 0; i < webAnswerBean.answerContent.size(); i++) {
                myOptionAnswerJsonArray.put(webAnswerBean.answerContent.get(i));
            }
            myOptionAnswer = myOptionAnswerJsonArray.toString();
            mData.setMyOptionAnswer(myOptionAnswer);
        } else if (questionTypeId == 131) {
            WebAnswerStringBean stringAnswerBean = gson.fromJson(answer, WebAnswerStringBean.class);
            mData.setMyOptionAnswer(stringAnswerBean.answerContent);
            myOptionAnswer = stringAnswerBean.answerContent;
        }

        UpStudentScoreBeanJson upStudentScoreBean = new UpStudentScoreBeanJson(mExamActivity.studentExamId, mData.getBigQuestionId(), questionId, questionTypeId, "", myOptionAnswer, now, now, mData.questionIndex, (float) mData.getScore(), mUserId, mStudent, mUsername);

        // Key joins user id, question id and a suffix, e.g. user 7 and question 42 give
        // 742myOptionAnswer.
        SharedPreferencesUtil.putString(mContext, mUserId + questionId + "myOptionAnswer", myOptionAnswer);

        String jsonStr = gson.toJson(upStudentScoreBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // The local copy above is written before the request, so it holds the answer whatever the
        // server responds.
        sSharedApi.againUpStudentScore(requestBody)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<UpStudentScoreBean>(null) {
                    @Override
                    public void onResult(UpStudentScoreBean upStudentScoreBean) {
                        upStudentScoreBean.getCode();
                    }
                });
    }
}
