/*
 * Centered dialog with one stop button. Tapping it calls onStop on the listener when one is
 * present, then dismisses. Touches outside the dialog do not close it.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class VoiceInputDialogFragment extends BaseDialogFragment {
        @BindView(R.id.btn_stop)
        TextView mBtnStop;

        private VoiceInputStopListener listener;

        public VoiceInputDialogFragment() {
        }


        @OnClick(R.id.btn_stop)
        public void onViewClicked() {
            // The listener is notified before dismiss, so it runs while the dialog is still
            // showing.
            if (listener != null) {
                listener.onStop();
            }

            dismiss();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_voice_input;
        }

        @Override
        public boolean isCenter() {
            return true;
        }

        @Override
        public boolean isCanceledOnTouchOutside() {
            return false;
        }

        public interface VoiceInputStopListener {
            void onStop();
        }
}
