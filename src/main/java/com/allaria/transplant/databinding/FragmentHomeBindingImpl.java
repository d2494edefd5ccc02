/*
 * Concrete binding for fragment_home. The public constructor has mapBindings fill a 38-slot array
 * from the view tree using the id-to-slot map. The private constructor casts slots 1 to 37 into
 * the parent's fields and keeps slot 0 as the root LinearLayout. The single dirty bit is set at
 * construction and by invalidateAll, and cleared by executeBindings, which changes no view.
 */
package com.allaria.transplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

/**
 * Binding for fragment_home with no expressions: the views with ids are looked up.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null because no included layout needs a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 37 in put order, and slot 0 is the root. A new id needs a slot here,
        // a larger array length below and a matching constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listSmartRefresh, 1);
        sViewsWithIds.put(R.id.tv_home_mylive, 2);
        sViewsWithIds.put(R.id.listRecyclerView, 3);
        sViewsWithIds.put(R.id.banner_news_hot, 4);
        sViewsWithIds.put(R.id.banner_qa, 5);
        sViewsWithIds.put(R.id.banner_news_rec, 6);
        sViewsWithIds.put(R.id.iv_new_msg, 7);
        sViewsWithIds.put(R.id.tv_home_all_visit_num, 8);
        sViewsWithIds.put(R.id.tv_home_yestoday_visit_num, 9);
        sViewsWithIds.put(R.id.tv_home_drug_adjustmen_num, 10);
        sViewsWithIds.put(R.id.tv_home_diagnosis_num, 11);
        sViewsWithIds.put(R.id.iv_home_question, 12);
        sViewsWithIds.put(R.id.iv_mine_avatar, 13);
        sViewsWithIds.put(R.id.tv_docrtor_name, 14);
        sViewsWithIds.put(R.id.tv_docrtor_job, 15);
        sViewsWithIds.put(R.id.tv_docrtor_introduce, 16);
        sViewsWithIds.put(R.id.tv_home_all_qa, 17);
        sViewsWithIds.put(R.id.tv_count, 18);
        sViewsWithIds.put(R.id.tv_home_health_consultant, 19);
        sViewsWithIds.put(R.id.tv_home_myqa, 20);
        sViewsWithIds.put(R.id.tv_home_donor_evaluation, 21);
        sViewsWithIds.put(R.id.tv_home_outpatient_management, 22);
        sViewsWithIds.put(R.id.tv_home_calendar, 23);
        sViewsWithIds.put(R.id.tv_home_mydata, 24);
        sViewsWithIds.put(R.id.tv_home_myarticle, 25);
        sViewsWithIds.put(R.id.tv_home_mycourse, 26);
        sViewsWithIds.put(R.id.tv_home_question, 27);
        sViewsWithIds.put(R.id.iv_home_search, 28);
        sViewsWithIds.put(R.id.iv_home_scan, 29);
        sViewsWithIds.put(R.id.fl_notice, 30);
        sViewsWithIds.put(R.id.tv_docrtor_rcode, 31);
        sViewsWithIds.put(R.id.tv_all_introduction, 32);
        sViewsWithIds.put(R.id.tv_home_my_patient, 33);
        sViewsWithIds.put(R.id.tv_home_med, 34);
        sViewsWithIds.put(R.id.tv_home_pregnancy, 35);
        sViewsWithIds.put(R.id.tv_home_live, 36);
        sViewsWithIds.put(R.id.btn_price, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 38 is the 37 mapped ids plus the root slot; with a smaller length the highest
        // slot, 37 for btn_price, would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot numbers jump: bannerNewsHot is
        // slot 4, bannerNewsRec slot 6, bannerQa slot 5, then btnPrice slot 37. A view of the
        // wrong type at any slot makes its cast throw.
        super(bindingComponent, root, 0
            , (com.zhpan.bannerview.BannerViewPager) bindings[4]
            , (com.zhpan.bannerview.BannerViewPager) bindings[6]
            , (com.zhpan.bannerview.BannerViewPager) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root, so a root of another type would make this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the data binding layout left on the root for lookup.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so binding that view again returns this instance.
        setRootTag(root);
        // Leaves the one dirty bit set and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until that pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock invalidateAll uses means a flag set during
        // the pass is not wiped by a late clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
