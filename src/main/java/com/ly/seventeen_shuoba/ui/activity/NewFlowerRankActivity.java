/*
 * Shows a class ranking of students' picture-book or video work for one book, where the user can
 * like a classmate, send a flower, or open a classmate's homework. initView reads the launch
 * extras and sets up the adapter over rankList and the row click routing. It then starts two
 * independent requests: one for the user's available flower count and one for the rank list.
 * toggleLike and sendFlower post JSON to the shared API and, only after a 200 reply, change the
 * row bean in place and refresh the adapter. availableFlowerCount is shared state: the flower
 * request sets it, each successful send lowers it, and sending is checked against it first.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.FlowerBean;
import com.ly.seventeen_shuoba.bean.FlowerListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.FlowerLikeAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class NewFlowerRankActivity
        extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_shuoming)
    TextView mTvShuoming;
    @BindView(R.id.tv_flower_num)
    TextView mTvFlowerNum;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvLayout)
    RecyclerView mRvLayout;
    @BindView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.rl_xiding)
    RelativeLayout mRlXiding;
    @BindView(R.id.rl_shuoming)
    RelativeLayout mRlShuoming;
    /**
     * The same list instance is handed to FlowerLikeAdapter in initView, so it is refilled in
     * place rather than replaced; a new list would leave the adapter showing the old rows.
     */
    List<FlowerListBean.ResultBean.StuExamFlowLikesBean> rankList = new ArrayList<>();
    private FlowerLikeAdapter flowerAdapter;
    private int pictureBookId;
    /**
     * Stays 0 until loadAvailableFlowers succeeds, so sending is refused until then; lowered by
     * one on each successful send.
     */
    private int availableFlowerCount;
    /**
     * Read from the "type" extra with default 1 and sent with every request; 1 selects the
     * reading-progress texts in initView and 2 the video texts.
     */
    private int sourceType;
    private String videoPath;

    /**
     * Sends the opposite of the row's current like state: receiveCount is 0 when likeUser is 1 (an
     * unlike) and 1 otherwise. The bean changes only after a 200 reply, so a failed request leaves
     * the row as it was. Example: likeUser 0 and likeCount 3 send receiveCount 1 and, on success,
     * become likeUser 1 and likeCount 4.
     */
    private void toggleLike(FlowerListBean.ResultBean.StuExamFlowLikesBean likeBean) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("likeUserId", SharedPreferencesUtil.getString2(this, "userId"));
        jsonParam.put("likeUserName", SharedPreferencesUtil.getString2(this, "student"));
        jsonParam.put("pictureBookId", pictureBookId);
        jsonParam.put("receiveCount", likeBean.getLikeUser() == 1 ? 0 : 1);
        jsonParam.put("userId", likeBean.getStudentId());
        jsonParam.put("userName", likeBean.getStudentName());
        jsonParam.put("sourceType", sourceType);
        RequestBody body = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),
                jsonParam.toString());
        sSharedApi.updateZan(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onNext(BaseData baseData) {
                        // A reply with any other code changes nothing and shows no message; only a
                        // thrown error shows the network toast.
                        if (baseData.code == 200) {
                            if (likeBean.getLikeUser() == 0) {
                                likeBean.setLikeUser(1);
                                likeBean.setLikeCount(likeBean.getLikeCount() + 1);
                                Toast.makeText(NewFlowerRankActivity.this, "点赞成功~", Toast.LENGTH_SHORT).show();
                            } else {
                                likeBean.setLikeUser(0);
                                likeBean.setLikeCount(likeBean.getLikeCount() - 1);
                                Toast.makeText(NewFlowerRankActivity.this, "取消点赞~", Toast.LENGTH_SHORT).show();
                            }
                            flowerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(NewFlowerRankActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends one flower (receiveCount 1) from the stored user to the row's student. On a 200 reply
     * it lowers the local count, rewrites both the header label and the collapsed title, raises
     * the row's flowerCount, marks likeFlower and plays the flower animation on that row.
     */
    private void sendFlower(FlowerListBean.ResultBean.StuExamFlowLikesBean likeBean, int position) {
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("pictureBookId", pictureBookId);
        jsonParam.put("receiveCount", 1);
        jsonParam.put("sendType", 1);
        jsonParam.put("sendUserId", SharedPreferencesUtil.getString2(this, "userId"));
        jsonParam.put("sendUserName", SharedPreferencesUtil.getString2(this, "student"));
        jsonParam.put("userId", likeBean.getStudentId());
        jsonParam.put("userName", likeBean.getStudentName());
        jsonParam.put("sourceType", sourceType);
        RequestBody body = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),
                jsonParam.toString());
        sSharedApi.updateFlower(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onNext(BaseData baseData) {
                        if (baseData.code == 200) {
                            // Local count only, not re-read from the server; example: 3 before the
                            // send gives a label ending in 2.
                            availableFlowerCount--;
                            SpannableString spanText = new SpannableString("可赠送鲜花数：花  " + availableFlowerCount);
                            // Bounds must be set before wrapping the drawable in an ImageSpan, or
                            // it has zero size; the minimum size keeps the icon at its natural
                            // dimensions.
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_flowers_select);
                            drawable.setBounds(0,
                                    0,
                                    drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            // the character at index 7 is drawn as the flower icon
                            ImageSpan span = new ImageSpan(drawable);
                            spanText.setSpan(span, 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvFlowerNum.setText(spanText);
                            mTvTitle.setText(spanText);
                            likeBean.setFlowerCount(likeBean.getFlowerCount() + 1);
                            likeBean.likeFlower = 1;
                            // Rebinds only this row so the new flowerCount shows; the lookup below
                            // then fetches that row's tvFlowerCount view.
                            flowerAdapter.notifyItemChanged(position);
                            View endView = flowerAdapter.getViewByPosition(mRvLayout,
                                    position,
                                    R.id.tvFlowerCount);
                            // When no view is found for the position the counts are still updated,
                            // but no animation plays.
                            if (endView != null) {
                                TextView textView = (TextView) endView;
                                textView.setVisibility(View.VISIBLE);
                                AnimationUtils utils = new AnimationUtils();
                                Animation animation = AnimationUtils.loadAnimation(MyApplication.getAppContext(),
                                        R.anim.flower_anim);
                                textView.startAnimation(animation);
                                // The view is visible only while the animation runs and is hidden
                                // again at its end.
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        textView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }

                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(NewFlowerRankActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the user's available flower count from a separate API base, where success is the
     * string code "0000" rather than the integer 200 used elsewhere. On success it stores the
     * count and writes the icon label into the header and the collapsed title. On a failed reply
     * the label keeps the description set in initView and availableFlowerCount keeps its old
     * value.
     */
    private void loadAvailableFlowers() {
        ApiClient.getInstance(
                "https://studentapi.example/")
                .create(ApiService.class)
                .GetClassFlowerListByStudentAll(SharedPreferencesUtil.getString2(this,
                        "userId"))
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<FlowerBean>() {
                    @Override
                    public void onNext(FlowerBean flowerBean) {
                        if ( flowerBean != null && flowerBean.getCode().equals("0000") && flowerBean.getData() != null) {
                            FlowerBean.DataBean data = flowerBean.getData();
                            availableFlowerCount = data.getAvailableFlowerCount();
                            SpannableString spanText = new SpannableString("可赠送鲜花数：花  " + availableFlowerCount);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_flowers_select);
                            drawable.setBounds(0,
                                    0,
                                    drawable.getMinimumWidth(),
                                    drawable.getMinimumHeight());
                            // the character at index 7 is drawn as the flower icon
                            ImageSpan span = new ImageSpan(drawable);
                            spanText.setSpan(span, 7, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvFlowerNum.setText(spanText);
                            mTvTitle.setText(spanText);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Errors are dropped without a toast or error view.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Loads the rank list for this book, the stored class id (0 if none), the user and sourceType.
     * The success view is shown before the code check, so a non-200 reply displays the list
     * unchanged; only onFailure switches to the error view, from which reLoad calls this again.
     */
    private void initData() {
        sSharedApi.getFlowerRankList(pictureBookId,
                SharedPreferencesUtil.getInt2(this, "classId", 0),
                SharedPreferencesUtil.getString2(this, "userId"),
                sourceType)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<FlowerListBean>(this) {
                    @Override
                    public void onNext(FlowerListBean flowerListBean) {
                        mStateLayout.showSuccessView();
                        if (flowerListBean.getCode() == 200) {
                            // Cleared and refilled in place because the adapter holds this same
                            // list.
                            rankList.clear();
                            rankList.addAll(flowerListBean.getResult().getStuExamFlowLikes());
                            flowerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }
                });
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
     * collapses. Example: with mRlLayout 401 px high the threshold is -200, since integer division
     * truncates. An offset of -250 then switches to the solid bar and shows the title. An offset
     * of -150 restores the image background and hides the title while keeping its space.
     */
    private void initListener() {
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // once the header is scrolled past half its height, show the solid title bar
            if (verticalOffset <= -mRlLayout.getHeight() / 2) {
                mRlXiding.setBackgroundColor(Color.parseColor("#28A5FF"));
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                mRlXiding.setBackgroundResource(R.mipmap.rank_bottom_bg);
                mTvTitle.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The extra keys here must match those read in initView; a missing picturebookId reads as 0
     * and a missing type as 1.
     */
    public static void show(Context context, int picturebookId, int type, String videoPath) {
        Intent intent = new Intent(context, NewFlowerRankActivity.class);
        intent.putExtra("picturebookId", picturebookId);
        intent.putExtra("type", type);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_flower_rank, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightStatusBar(this, true);
        Intent intent = getIntent();
        pictureBookId = intent.getIntExtra("picturebookId", 0);
        sourceType = intent.getIntExtra("type", 1);
        videoPath = intent.getStringExtra("videoPath");
        // Any other type leaves these three texts as the layout defines them.
        if (sourceType == 1) {
            mTvType.setText("阅读进度");
            mTvFlowerNum.setText("展示阅读进度、赞数及收花数");
            mTvContent.setText("1、本页面是用于查看班级其他同学的绘本，使同学之间互相学习。\n\n2、同学的朗读绘本的音频是非公开的，只有当老师会共享给大家才能听到绘本的跟读音频。\n\n3、课后习题的内容是公开的，同学们可以进行相互学习，如果觉得同学的作业做得好，可以给TA点个赞或者送小红花哦，小红花可以通过每日签到以及完成绘本作业获得（完成看书、跟读、课后作业）。");
        } else if (sourceType == 2) {
            mTvType.setText("视频");
            mTvFlowerNum.setText("展示赞数及收花数");
            mTvContent.setText("1、本页面是用于查看班级其他同学的视频作业，使同学之间互相学习\n\n2、课后习题的内容是公开的，同学们可以进行相互学习，如果觉得同学的作业做得好，可以给TA点个赞或者送小红花哦，小红花可以通过每日签到以及完成绘本作业获得（完成看书、跟读、课后作业）");
        }
        loadAvailableFlowers();
        flowerAdapter = new FlowerLikeAdapter(R.layout.item_flower_rank, rankList, sourceType);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(flowerAdapter);
        // Each action is reachable from two child ids of the row.
        flowerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.like_btn: // the ids FlowerLikeAdapter wires
                case R.id.rl_zan:
                    // The stored userId string is parsed to an int and compared with the row's
                    // student id, so users cannot like themselves.
                    if (rankList.get(position)
                            .getStudentId() != Integer.parseInt(SharedPreferencesUtil.getString2(NewFlowerRankActivity.this,
                            "userId"))) {
                        toggleLike(rankList.get(position));
                    } else {
                        Toast.makeText(NewFlowerRankActivity.this, "不能给自己点赞~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.item_stutas:
                case R.id.cl_flower:
                    if (rankList.get(position)
                            .getStudentId() != Integer.parseInt(SharedPreferencesUtil.getString2(NewFlowerRankActivity.this,
                            "userId"))) {
                        // Blocks the request locally at 0, which is also the value until
                        // loadAvailableFlowers succeeds.
                        if (availableFlowerCount == 0) {
                            Toast.makeText(NewFlowerRankActivity.this, "鲜花不足，无法赠送~", Toast.LENGTH_SHORT).show();
                        } else {
                            sendFlower(rankList.get(position), position);
                        }
                    } else {
                        Toast.makeText(NewFlowerRankActivity.this, "不能给自己送花~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.item_root:
                case R.id.tv_look:
                    // Opens the selected classmate's work, passing on the book, type and videoPath
                    // this screen was started with.
                    PdfHomeworkActivity.startWithStudent(NewFlowerRankActivity.this,
                            rankList.get(position),
                            pictureBookId,
                            sourceType,
                            videoPath);
                    break;
                default:
                    break;
            }
        });
        initListener();
        initData();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shuoming:
                if (mRlShuoming.getVisibility() == View.GONE) {
                    mRlShuoming.setVisibility(View.VISIBLE);
                } else {
                    mRlShuoming.setVisibility(View.GONE);
                }
                break;
            case R.id.view_rank_mask:
            case R.id.iv_packup:
                mRlShuoming.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void reLoad() {
        initData();
    }
}
