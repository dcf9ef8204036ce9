/*
 * Shows a ranked list of classmates' DIY homework for one picture book and lets the current
 * student like an entry, send it a flower or open its detail, with the student's remaining flower
 * count shown in the header. initView reads the intent extras, wires the list's child-click
 * handler and starts loadFlowerCount and initData, whose results fill the shared flowerCount and
 * dataList that the click handler later reads. toggleLike and sendFlower patch the clicked item
 * locally after a successful reply, and a DiyCommentEvent from the event bus reloads the whole
 * list through initData. A scroll listener on the collapsing header switches the top bar style.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.DiyCommentEvent;
import com.ly.seventeen_shuoba.bean.DiyFlowerListBean;
import com.ly.seventeen_shuoba.bean.FlowerBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.DiyFlowerListAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewDIYFlowerRankActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_shuoming)
    TextView mTvShuoming;
    @BindView(R.id.tv_flower_num)
    TextView mTvFlowerNum;
    @BindView(R.id.content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.app_bar_layout)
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
     * Read from the "picturebookId" extra in initView, defaulting to 0 when absent, then sent with
     * every list, like and flower request and passed on to the detail screens.
     */
    private int pictureBookId;
    /**
     * Homework type string from the intent; it decides which detail screen a view click opens.
     */
    private String homeworkType;
    private DiyFlowerListAdapter adapter;
    /**
     * The adapter holds this same instance, so initData clears and refills it in place rather than
     * replacing it.
     */
    private List<DiyFlowerListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Flowers the current user can still send: 0 until loadFlowerCount succeeds, so sending is
     * refused until then, and lowered by one after each successful send.
     */
    private int flowerCount;

    /**
     * Returning true makes the base class register this activity on the event bus so that onEvent
     * can receive DiyCommentEvent.
     */
    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected void reLoad() {

    }

    /**
     * The extra keys written here must match the ones initView reads, including the lowercase b in
     * "picturebookId".
     */
    public static void show(Context context, int pictureBookId, int type, String homeworkType) {
        Intent intent = new Intent(context, NewDIYFlowerRankActivity.class);
        intent.putExtra("picturebookId", pictureBookId);
        intent.putExtra("type", type);
        intent.putExtra("homeworkType", homeworkType);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_flower_list, null, false);
    }

    @Override
    protected void initView() {
        // Content is shown at once; the rows fill in later when initData returns.
        mStateLayout.showSuccessView();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(NewDIYFlowerRankActivity.this, true);
        Intent intent = getIntent();
        pictureBookId = intent.getIntExtra("picturebookId", 0);
        homeworkType = intent.getStringExtra("homeworkType");
        // Read once for the view-click comparison, while like and flower clicks re-read and parse
        // the stored id on each click.
        final String userId = SharedPreferencesUtil.getString2(this, "userId");

        mTvFlowerNum.setText("展示赞数及收花数");
        mTvContent.setText("同学们可以进行相互学习，如果觉得同学的作业做得好，可以给TA点个赞或者送小红花哦，小红花可以通过每日签到获得");

        // Runs alongside initData; until it returns, flowerCount stays 0.
        loadFlowerCount();

        adapter = new DiyFlowerListAdapter(R.layout.list_item_diy_flower_list, dataList);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        // Each case pairs two view ids, so either the inner view or its container triggers the
        // same action.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            final DiyFlowerListBean.DataBean item = dataList.get(position);
            switch (view.getId()) {
                case R.id.ll_like: // the ids DiyFlowerListAdapter wires
                case R.id.cl_zan:
                    // Expects the stored userId to be a numeric string, since parseInt throws
                    // otherwise; a student's own entry only gets a toast.
                    if (item.UserId != Integer.parseInt(SharedPreferencesUtil.getString2(NewDIYFlowerRankActivity.this, "userId"))) {
                        toggleLike(item);
                    } else {
                        Toast.makeText(NewDIYFlowerRankActivity.this, "不能给自己点赞~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_realName:
                case R.id.cl_hua:
                    if (item.UserId != Integer.parseInt(SharedPreferencesUtil.getString2(NewDIYFlowerRankActivity.this, "userId"))) {
                        // Only the local count is checked here; the server reply decides whether
                        // the flower is actually sent.
                        if (flowerCount == 0) {
                            Toast.makeText(NewDIYFlowerRankActivity.this, "鲜花不足，无法赠送~", Toast.LENGTH_SHORT).show();
                        } else {
                            sendFlower(item, position);
                        }
                    } else {
                        Toast.makeText(NewDIYFlowerRankActivity.this, "不能给自己送花~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_play_video:
                case R.id.cl_chakan:
                    // Only entries with Status "2" can be opened; any other status only shows a
                    // toast.
                    if (TextUtils.equals(item.Status, "2")) {
                        // For these three homework types the entry opens in NewDiyActivity: launch
                        // for the student's own work, launchWithUser with the owner and teacher
                        // details for anyone else's.
                        if (TextUtils.equals(homeworkType, "71")
                                || TextUtils.equals(homeworkType, "72")
                                || TextUtils.equals(homeworkType, "75")) {
                            if (TextUtils.equals("" + item.UserId, userId)) {
                                NewDiyActivity.launch(NewDIYFlowerRankActivity.this, pictureBookId, homeworkType);
                            } else {
                                NewDiyActivity.launchWithUser(NewDIYFlowerRankActivity.this, pictureBookId, homeworkType, "" + item.UserId, item.TeacherId, item.TeacherName, item.RealName);
                            }
                        } else {
                            // Every other type opens ListenerDiyDetailActivity, passing the
                            // picture book id as homeworkId and the owner's id as a string.
                            Intent detailIntent = new Intent(NewDIYFlowerRankActivity.this, ListenerDiyDetailActivity.class);
                            detailIntent.putExtra("homeworkId", pictureBookId);
                            detailIntent.putExtra("homeworkType", homeworkType);
                            detailIntent.putExtra("userId", "" + item.UserId);
                            detailIntent.putExtra("TeacherId", item.TeacherId);
                            detailIntent.putExtra("TeacherName", item.TeacherName);
                            detailIntent.putExtra("RealName", item.RealName);
                            startActivity(detailIntent);
                        }
                    } else {
                        Toast.makeText(NewDIYFlowerRankActivity.this, "该同学暂未作答，无法查看哦~", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        });

        initListener();

        initData();
    }

    /**
     * Fetches the student's flower summary through a Retrofit client built here rather than
     * sSharedApi, and writes the available count into both the expanded header and the collapsed
     * title. Errors, a null body, a code other than "0000" and null data all leave the text and
     * flowerCount unchanged.
     */
    private void loadFlowerCount() {
        ApiService api = ApiClient.getRetrofit("https://api.example/").create(ApiService.class);
        api.GetClassFlowerListByStudentAll(SharedPreferencesUtil.getString2(NewDIYFlowerRankActivity.this, "userId"))
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<FlowerBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(FlowerBean flowerBean) {
                        if (flowerBean != null) {
                            if (flowerBean.getCode().equals("0000")) {
                                if (flowerBean.getData() != null) {
                                    FlowerBean.DataBean dataBean = flowerBean.getData();
                                    // 更新鲜花数
                                    flowerCount = dataBean.getAvailableFlowerCount();
                                    final SpannableString sp;
                                    // Index 7 is the character right after the full-width colon,
                                    // which the span below replaces with the flower icon; with
                                    // flowerCount 5 the text reads as the label, the icon, two
                                    // spaces and "5".
                                    sp = new SpannableString("可赠送鲜花数：花  " + flowerCount);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_old_flower);
                                    // ImageSpan draws within the drawable's bounds, so they are
                                    // set to its minimum size before the span is created.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    ImageSpan span = new ImageSpan(drawable);
                                    sp.setSpan(span, 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    mTvFlowerNum.setText(sp);
                                    mTvTitle.setText(sp);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Like and unlike use the same request. On Code 0 the item's IsLiked and ReceiveLikeCount are
     * flipped locally to match, so IsLiked false with 3 likes becomes true with 4, and the other
     * way round; a nonzero code changes nothing.
     */
    private void toggleLike(DiyFlowerListBean.DataBean item) {
        sSharedApi.updateZanDiy(SharedPreferencesUtil.getString2(this, "userId"),
                SharedPreferencesUtil.getString2(this, "student")
                , item.UserId, item.RealName, pictureBookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        if (baseBean.Code == 0) {
                            if (!item.IsLiked) {
                                item.IsLiked = true;
                                item.ReceiveLikeCount = item.ReceiveLikeCount + 1;
                                Toast.makeText(NewDIYFlowerRankActivity.this, "点赞成功~", Toast.LENGTH_SHORT).show();
                            } else {
                                item.IsLiked = false;
                                item.ReceiveLikeCount = item.ReceiveLikeCount - 1;
                                Toast.makeText(NewDIYFlowerRankActivity.this, "取消点赞~", Toast.LENGTH_SHORT).show();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(NewDIYFlowerRankActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * On Code 0 it lowers the local count by one and rebuilds both header texts with the same span
     * layout as loadFlowerCount. It then adds one to the item's received flowers, sets likeFlower,
     * refreshes that row and plays the big-flower animation on it.
     */
    private void sendFlower(DiyFlowerListBean.DataBean item, int position) {
        sSharedApi.updateFlowerDiy(SharedPreferencesUtil.getString2(this, "userId"),
                SharedPreferencesUtil.getString2(this, "student")
                , item.UserId, item.RealName, pictureBookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        if (baseBean.Code == 0) {
                            flowerCount = flowerCount - 1;
                            final SpannableString sp;
                            sp = new SpannableString("可赠送鲜花数：花  " + flowerCount);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_old_flower);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ImageSpan span = new ImageSpan(drawable);
                            sp.setSpan(span, 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvFlowerNum.setText(sp);
                            mTvTitle.setText(sp);
                            item.ReceiveFlowerCount = item.ReceiveFlowerCount + 1;
                            item.likeFlower = 1;
                            adapter.notifyItemChanged(position);
                            // getViewByPosition returns null when no view holder is bound at that
                            // position, for example when the row is off screen; the counts still
                            // update but no animation plays.
                            TextView flower = (TextView) adapter.getViewByPosition(mRvLayout, position, R.id.iv_big_flower);
                            if (flower != null) {
                                flower.setVisibility(View.VISIBLE);
                                AnimationUtils animationUtils = new AnimationUtils();
                                Animation animation = animationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.flower_anim);
                                flower.startAnimation(animation);
                                // The listener is attached right after startAnimation, before the
                                // first frame runs, so onAnimationEnd still fires and hides the
                                // flower again.
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        flower.setVisibility(View.GONE);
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
                        Toast.makeText(NewDIYFlowerRankActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Any DiyCommentEvent posted on the bus reloads the ranking so the rows match the server.
     */
    @Subscribe
    public void onEvent(DiyCommentEvent eventBean) {
        initData();
    }

    /**
     * Loads the ranking for the stored user, class (classId defaults to 0) and this picture book.
     * A Code 0 reply replaces dataList wholesale; any other code keeps the old rows.
     */
    private void initData() {
        sSharedApi.getFlowerRankDiyList(SharedPreferencesUtil.getString2(this, "userId"),
                SharedPreferencesUtil.getInt2(this, "classId", 0)
                , pictureBookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<DiyFlowerListBean>(this) {
                    @Override
                    public void onResult(DiyFlowerListBean listBean) {
                        if (listBean.Code == 0) {
                            dataList.clear();
                            dataList.addAll(listBean.Data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Centres the collapsed title and swaps the top bar style once the app bar has scrolled past
     * half of mRlLayout's height.
     */
    private void initListener() {
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and grows more negative while collapsing.
            // With mRlLayout 400 px tall the threshold is -200, so at -250 the bar turns solid
            // blue and the title shows.
            if (verticalOffset <= -mRlLayout.getHeight() / 2) {
                mRlXiding.setBackgroundColor(Color.parseColor("#28A5FF"));
                mTvTitle.setVisibility(View.VISIBLE);
            } else {
                mRlXiding.setBackgroundResource(R.mipmap.btn_stroke_blue);
                mTvTitle.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * iv_back finishes the screen, tv_shuoming toggles the explanation panel and both close views
     * hide it.
     */
    @OnClick({R.id.iv_back, R.id.tv_shuoming, R.id.content, R.id.btn_shuoming_close, R.id.iv_shuoming_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shuoming:
                // Only GONE counts as hidden here, so a panel in any other state is set to GONE.
                if (mRlShuoming.getVisibility() == View.GONE) {
                    mRlShuoming.setVisibility(View.VISIBLE);
                } else {
                    mRlShuoming.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_shuoming_close:
            case R.id.iv_shuoming_close:
                mRlShuoming.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
