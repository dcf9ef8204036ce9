/*
 * Wires the views of an exam-detail layout into fields of an ExamDetailAutoFragment and later
 * clears them, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id under the given root view, checks it against the field's declared type and stores it
 * directly on the fragment. So those fields must be reachable from this package, and the layout
 * must contain every id. unbind reverses this by nulling each field and dropping the reference to
 * the fragment, and it works only once per binding.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZFullScreenStandard;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayerStandard;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

/**
 * The fields it sets point into the view tree passed to the constructor, and they refer to that
 * tree until unbind clears them.
 */
public class ExamDetailAutoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private ExamDetailAutoFragment target;

  /**
   * Precondition: source must be, or contain, views carrying every id below, normally the
   * fragment's inflated layout. Every lookup is required: ButterKnife throws an
   * IllegalStateException when an id is missing or the found view is not of the requested class,
   * and the quoted string names the field in that message. A layout change that drops or retypes a
   * view therefore fails here, not later as a null field.
   */
  public ExamDetailAutoFragment_ViewBinding(ExamDetailAutoFragment target, View source) {
    this.target = target;

    // Each result is assigned as soon as it is found, in listed order, and no lookup depends on
    // another. A failure part way through leaves the earlier fields already set on the fragment.
    target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
    target.mRvDirectionImages = Utils.findRequiredViewAsType(source, R.id.rv_direction_images, "field 'mRvDirectionImages'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // MyProgressBar and the two player classes further down are app widgets, so the layout must
    // declare these classes, or subclasses, for the type check to pass.
    target.mProgressTitle = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'mProgressTitle'", MyProgressBar.class);
    target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
    target.mRvType67 = Utils.findRequiredViewAsType(source, R.id.rv_type67, "field 'mRvType67'", RecyclerView.class);
    target.mLlType41 = Utils.findRequiredViewAsType(source, R.id.ll_type41, "field 'mLlType41'", LinearLayout.class);
    target.mTvTextwordType41 = Utils.findRequiredViewAsType(source, R.id.tv_textword_type41, "field 'mTvTextwordType41'", TextView.class);
    target.mRecyclerType42 = Utils.findRequiredViewAsType(source, R.id.recycler_type42, "field 'mRecyclerType42'", RecyclerView.class);
    target.mTvTextword = Utils.findRequiredViewAsType(source, R.id.tv_textword, "field 'mTvTextword'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mIvLaba = Utils.findRequiredViewAsType(source, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mRvContentImages = Utils.findRequiredViewAsType(source, R.id.rv_content_images, "field 'mRvContentImages'", RecyclerView.class);
    // mJcPlayerContent and mJcPlayer are bound from different ids and expect different player
    // classes, so swapping them in the layout fails the type check.
    target.mJcPlayerContent = Utils.findRequiredViewAsType(source, R.id.jc_player_content, "field 'mJcPlayerContent'", MyJZVideoPlayerStandard.class);
    target.mIvBottomState = Utils.findRequiredViewAsType(source, R.id.iv_bottom_state, "field 'mIvBottomState'", ImageView.class);
    target.mTvPreperTime = Utils.findRequiredViewAsType(source, R.id.tv_preper_time, "field 'mTvPreperTime'", TextView.class);
    target.mTvBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'mTvBottomDesc'", TextView.class);
    target.mLlText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'mLlText'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvListenerPicContent = Utils.findRequiredViewAsType(source, R.id.tv_listener_pic_content, "field 'mTvListenerPicContent'", TextView.class);
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlListener = Utils.findRequiredViewAsType(source, R.id.ll_listener, "field 'mLlListener'", LinearLayout.class);
    target.mLlTopListener = Utils.findRequiredViewAsType(source, R.id.ll_top_listener, "field 'mLlTopListener'", LinearLayout.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mJcPlayer = Utils.findRequiredViewAsType(source, R.id.jc_player, "field 'mJcPlayer'", MyJZFullScreenStandard.class);
    target.mTvPartContent = Utils.findRequiredViewAsType(source, R.id.tv_part_content, "field 'mTvPartContent'", TextView.class);
    target.mLlPart = Utils.findRequiredViewAsType(source, R.id.ll_part, "field 'mLlPart'", LinearLayout.class);
    target.mTvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'mTvJump'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRlWordTiankong = Utils.findRequiredViewAsType(source, R.id.rl_word_tiankong, "field 'mRlWordTiankong'", RelativeLayout.class);
    target.mRvListenerImages = Utils.findRequiredViewAsType(source, R.id.rv_listener_images, "field 'mRvListenerImages'", RecyclerView.class);
    target.mIvDelet = Utils.findRequiredViewAsType(source, R.id.iv_delet, "field 'mIvDelet'", ImageView.class);
    target.mRvType22DirectionImages = Utils.findRequiredViewAsType(source, R.id.rv_type22_direction_images, "field 'mRvType22DirectionImages'", RecyclerView.class);
    target.mRecyclerInputtext = Utils.findRequiredViewAsType(source, R.id.recycler_inputtext, "field 'mRecyclerInputtext'", RecyclerView.class);
    target.mRecyclerInputTableText = Utils.findRequiredViewAsType(source, R.id.recycler_input_table_text, "field 'mRecyclerInputTableText'", RecyclerView.class);
    target.mLlType54 = Utils.findRequiredViewAsType(source, R.id.ll_type54, "field 'mLlType54'", LinearLayout.class);
    target.mIvLabaType54 = Utils.findRequiredViewAsType(source, R.id.iv_laba_type54, "field 'mIvLabaType54'", ImageView.class);
    target.mTvContentType54 = Utils.findRequiredViewAsType(source, R.id.tv_content_type54, "field 'mTvContentType54'", TextView.class);
    target.mTvSmallType54 = Utils.findRequiredViewAsType(source, R.id.tv_small_type54, "field 'mTvSmallType54'", TextView.class);
    // This is the only lookup without a class argument. findRequiredView returns a plain View, so
    // any view type at view_type54 is accepted, and the field's declared type must accept a View.
    target.mViewType54 = Utils.findRequiredView(source, R.id.view_type54, "field 'mViewType54'");
    target.mIvType54 = Utils.findRequiredViewAsType(source, R.id.iv_type54, "field 'mIvType54'", ImageView.class);
    target.mTvCloseAudio = Utils.findRequiredViewAsType(source, R.id.tv_close_audio, "field 'mTvCloseAudio'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the member is cleared, so the statements below can
    // still reach the fragment.
    ExamDetailAutoFragment target = this.target;
    // A second call finds null here and throws, so a double unbind shows up as an exception
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared before the fields are nulled, so this binding keeps no reference to
    // the fragment afterwards.
    this.target = null;

    // Each bound field goes back to null, in the constructor's order, so the fragment no longer
    // holds views of the old tree. Fragment code that reads these fields after unbind gets null.
    target.mRvQuestionImages = null;
    target.mRvDirectionImages = null;
    target.mTvTitle = null;
    target.mTvCount = null;
    target.mProgressTitle = null;
    target.mLlNormal = null;
    target.mRvType67 = null;
    target.mLlType41 = null;
    target.mTvTextwordType41 = null;
    target.mRecyclerType42 = null;
    target.mTvTextword = null;
    target.mTvName = null;
    target.mTvAnswer = null;
    target.mIvLaba = null;
    target.mIvPic = null;
    target.mRvContentImages = null;
    target.mJcPlayerContent = null;
    target.mIvBottomState = null;
    target.mTvPreperTime = null;
    target.mTvBottomDesc = null;
    target.mLlText = null;
    target.mRecyclerView = null;
    target.mTvListenerPicContent = null;
    target.mRecyclerPic = null;
    target.mRecycler = null;
    target.mLlListener = null;
    target.mLlTopListener = null;
    target.mTvPart = null;
    target.mJcPlayer = null;
    target.mTvPartContent = null;
    target.mLlPart = null;
    target.mTvJump = null;
    target.mRlHead = null;
    target.mRlWordTiankong = null;
    target.mRvListenerImages = null;
    target.mIvDelet = null;
    target.mRvType22DirectionImages = null;
    target.mRecyclerInputtext = null;
    target.mRecyclerInputTableText = null;
    target.mLlType54 = null;
    target.mIvLabaType54 = null;
    target.mTvContentType54 = null;
    target.mTvSmallType54 = null;
    target.mViewType54 = null;
    target.mIvType54 = null;
    target.mTvCloseAudio = null;
  }
}
