/*
 * Sets VideoExplainDialogFragment's player field from its layout and clears it again in unbind.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.DialogJZVideoPlayer;

public class VideoExplainDialogFragment_ViewBinding implements Unbinder {
  private VideoExplainDialogFragment target;

  /**
   * The layout must contain a view with the jz_player id of the player's type, or the lookup
   * fails.
   */
  public VideoExplainDialogFragment_ViewBinding(VideoExplainDialogFragment target, View source) {
    this.target = target;

    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", DialogJZVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoExplainDialogFragment target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzPlayer = null;
  }
}
