/*
 * Shows a read-only preview of one writing or translation question passed in by start, with its
 * grade, title, type label and question content, and opens the web exam page from the detail
 * button. All data comes from the launch intent, so reLoad only shows the content view again and
 * nothing is fetched.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingTranslateListBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

public class WriteTranslationPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tvGrade)
    TextView mTvGrade;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvQuestionContent)
    TextView mTvQuestionContent;
    private WritingTranslateListBean.ResultBean result;

    /**
     * The bean travels as a Serializable extra under data and the grade as a plain string;
     * initView reads both back under the same keys.
     */
    public static void start(Context context, WritingTranslateListBean.ResultBean result, String grade) {
        Intent intent = new Intent(context, WriteTranslationPreviewActivity.class);
        intent.putExtra("data", result);
        intent.putExtra("grade", grade);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tvDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvDetail:
                // result stays null when the activity was launched without data, so the detail
                // button then does nothing.
                if (result == null) {
                    return;
                }
                // translation questions open by their big question id
                int id = result.questionType == 201 ? result.bigQuestionId : result.questionId;
                // For example, questionType 201 with bigQuestionId 7 and questionId 3 opens page
                // id 7, while type 200 with the same ids opens id 3; practiceTitle becomes the
                // exam title sent to the page.
                WriteTranslationDetailWebActivity.show(this, id, result.questionType, result.practiceTitle);
                break;
        }
    }

    @Override
    protected void reLoad() {
        mStateLayout.showCustom();
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_write_translation_preview, null, false);
    }

    @Override
    protected void initView() {
        // The content view is shown at once because there is no loading step.
        mStateLayout.showCustom();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setStatusBarLightMode(this, true);
        mTvGrade.setText(getIntent().getStringExtra("grade"));
        // If data is missing, the grade is already set but the title, type and content keep their
        // layout defaults.
        result = (WritingTranslateListBean.ResultBean) getIntent().getSerializableExtra("data");
        if (result == null) {
            return;
        }
        mTvTitle.setText(result.practiceTitle);
        mTvType.setText(getQuestionTypeLabel(result.questionType));
        // Empty or null content shows a fixed placeholder; otherwise the HTML is rendered into the
        // TextView.
        if (TextUtils.isEmpty(result.questionContent)) {
            mTvQuestionContent.setText("暂无题目内容");
        } else {
            CommonUtils.setHtmlText(result.questionContent, mTvQuestionContent);
        }
    }

    /**
     * Maps 201, 200, 202 and 124 to fixed labels; any other code, including 0, gets the same label
     * as 200.
     */
    private String getQuestionTypeLabel(int questionType) {
        if (questionType == 201) return "翻译";
        if (questionType == 200) return "Guided Writing";
        if (questionType == 202) return "读后续写";
        if (questionType == 124) return "概要写作";
        return "Guided Writing";
    }
}
