/*
 * A dialog that lists a student's comments on a homework and plays their audio. initViews sets up
 * the RecyclerView over the shared comments list and fetches the list with getStuCommentList.
 * Tapping an item's audio area toggles playback. playVoice drives one reused MediaPlayer and
 * tracks which item plays through each bean's isPlay flag. onDestroy releases the player and
 * clears every flag.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.DiyCommentBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.DiyCommentAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LookCommentDialogFragment extends BaseDialogFragment {
  @BindView(R.id.view)
  TextView mView;

  @BindView(R.id.iv_close)
  ImageView mIvClose;
  @BindView(R.id.rv_layout)
  RecyclerView mRvLayout;
  @BindView(R.id.view1)
  TextView mView1;
  @BindView(R.id.iv_null)
  TextView mIvNull;
  /**
   * The adapter and the comments field share one list, so changes to comments show up after
   * notifyDataSetChanged.
   */
  private DiyCommentAdapter adapter;
  /**
   * This is the single player shared by all items. It is created lazily in playVoice and set to
   * null after release.
   */
  private MediaPlayer mediaPlayer;
  /**
   * voiceDir and voicePath are set only on the player's error path, where they give the download
   * target.
   */
  private String voiceDir;
  String voicePath;
  private List<DiyCommentBean.DataBean> comments = new ArrayList<>();


  @Override
  protected void initViews() {
    super.initViews();
    adapter = new DiyCommentAdapter(R.layout.item_diy_comment, comments);
    mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
    mRvLayout.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The position indexes comments directly, so the list must stay aligned with the adapter's
        // data.
        DiyCommentBean.DataBean dataBean = comments.get(position);
        if (view.getId() == R.id.ll_audio) {
          // A tap on the item that is playing stops the player. A tap on any other item clears
          // every flag first, so at most one item shows as playing.
          if (dataBean.isPlay) {
            dataBean.isPlay = false;
            if (mediaPlayer != null) mediaPlayer.stop();
          } else {
            for (DiyCommentBean.DataBean comment : comments) {
              comment.isPlay = false;
            }
            dataBean.isPlay = true;
            playVoice(dataBean);
          }
          adapter.notifyDataSetChanged();
        }
      }
    });

    Bundle arguments = getArguments();
    // homeworkId defaults to 0 when absent; getArguments() must not be null.
    int homeworkId = arguments.getInt("homeworkId",0);
    String commentUserId = arguments.getString("commentUserId");
    sSharedApi.getStuCommentList(homeworkId,commentUserId)
      .compose(RxSchedulers.applySchedulers(null))
      .subscribe(new ActivitySubscriber<DiyCommentBean>(null) {
        @Override
        public void onFailure(Throwable throwable) {
          super.onFailure(throwable);
          Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResult(DiyCommentBean viewPagerBean) {
          // Code 0 replaces the list with Data and shows mIvNull only when Data is empty. Any
          // other code empties the list and shows mIvNull.
          if(viewPagerBean.Code==0){
            comments.clear();
            comments.addAll(viewPagerBean.Data);
            if (comments.isEmpty()){
              mIvNull.setVisibility(View.VISIBLE);
            }else{
              mIvNull.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
          }else{
            mIvNull.setVisibility(View.VISIBLE);
            comments.clear();
            adapter.notifyDataSetChanged();
          }
        }
      });
  }

  /**
   * Plays one comment's audio. An empty Url only shows a toast; otherwise the URL is encoded and
   * written back into the bean. Any player that is already running is stopped. Setup then
   * continues asynchronously.
   */
  public void playVoice(DiyCommentBean.DataBean dataBean) {
    String url = dataBean.Url;
    if (TextUtils.isEmpty(url)) {
      Toast.makeText(mActivity, "音频文件已过期", Toast.LENGTH_SHORT).show();
      return;
    }
    String encodedUrl = CommonUtils.encodeUrlSpaces(url);
    encodedUrl = CommonUtils.encodeSpecialChars(encodedUrl);
    dataBean.Url=encodedUrl;
    if (null != mediaPlayer) {
      // If isPlaying throws IllegalStateException, the player is in an unusable state, so a new
      // one replaces it and the stop is skipped.
      boolean isPlaying = false;
      try {
        isPlaying = mediaPlayer.isPlaying();
      } catch (IllegalStateException e) {
        mediaPlayer = null;
        mediaPlayer = new MediaPlayer();
      }
      if (isPlaying)
        mediaPlayer.stop();
    }
    try {
      if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
      // reset() returns the reused player to its idle state so that setDataSource can be called
      // again.
      mediaPlayer.reset();
      mediaPlayer.setDataSource(dataBean.Url);
      mediaPlayer.setVolume(1f, 1f);
      // prepareAsync returns at once; playback begins only when the prepared listener set below
      // fires.
      mediaPlayer.prepareAsync();

      //播放失败回调
      mediaPlayer.setOnErrorListener((mp, what, extra) -> {
        // Only the error pair what 1 with extra -1005 is treated as an expired file and clears the
        // item's flag. Every other error falls through to downloading the file. Returning true
        // tells MediaPlayer the error was handled, so the completion listener is not called.
        if (what == 1 && extra == -1005) {
          Toast.makeText(mActivity, "音频文件已过期", Toast.LENGTH_SHORT).show();
          dataBean.isPlay = false;
          adapter.notifyDataSetChanged();
          return true;
        } else {
          voiceDir = mActivity.getExternalCacheDir().getAbsolutePath()
            + "/voice/download/";
        }
        File file = new File(voiceDir);
        if (!file.exists())
          file.mkdirs();
        // The file name comes from UserId alone, so UserId 42 gives voiceDir + "42.mp3", and two
        // comments by one user share a path.
        String fileName = dataBean.UserId + "";
        voicePath = voiceDir + fileName + ".mp3";
        //进行下载
        com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
        // The download result goes to LookCommentDownloadCallback together with this fragment and
        // the bean being played.
        http.download(dataBean.Url, voicePath, true, true,
          new LookCommentDownloadCallback(LookCommentDialogFragment.this, dataBean));

        return true;
      });

      mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());

      // When playback ends, the item's flag is cleared. The mRvLayout check skips the refresh once
      // the views have been unbound.
      mediaPlayer.setOnCompletionListener(mp -> {
        dataBean.isPlay = false;
        if (null != mRvLayout) {
          adapter.notifyDataSetChanged();
        }
      });
    } catch (IOException e) {
      // setDataSource failed, so the flag is cleared and the player is released and set to null;
      // the next call to playVoice builds a new one.
      e.printStackTrace();
      dataBean.isPlay = false;
      adapter.notifyDataSetChanged();
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }


  @Override
  public void onDestroy() {
    // The player is released before super.onDestroy, so audio stops when the dialog is destroyed.
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // The flags live in the bean objects and would otherwise stay set as data, so they are cleared
    // here.
    for (DiyCommentBean.DataBean comment : comments) {
      comment.isPlay = false;
    }
    adapter.notifyDataSetChanged();
    super.onDestroy();
  }


  @Override
  public boolean isCanceledOnTouchOutside() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_look_comment;
  }

  @OnClick
  public void onViewClicked() {
    dismiss();
  }
}
