/*
 * Runs a homework or wrong-question practice session as a ViewPager of question fragments, with
 * one fragment per entry in items. initView sets up the pager, sounds, the permission request,
 * ping polling and the duration timer, then calls loadIseStatus, whose callbacks call reLoad to
 * pick the data source: a word list from the intent, the homework list from the server, or a
 * single wrong-book entry. The bind methods flatten server data into items, and createFragments
 * builds the matching fragments. Page listeners stop audio on the page being left and, for
 * unfinished homework, keep the learner from moving past an unanswered question. Submission walks
 * fragments in order through currentSubmitIndex, pausing on each item that needs a fragment-side
 * step until a NextCheckEvent arrives, then sends the whole homework with the elapsed seconds.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.CcIsePermissionBean;
import com.ly.seventeen_shuoba.bean.DeleteWrongEvent;
import com.ly.seventeen_shuoba.bean.FinishActivityEvent;
import com.ly.seventeen_shuoba.bean.HasVideoDismissEvent;
import com.ly.seventeen_shuoba.bean.HwDirectBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.PictureSelectEvent;
import com.ly.seventeen_shuoba.bean.RefreshWordEvent;
import com.ly.seventeen_shuoba.bean.RefreshWrongEvent;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.SubmitHwEvent;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.bean.UpEnterBean;
import com.ly.seventeen_shuoba.bean.WrongBookDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.FragmentListPagerAdapter3;
import com.ly.seventeen_shuoba.ui.dialogfragment.DeleteWrongDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.HasVideoDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.VideoExplainDialogFragment;
import com.ly.seventeen_shuoba.ui.fragment.ClassifyFragment;
import com.ly.seventeen_shuoba.ui.fragment.DragFragment;
import com.ly.seventeen_shuoba.ui.fragment.LinkLineFragment;
import com.ly.seventeen_shuoba.ui.fragment.Type15Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type1Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type22Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type32Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type34Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type35Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type36Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type42Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type43Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type44Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type56Fragment;
import com.ly.seventeen_shuoba.ui.fragment.Type95Fragment;
import com.ly.seventeen_shuoba.ui.fragment.TypeScoreFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.PingExecutor;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.TextSegment;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import data.json.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

/**
 * Extends BaseActivity, which supplies mStateLayout, sSharedApi and the getSuccView, initView,
 * reLoad and onReload hooks overridden here.
 */
