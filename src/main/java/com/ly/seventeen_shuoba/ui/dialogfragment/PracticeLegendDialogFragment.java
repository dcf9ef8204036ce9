/*
 * Shows a static legend dialog that is centered and accepts outside taps; its back icon closes it.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class PracticeLegendDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_practice_legend;
    }

    /**
     * Nothing to set up, because the layout's content is static.
     */
    @Override
    protected void initViews() {

    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        dismiss();
    }
}
