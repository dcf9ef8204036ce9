/*
 * Connects the student screen to the classroom WebSocket and turns server messages into changes on
 * StudentClickActivity's views. All view work goes through the activity's mainHandler.
 * ShowContentRunnable and ShowErrorRunnable switch the state layout when the connection opens and
 * closes. When the connection opens, the client announces the device with the class and user ids
 * stored in shared preferences, then signs in. Each incoming message is routed by its action
 * field: startquestion picks which answer controls are shown, setcontext replaces the title,
 * endquestion clears all answer state, and signin makes the client send a sign-in reply.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;
import com.ly.seventeen_shuoba.bean.ClickSubQuestionBean;
import com.ly.seventeen_shuoba.bean.SocketEndQuestionData;
import com.ly.seventeen_shuoba.bean.SocketSetContentData;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.network.JWebSocketClient;
import com.ly.seventeen_shuoba.ui.adapter.ClickFillAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Reads and writes the activity's package-private fields and views directly, so making any of them
 * private or renaming them breaks this class.
 */
class SocketClient extends JWebSocketClient {
    /**
     * Activity whose views, mainHandler, answer fields and webSocket this client drives; it is
     * held strongly for the client's whole lifetime.
     */
    final StudentClickActivity activity;


    SocketClient(StudentClickActivity.SocketThread thread, URI uri, StudentClickActivity activity) {
        super(uri);
        this.activity = activity;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        super.onClose(code, reason, remote);
        Log.e("StudentClickActivity", "onClose: " + reason);
        // Any close, from either side, shows the error state; StudentClickActivity.reLoad
        // reconnects this same client from there.
        activity.mainHandler.post(new ShowErrorRunnable(this));
    }

    @Override
    public void onError(Exception ex) {
        // Only logs; no view changes here, so the error layout appears only through onClose.
        super.onError(ex);
        Log.e("StudentClickActivity", "onError: " + ex.getMessage());
    }

