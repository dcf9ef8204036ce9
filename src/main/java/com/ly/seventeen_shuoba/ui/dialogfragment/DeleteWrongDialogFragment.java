/*
 * Asks the user to confirm removing a question from the wrong-question book. On confirm it calls
 * deleteWrong with the id from the arguments. Any response posts a DeleteWrongEvent on the default
 * EventBus and dismisses the dialog, with a success toast only for Code 0. A network error shows a
 * toast and leaves the dialog open.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.DeleteWrongEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

public class DeleteWrongDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.mTvSure)
    TextView mTvSure;

    /**
     * Read from the "wrongbookId" argument; stays 0 if no arguments were given.
     */
    private int wrongBookId;

    @Override
    protected void initViews() {
        mTitle.setText("提示");
        mTvCancel.setText("取消");
        mTvSure.setText("确定");
        mContent.setText("确定要移除这道错题吗");
        if (getArguments() != null) {
            wrongBookId = getArguments().getInt("wrongbookId");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_content_confirm;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick({R.id.mTvCancel, R.id.mTvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvSure:
                sSharedApi.deleteWrong(wrongBookId)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<BaseBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Uses the application context, which does not depend on this
                                // fragment still being attached.
                                Toast.makeText(MyApplication.getAppContext(), "网络异常~请检查网络。", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.Code == 0) {
                                    Toast.makeText(MyApplication.getAppContext(), "移除成功~", Toast.LENGTH_SHORT).show();
                                }
                                // The event is posted whatever the Code, so subscribers refresh
                                // even when the server did not accept the removal.
                                EventBus.getDefault().post(new DeleteWrongEvent());
                                // Uses the outer instance explicitly because this runs inside the
                                // anonymous subscriber.
                                DeleteWrongDialogFragment.this.dismiss();
                            }
                        });
                break;
        }
    }
}
