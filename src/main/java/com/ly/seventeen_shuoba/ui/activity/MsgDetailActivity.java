/*
 * Shows a one-to-one message thread with another user, lets the current user send text, and opens
 * other screens when a tapped message carries link parameters. Messages come from getMsgDetail
 * sorted by send time ascending. Each one is tagged as the user's own or the other party's, then
 * added to the shared messages list that the adapter renders. A null id clears and reloads the
 * list; after a successful send, loadMessages is called with lastMessageId, so results are
 * appended rather than replacing the thread. A layout listener and a floating new-message bar keep
 * the newest message reachable when the keyboard opens or new items land off-screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.HwStateBean;
import com.ly.seventeen_shuoba.bean.MessageLinkData;
import com.ly.seventeen_shuoba.bean.MsgDetailBean;
import com.ly.seventeen_shuoba.bean.RemindHomeworkBean;
import com.ly.seventeen_shuoba.bean.SendBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.MessageDetailAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

/**
 * Registered in initView as a layout-change listener on the root view, so keyboard-driven resizes
 * reach onLayoutChange.
 */
public class MsgDetailActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.ll_newmsg)
    LinearLayout mLlNewmsg;

    /**
     * Backs the adapter and is indexed directly by adapter positions in the click listener. It is
     * cleared only when loadMessages runs with a null id.
     */
    private List<MsgDetailBean.ResultBean.DataBean> messages = new ArrayList<>();
    private MessageDetailAdapter messageAdapter;
    private String userId;
    /**
     * Id of the last element after each successful non-empty load. It stays null until one has
     * happened.
     */
    private Integer lastMessageId;
    private String relationName;
    private int relatedUserId;
    private MessageDialog loadingDialog;
    /**
     * One third of the display height, used as the resize threshold that counts as the keyboard
     * opening.
     */
    private int thirdScreenHeight;
    private Handler handler = new Handler();
    /**
     * While true, the next successful load jumps to the newest message whatever the scroll
     * position. A successful send sets it back to true.
     */
    private boolean isFirstLoad = true;

    /**
     * The extra keys here must match the ones initView reads back.
     */
    public static void start(Context ctx, int relationUserId, String relationPic, String relationName) {
        Intent intent = new Intent(ctx, MsgDetailActivity.class);
        intent.putExtra("relationUserId", relationUserId);
        intent.putExtra("relationPic", relationPic);
        intent.putExtra("relationName", relationName);
        ctx.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        // Inflated without a parent and handed to the base class as the content view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_message_detail, null, false);
        return view;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color322));
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent, and is sent to the server as the conversation
        // partner.
        relatedUserId = intent.getIntExtra("relationUserId", 0);
        relationName = intent.getStringExtra("relationName");
        mTvTitle.setText(relationName);
        // Read as a string but parsed with Integer.parseInt when tagging senders, so it has to
        // hold a number.
        userId = SharedPreferencesUtil.getString2(MsgDetailActivity.this, "userId");

        messageAdapter = new MessageDetailAdapter(messages);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(messageAdapter);
        // An empty or null linkParams does nothing. Otherwise it is a JSON object with an int
        // "type" and a string "data". Types 1 and 3 open the exam detail screen, and type 2 routes
        // on homeworkType.
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            final String linkParams = messages.get(position).linkParams;
            try {
                if (!TextUtils.isEmpty(linkParams)) {
                    // Fully qualified because the simple name JSONObject is taken by the fastjson
                    // class imported for sendMessage.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(linkParams);
                    int type = jsonObject.getInt("type");
                    String dataJson = jsonObject.getString("data");
                    // Both types pass the same extras; type 3 adds openReport.
                    if (type == 1 || type == 3) {
                        MessageLinkData linkData = new Gson().fromJson(dataJson, MessageLinkData.class);
                        Intent linkIntent = new Intent(MsgDetailActivity.this, ExamDetailActivity.class);
                        linkIntent.putExtra("examId", linkData.containerId);
                        linkIntent.putExtra("type", linkData.examinationType);
                        linkIntent.putExtra("resourceId", linkData.resourceId);
                        linkIntent.putExtra("examIndex", linkData.submitCount);
                        linkIntent.putExtra("bookVersion", linkData.teachingName);
                        linkIntent.putExtra("gradeName", linkData.gradeName);
                        linkIntent.putExtra("classId", linkData.pushedClassId);
                        if (type == 3) {
                            linkIntent.putExtra("openReport", true);
                        }
                        startActivity(linkIntent);
                    } else if (type == 2) {
                        // The homework id arrives as a string and is parsed to an int for every
                        // target except composition homework.
                        RemindHomeworkBean homeworkBean = new Gson().fromJson(dataJson, RemindHomeworkBean.class);
                        String homeworkType = homeworkBean.homeworkType;
                        // TextUtils.equals accepts null, so a missing homeworkType matches none of
                        // these branches and ends in the final else.
                        if (TextUtils.equals("19", homeworkType) || TextUtils.equals("20", homeworkType)
                                || TextUtils.equals("21", homeworkType)|| TextUtils.equals("22", homeworkType)) {
                            Intent linkIntent = new Intent(MsgDetailActivity.this, ListenerDiyDetailActivity.class);
                            linkIntent.putExtra("homeworkId", Integer.parseInt(homeworkBean.homeworkId));
                            linkIntent.putExtra("homeworkType", homeworkType);
                            startActivity(linkIntent);
                        } else if (TextUtils.equals("71", homeworkType) || TextUtils.equals("72", homeworkType)
                                || TextUtils.equals("75", homeworkType)) {
                            NewDiyActivity.launch(this, Integer.parseInt(homeworkBean.homeworkId), homeworkType);
                        } else if (TextUtils.equals("25", homeworkType)) {
                            Intent linkIntent = new Intent(this, Type25SubmitActivity.class);
                            linkIntent.putExtra("id", Integer.parseInt(homeworkBean.homeworkId));
                            linkIntent.putExtra("title", homeworkBean.homeworkTitle);
                            linkIntent.putExtra("isLook", false);
                            startActivity(linkIntent);
                        } else if (TextUtils.equals("46", homeworkType)) {
                            Intent linkIntent = new Intent(MsgDetailActivity.this, ExamDetailActivity.class);
                            linkIntent.putExtra("homeworkId", Integer.parseInt(homeworkBean.homeworkId));
                            linkIntent.putExtra("classId", homeworkBean.pushedClassId);
                            startActivity(linkIntent);
                        }  else if (TextUtils.equals("66", homeworkType)) {
                            VocabularyDirectoryActivity.start(MsgDetailActivity.this, Integer.parseInt(homeworkBean.homeworkId)
                                    , homeworkBean.homeworkTitle, false);
                        } else if (TextUtils.equals("10", homeworkType)) {
                            // Passes both ids as strings; the screen opens only after the homework
                            // state request answers.
                            openCompositionHomework(homeworkBean.homeworkId, homeworkBean.homeworkStudentId);
                        } else {
                            // Any type not listed above, including null, opens the homework
                            // directory.
                            Intent linkIntent = new Intent(MsgDetailActivity.this, HomeworkDirectoryActivity.class);
                            linkIntent.putExtra("homeworkId", Integer.parseInt(homeworkBean.homeworkId));
                            linkIntent.putExtra("title", homeworkBean.homeworkTitle);
                            startActivity(linkIntent);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing "type" or "data" key is only logged, and nothing
                // opens.
                e.printStackTrace();
            }
        });
        // For example, a 1920 px tall display gives a threshold of 640.
        thirdScreenHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        findViewById(R.id.rl_main).addOnLayoutChangeListener(this);

        // A null id requests the whole thread and replaces the list.
        loadMessages(null);

        mEtContent.setOnEditorActionListener((view, keyCode, event) -> {
            // Covers both the IME send action and a hardware Enter key-down. The event is null for
            // IME actions, hence the check. Returning true consumes the action.
            if (keyCode == EditorInfo.IME_ACTION_SEND || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                sendMessage();
                return true;
            }
            return false;
        });
        mRvLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = mRvLayout.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = layout.findLastVisibleItemPosition();
                    // For example, with 12 messages the bar hides once position 11 is on screen.
                    if (lastVisibleItemPosition == messages.size() - 1) {
                        mLlNewmsg.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void openCompositionHomework(String homeworkId, String studentHomeworkId) {
        // Without a student homework id no request is made and only a toast is shown.
        if (TextUtils.isEmpty(studentHomeworkId)) {
            Toast.makeText(MsgDetailActivity.this, "该写作作业暂不支持消息跳转", Toast.LENGTH_SHORT).show();
            return;
        }

        sSharedApi.getHomeworkState(userId, homeworkId)
                .compose(RxSchedulers.<HwStateBean>applySchedulers(MsgDetailActivity.this))
                .subscribe(new ActivitySubscriber<HwStateBean>(MsgDetailActivity.this) {
                    @Override
                    public void onResult(HwStateBean hwStateBean) {
                        // A Code of 0 means success. A Data value of 2 opens the web screen with
                        // mode 1; any other value uses mode 0.
                        if (hwStateBean.Code == 0) {
                            if (hwStateBean.Data == 2) {
                                CompositionHomeworkWebActivity.show(MsgDetailActivity.this, Integer.parseInt(studentHomeworkId), 1);
                            } else {
                                CompositionHomeworkWebActivity.show(MsgDetailActivity.this, Integer.parseInt(studentHomeworkId), 0);
                            }
                        } else {
                            Toast.makeText(MsgDetailActivity.this, hwStateBean.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadMessages(Integer messageId) {
        // Asks for up to 10000 messages ordered by SendTime ascending. messageId is null for a
        // full load, or the last known id when refreshing after a send.
        sSharedApi.getMsgDetail(userId,
                SharedPreferencesUtil.getString2(MsgDetailActivity.this, "student"), "1",
                relatedUserId + "",
                "SendTime", messageId, 10000, "Asc")
                .compose(RxSchedulers.<MsgDetailBean>applySchedulers(this))
                .subscribe(new ActivitySubscriber<MsgDetailBean>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // Switches to the error state; reLoad retries with a full load.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(MsgDetailBean msgDetailBean) {
                        // The content state is shown for every response, even when the code is not
                        // 200.
                        mStateLayout.showCustom();
                        if (msgDetailBean.getCode() == 200) {
                            List<MsgDetailBean.ResultBean.DataBean> data = msgDetailBean.getResult().getData();
                            // An empty result returns before the list is cleared. A full reload
                            // that comes back empty therefore keeps the old messages,
                            // lastMessageId and isFirstLoad unchanged.
                            if (data.size() == 0) return;
                            for (int i = 0; i < data.size(); i++) {
                                MsgDetailBean.ResultBean.DataBean bean = data.get(i);
                                // itemType 2 marks messages sent by the current user, and 1 marks
                                // messages from the other party.
                                if (bean.getSender() == Integer.parseInt(userId)) {
                                    bean.itemType = 2;
                                } else {
                                    bean.itemType = 1;
                                }
                            }
                            // Only a full load replaces the list; an id-based load appends.
                            if (messageId == null) {
                                messages.clear();
                            }
                            messages.addAll(data);
                            messageAdapter.notifyDataSetChanged();
                            if (isFirstLoad) {
                                mRvLayout.scrollToPosition(messages.size() - 1);
                            } else {
                                RecyclerView.LayoutManager layoutManager = mRvLayout.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
                                    int lastVisibleItemPosition = layout.findLastVisibleItemPosition();
                                    // Scrolls only if the user was already at the old end.
                                    // Example: with 20 messages on screen, the last visible
                                    // position is 19; 3 new ones make 23, and 23-1-19 equals 3, so
                                    // it scrolls. If the user was at position 15, 23-1-15 is 7, so
                                    // the bar appears instead.
                                    if (messages.size() - 1 - lastVisibleItemPosition == data.size()) {
                                        mRvLayout.scrollToPosition(messages.size() - 1);
                                    } else {
                                        mLlNewmsg.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            isFirstLoad = false;
                            // The list cannot be empty here because data had at least one element.
                            lastMessageId = messages.get(messages.size() - 1).getId();
                        }
                    }
                });
    }

    private void sendMessage() {
        // TextUtils.isEmpty only checks length, so whitespace-only text is still sent.
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The fastjson object, whose put does not throw a checked exception the way org.json's
        // does.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("messageContent", content);
        jsonObject.put("sender", userId);
        jsonObject.put("senderName", SharedPreferencesUtil.getString2(MsgDetailActivity.this, "student"));
        jsonObject.put("receiver", relatedUserId);
        jsonObject.put("receiverName", relationName);
        // Created on the first send and reused for later ones.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.showSafely();
        // The body is the JSON text with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        sSharedApi.sendMsg(requestBody)
                .compose(RxSchedulers.<SendBean>applySchedulers(this))
                .subscribe(new ActivitySubscriber<SendBean>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Dismissing checks for both a dialog and a visible one, since the error
                        // can come before or after other dismissals.
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismissSafely();
                        CommonUtils.showNetworkError(MsgDetailActivity.this, t);
                    }

                    @Override
                    public void onResult(SendBean msgDetailBean) {
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismissSafely();
                        if (msgDetailBean.getCode() == 200) {
                            // Forces the appended messages, including the one just sent, to scroll
                            // into view.
                            isFirstLoad = true;
                            handler.removeCallbacksAndMessages(null);
                            // If no message had loaded yet, lastMessageId is null and this becomes
                            // a full load. That is harmless because the list was empty.
                            loadMessages(lastMessageId);
                            // The input is cleared only on success, so a failed send keeps the
                            // text for another try.
                            mEtContent.setText("");
                            CommonUtils.hideActivityKeyboard(MsgDetailActivity.this, MyApplication.getInstance());
                        } else {
                            Toast.makeText(MsgDetailActivity.this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    // When the keyboard pushes the layout up, keep the newest message in view.
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero old or new bottom marks a first layout pass and is ignored. Example: with a
        // threshold of 640, bottom dropping from 1800 to 1000 (800) scrolls, while a 300 px change
        // does not.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > thirdScreenHeight && messages.size() != 0)) {
            mRvLayout.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected void reLoad() {
        // Retrying from the error state always does a full load.
        loadMessages(null);
    }

    @OnClick({R.id.iv_back, R.id.ll_newmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_newmsg:
                // Scrolling to the end makes the last item visible, and the scroll listener then
                // hides the bar.
                if (messages.size() != 0) {
                    mRvLayout.scrollToPosition(messages.size() - 1);
                }
                break;
        }
    }
}