    @Override
    public void onMessage(String result) {
        Log.e("StudentClickActivity", "onMessage: " + result);
        // fastjson reads only the envelope's action; each data payload is parsed again with Gson
        // into its own bean inside the posted runnable.
        JSONObject jsonObject = JSON.parseObject(result);
        String action = jsonObject.getString("action");
        // The three view-changing branches post a second runnable, so their work runs in a later
        // main-loop turn than this outer one.
        activity.mainHandler.post(() -> {
            if (TextUtils.equals("startquestion", action)) {
                activity.mainHandler.post(() -> {
                    String dataJson = jsonObject.getString("data");
                    SocketStartQuestionData data = new Gson().fromJson(dataJson, SocketStartQuestionData.class);
                    // All fifteen answer views are hidden first, so only the ones the new
                    // answerType needs end up visible; endquestion hides the same fifteen.
                    activity.mBtnTrue.setVisibility(View.GONE);
                    activity.mBtnFalse.setVisibility(View.GONE);
                    activity.mBtnA.setVisibility(View.GONE);
                    activity.mBtnB.setVisibility(View.GONE);
                    activity.mBtnC.setVisibility(View.GONE);
                    activity.mBtnD.setVisibility(View.GONE);
                    activity.mBtnE.setVisibility(View.GONE);
                    activity.mBtnF.setVisibility(View.GONE);
                    activity.mBtnRecord.setVisibility(View.GONE);
                    activity.mBtnPlay.setVisibility(View.GONE);
                    activity.mBtnSend.setVisibility(View.GONE);
                    activity.mBtnCancel.setVisibility(View.GONE);
                    activity.mRvContent.setVisibility(View.GONE);
                    activity.mBtnPic.setVisibility(View.GONE);
                    activity.mIvPic.setVisibility(View.GONE);

                    // sendSocketClickContent and btn_send read answerType and maxLetter later.
                    // answerContent is not reset here, so it carries over until endquestion or a
                    // successful send clears it.
                    activity.answerType = data.answerType;
                    activity.maxLetter = data.maxLetter; //限制答案长度
                    ClickSubQuestionBean subQues = data.subQuestion;
                    // Example: type 2 shows A–F only and each tap is sent at once, while type 7
                    // shows A–F plus send and cancel so that letters are collected first.
                    switch (data.answerType) {
                        case 1: //判断题
                            activity.mBtnTrue.setVisibility(View.VISIBLE);
                            activity.mBtnFalse.setVisibility(View.VISIBLE);
                            break;
                        case 2: // 选择题
                        case 6: // 多项选择题
                        case 7:
                            activity.mBtnA.setVisibility(View.VISIBLE);
                            activity.mBtnB.setVisibility(View.VISIBLE);
                            activity.mBtnC.setVisibility(View.VISIBLE);
                            activity.mBtnD.setVisibility(View.VISIBLE);
                            activity.mBtnE.setVisibility(View.VISIBLE);
                            activity.mBtnF.setVisibility(View.VISIBLE);
                            // Only the collecting types 6 and 7 need send and cancel; with type 2
                            // a tap is already the answer.
                            if (data.answerType == 6 || data.answerType == 7) {
                                activity.mBtnSend.setVisibility(View.VISIBLE);
                                activity.mBtnCancel.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 3: //录音
                        case 4:
                        case 5:
                            activity.mBtnRecord.setVisibility(View.VISIBLE);
                            activity.mBtnPlay.setVisibility(View.VISIBLE);
                            break;
                        case 8: //填空
                            activity.mRvContent.setVisibility(View.VISIBLE);
                            activity.mBtnSend.setVisibility(View.VISIBLE);
                            // The answer string is used only to count blanks: one empty entry per
                            // '#'-separated part, so "x#y#z" gives three inputs; String.split
                            // drops trailing empty parts, so "x#y#" gives two.
                            String answer = subQues.answer;
                            String[] split = answer.split("#");
                            activity.answerList.clear();
                            for (int i = 0; i < split.length; i++) {
                                activity.answerList.add(new ClickFillStudentBean(""));
                            }
                            // The adapter gets the same answerList whose entries btn_send later
                            // joins with '#'.
                            ClickFillAdapter adapter = new ClickFillAdapter(R.layout.item_fill_edit_content, activity.answerList);
                            activity.mRvContent.setLayoutManager(new LinearLayoutManager(activity));
                            activity.mRvContent.setAdapter(adapter);
                            break;
                        case 9: //图片
                            activity.mIvPic.setVisibility(View.VISIBLE);
                            activity.mBtnSend.setVisibility(View.VISIBLE);
                            activity.mBtnPic.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    // The title shows the three content parts on separate lines.
                    activity.mTvTitle.setText(data.topContent + "\n" +
                            data.centerContent + "\n" + data.bottomContent);
                });
            } else if (TextUtils.equals("setcontext", action)) {
                // Only the title changes; visible controls and any collected or typed answer stay
                // as they are.
                activity.mainHandler.post(() -> {
                    String dataJson = jsonObject.getString("data");
                    SocketSetContentData data = new Gson().fromJson(dataJson, SocketSetContentData.class);
                    activity.mTvTitle.setText(data.topContent + "\n" +
                            data.centerContent + "\n" + data.bottomContent);
                });
            } else if (TextUtils.equals("endquestion", action)) {
                activity.mainHandler.post(() -> {
                    String dataJson = jsonObject.getString("data");
                    SocketEndQuestionData data = new Gson().fromJson(dataJson, SocketEndQuestionData.class);
                    // The end screen shows only centerContent, without the top and bottom parts.
                    activity.mTvTitle.setText(data.centerContent);
                    activity.mBtnTrue.setVisibility(View.GONE);
                    activity.mBtnFalse.setVisibility(View.GONE);
                    activity.mBtnA.setVisibility(View.GONE);
                    activity.mBtnB.setVisibility(View.GONE);
                    activity.mBtnC.setVisibility(View.GONE);
                    activity.mBtnD.setVisibility(View.GONE);
                    activity.mBtnE.setVisibility(View.GONE);
                    activity.mBtnF.setVisibility(View.GONE);
                    activity.mBtnRecord.setVisibility(View.GONE);
                    activity.mBtnPlay.setVisibility(View.GONE);
                    activity.mBtnSend.setVisibility(View.GONE);
                    activity.mBtnCancel.setVisibility(View.GONE);
                    activity.mBtnPic.setVisibility(View.GONE);
                    activity.mIvPic.setVisibility(View.GONE);
                    activity.mRvContent.setVisibility(View.GONE);
                    // A recording still running is stopped so its loop on the worker thread ends
                    // and writes the WAV file.
                    if (activity.recording) {
                        activity.socketStopRecord();
                    }
                    if (!TextUtils.isEmpty(activity.answerContent)) {
                        activity.answerContent = "";
                    }
                    // Clears the blanks' data as well as the collected letters, so the next
                    // question starts empty.
                    activity.answerList.clear();
                    CommonUtils.hideActivityKeyboard(activity, MyApplication.getInstance());
                    // The picture view returns to the placeholder and picPath is emptied, so
                    // iv_pic taps and type-9 sends see no picture.
                    activity.mIvPic.setImageResource(R.drawable.img_bk_loading);
                    activity.picPath = "";
                });
            } else if (TextUtils.equals("signin", action)) {
                // The reply is built and sent inside the outer main-thread runnable and matches
                // the signin message onOpen sends.
                JsonObject object = new JsonObject();
                object.addProperty("action", "signin");
                object.addProperty("deviceId", SharedPreferencesUtil.getString2(activity, "userId"));
                activity.webSocket.send(object.toString());
                Log.e("StudentClickActivity", "开始签到: " + object.toString());
            }
        });
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        super.onOpen(handshake);
        // Order on each open: show content, send the connection message, then sign in.
        activity.mainHandler.post(new ShowContentRunnable(this));
        JsonObject connectMessage = new JsonObject();
        connectMessage.addProperty("action", "connectioned");
        // classId falls back to 0 when none is stored; deviceType is fixed at 2.
        connectMessage.addProperty("classId", SharedPreferencesUtil.getInt2(activity, "classId", 0));
        connectMessage.addProperty("deviceId", SharedPreferencesUtil.getString2(activity, "userId"));
        connectMessage.addProperty("deviceType", 2);
        activity.webSocket.send(connectMessage.toString());
        Log.e("StudentClickActivity", "开始连接: " + connectMessage.toString());
        JsonObject signinMessage = new JsonObject();
        signinMessage.addProperty("action", "signin");
        signinMessage.addProperty("deviceId", SharedPreferencesUtil.getString2(activity, "userId"));
        activity.webSocket.send(signinMessage.toString());
        Log.e("StudentClickActivity", "开始签到: " + signinMessage.toString());
    }
}
