/*
 * Binds the order-detail screen's views to a click handler and a view model, refreshing them
 * through a bit mask of pending changes. Setters and field-change notices set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears the mask and updates only the views
 * those bits affect. Five click listeners share one dispatcher, which routes each tap by source ID
 * to a ClickProxy method. The ClickProxy is read at tap time, not when the listeners are attached.
 * One observable field, haveReportStatus, uses registration slot 0 and decides whether three
 * report-related views are shown.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public class ActivityInfoOrderBfrBindingImpl extends ActivityInfoOrderBfrBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an android:id but no binding expression get array slots 9 to 19; slots 0
        // to 8 belong to views the layout tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.rv_pic, 10);
        sViewsWithIds.put(R.id.tv_total, 11);
        sViewsWithIds.put(R.id.idv_order_title, 12);
        sViewsWithIds.put(R.id.idv_user, 13);
        sViewsWithIds.put(R.id.idv_user_sex, 14);
        sViewsWithIds.put(R.id.idv_user_birthday, 15);
        sViewsWithIds.put(R.id.idv_id_card, 16);
        sViewsWithIds.put(R.id.idv_user_phone, 17);
        sViewsWithIds.put(R.id.ll_apply, 18);
        sViewsWithIds.put(R.id.tv_price, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback71;

    public ActivityInfoOrderBfrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 20-slot array, one slot for each index
        // used here and in sViewsWithIds, before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityInfoOrderBfrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots, which is exactly what
        // updateRegistration(0, ...) and onFieldChange case 0 use. The casts must match the view
        // types at those array indexes, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[5]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[4]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[2]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[1]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[16]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[3]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[12]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[13]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[15]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[17]
            , (com.allaria.library.widget.lineview.ItemDataView) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the placeholder tags on bound views, so the root tag set next is the one that
        // identifies this binding.
        this.idvCommitDoctor.setTag(null);
        this.idvDate.setTag(null);
        this.idvDiagnose.setTag(null);
        this.idvDoctor.setTag(null);
        this.idvNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.recyclerViewFile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.allaria.transplant.generated.callback.OnClickListener(this, 4);
        mCallback72 = new com.allaria.transplant.generated.callback.OnClickListener(this, 2);
        mCallback75 = new com.allaria.transplant.generated.callback.OnClickListener(this, 5);
        mCallback73 = new com.allaria.transplant.generated.callback.OnClickListener(this, 3);
        mCallback71 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards other bits; 0x10 alone is enough because
                // every block in executeBindings tests for it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits such as 0x4 from setClick that no view update in
            // executeBindings reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers are the generated IDs of the layout variables. An unknown ID returns false
        // with nothing stored, and a value of the wrong type for its ID throws ClassCastException.
        if (3 == variableId) {
            setView((android.view.View) variable);
        }
        else if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.allaria.transplant.ui.viewmodel.BFRViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind, so no view changes as a
     * result.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    public void setClick(@Nullable com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 schedules a rebind, but executeBindings never reads it. The new handler
            // takes effect because the click callbacks read mClick on each tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.BFRViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is one of the bits in the 0x19 mask, so swapping the view model re-reads
            // haveReportStatus and re-registers the observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the slot that executeBindings registers haveReportStatus into, so this
                // case only sees changes from that field.
                return onChangeViewModelHaveReportStatus((com.allaria.library.common.core.databinding.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHaveReportStatus(com.allaria.library.common.core.databinding.BooleanObservableField ViewModelHaveReportStatus, int fieldId) {
        // The library reports a whole-object change as field ID 0, which is what an observable
        // field's set() produces. Any other ID returns false, so no rebind is triggered.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy click = mClick;
        com.allaria.transplant.ui.viewmodel.BFRViewModel viewModel = mViewModel;
        com.allaria.library.common.core.databinding.BooleanObservableField viewModelHaveReportStatus = null;
        boolean viewModelHaveReportStatusGet = false;
        int viewModelHaveReportStatusViewGONEViewVISIBLE = 0;

        // 0x19 is 0x10, 0x8 and 0x1: a full invalidate, a new view model, or a change in
        // haveReportStatus itself.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.haveReportStatus
                    viewModelHaveReportStatus = viewModel.getHaveReportStatus();
                }
                // Runs even when the field is null, so the observer on a previous view model's
                // field is dropped and only the current one can mark bit 0x1.
                updateRegistration(0, viewModelHaveReportStatus);
                //  read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.haveReportStatus.get())
                viewModelHaveReportStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHaveReportStatus != null ? viewModelHaveReportStatus.get() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelHaveReportStatusGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.haveReportStatus.get()) ? View.GONE : View.VISIBLE
                viewModelHaveReportStatusViewGONEViewVISIBLE = ((viewModelHaveReportStatusGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.idvCommitDoctor.setVisibility(viewModelHaveReportStatusViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelHaveReportStatusViewGONEViewVISIBLE);
            this.recyclerViewFile.setVisibility(viewModelHaveReportStatusViewGONEViewVISIBLE);
        }
        // The listeners are final and independent of any variable, so they are attached only on a
        // full invalidate, which the constructor triggers once.
        if ((dirtyFlags & 0x10L) != 0) {

            this.idvDate.setOnClickListener(mCallback74);
            this.idvDiagnose.setOnClickListener(mCallback72);
            this.idvDoctor.setOnClickListener(mCallback71);
            this.idvNum.setOnClickListener(mCallback73);
            this.mboundView8.setOnClickListener(mCallback75);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the second constructor argument of each listener: 1 is doctor (idvDoctor), 2
        // is doctorDetail (idvDiagnose), 3 is num (idvNum), 4 is delete (idvDate), 5 is advisory
        // (mboundView8).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // A tap while no ClickProxy is set does nothing and throws no exception.
                if (clickJavaLangObjectNull) {
                        // click.doctor()
                        click.doctor();

                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.doctorDetail()
                        click.doctorDetail();

                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.num()
                        click.num();

                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.delete()
                        click.delete();

                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.allaria.transplant.ui.activity.BFROrderInfoActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                        // click.advisory()
                        click.advisory();

                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
