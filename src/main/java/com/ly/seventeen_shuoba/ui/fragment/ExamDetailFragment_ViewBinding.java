/*
 * Wires an ExamDetailFragment to the views of an already inflated layout, then releases them. The
 * constructor looks up 111 child views of the given root by resource id. It stores each one, cast
 * to the widget type it expects, in a field of the fragment, and unbind sets every one of those
 * fields back to null. The two calls must come in that order, and unbind may run only once per
 * binding: the first call makes the binding forget its fragment, and any later call throws. Every
 * lookup is required, so the layout passed in must contain all of these ids with matching view
 * types.
 */
package com.ly.seventeen_shuoba.ui.fragment;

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
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.github.barteksc.pdfviewer.PDFView;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayerStandard;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.ViewingLinkLineView;
import com.ly.seventeen_shuoba.widget.inputtext.FillBlankView;
import com.ly.seventeen_shuoba.widget.selecttext.DragFillBlankView;
import com.qiyukf.unicorn.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the fragment from construction until unbind. Because it implements Unbinder, the fragment
 * can keep this object and release all its views through the single unbind method without knowing
 * the field list.
 */
public class ExamDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and set to null by unbind. That null is the only state used to
   * detect a second unbind call.
   */
  private ExamDetailFragment target;

  /**
   * source is the root of the inflated layout that every id is searched under, and target receives
   * the views. Each findRequiredViewAsType call looks the id up under source. If nothing is found,
   * or the view is not an instance of the requested class, it throws IllegalStateException with a
   * message naming the field given in the string argument. The lookups run top to bottom, so a
   * failure leaves the fields above it already assigned on the fragment, and the caller never gets
   * the binding object.
   */
  public ExamDetailFragment_ViewBinding(ExamDetailFragment target, View source) {
    // Stored first; the lookups below write straight into the fragment's fields, which the
    // language therefore requires to be accessible from this package, and unbind later reads and
    // clears this reference.
    this.target = target;

    // The quoted text only feeds the exception message: if a layout lacks tv_content, this first
    // call fails at once with a message mentioning field 'mTvContent', before any other field is
    // set.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvSrcImages = Utils.findRequiredViewAsType(source, R.id.rv_src_images, "field 'mRvSrcImages'", RecyclerView.class);
    target.mIvType43 = Utils.findRequiredViewAsType(source, R.id.iv_type43, "field 'mIvType43'", ImageView.class);
    target.mRvType35Images = Utils.findRequiredViewAsType(source, R.id.rv_type35_images, "field 'mRvType35Images'", RecyclerView.class);
    target.mLlHaspic = Utils.findRequiredViewAsType(source, R.id.ll_haspic, "field 'mLlHaspic'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mLlListener = Utils.findRequiredViewAsType(source, R.id.ll_listener, "field 'mLlListener'", LinearLayout.class);
    target.mTvPlayRecoder = Utils.findRequiredViewAsType(source, R.id.tv_play_recoder, "field 'mTvPlayRecoder'", TextView.class);
    target.mTvRecoder = Utils.findRequiredViewAsType(source, R.id.tv_recoder, "field 'mTvRecoder'", TextView.class);
    // The class argument decides the cast check: the view under jc_player_content must be a
    // MyJZVideoPlayerStandard, while jz_desc further down is checked against MyJZVideoPlayer
    // instead.
    target.mJcPlayerContent = Utils.findRequiredViewAsType(source, R.id.jc_player_content, "field 'mJcPlayerContent'", MyJZVideoPlayerStandard.class);
    target.mRecyclerType42 = Utils.findRequiredViewAsType(source, R.id.recycler_type42, "field 'mRecyclerType42'", RecyclerView.class);
    target.mLlContentHaspic = Utils.findRequiredViewAsType(source, R.id.ll_contentHaspic, "field 'mLlContentHaspic'", LinearLayout.class);
    target.mLlText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'mLlText'", LinearLayout.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    // The seek bar and the two time labels are only fetched and stored; no listener, text or
    // progress value is set on any view in this constructor, so all behaviour comes from the
    // fragment's own use of these fields.
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mIvRePlay = Utils.findRequiredViewAsType(source, R.id.iv_rePlay, "field 'mIvRePlay'", ImageView.class);
    // mRecyclerView is one of many plain RecyclerView lookups, along with mRecycler,
    // mRecyclerBottom, mRecyclerOption and the image lists; none of them is given an adapter or
    // layout manager here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvReplayText = Utils.findRequiredViewAsType(source, R.id.iv_replay_text, "field 'mIvReplayText'", ImageView.class);
    target.mIvReplayTextBottom = Utils.findRequiredViewAsType(source, R.id.iv_replay_text_bottom, "field 'mIvReplayTextBottom'", ImageView.class);
    target.mLlRecoderAgain = Utils.findRequiredViewAsType(source, R.id.ll_recoder_again, "field 'mLlRecoderAgain'", LinearLayout.class);
    // The Bottom fields form a second set of recorder and replay controls with their own ids,
    // looked up and cleared independently of the unsuffixed set. This id is spelled
    // ll__recoder_again_bottom with two underscores, and the lookup succeeds only if the layout
    // declares exactly that name; the same holds for ll__recoder_bottom further down.
    target.mLlRecoderAgainBottom = Utils.findRequiredViewAsType(source, R.id.ll__recoder_again_bottom, "field 'mLlRecoderAgainBottom'", LinearLayout.class);
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
    target.mIvRecoderAgain = Utils.findRequiredViewAsType(source, R.id.iv_recoder_again, "field 'mIvRecoderAgain'", ImageView.class);
    target.mIvRecoderAgainBottom = Utils.findRequiredViewAsType(source, R.id.iv_recoder_again_bottom, "field 'mIvRecoderAgainBottom'", ImageView.class);
    target.mLlReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'mLlReplay'", LinearLayout.class);
    target.mLlReplayBottom = Utils.findRequiredViewAsType(source, R.id.ll_replay_bottom, "field 'mLlReplayBottom'", LinearLayout.class);
    target.mIvRecoderText = Utils.findRequiredViewAsType(source, R.id.iv_recoder_text, "field 'mIvRecoderText'", ImageView.class);
    target.mIvRecoderTextBottom = Utils.findRequiredViewAsType(source, R.id.iv_recoder_text_bottom, "field 'mIvRecoderTextBottom'", ImageView.class);
    target.mProgressRecodeTime = Utils.findRequiredViewAsType(source, R.id.progress_recode_time, "field 'mProgressRecodeTime'", MyProgressBar.class);
    target.mProgressRecodeTimeBottom = Utils.findRequiredViewAsType(source, R.id.progress_recode_time_bottom, "field 'mProgressRecodeTimeBottom'", MyProgressBar.class);
    target.mProgressReplay = Utils.findRequiredViewAsType(source, R.id.progress_replay, "field 'mProgressReplay'", MyProgressBar.class);
    target.mProgressReplayBottom = Utils.findRequiredViewAsType(source, R.id.progress_replay_bottom, "field 'mProgressReplayBottom'", MyProgressBar.class);
    target.mLlRecoder = Utils.findRequiredViewAsType(source, R.id.ll_recoder, "field 'mLlRecoder'", LinearLayout.class);
    target.mLlRecoderBottom = Utils.findRequiredViewAsType(source, R.id.ll__recoder_bottom, "field 'mLlRecoderBottom'", LinearLayout.class);
    target.mIvHaveAudioHaspic = Utils.findRequiredViewAsType(source, R.id.iv_have_audio_haspic, "field 'mIvHaveAudioHaspic'", ImageView.class);
    // The class argument governs the check, not the field or id name: the view under
    // rl_word_tiankong must be a NestedScrollView. Three NestedScrollView fields are bound in all,
    // here, under nestedScrollView and under scrollview.
    target.mRlWordTiankong = Utils.findRequiredViewAsType(source, R.id.rl_word_tiankong, "field 'mRlWordTiankong'", NestedScrollView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerInputtext = Utils.findRequiredViewAsType(source, R.id.recycler_inputtext, "field 'mRecyclerInputtext'", RecyclerView.class);
    target.mRecyclerInputTableText = Utils.findRequiredViewAsType(source, R.id.recycler_input_table_text, "field 'mRecyclerInputTableText'", RecyclerView.class);
    target.mRvPicListener = Utils.findRequiredViewAsType(source, R.id.rv_pic_listener, "field 'mRvPicListener'", RecyclerView.class);
    target.mTvListenerPicContent = Utils.findRequiredViewAsType(source, R.id.tv_listener_pic_content, "field 'mTvListenerPicContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerBottom = Utils.findRequiredViewAsType(source, R.id.recycler_bottom, "field 'mRecyclerBottom'", RecyclerView.class);
    target.mLlContentType41 = Utils.findRequiredViewAsType(source, R.id.ll_content_type41, "field 'mLlContentType41'", LinearLayout.class);
    target.mIvHaveAudioType41 = Utils.findRequiredViewAsType(source, R.id.iv_have_audio_type41, "field 'mIvHaveAudioType41'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mIvLaba = Utils.findRequiredViewAsType(source, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvDelet = Utils.findRequiredViewAsType(source, R.id.iv_delet, "field 'mIvDelet'", ImageView.class);
    // A RelativeLayout is required here, so a LinearLayout under rl_comprehension would fail the
    // cast even though both are ViewGroups.
    target.mRlComprehension = Utils.findRequiredViewAsType(source, R.id.rl_comprehension, "field 'mRlComprehension'", RelativeLayout.class);
    target.mTvComprehension = Utils.findRequiredViewAsType(source, R.id.tv_comprehension, "field 'mTvComprehension'", TextView.class);
    target.mTvComprehensionTitle = Utils.findRequiredViewAsType(source, R.id.tv_comprehension_title, "field 'mTvComprehensionTitle'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'mLlOption'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mRecyclerOption = Utils.findRequiredViewAsType(source, R.id.recycler_option, "field 'mRecyclerOption'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvQuestionComprehension = Utils.findRequiredViewAsType(source, R.id.tv_question_comprehension, "field 'mTvQuestionComprehension'", TextView.class);
    // Two different fill-in widgets are bound side by side, DragFillBlankView here and
    // FillBlankView on the next line; each has its own id and type check, so a layout cannot put
    // one in place of the other.
    target.mDfbvContent = Utils.findRequiredViewAsType(source, R.id.dfbv_content, "field 'mDfbvContent'", DragFillBlankView.class);
    target.mFbvContent = Utils.findRequiredViewAsType(source, R.id.fbv_content, "field 'mFbvContent'", FillBlankView.class);
    target.mEtType36 = Utils.findRequiredViewAsType(source, R.id.et_type36, "field 'mEtType36'", EditText.class);
    target.mIvType37 = Utils.findRequiredViewAsType(source, R.id.iv_type37, "field 'mIvType37'", ImageView.class);
    target.mLlType54 = Utils.findRequiredViewAsType(source, R.id.ll_type54, "field 'mLlType54'", LinearLayout.class);
    target.mIvLabaBottom = Utils.findRequiredViewAsType(source, R.id.iv_laba_bottom, "field 'mIvLabaBottom'", ImageView.class);
    target.mRvType54Images = Utils.findRequiredViewAsType(source, R.id.rv_type54_images, "field 'mRvType54Images'", RecyclerView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // VoiceLineView is bound twice, here and under voiceLineView_type36; with distinct ids, each
    // field refers to its own instance.
    target.mVoiceLineView = Utils.findRequiredViewAsType(source, R.id.voiceLineView, "field 'mVoiceLineView'", VoiceLineView.class);
    // Three fields take X5WebView: cloze_webView, web_comprehension and mix_webView. The binding
    // only stores these references and does not configure them or load content into them.
    target.mClozeWebView = Utils.findRequiredViewAsType(source, R.id.cloze_webView, "field 'mClozeWebView'", X5WebView.class);
    target.mJzDesc = Utils.findRequiredViewAsType(source, R.id.jz_desc, "field 'mJzDesc'", MyJZVideoPlayer.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    // TagFlowLayout is bound under fl_layout, and like every other lookup it must be present in
    // each layout this binding is built with.
    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", TagFlowLayout.class);
    target.mLlBottomTag = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tag, "field 'mLlBottomTag'", LinearLayout.class);
    target.mWebComprehension = Utils.findRequiredViewAsType(source, R.id.web_comprehension, "field 'mWebComprehension'", X5WebView.class);
    target.mRvImg35Images = Utils.findRequiredViewAsType(source, R.id.rv_img35_images, "field 'mRvImg35Images'", RecyclerView.class);
    target.mTvCloseAudio = Utils.findRequiredViewAsType(source, R.id.tv_close_audio, "field 'mTvCloseAudio'", TextView.class);
    // The Type36 group mirrors the recorder, replay, progress and timer views above, using
    // separate ids; no view reference is shared between this group and the other two sets.
    target.mRlRecorderType36 = Utils.findRequiredViewAsType(source, R.id.rl_recorder_type36, "field 'mRlRecorderType36'", RelativeLayout.class);
    target.mLlRecoderAgainType36 = Utils.findRequiredViewAsType(source, R.id.ll_recoder_again_type36, "field 'mLlRecoderAgainType36'", LinearLayout.class);
    target.mIvRecoderAgainType36 = Utils.findRequiredViewAsType(source, R.id.iv_recoder_again_type36, "field 'mIvRecoderAgainType36'", ImageView.class);
    target.mLlReplayType36 = Utils.findRequiredViewAsType(source, R.id.ll_replay_type36, "field 'mLlReplayType36'", LinearLayout.class);
    target.mIvReplayTextType36 = Utils.findRequiredViewAsType(source, R.id.iv_replay_text_type36, "field 'mIvReplayTextType36'", ImageView.class);
    target.mProgressReplayType36 = Utils.findRequiredViewAsType(source, R.id.progress_replay_type36, "field 'mProgressReplayType36'", MyProgressBar.class);
    target.mTvPlayRecoderType36 = Utils.findRequiredViewAsType(source, R.id.tv_play_recoder_type36, "field 'mTvPlayRecoderType36'", TextView.class);
    target.mLlRecoderType36 = Utils.findRequiredViewAsType(source, R.id.ll_recoder_type36, "field 'mLlRecoderType36'", LinearLayout.class);
    target.mIvRecoderTextType36 = Utils.findRequiredViewAsType(source, R.id.iv_recoder_text_type36, "field 'mIvRecoderTextType36'", ImageView.class);
    target.mProgressRecodeTimeType36 = Utils.findRequiredViewAsType(source, R.id.progress_recode_time_type36, "field 'mProgressRecodeTimeType36'", MyProgressBar.class);
    target.mTvRecoderType36 = Utils.findRequiredViewAsType(source, R.id.tv_recoder_type36, "field 'mTvRecoderType36'", TextView.class);
    target.mRlBottomType36 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_type36, "field 'mRlBottomType36'", RelativeLayout.class);
    target.mTvTimeType36 = Utils.findRequiredViewAsType(source, R.id.tv_time_type36, "field 'mTvTimeType36'", TextView.class);
    target.mVoiceLineViewType36 = Utils.findRequiredViewAsType(source, R.id.voiceLineView_type36, "field 'mVoiceLineViewType36'", VoiceLineView.class);
    // PDFView is checked by class, so a layout that places any other view type under
    // pdf_comprehension makes construction fail at this point.
    target.mPdfComprehension = Utils.findRequiredViewAsType(source, R.id.pdf_comprehension, "field 'mPdfComprehension'", PDFView.class);
    target.mMixWebView = Utils.findRequiredViewAsType(source, R.id.mix_webView, "field 'mMixWebView'", X5WebView.class);
    target.mLlLinkLine = Utils.findRequiredViewAsType(source, R.id.ll_link_line, "field 'mLlLinkLine'", LinearLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // Here too the class argument, not the field name, sets the requirement: the view under
    // ll_line must be a ViewingLinkLineView.
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", ViewingLinkLineView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLlClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'mLlClear'", LinearLayout.class);
    target.mRlClassify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'mRlClassify'", RelativeLayout.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mRvDragOption = Utils.findRequiredViewAsType(source, R.id.rv_drag_option, "field 'mRvDragOption'", RecyclerView.class);
    target.mTvDragOption = Utils.findRequiredViewAsType(source, R.id.tv_drag_option, "field 'mTvDragOption'", TextView.class);
    target.mIvTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
    target.mIvTopRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'mIvTopRight'", ImageView.class);
    target.mIvBottomLeft = Utils.findRequiredViewAsType(source, R.id.iv_bottom_left, "field 'mIvBottomLeft'", ImageView.class);
    // Last of the 111 lookups. If iv_bottom_right were the only id missing from the layout, the
    // preceding 110 fields would already hold views when the exception leaves the constructor.
    target.mIvBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'mIvBottomRight'", ImageView.class);
  }

  /**
   * Meant to run at most once per binding. Afterwards every bound field of the fragment is null,
   * so any fragment code that reads them later gets null rather than a view.
   */
  @Override
  public void unbind() {
    // Read into a local first so that the field can be cleared before the views are released,
    // while the local still reaches the fragment.
    ExamDetailFragment target = this.target;
    // A second call finds null here and throws with this message instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below; from this point the binding no longer refers to the
    // fragment, and the next call to unbind will throw.
    this.target = null;

    // Each of the 111 fields assigned in the constructor is reset here in the same order, so the
    // fragment stops holding references into the layout. The views themselves are not changed,
    // removed or detached.
    target.mTvContent = null;
    target.mRvSrcImages = null;
    target.mIvType43 = null;
    target.mRvType35Images = null;
    target.mLlHaspic = null;
    target.mTvDesc = null;
    target.mContent = null;
    target.mLlListener = null;
    target.mTvPlayRecoder = null;
    target.mTvRecoder = null;
    target.mJcPlayerContent = null;
    target.mRecyclerType42 = null;
    target.mLlContentHaspic = null;
    target.mLlText = null;
    target.mIvPlay = null;
    target.mSeekbar = null;
    target.mTvPlayTime = null;
    target.mTvTotalTime = null;
    target.mIvRePlay = null;
    target.mRecyclerView = null;
    target.mIvReplayText = null;
    target.mIvReplayTextBottom = null;
    target.mLlRecoderAgain = null;
    target.mLlRecoderAgainBottom = null;
    target.mLlPlay = null;
    target.mIvRecoderAgain = null;
    target.mIvRecoderAgainBottom = null;
    target.mLlReplay = null;
    target.mLlReplayBottom = null;
    target.mIvRecoderText = null;
    target.mIvRecoderTextBottom = null;
    target.mProgressRecodeTime = null;
    target.mProgressRecodeTimeBottom = null;
    target.mProgressReplay = null;
    target.mProgressReplayBottom = null;
    target.mLlRecoder = null;
    target.mLlRecoderBottom = null;
    target.mIvHaveAudioHaspic = null;
    target.mRlWordTiankong = null;
    target.mNestedScrollView = null;
    target.mRecyclerInputtext = null;
    target.mRecyclerInputTableText = null;
    target.mRvPicListener = null;
    target.mTvListenerPicContent = null;
    target.mTvTitle = null;
    target.mRecyclerBottom = null;
    target.mLlContentType41 = null;
    target.mIvHaveAudioType41 = null;
    target.mRecycler = null;
    target.mTvAnswer = null;
    target.mIvLaba = null;
    target.mRvImg = null;
    target.mTvName = null;
    target.mIvDelet = null;
    target.mRlComprehension = null;
    target.mTvComprehension = null;
    target.mTvComprehensionTitle = null;
    target.mLlBottom = null;
    target.mLlOption = null;
    target.mScrollview = null;
    target.mRecyclerOption = null;
    target.mIvClose = null;
    target.mTvQuestionComprehension = null;
    target.mDfbvContent = null;
    target.mFbvContent = null;
    target.mEtType36 = null;
    target.mIvType37 = null;
    target.mLlType54 = null;
    target.mIvLabaBottom = null;
    target.mRvType54Images = null;
    target.mRlBottom = null;
    target.mTvTime = null;
    target.mVoiceLineView = null;
    target.mClozeWebView = null;
    target.mJzDesc = null;
    target.mLlTag = null;
    target.mFlLayout = null;
    target.mLlBottomTag = null;
    target.mWebComprehension = null;
    target.mRvImg35Images = null;
    target.mTvCloseAudio = null;
    target.mRlRecorderType36 = null;
    target.mLlRecoderAgainType36 = null;
    target.mIvRecoderAgainType36 = null;
    target.mLlReplayType36 = null;
    target.mIvReplayTextType36 = null;
    target.mProgressReplayType36 = null;
    target.mTvPlayRecoderType36 = null;
    target.mLlRecoderType36 = null;
    target.mIvRecoderTextType36 = null;
    target.mProgressRecodeTimeType36 = null;
    target.mTvRecoderType36 = null;
    target.mRlBottomType36 = null;
    target.mTvTimeType36 = null;
    target.mVoiceLineViewType36 = null;
    target.mPdfComprehension = null;
    target.mMixWebView = null;
    target.mLlLinkLine = null;
    target.mIvBg = null;
    target.mTvNum = null;
    target.mLlLine = null;
    target.mLlBack = null;
    target.mLlClear = null;
    target.mRlClassify = null;
    target.mRvTop = null;
    target.mRvDragOption = null;
    target.mTvDragOption = null;
    target.mIvTopLeft = null;
    target.mIvTopRight = null;
    target.mIvBottomLeft = null;
    // Final reset. The binding has already dropped its own reference to the fragment, so after
    // this neither object holds the other or any bound view.
    target.mIvBottomRight = null;
  }
}
