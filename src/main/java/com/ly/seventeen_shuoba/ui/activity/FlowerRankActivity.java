/*
 * Shows a class ranking of students by flowers received and lets the signed-in student give
 * flowers to classmates. initView reads the stored user id and the teacher-binding flag. When no
 * teacher is bound, a prompt leads through a phone dialog to BindTeacherActivity, and
 * onActivityResult stores the returned class and school before loading. loadFlowerRank keeps at
 * most 100 entries in studentFlowers plus the remaining flower allowance. bindRankData then fills
 * three podium slots from entries 0 to 2 and hands the rest to a RecyclerView adapter. giveFlower
 * changes the counts on screen first, then fires the send request without waiting for its outcome.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.FlowerBean;
import com.ly.seventeen_shuoba.ui.adapter.FlowerRankAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.InputDialog;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.Observer;

import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：花朵排名
 */
public class FlowerRankActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView availableCountView;

    /**
     * Made visible by bindRankData only when at least two entries exist.
     */
    private LinearLayout podiumLayout;
    private TextView secondNameView, secondLikeView, secondFlowerView, secondFloatView;
    private ImageView secondSendButton;

    /**
     * Made visible by bindRankData whenever at least one entry exists.
     */
    private LinearLayout rankContainer;

    private TextView firstNameView, firstLikeView, firstFlowerView, firstFloatView;
    private ImageView firstSendButton;

    /**
     * Made visible only when at least three entries exist; otherwise bindRankData sets it to
     * INVISIBLE, so it keeps its space.
     */
    private LinearLayout thirdRankLayout;
    private TextView thirdNameView, thirdLikeView, thirdFlowerView, thirdFloatView;
    private ImageView thirdSendButton;

    /**
     * Zero means no teacher is bound. It is read from preferences in initView and set to 1 after a
     * successful bind, which switches the screen to the ranking.
     */
    private int bindTeacherState;
    /**
     * A new dialog is built on each click of the unbound prompt; onActivityResult dismisses it if
     * it is still showing.
     */
    private InputDialog phoneDialog;
    /**
     * Created lazily, only after a successful bind; both the success and error callbacks of the
     * load dismiss it.
     */
    private MessageDialog loadingDialog;

    /**
     * Kept as text: it is compared with each entry's studentId converted by String.valueOf, and
     * parsed to int only when sending. bindRankData and the click handlers call equals on it, so
     * it must be present before data is bound.
     */
    private String userId;
    private FlowerRankAdapter rankAdapter;
    /**
     * Collects the subscription of every rank load so onDestroy can cancel loads still in flight.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    @BindView(R.id.ll_student_list)
    LinearLayout mLlStudentList;
    @BindView(R.id.ll_unbind_teacher)
    LinearLayout mLlUnbindTeacher;
    @BindView(R.id.ll_enter)
    LinearLayout mLlEnter;
    @BindView(R.id.iv_first_frame)
    ImageView mIvFirstFrame;
    @BindView(R.id.iv_second_frame)
    ImageView mIvSecondFrame;
    @BindView(R.id.iv_third_frame)
    ImageView mIvThirdFrame;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.views)
    View mViews;
    /**
     * Holds at most 100 ranked entries from the last successful load. Indices 0 to 2 feed the
     * podium and index 3 onward feeds the adapter, so adapter position p is studentFlowers index p
     * + 3.
     */
    private List<FlowerBean.DataBean.StudentFlowersBean> studentFlowers = new ArrayList<>();

    /**
     * Starts this screen with no extras; everything it needs comes from stored preferences.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, FlowerRankActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_flower_rank, null, false);
    }

    /**
     * Remaining allowance from the server, lowered locally by one per flower given. Every send
     * path refuses when it is zero or below, until the next load replaces it.
     */
    private int availableFlowers = 0;

    @Override
    protected void initView() {
        // The status bar is made translucent next, so this spacer takes the status bar's height to
        // keep the header from drawing under it.
        mViews.getLayoutParams().height = CommonUtils.getStatusBarHeight(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);

        // Read before any data is loaded, because bindRankData and every send handler compare
        // against it.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        recyclerView = findViewById(R.id.rv_list);
        availableCountView = findViewById(R.id.tv_surplus);
        ImageView backView = findViewById(R.id.iv_back);

        podiumLayout = findViewById(R.id.ll_podium);

        RelativeLayout secondRankLayout = findViewById(R.id.rl_second_head);
        secondNameView = findViewById(R.id.tv_second_name);
        secondLikeView = findViewById(R.id.tv_second_like);
        secondFlowerView = findViewById(R.id.tv_second_flower);
        secondSendButton = findViewById(R.id.iv_second_send);
        secondFloatView = findViewById(R.id.tv_second_float_text);

        rankContainer = findViewById(R.id.ll_rank);

        RelativeLayout firstRankLayout = findViewById(R.id.rl_first_head);
        firstNameView = findViewById(R.id.tv_first_name);
        firstLikeView = findViewById(R.id.tv_first_like);
        firstFlowerView = findViewById(R.id.tv_first_flower);
        firstSendButton = findViewById(R.id.iv_first_send);
        firstFloatView = findViewById(R.id.tv_first_float_text);

        thirdRankLayout = findViewById(R.id.ll_third_rank);
        RelativeLayout fThirdRankLayout = findViewById(R.id.rl_third_head);
        thirdNameView = findViewById(R.id.tv_third_name);
        thirdLikeView = findViewById(R.id.tv_third_like);
        thirdFlowerView = findViewById(R.id.tv_third_flower);
        thirdSendButton = findViewById(R.id.iv_third_send);
        thirdFloatView = findViewById(R.id.tv_third_float_text);

        backView.setOnClickListener(v -> finish());
        bindTeacherState = SharedPreferencesUtil.getInt2(this, "isBindTeacher", 0);
        // Tints the header and spacer when the page leaves the top and clears them on return.
        // headerTinted makes the tint happen once per departure: for scrollY 0 to 40 it tints, 40
        // to 80 does nothing, and back to 0 it clears and resets the flag.
        mSvLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY != 0 && !headerTinted) {
                    headerTinted = true;
                    mRlHead.setBackgroundColor(Color.parseColor("#FFD27E"));
                    mViews.setBackgroundColor(Color.parseColor("#FFD27E"));
                } else if (scrollY == 0) {
                    headerTinted = false;
                    mRlHead.setBackgroundColor(Color.TRANSPARENT);
                    mViews.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        // The unbound path shows content at once without any request. The bound path leaves the
        // state layout as it is until the load callbacks switch it.
        if (bindTeacherState == 0) {
            mStateLayout.showContentView();
            mLlStudentList.setVisibility(View.GONE);
            mLlUnbindTeacher.setVisibility(View.VISIBLE);
            setUnbindListener();
        } else {
            mLlStudentList.setVisibility(View.VISIBLE);
            mLlUnbindTeacher.setVisibility(View.GONE);
            loadFlowerRank();
        }
    }

    private boolean headerTinted;

    /**
     * 监听未绑定教师
     */
    private void setUnbindListener() {
        mLlUnbindTeacher.setOnClickListener((View v) -> {
            phoneDialog = new InputDialog(FlowerRankActivity.this);
            phoneDialog.show();
            phoneDialog.setOnConfirmClickListener(view -> {
                String phone = phoneDialog.getInputText();
                // Only the length is checked: any input of exactly 11 characters goes on to
                // BindTeacherActivity, anything else gets a toast and the dialog stays open.
                if (phone.length() != 11) {
                    ToastUtil.show(FlowerRankActivity.this, "请输入正确的手机号码！");
                } else {
                    Intent intent = new Intent(FlowerRankActivity.this, BindTeacherActivity.class);
                    intent.putExtra("phone", phone);
                    // Confirm does not dismiss the dialog; onActivityResult closes it once the
                    // bind result arrives.
                    startActivityForResult(intent, 101);
                }
            });
            phoneDialog.setOnCloseClickListener(view -> phoneDialog.dismiss());
        });
    }

    @Override
    protected void reLoad() {
        // Shows the loading view again; onNext or onError switches it back to content or error.
        mStateLayout.showLoadingView();
        loadFlowerRank();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending load subscriptions so their callbacks do not touch views of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * 绑定教师返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 is handled, and the request code is not checked. On that result,
        // data must carry the class and school; a missing id reads as -1.
        if (resultCode == 102) {
            if (phoneDialog != null) {
                if (phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
            }
            ToastUtil.show(this, "绑定教师成功!");
            String clazz = data.getStringExtra("className");
            String school = data.getStringExtra("school");
            int classId = data.getIntExtra("classId", -1);
            int schoolId = data.getIntExtra("schoolId", -1);
            // The class and school details are stored in preferences, where other code can read
            // them.
            SharedPreferencesUtil.putString(this, "clazz", clazz);
            SharedPreferencesUtil.putString(this, "school", school);
            SharedPreferencesUtil.putInt(this, "classId", classId);
            SharedPreferencesUtil.putInt(this, "schoolId", schoolId);
            bindTeacherState = 1;
            // Persisting the flag makes initView take the bound path on the next start.
            SharedPreferencesUtil.putInt(this, "isBindTeacher", bindTeacherState);
            mLlUnbindTeacher.setVisibility(View.GONE);
            mLlStudentList.setVisibility(View.VISIBLE);
            if (loadingDialog == null) {
                loadingDialog = new MessageDialog(this);
            }
            // Both the dialog and the loading view are shown here; the load's onNext or onError
            // dismisses the dialog and replaces the view.
            loadingDialog.showSafely();
            mStateLayout.showLoadingView();
            loadFlowerRank();
        }
    }

    /**
     * 绑定item布局
     */
    private void bindRankData() {
        // The three size checks are cumulative, so the last matching block decides visibility.
        // With one entry only rankContainer shows. With two, the podium shows too. With three or
        // more, the third slot also shows. With zero entries, no podium view is touched.
        if (studentFlowers.size() > 0) {
            FlowerBean.DataBean.StudentFlowersBean firstItem = studentFlowers.get(0);
            thirdRankLayout.setVisibility(View.INVISIBLE);
            podiumLayout.setVisibility(View.INVISIBLE);
            rankContainer.setVisibility(View.VISIBLE);
            firstNameView.setText(firstItem.getName());
            firstLikeView.setText("点赞数:" + firstItem.LikeCount);
            firstFlowerView.setText("鲜花数:" + firstItem.getFlowerCount());
            int studentId = firstItem.getStudentId();
            // The button on the user's own entry is disabled; the click handler below also repeats
            // this check.
            if (userId.equals(String.valueOf(studentId))) {
                firstSendButton.setEnabled(false);
                firstSendButton.setClickable(false);
            } else {
                firstSendButton.setEnabled(true);
                firstSendButton.setClickable(true);
            }
            // vip 0 gets the plain frame and any other value the gold one; the second and third
            // slots follow the same rule.
            if (firstItem.getVip() == 0) {
                mIvFirstFrame.setImageResource(R.drawable.icon_head_orange_bg);
            } else {
                mIvFirstFrame.setImageResource(R.drawable.icon_head_gold_bg);
            }
        }

        if (studentFlowers.size() > 1) {
            thirdRankLayout.setVisibility(View.INVISIBLE);
            podiumLayout.setVisibility(View.VISIBLE);
            rankContainer.setVisibility(View.VISIBLE);
            FlowerBean.DataBean.StudentFlowersBean secondItem = studentFlowers.get(1);
            secondNameView.setText(secondItem.getName());
            secondLikeView.setText("点赞数:" + secondItem.LikeCount);
            secondFlowerView.setText("鲜花数:" + secondItem.getFlowerCount());
            int studentId = secondItem.getStudentId();
            if (userId.equals(String.valueOf(studentId))) {
                secondSendButton.setEnabled(false);
                secondSendButton.setClickable(false);
            } else {
                secondSendButton.setEnabled(true);
                secondSendButton.setClickable(true);
            }
            if (secondItem.getVip() == 0) {
                mIvSecondFrame.setImageResource(R.drawable.icon_second_head_bg);
            } else {
                mIvSecondFrame.setImageResource(R.drawable.icon_second_head_vip_bg);
            }
        }

        if (studentFlowers.size() > 2) {
            thirdRankLayout.setVisibility(View.VISIBLE);
            podiumLayout.setVisibility(View.VISIBLE);
            rankContainer.setVisibility(View.VISIBLE);
            FlowerBean.DataBean.StudentFlowersBean thirdItem = studentFlowers.get(2);
            thirdNameView.setText(thirdItem.getName());
            thirdLikeView.setText("点赞数:" + thirdItem.LikeCount);
            thirdFlowerView.setText("鲜花数:" + thirdItem.getFlowerCount());
            int studentId = thirdItem.getStudentId();
            if (userId.equals(String.valueOf(studentId))) {
                thirdSendButton.setEnabled(false);
                thirdSendButton.setClickable(false);
            } else {
                thirdSendButton.setEnabled(true);
                thirdSendButton.setClickable(true);
            }
            if (thirdItem.getVip() == 0) {
                mIvThirdFrame.setImageResource(R.drawable.icon_third_head_bg);
            } else {
                mIvThirdFrame.setImageResource(R.drawable.icon_third_head_vip_bg);
            }
        }
        // Listeners are set again on every bind and replace the earlier ones. They read
        // studentFlowers when clicked, so they act on the current list. They check size, self and
        // allowance, play the float text, then call giveFlower with -1 because podium entries have
        // no adapter row.
        secondSendButton.setOnClickListener(v -> {
            if (studentFlowers.size() > 1) {
                FlowerBean.DataBean.StudentFlowersBean studentFlowersBean = studentFlowers.get(1);
                int studentId = studentFlowersBean.getStudentId();
                if (userId.equals(String.valueOf(studentId))) {
                    ToastUtil.show(this, "抱歉，您不能给自己送花！");
                } else if (availableFlowers <= 0) {
                    ToastUtil.show(this, "抱歉，您的可送鲜花数量已用尽！");
                } else {
                    playFloatAnimation(secondFloatView);
                    giveFlower(1, -1);
                }
            }
        });
        firstSendButton.setOnClickListener(v -> {
            if (studentFlowers.size() > 0) {
                FlowerBean.DataBean.StudentFlowersBean firstItem = studentFlowers.get(0);
                int studentId = firstItem.getStudentId();
                if (userId.equals(String.valueOf(studentId))) {
                    ToastUtil.show(this, "抱歉，您不能给自己送花！");
                } else if (availableFlowers <= 0) {
                    ToastUtil.show(this, "抱歉，您的可送鲜花数量已用尽！");
                } else {
                    playFloatAnimation(firstFloatView);
                    giveFlower(0, -1);
                }
            }
        });
        thirdSendButton.setOnClickListener(v -> {
            if (studentFlowers.size() > 2) {
                FlowerBean.DataBean.StudentFlowersBean studentFlowersBean = studentFlowers.get(2);
                int studentId = studentFlowersBean.getStudentId();
                if (userId.equals(String.valueOf(studentId))) {
                    ToastUtil.show(this, "抱歉，您不能给自己送花！");
                } else if (availableFlowers <= 0) {
                    ToastUtil.show(this, "抱歉，您的可送鲜花数量已用尽！");
                } else {
                    playFloatAnimation(thirdFloatView);
                    giveFlower(2, -1);
                }
            }
        });
        // Entries from index 3 onward go to a new adapter on each bind. For example, 5 entries
        // give the adapter 2 rows, and positions 0 and 1 stand for indices 3 and 4.
        List<FlowerBean.DataBean.StudentFlowersBean> flowerList = new ArrayList<>();
        if (studentFlowers.size() > 3) {
            for (int i = 3; i < studentFlowers.size(); i++) {
                flowerList.add(studentFlowers.get(i));
            }
        }
        rankAdapter = new FlowerRankAdapter(R.layout.item_rank, flowerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rankAdapter);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        rankAdapter.setCurrentStudentId(userId);
        // A click on any child of a row gives a flower to that row's student. The row's
        // studentFlowers index is position + 3, and position itself is passed on so the adapter
        // can refresh that row. giveFlower does the self and allowance checks.
        rankAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (flowerList.size() > 0) {
                giveFlower(position + 3, position);
            }
        });
    }

    /**
     * 加载排名数据
     */
    private void loadFlowerRank() {
        ApiClient.getClient("https://api.example/").create(ApiService.class)
                .GetClassFlowerListByStudentAll(userId)
                .compose(ApiClient.schedulerTransformer)
                .subscribe(new Observer<FlowerBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(FlowerBean flowerBean) {
                        // Content is shown and the dialog dismissed for every response, even when
                        // the code check below fails; in that case the previous list stays on
                        // screen.
                        mStateLayout.showContentView();
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                        }
                        // The list and allowance are replaced only when the code equals the
                        // literal checked here and data is non-null.
                        if (flowerBean != null && flowerBean.getCode().equals("0000")) {
                            if (flowerBean.getData() != null) {
                                FlowerBean.DataBean dataBean = flowerBean.getData();
                                availableFlowers = dataBean.getAvailableFlowerCount();
                                availableCountView.setText("" + availableFlowers);
                                List<FlowerBean.DataBean.StudentFlowersBean> studentFlowers = dataBean.getStudentFlowers();
                                // Cleared before filling so a reload replaces the list instead of
                                // appending to it.
                                FlowerRankActivity.this.studentFlowers.clear();
                                // Keeps the first 100 entries in server order. For example, 150
                                // entries become 100, and 40 entries are all kept.
                                if (studentFlowers.size() > 100) {
                                    for (int i = 0; i < 100; i++) {
                                        FlowerRankActivity.this.studentFlowers.add(studentFlowers.get(i));
                                    }
                                } else {
                                    FlowerRankActivity.this.studentFlowers.addAll(studentFlowers);
                                }
                                bindRankData();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        // Registered so onDestroy can cancel this load.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        mStateLayout.showErrorView();
                    }
                });
    }

    /**
     * 给同学送花
     */
    private void giveFlower(int index, int ganKeIndex) {
        // index is a studentFlowers position; every caller passes one already known to exist (0 to
        // 2 after a size check, or an adapter position + 3).
        FlowerBean.DataBean.StudentFlowersBean studentFlowersBean = studentFlowers.get(index);
        int studentId = studentFlowersBean.getStudentId();
        // The self and allowance checks are repeated here because the adapter click path reaches
        // this method without them.
        if (!userId.equals(String.valueOf(studentId))) {
            if (availableFlowers <= 0) {
                ToastUtil.show(this, "抱歉，您的可送鲜花数量已用尽！");
                return;
            }
            studentFlowersBean.setSelect(true);
            int flowerCount = studentFlowersBean.getFlowerCount();
            // The count and allowance change before the request is sent. For example, a count of 7
            // with an allowance of 3 becomes 8 with 2.
            studentFlowersBean.setFlowerCount(flowerCount + 1);
            availableFlowers = availableFlowers - 1;
            availableCountView.setText("" + availableFlowers);
            int toUserId = studentFlowersBean.getStudentId();
            // Podium entries update their own text views; list entries are redrawn through the
            // adapter using ganKeIndex, which is -1 for podium clicks.
            if (index == 0) {
                firstFlowerView.setText("鲜花数:" + studentFlowersBean.getFlowerCount());
            } else if (index == 1) {
                secondFlowerView.setText("鲜花数:" + studentFlowersBean.getFlowerCount());
            } else if (index == 2) {
                thirdFlowerView.setText("鲜花数:" + studentFlowersBean.getFlowerCount());
            }
            if (ganKeIndex != -1) {
                rankAdapter.notifyFlowerChanged(ganKeIndex);
            }
            // userId is parsed to int here; the comparison above used its string form.
            requestSendFlower(Integer.parseInt(userId), toUserId);
        } else {
            ToastUtil.show(this, "抱歉，您不能给自己送花！");
        }
    }

    /**
     * 给同学送花接口
     *
     * @param userId
     * @param toUserId
     */
    private void requestSendFlower(int userId, int toUserId) {
        // Sends a single flower (amount 1) and subscribes with no callbacks, so the response is
        // not compared with the local changes giveFlower already made.
        ApiClient.getClient("https://api.example/").create(ApiService.class)
                .sendFlower(userId, toUserId, 1)
                .compose(ApiClient.schedulerTransformer)
                .subscribe();
    }

    /**
     * 播放浮动动画
     */
    private void playFloatAnimation(TextView floatView) {
        // The float text is shown, animated with anim_float, and hidden again when the animation
        // ends.
        floatView.setVisibility(View.VISIBLE);
        AnimationUtils animationUtils = new AnimationUtils();
        Animation translateAnimation = animationUtils.loadAnimation(this, R.anim.anim_float);
        floatView.startAnimation(translateAnimation);
        //监听动画执行
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
