/*
 * Binds views found under a layout root into the fields of a SmallClickSynthesizeFragment and
 * sends clicks on seven of those views to the fragment's single onViewClicked handler, which must
 * tell them apart by the View it receives. The constructor looks up each view, casts it into the
 * matching fragment field, and keeps its own reference to every clickable view. unbind undoes this
 * exactly once: it clears the fragment fields, detaches the listeners and drops the references.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallClickSynthesizeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the bindings as
     * already released.
     */
    private SmallClickSynthesizeFragment target;
    /**
     * These seven references exist only so unbind can detach listeners; btn_retake,
     * btn_view_fullscreen and tv_re_record are stored only here, since the fragment has no field
     * for them.
     */
    private View view2131297109;
    private View view2131297376;
    private View view2131297051;
    private View view2131296452;
    private View view2131296430;
    private View view2131296458;
    private View view2131298637;

    public SmallClickSynthesizeFragment_ViewBinding(final SmallClickSynthesizeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source, and the description
        // string becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'mLlAddPhoto' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, so a layout change to another
        // view type fails here at bind time.
        target.mLlAddPhoto = Utils.castView(view, R.id.ll_add_photo, "field 'mLlAddPhoto'", LinearLayout.class);
        view2131297109 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views get no listener, so lookup and cast happen in one call and no private
        // reference is kept.
        target.mRlPhotoResult = Utils.findRequiredViewAsType(source, R.id.rl_photo_result, "field 'mRlPhotoResult'", RelativeLayout.class);
        target.mIvPhotoResult = Utils.findRequiredViewAsType(source, R.id.iv_photo_result, "field 'mIvPhotoResult'", ImageView.class);
        target.mIvAddPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'mIvAddPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_voice_record_ui, "field 'mLlVoiceRecordUi' and method 'onViewClicked'");
        target.mLlVoiceRecordUi = Utils.castView(view, R.id.ll_voice_record_ui, "field 'mLlVoiceRecordUi'", LinearLayout.class);
        view2131297376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlVoicePlayUi = Utils.findRequiredViewAsType(source, R.id.ll_voice_play_ui, "field 'mLlVoicePlayUi'", LinearLayout.class);
        target.mIvAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'mIvAddVoice'", ImageView.class);
        target.mTvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'mTvAddVoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice_play_btn, "field 'mIvVoicePlayBtn' and method 'onViewClicked'");
        target.mIvVoicePlayBtn = Utils.castView(view, R.id.iv_voice_play_btn, "field 'mIvVoicePlayBtn'", ImageView.class);
        view2131297051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSeekbarVoice = Utils.findRequiredViewAsType(source, R.id.seekbar_voice, "field 'mSeekbarVoice'", SeekBar.class);
        target.mTvVoicePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time, "field 'mTvVoicePlayTime'", TextView.class);
        target.mTvVoiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_total_time, "field 'mTvVoiceTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit_synthesize, "field 'mBtnSubmitSynthesize' and method 'onViewClicked'");
        // Typed as TextView, so the layout may use a TextView subclass such as a Button for this
        // id.
        target.mBtnSubmitSynthesize = Utils.castView(view, R.id.btn_submit_synthesize, "field 'mBtnSubmitSynthesize'", TextView.class);
        view2131296452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method, because this view is wired to the click handler
        // without being stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.btn_retake, "method 'onViewClicked'");
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view_fullscreen, "method 'onViewClicked'");
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_record, "method 'onViewClicked'");
        view2131298637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and then nulling the field makes a second call throw before any field
        // or listener is touched.
        SmallClickSynthesizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the views be released while the fragment object itself stays
        // alive.
        target.mLlAddPhoto = null;
        target.mRlPhotoResult = null;
        target.mIvPhotoResult = null;
        target.mIvAddPhoto = null;
        target.mLlVoiceRecordUi = null;
        target.mLlVoicePlayUi = null;
        target.mIvAddVoice = null;
        target.mTvAddVoice = null;
        target.mIvVoicePlayBtn = null;
        target.mSeekbarVoice = null;
        target.mTvVoicePlayTime = null;
        target.mTvVoiceTotalTime = null;
        target.mBtnSubmitSynthesize = null;

        // Each listener holds the fragment, so removing it breaks the link from the view back to
        // the fragment; this must run before the reference is set to null.
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
        view2131297376.setOnClickListener(null);
        view2131297376 = null;
        view2131297051.setOnClickListener(null);
        view2131297051 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
        view2131298637.setOnClickListener(null);
        view2131298637 = null;
    }
}
