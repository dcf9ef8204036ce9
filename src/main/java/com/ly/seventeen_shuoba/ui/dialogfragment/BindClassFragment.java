/*
 * Shows the class details passed in by the caller and, on confirm, binds the logged-in user to
 * that class on the server. initViews takes the body text and the class number from the arguments.
 * The confirm tap sends bindClass with the stored user id and that number; on success it posts the
 * string "bindSuccess" on EventBus and dismisses.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.BindTeacherBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 绑定班级弹窗
 */
public class BindClassFragment extends BaseDialogFragment {

    /**
     * Set only from the "classNumber" argument; it stays null when no arguments were given and is
     * then sent as is.
     */
    private String classNumber;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.cl)
    ConstraintLayout mCl;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_class;
    }

    @Override
    protected void initViews() {
        // The base setup runs before the title, button texts and body are filled in.
        super.initViews();
        mTitle.setText("班级详情");
        mTvCancel.setText("取消");
        mTvSure.setText("确认");
        Bundle arguments = getArguments();
        if (arguments != null) {
            String content = arguments.getString("content");
            classNumber = arguments.getString("classNumber");
            mContent.setText(content);
        }
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                sSharedApi.bindClass(
                        SharedPreferencesUtil.getString2(mActivity, "userId"),
                        classNumber)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<BindTeacherBean>(null) {
                            @Override
                            public void onResult(BindTeacherBean result) {
                                // Success is the string code "0000". Any other code shows nothing
                                // and leaves the dialog open, so the user may tap confirm again.
                                if (TextUtils.equals("0000", result.getCode())) {
                                    Toast.makeText(BindClassFragment.this.mActivity, "绑定成功~", Toast.LENGTH_SHORT).show();
                                        // The event is a bare String, so any EventBus subscriber
                                        // registered for String events receives it.
                                        EventBus.getDefault().post("bindSuccess");
                                        BindClassFragment.this.dismiss();
                                }
                            }
                        });
                break;
        }
    }
}
