/*
 * Binds a layout holding an image view, a text view, a tab layout and a view pager to a
 * WrongbookViewmodule. Pending work is tracked in a bit mask: 0x1 when the viewmodel's
 * spannableText field changes, 0x2 when a new viewmodel is set, and 0x4 for a full refresh.
 * Setters and field callbacks only raise bits and request a rebind. executeBindings later takes
 * and clears the mask, attaches the click command to the image view and shows the observed
 * SpannableString in the text view, touching only what the bits call for.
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

public class WrongbookActivityBinding extends WrongbookActivityBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped by id into fixed slots of
        // the bindings array: 3 for the tab layout and 4 for the view pager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor then narrows it to 0x4 through invalidateAll, so
     * the first pass rewrites everything.
     */
    private long mDirtyFlags = -1L;

    public WrongbookActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root layout, 1 the image view, 2 the text view, and 3 and 4 the
        // id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WrongbookActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared, matching the single registration slot 0 used for
        // spannableText.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (SlidingTabLayout) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager) bindings[4]
            );
        // Clears the tags the binding library used to find these views, now that they are held in
        // fields.
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Must come after the fields are assigned, since it schedules executeBindings, which reads
        // imageView and textView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask; pending 0x1 or 0x2 bits lose nothing because
                // 0x4 alone passes both the 0x7 and 0x6 tests in executeBindings.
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
                // Any other id returns false and leaves the binding untouched.
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewmodel(WrongbookViewmodule viewmodel) {
        this.viewmodel = viewmodel;
        synchronized(this) {
            // Raises only the viewmodel bit; executeBindings treats it as a reason to re-read both
            // the click command and the text field.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 1, the viewmodel, changed before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the spannableText ObservableField registered in
                // executeBindings; no other slot exists, so any other id falls through to false.
                return onChangeViewmodelData((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelData(ObservableField<SpannableString> ViewmodelData, int fieldId) {
        // 0 means the whole field changed
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Raises only the text bit, so the next pass rewrites the text but leaves the
                    // click handler alone.
                    mDirtyFlags |= 0x1L;
                }
                // Returning true lets the base class schedule a rebind; any other fieldId returns
                // false and schedules nothing.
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
            // The mask is copied and cleared under the same lock the setters use, so a change that
            // arrives while views are being written raises fresh bits for another pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        SpannableString viewmodelSpanText = null;
        WrongbookViewmodule viewmodel = this.viewmodel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewmodelClickCommand = null;
        ObservableField<SpannableString> viewmodelData = null;

        // Any of the three bits re-reads the text; a mask of 0x1 from a field change still passes,
        // since 0x1 & 0x7 is 0x1.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.spannableText
                    viewmodelData = viewmodel.spannableText;
                }
                // Points observation slot 0 at the current viewmodel's field, so later set() calls
                // on that field arrive in onFieldChange with id 0.
                updateRegistration(0, viewmodelData);


                if (viewmodelData != null) {
                    viewmodelSpanText = viewmodelData.get();
                }
        }
        // Worked case: a mask of 0x1 gives 0x1 & 0x6 == 0, so a pure text change skips
        // re-attaching the click handler, while 0x2 or 0x4 pass.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewmodel != null) {
                // read viewmodel.clickCommand
                viewmodelClickCommand = viewmodel.clickCommand;
            }
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageView, viewmodelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // viewmodelSpanText is null when the viewmodel or its field is null, and that null is
            // handed to the text adapter as is.
            TextViewBindingAdapter.setText(this.textView, viewmodelSpanText);
        }
    }
}
