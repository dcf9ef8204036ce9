/*
 * Lets the user pick one of two avatar options and saves the choice to the server. The gender
 * field holds the current choice: "0" means none, and "1" and "2" are the two options; initViews
 * seeds it from the stored preference. Tapping an option row only changes the selection and the
 * label colours. The confirm tap sends changeAvatar only when the choice differs from the stored
 * one, and after a successful response it persists the choice locally, posts a ChangeAvatarEvent
 * on EventBus and dismisses.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ChangeAvatarEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 更改头像弹窗
 */
public class AvatarDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_boy)
    ImageView mIvBoy;
    @BindView(R.id.tv_boy)
    TextView mTvBoy;
    @BindView(R.id.ll_boy)
    LinearLayout mLlBoy;
    @BindView(R.id.iv_girl)
    ImageView mIvGirl;
    @BindView(R.id.tv_girl)
    TextView mTvGirl;
    @BindView(R.id.ll_girl)
    LinearLayout mLlGirl;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Starts at "0" so that confirming with nothing selected is caught; initViews and
     * onViewClicked only ever set "1" or "2".
     */
    private String gender="0";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_avatar;
    }

    @Override
    protected void initViews() {
        // The local variable shadows the field, hence the this.gender writes below. Any stored
        // value other than "1" or "2" leaves nothing selected and the field at "0".
        String gender = SharedPreferencesUtil.getString2(mActivity, "gender");
        if (!TextUtils.isEmpty(gender)){
            if(gender.equals("1")){
                mLlBoy.setSelected(true);
                this.gender ="1";
                mTvBoy.setTextColor(Color.parseColor("#329CFF"));
            }else if (gender.equals("2")){
                mLlGirl.setSelected(true);
                this.gender ="2";
                mTvGirl.setTextColor(Color.parseColor("#FF4F4B"));
            }
        }
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @OnClick({R.id.ll_boy, R.id.ll_girl, R.id.tv_sure})
    public void onViewClicked(View view) {
        // The two option branches keep exactly one row selected and give the unselected label the
        // neutral colour.
        switch (view.getId()) {
            case R.id.ll_boy:
                mLlBoy.setSelected(true);
                mLlGirl.setSelected(false);
                gender="1";
                mTvBoy.setTextColor(Color.parseColor("#329CFF"));
                mTvGirl.setTextColor(Color.parseColor("#7C8B99"));
                break;
            case R.id.ll_girl:
                mLlBoy.setSelected(false);
                mLlGirl.setSelected(true);
                gender="2";
                mTvBoy.setTextColor(Color.parseColor("#7C8B99"));
                mTvGirl.setTextColor(Color.parseColor("#FF4F4B"));
                break;
            case R.id.tv_sure:
                // Read fresh at tap time and compared null-safely. For example, stored "1" with
                // choice "1" dismisses without a request, while no stored value with choice "2"
                // sends one.
                String strgender =   SharedPreferencesUtil.getString2(mActivity, "gender");
                if(TextUtils.equals("0",gender)){
                    Toast.makeText(mActivity, "请选择头像后确认~", Toast.LENGTH_SHORT).show();
                }else {
                    if(!TextUtils.equals(strgender,gender)){
                        sSharedApi.changeAvatar(SharedPreferencesUtil.getString2(mActivity, "userId"), gender)
                                .compose(RxSchedulers.applySchedulers(null))
                                .subscribe(new ActivitySubscriber<BaseBean>(null) {
                                    @Override
                                    public void onResult(BaseBean result) {
                                        // Only Code 0 counts as success, and the choice is saved
                                        // locally only after the server accepts it. Otherwise the
                                        // server's Message is shown and the dialog stays open.
                                        if (result.Code == 0) {
                                            Toast.makeText(AvatarDialogFragment.this.mActivity, "修改成功~", Toast.LENGTH_SHORT).show();
                                            SharedPreferencesUtil.putString(AvatarDialogFragment.this.mActivity, "gender", gender);
                                            EventBus.getDefault().post(new ChangeAvatarEvent());
                                            AvatarDialogFragment.this.dismiss();
                                        } else {
                                            Toast.makeText(AvatarDialogFragment.this.mActivity,result.Message,Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }else {
                        dismiss();
                    }


                }
                break;
        }
    }
}
