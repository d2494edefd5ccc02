/*
 * Binds the migrate-calendar filter layout and routes taps on the two time views to the click
 * proxy. The constructor maps 32 slots, hands them to the superclass, clears tags, creates two
 * click callbacks numbered 1 and 2, and calls invalidateAll. The first executeBindings after
 * invalidation attaches those callbacks. When a view is tapped, _internalCallbackOnClick reads the
 * current proxy and calls its start- or end-time method. setClick marks its own dirty bit and
 * notifies observers of property 1, but attaching listeners depends only on the invalidation bit.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityMigrateCalendarFilterBindingImpl extends ActivityMigrateCalendarFilterBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are absent from this map: they hold the two time views that get click
        // listeners. Slot 0 is the root.
        sViewsWithIds.put(R.id.scrollToInput, 3);
        sViewsWithIds.put(R.id.drawer_layout, 4);
        sViewsWithIds.put(R.id.tv_filter_start, 5);
        sViewsWithIds.put(R.id.radiogroup_time, 6);
        sViewsWithIds.put(R.id.rbtn_time_all, 7);
        sViewsWithIds.put(R.id.rbtn_time_first, 8);
        sViewsWithIds.put(R.id.rbtn_time_second, 9);
        sViewsWithIds.put(R.id.rbtn_time_third, 10);
        sViewsWithIds.put(R.id.rbtn_time_fourth, 11);
        sViewsWithIds.put(R.id.rbtn_time_five, 12);
        sViewsWithIds.put(R.id.radiogroup_sex, 13);
        sViewsWithIds.put(R.id.rbtn_sex_all, 14);
        sViewsWithIds.put(R.id.rbtn_sex_first, 15);
        sViewsWithIds.put(R.id.rbtn_sex_second, 16);
        sViewsWithIds.put(R.id.tv_filter_current_years, 17);
        sViewsWithIds.put(R.id.radiogroup_cur_years, 18);
        sViewsWithIds.put(R.id.rbtn_cur_years_all, 19);
        sViewsWithIds.put(R.id.rbtn_cur_years_first, 20);
        sViewsWithIds.put(R.id.rbtn_cur_years_second, 21);
        sViewsWithIds.put(R.id.et_filter_cur_year_start, 22);
        sViewsWithIds.put(R.id.et_filter_cur_year_end, 23);
        sViewsWithIds.put(R.id.radiogroup_oper_years, 24);
        sViewsWithIds.put(R.id.rbtn_oper_years_all, 25);
        sViewsWithIds.put(R.id.rbtn_oper_years_first, 26);
        sViewsWithIds.put(R.id.rbtn_oper_years_second, 27);
        sViewsWithIds.put(R.id.et_filter_oper_year_start, 28);
        sViewsWithIds.put(R.id.et_filter_oper_year_end, 29);
        sViewsWithIds.put(R.id.checkbox_oper_years_all, 30);
        sViewsWithIds.put(R.id.et_filter_patient_name, 31);
    }
    /**
     * Created once in the constructor and reused on every bind. The number passed with each is the
     * sourceId that _internalCallbackOnClick checks.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivityMigrateCalendarFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMigrateCalendarFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[29]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[28]
            , (com.allaria.library.widget.lineview.PowerfulEditText) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.allaria.transplant.widget.FlowRadioGroup) bindings[18]
            , (com.allaria.transplant.widget.FlowRadioGroup) bindings[24]
            , (com.allaria.transplant.widget.FlowRadioGroup) bindings[13]
            , (com.allaria.transplant.widget.FlowRadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Slots 1 and 2 are cleared along with the root because they carry bindings, namely the
        // click listeners set in executeBindings.
        this.etFilterTimeEnd.setTag(null);
        this.etFilterTimeStart.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // The callbacks are built after the superclass has stored the views but before
        // invalidateAll, so they exist when the first bind attaches them.
        mCallback2 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings checks before attaching listeners.
                // For example, after construction the flags are 0x2, so the first bind attaches
                // both callbacks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click proxy. Any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.MigrateCalendarFilterActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.allaria.transplant.ui.activity.MigrateCalendarFilterActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings true. The proxy itself is read at tap time, so no
            // view needs updating for it.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 matches the id that setVariable accepts for the click proxy.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during this bind
        // marks a fresh bit for the next pass and the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.MigrateCalendarFilterActivity.ClickProxy click = mClick;
        // For example, flags of 0x1 from setClick give 0x1 & 0x2 == 0, so the listeners are not
        // reassigned. They still reach the new proxy because the callback reads mClick when the
        // view is tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.etFilterTimeEnd.setOnClickListener(mCallback2);
            this.etFilterTimeStart.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClick is read into a local once, so both branches use the same proxy even if setClick
        // runs at the same time.
        com.allaria.transplant.ui.activity.MigrateCalendarFilterActivity.ClickProxy click = mClick;
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        // With no proxy set, taps on either time view do nothing.
        if (clickJavaLangObjectNull) {

            // Source 2 is mCallback2, set on etFilterTimeEnd. Source 1 is mCallback1, set on
            // etFilterTimeStart.
            if (sourceId == 2) {
                click.selectEndTime();
            }
            else if (sourceId == 1) {
                click.selectStartTime();
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
