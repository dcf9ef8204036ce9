/*
 * Runs a PK match lobby for one book. It shows the player's tier, score and book, and starting a
 * match moves through three view groups in turn: lobby, then matching, then success. Starting
 * waits three seconds, then polls getBotName once a second until a name arrives; the reply fills
 * the success group, slides the two sides in, and a countdown opens VocabularyPkActivity before
 * the lobby is restored. All delays run on one Handler, which onDestroy clears, and the destroyed
 * flag stops replies that land after that. Event bus handlers can start a match or refresh tier
 * and score after a finished match.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.StartMatchEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.bean.BotNameBean;
import com.ly.seventeen_shuoba.ui.bean.PkBookBean;
import com.ly.seventeen_shuoba.ui.bean.PkResultDetailBean;
import com.ly.seventeen_shuoba.ui.bean.PkResultSuccessEvent;
import com.ly.seventeen_shuoba.ui.dialogfragment.PkLevelDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class PkHallActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_trophy)
    ImageView mIvTrophy;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_rp)
    TextView mTvRp;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.group_lobby)
    Group mGroupLobby;
    @BindView(R.id.tv_match_book_name)
    TextView mTvMatchBookName;
    @BindView(R.id.iv_match_mine)
    ImageView mIvMatchMine;
    @BindView(R.id.tv_vs)
    TextView mTvVs;
    @BindView(R.id.iv_match_opponent)
    ImageView mIvMatchOpponent;
    @BindView(R.id.tv_match_status)
    TextView mTvMatchStatus;
    @BindView(R.id.group_matching)
    Group mGroupMatching;
    @BindView(R.id.tv_success_title)
    TextView mTvSuccessTitle;
    @BindView(R.id.tv_success_subtitle)
    TextView mTvSuccessSubtitle;
    @BindView(R.id.view_stripe_left)
    View mViewStripeLeft;
    @BindView(R.id.view_stripe_right)
    View mViewStripeRight;
    @BindView(R.id.iv_countdown_bg)
    ImageView mIvCountdownBg;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.iv_success_mine)
    ImageView mIvSuccessMine;
    @BindView(R.id.tv_success_mine_name)
    TextView mTvSuccessMineName;
    @BindView(R.id.iv_success_opponent)
    ImageView mIvSuccessOpponent;
    @BindView(R.id.tv_success_opponent_name)
    TextView mTvSuccessOpponentName;
    @BindView(R.id.group_success)
    Group mGroupSuccess;
    /**
     * Book passed in by launch; its id goes to the level dialog and the whole bean goes to
     * VocabularyPkActivity. Match results update the rank views but never this bean.
     */
    private PkBookBean book;
    /**
     * User name read from preferences in initView; it is both the getBotName argument and the
     * player's name on the success screen.
     */
    private String student;
    /**
     * Created along with the activity on the main thread, so every posted runnable runs there and
     * may touch views; it carries the match delay, the poll retries and the countdown ticks.
     */
    private Handler handler = new Handler();
    /**
     * Set in onDestroy so that a late getBotName reply does nothing.
     */
    private boolean destroyed;
    /**
     * Shared between startCountdown and its repeating runnable; see startCountdown for the values
     * it passes through.
     */
    private int countdown;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_pk_hall, null, false);
    }

    @Override
    protected void reLoad() {

    }

    // Polls for an opponent name, retrying every second until one is returned
    private void fetchBotName() {
        // Each reply schedules at most one further attempt, so a chain of polls never has more
        // than one request or retry pending at a time.
        sSharedApi.getBotName(student).compose(RxSchedulers.applySchedulers(null)).subscribe(new ActivitySubscriber<BotNameBean>(null) {
            @Override
            public void onFailure(Throwable e) {
                // Failures retry too, unless the activity is already destroyed, in which case the
                // chain ends here.
                super.onFailure(e);
                if (destroyed) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchBotName();
                    }
                }, 1000);
            }

            @Override
            public void onResult(BotNameBean value) {
                if (destroyed) {
                    return;
                }
                // A name counts only with code 0 and non-null data; any other reply, such as a
                // non-zero code, retries one second later.
                if (value.code == 0 && value.data != null) {
                    // Order matters: the opponent name and avatar are set before the animation
                    // slides them in, and the name is handed on to the countdown for the match
                    // screen.
                    mTvSuccessOpponentName.setText(value.data);
                    mGroupMatching.setVisibility(View.GONE);
                    mGroupSuccess.setVisibility(View.VISIBLE);
                    pickOpponentAvatar();
                    playSuccessAnimation();
                    startCountdown(value.data);
                    // Hidden while the success group shows; the countdown's last tick makes it
                    // visible again.
                    mIvBg.setVisibility(View.GONE);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchBotName();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 0 or 1, chosen per match by pickOpponentAvatar and passed to VocabularyPkActivity.start4
     * along with the opponent name.
     */
    private int opponentAvatarIndex;

    private void pickOpponentAvatar() {
        // Math.random() is in [0, 1), so doubling and truncating gives 0 or 1, each about half the
        // time; for example 0.73 gives 1.46 and index 1, the girl avatar.
        opponentAvatarIndex = (int) (Math.random() * 2);
        if (opponentAvatarIndex == 0) {
            mIvSuccessOpponent.setImageResource(R.mipmap.boy_avatar);
        } else {
            mIvSuccessOpponent.setImageResource(R.mipmap.girl_avatar);
        }
    }

    /**
     * The book travels as the "book" extra, which initView reads back with getSerializableExtra
     * and uses at once, so this screen needs that extra to start.
     */
    public static void launch(Context context, PkBookBean book) {
        Intent intent = new Intent(context, PkHallActivity.class);
        intent.putExtra("book", book);
        context.startActivity(intent);
    }

    // Counts down from 3, then opens the PK screen; the run after that restores the lobby
    private void startCountdown(String opponentName) {
        // The countdown gif plays behind the digits for the whole countdown.
        Glide.with(PkHallActivity.this).asGif().load(R.drawable.gif_pk_countdown).into(mIvCountdownBg);
        countdown = 3;
        mTvCountdown.setText("" + countdown);
        // Each tick first decrements: at 1 s the text shows 2, at 2 s it shows 1, at 3 s countdown
        // is 0 so the match screen opens and one more tick is posted, and at 4 s countdown is -1
        // so the success group is swapped back for the lobby and posting stops.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown > 0) {
                    mTvCountdown.setText("" + countdown);
                    handler.postDelayed(this, 1000);
                } else if (countdown == -1) {
                    mGroupSuccess.setVisibility(View.GONE);
                    mGroupLobby.setVisibility(View.VISIBLE);
                    mIvBg.setVisibility(View.VISIBLE);
                } else {
                    VocabularyPkActivity.start4(PkHallActivity.this, book, opponentName, opponentAvatarIndex);
                    // This extra tick restores the lobby one second after the match screen opens,
                    // so coming back here shows the start button again.
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Reached from the start button or a StartMatchEvent; swaps the lobby for the matching group
     * and waits 3000 ms before the first poll.
     */
    private void startMatching() {
        mGroupLobby.setVisibility(View.GONE);
        mGroupMatching.setVisibility(View.VISIBLE);
        // The matching gif fills the opponent slot while polling runs; the success screen uses a
        // separate opponent view.
        Glide.with(PkHallActivity.this).asGif().load(R.drawable.gif_pk_matching).into(mIvMatchOpponent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchBotName();
            }
        }, 3000);
    }

    /**
     * Slides the two halves of the success screen in from opposite corners at the same time.
     */
    private void playSuccessAnimation() {
        mGroupSuccess.setVisibility(View.VISIBLE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Taking the larger side as the offset puts every view off screen on both axes; for
        // example 1080x1920 pixels gives 1920, so the left views start at (-1920, -1920) and the
        // right views at (1920, 1920).
        int maxDistance = Math.max(screenWidth, screenHeight);

        View[] leftViews = {mViewStripeLeft, mIvSuccessMine, mTvSuccessMineName};
        for (View view : leftViews) {
            view.setTranslationX(-maxDistance);
            view.setTranslationY(-maxDistance);
        }
        View[] rightViews = {mViewStripeRight, mIvSuccessOpponent, mTvSuccessOpponentName};
        for (View view : rightViews) {
            view.setTranslationX(maxDistance);
            view.setTranslationY(maxDistance);
        }
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // 左侧从角落刷入
        for (View view : leftViews) {
            // Animating translation back to 0 returns each view to its layout position.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0);
            animators.add(animatorX);
            animators.add(animatorY);
        }
        // 右侧从另一个角落刷入
        for (View view : rightViews) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", 0);
            animators.add(animatorX);
            animators.add(animatorY);
        }
        // Twelve animators, two axes for each of the six views, run together for 500 ms and slow
        // down as they land.
        set.playTogether(animators);
        set.setDuration(500);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    @Override
    protected void initView() {
        // The content view is shown at once because this screen loads nothing before showing, and
        // reLoad is empty.
        mStateLayout.showSuccessView();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);
        student = SharedPreferencesUtil.getString2(this, "student");
        mTvSuccessMineName.setText(student);
        String gender = SharedPreferencesUtil.getString2(this, "gender");
        // Gender "1" and "2" pick the boy and girl avatars for both the matching and success
        // views, and any other non-empty value picks the default; an empty or missing value leaves
        // the layout's own images.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                mIvMatchMine.setImageResource(R.mipmap.boy_avatar);
                mIvSuccessMine.setImageResource(R.mipmap.boy_avatar);
            } else if (gender.equals("2")) {
                mIvMatchMine.setImageResource(R.mipmap.girl_avatar);
                mIvSuccessMine.setImageResource(R.mipmap.girl_avatar);
            } else {
                mIvMatchMine.setImageResource(R.mipmap.default_avatar);
                mIvSuccessMine.setImageResource(R.mipmap.default_avatar);
            }
        }
        book = (PkBookBean) getIntent().getSerializableExtra("book");
        mTvRank.setText(book.tierName);
        mTvRp.setText(book.score + " RP");
        mTvBookName.setText(book.name);
        // Each of the five known tier names sets a rank background and level icon 1 to 5; a name
        // outside the five leaves both as the layout has them.
        switch (book.tierName) {
            case "青铜":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_bronze);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_1);
                break;
            case "白银":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_silver);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_2);
                break;
            case "黄金":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_gold);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_3);
                break;
            case "钻石":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_diamond);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_4);
                break;
            case "词神":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_word_god);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_5);
                break;
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Set before clearing callbacks so that a network reply arriving later returns without
        // touching views or posting again.
        destroyed = true;
        // The null token removes every pending runnable: the match delay, the poll retries and the
        // countdown ticks.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_trophy, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_trophy:
                // The level dialog receives only the book id, as its "bookId" argument.
                PkLevelDialogFragment fragment = new PkLevelDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", book.id);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.btn_start:
                startMatching();
                break;
        }
    }

    @Subscribe
    public void onEvent(StartMatchEvent event) {
        startMatching();
    }

    @Subscribe
    public void onEvent(PkResultSuccessEvent event) {
        PkResultDetailBean.DataBean data = event.data;
        mTvRank.setText(data.p1TierName);
        mTvRp.setText(data.p1Score + " RP");
        switch (data.p1TierName) {
            case "青铜":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_bronze);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_1);
                break;
            case "白银":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_silver);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_2);
                break;
            case "黄金":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_gold);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_3);
                break;
            case "钻石":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_diamond);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_4);
                break;
            case "词神":
                mTvRank.setBackgroundResource(R.drawable.bg_pk_rank_word_god);
                mIvAvatar.setImageResource(R.mipmap.ic_pk_level_5);
                break;
        }
    }
}
