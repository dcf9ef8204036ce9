/*
 * Lets the user enter the device's student number. initView limits typing to digits and pre-fills
 * any stored student_num with the cursor at its end. The save button validates the trimmed text
 * before storing it under student_num and finishing, and SmallPersonalCenterActivity reads that
 * key again when it resumes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

/**
 * 迷你版设置学号
 */
public class SmallSetStudentNumActivity extends BaseActivity {

    @BindView(R.id.et_student_num)
    EditText mEtStudentNum;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_small_set_student_num, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();

        // Restricts typed characters to 0-9; saveStudentNum still checks the text itself.
        mEtStudentNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        String studentNum = SharedPreferencesUtil.getString2(this, "student_num");
        if (!TextUtils.isEmpty(studentNum)) {
            mEtStudentNum.setText(studentNum);
            // Places the cursor after the last digit so typing appends to the stored number.
            mEtStudentNum.setSelection(mEtStudentNum.getText().length());
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                mEtStudentNum.setText("");
                break;
            case R.id.tv_save:
                saveStudentNum();
                break;
            default:
                break;
        }
    }

    /**
     * The trimmed text must be non-empty and contain only the ASCII digits 0–9, of any length.
     * Any other entry gets the "digits only" toast.
     */
    private void saveStudentNum() {
        // Trimming drops surrounding whitespace, so " 2023 " is saved as "2023" and an all-space
        // entry counts as empty.
        String studentNum = mEtStudentNum.getText().toString().trim();
        if (TextUtils.isEmpty(studentNum)) {
            Toast.makeText(this, "请先输入学号", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The thrown exception is caught immediately below; for example, "12a" fails the
            // pattern and shows the digits-only toast without saving.
            if (!studentNum.matches("[0-9]+")) throw new NumberFormatException(studentNum);
        } catch (Exception e) {
            Toast.makeText(this, "学号仅支持数字", Toast.LENGTH_SHORT).show();
            return;
        }

        // Overwrites any earlier value; no length limit applies, and leading zeros such as "007"
        // are kept as typed.
        SharedPreferencesUtil.putString(this, "student_num", studentNum);
        finish();
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, SmallSetStudentNumActivity.class));
    }
}
