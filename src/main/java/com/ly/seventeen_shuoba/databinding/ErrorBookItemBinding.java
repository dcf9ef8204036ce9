/*
 * Binds one wrong-question list row to a WrongBookItemViewModel. The model's resultData field
 * supplies the texts and visibilities for seven TextViews, and its click and long-click commands
 * are attached to the row root and the content view. Changes arrive through setViewModel or
 * through the registered ObservableField, and each sets a bit in mDirtyFlags under a lock.
 * executeBindings later takes and clears those bits and writes only the parts they cover. Bit 0x1
 * means the result field changed, 0x2 means a new view model, and 0x4 means rebind everything.
 */
package com.ly.seventeen_shuoba.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.ui.fragment.wrongbook.WrongBookItemViewModel;
import com.ly.seventeen_shuoba.utils.CommonUtils;

public class ErrorBookItemBinding extends AbstractWrongbookItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's markAllDirty narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    public ErrorBookItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and gathers 8 views into an array, with no included
        // layouts or id-only views listed.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ErrorBookItemBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding tracks, matching the single local
        // field id 0 used for resultData. The array order decides which TextView each super field
        // receives.
        super(bindingComponent, root, 1,
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.typeView.setTag(null);
        this.masterView.setTag(null);
        this.timeView.setTag(null);
        this.abstractView.setTag(null);
        this.wrongContentView.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    /**
     * Handles changes from resultData, registered as local field 0. Only fieldId 0, a change of
     * the whole object, sets bit 0x1 and returns true so a rebind follows; other property ids are
     * ignored.
     */
    private boolean onChangeResult(ObservableField<ErrorBookListBean.DataBean.ResultDataBean> Result, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted, and setViewModel announces the same id. Any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((WrongBookItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns rather than ors, dropping a pending 0x1 or 0x2, because 0x4 alone makes
            // executeBindings rewrite every view and listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, marks bit 0x2 so the next pass reads fresh commands and result data, and
     * asks for a rebind. A null model clears every text and leaves both commands null.
     */
    public void setViewModel(@Nullable WrongBookItemViewModel viewModel) {
        this.fragmentViewmodel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the resultData ObservableField registered in executeBindings;
                // every other id returns false.
                return onChangeResult((ObservableField<ErrorBookListBean.DataBean.ResultDataBean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the same lock the setters use, so a change that lands
        // while views are being written sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WrongBookItemViewModel viewModel = this.fragmentViewmodel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLongClickCommand = null;
        ObservableField<ErrorBookListBean.DataBean.ResultDataBean> viewModelResult = null;
        ErrorBookListBean.DataBean.ResultDataBean viewModelResultGet = null;
        java.lang.String viewModelResultTypeName = null;
        int viewModelResultMaster = 0;
        java.lang.String viewModelResultAbstractContent = null;
        java.lang.String viewModelResultWrongContent = null;
        java.lang.String viewModelResultQuestionContent = null;
        java.lang.String viewModelResultCreateTime = null;
        CharSequence viewModelResultQuestionText = null;
        boolean viewModelResultTypeNameEmpty = false;
        boolean viewModelResultMasterInt1 = false;
        boolean viewModelResultAbstractContentNotEmpty = false;
        boolean viewModelResultWrongContentNotEmpty = false;
        int typeNameVisibility = 0;
        int masterVisibility = 0;
        int abstractContentVisibility = 0;
        int wrongContentVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Commands are read only when the model itself changed (0x2) or everything is dirty
            // (0x4). A change of resultData alone (0x1) leaves them null, and the listener block
            // below is skipped in that case as well.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                    // read viewModel.longClickCommand
                    viewModelLongClickCommand = viewModel.longClickCommand;
                }
            }

            // read viewModel.resultData
            viewModelResult = (viewModel != null) ? viewModel.resultData : null;
            // Registering on every pass moves the listener to whichever ObservableField the
            // current model holds, or drops it when that is null, so later set() calls reach
            // onFieldChange.
            updateRegistration(0, viewModelResult);
            if (viewModelResult != null) {
                viewModelResultGet = viewModelResult.get();
            }

            // With no result, the texts stay null and Master stays 0, so every view whose
            // visibility is bound ends up GONE.
            if (viewModelResultGet != null) {
                viewModelResultTypeName = viewModelResultGet.TypeName;
                viewModelResultMaster = viewModelResultGet.Master;
                viewModelResultAbstractContent = viewModelResultGet.abstractContent;
                viewModelResultWrongContent = viewModelResultGet.wrongContent;
                viewModelResultQuestionContent = viewModelResultGet.QuestionContent;
                viewModelResultCreateTime = viewModelResultGet.CreateTime;
            }

            viewModelResultTypeNameEmpty = TextUtils.isEmpty(viewModelResultTypeName);
            // Master must be exactly 1 to show masterView; 0, 2 or any other value hides it.
            viewModelResultMasterInt1 = viewModelResultMaster == 1;
            viewModelResultAbstractContentNotEmpty = !TextUtils.isEmpty(viewModelResultAbstractContent);
            viewModelResultWrongContentNotEmpty = !TextUtils.isEmpty(viewModelResultWrongContent);
            viewModelResultQuestionText = CommonUtils.formatText(viewModelResultQuestionContent);

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelResultTypeNameEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelResultMasterInt1) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // type name is hidden when empty, master badge shown only when Master == 1
            typeNameVisibility = ((viewModelResultTypeNameEmpty) ? (View.GONE) : (View.VISIBLE));
            masterVisibility = ((viewModelResultMasterInt1) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelResultAbstractContentNotEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelResultWrongContentNotEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // For example, an abstractContent of "" or null hides titleView, while a non-empty one
            // shows it; wrongContent controls wrongContentView the same way.
            abstractContentVisibility = ((viewModelResultAbstractContentNotEmpty) ? (View.VISIBLE) : (View.GONE));
            wrongContentVisibility = ((viewModelResultWrongContentNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, viewModelClickCommand, false);
            final me.goldze.mvvmhabit.binding.command.BindingCommand longClickCommand = viewModelLongClickCommand;
            // The listener always returns true, so a long press is consumed even when no command
            // is set.
            this.contentView.setOnLongClickListener(v -> {
                if (longClickCommand != null) {
                    longClickCommand.execute();
                }
                return true;
            });
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // titleView shows abstractContent, typeView shows the formatted QuestionContent, and
            // abstractView shows TypeName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelResultAbstractContent);
            this.titleView.setVisibility(abstractContentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, viewModelResultQuestionText);
            this.masterView.setVisibility(masterVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelResultCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.abstractView, viewModelResultTypeName);
            this.abstractView.setVisibility(typeNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wrongContentView, viewModelResultWrongContent);
            this.wrongContentView.setVisibility(wrongContentVisibility);
        }
    }

}
