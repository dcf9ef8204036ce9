package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.OpenNoteDialogEvent;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.Type44WebBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateNoteEvent;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ExamAnswerAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.LookAnswerContentDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.NoteDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.UploadNotesDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.SoftKeyboardWatcher;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class Type95Fragment extends BaseFragment {

    /**
     * Views injected by ButterKnife from fg_type_95; they are only usable after the base fragment
     * binds the layout, so every method here that touches them runs from lifecycle or click
     * callbacks.
     */
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_long_content)
    TextView mTvLongContent;
    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.view_1)
    TextView mView1;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.view_2)
    TextView mView2;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    private PopupWindow mPopupWindow;
    /**
     * Group question parsed by Gson from mData.readContent in the non-96 branch; initType44,
     * initTag, upTag, checkUpdate and the click handlers read its subject and list, so those paths
     * depend on the non-96 setup having run.
     */
    private NewHwBean.TypeListBean mTypeListBean;
    /**
     * Frame animation on the speaker icon; it is fetched from the ImageView after laba_anim is set
     * as its image, and every stop path also restores the static speaker icon.
     */
    private AnimationDrawable mLabaAnim;
    /**
     * Index in mList of the sub-question most recently edited; updateAnswer sets it before reading
     * or writing that sub-question's answer.
     */
    private int mLayoutPosition = -1;
    /**
     * Adapter for the sub-question list; built in initView's keyboard callback path only after
     * initType44 has created it, which is why that callback checks it for null.
     */
    private ExamAnswerAdapter2 mType95Adapter;
    /**
     * Set when the stored class name is one of the three names listed in initView; fastAnswer uses
     * it to pick the lower set of score thresholds.
     */
    private boolean mIsSmallStudent;
    private String mUserId;
    private Type44WebBean mType44WebBean;
    private NewHomeworkActivity mActivity;
    /**
     * Sub-questions appended from mTypeListBean's list; addAll copies the element references, so
     * answers written into mList items are the same objects the adapter displays and checkUpdate
     * walks.
     */
    private List<ItemDetailBean.ListBean> mList = new ArrayList<>();
    /**
     * Index of the blank inside the edited sub-question that updateAnswer overwrites; this class
     * leaves it at its default of 0, so the first '#'-separated blank is the one replaced.
     */
    private int mLayoutChildPosition;
    /**
     * True from the moment startPlay accepts a non-empty URL until completion, an error fallback,
     * a stop click or the page ending; the speaker click uses it to decide between stopping and
     * starting.
     */
    private boolean mIsPlaying;
    private MediaPlayer mMediaPlayer;
    /**
     * mUrl is the encoded URL handed to the MediaPlayer; mApkDir is the cache folder used for
     * downloaded audio after a playback error.
     */
    private String mUrl, mApkDir;
    /**
     * Full path of the cached audio file for this page; the error listener compares it to the
     * failing URL so a broken cached file is not replayed forever.
     */
    String mTargetName;
    /**
     * The page's item, read again from the "data" argument every time the page becomes visible;
     * its type (96 or not) selects which layout and upload path is used.
     */
    private ItemDetailBean.ListBean mData;
    /**
     * Page index from the "position" argument; the EventBus handlers compare it with the
     * activity's current page so only the page on screen reacts to a broadcast event.
     */
    private int mPosition;
    private int mVpPosition;
    private int mKeyHeight;
    @BindView(R.id.ll_root_layout)
    LinearLayout mRootLayout;
    public EditText mEtInput;
    /**
     * Cause-analysis group chosen by initTag; upTag maps the three tag buttons to entries 0, 1 and
     * 2 of its Analyses list.
     */
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    /**
     * Membership flag read from shared preferences on each visibility change; a value of 1 selects
     * real scoring in upLoadAnswer and upLoadAnswer2, any other value sends a fixed score of -10.
     */
    private int mVip;
    /**
     * Main-thread handler whose pending callbacks are all cleared in onDestroy.
     */
    private Handler mHandlerChangeUI = new Handler();

    @Override
    public View getSuccView() {
        // The layout is inflated without a parent; the base fragment uses this view as its success
        // state.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_type_95, null, false);
    }

    @Override
    protected void initView() {
        // NORMAL_ORIENTATION is a static field of the video library, so this portrait setting
        // applies to every player in the process, not only this page.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        getStateLayout().showSuccessView();
        // The user id read here is sent with tag uploads and score updates later on.
        mUserId = SharedPreferencesUtil.getString2(mContext, "userId");
        String className = SharedPreferencesUtil.getString2(mContext, "classname");
        // Exact string matches on the stored class name; any other value, including a missing one,
        // leaves mIsSmallStudent false.
        if (TextUtils.equals("一年级", className) || TextUtils.equals("二年级", className) || TextUtils.equals("三年级", className)) {
            mIsSmallStudent = true;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // mPosition defaults to 0 when the argument is absent, so a page created without
            // arguments answers events meant for page 0.
            mPosition = getArguments().getInt("position", 0);
        }
        // The keyboard watcher is only registered while the homework is unfinished, so answers are
        // only committed on keyboard close when they can still change.
        if (!mActivity.isFinished) {
            new SoftKeyboardWatcher(getActivity(), open -> {
                if (open) {
                    System.out.println("键盘弹起");
                } else {
                    // When the keyboard hides, the text of the EditText in the adapter's selected
                    // row is committed through updateAnswer; getViewByPosition returns null when
                    // that row is not on screen, and nothing is saved then.
                    System.out.println("键盘收起");
                    // 键盘收起之后执行updateAnswer方法
                    if (mType95Adapter != null) {
                        int selectedPosition = mType95Adapter.getSelectedPosition();
                        EditText editText = (EditText) mType95Adapter.getViewByPosition(mRvLayout, selectedPosition, R.id.et_22);
                        if (editText != null) {
                            updateAnswer(selectedPosition, editText.getText().toString());
                        }
                    }
                }

                // The watcher's callback is a function that must return a value; null is returned
                // because the result is not used.
                return null;
            });
        }
        // Summaries are shown only when wrongBookId is not 1 and the activity holds at least one
        // summary; each summary is numbered from 1 and separated by a newline, with none after the
        // last.
        if (mActivity.wrongBookId != 1 && !mActivity.errorBookSummaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // Example: two summaries with texts A and B produce "摘要1：A\n摘要2：B".
            for (int i = 0; i < mActivity.errorBookSummaries.size(); i++) {
                if (i == mActivity.errorBookSummaries.size() - 1) {
                    builder.append("摘要").append((i + 1)).append("：").append(mActivity.errorBookSummaries.get(i).ContentText);
                } else {
                    builder.append("摘要").append((i + 1)).append("：").append(mActivity.errorBookSummaries.get(i).ContentText).append("\n");
                }
            }
            mTvZy.setText(builder.toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        // mActivity is only assigned when the host is a NewHomeworkActivity; later code
        // dereferences it without a null check, so the fragment must live inside that activity.
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            mActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the MediaPlayer and clearing the field frees the native player; a later
        // startPlay would create a fresh one.
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Passing null removes every pending callback and message, so nothing posted to this
        // handler runs after the fragment is gone.
        mHandlerChangeUI.removeCallbacksAndMessages(null);
    }

    @Override
    protected void reLoad() {

    }

    @Subscribe
    public void onEvent(UpdateNoteEvent event) {
        // Every page fragment receives this event, so the page check keeps the photo count from
        // being written into pages that are not on screen.
        if (mPosition == mActivity.getCurrentPage()) {
            mData.setAnswer(event.getAnswer());
            // A non-zero photo count means the answer exists: the button shows the count, the item
            // is marked done (status 1) and no longer waits; zero photos reset it to status 0 and
            // needWait true.
            if (event.getNumber() != 0) {
                mTvNotes.setText("拍照上传(" + event.getNumber() + ")");
                mData.setNeedWait(false);
                mData.setStatus(1);
            } else {
                mTvNotes.setText("拍照上传");
                mData.setNeedWait(true);
                mData.setStatus(0);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The whole page is rebuilt each time it becomes visible, reading the item from the
        // arguments again, so changes to mData made while visible are replaced by the argument
        // copy on the next visit.
        if (isVisible) {
            mVip = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                mData = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                // On the last page of an unfinished homework the next button becomes a submit
                // button when wrongBookId is 1, and a "check" button otherwise; onViewClicked
                // branches on this label text.
                boolean lastPage = arguments.getBoolean("last", false);
                mVpPosition = arguments.getInt("position");
                if (lastPage && !mActivity.isFinished) {
                    if (mActivity.wrongBookId == 1) {
                        mTvNext.setText("提交");
                        if (mActivity.isFinished) {
                            mTvNext.setVisibility(View.INVISIBLE);
                        } else {
                            mTvNext.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTvNext.setVisibility(View.VISIBLE);
                        mTvNext.setText("check");
                    }
                }
                if (mData != null) {
                    // Type 96 items hide the answer list and analysis and always show the
                    // photo-upload button; the question text and audio come straight from mData.
                    if (mData.getType() == 96) {
                        mLlAnalysis.setVisibility(View.GONE);
                        mRvLayout.setVisibility(View.GONE);
                        mTvNotes.setVisibility(View.VISIBLE);
                        mTvNum.setText(mData.desc);
                        if (mActivity.isFinished) {
                            // For a finished homework the button shows how many '|'-separated
                            // reference answers exist; for example "cat|dog|cow" gives "查看答案(3)".
                            // With no reference answer the button is hidden.
                            if (!TextUtils.isEmpty(mData.getAnswerContent())) {
                                String answerContent = mData.getAnswerContent().trim();
                                String[] split = answerContent.split("\\|");
                                mTvNext.setText("查看答案(" + split.length + ")");
                                mTvNext.setVisibility(View.VISIBLE);
                            } else {
                                mTvNext.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            mTvNext.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(mData.directionId)) {
                            mTvDesc.setVisibility(View.VISIBLE);
                            mTvDesc.setText(mData.directionId);
                        }
                        // The speaker icon is shown only when the item has question audio.
                        if (TextUtils.isEmpty(mData.getQuestionAudio())) {
                            mIvLaba.setVisibility(View.GONE);
                        } else {
                            mIvLaba.setVisibility(View.VISIBLE);
                        }


                        if (!TextUtils.isEmpty(mData.getQuestionVideo())) {
                            mJzPlayer.setVisibility(View.VISIBLE);
                            // SAVE_PROGRESS is static, so turning it off stops saved playback
                            // positions for all players; the URL is encoded before setup so
                            // Chinese characters are valid in it.
                            Jzvd.SAVE_PROGRESS = false;
                            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(mData.getQuestionVideo()), "", 0);
                            // When the video becomes ready while audio is flagged as playing, the
                            // flag is cleared and the speaker animation reset; the MediaPlayer
                            // itself is not stopped in this listener.
                            mJzPlayer.setPrepareListener(() -> {
                                if (mIsPlaying) {
                                    mIsPlaying = false;
                                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                                        mLabaAnim.stop();
                                        mIvLaba.setImageResource(R.mipmap.icon_shuoba_laba);
                                    }
                                }
                            });
                        }

                        CommonUtils.setHtmlText(mData.getQuestionContent(), mTvLongContent);
                        // Question images are bound with the item's paragraph position so the
                        // adapter can lay them out relative to the text.
                        ImageListAdapter.bindImages(mRvQuestionImages, mData.getQuestionImage(), mData.paragraphPosition, mActivity);

                        // The stored answer is a JSON object whose "pic" field holds a JSON array
                        // in string form; the array length is the photo count shown on the button,
                        // and any parse error is only printed, leaving the label as it was.
                        String answer = mData.getAnswer();
                        if (!TextUtils.isEmpty(answer)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(answer);
                                String answer1 = jsonObject.getString("pic");
                                JSONArray jsonArray = new JSONArray(answer1);
                                if (jsonArray.length() != 0) {
                                    // Finished homework shows a view-photos label; unfinished
                                    // shows a take-photo label, each with the count in brackets
                                    // when the array is not empty.
                                    if (mActivity.isFinished) {
                                        mTvNotes.setText("查看图片(" + jsonArray.length() + ")");
                                    } else {
                                        mTvNotes.setText("拍照上传(" + jsonArray.length() + ")");
                                    }
                                } else {
                                    if (mActivity.isFinished) {
                                        mTvNotes.setText("查看图片");
                                    } else {
                                        mTvNotes.setText("拍照上传");
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {//其他

                        mRvLayout.setVisibility(View.VISIBLE);

                        // Non-96 items carry a whole group in readContent; Gson turns it into
                        // mTypeListBean and its sub-questions are appended to mList for the
                        // adapter, validation and scoring paths.
                        Gson gson = new Gson();
                        String readContent = mData.readContent;
                        mTypeListBean = gson.fromJson(readContent, NewHwBean.TypeListBean.class);
                        mList.addAll(mTypeListBean.getList());

                        // The answer analysis panel is shown when wrongBookId is not 1, or when
                        // the homework is finished.
                        if (mActivity.wrongBookId != 1 || mActivity.isFinished) {
                            mLlAnalysis.setVisibility(View.VISIBLE);
                            StringBuilder answerBuilder = new StringBuilder();
                            // Reference answers are numbered from 1 and joined by newlines, for
                            // example sub-questions with answers "a" and "b" give "1.a\n2.b".
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == mList.size() - 1) {
                                    answerBuilder.append(i + 1).append(".").append(mList.get(i).getAnswerContent());
                                } else {
                                    answerBuilder.append(i + 1).append(".").append(mList.get(i).getAnswerContent()).append("\n");
                                }
                            }
                            mTvAnalysisAnswer.setText(answerBuilder.toString());
                            // When wrongBookId is 1 the cause list is hidden; otherwise the causes
                            // recorded for the activity's wrong-book entry are joined with "、",
                            // and the row is hidden when there are none.
                            if (mActivity.wrongBookId == 1) {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            } else {
                                List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analysesBeans = mActivity.wrongBookData.Analyses;
                                if (analysesBeans != null && !analysesBeans.isEmpty()) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < analysesBeans.size(); i++) {
                                        if (i == analysesBeans.size() - 1) {
                                            builder.append(analysesBeans.get(i).CausalAnalysisName);
                                        } else {
                                            builder.append(analysesBeans.get(i).CausalAnalysisName).append("、");
                                        }
                                    }
                                    mTvWrong.setText(builder.toString());
                                } else {
                                    mView2.setVisibility(View.GONE);
                                    mTvWrong.setVisibility(View.GONE);
                                }
                            }

                            // Error analyses are shown only when the first sub-question has one;
                            // they are numbered like the reference answers, and the divider and
                            // text are hidden otherwise.
                            if (!TextUtils.isEmpty(mList.get(0).errorAnalysis)) {
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == mList.size() - 1) {
                                        builder.append(i + 1).append(".").append(mList.get(i).errorAnalysis);
                                    } else {
                                        builder.append(i + 1).append(".").append(mList.get(i).errorAnalysis).append("\n");
                                    }
                                }
                                mTvAnalysis.setText(builder.toString());
                            } else {
                                mView1.setVisibility(View.GONE);
                                mTvAnalysis.setVisibility(View.GONE);
                            }

                        }

                        mTvNum.setText(mData.desc);
                        // The direction text comes from the group's subject rather than from mData
                        // in this branch.
                        if (!TextUtils.isEmpty(mTypeListBean.getSubject().directionId)) {
                            mTvDesc.setVisibility(View.VISIBLE);
                            mTvDesc.setText(mTypeListBean.getSubject().directionId);
                        }
                        //答案都为空才播放
                        for (int i = 0; i < mList.size(); i++) {
                            if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                                if (i == mList.size() - 1) {
                                    String questionAudio = mTypeListBean.getSubject().getQuestionAudio();
                                    if (!TextUtils.isEmpty(questionAudio)) {
                                        // The animated drawable is set before reading it back,
                                        // because getDrawable returns whatever image the view
                                        // currently holds.
                                        mIvLaba.setImageResource(R.drawable.laba_anim);
                                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                                        if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                                            mLabaAnim.start();
                                        }
                                        startPlay(questionAudio);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        // The photo-note button appears only when the subject's examNumber is 1
                        // and its checkDesc is non-zero; every other combination hides it.
                        if (mTypeListBean.getSubject().examNumber == 1) {
                            if (mTypeListBean.getSubject().checkDesc == 0) {
                                mTvNotes.setVisibility(View.GONE);
                            } else {
                                mTvNotes.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTvNotes.setVisibility(View.GONE);
                        }
                        // initType44 must run after mTypeListBean and mList are filled, since it
                        // builds the adapter from the parsed list.
                        initType44();
                    }
                    // Tags are set up for both item layouts, after the branch has decided which
                    // fields (mData or the subject) describe the question.
                    initTag();
                }
            }
        }
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // All video players are released when the page leaves the screen, so a video does not keep
        // playing behind the next page.
        Jzvd.releaseAllVideos();
        try {
            // The player is only stopped and released when it reports that it is playing;
            // isPlaying can throw IllegalStateException on a player in an invalid state, which is
            // caught and printed.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The speaker animation and flag are reset regardless of the player's state, so the icon
        // is static when the page is shown again.
        if (mLabaAnim != null && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.icon_shuoba_laba);
        }
        mIsPlaying = false;
    }

    @Override
    public void onPageStart() {
        super.onPageStart();

        Bundle arguments = getArguments();
        // The arguments are used without a null check here, so every page must be created with
        // arguments; the activity is told which position's explain button to show.
        int position = arguments.getInt("position", 0);
        mActivity.updateExplainButton(position);
    }

    private void initType44() {
        // Same media setup as the type-96 branch of onFragmentVisibleChange, but taking audio,
        // video and images from the group's subject.
        if (TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
            mIvLaba.setVisibility(View.GONE);
        } else {
            mIvLaba.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionVideo())) {
            mJzPlayer.setVisibility(View.VISIBLE);
            Jzvd.SAVE_PROGRESS = false;
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(mTypeListBean.getSubject().getQuestionVideo()), "", 0);
            mJzPlayer.setPrepareListener(() -> {
                if (mIsPlaying) {
                    mIsPlaying = false;
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_shuoba_laba);
                    }
                }
            });
        }
        // The question text still comes from mData; when it is empty the long-text view is hidden
        // instead of showing an empty block.
        String questionContent = mData.getQuestionContent();
        if (!TextUtils.isEmpty(questionContent)) {
            mTvLongContent.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(questionContent, mTvLongContent);
        } else {
            mTvLongContent.setVisibility(View.GONE);
        }
        ImageListAdapter.bindImages(mRvQuestionImages, mTypeListBean.getSubject().getQuestionImage(), mTypeListBean.getSubject().paragraphPosition, mActivity);

        // The adapter receives the finished flag so it can render answers for reading instead of
        // editing; it works on mTypeListBean's list, whose items are shared with mList.
        mType95Adapter = new ExamAnswerAdapter2(R.layout.item_95_answer, mTypeListBean.getList(), mActivity.isFinished);
        mRvLayout.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvLayout.setAdapter(mType95Adapter);
        // A position of -1 means no row is selected, so the change is dropped; any other position
        // is committed through updateAnswer.
        mType95Adapter.setOnAnswerChangeListener((position, text) -> {
            if (position == -1) {
                return;
            }
            updateAnswer(position, text);
        });
    }

