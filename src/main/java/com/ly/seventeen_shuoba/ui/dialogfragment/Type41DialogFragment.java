/*
 * Shows one fill-in question in a dialog, lets the pupil type an answer on an in-app keyboard, and
 * sends that answer through EventBus as a Type34Event carrying the answer and the question's
 * position. onAttach captures the host NewHomeworkActivity before initViews runs. initViews reads
 * that activity's wrongBookId, isFinished and wrongBookData to decide whether the answer and
 * analysis panel appears. It then fills the question text, optional image and earlier answer from
 * the "data" argument, and for a finished item locks the input and turns the score into zero to
 * three stars. Focusing the input opens the keyboard popup; its done callback, the close view and
 * the down arrow each end the dialog.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.Type34Event;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.SoftKeyboardHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type41DialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.ll_star)
    LinearLayout mLlStar;
    /**
     * Question from the "data" argument; its stored answer is compared with the edited text on
     * close, and its score sets the stars.
     */
    private ItemDetailBean.ListBean item;
    /**
     * Index of the question, echoed in every Type34Event so the receiver can tell which item the
     * answer belongs to; 0 when the argument is absent.
     */
    private int position;
    private boolean isLowerGrade = false;//真表示一至三年级
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;


    @Override
    protected int getLayoutId() {
        return R.layout.type41_dialog_fragment;
    }

    /**
     * Set in onAttach only when the host is a NewHomeworkActivity; initViews reads its error-book
     * fields.
     */
    private NewHomeworkActivity homeworkActivity;
    private SoftKeyboardHelper keyboard;

    /**
     * Builds a fresh keyboard helper and popup on every focus gain of the input, shows the popup
     * at the bottom of the screen, and lifts the dialog content above it. The popup's dismiss
     * listener undoes the lift and drops focus, so the next tap on the input raises a new focus
     * change and reopens the keyboard.
     */
    private void initKeyboard() {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.keyboard_xuanci, null);
        KeyboardView keyboardView = (KeyboardView) customView.findViewById(R.id.keyboard_view);
        keyboard = new SoftKeyboardHelper(getActivity(), mEtContent, keyboardView);
        keyboard.disableSystemKeyboard();
        keyboard.showKeyboardView();
        PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Done key: posts the trimmed text without checking whether it changed, then closes both
        // the popup and the dialog.
        keyboard.setCallback(() -> {
            String answer = mEtContent.getText().toString().trim();
            EventBus.getDefault().post(new Type34Event(answer, position));
            popupWindow.dismiss();
            dismiss();
        });
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());    // 点击外面时关闭PaintDrawable()默认透明
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 在指定的位置显示
        popupWindow.showAtLocation(mEtContent, Gravity.BOTTOM, 0, 0);
        // The popup's height is only known after layout, so it is read in a posted runnable and
        // copied into the root's bottom margin to keep the question visible above the keyboard.
        customView.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeight = customView.getHeight();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlRoot.getLayoutParams();
                linearParams.bottomMargin = keyboardHeight;
                mLlRoot.setLayoutParams(linearParams);
            }
        });
        //弹窗消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlRoot.getLayoutParams();
                linearParams.bottomMargin = 0;
                mLlRoot.setLayoutParams(linearParams);
                mLlRoot.setFocusable(true);
                mLlRoot.setFocusableInTouchMode(true);
                mEtContent.clearFocus();
            }
        });
    }

    /**
     * Keyboard popup height as measured after its first layout; only used to set the root's bottom
     * margin.
     */
    private int keyboardHeight;

    @Override
    protected void initViews() {
        super.initViews();
        String className = SharedPreferencesUtil.getString2(getContext(), "classname");
        // The saved class name is matched against the first, second and third grade names; any
        // other value, including a missing one, keeps the higher star cut-offs.
        if (TextUtils.equals("一年级", className) || TextUtils.equals("二年级", className) || TextUtils.equals("三年级", className)) {
            isLowerGrade = true;
        }
        mRlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    initKeyboard();
                }
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            item = (ItemDetailBean.ListBean) bundle.getSerializable("data");
            position = bundle.getInt("position");
            bundle.getInt("currentPosition");
            boolean isFinish = bundle.getBoolean("isFinish");
            if (item != null) {
                // The answer panel appears when the item comes from an error book (wrongBookId
                // other than 1) or the homework is finished.
                if (homeworkActivity.wrongBookId != 1 || homeworkActivity.isFinished) {
                    mLlAnalysis.setVisibility(View.VISIBLE);
                    mTvAnalysisAnswer.setText(item.getAnswerContent());
                    if (homeworkActivity.wrongBookId != 1) {
                        List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = homeworkActivity.wrongBookData.Analyses;
                        if (analyses != null && !analyses.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // Joins the wrong-reason names with the "、" separator and none after
                            // the last, so names A, B, C become "A、B、C".
                            for (int i = 0; i < analyses.size(); i++) {
                                if (i == analyses.size() - 1) {
                                    stringBuilder.append(analyses.get(i).CausalAnalysisName);
                                } else {
                                    stringBuilder.append(analyses.get(i).CausalAnalysisName).append("、");
                                }
                            }
                            mTvWrong.setText(stringBuilder.toString());
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }
                    } else {
                        mView2.setVisibility(View.GONE);
                        mTvWrong.setVisibility(View.GONE);
                    }
                    // With no error analysis text, both the text and its label are hidden.
                    if (!TextUtils.isEmpty(item.errorAnalysis)) {
                        mTvAnalysis.setText(item.errorAnalysis);
                    } else {
                        mView1.setVisibility(View.GONE);
                        mTvAnalysis.setVisibility(View.GONE);
                    }
                }
                CommonUtils.setHtmlText(item.getQuestionContent(), mTvContent);
                // The image view is shown only when the item has an image path; loading uses the
                // item's paragraphPosition.
                if (!TextUtils.isEmpty(item.getQuestionImage())) {
                    mIvImg.setVisibility(View.VISIBLE);
                    CommonUtils.loadScaledImage(item.paragraphPosition, mIvImg, homeworkActivity, item.getQuestionImage());
                } else {
                    mIvImg.setVisibility(View.GONE);
                }
                mEtContent.setText(item.getAnswer());
                // Finished items are read-only and show stars instead of accepting edits.
                if (isFinish) {
                    //标为已做完
                    mEtContent.setEnabled(false);
                    mLlStar.setVisibility(View.VISIBLE);
                    // Stars start at 3 and are lowered by the score ratio. Lower grades: below 0.3
                    // gives 0, below 0.6 gives 1, below 0.8 gives 2. Others: below 0.6 gives 0,
                    // below 0.8 gives 1, up to and including 0.95 gives 2. For example, a score of
                    // 0.7 earns 2 stars in the lower grades but 1 otherwise.
                    int star = 3;
                    float ratio = item.getScore();
                    if (isLowerGrade) {
                        if (ratio < 0.3) {
                            star = 0;
                        } else if (ratio >= 0.3 && ratio < 0.6) {
                            star = 1;
                        } else if (ratio >= 0.6 && ratio < 0.8) {
                            star = 2;
                        }
                    } else {
                        if (ratio < 0.6) {
                            star = 0;
                        } else if (ratio >= 0.6 && ratio < 0.8) {
                            star = 1;
                        } else if (ratio >= 0.8 && ratio <= 0.95) {
                            star = 2;
                        }
                    }
                    // Yellow stars fill from the left, one per earned star; the rest stay gray.
                    if (star == 0) {
                        mIvStar1.setImageResource(R.mipmap.ic_star_gray);
                        mIvStar2.setImageResource(R.mipmap.ic_star_gray);
                        mIvStar3.setImageResource(R.mipmap.ic_star_gray);
                    } else if (star == 1) {
                        mIvStar1.setImageResource(R.mipmap.ic_star_yellow);
                        mIvStar2.setImageResource(R.mipmap.ic_star_gray);
                        mIvStar3.setImageResource(R.mipmap.ic_star_gray);
                    } else if (star == 2) {
                        mIvStar1.setImageResource(R.mipmap.ic_star_yellow);
                        mIvStar2.setImageResource(R.mipmap.ic_star_yellow);
                        mIvStar3.setImageResource(R.mipmap.ic_star_gray);
                    } else if (star == 3) {
                        mIvStar1.setImageResource(R.mipmap.ic_star_yellow);
                        mIvStar2.setImageResource(R.mipmap.ic_star_yellow);
                        mIvStar3.setImageResource(R.mipmap.ic_star_yellow);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    @OnClick({R.id.view, R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view:
            case R.id.iv_down:
                String answer = mEtContent.getText().toString().trim();
                // An event is posted only when the trimmed text differs from the item's stored
                // answer, so closing without an edit sends nothing.
                if (!TextUtils.equals(answer, item.getAnswer())) {
                    EventBus.getDefault().post(new Type34Event(answer, position));
                }
                dismiss();
                break;
        }
    }

}