public class NewHomeworkActivity extends BaseActivity {
    /**
     * Homework to load and submit. The values 1 and 2 switch off the duration timer, and 2 is also
     * the default when the intent carries no homeworkId.
     */
    public int homeworkId;
    /**
     * Wrong-book entry id. The value 1, which is also the intent default, selects homework mode in
     * reLoad and in NextEvent handling; any other value selects wrong-book mode. It is replaced by
     * the server's ErrorBookId each time the next wrong-book question loads.
     */
    public int wrongBookId;
    /**
     * Read from shared preferences in initView: 0 shows the VIP label, and any other value hides
     * it.
     */
    public int vipFlag;
    /**
     * Forms part of the stored duration key and is sent with the getEnableISE and wrong-book
     * next-question requests.
     */
    public String userId;
    @BindView(R.id.vp_layout)
    ViewPager mVpLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_ball)
    ImageView mIvPing;
    @BindView(R.id.tv_ms)
    TextView mTvMs;
    @BindView(R.id.tv_nonet)
    TextView mTvNonet;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_grasp)
    TextView mTvGrasp;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.btn_jump)
    Button mBtnJump;
    @BindView(R.id.et_jump)
    EditText mEtJump;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.views)
    View mViews;
    /**
     * 错题本检索条件
     */
    public String categoryIds;
    /**
     * Passed unchanged, with categoryIds and schoolYearId, as filters to getWrongBookNextQuestion,
     * so the next wrong-book question follows the same search.
     */
    public String causalAnalysisIds;
    public String questionTypeIds;
    public int schoolYearId;
    /**
     * 1 表示已掌握
     */
    private int masterFlag;
    /**
     * Set once a grasp toggle succeeds; onDestroy then posts RefreshWrongEvent.
     */
    private boolean isGraspUpdated;

    /**
     * Question pages in pager order. Index k must match items.get(k), because several methods look
     * up the item and the fragment with the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Flattened question list: ordinary questions, grouped questions collapsed into one entry, and
     * type -1 score entries placed right after their question.
     */
    public List<ItemDetailBean.ListBean> items = new ArrayList<>();
    /**
     * Maps a phrase or cue name to the sample id that SoundPool.load returned, so a cue can be
     * played by its name.
     */
    public ArrayMap<String, Integer> soundIds = new ArrayMap<>();

    private FragmentListPagerAdapter3 pagerAdapter;
    public SoundPool soundPool;
    /**
     * Drives the once-a-second elapsedSeconds counter on the main thread;
     * removeCallbacksAndMessages(null) stops it.
     */
    private Handler timerHandler = new Handler();
    /**
     * Restored from and saved to preferences under userId + homeworkId + "duration", and sent as
     * the duration with the final submit.
     */
    private long elapsedSeconds; // 已经过的时间（单位：秒）
    /**
     * Lets onStart skip the first start, because initView has already started the timer.
     */
    private boolean isFirstStart = true;
    /**
     * Outside the -1 state, this is the index into fragments currently being submitted;
     * onCheckEvent ignores NextCheckEvent while it is -1.
     */
    private int currentSubmitIndex = -1; // -1 表示当前不在提交过程中
    public int source;
    public int lastPosition;
    public MessageDialog loadingDialog;
    /**
     * True when the screen opens on finished homework. It lifts the answer-before-advance rule,
     * disables the duration timer and enables updateExplainButton.
     */
    public boolean isFinished;
    /**
     * Default 40, not changed within this class.
     */
    public int scoreThreshold = 40;
    /**
     * Set from the getEnableISE response. It becomes false when the request fails, and keeps its
     * value when the response Code is not 0.
     */
    public boolean isIseEnabled = false;
    /**
     * Default "normal", replaced by ScoreStrictness when the status request returns Code 0.
     */
    public String scoreStrictness = "normal";
    /**
     * Copied from the homework response's Extend block when that block is present.
     */
    public int homeworkMode;
    /**
     * Per-question score entries passed in the intent under "scale". bindHomeworkData inserts one
     * type -1 item after each question whose id matches a QuestionId.
     */
    private List<HwDirectBean.ScalesBean> scales;

    public List<NewHwBean.QuestionTypeAnalysesBean> questionTypeAnalyses = new ArrayList<>();
    public List<NewHwBean.HomeworkAnalysesBean> homeworkAnalyses = new ArrayList<>();
    public List<NewHwBean.TypeListBean.ErrorBookSummariesBean> errorBookSummaries = new ArrayList<>();
    /**
     * Runs the ping task once per second on its own background thread; it is cancelled in
     * onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Receives the message posted after each ping and updates the signal views on the main thread,
     * so view changes stay off the Timer thread.
     */
    final Handler pingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 291 is the only message code handled, and it is the one the timer task sends.
                case 291:
                    try {
                        // An empty label shows the no-network text. Otherwise the label, with "ms"
                        // removed, must parse as a float; a parse failure lands in the catch below
                        // and leaves the views as they were.
                        String label = pingTask.getLabel();
                        if (!TextUtils.isEmpty(label)) {
                            float pingMs = Float.parseFloat(label.replace("ms", ""));
                            mTvNonet.setVisibility(View.GONE);
                            // Example: a label of "750ms" parses to 750, which falls in the
                            // 600–1000 band and shows the weak-signal icon. A value of 600 or less
                            // hides the icon, and anything above 1000 shows the poor-signal icon.
                            if (pingMs <= 600) {
                                mIvPing.setVisibility(View.INVISIBLE);
                                mTvMs.setText("");
                            } else if (pingMs > 600 && pingMs <= 1000) {
                                mIvPing.setVisibility(View.VISIBLE);
                                mIvPing.setImageResource(R.drawable.ic_bad_signal);
                                mTvMs.setText("信号弱");
                            } else {
                                mIvPing.setVisibility(View.VISIBLE);
                                mIvPing.setImageResource(R.drawable.ic_poor_signal);
                                mTvMs.setText("信号差");
                            }
                        } else {
                            mIvPing.setVisibility(View.INVISIBLE);
                            mTvMs.setText("");
                            mTvNonet.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Created lazily on the first timer tick and reused for every ping; the handler reads its
     * label after each run.
     */
    private TextSegment pingTask;
    /**
     * Read from the intent. When true, loading and submitting use the intent-supplied word list,
     * the same path as the two fixed homework ids checked in reLoad and submitHomework.
     */
    public boolean internationalPhonetic;
    /**
     * Read from the intent with default 1 and not used further inside this class.
     */
    public int publishAnswer;
    /**
     * Read from the intent with default 0 and not used further inside this class.
     */
    public int homeworkReadType;

    /**
     * Shows a one-button notice. The single Builder is reused, so each call overwrites its title
     * and message before a fresh dialog is created.
     */
    public void showMessageDialog(String content, String message) {
        if (alertBuilder == null) {
            alertBuilder = new AlertDialog.Builder(this);
        }

        alertBuilder.setTitle(content);
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
        });

        // 显示弹窗
        alertBuilder.create().show();
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_homework, null, false);
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the content sits below the
        // translucent status bar.
        mViews.getLayoutParams().height = CommonUtils.getStatusBarHeight(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarLightMode(this, true);
        vipFlag = SharedPreferencesUtil.getInt2(this, "vip", 0);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        if (vipFlag == 0) {
            mTvVip.setVisibility(View.VISIBLE);
        } else {
            mTvVip.setVisibility(View.GONE);
        }
        // The manual jump field and button appear only in debuggable builds.
        if (CommonUtils.isDebuggable(this)) {
            mEtJump.setVisibility(View.VISIBLE);
            mBtnJump.setVisibility(View.VISIBLE);
        }
        // The defaults apply only when an extra is missing. Homework id 2 turns the timer off, and
        // wrong-book id 1 means plain homework mode.
        Intent intent = getIntent();
        if (intent != null) {
            homeworkId = intent.getIntExtra("homeworkId", 2);
            wrongBookId = intent.getIntExtra("wrongbookId", 1);
            categoryIds = intent.getStringExtra("CategoryIds");
            causalAnalysisIds = intent.getStringExtra("CausalAnalysisIds");
            questionTypeIds = intent.getStringExtra("QuestionTypeIds");
            schoolYearId = intent.getIntExtra("SchoolYearId", 0);
            publishAnswer = intent.getIntExtra("IsPublishAnswer", 1);
            homeworkReadType = intent.getIntExtra("homeworkReadType", 0);
            internationalPhonetic = intent.getBooleanExtra("extra_international_phonetic_practice", false);
            masterFlag = intent.getIntExtra("master", 0);
            source = intent.getIntExtra("source", 0);
            isFinished = intent.getBooleanExtra("isFinish", false);
            // Null when no scales were passed; bindHomeworkData checks for null before using them.
            scales = (List<HwDirectBean.ScalesBean>) intent.getSerializableExtra("scale");
            // Started here only when an intent exists; later starts come from onStart.
            startElapsedTimer(); // 开始计时
        }
        // The adapter holds the same fragments list, so pages appear only by filling that list and
        // then calling notifyDataSetChanged.
        pagerAdapter = new FragmentListPagerAdapter3(getSupportFragmentManager(), fragments);
        mVpLayout.setAdapter(pagerAdapter);

        mVpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mVpLayout.setClickable(false);
                if (positionOffset != 0) {
                    if (lastScrollPosition >= positionOffsetPixels) { // 往之前滑动
                        isSwipeBlocked = false;
                    } else { // 往后面滑动
                        isSwipeBlocked = true;
                        // A forward swipe from an unanswered item (status 0) snaps back to it
                        // unless the homework is finished or the build is debuggable. Returning
                        // early leaves lastScrollPosition unchanged.
                        if (items.get(position).getStatus() == 0) { // 未做
                            if (!isFinished && !CommonUtils.isDebuggable(NewHomeworkActivity.this)) {
                                mVpLayout.setCurrentItem(position);
                                return;
                            }
                        }
                    }
                }
                lastScrollPosition = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                mVpLayout.setClickable(true);
                mTvTitle.setText(items.get(position).trainingContent);
                int currentItem = mVpLayout.getCurrentItem();
                boolean block = false;
                if (!isFinished && !CommonUtils.isDebuggable(NewHomeworkActivity.this)) { // 在未完成的情况，判断一下前一题是否有做
                    if (isSwipeBlocked) {
                        // Example: moving forward from page 2 to page 3 while item 2 is still at
                        // status 0 sends the pager back to 2 and shows the notice. block then
                        // suppresses a second dialog further down.
                        int pre = currentItem - 1;
                        if (pre >= 0 && items.get(pre).getStatus() == 0) {
                            mVpLayout.setCurrentItem(pre);
                            showMessageDialog("提示", "做完本题才能回答下一题");
                            block = true;
                        }
                    }
                }
                // pre is the page just left: one before the current page after a forward move, one
                // after it after a backward move.
                int pre;
                if (isSwipeBlocked) {
                    pre = currentItem - 1;
                } else {
                    pre = currentItem + 1;
                }
                // Out of range only at either end of the list, where there is no neighbouring page
                // to stop.
                if (pre < 0 || pre > fragments.size() - 1) {

                } else {
                    Fragment fragment = fragments.get(pre);
                    if (fragment instanceof Type1Fragment) {
                        Type1Fragment type1Fragment = (Type1Fragment) fragment;
                        // stopAll runs before the recording and scoring checks, so playback stops
                        // even when the pager is sent back.
                        type1Fragment.stopAll();
                        if (type1Fragment.isRecording) { // 录音的时候不能移动界面
                            mVpLayout.setCurrentItem(pre);
                            if (!block) {
                                showMessageDialog("提示", "录音中~请勿切换");
                            }
                        } else if (type1Fragment.isScoring) { // 评分中
                            mVpLayout.setCurrentItem(pre);
                            if (!block) {
                                showMessageDialog("提示", "评分中~请勿切换");
                            }
                        }
                    } else if (fragment instanceof Type22Fragment) {
                        Type22Fragment type22Fragment = (Type22Fragment) fragment;
                        type22Fragment.stopAll();
                    } else if (fragment instanceof Type35Fragment) {
                        Type35Fragment type35Fragment = (Type35Fragment) fragment;
                        type35Fragment.stopAll();
                    } else if (fragment instanceof Type15Fragment) {
                        Type15Fragment type15Fragment = (Type15Fragment) fragment;
                        type15Fragment.stopAll();
                    } else if (fragment instanceof Type32Fragment) {
                        Type32Fragment type32Fragment = (Type32Fragment) fragment;
                        type32Fragment.stopAll();
                    } else if (fragment instanceof Type36Fragment) {
                        Type36Fragment type36Fragment = (Type36Fragment) fragment;
                        type36Fragment.stopAll();
                    } else if (fragment instanceof Type42Fragment) {
                        Type42Fragment type42Fragment = (Type42Fragment) fragment;
                        type42Fragment.stopAll();
                    } else if (fragment instanceof Type43Fragment) {
                        Type43Fragment type43Fragment = (Type43Fragment) fragment;
                        type43Fragment.stopAll();
                    } else if (fragment instanceof Type44Fragment) {
                        Type44Fragment type44Fragment = (Type44Fragment) fragment;
                        type44Fragment.stopAll();
                    } else if (fragment instanceof Type56Fragment) {
                        Type56Fragment type56Fragment = (Type56Fragment) fragment;
                        type56Fragment.stopAll();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Content loading starts here. Both callbacks of loadIseStatus call reLoad, so questions
        // are fetched only after the scoring settings are known or the request has failed.
        loadIseStatus();

        // At most two sounds play at once. SoundPool loads samples asynchronously, so a sample may
        // not be playable right after this block.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0); // 支持2个音频
        soundIds.put("点击", soundPool.load(this, R.raw.click, 1));
        soundIds.put("星星0", soundPool.load(this, R.raw.star0, 1));
        soundIds.put("星星1", soundPool.load(this, R.raw.star1, 1));
        soundIds.put("星星3", soundPool.load(this, R.raw.star3, 1));
        soundIds.put("再试一次哦", soundPool.load(this, R.raw.again, 1));
        soundIds.put("不错哦", soundPool.load(this, R.raw.a_good, 1));
        soundIds.put("干得漂亮", soundPool.load(this, R.raw.good_job, 1));
        soundIds.put("简直完美", soundPool.load(this, R.raw.perfect, 1));
        soundIds.put("星星3连击", soundPool.load(this, R.raw.star3_continue, 1));
        soundIds.put("Wow, Look at you!", soundPool.load(this, R.raw.praise_5, 1));
        soundIds.put("You’re a joy!", soundPool.load(this, R.raw.praise_15, 1));
        soundIds.put("You are a winner!", soundPool.load(this, R.raw.praise_6, 1));
        soundIds.put("That’s the best ever!", soundPool.load(this, R.raw.praise_2, 1));
        soundIds.put("You are so good at it!", soundPool.load(this, R.raw.praise_10, 1));
        soundIds.put("I’m so proud of you!", soundPool.load(this, R.raw.praise_28, 1));
        soundIds.put("You are on top of it!", soundPool.load(this, R.raw.praise_8, 1));
        soundIds.put("Nothing can stop you!", soundPool.load(this, R.raw.praise_24, 1));
        soundIds.put("Good job!", soundPool.load(this, R.raw.praise_9, 1));
        soundIds.put("Awesome!", soundPool.load(this, R.raw.praise_20, 1));
        soundIds.put("Well done!", soundPool.load(this, R.raw.praise_7, 1));
        soundIds.put("Fantastic!", soundPool.load(this, R.raw.praise_27, 1));
        soundIds.put("Remarkable!", soundPool.load(this, R.raw.praise_25, 1));
        soundIds.put("Bingo!", soundPool.load(this, R.raw.praise_18, 1));
        soundIds.put("Not bad!", soundPool.load(this, R.raw.praise_13, 1));
        soundIds.put("Nice work!", soundPool.load(this, R.raw.praise_21, 1));
        soundIds.put("Nice going!", soundPool.load(this, R.raw.praise_14, 1));
        soundIds.put("You got it!", soundPool.load(this, R.raw.praise_16, 1));
        soundIds.put("That\'s it!", soundPool.load(this, R.raw.praise_1, 1));
        soundIds.put("Way to go!", soundPool.load(this, R.raw.praise_17, 1));
        soundIds.put("Looking good!", soundPool.load(this, R.raw.praise_12, 1));
        soundIds.put("Good for you!", soundPool.load(this, R.raw.praise_19, 1));
        soundIds.put("You can do it.", soundPool.load(this, R.raw.encourage_2, 1));
        soundIds.put("You’ll make it.", soundPool.load(this, R.raw.encourage_5, 1));
        soundIds.put("Let’s try again.", soundPool.load(this, R.raw.encourage_11, 1));
        soundIds.put("You can figure it out.", soundPool.load(this, R.raw.encourage_3, 1));
        soundIds.put("You are on your way.", soundPool.load(this, R.raw.encourage_1, 1));
        soundIds.put("I believe you’ll handle it.", soundPool.load(this, R.raw.encourage_22, 1));
        soundIds.put("You are improving!", soundPool.load(this, R.raw.encourage_6, 1));
        soundIds.put("Now you are flying.", soundPool.load(this, R.raw.encourage_16, 1));
        soundIds.put("Now you’ve got it.", soundPool.load(this, R.raw.encourage_18, 1));
        soundIds.put("I can see progress.", soundPool.load(this, R.raw.encourage_12, 1));
        soundIds.put("I knew you could do it!", soundPool.load(this, R.raw.encourage_13, 1));

        // Asks for storage and microphone access up front. A refusal only shows a toast; the
        // screen stays open.
        requestRecordPermission();
        // The first run is immediate and then repeats every 1000 ms. The ping itself runs on the
        // Timer thread, and only the result message goes to the main thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (pingTask == null) {
                    pingTask = new TextSegment("www.baidu.com", 1, 5, new StringBuffer());
                }
                PingExecutor.ping(pingTask);
                pingHandler.sendEmptyMessage(291);

            }
        }, 0, 1000);
        afterInitView();
    }

    private void afterInitView() {
    }

    /**
     * Decides whether the explain button shows for the item at currentItem, and only for finished
     * homework; for unfinished homework the button keeps its current visibility.
     */
    public void updateExplainButton(int currentItem) {
        if (isFinished) {
            if (!TextUtils.isEmpty(items.get(currentItem).readContent)) {
                // Grouped items carry the whole type list as JSON in readContent, and their hint
                // sits on that list's subject.
                NewHwBean.TypeListBean bean = new GsonUtils().fromJson(items.get(currentItem).readContent, NewHwBean.TypeListBean.class);
                // Score entries (type -1) never show the button, even though their readContent is
                // set.
                if (items.get(currentItem).getType() == -1) {
                    mLlExplain.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(bean.getSubject().hint)) {
                        mLlExplain.setVisibility(View.VISIBLE);
                    } else {
                        mLlExplain.setVisibility(View.GONE);
                    }
                }
            } else {
                // Plain items keep their hint on the item itself.
                if (!TextUtils.isEmpty(items.get(currentItem).hint)) {
                    mLlExplain.setVisibility(View.VISIBLE);
                } else {
                    mLlExplain.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.tv_grasp, R.id.btn_jump,R.id.ll_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With no pages yet, for example while loading, there is nothing to guard, so the
                // screen just closes.
                if (fragments.size() == 0) {
                    finish();
                    return;
                }
                Fragment fragment = fragments.get(mVpLayout.getCurrentItem());
                // Only a Type1Fragment that is scoring asks for confirmation, the same rule
                // onBackPressed uses.
                if (fragment instanceof Type1Fragment) {
                    Type1Fragment type1Fragment = (Type1Fragment) fragment;
                    if (type1Fragment.isScoring) { // 正在评分
                        showExitConfirmDialog();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_delete:
                showDeleteWrongDialog();
                break;
            case R.id.tv_grasp:
                toggleGrasp();
                break;
            case R.id.btn_jump:
                String jumpText = mEtJump.getText().toString();
                if (TextUtils.isEmpty(jumpText)) {
                    Toast.makeText(this, "请输入小题题号", Toast.LENGTH_SHORT).show();
                } else {
                    // The number is a 1-based count of small questions across the list, not a page
                    // index; jumpToQuestion maps it to a page.
                    int i = Integer.parseInt(jumpText);
                    jumpToQuestion(i);
                }
                break;
            case R.id.ll_explain:
                ItemDetailBean.ListBean listBean = items.get(mVpLayout.getCurrentItem());
                // Mirrors updateExplainButton: the hint comes from the grouped subject when
                // readContent is set, otherwise from the item, and it is passed to the dialog
                // under "video".
                if (!TextUtils.isEmpty(listBean.readContent)) {
                    NewHwBean.TypeListBean bean = new GsonUtils().fromJson(listBean.readContent, NewHwBean.TypeListBean.class);
                    if (bean.getSubject() != null && !TextUtils.isEmpty(bean.getSubject().hint)) {
                        VideoExplainDialogFragment videoExplainDialogFragment = new VideoExplainDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("video", bean.getSubject().hint);
                        videoExplainDialogFragment.setArguments(bundle);
                        videoExplainDialogFragment.show(getSupportFragmentManager(), null);
                    }
                } else if (!TextUtils.isEmpty(listBean.hint)) {
                    VideoExplainDialogFragment videoExplainDialogFragment = new VideoExplainDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("video", listBean.hint);
                    videoExplainDialogFragment.setArguments(bundle);
                    videoExplainDialogFragment.show(getSupportFragmentManager(), null);
                }
                break;
        }
    }

    @Override
    public void onReload() {
        loadIseStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isFirstStart) {
            startElapsedTimer();
        }
        isFirstStart = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinished && homeworkId != 1 && homeworkId != 2) {
            timerHandler.removeCallbacksAndMessages(null);
            SharedPreferencesUtil.putLong(this, userId + homeworkId + "duration", elapsedSeconds);
        }
    }

    @Override
    protected void reLoad() {
        if (homeworkId == 390000 || homeworkId == 390002 || internationalPhonetic) {
            mStateLayout.showSuccessView();
            // Expects an ArrayList of items under "data" in the intent; this path makes no server
            // call.
            ArrayList<ItemDetailBean.ListBean> datas = (ArrayList<ItemDetailBean.ListBean>) getIntent().getSerializableExtra("data");
            items.clear();
            items.addAll(datas);
            createFragments();
            pagerAdapter.notifyDataSetChanged();
        } else {
            if (wrongBookId == 1) {
                loadHomeworkList();
            } else {
                // Wrong-book mode shows the delete and grasp controls and widens the title's side
                // margins to 120 dp each so the title clears them.
                mTvDelete.setVisibility(View.VISIBLE);
                mTvGrasp.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dp2px(this, 120.0F);
                layoutParams.rightMargin = DensityUtils.dp2px(this, 120.0F);
                mTvTitle.setLayoutParams(layoutParams);
                // The icon shows the current state: a mastered entry shows the cancel-mastery
                // icon.
                if (masterFlag == 1) { // 1 已掌握
                    CommonUtils.setLeftDrawable(this, R.drawable.ic_cancle_mastery, mTvGrasp);
                } else {
                    CommonUtils.setLeftDrawable(this, R.drawable.ic_mastery, mTvGrasp);
                }
                loadWrongBookDetail();
            }
        }
    }

    /**
     * Returns 0 before the pager is bound.
     */
    public int getCurrentPage() {
        if (mVpLayout != null) {
            return mVpLayout.getCurrentItem();
        } else {
            return 0;
        }
    }

    /**
     * Sets isIseEnabled and scoreStrictness only when the response Code is 0, forces isIseEnabled
     * to false on failure, and calls reLoad in every case.
     */
    private void loadIseStatus() {
        BaseActivity.sSharedApi.getEnableISE(userId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<CcIsePermissionBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                isIseEnabled = false;
                reLoad();
            }

            @Override
            public void onNext(CcIsePermissionBean ccIsePermissionBean) {
                if (ccIsePermissionBean.Code == 0) {
                    isIseEnabled = ccIsePermissionBean.Data.EnableISE == 1;
                    scoreStrictness = ccIsePermissionBean.Data.ScoreStrictness;
                }
                reLoad();
            }
        });
    }

    /**
     * Sends the opposite of masterFlag. The local flag and icon flip only after the server answers
     * with Code 0, so a failed request leaves them unchanged.
     */
    private void toggleGrasp() {
        BaseActivity.sSharedApi.setGrasp(wrongBookId, masterFlag == 1 ? 0 : 1).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<BaseBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(NewHomeworkActivity.this, "网络异常~请检查网络。", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.Code == 0) {
                    if (masterFlag == 1) {
                        masterFlag = 0;
                        CommonUtils.setLeftDrawable(NewHomeworkActivity.this, R.drawable.ic_mastery, mTvGrasp);
                    } else {
                        masterFlag = 1;
                        CommonUtils.setLeftDrawable(NewHomeworkActivity.this, R.drawable.ic_cancle_mastery, mTvGrasp);
                    }
                    isGraspUpdated = true;
                }
            }
        });
    }

    /**
     * Appends one fragment per item, in item order, so fragments.get(i) matches items.get(i). It
     * does not clear fragments, so callers must empty the list first when rebuilding.
     */
    private void createFragments() {
        for (int i = 0; i < items.size(); i++) {
            ItemDetailBean.ListBean listBean = items.get(i);
            int type = listBean.getType();
            // Several type codes share one fragment class. Types not matched by any branch fall
            // back to Type1Fragment in the final else.
            if (type == 1 || type == 2 || type == 3 || type == 5 || type == 6 || type == 13 || type == 14 || type == 18 || type == 19 || type == 30 || type == 31 || type == 53) {
                Fragment fragment = new Type1Fragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its item under "data" and its index under "position". "last"
                // is set to true only for the final item and is absent otherwise.
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 22) {
                Fragment fragment = new Type22Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 12 || type == 35 || type == 102 || type == 109) {
                Fragment fragment = new Type35Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 15) {
                Fragment fragment = new Type15Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 34 || type == 41) {
                Fragment fragment = new Type34Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 32 || type == 52 || type == 54) {
                Fragment fragment = new Type32Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 36) {
                Fragment fragment = new Type36Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 42) {
                Fragment fragment = new Type42Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 44) {
                Fragment fragment = new Type44Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 43) {
                Fragment fragment = new Type43Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 56) {
                Fragment fragment = new Type56Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 95 || type == 96) {
                Fragment fragment = new Type95Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == -1) {
                Fragment fragment = new TypeScoreFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 120) { // 分类题
                Fragment fragment = new ClassifyFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 119) { // 连线题
                Fragment fragment = new LinkLineFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (type == 123) {
                Fragment fragment = new DragFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else { // 其他题型默认使用 Type1Fragment
                Fragment fragment = new Type1Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", items.get(i));
                bundle.putInt("position", i);
                if (i == items.size() - 1) {
                    bundle.putBoolean("last", true);
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    /**
     * Replaces the whole pager content with one wrong-book entry. Old fragments are removed from
     * the fragment manager and the list is cleared before new ones are built, so fragments and
     * items stay index-aligned.
     */
    private void bindWrongBookDetail(WrongBookDetailBean wrongBookDetailBean) {
        errorBookSummaries.clear();
        errorBookSummaries.addAll(wrongBookDetailBean.Data.ErrorBookSummaries);
        wrongBookData = wrongBookDetailBean.Data;
        items.clear();

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                beginTransaction.remove(fragment);
            }
            // commitNow removes the fragments synchronously, before the adapter is notified and
            // the new fragments are added.
            beginTransaction.commitNow();
            fragments.clear();
            pagerAdapter.notifyDataSetChanged();
        }
        List<ItemDetailBean.ListBean> beans = wrongBookData.getList();
        SubjectBean subjectBean = wrongBookData.getSubject();
        // Uses the same type set as bindHomeworkData and jumpToQuestion. These grouped types
        // collapse into one page; any other type, or a missing subject, gives one page per
        // question.
        if (subjectBean == null || (subjectBean.getType() != 12 && subjectBean.getType() != 15 &&
                subjectBean.getType() != 32 && subjectBean.getType() != 34 &&
                subjectBean.getType() != 41 && subjectBean.getType() != 42 &&
                subjectBean.getType() != 43 && subjectBean.getType() != 44 &&
                subjectBean.getType() != 52 && subjectBean.getType() != 54 &&
                subjectBean.getType() != 56 && subjectBean.getType() != 95 &&
                subjectBean.getType() != 102 && subjectBean.getType() != 119 &&
                subjectBean.getType() != 120 && subjectBean.getType() != 123)) {
            for (int j = 0; j < beans.size(); j++) {
                // Example: three questions with type name T get the desc values "T  1/3", "T  2/3"
                // and "T  3/3".
                beans.get(j).desc = beans.get(j).getTypeName() + "  " + (j + 1) + "/" + beans.size();
                items.add(beans.get(j));
            }
        } else {
            ItemDetailBean.ListBean listBean = new ItemDetailBean.ListBean();
            // The grouped page takes its title from the first question, so the list must not be
            // empty here. The whole entry is serialized into readContent for the fragment.
            listBean.desc = wrongBookData.getTypeName() + "  1/1";
            listBean.trainingContent = beans.get(0).trainingContent;
            listBean.setId(wrongBookData.getId());
            listBean.setType(subjectBean.getType());
            // Only types 12 and 102 copy the subject's question audio onto the page item.
            if (subjectBean.getType() == 12 || subjectBean.getType() == 102) {
                listBean.setQuestionAudio(subjectBean.getQuestionAudio());
            }
            GsonUtils gson = new GsonUtils();
            listBean.readContent = gson.toJson(wrongBookData);
            items.add(listBean);
        }

        if (items.size() != 0) {
            mTvTitle.setText(items.get(0).trainingContent);
        }
        createFragments();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the success view as soon as any response arrives. Pages are built only when Code is 0;
     * otherwise the pager stays empty.
     */
    private void loadWrongBookDetail() {
        BaseActivity.sSharedApi.getWrongBookDetail(wrongBookId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<WrongBookDetailBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showErrorView();
            }

            @Override
            public void onNext(WrongBookDetailBean wrongBookDetailBean) {
                mStateLayout.showSuccessView();
                if (wrongBookDetailBean.Code == 0) {
                    bindWrongBookDetail(wrongBookDetailBean);
                }
            }
        });
    }

    /**
     * Walks items, adding 1 for each ordinary entry and the size of the inner list for each
     * grouped entry, and moves to the first page where the running count reaches i. Example: items
     * single, grouped with 3, single and i = 3 give counts 1 then 4, so page 1 is shown. If i
     * exceeds the total, the pager does not move.
     */
    public void jumpToQuestion(int i) {
        int index = 0;
        for (int j = 0; j < items.size(); j++) {
            ItemDetailBean.ListBean listBean = items.get(j);
            // Score entries (type -1) also fall in this branch and count as one question each.
            if (listBean == null || (listBean.getType() != 34 && listBean.getType() != 12 &&
                    listBean.getType() != 15 &&
                    listBean.getType() != 32 && listBean.getType() != 41 &&
                    listBean.getType() != 42 && listBean.getType() != 43 && listBean.getType() != 44 &&
                    listBean.getType() != 52 && listBean.getType() != 54 && listBean.getType() != 56 &&
                    listBean.getType() != 95 &&
                    listBean.getType() != 102 && listBean.getType() != 119 &&
                    listBean.getType() != 120 &&
                    listBean.getType() != 123)) {
                index++;
            } else {
                // A grouped entry's readContent must hold TypeListBean JSON with a list, because
                // its size is read directly.
                String readContent = listBean.readContent;
                NewHwBean.TypeListBean typeListBean = new GsonUtils().fromJson(readContent, NewHwBean.TypeListBean.class);
                index += typeListBean.getList().size();
            }
            if (index >= i) {
                mVpLayout.setCurrentItem(j);
                return;
            }
        }
    }

    /**
     * Asks the server for the next wrong-book question under the same filters. On Code 0 it adopts
     * the returned ErrorBookId, so later grasp, delete and next requests use the new entry, and
     * then it rebuilds the pages.
     */
    private void loadWrongBookNextQuestion() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("请稍等");
        loadingDialog.showSafely();
        BaseActivity.sSharedApi.getWrongBookNextQuestion(wrongBookId, userId, categoryIds, causalAnalysisIds, questionTypeIds, schoolYearId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<WrongBookDetailBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissSafely();
                }
                Toast.makeText(NewHomeworkActivity.this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(WrongBookDetailBean wrongBookDetailBean) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissSafely();
                }
                if (wrongBookDetailBean.Code == 0) {
                    wrongBookId = wrongBookDetailBean.Data.ErrorBookId;
                    bindWrongBookDetail(wrongBookDetailBean);
                } else {
                    Toast.makeText(NewHomeworkActivity.this, wrongBookDetailBean.Message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The last wrong-book type list that was bound; set in bindWrongBookDetail.
     */
    public NewHwBean.TypeListBean wrongBookData;

    /**
     * Flattens the server's type lists into items, inserts score entries, then builds the pages
     * and moves to the first unanswered one. Unlike bindWrongBookDetail, it does not clear items
     * or fragments, so it expects to run once on an empty pager.
     */
    private void bindHomeworkData(NewHwBean bean) {
        if (bean.Extend != null) {
            // The analyses and mode keep their previous values when Extend is missing.
            questionTypeAnalyses = bean.Extend.QuestionTypeAnalyses;
            homeworkAnalyses = bean.Extend.HomeworkAnalyses;
            homeworkMode = bean.Extend.HomeworkMode;
        }
        List<NewHwBean.TypeListBean> typeList = bean.getTypeList();
        if (typeList != null) {
            for (int i = 0; i < typeList.size(); i++) {
                NewHwBean.TypeListBean typeListBean = typeList.get(i);
                List<ItemDetailBean.ListBean> beans = typeListBean.getList();
                if (beans != null) {
                    SubjectBean subjectBean = typeListBean.getSubject();
                    if (subjectBean == null || (subjectBean.getType() != 12 && subjectBean.getType() != 15 &&
                            subjectBean.getType() != 32 && subjectBean.getType() != 34 &&
                            subjectBean.getType() != 41 && subjectBean.getType() != 42 &&
                            subjectBean.getType() != 43 && subjectBean.getType() != 44 &&
                            subjectBean.getType() != 52 && subjectBean.getType() != 54 &&
                            subjectBean.getType() != 56 && subjectBean.getType() != 95 &&
                            subjectBean.getType() != 102 && subjectBean.getType() != 119 &&
                            subjectBean.getType() != 120 && subjectBean.getType() != 123)) {
                        for (int j = 0; j < beans.size(); j++) {
                            ItemDetailBean.ListBean beanListBean = beans.get(j);
                            beanListBean.desc = beanListBean.getTypeName() + "  " + (j + 1) + "/" + beans.size();
                            items.add(beanListBean);
                            if (scales != null) {
                                for (int k = 0; k < scales.size(); k++) {
                                    HwDirectBean.ScalesBean scale = scales.get(k);
                                    // Matches on question id; the break keeps at most one score
                                    // entry per question.
                                    if (scale.QuestionId == beanListBean.getId()) {
                                        ItemDetailBean.ListBean listBean = new ItemDetailBean.ListBean();
                                        listBean.setType(-1);
                                        GsonUtils gson = new GsonUtils();
                                        listBean.readContent = gson.toJson(scale);
                                        // && binds tighter than ||, so status becomes 1 when
                                        // Answer is non-empty and contains no "0", or when
                                        // ScoreType is 4 whatever the Answer. Example: Answer
                                        // "1,2" gives status 1, while Answer "1,0" with ScoreType
                                        // 3 stays at 0.
                                        if (!TextUtils.isEmpty(scale.Answer) && !scale.Answer.contains("0") ||
                                                scale.ScaleInfo.ScoreType == 4) {
                                            listBean.setStatus(1);
                                        }
                                        items.add(listBean);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        ItemDetailBean.ListBean listBean = new ItemDetailBean.ListBean();
                        listBean.desc = typeListBean.getTypeName() + "  1/1";
                        listBean.trainingContent = beans.get(0).trainingContent;
                        listBean.setId(typeListBean.getId());
                        listBean.setType(subjectBean.getType());
                        if (subjectBean.getType() == 12 || subjectBean.getType() == 102) {
                            listBean.setQuestionAudio(subjectBean.getQuestionAudio());
                        }
                        GsonUtils gson = new GsonUtils();
                        listBean.readContent = gson.toJson(typeListBean);
                        items.add(listBean);
                        if (scales != null) {
                            for (int k = 0; k < scales.size(); k++) {
                                HwDirectBean.ScalesBean scale = scales.get(k);
                                // For grouped types the scale is matched against the subject id,
                                // not a question id.
                                if (scale.QuestionId == subjectBean.getId()) {
                                    ItemDetailBean.ListBean scaleItem = new ItemDetailBean.ListBean();
                                    scaleItem.setType(-1);
                                    scaleItem.readContent = gson.toJson(scale);
                                    if (!TextUtils.isEmpty(scale.Answer) && !scale.Answer.contains("0") ||
                                            scale.ScaleInfo.ScoreType == 4) {
                                        scaleItem.setStatus(1);
                                    }
                                    items.add(scaleItem);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The title shows the first item's content, even when the pager is later moved to
            // another page.
            if (items.size() != 0) {
                mTvTitle.setText(items.get(0).trainingContent);
            }
            if (items.size() != 0) {
                int position = 0; // 定位到第一个未做的小题，全部做完则定位到最后一题
                if (!isFinished) { // 判断已经做到哪个小题了
                    int count = 0;
                    for (int i = 0; i < items.size(); i++) {
                        ItemDetailBean.ListBean listBean = items.get(i);
                        boolean done;
                        // Ordinary and score entries count as done when their status is non-zero.
                        // A grouped entry is done only when every inner question is, and its own
                        // status is then set to 1 so later checks treat it as answered.
                        if (listBean == null || (listBean.getType() != 12 && listBean.getType() != 15 && listBean.getType() != 32 &&
                                listBean.getType() != 34 && listBean.getType() != 41 && listBean.getType() != 42 &&
                                listBean.getType() != 43 && listBean.getType() != 44 && listBean.getType() != 52 &&
                                listBean.getType() != 54 && listBean.getType() != 56 &&
                                listBean.getType() != 95 && listBean.getType() != 102 &&
                                listBean.getType() != 119 && listBean.getType() != 120 &&
                                listBean.getType() != 123)) {
                            done = items.get(i).getStatus() != 0;
                            if (done) {
                                count++;
                            }
                        } else {
                            String readContent = listBean.readContent;
                            NewHwBean.TypeListBean typeBean = new GsonUtils().fromJson(readContent, NewHwBean.TypeListBean.class);
                            List<ItemDetailBean.ListBean> smallQue = typeBean.getList();
                            done = true;
                            for (int j = 0; j < smallQue.size(); j++) {
                                if (smallQue.get(j).getStatus() == 0) { // 该大题里面的该小题未作
                                    done = false;
                                    break;
                                }
                                if (smallQue.size() - 1 == j) {
                                    count++;
                                    listBean.setStatus(1);
                                }
                            }
                        }
                        // Example: statuses 1, 1, 0, 1 stop at index 2. When every entry is done,
                        // the count equals the size and the last page is chosen.
                        if (!done) { // 该小题未作
                            position = i;
                            break;
                        }
                        if (items.size() - 1 == i) {
                            if (count == items.size()) {
                                position = items.size() - 1;
                            }
                        }
                    }
                }
                createFragments();
                pagerAdapter.notifyDataSetChanged();
                // A returnFlag of "1" in the intent overrides the computed position and opens the
                // first page.
                if (TextUtils.equals("1", getIntent().getStringExtra("returnFlag"))) {
                    mVpLayout.setCurrentItem(0);
                } else {
                    mVpLayout.setCurrentItem(position);
                }
            }
        }
    }

    /**
     * The success code here is the string "0000", unlike the numeric Code 0 used by other
     * responses. Any other code leaves the pager empty behind the success view.
     */
    private void loadHomeworkList() {
        BaseActivity.sSharedApi.getHwAllList(homeworkId, SharedPreferencesUtil.getString2(NewHomeworkActivity.this, "userId")).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<NewHwBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showErrorView();
            }

            @Override
            public void onNext(NewHwBean newHwBean) {
                mStateLayout.showSuccessView();
                if (TextUtils.equals("0000", newHwBean.getCode())) {
                    bindHomeworkData(newHwBean);
                }
            }
        });
    }

    /**
     * The dialog receives the current wrongBookId; the DeleteWrongEvent handler below closes this
     * screen.
     */
    private void showDeleteWrongDialog() {
        DeleteWrongDialogFragment dialogFragment = new DeleteWrongDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("wrongbookId", wrongBookId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Loads the saved seconds for this user and homework, then posts a runnable that adds one
     * second and reposts itself every 1000 ms. Example: 120 saved seconds become 180 after a
     * minute on screen. Each start must be paired with the removal in onStop, because a second
     * call would post a second chain and count twice as fast.
     */
    private void startElapsedTimer() {
        if (!isFinished && homeworkId != 1 && homeworkId != 2) {
            elapsedSeconds = SharedPreferencesUtil.getLong2(this, userId + homeworkId + "duration", 0L);
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    elapsedSeconds++; // 每秒增加1秒
                    timerHandler.postDelayed(this, 1000);
                }
            }, 1000);
        }
    }

    /**
     * The two fixed homework ids and phonetic practice skip the server: they post RefreshWordEvent
     * and close. Otherwise a loading dialog shows and the per-fragment chain starts at index 0.
     */
    public void submitHomework() {
        if (homeworkId == 390000 || homeworkId == 390002 || internationalPhonetic) {
            EventBus.getDefault().post(new RefreshWordEvent());
            finish();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new MessageDialog(this);
            }
            loadingDialog.setMessage("提交中");
            loadingDialog.showSafely();
            currentSubmitIndex = 0; // 重置下标
            submitAnswers();
        }
    }

    /**
     * Handles one fragment per call. Entries that need no waiting advance and recurse at once.
     * Entries that need waiting get their fragment's step, and the chain stops until onCheckEvent
     * advances it. Once the index passes the last fragment, the whole homework is sent.
     */
    private void submitAnswers() {
        if (currentSubmitIndex >= fragments.size()) {
            // 所有题目已处理完，提交整个作业
            currentSubmitIndex = -1; // 重置状态

            // Sends the homework id, the stored user id and elapsedSeconds as the duration.
            BaseActivity.sSharedApi.SubmitQuestion(homeworkId, SharedPreferencesUtil.getString2(this, "userId"), elapsedSeconds).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<UpEnterBean>(this) {
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismissSafely();
                    }
                    Toast.makeText(NewHomeworkActivity.this, "作业提交失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(UpEnterBean upEnterBean) {
                    if (NewHomeworkActivity.this.loadingDialog != null && NewHomeworkActivity.this.loadingDialog.isShowing()) {
                        NewHomeworkActivity.this.loadingDialog.dismissSafely();
                    }
                    if (upEnterBean != null && upEnterBean.getCode().equals("0000")) {
                        Toast.makeText(NewHomeworkActivity.this, "作业提交成功", Toast.LENGTH_SHORT).show();
                        // Stops counting and zeroes the stored seconds, so a later opening of this
                        // homework starts from zero.
                        timerHandler.removeCallbacksAndMessages(null);
                        elapsedSeconds = 0;
                        SharedPreferencesUtil.putLong(NewHomeworkActivity.this, userId + homeworkId + "duration", 0L);
                        // Posts a plain string and two event objects; their subscribers decide
                        // what to refresh or close.
                        EventBus.getDefault().post("true1");
                        EventBus.getDefault().post(new SubmitSuccessEvent(0, NewHomeworkActivity.this.homeworkId));
                        EventBus.getDefault().post(new FinishActivityEvent());
                        StringBuilder stringBuilder = new StringBuilder();
                        // Collects every entry that has a hint as a "content_typeName、" segment.
                        // Grouped entries use the grouped subject's hint, and score entries are
                        // skipped.
                        for (int i = 0; i < items.size(); i++) {
                            ItemDetailBean.ListBean listBean = items.get(i);
                            if (!TextUtils.isEmpty(listBean.readContent)) {
                                NewHwBean.TypeListBean bean = new GsonUtils().fromJson(listBean.readContent, NewHwBean.TypeListBean.class);
                                if (listBean.getType() != -1) {
                                    if (!TextUtils.isEmpty(bean.getSubject().hint)) {
                                        stringBuilder.append(listBean.trainingContent);
                                        stringBuilder.append("_");
                                        stringBuilder.append(bean.getTypeName());
                                        stringBuilder.append("、");
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(listBean.hint)) {
                                    stringBuilder.append(listBean.trainingContent);
                                    stringBuilder.append("_");
                                    stringBuilder.append(listBean.getTypeName());
                                    stringBuilder.append("、");
                                }
                            }
                        }
                        // With any hint, the dialog opens and leaving waits for
                        // HasVideoDismissEvent; without one, the homework list opens at once.
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            HasVideoDialogFragment hasVideoDialogFragment = new HasVideoDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", stringBuilder.toString());
                            hasVideoDialogFragment.setArguments(bundle);
                            hasVideoDialogFragment.show(getSupportFragmentManager(), null);
                        } else {
                            startActivity(new Intent(NewHomeworkActivity.this, HomeworkListActivity.class));
                            finish();
                        }
                    } else {
                        Toast.makeText(NewHomeworkActivity.this, "作业提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Fragment fragment = fragments.get(currentSubmitIndex);
            // 判断是否需要等待异步提交
            if (fragment instanceof Type1Fragment) {
                // Each branch checks isNeedWait on the item at the same index, which relies on
                // fragments and items staying aligned.
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type1Fragment) fragment).startScoring();
                } else {
                    // Recursion goes one level deeper for each consecutive entry that needs no
                    // waiting.
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type22Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type22Fragment) fragment).upLoadAnswer();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type35Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type35Fragment) fragment).nextItem();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof LinkLineFragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((LinkLineFragment) fragment).nextQuestion();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof ClassifyFragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((ClassifyFragment) fragment).checkNext();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type34Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type34Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type32Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type32Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type36Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type36Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type15Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type15Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type42Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type42Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type43Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type43Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type44Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type44Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type56Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type56Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof Type95Fragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((Type95Fragment) fragment).checkUpdate();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof TypeScoreFragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((TypeScoreFragment) fragment).submitAnswers();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            } else if (fragment instanceof DragFragment) {
                if (items.get(currentSubmitIndex).isNeedWait()) {
                    ((DragFragment) fragment).nextItem();
                } else {
                    currentSubmitIndex++;
                    submitAnswers();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 902:
            case 903:
                // 图片选择结果
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    EventBus.getDefault().post(new PictureSelectEvent(selectList));
                }
                break;
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so the focused field stays visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onBackPressed() {
        if (fragments.size() == 0) {
            super.onBackPressed();
        } else {
            Fragment fragment = fragments.get(mVpLayout.getCurrentItem());
            if (fragment instanceof Type1Fragment) {
                Type1Fragment type1Fragment = (Type1Fragment) fragment;
                if (type1Fragment.isScoring) { // 正在评分
                    showExitConfirmDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sound samples, stops the ping timer and clears pending messages on the ping
        // and event handlers. timerHandler is cleared in onStop instead.
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
        if (isGraspUpdated) {
            EventBus.getDefault().post(new RefreshWrongEvent());
        }
        timer.cancel();
        pingHandler.removeCallbacksAndMessages(null);
        eventHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(DeleteWrongEvent deleteWrongEvent) {
        finish();
    }

    @Subscribe
    public void onEvent(HasVideoDismissEvent hasVideoDismissEvent) {
        startActivity(new Intent(this, HomeworkListActivity.class));
        finish();
    }

    @Subscribe
    public void onEvent(SubmitHwEvent submitHwEvent) {
        submitHomework();
    }

    /**
     * Pixel offset from the previous onPageScrolled call, used to tell forward motion from
     * backward.
     */
    private int lastScrollPosition;
    /**
     * Default 60, not changed within this class.
     */
    public int timeLimit = 60;
    /**
     * Position of the page last reported by its onPageStart.
     */
    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void updateCurrentPosition(int position) {
        currentPosition = position;
    }
    /**
     * True after a forward move and false after a backward one. NextEvent sets it before advancing
     * so that onPageSelected applies the forward checks.
     */
    private boolean isSwipeBlocked;
    private AlertDialog.Builder alertBuilder;

    @Subscribe
    public void onEvent(NextEvent event) {
        eventHandler.post(() -> {
            int currentItem = mVpLayout.getCurrentItem();
            if (currentItem < items.size() - 1) {
                int lastIndex = currentItem + 1;
                isSwipeBlocked = true;
                mVpLayout.setCurrentItem(lastIndex);
            } else { // 到达最后一题了
                if (wrongBookId == 1) { // 作业
                    Toast.makeText(this, "已经是最后一小题了~", Toast.LENGTH_SHORT).show();
                } else { // 错题本
                    loadWrongBookNextQuestion();
                }
            }
        });
    }

    /**
     * Main-thread handler for NextEvent work; it is cleared in onDestroy.
     */
    private Handler eventHandler = new Handler();

    // 当前题提交完成后继续处理下一题
    @Subscribe
    public void onCheckEvent(NextCheckEvent event) {
        if (currentSubmitIndex == -1) {
            return;
        }
        currentSubmitIndex++;
        submitAnswers();
    }

    /**
     * Shown when the user leaves while a Type1Fragment is scoring. Confirming closes the screen;
     * cancelling only dismisses the dialog.
     */
    private void showExitConfirmDialog() {
        // 创建 AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.customDialog);

        // 设置对话框标题和内容
        builder.setTitle("提示");
        builder.setMessage("正在评分，如果退出，可能导致您本次评分无效！");
        builder.setCancelable(true);

        // 添加确定按钮
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户点击确定后退出当前 Activity
                dialog.dismiss();
                finish();
            }
        });

        // 添加取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 用户点击取消后关闭对话框
                dialog.dismiss();
            }
        });

        // 显示对话框
        builder.create().show();
    }

    /**
     * Explains the reason before the system prompt, and again before sending the user to settings
     * for permanently denied permissions. Any denial leads only to a long toast.
     */
    private void requestRecordPermission() {
        PermissionBuilder mPermissionBuilder = PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

        mPermissionBuilder.explainReasonBeforeRequest();
        mPermissionBuilder.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                String message = "请允许使用麦克风，以便录音做题。\n请允许使用存储，以便存储录音文件。";
                scope.showRequestReasonDialog(deniedList, message, "去开启", "取消");
            }
        });
        mPermissionBuilder.onForwardToSettings((scope, deniedList) -> {
            String message = "请前往设备设置页面开启录音、存储权限";
            scope.showForwardToSettingsDialog(deniedList, message, "去开启", "取消");
        });
        mPermissionBuilder.request((allGranted, grantedList, deniedList) -> {
            if (!allGranted) {
                Toast.makeText(NewHomeworkActivity.this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
            }
        });
    }

}
