/*
 * Shows one homework page made of a set of short sub-items, lets the student answer each one in a
 * dialog, uploads a score for each answer, and runs a check over the whole set.
 * onFragmentVisibleChange parses the page's JSON into typeListBean, fills the question header,
 * video and images, and builds a five-column grid. Tapping a cell opens a type-41 or type-34
 * dialog, and its answer comes back as a Type34Event. onEvent scores and uploads that answer,
 * opens the next item's dialog, and shows the bottom bar once every item has an answer. The host
 * NewHomeworkActivity is shared state throughout: its flags (isFinished, wrongBookId), ids,
 * loading dialog and analysis lists are read and written here, so onAttach must have found it
 * before the other methods run. checkUpdate and scoreItem walk the items one at a time through
 * updateIndex, re-uploading pending scores before posting NextCheckEvent.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.CheckBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.Type34Event;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ItemDetailAdapter2;
import com.ly.seventeen_shuoba.ui.dialogfragment.Type34DialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.Type41DialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class Type34Fragment extends BaseFragment {
    /**
     * Page index of this fragment inside the host, read from the "position" argument. onEvent
     * compares it with the host's current page, so only the page on screen reacts to a posted
     * answer.
     */
    private int position;
    private ItemDetailAdapter2 bottomAdapter;
    /**
     * Parsed from currentBean.readContent each time the page becomes visible. It holds the subject
     * header and the sub-item list that the grid, the dialogs, scoring, tagging and the check all
     * index into, and it stays null until the page has first become visible.
     */
    private NewHwBean.TypeListBean typeListBean;
    /**
     * Set only in onAttach, and only when the hosting activity is a NewHomeworkActivity; nearly
     * every method dereferences it without a null check.
     */
    private NewHomeworkActivity homeworkActivity;
    @BindView(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.rl_unfinish)
    LinearLayout mRlUnfinish;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.sv_layout)
    ScrollView mSvLayout;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;

    /**
     * Page bean taken from the "data" argument. Its type picks the dialog and the scoring path (41
     * versus any other value), and its status and needWait flags are written back as items are
     * answered or fail to upload.
     */
    private ItemDetailBean.ListBean currentBean;
    /**
     * True when the stored class name is one of the first three grade names; uploadSoonScore then
     * uses the gentler score bands.
     */
    private boolean isLowerGrade;
    /**
     * Index of the sub-item whose dialog was opened last. A grid tap sets it directly, and onEvent
     * moves it forward by one after each answer, so dialogs open in list order until the last
     * item.
     */
    private int currentIndex = 0;
    /**
     * Read from preferences each time the page becomes visible. Only the value 1 gets per-item
     * scoring in onEvent and scoreItem; every other value uploads the placeholder score of -10.
     */
    private int vipLevel;

    @Override
    public View getSuccView() {
        // With a null root, the inflater does not apply the layout file's root layout parameters
        // at this point.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type34_item, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showCustom();
        //获取的是班级
        String gradeName = SharedPreferencesUtil.getString2(mContext, "classname");
        // For example, a stored class name equal to the second-grade name sets the flag, while the
        // fourth-grade name or an empty preference leaves it false.
        if (TextUtils.equals("一年级", gradeName) || TextUtils.equals("二年级", gradeName) || TextUtils.equals("三年级", gradeName)) {
            isLowerGrade = true;
        }
        // Summaries appear only when wrongBookId is not 1 and the host holds at least one summary;
        // otherwise the summary scroll view keeps its layout visibility.
        if (homeworkActivity.wrongBookId != 1 && !homeworkActivity.errorBookSummaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // Each summary gets a numbered label and all but the last are followed by a newline.
            // For two summaries "a" and "b" the text is "摘要1：a\n摘要2：b", with no trailing newline.
            for (int i = 0; i < homeworkActivity.errorBookSummaries.size(); i++) {
                if (i == homeworkActivity.errorBookSummaries.size() - 1) {
                    stringBuilder.append("摘要" + (i + 1) + "：").append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                } else {
                    stringBuilder.append("摘要" + (i + 1) + "：").append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                    stringBuilder.append("\n");
                }
            }
            mTvZy.setText(stringBuilder.toString());
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Re-read on every visible change, so a membership level stored while another page was
            // showing takes effect here.
            vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                currentBean = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                // First pass at the bottom bar, based only on whether the whole homework is
                // finished; the answer loop further down can hide or show it again.
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.GONE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                }
                boolean isLast = arguments.getBoolean("last", false);
                position = arguments.getInt("position");
                // The commit label changes only on the last page of an unfinished homework: "提交"
                // (submit) when wrongBookId is 1, otherwise "下一题" (next question). onViewClicked
                // later tells the two actions apart by this text.
                if (isLast) {
                    if (!homeworkActivity.isFinished) {
                        if (homeworkActivity.wrongBookId == 1) {
                            mTvCommit.setText("提交");
                        } else {
                            mTvCommit.setText("下一题");
                        }
                    }
                }
                if (currentBean != null) {
                    // For type 41 the check button is shown unless wrongBookId is 1; for other
                    // types its visibility is left to the completion rules below.
                    if (currentBean.getType() == 41) {
                        if (homeworkActivity.wrongBookId == 1) {
                            mTvCheck.setVisibility(View.GONE);
                        } else {
                            mTvCheck.setVisibility(View.VISIBLE);
                        }
                    }
                    mTvNum.setText(currentBean.desc);
                    String readContent = currentBean.readContent;
                    Gson gsonUtils = new Gson();
                    // readContent must parse to a bean whose subject is non-null, because the
                    // lines below dereference getSubject() without a check.
                    typeListBean = gsonUtils.fromJson(readContent, NewHwBean.TypeListBean.class);
                    // Must run after typeListBean is assigned, since initTag reads the subject's
                    // video and id from it.
                    initTag();
                    SubjectBean subject = typeListBean.getSubject();
                    if (!TextUtils.isEmpty(subject.directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(subject.directionId);
                    }
                    if (!TextUtils.isEmpty(subject.getQuestionVideo())) {
                        mJzPlayer.setVisibility(View.VISIBLE);
                        // These Jzvd settings are static, so they apply to every player in the
                        // process, not just this page's one.
                        Jzvd.SAVE_PROGRESS = false;
                        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(subject.getQuestionVideo()), "", 0);
                    }
                    CommonUtils.setHtmlText(subject.getQuestionContent(), mTvTitle);
                    CommonUtils.setHtmlText(subject.getDirection(), mTvContent);
                    ImageListAdapter.bindImages(mRvQuestionImages, subject.getQuestionImage(), subject.paragraphPosition, homeworkActivity);
                    List<ItemDetailBean.ListBean> list = typeListBean.getList();
                    // The grid shares the same list instance with the dialogs and with scoring, so
                    // score and check flags set elsewhere show up after notifyDataSetChanged.
                    bottomAdapter = new ItemDetailAdapter2(R.layout.item_bottom, list, currentBean.getType());
                    mRvBottom.setLayoutManager(new GridLayoutManager(homeworkActivity, 5));
                    mRvBottom.setAdapter(bottomAdapter);
                    bottomAdapter.setOnItemClickListener((adapter, view, curIndex) -> {
                        // Remembering the tapped index lets onEvent continue from this item to the
                        // next one after the dialog returns an answer.
                        currentIndex = curIndex;
                        if (currentBean.getType() == 41) {
                            Type41DialogFragment dialogFragment = new Type41DialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", list.get(curIndex));
                            bundle.putInt("position", curIndex);
                            bundle.putBoolean("isFinish",homeworkActivity.isFinished);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getChildFragmentManager(), null);
                        } else {
                            Type34DialogFragment dialogFragment = new Type34DialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", list.get(curIndex));
                            bundle.putInt("position", curIndex);
                            bundle.putInt("size", list.size());
                            // Once the set has been checked, the dialog also receives one digit
                            // per item whose score is exactly 1.0 or 0.0. Scores 1.0, 0.0 and -10
                            // give "1,0,": the -10 item is skipped, so the string can have fewer
                            // entries than the list.
                            if (list.get(currentIndex).getIsCheck() == 1) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getScore() == 1.0) {
                                        stringBuilder.append("1").append(",");
                                    } else if (list.get(i).getScore() == 0.0) {
                                        stringBuilder.append("0").append(",");
                                    }
                                }
                                bundle.putString("checkState", stringBuilder.toString());
                            }
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getChildFragmentManager(), null);
                        }
                    });
                    // The spacer under the content is raised to 75dp when the grid needs a second
                    // row of five. With exactly 5 items it keeps its layout height.
                    ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                    //计算以手机为基准5个一排的item条目数
                    if (list.size() > 5) {
                        layoutParams.height = DensityUtils.dp2px(homeworkActivity, 75);
                    }
                    mView.setLayoutParams(layoutParams);
                    // Stops at the first item without a stored answer and hides the bottom bar.
                    // Only when index reaches the last item, meaning every item has an answer, is
                    // the bar restyled and the spacer made 150dp for more than five items, else
                    // 75dp. An empty list skips the loop entirely.
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.isEmpty(list.get(i).getAnswer())) {
                            mRlUnfinish.setVisibility(View.GONE);
                            break;
                        }
                        if (i == list.size() - 1) {
                            if (mRlUnfinish != null) {
                                if (homeworkActivity.isFinished) {
                                    mRlUnfinish.setVisibility(View.GONE);
                                } else {
                                    mRlUnfinish.setVisibility(View.VISIBLE);
                                    mRlBottom.setBackgroundResource(R.drawable.bottom_bg);
                                    layoutParams = mView.getLayoutParams();
                                    //计算以手机为基准5个一排的item条目数
                                    if (list.size() > 5) {
                                        layoutParams.height = DensityUtils.dp2px(homeworkActivity, 150);
                                    } else {
                                        layoutParams.height = DensityUtils.dp2px(homeworkActivity, 75);
                                    }
                                    mView.setLayoutParams(layoutParams);
                                }
                                // The check button shows only for an unchecked set, a non-zero
                                // membership level and a type other than 41. A set that is already
                                // checked always hides it.
                                if (list.get(i).getIsCheck() == 0) {
                                    if (vipLevel == 0) {
                                        mTvCheck.setVisibility(View.GONE);
                                    } else {
                                        if (currentBean.getType() != 41) {
                                            mTvCheck.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    mTvCheck.setVisibility(View.GONE);
                                }
                                // Marks the page bean complete, because every item already has an
                                // answer.
                                currentBean.setStatus(1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cursor for the checkUpdate and scoreItem walk. A value of -1 means no walk is running;
     * uploadScore advances it on success and resets it to -1 on any failure, which stops the walk.
     */
    private int updateIndex = -1;

    @OnClick({R.id.tv_commit, R.id.tv_check, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                // Each tag button toggles its selected state and text color (highlight or white).
                // upTag then sends the full current selection of all three tags, not just the one
                // that changed.
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvOne.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvTwo.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvThree.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_commit:
                // Chooses the action by the label set in onFragmentVisibleChange: the submit label
                // submits the whole homework through the host, and any other label posts
                // NextEvent.
                if (TextUtils.equals("提交", mTvCommit.getText().toString())) {
                    homeworkActivity.submitHomework();
                } else {
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            case R.id.tv_check:
                // Runs only for a non-empty set whose first item is not yet checked. The host is
                // marked finished right after the request starts, before its result arrives,
                // except when wrongBookId is 1.
                if (typeListBean != null) {
                    if (typeListBean.getList().size() != 0) {
                        if (typeListBean.getList().get(0).getIsCheck() != 1) {
                            submitAndCheck();
                            if (homeworkActivity.wrongBookId != 1) {
                                homeworkActivity.isFinished = true;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Uploads any pending item scores first, then asks the server to check the whole set. At most
     * one upload runs at a time: the method returns after starting the first one it finds, and
     * that upload's success clears the item's flag and calls this method again. The check request
     * starts only when no item is still waiting.
     */
    private void submitAndCheck() {
        // The loading dialog lives on the host and may not exist yet, so it is created on demand
        // before being shown.
        if (homeworkActivity.loadingDialog == null) {
            homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
        }
        homeworkActivity.loadingDialog.setMessage("检查中");
        homeworkActivity.loadingDialog.showSafely();
        List<ItemDetailBean.ListBean> list = typeListBean.getList();
        for (ItemDetailBean.ListBean listBean : list) {
            if (listBean.isNeedWait()) {
                ApiClient.baseUrl("https://api.example/").create(ApiService.class).UpDateIseScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(mContext, "userId"), listBean.getId(), listBean.getScore(), listBean.getMaxScore(), null, listBean.localAnswer, null, listBean.starCount)
                        .map(bean -> bean)
                        .compose(ApiClient.scheduler)
                        .subscribe(new Observer<UpdateSentenceBean>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onNext(UpdateSentenceBean updateSentenceBean) {
                                // Only the success code counts. Any other code, or a null body,
                                // dismisses the dialog and leaves the item pending, so the next
                                // tap on the check button retries it.
                                if (updateSentenceBean != null && updateSentenceBean.getCode().equals("0000")) {
                                    listBean.setNeedWait(false);
                                    submitAndCheck();
                                } else {
                                    if (homeworkActivity.loadingDialog == null) {
                                        homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
                                    }
                                    homeworkActivity.loadingDialog.dismissSafely();
                                    Toast.makeText(homeworkActivity, "上传答案失败~请重新上传", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (homeworkActivity.loadingDialog == null) {
                                    homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
                                }
                                homeworkActivity.loadingDialog.dismissSafely();
                                Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                return;
            }
        }

        // Joins the item ids with commas and no trailing comma: ids 11, 12 and 13 give "11,12,13",
        // and a single id gives just that number.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < typeListBean.getList().size(); i++) {
            int id = typeListBean.getList().get(i).getId();
            if (i == typeListBean.getList().size() - 1) {
                stringBuilder.append(id);
            } else {
                stringBuilder.append(id).append(",");
            }
        }
        sSharedApi.checkScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(mContext, "userId"), stringBuilder.toString())
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<CheckBean>(homeworkActivity) {
                    @Override
                    public void onResult(CheckBean data) {
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissSafely();
                        }
                        if (data != null) {
                            // On success every item is flagged as checked, the grid redraws with
                            // that state, and the check button switches to its checked color and
                            // background. Any other code only shows the server's message.
                            if (data.getCode().equals("0000")) {
                                for (ItemDetailBean.ListBean bean : typeListBean.getList()) {
                                    bean.setIsCheck(1);
                                }
                                bottomAdapter.notifyDataSetChanged();
                                mTvCheck.setTextColor(Color.parseColor("#88A0C3"));
                                mTvCheck.setBackgroundResource(R.drawable.bg_check);
                            } else {
                                ToastUtil.show(mContext, data.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    protected void reLoad() {

    }

    /**
     * Any registered instance of this fragment receives each posted Type34Event. event.position
     * indexes the sub-item list, and an empty answer means the dialog was closed without an
     * answer.
     */
    @Subscribe
    public void onEvent(Type34Event event) {
        if (homeworkActivity.getCurrentPage() == position) {
            if (!TextUtils.isEmpty(event.answer)) {
                List<ItemDetailBean.ListBean> list = typeListBean.getList();
                ItemDetailBean.ListBean listBean = list.get(event.position);
                // Level 1 with type 41 sends the answer to uploadSoonScore for a remote score.
                // Level 1 with other types compares the trimmed answer with the expected text
                // exactly, so "Apple " against "apple" is a mismatch and scores 0 with level 0,
                // while a match scores 1.0 with level 3.
                if (vipLevel == 1) {
                    //单题评分
                    if (currentBean.getType() == 41) {
                        uploadSoonScore(event.answer, listBean);
                    } else {
                        float score = 0;
                        int check_screen = 0;
                        if (TextUtils.equals(event.answer.trim(), listBean.getAnswerContent().trim())) {
                            score = 1.0f;
                            check_screen = 3;
                            listBean.setScore(score);
                        } else {
                            score = 0.0f;
                            check_screen = 0;
                            listBean.setScore(score);
                        }
                        //上传单个评分
                        listBean.setNeedWait(true);
                        uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean.getId(), score, listBean.getMaxScore(), event.answer, check_screen, listBean);
                    }
                } else {
                    // Below level 1 no score is computed: the item gets -10 and check level 0, and
                    // is still flagged as pending until the upload succeeds.
                    listBean.setScore((float) -10);
                    listBean.setNeedWait(true);
                    uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean.getId(), -10.0F, listBean.getMaxScore(), event.answer, 0, listBean);
                }
                // Stored locally right away, so the completion loop below counts this item as
                // answered even while its upload is still running.
                listBean.localAnswer = event.answer;
                bottomAdapter.notifyDataSetChanged();
                // Opens the next item's dialog automatically. On the last item currentIndex stays
                // put and no dialog opens. The type-34 dialog here does not get the checkState
                // string.
                if (currentIndex < list.size() - 1) {
                    currentIndex++;
                    if (currentBean.getType() == 41) {
                        Type41DialogFragment dialogFragment = new Type41DialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", list.get(currentIndex));
                        bundle.putInt("position", currentIndex);
                        bundle.putBoolean("isFinish",homeworkActivity.isFinished);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getChildFragmentManager(), null);
                    } else {
                        Type34DialogFragment dialogFragment = new Type34DialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", list.get(currentIndex));
                        bundle.putInt("position", currentIndex);
                        bundle.putInt("size", list.size());
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getChildFragmentManager(), null);
                    }
                }
                // Same scan as in onFragmentVisibleChange, but an item counts as answered if it
                // has either a local or a stored answer, and the bottom bar is shown even when the
                // host is finished. A checked set also gets the checked colors on its button.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).localAnswer) && TextUtils.isEmpty(list.get(i).getAnswer())) {
                        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                        //计算以手机为基准5个一排的item条目数
                        if (list.size() > 5) {
                            layoutParams.height = DensityUtils.dp2px(homeworkActivity, 75);
                        }
                        mView.setLayoutParams(layoutParams);
                        break;
                    }
                    if (i == list.size() - 1) {
                        if (mRlUnfinish != null) {
                            mRlUnfinish.setVisibility(View.VISIBLE);
                            if (list.get(i).getIsCheck() == 0) {
                                if (vipLevel == 0) {
                                    mTvCheck.setVisibility(View.GONE);
                                } else {
                                    if (currentBean.getType() != 41) {
                                        mTvCheck.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (vipLevel == 0) {
                                    mTvCheck.setVisibility(View.GONE);
                                } else {
                                    if (currentBean.getType() != 41) {
                                        mTvCheck.setVisibility(View.VISIBLE);
                                    }
                                }
                                mTvCheck.setTextColor(Color.parseColor("#88A0C3"));
                                mTvCheck.setBackgroundResource(R.drawable.bg_check);
                            }
                            mRlBottom.setBackgroundResource(R.drawable.bottom_bg);
                            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                            //计算以手机为基准5个一排的item条目数
                            if (list.size() > 5) {
                                layoutParams.height = DensityUtils.dp2px(homeworkActivity, 150);
                            } else {
                                layoutParams.height = DensityUtils.dp2px(homeworkActivity, 75);
                            }
                            mView.setLayoutParams(layoutParams);
                            currentBean.setStatus(1);
                        }
                    }
                }
            } else {
                //不上传
                List<ItemDetailBean.ListBean> list = typeListBean.getList();
                // Without an answer nothing is uploaded or stored; the next item's dialog still
                // opens, so the student can skip forward.
                if (currentIndex < list.size() - 1) {
                    currentIndex++;
                    if (currentBean.getType() == 41) {
                        Type41DialogFragment dialogFragment = new Type41DialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", list.get(currentIndex));
                        bundle.putInt("position", currentIndex);
                        bundle.putBoolean("isFinish",homeworkActivity.isFinished);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getChildFragmentManager(), null);
                    } else {
                        Type34DialogFragment dialogFragment = new Type34DialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", list.get(currentIndex));
                        bundle.putInt("position", currentIndex);
                        bundle.putInt("size", list.size());
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getChildFragmentManager(), null);
                    }
                }
            }
        }
    }


    /**
     * 评分上传
     */
    private void uploadScore(int homeworkId, String userId, int questionId, Float score, int maxScore, String answer, int check_screen, ItemDetailBean.ListBean listBean) {
        // Sends one item's score, answer and check level, plus the host's wrongBookId. On success
        // the answer is stored on the item and its pending flag cleared; if a checkUpdate walk is
        // running, the cursor moves on and the walk continues.
        sSharedApi.UpDateIseScore(homeworkId, userId, questionId, score, maxScore, null, answer, null, check_screen, homeworkActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
                    @Override
                    public void onResult(UpdateSentenceBean data) {
                        if (TextUtils.equals("0000", data.getCode())) {
                            listBean.setAnswer(answer);
                            listBean.setNeedWait(false);
                            if (updateIndex != -1) {
                                updateIndex++;
                                checkUpdate();
                            }
                        } else {
                            // A failure code keeps both the item and the page bean pending, closes
                            // the loading dialog, and resets the cursor to -1 so a running walk
                            // stops here instead of skipping the item.
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            listBean.setNeedWait(true);
                            currentBean.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissSafely();
                            }
                            updateIndex = -1;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network errors do the same as a failure code, minus the toast, after the
                        // base subscriber has handled the error.
                        super.onError(throwable);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissSafely();
                        }
                        updateIndex = -1;
                        listBean.setNeedWait(true);
                        currentBean.setNeedWait(true);
                    }
                });
    }

    /**
     * 提交识别内容评分，再上传评分结果
     */
    private void uploadSoonScore(String ASRContent, ItemDetailBean.ListBean listBean) {
        // Builds a multipart form of plain-text parts with the expected answer, phonetic text,
        // student level, ids and the recognised answer, plus fixed request source and type values.
        // The returned score is then turned into a check level and passed on to uploadScore.
        ArrayMap<String, RequestBody> map = new ArrayMap<>();
        map.put("rightanswer", toRequestBody(listBean.getAnswerContent() + ""));
        map.put("requestSource", toRequestBody("3"));
        map.put("phonetic", toRequestBody(listBean.getPhonetic() + ""));
        map.put("StudentLevel", toRequestBody(SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0) + ""));
        map.put("HomeworkId", toRequestBody(homeworkActivity.homeworkId + ""));
        map.put("UserId", toRequestBody(SharedPreferencesUtil.getString2(homeworkActivity, "userId") + ""));
        map.put("QuestionId", toRequestBody(listBean.getId() + ""));
        map.put("requestType", toRequestBody(14 + ""));
        map.put("ASRContent", toRequestBody(ASRContent));
        sSharedApi.upSoonForScore(map).compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
            @Override
            public void onResult(SoonScoreBean data) {
                if (data.getCode() == 0) {
                    float answerScore = data.getData().getAnswerScore();
                    listBean.setNeedWait(false);
                    // Scores above 1 are clamped to 1, so a returned 1.3 is both stored and
                    // uploaded as 1.0.
                    if (answerScore > 1) {
                        answerScore = 1;
                    }
                    int score_level;
                    // Lower grades use bands at 0.3, 0.6 and 0.8; other grades use 0.6, 0.8 and
                    // 0.95, the last band including 0.95. A score of 0.7 gives level 2 for a lower
                    // grade but level 1 otherwise, and 0.96 gives level 3 for both.
                    if (isLowerGrade) {
                        if (answerScore < 0.3) {
                            score_level = 0;
                        } else if (answerScore >= 0.3 && answerScore < 0.6) {
                            score_level = 1;
                        } else if (answerScore >= 0.6 && answerScore < 0.8) {
                            score_level = 2;
                        } else {
                            score_level = 3;
                        }
                    } else {
                        if (answerScore < 0.6) {
                            score_level = 0;
                        } else if (answerScore >= 0.6 && answerScore < 0.8) {
                            score_level = 1;
                        } else if (answerScore >= 0.8 && answerScore <= 0.95) {
                            score_level = 2;
                        } else {
                            score_level = 3;
                        }
                    }
                    listBean.setScore(answerScore);
                    uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean.getId(), answerScore, listBean.getMaxScore(), ASRContent, score_level, listBean);
                } else {
                    Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
                    // A non-zero code leaves both the item and the page bean pending and resets
                    // the cursor, so a running walk stops at this item.
                    updateIndex = -1;
                    listBean.setNeedWait(true);
                    currentBean.setNeedWait(true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                updateIndex = -1;
                listBean.setNeedWait(true);
                currentBean.setNeedWait(true);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) getActivity();
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * A null or empty value becomes an empty text/plain part rather than being left out of the
     * form.
     */
    private RequestBody toRequestBody(String value) {
        if (TextUtils.isEmpty(value)) {
            return RequestBody.create(MediaType.parse("text/plain"), "");
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Analysis entry matched by initTag; upTag reads its first three Analyses by index, so it must
     * be set before any tag is toggled.
     */
    private NewHwBean.QuestionTypeAnalysesBean currentAnalysis;
    /**
     * Shows the three cause tags only when wrongBookId is 1 and the homework is unfinished. A
     * question with a video matches the analysis entry whose type id is 0; any other question
     * matches its own page type. Only the first matching entry is used, and the row appears only
     * when that entry has exactly three analyses.
     */
    private void initTag() {
        if (homeworkActivity.wrongBookId != 1) {
            return;
        }
        if (homeworkActivity.isFinished) {
            return;
        }
        int bigQuestionType = currentBean.getType();
        if (homeworkActivity.questionTypeAnalyses != null) {
            for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = homeworkActivity.questionTypeAnalyses.get(i);
                if (!TextUtils.isEmpty(typeListBean.getSubject().getQuestionVideo())) {
                    if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                        currentAnalysis = questionTypeAnalysesBean;
                        List<NewHwBean.AnalysesBean> analysesBeans = questionTypeAnalysesBean.Analyses;
                        if (analysesBeans.size() == 3) {
                            // Pushing the top block up by 150dp makes room for the tag row below
                            // it.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlTop.getLayoutParams();
                            params.bottomMargin = DensityUtils.dp2px(mContext, 150);
                            mRlTop.setLayoutParams(params);
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analysesBeans.get(0).Name);
                            mTvTwo.setText(analysesBeans.get(1).Name);
                            mTvThree.setText(analysesBeans.get(2).Name);
                            // Pre-selects each tag whose analysis id was already recorded for this
                            // question's subject id, so the buttons reflect earlier choices before
                            // any click.
                            if (homeworkActivity.homeworkAnalyses != null) {
                                for (int m = 0; m < homeworkActivity.homeworkAnalyses.size(); m++) {
                                    if (homeworkActivity.homeworkAnalyses.get(m).QuestionId == typeListBean.getSubject().getId()) {
                                        for (int r = 0; r < analysesBeans.size(); r++) {
                                            if (analysesBeans.get(r).Id == homeworkActivity.homeworkAnalyses.get(m).CausalAnalysisId) {
                                                if (r == 0) {
                                                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvOne.setSelected(true);
                                                } else if (r == 1) {
                                                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvTwo.setSelected(true);
                                                } else if (r == 2) {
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
                    if (questionTypeAnalysesBean.QuestionTypeId == bigQuestionType) {
                        currentAnalysis = questionTypeAnalysesBean;
                        List<NewHwBean.AnalysesBean> analysesBeans = questionTypeAnalysesBean.Analyses;
                        if (analysesBeans.size() == 3) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlTop.getLayoutParams();
                            params.bottomMargin = DensityUtils.dp2px(mContext, 150);
                            mRlTop.setLayoutParams(params);
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analysesBeans.get(0).Name);
                            mTvTwo.setText(analysesBeans.get(1).Name);
                            mTvThree.setText(analysesBeans.get(2).Name);
                            if (homeworkActivity.homeworkAnalyses != null) {
                                for (int m = 0; m < homeworkActivity.homeworkAnalyses.size(); m++) {
                                    if (homeworkActivity.homeworkAnalyses.get(m).QuestionId == typeListBean.getSubject().getId()) {
                                        for (int r = 0; r < analysesBeans.size(); r++) {
                                            if (analysesBeans.get(r).Id == homeworkActivity.homeworkAnalyses.get(m).CausalAnalysisId) {
                                                if (r == 0) {
                                                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvOne.setSelected(true);
                                                } else if (r == 1) {
                                                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvTwo.setSelected(true);
                                                } else if (r == 2) {
                                                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvThree.setSelected(true);
                                                }
                                                break;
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

    //提交打标签
    private void upTag() {
        // Collects the selected tags by position, 0 to 2, with their names and ids from
        // currentAnalysis. With no tag selected the list is empty, and it is still sent, which
        // records a cleared selection.
        ArrayList<UpTagBean.CausalAnalysesBean> analysesBeans = new ArrayList<>();
        if (mTvOne.isSelected()) {
            UpTagBean.CausalAnalysesBean causalAnalysesBean = new UpTagBean.CausalAnalysesBean(currentAnalysis.Analyses.get(0).Name, currentAnalysis.Analyses.get(0).Id);
            analysesBeans.add(causalAnalysesBean);
        }
        if (mTvTwo.isSelected()) {
            UpTagBean.CausalAnalysesBean causalAnalysesBean = new UpTagBean.CausalAnalysesBean(currentAnalysis.Analyses.get(1).Name, currentAnalysis.Analyses.get(1).Id);
            analysesBeans.add(causalAnalysesBean);
        }
        if (mTvThree.isSelected()) {
            UpTagBean.CausalAnalysesBean causalAnalysesBean = new UpTagBean.CausalAnalysesBean(currentAnalysis.Analyses.get(2).Name, currentAnalysis.Analyses.get(2).Id);
            analysesBeans.add(causalAnalysesBean);
        }
        Gson gsonUtils = new Gson();
        // The JSON body pairs the subject list id and page type with the host's user and homework
        // ids, the page's training content and fixed values 1 and 0.
        String upTagBeanJson = gsonUtils.toJson(new UpTagBean(typeListBean.getId(), currentBean.getType(), 1, currentBean.trainingContent, 0, homeworkActivity.userId, homeworkActivity.homeworkId, analysesBeans));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upTagBeanJson);
        sSharedApi.upTag(body)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                    @Override
                    public void onResult(BaseBean data) {
                        int code = data.Code;
                    }
                });

    }

    /**
     * One step of the checkUpdate walk. A pending item is scored again from its local answer, by
     * the same rules as onEvent, and uploaded, and uploadScore's success resumes the walk. An item
     * that is not pending is skipped by moving the cursor on at once.
     */
    public void scoreItem(ItemDetailBean.ListBean item) {
        if (item.isNeedWait()) {
            if (vipLevel == 1) {
                //单题评分
                if (currentBean.getType() == 41) {
                    uploadSoonScore(item.localAnswer, item);
                } else {
                    float score = 0;
                    int check_screen = 0;
                    // Assumes the item has a local answer; a pending item without one would fail
                    // on the trim call.
                    if (TextUtils.equals(item.localAnswer.trim(), item.getAnswerContent().trim())) {
                        score = 1.0f;
                        check_screen = 3;
                        item.setScore(score);
                    } else {
                        score = 0.0f;
                        check_screen = 0;
                        item.setScore(score);
                    }
                    //上传单个评分
                    item.setNeedWait(true);
                    currentBean.setNeedWait(true);
                    uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), item.getId(), score, item.getMaxScore(), item.localAnswer, check_screen, item);
                }
            } else {
                item.setScore((float) -10);
                item.setNeedWait(true);
                currentBean.setNeedWait(true);
                uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), item.getId(), -10.0F, item.getMaxScore(), item.localAnswer, 0, item);
            }
        } else {
            updateIndex++;
            checkUpdate();
        }
    }

    /**
     * Starts the walk at index 0 when it is idle, otherwise scores the item at the cursor. For
     * three items where only the second is pending: 0 is skipped, 1 uploads and on success moves
     * to 2, 2 is skipped, and 3 is past the end, so the cursor resets and NextCheckEvent is
     * posted.
     */
    public void checkUpdate() {
        List<ItemDetailBean.ListBean> list = typeListBean.getList();
        if (updateIndex == -1) {
            updateIndex = 0;
        }
        if (updateIndex < list.size()) {
            ItemDetailBean.ListBean item = list.get(updateIndex);
            scoreItem(item);
        } else {
            //重置下标
            updateIndex = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Tells the host which page is showing, from the "position" argument, falling back to 0,
        // so it can update its explain button.
        homeworkActivity.updateExplainButton(getArguments().getInt("position", 0));
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // Releases every Jzvd player, so a video started on this page stops when the page is left.
        Jzvd.releaseAllVideos();
    }

    // The `bean -> bean` step of the request chain, as UpdateSentenceFunction calls it.
    static UpdateSentenceBean identity(UpdateSentenceBean bean) {
        return bean;
    }
}
