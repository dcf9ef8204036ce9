/*
 * Shows the user's sign-in page. It has today's sign button, the flower and answered-question
 * counts, a one-week calendar row that can expand to a month view, and a horizontal list of gift
 * packages unlocked by the sign-day count. initView wires the click handlers and adapters, then
 * starts loadUserSign and loadGiftPackages together; only when loadUserSign succeeds does it call
 * loadSignCalendar. Signing in and claiming a gift call the server, then patch the shared
 * counters, list entries and adapters locally instead of reloading. Every subscription goes into
 * one CompositeDisposable, which onDestroy clears.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.FlowerEvent;
import com.ly.seventeen_shuoba.bean.ReceiveGiftBean;
import com.ly.seventeen_shuoba.bean.SignBean;
import com.ly.seventeen_shuoba.bean.SignCalendarBean;
import com.ly.seventeen_shuoba.bean.SignGiftListBean;
import com.ly.seventeen_shuoba.bean.UserSingBean;
import com.ly.seventeen_shuoba.ui.adapter.SignCalendarAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SignGiftAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.ConfirmDialog;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.calender.SignDate;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity {
    /**
     * Read from shared preferences in initView and sent with every request, so it must be set
     * before any load starts.
     */
    private String mUserId;
    private MessageDialog mMessageDialog;
    private SignCalendarAdapter mCalendarAdapter;
    /**
     * Flowers the user can spend. Set from the server in loadUserSign, then raised locally by 1
     * per sign-in and by a gift's flowerCount per claim.
     */
    private int mAvailableFlower;
    private ConfirmDialog mConfirmDialog;
    private SignGiftAdapter mGiftAdapter;
    /**
     * Sign-day count from the server, raised by 1 after a successful sign-in. Each gift's day is
     * compared with it to allow a claim, and it is passed to the gift adapter.
     */
    private int mContinueSignCount;
    /**
     * Null until the first successful calendar response; signing in before then skips the month
     * update.
     */
    private List<SignCalendarBean.DataBean> mMonthList;
    /**
     * False shows the one-week grid and true shows the month view; only the mIvOpen click handler
     * toggles it.
     */
    private boolean mIsExpanded;
    /**
     * mFlowerCount and mSendFlowerCount are stored only to be passed as intent extras to
     * FlowerActivity.
     */
    private int mFlowerCount;
    private int mSendFlowerCount;

    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.iv_send_flower_histroy)
    ImageView mIvSendFlowerHistroy;
    @BindView(R.id.iv_sign)
    ImageView mIvSign;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.recycler_gift)
    RecyclerView mRecyclerGift;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.signDate)
    SignDate mSignDate;
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_finish_count)
    TextView mTvFinishCount;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_myflower_count)
    TextView mTvMyflowerCount;
    @BindView(R.id.tv_signTotalCount)
    TextView mTvSignTotalCount;
    @BindView(R.id.tv_signed)
    TextView mTvSigned;
    /**
     * Receives each request's Disposable in onSubscribe so that onDestroy can drop them all at
     * once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Backing list shared with mCalendarAdapter, filled from a slice of mMonthList.
     */
    private List<SignCalendarBean.DataBean> mWeekList = new ArrayList<>();
    /**
     * Backing list shared with mGiftAdapter. Its contents are replaced on each gift load, and
     * click handlers index it by adapter position.
     */
    private List<SignGiftListBean.DataBean> mGiftList = new ArrayList<>();

    /**
     * Fetches the month's calendar entries into mMonthList for the month view and copies the week
     * containing today into mWeekList. Called only from loadUserSign, after the user data
     * succeeds.
     */
    private void loadSignCalendar() {
        ApiClient.getInstance("https://api.service.example/").create(ApiService.class).SignCalendarMonth(this.mUserId).compose(ApiClient.schedulersTransformer).subscribe(new Observer<SignCalendarBean>() {
            public void onComplete() {
            }

            public void onError(Throwable e) {
                // A failed calendar request switches the whole page to its error state, not just
                // the calendar.
                SignActivity.this.mStateLayout.showError();
            }

            public void onNext(SignCalendarBean signCalendarBean) {
                SignActivity.this.mStateLayout.showContent();
                // Only a "0000" code counts as success; any other code leaves both calendar views
                // untouched.
                if (signCalendarBean != null && signCalendarBean.getCode().equals("0000")) {
                    SignActivity.this.mMonthList = signCalendarBean.getData();
                    int i = 0;
                    int rowStart = 0;
                    // The week row starts on the Monday of today's week; weekOfDay "0" means Sunday
                    while (i < SignActivity.this.mMonthList.size()) {
                        SignCalendarBean.DataBean dataBean = SignActivity.this.mMonthList.get(i);
                        if (dataBean.getIsToday() == 1) {
                            String weekOfDay = dataBean.getWeekOfDay();
                            // Subtracts the weekday offset from today's index. For example,
                            // weekOfDay "3" at index 10 gives 10 - (3 - 1) = 8, while "0" at index
                            // 10 is read as 7 and gives 4.
                            int weekStart = i - (Integer.parseInt(weekOfDay.equals("0") ? "7" : weekOfDay) - 1);
                            // If that Monday would fall before the first entry, the row starts at
                            // index 0. If no entry is marked as today, rowStart also stays 0.
                            if (weekStart >= 0) {
                                rowStart = weekStart;
                            }
                            break;
                        }
                        i++;
                    }
                    int end = rowStart + 7;
                    // subList throws when end passes the list size, and the fallback then takes
                    // what remains. For example, rowStart 25 in a 30-entry list yields entries 25
                    // to 29, so five cells.
                    try {
                        SignActivity.this.mWeekList.addAll(SignActivity.this.mMonthList.subList(rowStart, end));
                    } catch (Exception unused) {
                        SignActivity.this.mWeekList.addAll(SignActivity.this.mMonthList.subList(rowStart, SignActivity.this.mMonthList.size()));
                    }
                    // The adapter already holds mWeekList, so notifying it is enough; the month
                    // view gets the full month list.
                    SignActivity.this.mCalendarAdapter.notifyDataSetChanged();
                    SignActivity.this.mSignDate.setData(SignActivity.this.mMonthList);
                }
            }

            public void onSubscribe(Disposable disposable) {
                SignActivity.this.mCompositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Fetches the gift packages into mGiftList. This runs at the same time as loadUserSign, so the
     * sign-day count passed here may still be the initial 0 if the user data has not arrived yet.
     */
    private void loadGiftPackages() {
        ApiClient.getInstance("https://api.service.example/").create(ApiService.class).getSignPackageList(this.mUserId).compose(ApiClient.schedulersTransformer).subscribe(new Observer<SignGiftListBean>() {
            public void onComplete() {
            }

            // A failed gift request is ignored and leaves the gift row as it was.
            public void onError(Throwable e) {
            }

            public void onNext(SignGiftListBean signGiftListBean) {
                if (signGiftListBean != null && signGiftListBean.getCode().equals("0000")) {
                    List<SignGiftListBean.DataBean> data = signGiftListBean.getData();
                    SignActivity.this.mGiftList.clear();
                    SignActivity.this.mGiftList.addAll(data);
                    SignActivity.this.mGiftAdapter.notifyDataSetChanged();
                    SignActivity.this.mGiftAdapter.setSignedDays(SignActivity.this.mContinueSignCount);
                }
            }

            public void onSubscribe(Disposable disposable) {
                SignActivity.this.mCompositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Fetches the user's sign state and counters, fills the header texts, picks the sign button or
     * the signed label, and then chains loadSignCalendar.
     */
    private void loadUserSign() {
        ApiClient.getInstance("https://api.service.example/").create(ApiService.class).GetUserSignByStudentId(this.mUserId).compose(ApiClient.schedulersTransformer).subscribe(new Observer<UserSingBean>() {
            public void onComplete() {
            }

            public void onError(Throwable e) {
                SignActivity.this.mStateLayout.showError();
            }

            public void onNext(UserSingBean userSingBean) {
                // A null body, a non-"0000" code or null data all show the error state, and the
                // calendar is then not requested.
                if (userSingBean != null && userSingBean.getCode().equals("0000") && userSingBean.getData() != null) {
                    UserSingBean.DataBean data = userSingBean.getData();
                    SignActivity.this.mFlowerCount = data.getFlowerCount();
                    SignActivity.this.mSendFlowerCount = data.getSendFlowerCount();
                    SignActivity.this.mAvailableFlower = data.getAvailableFlower();
                    int finishQuestions = data.getFinishQuestions();
                    SignActivity.this.mContinueSignCount = data.getContinueSignCount();
                    // Exactly one of the sign button and the signed label is visible; the button
                    // shows while today is not yet signed.
                    if (data.isSignStatus()) {
                        SignActivity.this.mIvSign.setVisibility(View.GONE);
                        SignActivity.this.mTvSigned.setVisibility(View.VISIBLE);
                    } else {
                        SignActivity.this.mIvSign.setVisibility(View.VISIBLE);
                        SignActivity.this.mTvSigned.setVisibility(View.GONE);
                    }
                    SignActivity.this.mTvFinishCount.setText("完成题数：" + finishQuestions);
                    SignActivity.this.mTvMyflowerCount.setText("我的鲜花：" + SignActivity.this.mAvailableFlower);
                    SignActivity.this.mTvSigned.setText("已累计签到" + SignActivity.this.mContinueSignCount + "天");
                    SpannableString spannableString = new SpannableString("本月累计签到" + SignActivity.this.mContinueSignCount + "天");
                    // Colours only the digits, because the prefix is six characters long: a count
                    // of 12 gets a span from 6 to 8. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(SignActivity.this, R.color.red)), 6, 6 + String.valueOf(SignActivity.this.mContinueSignCount).length(), 33);
                    SignActivity.this.mTvSignTotalCount.setText(spannableString);
                    // Pushed here as well because loadGiftPackages may have finished first with
                    // the old count.
                    SignActivity.this.mGiftAdapter.setSignedDays(SignActivity.this.mContinueSignCount);
                    // Chained here so the calendar is requested only after the user data has
                    // succeeded.
                    SignActivity.this.loadSignCalendar();
                } else {
                    SignActivity.this.mStateLayout.showError();
                }
            }

            public void onSubscribe(Disposable disposable) {
                SignActivity.this.mCompositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Claims the gift for the given day. flowerCount and position come from the clicked entry and
     * are used to update local state on success, with no reload.
     */
    private void receiveGiftPackage(final int flowerCount, int day, final int position) {
        ApiClient.getInstance("https://api.service.example/").create(ApiService.class).ReceivePackage(this.mUserId, day).compose(ApiClient.schedulersTransformer).subscribe(new Observer<ReceiveGiftBean>() {
            public void onComplete() {
            }

            public void onError(Throwable e) {
                Toast.makeText(SignActivity.this, "领取礼包超时，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            public void onNext(ReceiveGiftBean receiveGiftBean) {
                // On success the balance grows by the gift's flowers, e.g. 20 + 5 = 25. Status 1
                // marks the entry as claimed, so tapping it again only shows the already-claimed
                // toast.
                if (receiveGiftBean.getCode().equals("0000")) {
                    SignActivity.this.mAvailableFlower = SignActivity.this.mAvailableFlower + flowerCount;
                    SignActivity.this.mTvMyflowerCount.setText("我的鲜花：" + SignActivity.this.mAvailableFlower);
                    SignActivity.this.mGiftList.get(position).setStatus(1);
                    SignActivity.this.mGiftAdapter.notifyDataSetChanged();
                    Toast.makeText(SignActivity.this, "领取礼包成功,鲜花数+" + flowerCount, Toast.LENGTH_SHORT).show();
                    // Tells EventBus subscribers elsewhere that the flower balance has changed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FlowerEvent());
                    return;
                }
                // Any other code shows the server's own message as the toast.
                Toast.makeText(SignActivity.this, receiveGiftBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            public void onSubscribe(Disposable disposable) {
                SignActivity.this.mCompositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Signs today in. The progress dialog opened by the sign button is dismissed first in both
     * onNext and onError.
     */
    private void signToday() {
        ApiClient.getInstance("https://api.service.example/").create(ApiService.class).sign(this.mUserId).compose(ApiClient.schedulersTransformer).subscribe(new Observer<SignBean>() {
            public void onComplete() {
            }

            public void onError(Throwable e) {
                if (SignActivity.this.mMessageDialog != null && SignActivity.this.mMessageDialog.isShowing()) {
                    SignActivity.this.mMessageDialog.dismissSafely();
                }
                Toast.makeText(SignActivity.this, "网络超时，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            public void onNext(SignBean signBean) {
                if (SignActivity.this.mMessageDialog != null && SignActivity.this.mMessageDialog.isShowing()) {
                    SignActivity.this.mMessageDialog.dismissSafely();
                }
                // On success the page is patched locally. One flower and one sign day are added,
                // e.g. 5 days become 6; the labels and gift adapter are refreshed; and today's
                // entries in both calendar lists get dateType 1.
                if (signBean != null && signBean.getCode().equals("0000")) {
                    SignActivity.this.mIvSign.setVisibility(View.GONE);
                    SignActivity.this.mTvSigned.setVisibility(View.VISIBLE);
                    SignActivity.this.mAvailableFlower = SignActivity.this.mAvailableFlower + 1;
                    SignActivity.this.mContinueSignCount = SignActivity.this.mContinueSignCount + 1;
                    SignActivity.this.mTvMyflowerCount.setText("我的鲜花：" + SignActivity.this.mAvailableFlower);
                    SignActivity.this.mTvSigned.setText("已累计签到" + SignActivity.this.mContinueSignCount + "天");
                    SpannableString spannableString = new SpannableString("本月累计签到" + SignActivity.this.mContinueSignCount + "天");
                    spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(SignActivity.this, R.color.red)), 6, 6 + String.valueOf(SignActivity.this.mContinueSignCount).length(), 33);
                    SignActivity.this.mTvSignTotalCount.setText(spannableString);
                    SignActivity.this.mGiftAdapter.setSignedDays(SignActivity.this.mContinueSignCount);
                    SignActivity.this.mGiftAdapter.notifyDataSetChanged();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FlowerEvent());
                    for (SignCalendarBean.DataBean dataBean : SignActivity.this.mWeekList) {
                        if (dataBean.getIsToday() == 1) {
                            dataBean.setDateType(1);
                        }
                    }
                    SignActivity.this.mCalendarAdapter.notifyDataSetChanged();
                    if (SignActivity.this.mMonthList != null) {
                        for (SignCalendarBean.DataBean dataBean : SignActivity.this.mMonthList) {
                            if (dataBean.getIsToday() == 1) {
                                dataBean.setDateType(1);
                            }
                        }
                        SignActivity.this.mSignDate.setData(SignActivity.this.mMonthList);
                    }
                    // The confirm dialog is created once and then reused; its listener only closes
                    // it.
                    if (SignActivity.this.mConfirmDialog == null) {
                        SignActivity.this.mConfirmDialog = new ConfirmDialog(SignActivity.this);
                    }
                    SignActivity.this.mConfirmDialog.show();
                    SignActivity.this.mConfirmDialog.setConfirmClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            SignActivity.this.mConfirmDialog.cancel();
                        }
                    });
                }
            }

            public void onSubscribe(Disposable disposable) {
                SignActivity.this.mCompositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Supplies the page layout to the base class. It is inflated with no parent, so the XML root's
     * layout params are not applied.
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_sign, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.color_E5332D));
        // Must run before the loadUserSign and loadGiftPackages calls below, because both send
        // mUserId.
        this.mUserId = SharedPreferencesUtil.getString(this, "userId");
        this.mTvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SignActivity.this.finish();
            }
        });
        this.mIvSendFlowerHistroy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(SignActivity.this, FlowerActivity.class);
                // Passes the three counters as last received or patched locally; mFlowerCount goes
                // under the key "lowerCount".
                intent.putExtra("sendFlowerCount", SignActivity.this.mSendFlowerCount);
                intent.putExtra("lowerCount", SignActivity.this.mFlowerCount);
                intent.putExtra("availableFlower", SignActivity.this.mAvailableFlower);
                SignActivity.this.startActivity(intent);
            }
        });
        this.mIvSign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Created lazily and shown before the request starts; signToday's callbacks
                // dismiss it.
                if (SignActivity.this.mMessageDialog == null) {
                    SignActivity.this.mMessageDialog = new MessageDialog(SignActivity.this);
                }
                SignActivity.this.mMessageDialog.showSafely();
                SignActivity.this.signToday();
            }
        });
        this.mIvOpen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!SignActivity.this.mIsExpanded) {
                    SignActivity.this.mIsExpanded = true;
                    SignActivity.this.mRecycler.setVisibility(View.GONE);
                    SignActivity.this.mSignDate.setVisibility(View.VISIBLE);
                    SignActivity.this.mIvOpen.setImageResource(R.mipmap.guanbi_close);
                    return;
                }
                SignActivity.this.mIsExpanded = false;
                SignActivity.this.mRecycler.setVisibility(View.VISIBLE);
                SignActivity.this.mSignDate.setVisibility(View.GONE);
                SignActivity.this.mIvOpen.setImageResource(R.mipmap.point_down);
            }
        });
        // The signed label is display only and ignores taps.
        this.mTvSigned.setEnabled(false);
        this.mTvSigned.setClickable(false);
        this.mCalendarAdapter = new SignCalendarAdapter(R.layout.sign_calendar_item, this.mWeekList);
        // Seven columns, so a full week slice fills exactly one row.
        this.mRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        this.mRecycler.setAdapter(this.mCalendarAdapter);
        this.mGiftAdapter = new SignGiftAdapter(R.layout.sign_gift_item, this.mGiftList);
        // Orientation 0 is horizontal, which gives a single scrolling row of gifts.
        this.mRecyclerGift.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.mRecyclerGift.setAdapter(this.mGiftAdapter);
        this.mGiftAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignGiftListBean.DataBean dataBean = this.mGiftList.get(position);
            int flowerCount = dataBean.getFlowerCount();
            int status = dataBean.getStatus();
            int day = dataBean.getDay();
            // Status 1 means the gift is already claimed. Otherwise the claim is allowed once the
            // sign-day count reaches the gift's day: with 5 days, day 3 can be claimed but day 7
            // cannot.
            if (status == 1) {
                Toast.makeText(this, "此礼包已领取", Toast.LENGTH_SHORT).show();
            } else if (this.mContinueSignCount >= day) {
                receiveGiftPackage(flowerCount, day, position);
            } else {
                Toast.makeText(this, "签到天数不够,无法领取", Toast.LENGTH_SHORT).show();
            }
        });
        loadUserSign();
        loadGiftPackages();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request so that no callback touches views after the
        // activity is gone.
        super.onDestroy();
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    protected void reLoad() {
        // Shows the loading state and repeats the two initial requests; the calendar again follows
        // only a successful user load.
        this.mStateLayout.showLoading();
        loadUserSign();
        loadGiftPackages();
    }
}
