/*
 * Centered dialog showing how many words were learned today, read from the "num" argument. Showing
 * it posts a StartPlayZanEvent on the default EventBus. The next button posts VocaNextEvent before
 * dismissing, so other screens react through those two events.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.StartPlayZanEvent;
import com.ly.seventeen_shuoba.bean.VocaNextEvent;

import org.greenrobot.eventbus.EventBus;

public class ZanDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_zan;
    }

    @Override
    protected void initViews() {
        // getArguments returns null when no Bundle was set, so the dialog has to be created with
        // arguments; a missing "num" key reads as 0.
        int wordsNum = getArguments().getInt("num");
        mTvNum.setText("今天已学习了" + wordsNum + "个单词");
        EventBus.getDefault().post(new StartPlayZanEvent());
    }

    @Override
    public boolean isCenter() {
        return true;
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        EventBus.getDefault().post(new VocaNextEvent());
        dismiss();
    }
}
