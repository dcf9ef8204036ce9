/*
 * Lists AI conversation questions for a chosen grade and controls who may open them. initView
 * reads the saved grade id and the VIP flags from preferences, then builds the adapter and the
 * grade picker. loadGrades then fetches grades once, settles on a grade and calls initData, which
 * refills the shared questions list and refreshes the adapter. Picking a grade reruns initData and
 * saves the choice. A tap on a question opens a VIP dialog, shows a no-permission toast, or passes
 * the question as JSON to a preview screen, depending on lockQuestions and canUnlock, which
 * onResume recomputes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiClassBean;
import com.ly.seventeen_shuoba.bean.AiQuestionListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.AiQuestionAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AiConversationActivity extends BaseActivity implements PageMarker {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    /**
     * Flat list backing the adapter; item click positions index straight into it, so its order
     * must match what the adapter shows.
     */
    private List<AiQuestionListBean.ResultBean.QuestionsBean> questions = new ArrayList<>();
    private AiQuestionAdapter adapter;
    /**
     * Filled by loadGrades; an empty list means grades have not loaded yet, which both loadGrades
     * and the picker click check.
     */
    private List<AiClassBean.ResultBean> grades = new ArrayList<>();
    private OptionsPickerView<AiClassBean.ResultBean> pickerView;
    /**
     * Zero means no grade is chosen; otherwise it is the grade whose questions are requested, and
     * it is saved under "ai_gradeId" when picked.
     */
    private int gradeId;
    /**
     * When true, item taps never open a question; canUnlock then chooses between the VIP dialog
     * and a toast.
     */
    private boolean lockQuestions;
    private boolean canUnlock;
    private int vip;
    private int vipSource; //0自然用户，1线索
    private List<String> permissions = new ArrayList<>();

    /**
     * Fetches grades only when none are held; a later call, such as a retry, goes straight to
     * initData with the current gradeId.
     */
    private void loadGrades() {
        if (grades.isEmpty()) {
            sSharedApi.getAiGrades()
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<AiClassBean>(this) {
                        @Override
                        public void onFailure(Throwable t) {
                            super.onFailure(t);
                            mStateLayout.showError();
                        }

                        @Override
                        public void onNext(AiClassBean bean) {
                            // Any code other than 200 is ignored, leaving the layout state and
                            // gradeId as they were.
                            if (bean.code == 200) {
                                grades.clear();
                                grades.addAll(bean.result);
                                if (!grades.isEmpty()) {
                                    // A saved grade is kept only if the server still lists it.
                                    // Example: saved id 5 and grades with ids 3 and 7 give no
                                    // match, so at the last index (i = 1) the first grade, id 3,
                                    // is selected instead.
                                    if (gradeId != 0) {
                                        for (int i = 0; i < grades.size(); i++) {
                                            AiClassBean.ResultBean resultBean = grades.get(i);
                                            if (resultBean.gradeId == gradeId) {
                                                mTvClass.setText(resultBean.gradeName);
                                                initData();
                                                return;
                                            } else if (i == grades.size() - 1) {
                                                mTvClass.setText(grades.get(0).gradeName);
                                                gradeId = grades.get(0).gradeId;
                                                initData();
                                            }
                                        }
                                    } else {
                                        mTvClass.setText(grades.get(0).gradeName);
                                        gradeId = grades.get(0).gradeId;
                                        initData();
                                    }
                                } else {
                                    // An empty grade list shows the content layout and never
                                    // requests questions.
                                    mStateLayout.showCustom();
                                }
                            }
                        }
                    });
        } else {
            initData();
        }

    }


    /**
     * Both branches build the same picker with the same selection handling. The only difference is
     * the extra setContentTextSize(24) call on large screens.
     */
    private void showGradePicker() {
        if (CommonUtils.isLargeScreen(this)) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes grades, the same list handed to setPicker below.
                    mTvClass.setText(grades.get(options1).gradeName);
                    gradeId = grades.get(options1).gradeId;
                    initData();
                    SharedPreferencesUtil.putInt(AiConversationActivity.this, "ai_gradeId", grades.get(options1).gradeId);
                }
            });
            builder.setCancelText("取消");
            builder.setSubmitText("确认");
            builder.setCancelColor(Color.parseColor("#FF999999"));
            builder.setSubmitColor(Color.parseColor("#FFE78005"));
            builder.setContentTextSize(24);
            pickerView = builder.build();
        } else {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mTvClass.setText(grades.get(options1).gradeName);
                    gradeId = grades.get(options1).gradeId;
                    initData();
                    SharedPreferencesUtil.putInt(AiConversationActivity.this, "ai_gradeId", grades.get(options1).gradeId);
                }
            });
            builder.setCancelText("取消");
            builder.setSubmitText("确认");
            builder.setCancelColor(Color.parseColor("#FF999999"));
            builder.setSubmitColor(Color.parseColor("#FFE78005"));
            pickerView = builder.build();
        }
        pickerView.setPicker(grades);

    }

    /**
     * Derives the lock flags from stored preferences. A non-VIP (vip != 1) is locked but may
     * unlock. A VIP with vipSource 1 is unlocked. Any other VIP is unlocked only if the stored
     * permission list contains "610", and can never unlock. A null permission list counts as not
     * containing it.
     */
    private void loadPermissions() {
        vip = SharedPreferencesUtil.getInt2(this, "vip", 0);
        vipSource = SharedPreferencesUtil.getInt2(this, "vipSource", 0);
        permissions = (List<String>) SharedPreferencesUtil.<String>getSerializableList(this, "permission_list");
        if (vip != 1) {
            lockQuestions = true;
            canUnlock = true;
        } else {
            if (vipSource == 1) { //如果是线索不锁定
                lockQuestions = false;
                canUnlock = false;
            } else {
                if (permissions != null && permissions.contains("610")) { //如果是正式VIP且包含了610
                    lockQuestions = false;
                } else {
                    lockQuestions = true;
                }
                canUnlock = false;
            }
        }
    }

    /**
     * Requests the questions for gradeId and merges the questions of every result group into one
     * list, so groups are not kept apart on screen.
     */
    private void initData() {
        sSharedApi.getAiConversationList(gradeId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<AiQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(AiQuestionListBean bean) {
                        // The content layout is shown even when code is not 200; the previous
                        // questions then stay on screen.
                        mStateLayout.showCustom();
                        if (bean.code == 200) {
                            questions.clear();
                            for (int i = 0; i < bean.result.size(); i++) {
                                questions.addAll(bean.result.get(i).questions);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, AiConversationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_ai_conversation, null, false);
    }

    @OnClick({R.id.tv_back, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_class:
                //选择班级
                if (!grades.isEmpty()) {
                    // pickerView is built in initView before loading starts; the non-empty check
                    // keeps the picker from opening with no options.
                    pickerView.show();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFF1ECFF"));
        StatusBarHelper.setStatusBarLightMode(this, true);
        // Must run before loadGrades, which keeps this grade when the server still lists it.
        gradeId = SharedPreferencesUtil.getInt2(this, "ai_gradeId", 0);
        loadPermissions();
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AiQuestionAdapter(R.layout.item_rv_ai_conversation, questions);
        // loadPermissions ran just above, so the adapter starts in the matching mode.
        adapter.setSelectMode(lockQuestions);
        mRvLayout.setAdapter(adapter);
        // Reads lockQuestions and canUnlock at tap time, so values updated in onResume apply
        // without replacing the listener.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (lockQuestions) {
                    if (canUnlock) {
                        new VipUnlockDialog()
                                .show(getSupportFragmentManager(), "VipUnlockDialog");
                    } else {
                        Toast.makeText(AiConversationActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The question is passed to the preview screen as a JSON string.
                    String qStr = new Gson().toJson(questions.get(position));
                    AiConversationPreviewActivity.show(AiConversationActivity.this, qStr);
                }
            }
        });

        // Builds the picker before grades arrive; loadGrades only fills the grades list.
        showGradePicker();
        loadGrades();
    }

    @Override
    protected void onResume() {
        // Re-reads VIP state each time the screen comes back to the front and pushes it into the
        // adapter; the null check covers the case where the adapter has not been created yet.
        super.onResume();
        loadPermissions();
        if (adapter != null) {
            adapter.setSelectMode(lockQuestions);
        }
    }

    @Override
    protected void reLoad() {
        // Retry from the error state reruns loadGrades, which fetches grades again only if the
        // list is still empty.
        loadGrades();
    }
}
