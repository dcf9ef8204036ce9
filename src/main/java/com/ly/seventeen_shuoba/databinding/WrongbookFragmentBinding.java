/*
 * Extends WrongbookActivityBindingBase to bind an image view, a text view, a tab layout and a view
 * pager to a WrongbookViewmodule. A bit mask records what is stale: 0x1 for a change in the
 * spannableText field, 0x2 for a new viewmodel, and 0x4 for a full refresh. Setters and the field
 * callback only raise bits and request a rebind. executeBindings then snapshots and clears the
 * mask, re-attaches the click command to the image view when the viewmodel or a refresh calls for
 * it, and puts the current SpannableString into the text view.
 */
package com.ly.seventeen_shuoba.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.wrongbook.WrongbookViewmodule;

public class WrongbookFragmentBinding extends WrongbookActivityBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-only views go into fixed slots of the bindings array: 3 for the tab layout and 4 for
        // the view pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    private final LinearLayout rootLayout;
    /**
     * All bits start set; invalidateAll in the constructor narrows the mask to 0x4, so the first
     * pass writes every view.
     */
    private long mDirtyFlags = -1L;

    public WrongbookFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root layout, 1 image view, 2 text view, then the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WrongbookFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, matching registration slot 0 used for spannableText.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (SlidingTabLayout) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager) bindings[4]
            );
        // Clears the tags the binding library used to locate these views once each is held in a
        // field.
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Placed last because it schedules executeBindings, which needs imageView and textView
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing; 0x4 by itself passes both the 0x7 and 0x6
                // tests, so nothing pending is skipped.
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
            // 1 is the id of the viewmodel variable
            if (1 == variableId) {
                setViewmodel((WrongbookViewmodule) variable);
            }
            else {
                // An unknown id yields false and changes nothing.
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewmodel(WrongbookViewmodule viewmodel) {
        this.viewmodel = viewmodel;
        synchronized(this) {
            // Only the viewmodel bit goes up; the next pass re-reads both the click command and
            // the text because 0x2 passes the 0x6 and 0x7 tests.
            mDirtyFlags |= 0x2L;
        }
        // Property 1 is the viewmodel; observers of the binding hear of the change before the
        // rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the spannableText field registered in executeBindings and the only
                // observed slot, so other ids return false.
                return onChangeViewmodelData((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelData(ObservableField<SpannableString> ViewmodelData, int fieldId) {
        // 0 means the whole field changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only the text bit is raised, so the click handler is not touched on the next
                    // pass.
                    mDirtyFlags |= 0x1L;
                }
                // True lets the base class schedule a rebind; other fieldIds return false and
                // nothing is scheduled.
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
            // Copy-and-clear under the lock the setters share, so updates arriving mid-bind raise
            // new bits for a later pass.
            mDirtyFlags = 0;
        }
        SpannableString viewmodelSpanText = null;
        WrongbookViewmodule viewmodel = this.viewmodel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewmodelClickCommand = null;
        ObservableField<SpannableString> viewmodelData = null;

        // Any pending bit re-reads the text; 0x1 from a field change gives 0x1 & 0x7 == 0x1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.spannableText
                    viewmodelData = viewmodel.spannableText;
                }
                // Re-points observation slot 0 at the current viewmodel's field so its later set()
                // calls come back through onFieldChange with id 0.
                updateRegistration(0, viewmodelData);


                if (viewmodelData != null) {
                    viewmodelSpanText = viewmodelData.get();
                }
        }
        // Worked case: with only 0x1 pending, 0x1 & 0x6 is 0 and this block is skipped; 0x2 or 0x4
        // run it.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewmodel != null) {
                // read viewmodel.clickCommand
                viewmodelClickCommand = viewmodel.clickCommand;
            }
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageView, viewmodelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A missing viewmodel or field leaves the text null, and that null goes to the adapter
            // unchanged.
            TextViewBindingAdapter.setText(this.textView, viewmodelSpanText);
        }
    }
}
