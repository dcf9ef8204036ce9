/*
 * Shows a user's wrong-question list in two forms, a homework list and an easy list, with filter
 * panels and per-row actions: open, add summaries, rename, attach a photo, view answer history and
 * open a PDF. initView wires the grids and lists and reads the launch extras. initData then runs a
 * chain of requests, each started only from the previous one's success, that fills the filter
 * lists before the first page is fetched. The filter lists' selection flags, pageNumber and the
 * selected tab are shared state read by every list load, the filter buttons and the row click
 * handlers. EventBus handlers patch single rows, or reload page one, after other screens change
 * data.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.HttpHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AbstractEvent;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ChangeNameEvent;
import com.ly.seventeen_shuoba.bean.DeleteWrongEvent;
import com.ly.seventeen_shuoba.bean.EasyPicCommitSuccessEvent;
import com.ly.seventeen_shuoba.bean.ErrorBookDateBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.RefreshWrongEvent;
import com.ly.seventeen_shuoba.bean.WrongCategoriesBean;
import com.ly.seventeen_shuoba.bean.WrongCausalAnalysisBean;
import com.ly.seventeen_shuoba.bean.WrongConfigBean;
import com.ly.seventeen_shuoba.bean.WrongConfigCategory;
import com.ly.seventeen_shuoba.bean.WrongConfigQuestionType;
import com.ly.seventeen_shuoba.bean.WrongEasyCausalAnalysisBean;
import com.ly.seventeen_shuoba.bean.WrongEasyTypeBean;
import com.ly.seventeen_shuoba.bean.WrongListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ErrorBookAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ErrorBookAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ErrorBookDateAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WrongCategoryAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WrongCausalAnalysisAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WrongConfigQuestionTypeAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.ChangeEasyNameDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

/**
 * Extends BaseActivity, which supplies sSharedApi, mStateLayout and the getSuccView, initView and
 * reLoad hooks overridden below.
 */