//============================播放语音================================================

    /**
     * 播放
     *
     * @param url
     */
    final void startPlay(String url) {

        // An empty URL is reported through stopAnim, which shows the expired-audio toast; a
        // non-empty one marks playback as started before anything is prepared.
        if (TextUtils.isEmpty(url)) {
            stopAnim();
            return;
        } else {
            mIsPlaying = true;
        }
        // Spaces are encoded first and other special characters second; the raw url parameter is
        // kept for the download and the cached-file comparison in the error listener.
        mUrl = CommonUtils.encodeUrlSpaces(url);
        mUrl = CommonUtils.encodeSpecialChars(mUrl);

        // Checking isPlaying can throw on a player that is in an error state; in that case the old
        // instance is dropped and a new one created so the reset below works.
        if (mMediaPlayer != null) {
            boolean isPlaying = false;

            try {
                isPlaying = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mMediaPlayer.stop();
            }

        }
        // reset returns the player to the idle state, which setDataSource requires; prepareAsync
        // then prepares off the main thread and the prepared listener starts playback.
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.setVolume(1, 1);//设置音量 0-1
            mMediaPlayer.prepareAsync();
            // The error listener returns true in every branch, which tells MediaPlayer the error
            // was handled, so the completion listener is not called after an error.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {

                // For this specific error pair the listener only resets the speaker via stopAnim
                // and returns; every other error falls through to the cache lookup.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {//网络连接错误
                    stopAnim();
                    return true;
                } else {
                    mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File file = new File(mApkDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The cache file name joins the stored user id, the item id, the homework id and a
                // fixed suffix, so each user, question and homework gets its own file.
                String id = mData.getId() + "" + mActivity.homeworkId;
                mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + id + "subQuestion" + ".mp3";
                File targetFile = new File(mTargetName);
                // A non-empty cached file is replayed through startPlay, unless it is the file that
                // just failed. A zero-length file counts as expired. A missing file is downloaded.
                if (targetFile.exists()) {
                    if (targetFile.length() != 0 && !TextUtils.equals(url, mTargetName)) {
                        startPlay(mTargetName);
                    } else {
                        stopAnim();
                    }
                } else {

                    // A missing file is fetched with the xUtils HttpUtils downloader into the
                    // cache path; the callback object receives this fragment.
                    new HttpUtils().download(url, mTargetName, true, true, new Type95FragmentDownloadCallback(Type95Fragment.this));
                }
                return true;
            });
            // Playback starts only once preparation finishes; calling start earlier would throw
            // because prepareAsync has not completed.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mMediaPlayer.start();
            });

            // Natural completion clears the flag and restores the static speaker icon, leaving the
            // player allocated for the next startPlay.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mIsPlaying = false;
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_shuoba_laba);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPlaying = false;
        }
    }

    final void stopAnim() {
        // The expired-audio toast is shown on every call, both for an empty URL and for playback
        // failures, before the animation is stopped.
        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
        if (mLabaAnim != null && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.icon_shuoba_laba);
        }
        mIsPlaying = false;
    }

    @OnClick({R.id.iv_laba, R.id.tv_next, R.id.tv_notes, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_open})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_laba:  // 播放音频
                // A click while playing stops and resets the player so it can take a new source
                // later; the animation is reset even when stop throws and is caught.
                if (mIsPlaying) {
                    mIsPlaying = false;
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mMediaPlayer.stop();
                            mMediaPlayer.reset();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_shuoba_laba);
                    }
                } else {
                    // Starting audio first pauses any running video through goOnPlayOnPause, then
                    // starts the animation; the source is mData's audio for type 96 and the
                    // subject's audio otherwise.
                    if (mData.getType() == 96) {
                        if (!TextUtils.isEmpty(mData.getQuestionAudio())) {
                            Jzvd.goOnPlayOnPause();
                            startPlay(mData.getQuestionAudio());
                            mIvLaba.setImageResource(R.drawable.laba_anim);
                            mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                            if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                                mLabaAnim.start();
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
                            Jzvd.goOnPlayOnPause();
                            startPlay(mTypeListBean.getSubject().getQuestionAudio());
                            mIvLaba.setImageResource(R.drawable.laba_anim);
                            mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                            if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                                mLabaAnim.start();
                            }
                        }
                    }
                }

                break;
            case R.id.tv_notes:
                upNoteDialog();
                break;
            case R.id.tv_open:
                // The label text itself holds the open or closed state of the analysis panel; any
                // label other than the open text is treated as open and closes the panel.
                String text = mTvOpen.getText().toString();
                if (TextUtils.equals("查看答案解析", text)) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_one:
                // Each tag button toggles its selected state and colour, then upTag sends the full
                // current selection, so a deselect uploads the shorter list.
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.WHITE);
                    mTvOne.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.WHITE);
                    mTvTwo.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.WHITE);
                    mTvThree.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_next:

                // The next button's action is chosen from its label, set by
                // onFragmentVisibleChange or by the check branch below; "check" and "查看答案" are
                // matched with contains so labels with counts in brackets still match.
                String nextText = mTvNext.getText().toString();
                if (TextUtils.equals("提交", nextText)) {

                    // A type-96 submit with no photos asks for confirmation through
                    // NoteDialogFragment instead of submitting; with an answer it submits
                    // directly.
                    if (mData.getType() == 96) {
                        if (TextUtils.isEmpty(mData.getAnswer())) {
                            NoteDialogFragment dialogFragment;
                            dialogFragment = new NoteDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "提交作业");
                            bundle.putBoolean("isPic", true);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getChildFragmentManager(), null);
                        } else {
                            mActivity.submitHomework();
                        }
                    } else {

                        // A sub-question counts as answered when it has either a saved answer or a
                        // localAnswer; the first unanswered one shows a toast and stops the
                        // submit, and status 1 is only set once the last one passes.
                        for (int i = 0; i < mList.size(); i++) {
                            if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {//答案为空并且内存里没有这个题目记录说明没有回答这道题
                                Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                if (i == mList.size() - 1) {
                                    mData.setStatus(1);
                                }
                            }
                        }
                        mActivity.submitHomework();
                    }
                } else if (nextText.contains("check")) {
                    // Check requires every sub-question answered, then turns on answer display in
                    // the adapter and relabels the button so the next tap takes the final
                    // next-question branch.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mType95Adapter.setShowAnswer(true);
                    mType95Adapter.notifyDataSetChanged();
                    mTvNext.setText("下一题");
                } else if (nextText.contains("查看答案")) {
                    // The dialog receives the raw reference answer string, including its '|'
                    // separators.
                    LookAnswerContentDialogFragment fragment = new LookAnswerContentDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("answerContent", mData.getAnswerContent());
                    fragment.setArguments(bundle);
                    fragment.show(getChildFragmentManager(), null);

                } else {

                    // Moving on from a type-96 item with no photos shows a confirmation dialog;
                    // otherwise NextEvent is posted for the host to change page.
                    if (mData.getType() == 96) {
                        if (TextUtils.isEmpty(mData.getAnswer())) {
                            NoteDialogFragment dialogFragment;
                            dialogFragment = new NoteDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "下一题");
                            bundle.putBoolean("isPic", true);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getChildFragmentManager(), null);
                        } else {
                            EventBus.getDefault().post(new NextEvent());
                        }
                    } else {
                        // Unlike submit, an unanswered sub-question here shows the activity's
                        // message dialog; once all are answered the item is marked done and
                        // NextEvent is posted.
                        for (int i = 0; i < mList.size(); i++) {
                            if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                                mActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                                return;
                            } else {
                                if (i == mList.size() - 1) {
                                    mData.setStatus(1);
                                }
                            }
                        }
                        EventBus.getDefault().post(new NextEvent());
                    }

                }
                break;
            default:
                break;
        }
    }

    public void upNoteDialog() {
        UploadNotesDialogFragment dialogFragment;
        dialogFragment = new UploadNotesDialogFragment();
        // The dialog receives the item, the finished flag, the homework id and the picture flag
        // through its arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mData);
        bundle.putBoolean("isFinish", mActivity.isFinished);
        bundle.putInt("homeworkId", mActivity.homeworkId);
        bundle.putBoolean("isPic", true);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), null);
    }

    private RequestBody toRequestBody(String value) {
        // An empty or null value becomes an empty text/plain part, so callers may pass a possibly
        // null answer; values built with "" + x elsewhere would already contain the text "null"
        // when x is null.
        if (TextUtils.isEmpty(value)) {
            return RequestBody.create(MediaType.parse("text/plain"), "");
        } else {
            return RequestBody.create(MediaType.parse("text/plain"), value);
        }
    }

    /**
     * 上传标签
     */
    private void upTag() {
        // Selected buttons map by order to entries 0, 1 and 2 of mQuestionTypeAnalysesBean's
        // Analyses; a type-96 item is tagged by its own id with 0 in the third constructor slot,
        // other items by the group id with 1.
        if (mData.getType() == 96) {
            Gson gson = new Gson();
            ArrayList<UpTagBean.CausalAnalysesBean> list = new ArrayList<>();
            if (mTvOne.isSelected()) {
                list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name, mQuestionTypeAnalysesBean.Analyses.get(0).Id));
            }
            if (mTvTwo.isSelected()) {
                list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(1).Name, mQuestionTypeAnalysesBean.Analyses.get(1).Id));
            }
            if (mTvThree.isSelected()) {
                list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name, mQuestionTypeAnalysesBean.Analyses.get(2).Id));
            }
            UpTagBean upTagBean = new UpTagBean(mData.getId(), mData.getType(), 0, mData.trainingContent, 0, mUserId, mActivity.homeworkId, list);
            String json = gson.toJson(upTagBean);
            // The tag list is sent as a UTF-8 JSON body on the activity's schedulers; the response
            // code is read in onNext only.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            sSharedApi.upTag(body)
                    .compose(RxSchedulers.applySchedulers(mActivity))
                    .subscribe(new ActivitySubscriber<BaseBean>(mActivity) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            int code = baseBean.Code;
                        }
                    });
        } else {
            // Same upload as the branch above, differing only in the question id taken from
            // mTypeListBean and the value passed in the third constructor slot.
            Gson gson = new Gson();
            ArrayList<UpTagBean.CausalAnalysesBean> list = new ArrayList<>();
            if (mTvOne.isSelected()) {
                list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name, mQuestionTypeAnalysesBean.Analyses.get(0).Id));
            }
            if (mTvTwo.isSelected()) {
                list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(1).Name, mQuestionTypeAnalysesBean.Analyses.get(1).Id));
            }
            if (mTvThree.isSelected()) {
                list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name, mQuestionTypeAnalysesBean.Analyses.get(2).Id));
            }
            UpTagBean upTagBean = new UpTagBean(mTypeListBean.getId(), mData.getType(), 1, mData.trainingContent, 0, mUserId, mActivity.homeworkId, list);
            String json = gson.toJson(upTagBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            sSharedApi.upTag(body)
                    .compose(RxSchedulers.applySchedulers(mActivity))
                    .subscribe(new ActivitySubscriber<BaseBean>(mActivity) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            int code = baseBean.Code;
                        }
                    });
        }
    }

    private void updateAnswer(int position, String newAnswer) {
        // The edited position is stored first because the empty-answer branch and every later step
        // read the sub-question through mLayoutPosition.
        mLayoutPosition = position;
        String answer = mList.get(position).getAnswer();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(answer)) {
            // The limit -1 keeps trailing empty strings, so a blank left empty at the end still
            // counts; example: answer "a#b#c" with child position 0 and new text "x" becomes
            // "x#b#c", other blanks trimmed.
            String[] split = answer.split("#", -1);
            split[mLayoutChildPosition] = newAnswer;
            for (int i = 0; i < split.length; i++) {
                if (i == split.length - 1) {
                    if (i == mLayoutChildPosition) {
                        builder.append(newAnswer);
                    } else {
                        builder.append(split[i].trim());
                    }
                } else {
                    if (i == mLayoutChildPosition) {
                        builder.append(newAnswer).append("#");
                    } else {
                        builder.append(split[i].trim()).append("#");
                    }
                }
            }
        } else {
            // With no earlier answer, the blank count is the number of '#' in the reference answer
            // plus one; example: reference "p#q" gives size 2 and new text "x" at position 0
            // builds "x#".
            int size = CommonUtils.findAllMatches(mList.get(mLayoutPosition).getAnswerContent(), "#").size() + 1;
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    if (i == mLayoutChildPosition) {
                        builder.append(newAnswer);
                    }
                } else {
                    if (i == mLayoutChildPosition) {
                        builder.append(newAnswer).append("#");
                    } else {
                        builder.append("#");
                    }
                }
            }
        }

        // The rebuilt string is stored before any upload, so the adapter and validation checks see
        // it even if the sub-question is not yet complete.
        mList.get(mLayoutPosition).setAnswer(builder.toString());

        // Any empty blank marks both the item and the sub-question as waiting and returns without
        // uploading; "x#" splits into "x" and "" and stops here.
        String[] split = builder.toString().split("#", -1);
        for (int i = 0; i < split.length; i++) {
            if (TextUtils.isEmpty(split[i])) {//存在填空符号并且答案为空代表没有回答完本题
                mData.setNeedWait(true);
                mList.get(mLayoutPosition).setNeedWait(true);
                return;
            }
        }

        // The group is marked status 0 at the first sub-question with no saved answer; only when
        // every one has an answer does it become status 1 and the unfinished view is shown.
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.isEmpty(mList.get(i).getAnswer())) {
                mData.setStatus(0);
                break;
            } else {
                if (i == mList.size() - 1) {// 最后一个都答完了
                    mData.setStatus(1);
                    mRlUnfinish.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only a sub-question whose blanks are all filled reaches the upload.
        upLoadAnswer(mList.get(mLayoutPosition));
    }

    public void upLoadAnswer(ItemDetailBean.ListBean item) {//填空
        // With membership value 1, answers that are empty or have no '#' are scored by the server
        // in fastAnswer; multi-blank answers are scored here by exact comparison.
        if (mVip == 1) {
            if (TextUtils.isEmpty(item.getAnswer()) || !item.getAnswer().contains("#")) {
                fastAnswer(item);
            } else {
                String answer = item.getAnswer();
                String answerContent = item.getAnswerContent();
                int i = 0;
                float result = 0;
                if (!TextUtils.isEmpty(item.getAnswer()) && !TextUtils.isEmpty(answerContent)) {
                    // Plain split drops trailing empty strings; each student blank counts as right
                    // when it equals, after trimming, any '|'-separated alternative of the same
                    // key blank, and empty key blanks never score.
                    String[] split1 = item.getAnswer().split("#");
                    String[] split = answerContent.split("#");
                    for (int j = 0; j < split1.length; j++) {
                        if (!TextUtils.isEmpty(split[j])) {
                            String[] s = split[j].split("\\|");
                            for (int i1 = 0; i1 < s.length; i1++) {
                                if (TextUtils.equals(s[i1].trim(), split1[j].trim())) {//答对了
                                    ++i;
                                    break;
                                }
                            }
                        }
                    }
                    // The score is right blanks over key blanks; example: answer "cat#dgo" against
                    // key "cat|kitty#dog" gives 1 of 2, so 0.5.
                    result = (float) i / split.length;
                }

                // Formatting with "#.00" in the US locale rounds to two decimals with a dot
                // separator, so Float.parseFloat can read it back; 0.5 becomes ".50" and then 0.5.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                float answerScore = Float.parseFloat(df.format(result));
                // Levels: below 0.6 is 0, from 0.6 to below 0.8 is 1, from 0.8 to below 0.95 is 2,
                // 0.95 and above is 3; 0.5 gives level 0.
                int level = 3;
                if (answerScore < 0.6) {
                    level = 0;
                } else if (answerScore >= 0.6 && answerScore < 0.8) {
                    level = 1;
                } else if (answerScore >= 0.8 && answerScore < 0.95) {
                    level = 2;
                } else if (answerScore >= 0.95) {
                    level = 3;
                }

                updateIseScore(mActivity.homeworkId, mUserId, item.getId(), answerScore, item.getMaxScore(), null, answer, null, level, item);
            }
        } else {
            // Without membership value 1, both the item and the upload get the score -10 with
            // level 0 and the raw answer.
            mData.setScore(-10);
            updateIseScore(mActivity.homeworkId, mUserId, item.getId(), -10, item.getMaxScore(), null, item.getAnswer(), null, 0, item);
        }
    }

    private void fastAnswer(ItemDetailBean.ListBean item) {
        // The request is a multipart map of text parts; fields built with "" + value send the text
        // "null" when the value is null, while ASRContent goes through toRequestBody directly.
        ArrayMap<String, RequestBody> map = new ArrayMap<>();
        map.put("rightanswer", toRequestBody("" + item.getAnswerContent()));
        map.put("requestSource", toRequestBody("3"));
        map.put("phonetic", toRequestBody("" + item.getPhonetic()));
        map.put("StudentLevel", toRequestBody("" + SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0)));
        map.put("HomeworkId", toRequestBody("" + mActivity.homeworkId));
        map.put("UserId", toRequestBody("" + SharedPreferencesUtil.getString2(mActivity, "userId")));
        map.put("QuestionId", toRequestBody("" + item.getId()));
        map.put("requestType", toRequestBody("14"));
        map.put("ASRContent", toRequestBody(item.getAnswer()));

        sSharedApi.upSoonForScore(map)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(mActivity) {

                    @Override
                    public void onFailure(Throwable e) {
                        // A scoring failure closes the activity's loading dialog, resets the check
                        // cursor so a running checkUpdate sequence stops, and flags both the
                        // sub-question and the item as waiting.
                        super.onFailure(e);
                        if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                            mActivity.loadingDialog.dismissDialog();
                        }
                        mCheckPosition = -1;
                        item.setNeedWait(true);
                        mData.setNeedWait(true);
                    }

                    @Override
                    public void onNext(SoonScoreBean soonBean) {
                        // A code of 0 means a score was returned; it is capped at 1 before grading
                        // and stored on the sub-question.
                        if (soonBean.getCode() == 0) {
                            float answerScore = soonBean.getData().getAnswerScore();
                            item.setNeedWait(false);
                            if (answerScore > 1) {
                                answerScore = 1;
                            }

                            int level = -1;
                            // Two threshold sets: for the listed class names 0.3, 0.6 and 0.8
                            // split the levels; for others 0.6, 0.8 and 0.95, where 0.95 itself
                            // still gives level 2, unlike the local scoring in upLoadAnswer, where
                            // 0.95 gives 3.
                            if (mIsSmallStudent) {//小学,3等级
                                if (answerScore < 0.3) {//0
                                    level = 0;
                                } else if (answerScore >= 0.3 && answerScore < 0.6) {//1
                                    level = 1;
                                } else if (answerScore >= 0.6 && answerScore < 0.8) {//2
                                    level = 2;
                                } else {//3
                                    level = 3;
                                }
                            } else {//大于三年级
                                if (answerScore < 0.6) {//0
                                    level = 0;
                                } else if (answerScore >= 0.6 && answerScore < 0.8) {//1
                                    level = 1;
                                } else if (answerScore >= 0.8 && answerScore <= 0.95) {//2
                                    level = 2;
                                } else {//3
                                    level = 3;
                                }
                            }
                            item.setScore(answerScore);
                            // The server score is passed on with an empty localAnswer and the
                            // student's answer; a successful post also advances any active check
                            // sequence.
                            updateIseScore(mActivity.homeworkId, SharedPreferencesUtil.getString2(mActivity, "userId"), item.getId(), answerScore, item.getMaxScore(), "", item.getAnswer(), null, level, item);
                        } else {
                            // Any other code shows a network toast and leaves both the
                            // sub-question and the item waiting, but does not reset the check
                            // cursor.
                            Toast.makeText(mActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
                            item.setNeedWait(true);
                            mData.setNeedWait(true);
                        }
                    }
                });
    }

    /**
     * Cursor into the sub-question list during a check sequence; -1 means idle, and updateIseScore
     * only advances it when it is not -1, so single uploads from updateAnswer do not start a
     * sequence.
     */
    private int mCheckPosition = -1;

    public void checkUpdate() {
        // Only type 95 walks its sub-questions; any other type ends the sequence immediately by
        // posting NextCheckEvent.
        if (mData.getType() == 95) {
            List<ItemDetailBean.ListBean> list = mTypeListBean.getList();
            if (mCheckPosition == -1) {
                mCheckPosition = 0;
            }
            // Example with three sub-questions none of which waits: the cursor goes 0, 1, 2
            // through upLoadAnswer2's recursion, reaches 3, resets to -1 and posts NextCheckEvent.
            if (mCheckPosition < list.size()) {
                upLoadAnswer2(list.get(mCheckPosition));
            } else {
                mCheckPosition = -1;
                EventBus.getDefault().post(new NextCheckEvent());
            }
        } else {
            mCheckPosition = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }

    public void upLoadAnswer2(ItemDetailBean.ListBean item) {//填空
        // Sub-questions not flagged as waiting are skipped by advancing the cursor and calling
        // checkUpdate again; flagged ones are re-scored and advance later from updateIseScore's
        // success.
        if (item.isNeedWait()) {
            if (mVip == 1) {
                // Scoring matches upLoadAnswer: server scoring for empty or single-blank answers,
                // otherwise the local right-blanks ratio and the same four level thresholds.
                if (TextUtils.isEmpty(item.getAnswer()) || !item.getAnswer().contains("#")) {
                    fastAnswer(item);
                } else {
                    String answerContent = item.getAnswerContent();
                    int i = 0;
                    float result = 0;
                    if (!TextUtils.isEmpty(item.getAnswer()) && !TextUtils.isEmpty(answerContent)) {
                        String[] split1 = item.getAnswer().split("#");
                        String[] split = answerContent.split("#");
                        for (int j = 0; j < split1.length; j++) {
                            if (!TextUtils.isEmpty(split[j])) {
                                String[] s = split[j].split("\\|");
                                for (int i1 = 0; i1 < s.length; i1++) {
                                    if (TextUtils.equals(s[i1].trim(), split1[j].trim())) {//答对了
                                        ++i;
                                        break;
                                    }
                                }
                            }
                        }
                        result = (float) i / split.length;
                    }

                    DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                    float answerScore = Float.parseFloat(df.format(result));
                    int level = 3;
                    if (answerScore < 0.6) {
                        level = 0;
                    } else if (answerScore >= 0.6 && answerScore < 0.8) {
                        level = 1;
                    } else if (answerScore >= 0.8 && answerScore < 0.95) {
                        level = 2;
                    } else if (answerScore >= 0.95) {
                        level = 3;
                    }

                    updateIseScore(mActivity.homeworkId, mUserId, item.getId(), answerScore, item.getMaxScore(), null, item.getAnswer(), null, level, item);
                }
            } else {
                // Without membership value 1 the fixed score -10 is sent at level 0, as in
                // upLoadAnswer.
                mData.setScore(-10);
                updateIseScore(mActivity.homeworkId, mUserId, item.getId(), -10, item.getMaxScore(), null, item.getAnswer(), null, 0, item);
            }
        } else {
            mCheckPosition++;
            checkUpdate();
        }
    }

    public void updateIseScore(int homeworkId, String userId, int questionId, float score, int maxScore, String localAnswer, String answer, String oldStuAns, int wrongQuestionLevel, ItemDetailBean.ListBean listBean) {
        // The activity's wrongBookId is sent with every score update alongside the question,
        // score, maximum score, answers and level.
        sSharedApi.UpDateIseScore(homeworkId, userId, questionId, score, maxScore, localAnswer, answer, oldStuAns, wrongQuestionLevel, mActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(mActivity) {

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request shows a network toast, closes the loading dialog, stops
                        // any check sequence and flags both the item and this sub-question as
                        // waiting so a later check resends it.
                        super.onFailure(e);
                        Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                            mActivity.loadingDialog.dismissDialog();
                        }
                        mCheckPosition = -1;
                        mData.setNeedWait(true);
                        listBean.setNeedWait(true);
                    }

                    @Override
                    public void onNext(UpdateSentenceBean answerBean) {
                        // Success is the string code "0000"; any other code is handled like a
                        // network failure.
                        if (!answerBean.getCode().equals("0000")) {
                            Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                                mActivity.loadingDialog.dismissDialog();
                            }
                            mData.setNeedWait(true);
                            listBean.setNeedWait(true);
                            mCheckPosition = -1;
                        } else {
                            // On success only this sub-question's wait flag is cleared, and an
                            // active check sequence moves to the next index.
                            listBean.setNeedWait(false);
                            if (mCheckPosition != -1) {
                                mCheckPosition++;
                                checkUpdate();
                            }
                        }
                    }
                });
    }

    @Override
    public boolean getEventBusState() {
        // Returns true for the base fragment's EventBus setting, used by the two @Subscribe
        // handlers in this class.
        return true;
    }

    /**
     * 打开拍照上传
     *
     * @param event
     */
    @Subscribe
    public void onEvent(OpenNoteDialogEvent event) {
        // Every page receives this event, so only the page matching the activity's current page
        // opens the upload dialog.
        if (mPosition == mActivity.getCurrentPage()) {
            upNoteDialog();
        }
    }

    /**
     * Same web view data as initCheckTestData, but every blank is marked "-1". Example: key
     * "a#b#c" gives "-1#-1#-1". Spaces in answers become &nbsp; so they survive as HTML.
     */
    private void initTestData() {
        mType44WebBean = new Type44WebBean();
        mType44WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        mType44WebBean.questionContent = mTypeListBean.getSubject().getDirection();
        mType44WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        mType44WebBean.questionVideo = mTypeListBean.getSubject().getQuestionVideo();


        // One web sub-question is built per list entry, numbered "1. ", "2. " and so on, each also
        // carrying its own question image.
        List<Type44WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mTypeListBean.getList().size(); i++) {
            ItemDetailBean.ListBean listBean = mTypeListBean.getList().get(i);
            String answer = "";
            if (TextUtils.isEmpty(listBean.getAnswer())) {
                answer = "";
            } else {
                answer = listBean.getAnswer().replace(" ", "&nbsp;");
            }
            // The limit -1 keeps trailing empty blanks, so the marker count always equals the
            // number of '#' plus one.
            String[] split = listBean.getAnswerContent().split("#", -1);
            StringBuilder builder = new StringBuilder();
            for (int i1 = 0; i1 < split.length; i1++) {
                if (i1 == split.length - 1) {
                    builder.append("-1");
                } else {
                    builder.append("-1").append("#");
                }
            }
            Type44WebBean.SubQuestionListBean subQuestionListBean1 = new Type44WebBean.SubQuestionListBean(answer, listBean.getAnswerContent(), listBean.getQuestionContent(),
                    builder.toString(), (i + 1) + ". ");
            subQuestionListBean1.questionImage = listBean.getQuestionImage();
            subQuestionList.add(subQuestionListBean1);
        }
        mType44WebBean.SubQuestionList = subQuestionList;
    }

    /**
     * Builds web view data that marks each blank 1 when right and 0 when wrong, comparing trimmed,
     * lower-cased text against every '|' alternative; when either the key or the student answer is
     * empty the marker string stays empty.
     */
    private void initCheckTestData() {
        mType44WebBean = new Type44WebBean();
        mType44WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        mType44WebBean.questionContent = mTypeListBean.getSubject().getDirection();
        mType44WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        mType44WebBean.questionVideo = mTypeListBean.getSubject().getQuestionVideo();


        List<Type44WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ItemDetailBean.ListBean listBean = mList.get(i);
            //逐空比对你的答案与正确答案,相同为1,不同为0
            String result = "";
            String studentAnswer = mList.get(i).getAnswer();//你的答案
            String answerContent = mList.get(i).getAnswerContent();//正确答案
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(answerContent) && !TextUtils.isEmpty(studentAnswer)) {
                // A key with no '#' is one blank, so the whole student answer is compared and one
                // marker is written; example: "Cat" against "cat|kitty" gives "1".
                if (!answerContent.contains("#")) {
                    String[] split = answerContent.split("\\|");
                    for (int i1 = 0; i1 < split.length; i1++) {
                        if (TextUtils.equals(studentAnswer.toLowerCase().trim(), split[i1].toLowerCase().trim())) {
                            builder.append("1");
                            break;
                        } else {
                            if (i1 == split.length - 1) {//所有答案都验证不成功,说明答错
                                builder.append("0");
                            }
                        }
                    }
                } else {
                    // Multi-blank keys are compared blank by blank, joined with '#' except after
                    // the last student blank; example: "Cat#dgo" against "cat|kitty#dog" gives
                    // "1#0". An empty key blank is skipped and gets no marker.
                    String[] studentAnswers = studentAnswer.split("#");
                    String[] keyAnswers = answerContent.split("#");
                    for (int i2 = 0; i2 < studentAnswers.length; i2++) {
                        if (TextUtils.isEmpty(keyAnswers[i2])) {
                            continue;
                        } else {
                            String[] split = keyAnswers[i2].split("\\|");
                            for (int i1 = 0; i1 < split.length; i1++) {
                                if (TextUtils.equals(split[i1].toLowerCase().trim(), studentAnswers[i2].toLowerCase().trim())) {
                                    builder.append("1");
                                    if (i2 != studentAnswers.length - 1) {
                                        builder.append("#");
                                    }
                                    break;
                                } else {
                                    if (i1 == split.length - 1) {//所有答案都验证不成功,说明答错
                                        builder.append("0");
                                        if (i2 != studentAnswers.length - 1) {
                                            builder.append("#");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                result = builder.toString();
            }
            String answer = "";
            if (TextUtils.isEmpty(listBean.getAnswer())) {
                answer = "";
            } else {
                // Spaces in the stored answer become &nbsp; so they keep their width when the
                // answer is shown as HTML.
                answer = listBean.getAnswer().replace(" ", "&nbsp;");
            }

            Type44WebBean.SubQuestionListBean subQuestionListBean1 = new Type44WebBean.SubQuestionListBean(answer, listBean.getAnswerContent(), listBean.getQuestionContent(),
                    result, (i + 1) + ". ");
            subQuestionListBean1.questionImage = listBean.getQuestionImage();
            subQuestionList.add(subQuestionListBean1);
        }
        mType44WebBean.SubQuestionList = subQuestionList;
    }

    private void initTag() {

        // Tags are only offered when wrongBookId is 1 and the homework is unfinished.
        if (mActivity.wrongBookId == 1 && !mActivity.isFinished) {
            int type = mData.getType();
            // A type-96 item looks up its analysis group using mData's video and id; other items
            // use the group subject's video and id in the branch below.
            if (type == 96) {
                if (mActivity.questionTypeAnalyses != null) {
                    for (int i = 0; i < mActivity.questionTypeAnalyses.size(); i++) {
                        NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mActivity.questionTypeAnalyses.get(i);
                        // Questions with a video use the group whose QuestionTypeId is 0; those
                        // without use the group whose QuestionTypeId equals the item's type. The
                        // first matching group is chosen and the loop stops.
                        if (!TextUtils.isEmpty(mData.getQuestionVideo())) {
                            if (questionTypeAnalysesBean.QuestionTypeId == 0) {//其它
                                mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                                List<NewHwBean.AnalysesBean> analysesBeans = mQuestionTypeAnalysesBean.Analyses;
                                // The tag row is shown only when the group has exactly three
                                // analyses, because the three buttons map one-to-one to entries 0,
                                // 1 and 2.
                                if (analysesBeans.size() == 3) {
                                    mLlTag.setVisibility(View.VISIBLE);
                                    mTvOne.setText(analysesBeans.get(0).Name);
                                    mTvTwo.setText(analysesBeans.get(1).Name);
                                    mTvThree.setText(analysesBeans.get(2).Name);
                                    // Tags the student already chose for this question are
                                    // restored by matching each saved CausalAnalysisId to the
                                    // analysis Id at the same index as its button.
                                    if (mActivity.homeworkAnalyses != null) {
                                        for (int i1 = 0; i1 < mActivity.homeworkAnalyses.size(); i1++) {
                                            if (mActivity.homeworkAnalyses.get(i1).QuestionId == mData.getId()) {
                                                for (int i2 = 0; i2 < analysesBeans.size(); i2++) {
                                                    if (analysesBeans.get(i2).Id == mActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                                        if (i2 == 0) {
                                                            mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvOne.setSelected(true);
                                                        } else if (i2 == 1) {
                                                            mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvTwo.setSelected(true);
                                                        } else if (i2 == 2) {
                                                            mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvThree.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        } else {
                            // Without a video the group is matched on the item's own type;
                            // restoration works the same, with each button selected at most once
                            // per saved entry.
                            if (questionTypeAnalysesBean.QuestionTypeId == type) {
                                mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                                List<NewHwBean.AnalysesBean> analysesBeans = mQuestionTypeAnalysesBean.Analyses;
                                if (analysesBeans.size() == 3) {
                                    mLlTag.setVisibility(View.VISIBLE);
                                    mTvOne.setText(analysesBeans.get(0).Name);
                                    mTvTwo.setText(analysesBeans.get(1).Name);
                                    mTvThree.setText(analysesBeans.get(2).Name);
                                    if (mActivity.homeworkAnalyses != null) {
                                        for (int i1 = 0; i1 < mActivity.homeworkAnalyses.size(); i1++) {
                                            if (mActivity.homeworkAnalyses.get(i1).QuestionId == mData.getId()) {
                                                for (int i2 = 0; i2 < analysesBeans.size(); i2++) {
                                                    if (analysesBeans.get(i2).Id == mActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                                        if (i2 == 0) {
                                                            mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvOne.setSelected(true);
                                                            break;
                                                        } else if (i2 == 1) {
                                                            mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvTwo.setSelected(true);
                                                            break;
                                                        } else if (i2 == 2) {
                                                            mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvThree.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                }

            } else {
                // Same lookup as the type-96 branch, but the video check and the saved-tag
                // question id come from mTypeListBean's subject, since the group rather than mData
                // identifies the question.
                if (mActivity.questionTypeAnalyses != null) {
                    for (int i = 0; i < mActivity.questionTypeAnalyses.size(); i++) {
                        NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mActivity.questionTypeAnalyses.get(i);
                        if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionVideo())) {
                            if (questionTypeAnalysesBean.QuestionTypeId == 0) {//其它
                                mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                                List<NewHwBean.AnalysesBean> analysesBeans = mQuestionTypeAnalysesBean.Analyses;
                                if (analysesBeans.size() == 3) {
                                    mLlTag.setVisibility(View.VISIBLE);
                                    mTvOne.setText(analysesBeans.get(0).Name);
                                    mTvTwo.setText(analysesBeans.get(1).Name);
                                    mTvThree.setText(analysesBeans.get(2).Name);
                                    if (mActivity.homeworkAnalyses != null) {
                                        for (int i1 = 0; i1 < mActivity.homeworkAnalyses.size(); i1++) {
                                            if (mActivity.homeworkAnalyses.get(i1).QuestionId == mTypeListBean.getSubject().getId()) {
                                                for (int i2 = 0; i2 < analysesBeans.size(); i2++) {
                                                    if (analysesBeans.get(i2).Id == mActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                                        if (i2 == 0) {
                                                            mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvOne.setSelected(true);
                                                            break;
                                                        } else if (i2 == 1) {
                                                            mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvTwo.setSelected(true);
                                                            break;
                                                        } else if (i2 == 2) {
                                                            mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvThree.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                break;
                            }
                        } else {
                            // Groups without a video match on the item's type, and saved tags are
                            // matched against the subject id as in the video branch above.
                            if (questionTypeAnalysesBean.QuestionTypeId == type) {
                                mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                                List<NewHwBean.AnalysesBean> analysesBeans = mQuestionTypeAnalysesBean.Analyses;
                                if (analysesBeans.size() == 3) {
                                    mLlTag.setVisibility(View.VISIBLE);
                                    mTvOne.setText(analysesBeans.get(0).Name);
                                    mTvTwo.setText(analysesBeans.get(1).Name);
                                    mTvThree.setText(analysesBeans.get(2).Name);
                                    if (mActivity.homeworkAnalyses != null) {
                                        for (int i1 = 0; i1 < mActivity.homeworkAnalyses.size(); i1++) {
                                            if (mActivity.homeworkAnalyses.get(i1).QuestionId == mTypeListBean.getSubject().getId()) {
                                                for (int i2 = 0; i2 < analysesBeans.size(); i2++) {
                                                    if (analysesBeans.get(i2).Id == mActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                                        if (i2 == 0) {
                                                            mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvOne.setSelected(true);
                                                            break;
                                                        } else if (i2 == 1) {
                                                            mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvTwo.setSelected(true);
                                                            break;
                                                        } else if (i2 == 2) {
                                                            mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                            mTvThree.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
