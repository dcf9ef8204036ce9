/*
 * Plays one video, whose address comes from the "video" argument, in a centred dialog that closes
 * on an outside tap. initViews makes the player as tall as the screen is wide, switches off the
 * player's saved progress and portrait-locks its orientation, then starts playback at once.
 * onPause releases every player, so playback stops whenever the dialog is paused.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DialogJZVideoPlayer;

public class VideoExplainDialogFragment extends BaseDialogFragment {

    @BindView(R.id.jz_player)
    DialogJZVideoPlayer mJzPlayer;


    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.video_explain_dialog_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewGroup.LayoutParams layoutParams = mJzPlayer.getLayoutParams();
        // Height equals the screen width.
        layoutParams.height = CommonUtils.getScreenWidth(getActivity());
        // This static setting applies to every player in the process, so videos opened elsewhere
        // after this dialog also stop saving progress.
        Jzvd.SAVE_PROGRESS = false;
        String video = getArguments().getString("video");
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//显示竖屏
        // Chinese characters in the address are encoded before use; the title is left empty.
        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(video), "",
                0);
        mJzPlayer.startVideo();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all players, not only this dialog's one.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean isCenter() {
        return true;
    }
}
