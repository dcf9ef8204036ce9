/*
 * Builds the personal page. initView fills the name, school, member badge and avatar from values
 * saved through SharedPreferencesUtil. onViewClicked routes taps on the bound rows to other
 * screens. Most rows open a screen directly. The vocabulary row first fetches the user's word-book
 * list with the userId cached in initView, so initView must run before that tap is handled. One
 * MessageDialog is kept in a field and reused across taps as a loading indicator.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VocabularyBookListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.ClickShellListActivity;
import com.ly.seventeen_shuoba.ui.activity.CompositionDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHistroyActivity;
import com.ly.seventeen_shuoba.ui.activity.PersonalCenterActivity;
import com.ly.seventeen_shuoba.ui.activity.VipListActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabuWebReportActivity;
import com.ly.seventeen_shuoba.ui.activity.WrongNewActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

//我的
public class NewCompositionFragment extends BaseFragment {

    /**
     * Created on the first vocabulary tap and reused after that; it is shown while the word-book
     * request is pending and dismissed on either outcome.
     */
    private MessageDialog loadingDialog;
    /**
     * Read once in initView and sent as the key for the word-book request.
     */
    private String userId;
    @BindView(R.id.iv_personal_user)
    ImageView mIvPersonalUser;
    @BindView(R.id.iv_personal_vip)
    ImageView mIvPersonalVip;
    @BindView(R.id.tv_personal_student)
    TextView mTvPersonalStudent;
    @BindView(R.id.tv_personal_school)
    TextView mTvPersonalSchool;
    @BindView(R.id.tv_personal_vip)
    TextView mTvPersonalVip;
    @BindView(R.id.rl_vip)
    RelativeLayout mRlVip;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.rl_one)
    RelativeLayout mRlOne;
    @BindView(R.id.view4)
    TextView mView4;
    @BindView(R.id.rl_two)
    RelativeLayout mRlTwo;
    @BindView(R.id.view6)
    TextView mView6;
    @BindView(R.id.rl_three)
    RelativeLayout mRlThree;
    @BindView(R.id.view8)
    LinearLayout mView8;
    @BindView(R.id.view9)
    TextView mView9;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.view10)
    TextView mView10;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_new_composition, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        mTvPersonalStudent.setText(SharedPreferencesUtil.getString2(mContext, "student"));
        mTvPersonalSchool.setText(SharedPreferencesUtil.getString2(mContext, "school"));

        // Only a stored vip value of exactly 1 counts as a member; a missing value falls back to
        // 0, which hides the badge and shows the member-centre label.
        if (SharedPreferencesUtil.getInt2(mContext, "vip", 0) == 1) {
            //vip
            mIvPersonalVip.setVisibility(View.VISIBLE);
            mTvPersonalVip.setText("已开通会员");
        } else {
            mIvPersonalVip.setVisibility(View.GONE);
            mTvPersonalVip.setText("会员中心");
        }
        // The VIP row gets its listener here, not through the @OnClick list below.
        mRlVip.setOnClickListener(v -> startActivity(new Intent(mContext, VipListActivity.class)));

        String gender = SharedPreferencesUtil.getString2(mContext, "gender");
        // Gender is stored as a string: "1" and "2" pick the two avatars, and anything else,
        // including a missing value, gets the default avatar.
        if ("1".equals(gender)) {//男
            mIvPersonalUser.setImageResource(R.mipmap.boy_avatar);
        } else if ("2".equals(gender)) {//女
            mIvPersonalUser.setImageResource(R.mipmap.girl_avatar);
        } else {
            mIvPersonalUser.setImageResource(R.mipmap.default_avatar);
        }
    }


    /**
     * Bound to seven views; rl_personal_center and rl_online_service have no field and are reached
     * only through this handler.
     */
    @OnClick({R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_left, R.id.rl_right, R.id.rl_personal_center, R.id.rl_online_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_two://错题本
                WrongNewActivity.show(mContext);
                break;
            case R.id.rl_three://作文范文
                CompositionDetailActivity.show(mContext);
                break;
            case R.id.rl_one://词霸
                // The isShowing check stops a second tap during a pending request from showing the
                // dialog again, though each tap still sends its own request.
                if (loadingDialog == null) {
                    loadingDialog = new MessageDialog(mContext);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.showSafely();
                }

                sSharedApi.getVocabularyBookList(userId)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<VocabularyBookListBean>(null) {
                            @Override
                            public void onFailure(Throwable error) {
                                super.onFailure(error);
                                Toast.makeText(mContext, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                                // Dismissed only if still showing, so a dialog already closed is
                                // left alone.
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismissSafely();
                                }
                            }

                            @Override
                            public void onNext(VocabularyBookListBean bean) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismissSafely();
                                }
                                // A non-zero Code closes the dialog but neither navigates nor
                                // shows a message.
                                if (bean.Code == 0) {
                                    int size = bean.Data.size();
                                    // Picks the first book with Active == 1: for Active values 0,
                                    // 1, 1 with ids 5, 8, 9 the result is 8. With no active book,
                                    // or an empty list, 0 is passed on.
                                    int wordBookTypeId = 0;
                                    for (int i = 0; i < size; i++) {
                                        if (bean.Data.get(i).Active == 1) {
                                            wordBookTypeId = bean.Data.get(i).WordBookTypeId;
                                            break;
                                        }
                                    }
                                    VocabuWebReportActivity.show(mContext, wordBookTypeId);
                                }
                            }
                        });

                break;
            case R.id.rl_left://普通
                ClickShellListActivity.show(mContext);
                break;
            case R.id.rl_right://考试记录
                startActivity(new Intent(mContext, ExamHistroyActivity.class));
                break;
            case R.id.rl_personal_center://个人中心
                startActivity(new Intent(mContext, PersonalCenterActivity.class));
                break;
            case R.id.rl_online_service://在线客服
                // The consultation source carries a fixed page path, title and custom string, and
                // the service screen opens under the title 在线客服.
                ConsultSource source = new ConsultSource("com.ly.seventeen_shuoba.ui.fragment.MineFrament", "我的", "custom information string");
                Unicorn.openServiceActivity(mContext, "在线客服", source);
                break;
        }
    }

    /**
     * Does nothing; the page holds only locally stored values and tap-triggered requests.
     */
    @Override
    protected void reLoad() {

    }
}
