/*
 * Shows a ranking list for one picture book, where each row holds up to two users who can be liked
 * or played back, under a header that shows the current user's available flowers. initView reads
 * the book id and starts the flower-count request. It then builds the adapter over mDataList,
 * attaches the row-click and app-bar listeners, and starts the ranking request. mDataList is
 * refilled by the ranking request and edited in place by the like handler before each redraw. The
 * user's id, student value and class id are read through SharedPreferencesUtil under the keys
 * userId, student and classId.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ConversationFlowerBean;
import com.ly.seventeen_shuoba.bean.FlowerBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ConversationFlowerAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ConversationRankActivity extends BaseActivity {

  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_flower_num)
  TextView mTvFlowerNum;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.collapsingToolbarLayout)
  CollapsingToolbarLayout mCollapsingToolbarLayout;
  @BindView(R.id.rl_xiding)
  RelativeLayout mRlXiding;
  @BindView(R.id.appbar_layout)
  AppBarLayout mAppbarLayout;
  @BindView(R.id.rv_layout)
  RecyclerView mRvLayout;
  @BindView(R.id.content)
  TextView mContent;
  @BindView(R.id.rl_layout)
  RelativeLayout mRlLayout;
  @BindView(R.id.rl_shuoming)
  RelativeLayout mRlShuoming;
  @BindView(R.id.iv_packup)
  ImageView mIvPackup;
  @BindView(R.id.view_packup)
  View mViewPackup;
  @BindView(R.id.view)
  TextView mView;

  private ConversationFlowerAdapter mAdapter;
  /**
   * Written only by the flower-count response and shown only in the header text.
   */
  private int mAvailableFlowerCount;
  /**
   * Zero when the launching intent carried no picturebookId extra; it is used by the play, like
   * and ranking requests.
   */
  private int mPicturebookId;
  private List<ConversationFlowerBean.DataBean> mDataList = new ArrayList<>();

  /**
   * Pass the picture book id; initView reads it back under the same key.
   */
  public static void show(Context context, int picturebookId) {
    Intent intent = new Intent(context, ConversationRankActivity.class);
    intent.putExtra("picturebookId", picturebookId);
    context.startActivity(intent);
  }

  @Override
  protected View getSuccView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_conversation_rank, null, false);
  }


  @Override
  protected void initView() {
    mStateLayout.showCustom();
    qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
    StatusBarHelper.setLightMode(this, true);
    mPicturebookId = getIntent().getIntExtra("picturebookId", 0);
    // Started before the adapter exists because its callback touches only header text views, not
    // the list.
    loadFlowerCount();
    mAdapter = new ConversationFlowerAdapter(R.layout.item_conversation_flower, mDataList);
    mRvLayout.setLayoutManager(new LinearLayoutManager(this));
    mRvLayout.setAdapter(mAdapter);
    // position indexes mDataList, and each row's Users list holds the first user at index 0 and
    // the second at index 1.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        // like button of the first user
        case R.id.rl_zan_one:
          // A like is sent only when the first user is not the current user, and parseInt throws
          // if the stored userId is not a decimal integer. The else branch repeats the comparison,
          // so the toast appears only when the ids match.
          if (mDataList.get(position).Users.get(0).UserId != Integer
              .parseInt(SharedPreferencesUtil.getString(this, "userId"))) {
            toggleLike(mDataList.get(position).Users.get(0),
                mDataList.get(position).DialogueMatchId);
          } else {
            if (mDataList.get(position).Users.get(0).UserId == Integer
                .parseInt(SharedPreferencesUtil.getString(this, "userId"))) {
              Toast.makeText(this, "不能给自己点赞~", Toast.LENGTH_SHORT).show();
            }
          }
          break;
        // like button of the second user
        case R.id.rl_zan_two:
          // The size check makes a row with one user ignore taps on the second like button: both
          // conditions are false, so neither a request nor a toast follows.
          if (mDataList.get(position).Users.size() >= 2 && mDataList.get(position).Users.get(1).UserId != Integer
              .parseInt(SharedPreferencesUtil.getString(this, "userId"))) {
            toggleLike(mDataList.get(position).Users.get(1),
                mDataList.get(position).DialogueMatchId);
          } else {
            if (mDataList.get(position).Users.size() >= 2 && mDataList.get(position).Users.get(1).UserId == Integer
                .parseInt(SharedPreferencesUtil.getString(this, "userId"))) {
              Toast.makeText(this, "不能给自己点赞~", Toast.LENGTH_SHORT).show();
            }
          }
          break;
        case R.id.tv_play1:
          // Opens ConversationActivity for this book, passing the first user's id converted to a
          // string.
          ConversationActivity
              .startWithUser(this, mPicturebookId, mDataList.get(position).Users.get(0).UserId + "");
          break;
        case R.id.tv_play2:
          ConversationActivity
              .startWithUser(this, mPicturebookId, mDataList.get(position).Users.get(1).UserId + "");
          break;
      }

    });
    initListener();
    initData();
  }

  /**
   * Sends a like update for user in match dialogueMatchId, then mirrors the result locally. On
   * Code 0 the local flip follows IsLiked rather than anything in the response: an unliked user
   * with ReceiveLikeCount 3 becomes liked with 4, and a liked user with 3 becomes unliked with 2.
   */
  private void toggleLike(ConversationFlowerBean.DataBean.UsersBean user, int dialogueMatchId) {
    BaseActivity.sSharedApi.updateZanDiy(
        SharedPreferencesUtil.getString(this, "userId"),
        SharedPreferencesUtil.getString(this, "student"),
        user.UserId, user.RealName, mPicturebookId,
        dialogueMatchId)
        .compose(RxSchedulers.applySchedulers(this))
        .subscribe(new ActivitySubscriber<BaseBean>(this) {
          @Override
          public void onNext(BaseBean baseBean) {
            if (baseBean.Code == 0) {
              if (!user.IsLiked) {
                user.IsLiked = true;
                user.ReceiveLikeCount += 1;
                Toast.makeText(ConversationRankActivity.this, "点赞成功~", Toast.LENGTH_SHORT).show();
              } else {
                user.IsLiked = false;
                user.ReceiveLikeCount -= 1;
                Toast.makeText(ConversationRankActivity.this, "取消点赞~", Toast.LENGTH_SHORT).show();
              }
              // Redraws every row, since the changed user object lives inside one of mDataList's
              // rows.
              mAdapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            // super.onError runs first, so the base subscriber's handling happens before the
            // network toast.
            super.onError(e);
            Toast.makeText(ConversationRankActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
          }
        });
  }

  /**
   * Requests the class flower list through its own Retrofit instance with a fixed base URL and
   * shows the available count in the header. A code other than "0000", a null response or missing
   * data leaves the header text unchanged.
   */
  private void loadFlowerCount() {
    ApiClient.getRetrofit("https://api.example/")
        .create(ApiService.class)
        .GetClassFlowerListByStudentAll(SharedPreferencesUtil.getString(this,
            "userId"))
        .compose(ApiClient.schedulersTransformer)
        .subscribe(new io.reactivex.Observer<FlowerBean>() {
          @Override
          public void onNext(FlowerBean response) {
            if (response != null && response.getCode().equals("0000")
                && response.getData() != null) {
              FlowerBean.DataBean data = response.getData();
              mAvailableFlowerCount = data.getAvailableFlowerCount();
              SpannableString sp_a = new SpannableString(
                  "可赠送鲜花数：花  " + mAvailableFlowerCount);
              Drawable drawable = getResources().getDrawable(R.mipmap.icon_flowers_select);
              // The drawable is bounded at its minimum size because an ImageSpan draws its
              // drawable within these bounds, and unset bounds give it no size.
              drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                  drawable.getMinimumHeight());
              // the flower icon replaces the "花" character
              ImageSpan span = new ImageSpan(drawable);
              // Offsets 7 to 8 cover the eighth character, the 花 after the full-width colon (可0 赠1
              // 送2 鲜3 花4 数5 ：6 花7); changing the prefix text shifts this index.
              sp_a.setSpan(span, 7, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
              mTvFlowerNum.setText(sp_a);
              // The same spannable also fills the collapsed title, so both views show the count.
              mTvTitle.setText(sp_a);
            }
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onSubscribe(Disposable disposable) {
            // Registers the request's disposable with the activity through addSubscription from
            // the base class.
            addSubscription(disposable);
          }
        });
  }

  /**
   * Loads the ranking rows for this user, the stored class (0 when none is stored) and this book.
   * On Code 0 the list is cleared and refilled rather than reassigned, which keeps the same list
   * object that was passed to the adapter's constructor.
   */
  private void initData() {
    sSharedApi
        .getConversationRankDiyList(SharedPreferencesUtil.getString(this, "userId"),
            SharedPreferencesUtil
                .getInt(ConversationRankActivity.this, "classId", 0),
            mPicturebookId)
        .compose(RxSchedulers.applySchedulers(this))
        .subscribe(new ActivitySubscriber<ConversationFlowerBean>(this) {
          @Override
          public void onNext(ConversationFlowerBean conversationFlowerBean) {
            if (conversationFlowerBean.Code == 0) {
              mDataList.clear();
              mDataList.addAll(conversationFlowerBean.Data);
              mAdapter.notifyDataSetChanged();
            }
          }
        });
  }

  private void initListener() {
    mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
    // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
    // collapses. Past half the height of mRlLayout the bar turns solid and the title appears: with
    // a 400 px layout the threshold is -200, so an offset of -200 switches the bar and -199 does
    // not.
    mAppbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
      if (verticalOffset <= -mRlLayout.getHeight() / 2) {
        mRlXiding.setBackgroundColor(Color.parseColor("#28A5FF"));
        mTvTitle.setVisibility(View.VISIBLE);
      } else {
        mRlXiding.setBackgroundResource(R.mipmap.rank_bottom_bg);
        mTvTitle.setVisibility(View.INVISIBLE);
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.content, R.id.iv_packup, R.id.view_packup})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_packup:
      case R.id.view_packup:
        // Both the packup icon and its view hide mRlShuoming; a click on any other bound id
        // reaches default and changes nothing.
        mRlShuoming.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  @Override
  protected void reLoad() {

  }
}
