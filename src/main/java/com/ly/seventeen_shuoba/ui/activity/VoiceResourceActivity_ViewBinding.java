/*
 * Looks up the back button and the four resource rows by id and assigns them to the activity's
 * fields. ButterKnife's findRequiredViewAsType throws when a view is absent or has another type.
 * unbind clears the same five fields and the stored target.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class VoiceResourceActivity_ViewBinding implements Unbinder {
  private VoiceResourceActivity target;

  public VoiceResourceActivity_ViewBinding(VoiceResourceActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRlInternationalPhonetic = Utils.findRequiredViewAsType(source, R.id.rl_international_phonetic, "field 'mRlInternationalPhonetic'", RelativeLayout.class);
    target.mRlNaturalPhonics = Utils.findRequiredViewAsType(source, R.id.rl_natural_phonics, "field 'mRlNaturalPhonics'", RelativeLayout.class);
    target.mRlWrongPronunciation = Utils.findRequiredViewAsType(source, R.id.rl_wrong_pronunciation, "field 'mRlWrongPronunciation'", RelativeLayout.class);
    target.mRlReadingSkill = Utils.findRequiredViewAsType(source, R.id.rl_reading_skill, "field 'mRlReadingSkill'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoiceResourceActivity target = this.target;
    // target is set to null before the fields are cleared, so calling unbind twice throws
    // IllegalStateException rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRlInternationalPhonetic = null;
    target.mRlNaturalPhonics = null;
    target.mRlWrongPronunciation = null;
    target.mRlReadingSkill = null;
  }
}
