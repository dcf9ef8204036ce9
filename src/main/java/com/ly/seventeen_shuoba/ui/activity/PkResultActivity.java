/*
 * Settles a player-versus-robot PK match and shows the result card. launch passes the user's HP,
 * time used, game id and book. initView reads them and shows the "calculating" group. The robot's
 * HP and time arrive as a sticky IntLongPair event on the main thread. onRobotFinish stores the
 * first such event and triggers submitPkResult. That method decides the winner locally and reports
 * it to the server. On success, requestPkDetail fetches the settled detail, broadcasts it, and
 * showResult swaps to the result group. Any failure switches the state layout to its error view,
 * and reLoad restarts from submission.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.model.IntLongPair;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.bean.PkBookBean;
import com.ly.seventeen_shuoba.ui.bean.PkResultDetailBean;
import com.ly.seventeen_shuoba.ui.bean.PkResultSuccessEvent;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ====Description:对战结果页
 */

public class PkResultActivity extends BaseActivity {

    @BindView(R.id.tv_calculating_label)
    ImageView mTvCalculatingLabel;
    @BindView(R.id.tv_calculating_title)
    TextView mTvCalculatingTitle;
    @BindView(R.id.iv_loading_circle)
    RelativeLayout mIvLoadingCircle;
    @BindView(R.id.group_calculating)
    Group mGroupCalculating;
    @BindView(R.id.iv_result_icon)
    ImageView mIvResultIcon;
    @BindView(R.id.tv_result_status)
    ImageView mTvResultStatus;
    @BindView(R.id.tv_exam_title)
    TextView mTvExamTitle;
    @BindView(R.id.ll_level)
    LinearLayout mLlLevel;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_rp_value)
    TextView mTvRpValue;
    @BindView(R.id.tv_rp_label)
    TextView mTvRpLabel;
    @BindView(R.id.tv_change_value)
    TextView mTvChangeValue;
    @BindView(R.id.tv_change_label)
    TextView mTvChangeLabel;
    @BindView(R.id.cl_result_card)
    ConstraintLayout mClResultCard;
    @BindView(R.id.btn_play_again)
    AppCompatButton mBtnPlayAgain;
    @BindView(R.id.btn_return_home)
    AppCompatButton mBtnReturnHome;
    @BindView(R.id.group_result)
    Group mGroupResult;
    @BindView(R.id.iv_rank_icon)
    ImageView mIvRankIcon;
    @BindView(R.id.tv_rank_name)
    TextView mTvRankName;

    /**
     * Sentinel -1 means no robot result has arrived yet; onRobotFinish uses it to accept only the
     * first event.
     */
    private int robotHp = -1;
    private long robotTimeUsed;

    private int userHp;
    private long userTimeUsed;
    private String gameId;
    private String userId;

    private PkBookBean book;
    /**
     * Created on the main thread, so delayed submissions run there; its pending callbacks are
     * dropped in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * The extra keys here must match the ones initView reads back. The book travels as a
     * Serializable extra and is cast back with getSerializableExtra.
     */
    public static void launch(Context context, int userHp, long userTimeUsed, String gameId, PkBookBean book) {
        Intent intent = new Intent(context, PkResultActivity.class);
        intent.putExtra("userHp", userHp);
        intent.putExtra("userTimeUsed", userTimeUsed);
        intent.putExtra("gameId", gameId);
        intent.putExtra("book", book);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_pk_result, null, false);
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected void initView() {
        // Shows the custom content at once, so the calculating animation is visible while the
        // robot result and network calls are pending.
        mStateLayout.showCustom();

        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(PkResultActivity.this, true);

        Intent intent = getIntent();
        userHp = intent.getIntExtra("userHp", 0);
        userTimeUsed = intent.getLongExtra("userTimeUsed", 0);
        gameId = intent.getStringExtra("gameId");
        book = (PkBookBean) intent.getSerializableExtra("book");

        // This stored id is sent with the result and later compared with the server's winnerId to
        // pick the win or loss layout.
        userId = SharedPreferencesUtil.getString2(this, "userId");

        // The calculating group and the result group are mutually exclusive; showResult flips them
        // once the detail has loaded.
        mGroupCalculating.setVisibility(View.VISIBLE);
        mGroupResult.setVisibility(View.GONE);
    }

    /**
     * Both buttons leave this screen for another activity. Play-again reuses the same book so a
     * new match starts on it.
     */
    @OnClick({R.id.btn_play_again, R.id.btn_return_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_play_again:
                PkHallActivity.launch(this, book);
                break;
            case R.id.btn_return_home:
                PkListActivity.show(this);
                break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery means a robot result posted before this activity subscribed is still handed
     * over once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRobotFinish(IntLongPair model) {
        // A repeated or re-delivered sticky event is ignored once robotHp holds a real value, so
        // the result is submitted only once per screen.
        if (robotHp != -1) return;

        robotHp = model.code;
        robotTimeUsed = model.timestamp;

        // With an empty or null gameId, submission is deferred by 3000 ms instead of running
        // immediately. onDestroy removes the callback so it cannot fire after the screen is gone.
        if (!TextUtils.isEmpty(gameId)) {
            submitPkResult();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitPkResult();
                }
            }, 3000);
        }
    }

    /**
     * The user wins with more HP. On equal HP, the user wins only with strictly less time used.
     * Example: user 3 HP in 40000, robot 3 HP in 45000 gives pkResult 1. Equal HP and equal time
     * gives 0, a robot win.
     */
    private void submitPkResult() {
        int pkResult = 0;
        if (userHp > robotHp || (userHp >= robotHp && userTimeUsed < robotTimeUsed)) {
            pkResult = 1;
        }
        if (pkResult == 1) {
            Log.e("VocabularyPkActivity", "用户赢");
        } else {
            Log.e("VocabularyPkActivity", "机器人赢");
        }

        // Request body is JSON with gameId, userId and pkResult (1 user win, 0 robot win), posted
        // as UTF-8 application/json.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameId", gameId);
        jsonObject.put("userId", userId);
        jsonObject.put("pkResult", pkResult);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Only a response with code 0 moves on to fetching the detail. Any other code, or a
        // transport failure, shows the error view, from which reLoad resubmits.
        sSharedApi.finishPk(requestBody)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(BaseData model) {
                        if (model.code == 0) {
                            requestPkDetail();
                        } else {
                            mStateLayout.showError();
                        }
                    }
                });
    }

    /**
     * Runs only after finishPk succeeded, so the server has a settled result for this gameId to
     * return.
     */
    private void requestPkDetail() {
        sSharedApi.getPkDetail(gameId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PkResultDetailBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(PkResultDetailBean model) {
                        // The event is posted to other bus subscribers before this screen renders,
                        // and only when data is present. A missing body or non-zero code shows the
                        // error view instead.
                        if (model.code == 0 && model.data != null) {
                            EventBus.getDefault().post(new PkResultSuccessEvent(model.data));
                            showResult(model.data);
                        } else {
                            mStateLayout.showError();
                        }
                    }
                });
    }

    /**
     * Fills the result card from the server's detail, not from the locally computed pkResult.
     */
    private void showResult(PkResultDetailBean.DataBean result) {
        mStateLayout.showCustom();
        mGroupCalculating.setVisibility(View.GONE);
        mGroupResult.setVisibility(View.VISIBLE);

        // A null winnerId, or one that differs from the stored userId, is shown as a loss.
        boolean success = result.winnerId != null && result.winnerId.equals(userId);

        if (success) {
            mIvResultIcon.setImageResource(R.mipmap.result_win);
            mTvResultStatus.setImageResource(R.mipmap.status_win);
            // Wins prepend "+" to the change. Example: 15 shows "+15". Losses print the number as
            // is, so -12 shows "-12".
            mTvChangeValue.setText("+" + result.p1RpChange);
            mTvChangeValue.setTextColor(Color.parseColor("#FF32FFF1"));
        } else {
            mIvResultIcon.setImageResource(R.mipmap.result_loss);
            mTvResultStatus.setImageResource(R.mipmap.status_loss);
            // Both branches render zero as "0"; any non-zero value keeps its own sign.
            if (result.p1RpChange != 0) {
                mTvChangeValue.setText("" + result.p1RpChange);
            } else {
                mTvChangeValue.setText("0");
            }
            mTvChangeValue.setTextColor(Color.parseColor("#FFFF5757"));
        }

        mTvRpValue.setText(result.p1Score + " RP");
        mTvRankName.setText(result.p1TierName);

        // Maps the tier name returned by the server to an index from 0 to 4. An unrecognised name
        // leaves -1.
        int levelId = -1;
        switch (result.p1TierName) {
            case "青铜":
                levelId = 0;
                break;
            case "白银":
                levelId = 1;
                break;
            case "黄金":
                levelId = 2;
                break;
            case "钻石":
                levelId = 3;
                break;
            case "词神":
                levelId = 4;
                break;
            default:
                break;
        }
        // Each index selects a matching background, rank icon and name colour. For -1, the default
        // branch leaves the layout's own styling untouched.
        switch (levelId) {
            case 0:
                mLlLevel.setBackgroundResource(R.drawable.pk_bg_level0);
                mIvRankIcon.setImageResource(R.mipmap.rank_icon_0);
                mTvRankName.setTextColor(Color.parseColor("#FFEA833B"));
                break;
            case 1:
                mLlLevel.setBackgroundResource(R.drawable.pk_bg_level1);
                mIvRankIcon.setImageResource(R.mipmap.rank_icon_1);
                mTvRankName.setTextColor(Color.parseColor("#FF9FB7CE"));
                break;
            case 2:
                mLlLevel.setBackgroundResource(R.drawable.pk_bg_level2);
                mIvRankIcon.setImageResource(R.mipmap.rank_icon_2);
                mTvRankName.setTextColor(Color.parseColor("#FFFEB012"));
                break;
            case 3:
                mLlLevel.setBackgroundResource(R.drawable.pk_bg_level3);
                mIvRankIcon.setImageResource(R.mipmap.rank_icon_3);
                mTvRankName.setTextColor(Color.parseColor("#FF4E91FC"));
                break;
            case 4:
                mLlLevel.setBackgroundResource(R.drawable.pk_bg_level4);
                mIvRankIcon.setImageResource(R.mipmap.rank_icon_4);
                mTvRankName.setTextColor(Color.parseColor("#FFF46A69"));
                break;
            default:
                break;
        }
    }

    /**
     * Retry from the error view repeats the whole chain: local decision, finishPk, then detail. It
     * reuses the robot values already stored.
     */
    @Override
    protected void reLoad() {
        submitPkResult();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed submission before the activity is torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
