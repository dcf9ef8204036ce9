/*
 * Drives the home page. initView sets up a three-column grid of exam cards, greets the student by
 * the saved name and starts loadBanners. The two requests run in sequence because loadThousandExam
 * starts only from a successful banner response, so a failed or non-"0000" banner reply also
 * leaves the exam grid empty. Banner taps are dispatched by navType, either to a web page or
 * through JSON parameters to navigateByParameters, which opens screens or switches tabs on the
 * host NewMainActivity. thousandExamList is the list the adapter shows, so it is edited in place
 * and the adapter is then notified.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BannerBean;
import com.ly.seventeen_shuoba.bean.ExamRefreshEvent;
import com.ly.seventeen_shuoba.bean.ParametersBean;
import com.ly.seventeen_shuoba.bean.SelectTypeBean;
import com.ly.seventeen_shuoba.bean.ThousandExamBean;
import com.ly.seventeen_shuoba.bean.VocabularyBookListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.AccountManageActivity;
import com.ly.seventeen_shuoba.ui.activity.AiConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.BannerWebActivity;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHistroyActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHomeActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.NewPictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.SignActivity;
import com.ly.seventeen_shuoba.ui.activity.SpecialUpActivity;
import com.ly.seventeen_shuoba.ui.activity.SummerCheckInActivity;
import com.ly.seventeen_shuoba.ui.activity.TextbookReadActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyHegemonyActivity;
import com.ly.seventeen_shuoba.ui.activity.VoiceResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationActivity;
import com.ly.seventeen_shuoba.ui.activity.WrongNewActivity;
import com.ly.seventeen_shuoba.ui.adapter.ThousandExamAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.GsonHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.BannerImageLoader;
import com.ly.seventeen_shuoba.widget.DensityUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//首页
public class NewsHomeFragment extends BaseFragment {

    @BindView(R.id.home_banner)
    Banner mHomeBanner;//轮播
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.view1)
    LinearLayout mView1;
    @BindView(R.id.view2)
    LinearLayout mView2;
    @BindView(R.id.view3)
    TextView mView3;
    @BindView(R.id.view4)
    TextView mView4;
    @BindView(R.id.view5)
    LinearLayout mView5;
    @BindView(R.id.ll_flower)
    LinearLayout mLlFlower;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.rl_homework)
    RelativeLayout mRlHomework;
    @BindView(R.id.tv_thousand_null)
    TextView mTvThousandNull;
    @BindView(R.id.rl_click)
    RelativeLayout mRlClick;
    /**
     * Read in initView; used for the word-book request and in the per-user filter key.
     */
    private String userId;

    private ThousandExamAdapter adapter;

    /**
     * Index-aligned with bannerList: entry i is the image of banner i, which lets the click
     * handler map a tapped position back to its data.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<BannerBean.DataBean> bannerList = new ArrayList<>();
    /**
     * Given to the adapter once in initView; later loads clear and refill this same instance
     * instead of replacing it.
     */
    private List<ThousandExamBean.ResultBean> thousandExamList = new ArrayList<>();
    /**
     * Set in onAttach, which runs before the view is built. It is used for tab switches, click
     * sounds and as the context bound to each request.
     */
    private NewMainActivity mActivity;

    @Override
    protected void reLoad() {

    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_new_homefragment, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();

        // Three columns match the cap of three items applied in loadThousandExam, giving at most
        // one row.
        mRvLayout.setLayoutManager(new GridLayoutManager(mContext, 3));

        SharedPreferencesUtil.getDataList(getContext(), "permission_list");

        adapter = new ThousandExamAdapter(R.layout.item_thousand_exam_adapter, thousandExamList);
        mRvLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The position indexes thousandExamList directly, which works because the adapter
                // displays that same list.
                ThousandExamBean.ResultBean data = thousandExamList.get(position);
                Intent intent = new Intent(mContext, ExamDetailActivity.class);
                // containerId is sent as examId, together with the resource id, textbook name and
                // grade name.
                intent.putExtra("examId", data.containerId);
                intent.putExtra("resourceId", data.resourceId);
                intent.putExtra("bookVersion", data.teachingMaterialName);
                intent.putExtra("gradeName", data.gradeName);
                startActivity(intent);
            }
        });
        String studentName = SharedPreferencesUtil.getString2(mContext, "student");
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        mTvName.setText("Hi " + studentName);

        // Starts the chained load: banners first, then exams.
        loadBanners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fixes the host to NewMainActivity, because the fragment calls switchTab and
        // playClickSound on it.
        mActivity = (NewMainActivity) getActivity();
    }

    private void initBanner() {
        // The height is a third of the screen width minus 30 dp: on a 1080 px screen where 30 dp
        // is 90 px, that gives (1080 - 90) / 3 = 330 px.
        int width = CommonUtils.getScreenWidth(mContext);
        int height = (int) ((width - DensityUtil.dp2px(mContext, 30.0F)) / 3f);

        ViewGroup.LayoutParams params = mHomeBanner.getLayoutParams();
        // Sets the height on the existing params object in place, before the banner starts.
        params.height = height;
        mHomeBanner.setImageLoader(new BannerImageLoader());
        mHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Both lists must be non-empty before indexing, so a tap while no banners are
                // loaded does nothing.
                if (bannerImages.size() > 0 && bannerList.size() > 0) {
                    BannerBean.DataBean dataBean = bannerList.get(position);
                    int navType = dataBean.getNavType();//0打开链接，1按参数跳转
                    String content = dataBean.getContent();
                    // navType 0 opens the content as a link only when the content is non-empty.
                    // navType 0 with empty content is ignored, and so is any type other than 0 and
                    // 1.
                    if (!TextUtils.isEmpty(content) && navType == 0) {
                        Intent intent = new Intent(mContext, BannerWebActivity.class);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    } else if (navType == 1) {
                        String parameters = dataBean.getParameters();
                        if (!TextUtils.isEmpty(parameters)) {
                            // Malformed JSON or a failure during navigation is caught and only
                            // logged, so the tap has no visible effect.
                            try {
                                ParametersBean param = GsonHelper.fromJson(parameters, ParametersBean.class);
                                navigateByParameters(param);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

        // Runs after each successful banner load with the refreshed image list.
        mHomeBanner.setImages(bannerImages);
        mHomeBanner.start();

    }

    /**
     * Dispatches on param.getType(). Types not listed, such as 5, fall through and do nothing.
     * Only type 3 reads the nested param object.
     */
    private void navigateByParameters(ParametersBean param) {
        int type = param.getType();
        ParametersBean.ParamBean paramBean = param.getParam();
        switch (type) {
            // Types 1 and 2 both open the homework list.
            case 1:
            case 2:
                startActivity(new Intent(mContext, HomeworkListActivity.class));
                break;
            case 3:
                //保存相应的过滤条件，"typeList"+userId
                ArrayList<SelectTypeBean> typeList = new ArrayList<>();
                // Three filter entries are built in a fixed order (textbook, grade/semester, then
                // content type), each as an id/name pair, with numeric ids turned into strings.
                String teachingMaterialId = String.valueOf(paramBean.getTeachingMaterialId());
                String teachingMaterialName = paramBean.getTeachingMaterialName();
                typeList.add(new SelectTypeBean(teachingMaterialId, teachingMaterialName));

                String gradeId = String.valueOf(paramBean.getGradeSemesterId());
                String gradeName = paramBean.getGradeSemesterName();
                typeList.add(new SelectTypeBean(gradeId, gradeName));

                String sonCourseId = paramBean.getTeachContentType();
                String sonCourseName = paramBean.getTeachContentName();
                typeList.add(new SelectTypeBean(sonCourseId, sonCourseName));

                // Saved under a per-user key before the tab switch and the two posted events, so
                // the filters are in place by then.
                SharedPreferencesUtil.putSerializableList(mContext, "typeList" + userId, typeList);

                mActivity.switchTab(2);
                // Posts the integer 0 and then an ExamRefreshEvent on the default bus.
                EventBus.getDefault().post(0);
                EventBus.getDefault().post(new ExamRefreshEvent());
                break;
            case 19://暑假签到
                SummerCheckInActivity.show(mContext);
                break;
            case 7:
                startActivity(new Intent(mContext, SignActivity.class));
                break;
            case 4:
                // Type 4 switches to the same tab as type 3 but posts the string "fromMore"
                // instead of saving filters.
                mActivity.switchTab(2);
                EventBus.getDefault().post("fromMore");
                break;
        }
    }

    private void loadBanners() {
        // The response counts only when its code is "0000"; any other code leaves both the banner
        // and the exam grid unset.
        sSharedApi.getBannerList("2-4", 3)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<BannerBean>(mActivity) {
                    @Override
                    public void onNext(BannerBean bean) {
                        if (TextUtils.equals(bean.getCode(), "0000")) {
                            // Replaces the list reference with the response's list, then rebuilds
                            // bannerImages from it in the same order.
                            bannerList = bean.getData();
                            bannerImages.clear();
                            for (int i = 0; i < bannerList.size(); i++) {
                                bannerImages.add(bannerList.get(i).getImgUrl());
                            }
                            initBanner();
                            // The exam grid is loaded only after a successful banner response.
                            loadThousandExam();
                        }
                    }
                });
    }

    private void loadThousandExam() {
        sSharedApi.getThousandExamData()
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<ThousandExamBean>(mActivity) {
                    @Override
                    public void onNext(ThousandExamBean bean) {
                        // Only code 200 updates the grid; any other code keeps what is already
                        // shown.
                        if (bean.code == 200) {
                            thousandExamList.clear();
                            List<ThousandExamBean.ResultBean> result = bean.result;
                            if (result != null) {
                                // Keeps at most the first three results: five results show items 0
                                // to 2, while two results show both.
                                if (result.size() > 3) {
                                    thousandExamList.addAll(bean.result.subList(0, 3));
                                } else {
                                    thousandExamList.addAll(bean.result);
                                }
                                adapter.notifyDataSetChanged();
                                // The placeholder text shows when the trimmed list is empty, and
                                // also when the result is null.
                                if (thousandExamList.isEmpty()) {
                                    mTvThousandNull.setVisibility(View.VISIBLE);
                                } else {
                                    mTvThousandNull.setVisibility(View.GONE);
                                }
                            } else {
                                mTvThousandNull.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.iv_avatar, R.id.ll_five, R.id.ll_four, R.id.ll_own_vocabulary, R.id.ll_sound_resource, R.id.ll_speak_textbook, R.id.ll_theme_ai_talk, R.id.ll_top_picture_book,
            R.id.rl_click, R.id.rl_homework, R.id.rl_sprint_four, R.id.rl_sprint_one, R.id.rl_sprint_three, R.id.rl_sprint_two, R.id.tv_exam_record, R.id.tv_wrong})
    public void onViewClicked(View view) {
        // The click sound plays for every bound view before the dispatch.
        mActivity.playClickSound();
        switch (view.getId()) {
            case R.id.rl_homework://查看所有
                // Tab 2 is the same tab that banner navigation types 3 and 4 switch to.
                mActivity.switchTab(2);
                break;
            case R.id.tv_exam_record://考试记录
                startActivity(new Intent(mContext, ExamHistroyActivity.class));
                break;
            case R.id.iv_avatar:
                startActivity(new Intent(mContext, AccountManageActivity.class));
                break;
            case R.id.rl_click:
                DemoActivity.show(mContext);
                break;
            case R.id.ll_speak_textbook:
                TextbookReadActivity.show(mContext);
                break;
            case R.id.ll_sound_resource:
                VoiceResourceActivity.show(mContext);
                break;
            case R.id.ll_theme_ai_talk:
                AiConversationActivity.show(mContext);
                break;
            case R.id.ll_top_picture_book:
                NewPictureBookActivity.show(mContext);
                break;
            case R.id.ll_four:
                WriteTranslationActivity.show(mContext);
                break;

            // Each sprint row opens the exam home with its own category label.
            case R.id.rl_sprint_four:
                ExamHomeActivity.startWithResource(mContext, "高考真题");
                break;

            case R.id.rl_sprint_two:
                ExamHomeActivity.startWithResource(mContext, "高考一模/二模");
                break;
            case R.id.rl_sprint_one:
                ExamHomeActivity.startWithResource(mContext, "中考一模/二模");
                break;
            case R.id.rl_sprint_three:
                ExamHomeActivity.startWithResource(mContext, "中考真题");
                break;
            // Fetches the word book first; navigation happens in the request callback.
            case R.id.ll_own_vocabulary:
                getVocabularyBookId();
                break;
            case R.id.ll_five://专项提升
                SpecialUpActivity.show(mContext);
                break;
            case R.id.tv_wrong:
                WrongNewActivity.show(mContext);
                break;
        }
    }

    /**
     * Created on the first vocabulary tap with the host activity as context, and reused
     * afterwards.
     */
    private MessageDialog loadingDialog;

    private void getVocabularyBookId() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(mActivity);
        }
        // Not shown again while already visible, though each tap still sends its own request.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely();
        }

        sSharedApi.getVocabularyBookList(userId)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<VocabularyBookListBean>(mActivity) {
                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // A network failure shows a toast and closes the dialog if it is open.
                        Toast.makeText(mActivity, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onNext(VocabularyBookListBean bean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        // A non-zero Code closes the dialog without navigating.
                        if (bean.Code == 0) {
                            int size = bean.Data.size();
                            // The first entry with Active == 1 wins: for entries with Active 0
                            // then 1 holding ids 3 and 7, 7 is passed on. With no active entry, 0
                            // is passed on.
                            int wordBookTypeId = 0;
                            for (int i = 0; i < size; i++) {
                                if (bean.Data.get(i).Active == 1) {
                                    wordBookTypeId = bean.Data.get(i).WordBookTypeId;
                                    break;
                                }
                            }
                            // Opens VocabularyHegemonyActivity with the chosen id, where the
                            // personal page opens a web report for the same request.
                            VocabularyHegemonyActivity.show(mContext, wordBookTypeId);
                        }
                    }
                });
    }
}
