/*
 * Connects the views of the activity's layout to NewDiyActivity's fields and sends clicks on
 * seventeen of those views to the single onViewClicked method of that activity. The constructor
 * finds each view by resource id inside the source view, casts it to the field's declared type and
 * stores it on the target. Each clickable view also gets a debouncing listener, and a second
 * reference to it is kept in this object. unbind must follow the constructor exactly once: it
 * clears every target field, removes each listener through the kept references, and throws if it
 * is called again.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.ScrollPdfView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Keeps the bound activity and the seventeen clickable views, so unbind can still reach those
 * views after the activity's own fields have been cleared.
 */
public class NewDiyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind. A null value means the bindings are
   * already cleared, and that is how a second unbind call is caught.
   */
  private NewDiyActivity target;

  /**
   * Stored apart from target.mIvBack because unbind nulls the activity field first and then still
   * needs this view to remove its click listener. Each of the other view* fields below plays the
   * same role for its own clickable view.
   */
  private View viewIvBack;

  private View viewTvCommit;

  private View viewLlRecorder;

  private View viewLlPic;

  private View viewLlVideo;

  private View viewIvHide;

  private View viewLlStart;

  private View viewLlDetail;

  private View viewViewHideJz;

  private View viewLlCamera;

  private View viewIvClose;

  private View viewRlOpenAnswer;

  private View viewRlOpenQuestion;

  private View viewLlStartComment;

  private View viewLlLook;

  private View viewIvPlayComment;

  private View viewIvRePlayComment;

  /**
   * Requires source to contain a view for every id used below. The Utils lookups raise an error
   * when a view is missing or has the wrong type, and the quoted string names the field, plus the
   * method for clickable views, in that error.
   */
  public NewDiyActivity_ViewBinding(final NewDiyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw found view long enough to cast it, keep it
    // and attach its listener.
    View view;
    // A view without a click handler is found and cast in one call, because no raw reference has
    // to be kept for it.
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    // Clickable views take three steps: find the plain View, cast it for the activity field, then
    // keep the uncast reference in viewIvBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The library's DebouncingOnClickListener drops a click that arrives before the previous click
    // has been handled and clicks re-enabled. Its enabled flag is shared by all such listeners, so
    // two quick taps on different views here still yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seventeen listeners call the same method with the clicked view, so onViewClicked has
        // to tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Uses the same find, cast, keep and listen steps as the back button; the kept reference goes
    // to viewTvCommit.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // Bound as EditText, so the view with id et_content must be an EditText or a subclass, or the
    // lookup fails.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The recorder, picture and video rows below are all routed to onViewClicked like the buttons
    // above them.
    view = Utils.findRequiredView(source, R.id.ll_recorder, "field 'mLlRecorder' and method 'onViewClicked'");
    target.mLlRecorder = Utils.castView(view, R.id.ll_recorder, "field 'mLlRecorder'", LinearLayout.class);
    viewLlRecorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'mLlPic' and method 'onViewClicked'");
    target.mLlPic = Utils.castView(view, R.id.ll_pic, "field 'mLlPic'", LinearLayout.class);
    viewLlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'mLlVideo' and method 'onViewClicked'");
    target.mLlVideo = Utils.castView(view, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_hide must be an ImageView; its clicks are routed to onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'mIvHide' and method 'onViewClicked'");
    target.mIvHide = Utils.castView(view, R.id.iv_hide, "field 'mIvHide'", ImageView.class);
    viewIvHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as GifImageView, the library type that can play animated GIFs; a plain ImageView in
    // the layout would fail the cast.
    target.mIvRecorder = Utils.findRequiredViewAsType(source, R.id.iv_recorder, "field 'mIvRecorder'", GifImageView.class);
    target.mTvRecorder = Utils.findRequiredViewAsType(source, R.id.tv_recorder, "field 'mTvRecorder'", TextView.class);
    // ll_start follows the same clickable-view steps; the reference is kept in viewLlStart.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'mLlStart' and method 'onViewClicked'");
    target.mLlStart = Utils.castView(view, R.id.ll_start, "field 'mLlStart'", LinearLayout.class);
    viewLlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvDetailName'", TextView.class);
    // The three viewers below are only bound here, with no listeners; any setup they need is left
    // to the activity.
    target.mPvImg = Utils.findRequiredViewAsType(source, R.id.pv_img, "field 'mPvImg'", PhotoView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", ScrollPdfView.class);
    // The ll_detail container is made clickable and dispatches to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'mLlDetail' and method 'onViewClicked'");
    target.mLlDetail = Utils.castView(view, R.id.ll_detail, "field 'mLlDetail'", LinearLayout.class);
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'mLlAudio'", LinearLayout.class);
    // mWebAudio is typed as the app's X5WebView, so the layout must declare that class at
    // web_audio.
    target.mWebAudio = Utils.findRequiredViewAsType(source, R.id.web_audio, "field 'mWebAudio'", X5WebView.class);
    target.mRvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'mRvFile'", RecyclerView.class);
    target.mLlRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'mLlRecording'", LinearLayout.class);
    // The activity field mViewHideJz is a plain View, so this one needs no castView. The found
    // view is stored directly in both the field and the kept reference.
    view = Utils.findRequiredView(source, R.id.view_hide_jz, "field 'mViewHideJz' and method 'onViewClicked'");
    target.mViewHideJz = view;
    viewViewHideJz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_camera is one more clickable row, kept as viewLlCamera for unbind.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'mLlCamera' and method 'onViewClicked'");
    target.mLlCamera = Utils.castView(view, R.id.ll_camera, "field 'mLlCamera'", LinearLayout.class);
    viewLlCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mSvBottom = Utils.findRequiredViewAsType(source, R.id.sv_bottom, "field 'mSvBottom'", NestedScrollView.class);
    target.mRlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'mRlQuestion'", RelativeLayout.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", RelativeLayout.class);
    // mView2, mView5, mView6 and mView9 are declared as plain View, so findRequiredView alone is
    // enough for them. mView1, mView4 and mView8 are cast to layout types.
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    // iv_close must be an ImageView; its click goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'mView4'", LinearLayout.class);
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
    target.mView6 = Utils.findRequiredView(source, R.id.view6, "field 'mView6'");
    // The answer panel toggle rl_open_answer is clickable and is kept in viewRlOpenAnswer.
    view = Utils.findRequiredView(source, R.id.rl_open_answer, "field 'mRlOpenAnswer' and method 'onViewClicked'");
    target.mRlOpenAnswer = Utils.castView(view, R.id.rl_open_answer, "field 'mRlOpenAnswer'", RelativeLayout.class);
    viewRlOpenAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlSelf = Utils.findRequiredViewAsType(source, R.id.rl_self, "field 'mRlSelf'", RelativeLayout.class);
    target.mView8 = Utils.findRequiredViewAsType(source, R.id.view8, "field 'mView8'", LinearLayout.class);
    target.mView9 = Utils.findRequiredView(source, R.id.view9, "field 'mView9'");
    target.mTvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'mTvRightAnswer'", TextView.class);
    // The three MyProgressBar views are paired with the text views next to them and bound only as
    // fields; no listener is set on them.
    target.mProgressLeft = Utils.findRequiredViewAsType(source, R.id.progress_left, "field 'mProgressLeft'", MyProgressBar.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mProgressMiddle = Utils.findRequiredViewAsType(source, R.id.progress_middle, "field 'mProgressMiddle'", MyProgressBar.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mProgressRight = Utils.findRequiredViewAsType(source, R.id.progress_right, "field 'mProgressRight'", MyProgressBar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlParagraph = Utils.findRequiredViewAsType(source, R.id.ll_paragraph, "field 'mLlParagraph'", LinearLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mSvTop = Utils.findRequiredViewAsType(source, R.id.sv_top, "field 'mSvTop'", NestedScrollView.class);
    // rl_open_question follows the same clickable-view steps as rl_open_answer.
    view = Utils.findRequiredView(source, R.id.rl_open_question, "field 'mRlOpenQuestion' and method 'onViewClicked'");
    target.mRlOpenQuestion = Utils.castView(view, R.id.rl_open_question, "field 'mRlOpenQuestion'", RelativeLayout.class);
    viewRlOpenQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'mTvBottomDesc'", TextView.class);
    target.mIvComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'mIvComplete'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    // The three star-like image fields are bound in order Xx3, Xx2, Xx1. Binding order does not
    // affect behaviour, since each lookup is independent.
    target.mIvXx3 = Utils.findRequiredViewAsType(source, R.id.iv_xx3, "field 'mIvXx3'", ImageView.class);
    target.mIvXx2 = Utils.findRequiredViewAsType(source, R.id.iv_xx2, "field 'mIvXx2'", ImageView.class);
    target.mIvXx1 = Utils.findRequiredViewAsType(source, R.id.iv_xx1, "field 'mIvXx1'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // This is a second GifImageView, separate from mIvRecorder, so both recorder indicators can be
    // driven on their own.
    target.mIvCommentRecorder = Utils.findRequiredViewAsType(source, R.id.iv_comment_recorder, "field 'mIvCommentRecorder'", GifImageView.class);
    target.mTvCommentRecorder = Utils.findRequiredViewAsType(source, R.id.tv_comment_recorder, "field 'mTvCommentRecorder'", TextView.class);
    // ll_start_comment is clickable; its kept reference is viewLlStartComment.
    view = Utils.findRequiredView(source, R.id.ll_start_comment, "field 'mLlStartComment' and method 'onViewClicked'");
    target.mLlStartComment = Utils.castView(view, R.id.ll_start_comment, "field 'mLlStartComment'", LinearLayout.class);
    viewLlStartComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlStudent = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'mRlStudent'", RelativeLayout.class);
    // ll_look is clickable; its kept reference is viewLlLook.
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'mLlLook' and method 'onViewClicked'");
    target.mLlLook = Utils.castView(view, R.id.ll_look, "field 'mLlLook'", LinearLayout.class);
    viewLlLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCommentDesc = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'mTvCommentDesc'", TextView.class);
    // The play and replay buttons for the comment audio both dispatch to onViewClicked. The
    // SeekBar between them gets no listener here.
    view = Utils.findRequiredView(source, R.id.iv_play_comment, "field 'mIvPlayComment' and method 'onViewClicked'");
    target.mIvPlayComment = Utils.castView(view, R.id.iv_play_comment, "field 'mIvPlayComment'", ImageView.class);
    viewIvPlayComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the field is bound. Seek-change handling, if any, has to be attached by the activity,
    // and unbind will not remove it.
    target.mSeekbarComment = Utils.findRequiredViewAsType(source, R.id.seekbar_comment, "field 'mSeekbarComment'", SeekBar.class);
    target.mTvPlayTimeComment = Utils.findRequiredViewAsType(source, R.id.tv_play_time_comment, "field 'mTvPlayTimeComment'", TextView.class);
    target.mTvTotalTimeComment = Utils.findRequiredViewAsType(source, R.id.tv_total_time_comment, "field 'mTvTotalTimeComment'", TextView.class);
    // iv_re_play_comment is the last clickable view; viewIvRePlayComment completes the seventeen
    // kept references.
    view = Utils.findRequiredView(source, R.id.iv_re_play_comment, "field 'mIvRePlayComment' and method 'onViewClicked'");
    target.mIvRePlayComment = Utils.castView(view, R.id.iv_re_play_comment, "field 'mIvRePlayComment'", ImageView.class);
    viewIvRePlayComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last required lookup. If any earlier lookup failed, the constructor exits early
    // and the fields after it stay unset.
    target.mLlAudioComment = Utils.findRequiredViewAsType(source, R.id.ll_audio_comment, "field 'mLlAudioComment'", LinearLayout.class);
  }

  /**
   * Undoes the constructor. After this call the activity no longer holds any of the bound views,
   * and none of them calls back into it.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared below, before the views are nulled
    // through this reference.
    NewDiyActivity target = this.target;
    // Calling unbind twice is a usage error, reported by the exception instead of being ignored
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field clearing starts, so a later call is rejected even if
    // something below throws.
    this.target = null;

    // Every activity field the constructor set is reset to null, one for each lookup, so the
    // activity no longer holds the views.
    target.mRvLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvCommit = null;
    target.mRlHead = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mEtContent = null;
    target.mLlRecorder = null;
    target.mLlPic = null;
    target.mLlVideo = null;
    target.mIvHide = null;
    target.mIvRecorder = null;
    target.mTvRecorder = null;
    target.mLlStart = null;
    target.mLlBottom = null;
    target.mTvDetailName = null;
    target.mPvImg = null;
    target.mJzPlayer = null;
    target.mPdfView = null;
    target.mLlDetail = null;
    target.mLlAudio = null;
    target.mWebAudio = null;
    target.mRvFile = null;
    target.mLlRecording = null;
    target.mViewHideJz = null;
    target.mLlCamera = null;
    target.mRlBottom = null;
    target.mRootView = null;
    target.mSvBottom = null;
    target.mRlQuestion = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mIvClose = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mTvAnswer = null;
    target.mRvAnswer = null;
    target.mView6 = null;
    target.mRlOpenAnswer = null;
    target.mRlSelf = null;
    target.mView8 = null;
    target.mView9 = null;
    target.mTvRightAnswer = null;
    target.mProgressLeft = null;
    target.mTvLeft = null;
    target.mProgressMiddle = null;
    target.mTvMiddle = null;
    target.mProgressRight = null;
    target.mTvRight = null;
    target.mLlParagraph = null;
    target.mTvComment = null;
    target.mRlComment = null;
    target.mRlRight = null;
    target.mSvTop = null;
    target.mRlOpenQuestion = null;
    target.mTvBottomDesc = null;
    target.mIvComplete = null;
    target.mIvType = null;
    target.mIvXx3 = null;
    target.mIvXx2 = null;
    target.mIvXx1 = null;
    target.mTvName = null;
    target.mIvCommentRecorder = null;
    target.mTvCommentRecorder = null;
    target.mLlStartComment = null;
    target.mRlStudent = null;
    target.mLlLook = null;
    target.mTvCommentDesc = null;
    target.mIvPlayComment = null;
    target.mSeekbarComment = null;
    target.mTvPlayTimeComment = null;
    target.mTvTotalTimeComment = null;
    target.mIvRePlayComment = null;
    target.mLlAudioComment = null;

    // Listeners are removed through the references kept in this object, because the matching
    // activity fields were nulled above. Each reference is nulled right after its listener is
    // removed.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewLlRecorder.setOnClickListener(null);
    viewLlRecorder = null;
    viewLlPic.setOnClickListener(null);
    viewLlPic = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewIvHide.setOnClickListener(null);
    viewIvHide = null;
    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
    // viewViewHideJz is the same object as the former mViewHideJz, so this removes the listener
    // set on the view_hide_jz view.
    viewViewHideJz.setOnClickListener(null);
    viewViewHideJz = null;
    viewLlCamera.setOnClickListener(null);
    viewLlCamera = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRlOpenAnswer.setOnClickListener(null);
    viewRlOpenAnswer = null;
    viewRlOpenQuestion.setOnClickListener(null);
    viewRlOpenQuestion = null;
    viewLlStartComment.setOnClickListener(null);
    viewLlStartComment = null;
    viewLlLook.setOnClickListener(null);
    viewLlLook = null;
    viewIvPlayComment.setOnClickListener(null);
    viewIvPlayComment = null;
    // This is the last of the seventeen listener removals; after it, this binding holds no views
    // and no activity.
    viewIvRePlayComment.setOnClickListener(null);
    viewIvRePlayComment = null;
  }
}
