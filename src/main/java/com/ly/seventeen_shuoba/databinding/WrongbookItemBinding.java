/*
 * Renders one list row from a WrongBookItemViewModel: its resultData ObservableField supplies the
 * texts, visibilities and time, and its click and long-click commands become row listeners. Dirty
 * bits follow the pattern 0x1 for a resultData change, 0x2 for a new viewmodel and 0x4 for a full
 * refresh. The setter and the field callback raise bits and request a rebind, and executeBindings
 * clears the mask and writes the views. Listeners are re-attached only under 0x2 or 0x4, while
 * text and visibility are rewritten under any of the three bits.
 */
package com.ly.seventeen_shuoba.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.ui.fragment.wrongbook.WrongBookItemViewModel;
import com.ly.seventeen_shuoba.utils.CommonUtils;

public class WrongbookItemBinding extends AbstractWrongbookItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no id-only views; every view in the row is found through its binding tag.
        sViewsWithIds = null;
    }
    private final RelativeLayout rootLayout;
    /**
     * All bits start set; the constructor's invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public WrongbookItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WrongbookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not slot order: bindings[4]
        // becomes titleView, [5] contentView, [1] typeView, [6] masterView, [7] timeView, [2]
        // abstractView and [3] wrongContentView, while slot 0 is the root layout.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tags used to find the views are cleared once every view is held in a field.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.typeView.setTag(null);
        this.masterView.setTag(null);
        this.timeView.setTag(null);
        this.abstractView.setTag(null);
        this.wrongContentView.setTag(null);
        setRootTag(root);
        // Runs last so that executeBindings finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 1 is the id of the fragmentViewmodel variable
            if (1 == variableId) {
                setFragmentViewmodel((WrongBookItemViewModel) variable);
            }
            else {
                // Any id other than 1 is rejected with false and leaves the binding unchanged.
                variableSet = false;
            }
            return variableSet;
    }

    public void setFragmentViewmodel(WrongBookItemViewModel fragmentViewmodel) {
        this.fragmentViewmodel = fragmentViewmodel;
        synchronized(this) {
            // Raises only the viewmodel bit; executeBindings treats it as a reason to re-read the
            // commands, resultData and every view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the resultData field registered in executeBindings and the only
                // observed field.
                return onChangeFragmentViewmodelResultData((ObservableField<ErrorBookListBean.DataBean.ResultDataBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewmodelResultData(ObservableField<ErrorBookListBean.DataBean.ResultDataBean> FragmentViewmodelResultData, int fieldId) {
        // 0 means the whole field changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Raises only the data bit, so the listeners keep their current commands while
                    // texts and visibilities are recomputed; any other fieldId returns false and
                    // schedules nothing.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock shared with the setters, so changes that
            // arrive mid-bind set bits for another pass.
            mDirtyFlags = 0;
        }
        WrongBookItemViewModel fragmentViewmodel = this.fragmentViewmodel;
        // Nonzero whenever any of the three known bits is pending, and it gates all of the reading
        // below.
        long boundFlags = dirtyFlags & 0x7L;
        java.lang.String fragmentViewmodelResultDataTypeName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand fragmentViewmodelClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand fragmentViewmodelLongClickCommand;
        java.lang.String fragmentViewmodelResultDataAbstractContent;
        java.lang.String fragmentViewmodelResultDataWrongContent;
        java.lang.String fragmentViewmodelResultDataCreateTime;
        java.lang.CharSequence fragmentViewmodelResultDataQuestionContent;
        int fragmentViewmodelResultDataWrongContentVisibility;
        int fragmentViewmodelResultDataTypeNameVisibility;
        int fragmentViewmodelResultDataMasterVisibility;
        int fragmentViewmodelResultDataAbstractContentVisibility;

        if (boundFlags != 0) {
                // Worked case: after only a resultData change the mask is 0x1, and 0x1 & 0x6 is 0,
                // so both commands become null here; they are never applied, because the listener
                // block below is gated by the same 0x6 test.
                if ((dirtyFlags & 0x6L) != 0 && fragmentViewmodel != null) {
                    fragmentViewmodelClickCommand = fragmentViewmodel.clickCommand;
                    fragmentViewmodelLongClickCommand = fragmentViewmodel.longClickCommand;
                }
                else {
                    fragmentViewmodelClickCommand = null;
                    fragmentViewmodelLongClickCommand = null;
                }

                ObservableField<ErrorBookListBean.DataBean.ResultDataBean> fragmentViewmodelResultData;
                // A missing viewmodel gives a null field, so every value derived below falls back
                // to null, 0 or hidden.
                if (fragmentViewmodel != null) {
                    // read fragmentViewmodel.resultData
                    fragmentViewmodelResultData = fragmentViewmodel.resultData;
                }
                else {
                    fragmentViewmodelResultData = null;
                }
                // Points observation slot 0 at the current resultData field so its later set()
                // calls come back through onFieldChange.
                updateRegistration(0, fragmentViewmodelResultData);

                ErrorBookListBean.DataBean.ResultDataBean resultData;
                if (fragmentViewmodelResultData != null) {
                    resultData = fragmentViewmodelResultData.get();
                }
                else {
                    resultData = null;
                }

                int fragmentViewmodelResultDataMaster;
                java.lang.String fragmentViewmodelResultDataQuestionContentRaw;
                // TypeName is read only in this branch; when resultData is null it keeps its null
                // starting value.
                if (resultData != null) {
                    fragmentViewmodelResultDataTypeName = resultData.TypeName;
                    fragmentViewmodelResultDataMaster = resultData.Master;
                    fragmentViewmodelResultDataAbstractContent = resultData.abstractContent;
                    fragmentViewmodelResultDataWrongContent = resultData.wrongContent;
                    fragmentViewmodelResultDataQuestionContentRaw = resultData.QuestionContent;
                    fragmentViewmodelResultDataCreateTime = resultData.CreateTime;
                }
                else {
                    fragmentViewmodelResultDataCreateTime = null;
                    fragmentViewmodelResultDataQuestionContentRaw = null;
                    fragmentViewmodelResultDataAbstractContent = null;
                    fragmentViewmodelResultDataWrongContent = null;
                    // With no result, Master is 0, which the test below turns into a hidden
                    // masterView.
                    fragmentViewmodelResultDataMaster = 0;
                }

                // TextUtils.isEmpty is true for null as well as for zero-length text, so a missing
                // value hides its view.
                boolean fragmentViewmodelResultDataTypeNameIsEmpty = TextUtils.isEmpty(fragmentViewmodelResultDataTypeName);
                // Only the exact value 1 counts as mastered; 0, 2 or any other number hides
                // masterView.
                boolean fragmentViewmodelResultDataMastered = fragmentViewmodelResultDataMaster == 1;
                boolean fragmentViewmodelResultDataAbstractContentIsEmpty = TextUtils.isEmpty(fragmentViewmodelResultDataAbstractContent);
                boolean fragmentViewmodelResultDataWrongContentIsEmpty = TextUtils.isEmpty(fragmentViewmodelResultDataWrongContent);
                // The question text goes through CommonUtils.toStyledText, so typeView receives a
                // CharSequence rather than the raw string.
                fragmentViewmodelResultDataQuestionContent = CommonUtils.toStyledText(fragmentViewmodelResultDataQuestionContentRaw);

                if (boundFlags != 0) {
                    dirtyFlags |= fragmentViewmodelResultDataTypeNameIsEmpty ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= fragmentViewmodelResultDataMastered ? 0x10L : 0x8L;
                }

                // View.GONE is 8, View.VISIBLE is 0
                fragmentViewmodelResultDataTypeNameVisibility = fragmentViewmodelResultDataTypeNameIsEmpty ? 8 : 0;
                // masterView shows only when mastered, while abstractView, titleView and
                // wrongContentView show only when their text is non-empty.
                fragmentViewmodelResultDataMasterVisibility = fragmentViewmodelResultDataMastered ? 0 : 8;

                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= !fragmentViewmodelResultDataAbstractContentIsEmpty ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= !fragmentViewmodelResultDataWrongContentIsEmpty ? 0x100L : 0x80L;
                }

                // Worked case: a null abstractContent makes isEmpty true, so titleView gets 8 and
                // is hidden.
                fragmentViewmodelResultDataAbstractContentVisibility = fragmentViewmodelResultDataAbstractContentIsEmpty ? 8 : 0;
                fragmentViewmodelResultDataWrongContentVisibility = fragmentViewmodelResultDataWrongContentIsEmpty ? 8 : 0;
        }
        else {
                // These defaults exist only to satisfy definite assignment: with boundFlags at 0
                // both view-writing blocks below are skipped, so none of them reaches a view.
                fragmentViewmodelResultDataCreateTime = null;
                fragmentViewmodelResultDataTypeName = null;
                fragmentViewmodelResultDataQuestionContent = null;
                fragmentViewmodelResultDataAbstractContent = null;
                fragmentViewmodelResultDataWrongContent = null;
                fragmentViewmodelLongClickCommand = null;
                fragmentViewmodelResultDataMasterVisibility = 0;
                fragmentViewmodelResultDataTypeNameVisibility = 0;
                fragmentViewmodelResultDataWrongContentVisibility = 0;
                fragmentViewmodelResultDataAbstractContentVisibility = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The row root gets the click command, which is null when no viewmodel is set.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, fragmentViewmodelClickCommand, false);
            // Captured in a final local so that the lambda uses the command read in this pass.
            final me.goldze.mvvmhabit.binding.command.BindingCommand longClickCommand = fragmentViewmodelLongClickCommand;
            // contentView receives no text in this binding, only this long-click listener.
            this.contentView.setOnLongClickListener(v -> {
                if (longClickCommand != null) {
                    longClickCommand.execute();
                }
                // Returns true even when there is no command, so a long press on contentView is
                // always consumed.
                return true;
            });
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The field names and views do not line up: titleView shows abstractContent, typeView
            // the styled QuestionContent and abstractView the TypeName, while masterView only has
            // its visibility changed.
            TextViewBindingAdapter.setText(this.titleView, fragmentViewmodelResultDataAbstractContent);
            this.titleView.setVisibility(fragmentViewmodelResultDataAbstractContentVisibility);
            TextViewBindingAdapter.setText(this.typeView, fragmentViewmodelResultDataQuestionContent);
            this.masterView.setVisibility(fragmentViewmodelResultDataMasterVisibility);
            // timeView takes CreateTime as it is, with no formatting and no visibility toggle.
            TextViewBindingAdapter.setText(this.timeView, fragmentViewmodelResultDataCreateTime);
            TextViewBindingAdapter.setText(this.abstractView, fragmentViewmodelResultDataTypeName);
            this.abstractView.setVisibility(fragmentViewmodelResultDataTypeNameVisibility);
            TextViewBindingAdapter.setText(this.wrongContentView, fragmentViewmodelResultDataWrongContent);
            this.wrongContentView.setVisibility(fragmentViewmodelResultDataWrongContentVisibility);
        }
    }
}
