/*
 * Wires the views of a ClickCommentDialogFragment layout into the fragment's fields and sends
 * clicks on five of them to its onViewClicked. The constructor looks each id up in the given root
 * view, casts it to the field's type and stores it on the target. The click targets are also kept
 * here so that unbind can detach their listeners. unbind undoes all of this and may run only once
 * per instance.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.R;

public class ClickCommentDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ClickCommentDialogFragment target;

  /**
   * Views that got click listeners in the constructor, held only so unbind can clear those
   * listeners again.
   */
  private View closeView;

  private View recordView;

  private View recordAgainView;

  private View voiceLineView;

  private View commitView;

  public ClickCommentDialogFragment_ViewBinding(final ClickCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text is used in the error Utils raises when the id is absent from source, so
    // a layout without iv_close fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener filters rapid repeat taps. Every bound click, whichever view it
    // came from, goes to the same onViewClicked, which has to tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'mTvCommentTitle'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    // mView9 is looked up as a plain View, with no cast and no click handler.
    target.mView9 = Utils.findRequiredView(source, R.id.view9, "field 'mView9'");
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_again, "field 'mTvRecordAgain' and method 'onViewClicked'");
    target.mTvRecordAgain = Utils.castView(view, R.id.tv_record_again, "field 'mTvRecordAgain'", TextView.class);
    recordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The voice line is both a field and a click target, cast to the VoiceLineView library type.
    view = Utils.findRequiredView(source, R.id.voice_line, "field 'mVoiceLine' and method 'onViewClicked'");
    target.mVoiceLine = Utils.castView(view, R.id.voice_line, "field 'mVoiceLine'", VoiceLineView.class);
    voiceLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mLlAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'mLlAudio'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClickCommentDialogFragment target = this.target;
    // Clearing this.target before the fields means a repeated unbind fails fast instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvCommentTitle = null;
    target.mRvComment = null;
    target.mLlComment = null;
    target.mView9 = null;
    target.mIvRecord = null;
    target.mTvRecordAgain = null;
    target.mTvTime = null;
    target.mVoiceLine = null;
    target.mRlBottom = null;
    target.mLlAudio = null;
    target.mTvCommit = null;
    target.mRlHead = null;

    // The listeners are removed as well as the fields nulled, so these views no longer hold the
    // anonymous listeners that capture target.
    closeView.setOnClickListener(null);
    closeView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    recordAgainView.setOnClickListener(null);
    recordAgainView = null;
    voiceLineView.setOnClickListener(null);
    voiceLineView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