public class NewWrongListActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields from the layout inflated in getSuccView. Which tab is active
     * is recorded only by the selected state of mTvHomework and mTvEasy, not by a separate field.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.tv_homework)
    TextView mTvHomework;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mSrlLayout;
    @BindView(R.id.rv_jn)
    RecyclerView mRvJn;
    @BindView(R.id.ll_jn)
    LinearLayout mLlJn;
    @BindView(R.id.ll_wrong)
    LinearLayout mLlWrong;
    @BindView(R.id.rv_wrong)
    RecyclerView mRvWrong;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.rv_time)
    RecyclerView mRvTime;
    /**
     * Filter panel container. Each filter button shows one of mLlJn, mLlWrong, mLlType and mLlTime
     * inside it, and clearOtherFilters and clearVisibleFilter read that visibility to decide what
     * to clear.
     */
    @BindView(R.id.ll_dialog_select)
    LinearLayout mLlDialogSelect;
    @BindView(R.id.view_select)
    View mViewSelect;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.rv_easy)
    RecyclerView mRvEasy;
    @BindView(R.id.tv_easy)
    TextView mTvEasy;
    @BindView(R.id.tv_jn)
    TextView mTvJn;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.ll_top_jn)
    LinearLayout mLlTopJn;
    @BindView(R.id.tv_restart)
    TextView mTvRestart;
    /**
     * Shown when the list just loaded for the current tab has no rows.
     */
    @BindView(R.id.tv_null)
    TextView mTvNull;
    /**
     * Option lists, each backing one grid adapter. Their isSelect and IsChoose flags are the
     * filter state itself, read each time a request's id strings are built.
     */
    private List<ErrorBookDateBean.DataBean> dateList = new ArrayList<>();
    private List<WrongCategoriesBean.DataBean> categoryList = new ArrayList<>();
    private List<WrongCausalAnalysisBean.DataBean> causalList = new ArrayList<>();
    private List<WrongConfigQuestionType> questionTypeList = new ArrayList<>();
    private List<ErrorBookListBean.DataBean.ResultDataBean> homeworkList = new ArrayList<>();
    private List<ErrorBookListBean.DataBean.ResultDataBean> easyList = new ArrayList<>();
    /**
     * Created in initView; the load callbacks call notifyDataSetChanged on them, so they must
     * exist before initData starts.
     */
    private ErrorBookDateAdapter dateAdapter;
    private WrongCategoryAdapter categoryAdapter;
    private WrongCausalAnalysisAdapter causalAdapter;
    private WrongConfigQuestionTypeAdapter typeAdapter;
    private ErrorBookAdapter homeworkAdapter;
    private ErrorBookAdapter2 easyAdapter;
    /**
     * Launch preselections. A non-zero skillCategory marks the category with that Id, and a
     * non-empty causalName marks causes with exactly that Name, each time those lists load.
     */
    private int skillCategory = 0; //技能
    private int subjectId = 0;
    private String causalName = ""; //原因
    /**
     * 1-based page index sent with each list request. Page 1 replaces the list and the count text,
     * while later pages append. Refresh, tab switches, filter confirmation and the reload events
     * set it back to 1 first.
     */
    private int pageNumber = 1;
    private PictureFragment pictureFragment;
    /**
     * Easy-list row last touched through its PDF or picture button. The photo upload and
     * EasyPicCommitSuccessEvent write into this row, so it must be set before the picker opens.
     */
    private ErrorBookListBean.DataBean.ResultDataBean currentBean;
    /**
     * Set by PdfCallback when a PDF download starts, and cancelled in onDestroy. It is
     * package-private so that helper class can reach it.
     */
    HttpHandler<File> downloadHandler;
    /**
     * Created lazily and shown by downloadPdf and uploadPicture. Whichever callback ends that work
     * dismisses it, including the callbacks in PdfCallback and PdfDownloadCallback.
     */
    MessageDialog loadingDialog;
    /**
     * Read once here and sent with both list requests. loadHistoryList and updateQuestionContent
     * read the preference again instead of using this field.
     */
    private String userId;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(
                R.layout.new_activity_wrong_list,
                null,
                false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        StatusBarHelper.setLightMode(this, true);
        userId=SharedPreferencesUtil.getString2(this,"userId");
        Intent intent = getIntent();
        // Extras as written by start(); missing int extras default to 0, and a missing causalName
        // is null, which the later TextUtils.isEmpty check treats as empty.
        skillCategory = intent.getIntExtra("skillCategory", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
        causalName = intent.getStringExtra("causalName");
        // Only subjectId 1 gets the homework/easy tab switcher, and it starts on the homework tab.
        // Any other subject shows a title, only the easy list and no skill filter bar. Because
        // mTvHomework then stays unselected, every later isSelected check takes the easy path.
        if (subjectId == 1) {
            mLlHead.setVisibility(View.VISIBLE);
            mTvHead.setVisibility(View.GONE);
            mTvHomework.setSelected(true);
        } else {
            mLlHead.setVisibility(View.GONE);
            mTvHead.setVisibility(View.VISIBLE);
            if (subjectId == 2) { //数学
                mTvHead.setText("数学错题本");
            } else if (subjectId == 4) { //物理
                mTvHead.setText("物理错题本");
            }
            mLlTopJn.setVisibility(View.GONE);
            mRvLayout.setVisibility(View.GONE);
            mRvEasy.setVisibility(View.VISIBLE);

        }

        dateAdapter = new ErrorBookDateAdapter(R.layout.item_error_book_date_fragment, dateList);
        // Years use a 3-column grid; the other filter grids below use 4 columns.
        mRvTime.setLayoutManager(new GridLayoutManager(this, 3));
        mRvTime.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Single choice. Tapping an unselected year selects only that year, while tapping
                // the selected one does nothing, so a year cannot be cleared from here. Like every
                // grid, this changes only local flags until tv_sure reloads the list.
                if (!dateList.get(position).isSelect) {
                    for (int i = 0; i < dateList.size(); i++) {
                        if (i == position) {
                            dateList.get(i).isSelect = true;
                        } else {
                            dateList.get(i).isSelect = false;
                        }
                    }
                    dateAdapter.notifyDataSetChanged();
                }
            }
        });
        categoryAdapter = new WrongCategoryAdapter(R.layout.item_wrong_categroy, categoryList);
        mRvJn.setLayoutManager(new GridLayoutManager(this, 4));
        mRvJn.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Multi-choice toggle; any number of categories can be chosen, and all chosen Ids
                // are joined into the request.
                categoryList.get(position).IsChoose = !categoryList.get(position).IsChoose;
                categoryAdapter.notifyDataSetChanged();
            }
        });
        causalAdapter = new WrongCausalAnalysisAdapter(R.layout.item_wrong_categroy, causalList);
        mRvWrong.setLayoutManager(new GridLayoutManager(this, 4));
        mRvWrong.setAdapter(causalAdapter);
        causalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Toggles a cause row; every id in that row's IdList is sent when the row is
                // chosen.
                causalList.get(position).IsChoose = !causalList.get(position).IsChoose;
                causalAdapter.notifyDataSetChanged();
            }
        });
        typeAdapter = new WrongConfigQuestionTypeAdapter(R.layout.item_wrong_categroy, questionTypeList);
        mRvType.setLayoutManager(new GridLayoutManager(this, 4));
        mRvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Toggles a question type, keyed by getTypeId when ids are joined.
                questionTypeList.get(position).setIsChoose(!questionTypeList.get(position).getIsChoose());
                typeAdapter.notifyDataSetChanged();
            }
        });

        //作业错题
        homeworkAdapter = new ErrorBookAdapter(R.layout.item_new_error_book, homeworkList);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(homeworkAdapter);
        homeworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Expired rows (IsMissing) only show a toast. For other rows, the current filter
                // choices become the same id strings and school year that loadHomeworkWrongList
                // builds, and they go to NewHomeworkActivity together with the row's Id, Source
                // and Master.
                ErrorBookListBean.DataBean.ResultDataBean bean = homeworkList.get(position);
                if (bean.IsMissing) {
                    ToastUtils.showShort("错题已过期");
                } else {
                    // Chosen category Ids are joined with commas, then the trailing comma is cut.
                    // For example, Ids 3 and 7 give "3,7,", trimmed to "3,7". With none chosen the
                    // string stays "".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < categoryList.size(); i++) {
                        WrongCategoriesBean.DataBean dataBean = categoryList.get(i);
                        if (dataBean.IsChoose) {
                            sb.append(dataBean.Id);
                            sb.append(",");
                        }
                    }
                    String categoryIds = "";
                    if (!TextUtils.isEmpty(sb.toString())) {
                        categoryIds = sb.substring(0, sb.length() - 1);
                    }

                    StringBuilder causalIdBuilder = new StringBuilder();
                    for (int i = 0; i < causalList.size(); i++) {
                        WrongCausalAnalysisBean.DataBean dataBean = causalList.get(i);
                        if (dataBean.IsChoose) {
                            // One cause row can carry several ids, so a single chosen row may
                            // expand to something like "4,9".
                            for (int j = 0; j < dataBean.IdList.size(); j++) {
                                Integer id = dataBean.IdList.get(j);
                                causalIdBuilder.append(id);
                                causalIdBuilder.append(",");
                            }
                        }
                    }
                    String causalIds = "";
                    if (!TextUtils.isEmpty(causalIdBuilder.toString())) {
                        causalIds = causalIdBuilder.substring(0, causalIdBuilder.length() - 1);
                    }

                    StringBuilder typeIdBuilder = new StringBuilder();
                    for (int i = 0; i < questionTypeList.size(); i++) {
                        WrongConfigQuestionType dataBean = questionTypeList.get(i);
                        if (dataBean.getIsChoose()) {
                            typeIdBuilder.append(dataBean.getTypeId());
                            typeIdBuilder.append(",");
                        }
                    }
                    String typeIds = "";
                    if (!TextUtils.isEmpty(typeIdBuilder.toString())) {
                        typeIds = typeIdBuilder.substring(0, typeIdBuilder.length() - 1);
                    }


                    // If more than one year is flagged, the last one wins. With none flagged, 0 is
                    // sent.
                    int schoolYearId = 0; //年份
                    for (int i = 0; i < dateList.size(); i++) {
                        if (dateList.get(i).isSelect) {
                            schoolYearId = dateList.get(i).SchoolYearId;
                        }
                    }
                    Intent intent = new Intent(NewWrongListActivity.this, NewHomeworkActivity.class);
                    intent.putExtra("wrongbookId", bean.Id);
                    intent.putExtra("source", bean.Source);
                    intent.putExtra("master", bean.Master);
                    intent.putExtra("CategoryIds", categoryIds);
                    intent.putExtra("CausalAnalysisIds",causalIds);
                    intent.putExtra("QuestionTypeIds",typeIds);
                    intent.putExtra("SchoolYearId",schoolYearId);
                    startActivity(intent);
                }
            }
        });
        //作业错题
        homeworkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // Opens AbstractActivity with the row's position. That position comes back in
                // AbstractEvent to patch this same row's SummaryList.
                ErrorBookListBean.DataBean.ResultDataBean bean = homeworkList.get(position);
                AbstractActivity.start(NewWrongListActivity.this, bean.Id, position, bean.SummaryList);
            }
        });
        //简单错题
        easyAdapter = new ErrorBookAdapter2(R.layout.item_fragment_easy, easyList);
        mRvEasy.setLayoutManager(new LinearLayoutManager(this));
        mRvEasy.setAdapter(easyAdapter);
        easyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Checks run in order: no QuestionContent first asks the user to upload a picture,
                // then an expired row only shows a toast, and only then does EasyWrongBookActivity
                // open.
                ErrorBookListBean.DataBean.ResultDataBean bean = easyList.get(position);
                if (TextUtils.isEmpty(bean.QuestionContent)) {
                    Toast.makeText(NewWrongListActivity.this,"请上传错题图片",Toast.LENGTH_SHORT).show();
                } else {
                    if (bean.IsMissing) {
                        Toast.makeText(MyApplication.getAppContext(), "错题已过期", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(NewWrongListActivity.this, EasyWrongBookActivity.class);
                        intent.putExtra("wrongbookId", bean.Id);
                        intent.putExtra("master", bean.Master);
                        intent.putExtra("subjectId", subjectId);
                        startActivity(intent);
                    }
                }

            }
        });
        easyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                ErrorBookListBean.DataBean.ResultDataBean bean = easyList.get(position);
                switch (v.getId()) {
                    case R.id.tv_pdf:
                        currentBean = bean;
                        // Cached PDFs live at filesDir/exam/download/HomeworkId.pdf, so HomeworkId
                        // 58 maps to .../exam/download/58.pdf. An existing file opens the
                        // screenshot screen at once. Otherwise downloadPdf fetches the file to
                        // that same path, and PdfDownloadCallback opens the screen afterwards.
                        File file = new File(getFilesDir() + "/exam/download/" + bean.HomeworkId + ".pdf");
                        if (file.exists()) {
                            ScreenshotActivity.show(NewWrongListActivity.this, bean.HomeworkId, bean.Id);
                        } else {
                            downloadPdf(bean.HomeworkId, bean.Id, file);
                        }
                        break;
                    case R.id.iv_question:
                        currentBean = bean;
                        // The fragment is created once and reused, but its arguments are replaced
                        // on every tap. 902 and 903 are the request codes that onActivityResult
                        // matches, and 1 is passed under "number".
                        if (pictureFragment == null) {
                            pictureFragment = new PictureFragment();
                        }
                        Bundle b = new Bundle();
                        b.putInt("choose", 902);
                        b.putInt("camera", 903);
                        b.putInt("number", 1);
                        pictureFragment.setArguments(b);
                        pictureFragment.show(getSupportFragmentManager(), null);
                        break;
                    case R.id.tv_answer:
                    // Both buttons open the same rename dialog, filled with the current TypeName
                    // and the row position (the row's tvSubject shows the TypeName).
                    case R.id.tv_changename:
                    case R.id.tvSubject:
                        // The position put into this bundle is what ChangeNameEvent later uses to
                        // index easyList when the new name is applied.
                        ChangeEasyNameDialogFragment dialogFragment = new ChangeEasyNameDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("content", bean.TypeName);
                        bundle.putInt("id", bean.Id);
                        bundle.putInt("position", position);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getSupportFragmentManager(), null);
                        break;
                    case R.id.tv_detail:
                    case R.id.btnAddSummary:
                        // Same summary screen as the homework row's child click; the position
                        // returned in AbstractEvent is looked up in easyList because this tab is
                        // showing.
                        AbstractActivity.start(NewWrongListActivity.this, bean.Id, position, bean.SummaryList);
                        break;
                    case R.id.iv_history:
                    case R.id.tvHistory:
                        // The state depends on HistoryList. Null means it was never fetched, so a
                        // fetch starts. An empty list means it was fetched with nothing in it, so
                        // only a toast appears. Otherwise IsShow flips to expand the row. A second
                        // tap on an expanded row collapses it through the first branch.
                        if (bean.IsShow) {
                            bean.IsShow = false;
                            easyAdapter.notifyDataSetChanged();
                        } else {
                            if (bean.HistoryList == null) {
                                loadHistoryList(bean);
                            } else {
                                if (bean.HistoryList.isEmpty()) {
                                    Toast.makeText(NewWrongListActivity.this, "暂时没有作答记录哦~", Toast.LENGTH_SHORT).show();
                                } else {
                                    bean.IsShow = true;
                                    easyAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                }
            }
        });
        mSrlLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh always restarts at page 1 of whichever tab is selected, keeping
            // the current filter choices.
            mSrlLayout.setRefreshing(true);
            pageNumber = 1;
            if (mTvHomework.isSelected()) {
                loadHomeworkWrongList();
            } else {
                loadEasyWrongList();
            }
        });
        // Called last, because the load callbacks notify adapters created above.
        initData();
    }

    /**
     * Starts the loading chain for the current tab. Homework: categories, then causes, then the
     * wrong config, then school years, then the homework list. Easy: easy causes, then easy
     * question types, then either the wrong config, years and easy list (subjectId other than 1)
     * or the easy list directly (subjectId 1). A step starts the next one only on its success
     * code.
     */
    private void initData() {
        if (mTvHomework.isSelected()) {
            sSharedApi.getCategories()
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<WrongCategoriesBean>(this) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            // A failed request swaps the whole screen to the error view; the chain
                            // stops here.
                            mStateLayout.showErrorView();
                        }

                        @Override
                        public void onResult(WrongCategoriesBean bean) {
                            if (bean.Code == 0) {
                                // The list is replaced wholesale, so earlier choices are lost each
                                // time this runs; only the skillCategory preselection is applied
                                // again.
                                categoryList.clear();
                                categoryList.addAll(bean.Data);
                                if (skillCategory != 0) {
                                    for (int i = 0; i < categoryList.size(); i++) {
                                        if (categoryList.get(i).Id == skillCategory) {
                                            categoryList.get(i).IsChoose = true;
                                        }
                                    }
                                }
                                categoryAdapter.notifyDataSetChanged();
                                loadCausalAnalysis();
                            }
                        }
                    });
        } else {
            loadEasyCausalAnalysis();
        }
    }

    private void loadCausalAnalysis() {
        // Second homework step. It loads causes and preselects those whose Name equals causalName
        // exactly, then continues to loadWrongConfig.
        sSharedApi.getCausalAnalysisList()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WrongCausalAnalysisBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(WrongCausalAnalysisBean bean) {
                        if (bean.Code == 0) {
                            causalList.clear();
                            causalList.addAll(bean.Data);
                            if (!TextUtils.isEmpty(causalName)) {
                                for (int i = 0; i < causalList.size(); i++) {
                                    if (TextUtils.equals(causalList.get(i).Name, causalName)) {
                                        causalList.get(i).IsChoose = true;
                                    }
                                }
                            }
                            causalAdapter.notifyDataSetChanged();
                            loadWrongConfig();
                        }
                    }
                });
    }

    private void loadWrongConfig() {
        sSharedApi.getWrongConfig()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WrongConfigBean>(this) {
                    @Override
                    public void onResult(WrongConfigBean data) {
                        // Config question types are used only for subjectId 1, flattening every
                        // category's types into one list. For other subjects the easy types from
                        // loadEasyQuestionTypes stay in place. Either way the chain continues to
                        // the school years. No onFailure is overridden here, so a failure gets
                        // only ActivitySubscriber's own handling.
                        if (data.getCode() == 0) {
                            if (subjectId == 1) {
                                questionTypeList.clear();
                                List<WrongConfigCategory> categories = data.getData().getCategories();
                                for (int i = 0; i < categories.size(); i++) {
                                    questionTypeList.addAll(categories.get(i).getQuestionTypes());
                                }
                                typeAdapter.notifyDataSetChanged();
                            }
                            loadWrongDates();
                        }
                    }
                });
    }


    private void loadWrongDates() {
        sSharedApi.getWrongDate()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ErrorBookDateBean>(this) {
                    @Override
                    public void onResult(ErrorBookDateBean bean) {
                        // Rows the server marks Active start selected; clearDateSelection later
                        // restores exactly this default.
                        if (bean.Code == 0) {
                            for (int i = 0; i < bean.Data.size(); i++) {
                                ErrorBookDateBean.DataBean dataBean = bean.Data.get(i);
                                if (dataBean.Active) {
                                    dataBean.isSelect = true;
                                }
                            }
                            dateList.clear();
                            dateList.addAll(bean.Data);
                            dateAdapter.notifyDataSetChanged();
                            // The next list is chosen by subjectId, not by the selected tab.
                            if (subjectId != 1) {
                                loadEasyWrongList();
                            } else {
                                loadHomeworkWrongList();
                            }
                        }
                    }
                });
    }

    private void loadEasyCausalAnalysis() {
        sSharedApi.getEasyCausalAnalysisList(subjectId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WrongEasyCausalAnalysisBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(WrongEasyCausalAnalysisBean bean) {
                        // This endpoint signals success with code 200 and a result list, not the
                        // Code 0 of the others. Each easy cause is wrapped as a DataBean with a
                        // one-id IdList, so causalAdapter and the id-joining code treat both
                        // sources alike. A null result keeps the previous list but still continues
                        // to the question types.
                        if (bean.code == 200) {
                            if (bean.result != null) {
                                causalList.clear();
                                for (int i = 0; i < bean.result.size(); i++) {
                                    WrongCausalAnalysisBean.DataBean dataBean = new WrongCausalAnalysisBean.DataBean();
                                    WrongEasyCausalAnalysisBean.ResultBean resultBean = bean.result.get(i);
                                    dataBean.Name = resultBean.name;
                                    ArrayList<Integer> idList = new ArrayList<>();
                                    idList.add(resultBean.id);
                                    dataBean.IdList = idList;
                                    causalList.add(dataBean);
                                }
                                causalAdapter.notifyDataSetChanged();
                            }
                            loadEasyQuestionTypes();
                        }
                    }
                });
    }

    /**
     * Builds the easy-list request from the same cause, type and year choices as the homework
     * request, but without categories, and asks for page pageNumber of 20 rows for this subject.
     */
    private void loadEasyWrongList() {
        StringBuilder causalIdBuilder = new StringBuilder();
        for (int i = 0; i < causalList.size(); i++) {
            WrongCausalAnalysisBean.DataBean dataBean = causalList.get(i);
            if (dataBean.IsChoose) {
                for (int j = 0; j < dataBean.IdList.size(); j++) {
                    Integer id = dataBean.IdList.get(j);
                    causalIdBuilder.append(id);
                    causalIdBuilder.append(",");
                }
            }
        }
        String causalIds = "";
        if (!TextUtils.isEmpty(causalIdBuilder.toString())) {
            causalIds = causalIdBuilder.substring(0, causalIdBuilder.length() - 1);
        }

        StringBuilder typeIdBuilder = new StringBuilder();
        for (int i = 0; i < questionTypeList.size(); i++) {
            WrongConfigQuestionType dataBean = questionTypeList.get(i);
            if (dataBean.getIsChoose()) {
                typeIdBuilder.append(dataBean.getTypeId());
                typeIdBuilder.append(",");
            }
        }
        String typeIds = "";
        if (!TextUtils.isEmpty(typeIdBuilder.toString())) {
            typeIds = typeIdBuilder.substring(0, typeIdBuilder.length() - 1);
        }
        // Reads the year flags the same way the homework request does; 0 is sent when none is
        // flagged.
        int schoolYearId = 0;
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).isSelect) {
                schoolYearId = dateList.get(i).SchoolYearId;
            }
        }
        sSharedApi.getEasyErrorList(userId, subjectId, causalIds, typeIds, schoolYearId, pageNumber, 20)
                .compose(RxSchedulers.applySchedulers((this)))
                .subscribe(new ActivitySubscriber<ErrorBookListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                        // Stops the refresh spinner so a failed pull-to-refresh does not keep
                        // spinning behind the error view.
                        mSrlLayout.setRefreshing(false);
                        Toast.makeText(NewWrongListActivity.this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(ErrorBookListBean bean) {
                        // The success view and spinner reset happen before the code check, so a
                        // non-zero Code leaves the screen in its success state with just a toast.
                        mStateLayout.showSuccessView();
                        mSrlLayout.setRefreshing(false);
                        if (bean.Code == 0) {
                            if (pageNumber == 1) {
                                easyList.clear();
                                // For TotalRecords 37 this builds "共 37 题". The span runs from
                                // index 2 to 2 + "37".length() = 4, which colors only the number.
                                SpannableString countText = new SpannableString("共 " + bean.Data.TotalRecords + " 题");
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF691E"));
                                String num = "" + bean.Data.TotalRecords;
                                int length = 2 + num.length();
                                countText.setSpan(span, 2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvNum.setText(countText);
                            }
                            easyList.addAll(bean.Data.ResultData);
                            easyAdapter.notifyDataSetChanged();
                            // An empty page ends the adapter's load-more; a non-empty page just
                            // completes the current load.
                            if (bean.Data.ResultData.size() != 0) {
                                easyAdapter.loadMoreComplete();
                            } else {
                                easyAdapter.loadMoreEnd();
                            }
                            // Checks the accumulated list, not the page, so the empty hint shows
                            // only when page 1 itself came back empty.
                            if (easyList.size() == 0) {
                                mTvNull.setVisibility(View.VISIBLE);
                            } else {
                                mTvNull.setVisibility(View.GONE);
                            }
                            // A full page of 20 means more rows may exist, so load-more is enabled
                            // with a listener that increments pageNumber and reloads. A shorter
                            // page turns it off. The listener is registered again after every full
                            // page.
                            if (bean.Data.ResultData.size() >= 20) {
                                easyAdapter.setEnableLoadMore(true);
                                easyAdapter.setOnLoadMoreListener(() -> {
                                    mSrlLayout.setRefreshing(false);
                                    pageNumber++;
                                    loadEasyWrongList();
                                }, mRvEasy);
                            } else {
                                easyAdapter.setEnableLoadMore(false);
                            }
                        } else {
                            Toast.makeText(NewWrongListActivity.this, bean.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadEasyQuestionTypes() {
        // Replaces questionTypeList with unchosen entries built from each result's id and name;
        // the other constructor arguments are fixed at 0 and "".
        sSharedApi.getEasyQuestionTypeList(subjectId, true)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WrongEasyTypeBean>(this) {
                    @Override
                    public void onResult(WrongEasyTypeBean bean) {
                        if (bean.code == 200) {
                            if (bean.result != null) {
                                questionTypeList.clear();
                                for (int i = 0; i < bean.result.size(); i++) {
                                    WrongEasyTypeBean.ResultBean resultBean = bean.result.get(i);
                                    WrongConfigQuestionType questionType = new WrongConfigQuestionType(0, 0, "", 0, 0,
                                            resultBean.id, resultBean.name, false);
                                    questionTypeList.add(questionType);
                                }
                                typeAdapter.notifyDataSetChanged();
                            }
                            // A subjectId other than 1 continues through loadWrongConfig, which
                            // leaves these types alone for such subjects, and then the school
                            // years. subjectId 1 goes straight to the easy list.
                            if (subjectId != 1) {
                                loadWrongConfig();
                            } else {
                                loadEasyWrongList();
                            }
                        }
                    }
                });
    }

    /**
     * Fetched lazily for one easy row by its QuestionId. Only a non-empty result is stored in
     * HistoryList and expands the row. An empty result leaves HistoryList null, so the next tap
     * asks the server again.
     */
    private void loadHistoryList(ErrorBookListBean.DataBean.ResultDataBean item) {
        sSharedApi.getWrongHistoryList(SharedPreferencesUtil.getString2(this, "userId"), item.QuestionId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<WrongListBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(NewWrongListActivity.this, "作答记录数据获取失败，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(WrongListBean bean) {
                        if (bean.Code == 0) {
                            List<WrongListBean.DataBean> historyList = bean.Data;
                            if (historyList == null || historyList.isEmpty()) {
                                Toast.makeText(NewWrongListActivity.this, "暂时没有作答记录哦~", Toast.LENGTH_SHORT).show();
                            } else {
                                item.HistoryList = bean.Data;
                                item.IsShow = true;
                                easyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Homework variant of the list load. It adds the category ids, calls a different endpoint and
     * fills homeworkList and homeworkAdapter. Paging, the count text and the empty hint follow the
     * same rules as loadEasyWrongList.
     */
    private void loadHomeworkWrongList() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < categoryList.size(); i++) {
            WrongCategoriesBean.DataBean dataBean = categoryList.get(i);
            if (dataBean.IsChoose) {
                sb.append(dataBean.Id);
                sb.append(",");
            }
        }
        String categoryIds = "";
        if (!TextUtils.isEmpty(sb.toString())) {
            categoryIds = sb.substring(0, sb.length() - 1);
        }
        StringBuilder causalIdBuilder = new StringBuilder();
        for (int i = 0; i < causalList.size(); i++) {
            WrongCausalAnalysisBean.DataBean dataBean = causalList.get(i);
            if (dataBean.IsChoose) {
                for (int j = 0; j < dataBean.IdList.size(); j++) {
                    Integer id = dataBean.IdList.get(j);
                    causalIdBuilder.append(id);
                    causalIdBuilder.append(",");
                }
            }
        }
        String causalIds = "";
        if (!TextUtils.isEmpty(causalIdBuilder.toString())) {
            causalIds = causalIdBuilder.substring(0, causalIdBuilder.length() - 1);
        }
        StringBuilder typeIdBuilder = new StringBuilder();
        for (int i = 0; i < questionTypeList.size(); i++) {
            WrongConfigQuestionType dataBean = questionTypeList.get(i);
            if (dataBean.getIsChoose()) {
                typeIdBuilder.append(dataBean.getTypeId());
                typeIdBuilder.append(",");
            }
        }
        String typeIds = "";
        if (!TextUtils.isEmpty(typeIdBuilder.toString())) {
            typeIds = typeIdBuilder.substring(0, typeIdBuilder.length() - 1);
        }
        int schoolYearId = 0;
        for (int i = 0; i < dateList.size(); i++) {
            if (dateList.get(i).isSelect) {
                schoolYearId = dateList.get(i).SchoolYearId;
            }
        }
        // Page size 20 again; the load-more check below treats a page of at least 20 rows as full.
        sSharedApi.getErrorList(userId, categoryIds, causalIds, typeIds, schoolYearId, pageNumber, 20)
                .compose(RxSchedulers.applySchedulers((this)))
                .subscribe(new ActivitySubscriber<ErrorBookListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                        mSrlLayout.setRefreshing(false);
                        Toast.makeText(NewWrongListActivity.this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(ErrorBookListBean bean) {
                        mStateLayout.showSuccessView();
                        mSrlLayout.setRefreshing(false);
                        if (bean.Code == 0) {
                            if (pageNumber == 1) {
                                homeworkList.clear();
                                SpannableString countText = new SpannableString("共 " + bean.Data.TotalRecords + " 题");
                                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF691E"));
                                String num = "" + bean.Data.TotalRecords;
                                int length = 2 + num.length();
                                countText.setSpan(span, 2, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvNum.setText(countText);
                            }
                            // Rows are appended, so after a reset to page 1 the clear above must
                            // run first, or old rows would stay.
                            homeworkList.addAll(bean.Data.ResultData);
                            homeworkAdapter.notifyDataSetChanged();
                            if (bean.Data.ResultData.size() != 0) {
                                homeworkAdapter.loadMoreComplete();
                            } else {
                                homeworkAdapter.loadMoreEnd();
                            }
                            if (homeworkList.size() == 0) {
                                mTvNull.setVisibility(View.VISIBLE);
                            } else {
                                mTvNull.setVisibility(View.GONE);
                            }
                            if (bean.Data.ResultData.size() >= 20) {
                                homeworkAdapter.setEnableLoadMore(true);
                                homeworkAdapter.setOnLoadMoreListener(() -> {
                                    mSrlLayout.setRefreshing(false);
                                    pageNumber++;
                                    loadHomeworkWrongList();
                                }, mRvLayout);
                            } else {
                                homeworkAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog, then asks for the PDF's URL. PdfCallback then writes to the given
     * file and hands off to PdfDownloadCallback, which dismisses the dialog. The activity is
     * passed twice: once as the concrete type whose fields the callbacks use, and once as the
     * BaseActivity the subscriber base needs.
     */
    private void downloadPdf(int homeId, int quesId, File file) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.showSafely();
        sSharedApi.getEasyPdfUrl(homeId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new PdfCallback(this, this, file, homeId, quesId));
    }

    @OnClick({R.id.iv_back, R.id.tv_easy, R.id.tv_homework, R.id.tv_jn, R.id.tv_restart, R.id.tv_sure,
            R.id.tv_time, R.id.tv_type, R.id.tv_wrong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_easy:
                // A tab switch acts only when the tapped tab is not already selected. It resets
                // paging and reruns the whole initData chain, whose freshly loaded filter lists
                // drop earlier choices apart from the launch preselections. It then swaps which
                // list and filter bar are visible; the chain runs asynchronously, so the order of
                // these steps does not matter.
                if (!mTvEasy.isSelected()) {
                    mTvEasy.setSelected(true);
                    mTvHomework.setSelected(false);
                    mTvEasy.setTextColor(Color.WHITE);
                    mTvHomework.setTextColor(Color.parseColor("#FF7D50"));
                    pageNumber = 1;
                    initData();
                    mRvLayout.setVisibility(View.GONE);
                    mRvEasy.setVisibility(View.VISIBLE);
                    mLlTopJn.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_homework:
                if (!mTvHomework.isSelected()) {
                    mTvHomework.setSelected(true);
                    mTvEasy.setSelected(false);
                    mTvHomework.setTextColor(Color.WHITE);
                    mTvEasy.setTextColor(Color.parseColor("#FF7D50"));
                    pageNumber = 1;
                    initData();
                    mRvLayout.setVisibility(View.VISIBLE);
                    mRvEasy.setVisibility(View.GONE);
                    mLlTopJn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_jn:
                // Each filter button opens the panel with only its own section showing; what is
                // showing decides what tv_restart and tv_sure clear.
                mLlDialogSelect.setVisibility(View.VISIBLE);
                mLlJn.setVisibility(View.VISIBLE);
                mLlWrong.setVisibility(View.GONE);
                mLlType.setVisibility(View.GONE);
                mLlTime.setVisibility(View.GONE);
                break;
            case R.id.tv_restart:
                // Resets only the section now showing and does not reload; the list changes on
                // tv_sure.
                clearVisibleFilter();
                break;
            case R.id.tv_sure:
                // Confirming first resets the sections that are not showing, then hides the panel
                // and reloads page 1 for the current tab. For example, confirming with the cause
                // section open resets years to their Active default and clears categories and
                // types.
                clearOtherFilters();
                mLlDialogSelect.setVisibility(View.GONE);
                mTvType.setClickable(true);
                mTvWrong.setClickable(true);
                pageNumber = 1;
                if (mTvHomework.isSelected()) {
                    loadHomeworkWrongList();
                } else {
                    loadEasyWrongList();
                }
                break;
            case R.id.tv_time:
                mLlDialogSelect.setVisibility(View.VISIBLE);
                mLlJn.setVisibility(View.GONE);
                mLlWrong.setVisibility(View.GONE);
                mLlType.setVisibility(View.GONE);
                mLlTime.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_type:
                mLlDialogSelect.setVisibility(View.VISIBLE);
                mLlJn.setVisibility(View.GONE);
                mLlWrong.setVisibility(View.GONE);
                mLlType.setVisibility(View.VISIBLE);
                mLlTime.setVisibility(View.GONE);
                break;
            case R.id.tv_wrong:
                mLlDialogSelect.setVisibility(View.VISIBLE);
                mLlJn.setVisibility(View.GONE);
                mLlWrong.setVisibility(View.VISIBLE);
                mLlType.setVisibility(View.GONE);
                mLlTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs only when the year section is not the open one. With years open, every group keeps its
     * choices. Otherwise the three groups other than the open section are reset, and years go back
     * to the server's Active default rather than to none.
     */
    private void clearOtherFilters() {
        if (mLlTime.getVisibility() != View.VISIBLE) {
            if (mLlJn.getVisibility() == View.VISIBLE) {
                //清空日期选择
                clearDateSelection();
                //清空原因选择
                clearCausalSelection();
                //清空题型选择
                clearTypeSelection();
            } else if (mLlWrong.getVisibility() == View.VISIBLE) {
                //清空日期选择
                clearDateSelection();
                //清空题型技能选择
                clearCategorySelection();
                //清空题型选择
                clearTypeSelection();
            } else if (mLlType.getVisibility() == View.VISIBLE) {
                //清空日期选择
                clearDateSelection();
                //清空题型技能选择
                clearCategorySelection();
                //清空原因选择
                clearCausalSelection();
            }
        }

    }

    /**
     * Sections are tested in the order years, skills, causes, types, and only the first visible
     * one is reset.
     */
    private void clearVisibleFilter() {
        if (mLlTime.getVisibility() == View.VISIBLE) {
            //清空日期选择
            clearDateSelection();
        } else if (mLlJn.getVisibility() == View.VISIBLE) {
            //清空题型技能选择
            clearCategorySelection();
        } else if (mLlWrong.getVisibility() == View.VISIBLE) {
            //清空原因选择
            clearCausalSelection();
        } else if (mLlType.getVisibility() == View.VISIBLE) {
            //清空题型选择
            clearTypeSelection();
        }
    }

    private void clearCategorySelection() {
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).IsChoose = false;
        }
        categoryAdapter.notifyDataSetChanged();
    }

    private void clearTypeSelection() {
        for (int i = 0; i < questionTypeList.size(); i++) {
            questionTypeList.get(i).setIsChoose(false);
        }
        typeAdapter.notifyDataSetChanged();
    }

    private void clearDateSelection() {
        for (int i = 0; i < dateList.size(); i++) {
            // Restoring Active rather than false keeps the server's default year selected after a
            // reset.
            dateList.get(i).isSelect = dateList.get(i).Active;
        }
        dateAdapter.notifyDataSetChanged();
    }

    private void clearCausalSelection() {
        for (int i = 0; i < causalList.size(); i++) {
            causalList.get(i).IsChoose = false;
        }
        causalAdapter.notifyDataSetChanged();
    }

    @Override
    protected void reLoad() {
        initData();
    }

    /**
     * Launch helper that writes the three extras initView reads. The name becomes causalName and
     * is matched by exact text against cause names.
     */
    public static void start(Context context, int subjectId, String name, int skillCategory) {
        Intent intent = new Intent(context, NewWrongListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("causalName", name);
        intent.putExtra("skillCategory", skillCategory);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the request codes given to PictureFragment. Only the first selected item
        // is used, through its compressed path.
        if ((requestCode == 902 || requestCode == 903) && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String realPath = selectList.get(0).getCompressPath();
            uploadPicture(realPath);
        }
    }

    /**
     * Needs currentBean from the row's picture button and returns silently without one. The image
     * is uploaded through OssUploader. On Code 0 the returned data string is passed to
     * updateQuestionContent, which dismisses the dialog when it finishes. The failure paths
     * dismiss it here.
     */
    private void uploadPicture(String realPath) {
        if (currentBean == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.showSafely();
        File file = new File(realPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadAudio(file)
                .compose(RxSchedulers.applySchedulers(NewWrongListActivity.this))
                .subscribe(new ActivitySubscriber<NoVipBean>(NewWrongListActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        Toast.makeText(NewWrongListActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(NoVipBean bean) {
                        if (bean.getCode() == 0) {
                            String data = bean.getData();
                            updateQuestionContent(data);
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            Toast.makeText(NewWrongListActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the uploaded content reference and the user id as a JSON body for currentBean's Id. On
     * Code 0 the row's QuestionContent is set locally, which also makes tapping the row open
     * EasyWrongBookActivity instead of asking for a picture.
     */
    private void updateQuestionContent(String questionContent) {
        JSONObject object = new JSONObject();
        object.put("QuestionContent", questionContent);
        object.put("UserId", SharedPreferencesUtil.getString2(this, "userId"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        sSharedApi.updateEasyPic(currentBean.Id, requestBody)
                .compose(RxSchedulers.applySchedulers(NewWrongListActivity.this))
                .subscribe(new ActivitySubscriber<BaseBean>(NewWrongListActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onResult(BaseBean bean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        if (bean.Code == 0) {
                            Toast.makeText(NewWrongListActivity.this, "保存成功~", Toast.LENGTH_SHORT).show();
                            currentBean.QuestionContent = questionContent;
                            easyAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(NewWrongListActivity.this, bean.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a PDF download that PdfCallback started and that is still running.
        if (downloadHandler != null) {
            downloadHandler.cancel();
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(AbstractEvent event) {
        try {
            // event.position indexes whichever list is showing now. Any error from that lookup,
            // such as an index past the end after a reload, is caught and printed.
            if (mTvHomework.isSelected()) {
                ErrorBookListBean.DataBean.ResultDataBean bean = homeworkList.get(event.position);
                bean.SummaryList = event.list;
                homeworkAdapter.notifyDataSetChanged();
            } else {
                ErrorBookListBean.DataBean.ResultDataBean bean = easyList.get(event.position);
                bean.SummaryList = event.list;
                easyAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(EasyPicCommitSuccessEvent event) {
        // Applies to currentBean, the row last used through its PDF or picture button. With no
        // such row, the event is ignored.
        if (currentBean != null) {
            currentBean.QuestionContent = event.path;
            easyAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(DeleteWrongEvent event) {
        // Deleting a wrong question reloads page 1 of the current tab with the current filters, so
        // positions held by other rows are recomputed.
        pageNumber=1;
        if (mTvHomework.isSelected()) {
            loadHomeworkWrongList();
        } else {
            loadEasyWrongList();
        }
    }

    @Subscribe
    public void onEvent(RefreshWrongEvent event) {
        // Same reload as after a delete: page 1 of the current tab, filters kept.
        pageNumber=1;
        if (mTvHomework.isSelected()) {
            loadHomeworkWrongList();
        } else {
            loadEasyWrongList();
        }
    }

    @Subscribe
    public void onEvent(ChangeNameEvent event) {
        // The position comes from the rename dialog's bundle. easyList is indexed whatever tab is
        // showing, and a failed lookup is ignored silently.
        try {
            easyList.get(event.position).TypeName = event.name;
            easyAdapter.notifyDataSetChanged();
        } catch (Throwable ignored) {

        }

    }
}
