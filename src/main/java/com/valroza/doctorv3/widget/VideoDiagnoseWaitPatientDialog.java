/*
 * Shows a bottom sheet that lists patients waiting for a video diagnosis, numbered in queue order.
 * onCreate docks the window at the bottom at full width, builds the adapter over the dialog's own
 * patientBeanList and attaches it. setPatientBeanList refills that same list and notifies the
 * adapter. The style setters only change flags on the adapter, which are read when a row is bound.
 * They need onCreate to have run, because the adapter is null before that, and they affect only
 * rows bound afterwards.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.WaitVideoDiagnosePatientBean;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class VideoDiagnoseWaitPatientDialog extends Dialog {
    protected Activity activity;
    /**
     * This is the same list instance the adapter renders, so refill it instead of reassigning the
     * field.
     */
    private List<WaitVideoDiagnosePatientBean> patientBeanList = new ArrayList<>();
    private VideoDiagnoseWaitAdapter adapter;
    private RecyclerView rvList;

    public VideoDiagnoseWaitPatientDialog(Activity context) {
        super(context, R.style.loading_dialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_video_diagnose_wait_patient_dialog);
        rvList = findViewById(R.id.rv_list);
        View closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(view -> this.cancel());

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        adapter = new VideoDiagnoseWaitAdapter(patientBeanList);
        rvList.setLayoutManager(new CrashLinearLayoutManager(rvList.getContext()));
        rvList.setAdapter(adapter);

    }

    /**
     * The entries are copied into the dialog's list, and a null beanList throws at addAll. Calling
     * this before onCreate fails because adapter is still null.
     */
    public void setPatientBeanList(List<WaitVideoDiagnosePatientBean> beanList) {
        patientBeanList.clear();
        patientBeanList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not notify the adapter, so rows already on screen keep their
     * menu visibility until they are bound again, for example after the next setPatientBeanList.
     */
    public void setHideMenuStyle(boolean isHideMenu){
        adapter.setHideMenuStyle(isHideMenu);
    }

    public void setHideNameStyle(boolean isHide){
        adapter.setHideNameStyle(isHide);
    }

    /**
     * Binds one waiting patient row: the queue number, its color and whether the menu is visible.
     */
    private static class VideoDiagnoseWaitAdapter extends BaseCommonAdapter<WaitVideoDiagnosePatientBean> {
        private boolean hideMenuStyle=false ;
        private boolean hideNameStyle=false ;

        protected VideoDiagnoseWaitAdapter(List<WaitVideoDiagnosePatientBean> listData) {
            super(listData, R.layout.item_patient_wait_diagnose);
        }

        @Override
        protected void onNext(RecyclerHolder holder, WaitVideoDiagnosePatientBean data, int position) {
            TextView tvSort = holder.getView(R.id.tv_sort);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvOtherMsg = holder.getView(R.id.tv_other_msg);
            TextView tvMenu = holder.getView(R.id.tv_menu);
            TextView tvAlsoDiagnose = holder.getView(R.id.tv_also_diagnose);

            // position is 0-based, so the shown number is position + 1. The addition runs before
            // the string concatenation, so position 2 shows "3", not "21".
            tvSort.setText(position + 1 + "");
            // The font is loaded from assets on every bind, and createFromAsset throws if the file
            // is not present under assets/font.
            tvSort.setTypeface(Typeface.createFromAsset(tvSort.getContext().getAssets(), "font/BalooBhaijaan-Regular.ttf"));

            // The first three places get their own colors, position_1 to position_3; position 3
            // and beyond use line_color_gray.
            switch (position) {
                case 0:
                    tvSort.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.position_1));
                    break;
                case 1:
                    tvSort.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.position_2));
                    break;
                case 2:
                    tvSort.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.position_3));
                    break;
                default:
                    tvSort.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.line_color_gray));
            }

            // Both branches set the visibility, so a recycled row never keeps the previous row's
            // menu state.
            if(hideMenuStyle){
                tvMenu.setVisibility(View.GONE);
            }else {
                tvMenu.setVisibility(View.VISIBLE);
            }

        }

        public boolean isHideNameStyle() {
            return hideNameStyle;
        }

        public void setHideNameStyle(boolean hideNameStyle) {
            this.hideNameStyle = hideNameStyle;
        }

        public boolean isHideMenuStyle() {
            return hideMenuStyle;
        }

        public void setHideMenuStyle(boolean hideMenuStyle) {
            this.hideMenuStyle = hideMenuStyle;
        }
    }
}
