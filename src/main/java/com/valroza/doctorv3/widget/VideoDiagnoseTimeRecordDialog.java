/*
 * Shows a centered dialog that lists diagnosis time records as a vertical timeline. The dialog
 * owns one list, recordBeans, which initData hands to RecordAdapter. setRecordData later replaces
 * that list's contents in place and notifies the adapter, so the adapter always renders the
 * dialog's own list. setRecordData also fixes the container at full width and 310dp high. It
 * depends on views created in onCreate, so it must be called after the dialog has been shown.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DiagnoseTimeRecordBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoDiagnoseTimeRecordDialog extends Dialog {
    protected Activity activity;
    private TextView tvCancel;
    /**
     * The adapter holds this same list by reference, so refill it rather than assign a new list,
     * or the adapter would keep showing the old entries.
     */
    private List<DiagnoseTimeRecordBean> recordBeans = new ArrayList<>();
    private RecyclerView rvList;
    private RecordAdapter recordAdapter;

    public VideoDiagnoseTimeRecordDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_video_diagnose_time_record);
        initData();
    }

    protected void initData() {
        setCanceledOnTouchOutside(true);
        tvCancel = findViewById(R.id.tv_cancel);
        rvList = findViewById(R.id.rv_list);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        tvCancel.setOnClickListener(view -> cancel());

        rvList.setLayoutManager(new CrashLinearLayoutManager(rvList.getContext()));
        recordAdapter = new RecordAdapter(recordBeans);
        rvList.setAdapter(recordAdapter);
    }


    /**
     * The caller's entries are copied into the dialog's list, so later changes to the passed list
     * do not reach the dialog; a null argument throws at addAll.
     */
    public void setRecordData(List<DiagnoseTimeRecordBean> recordBeans) {
        this.recordBeans.clear();
        this.recordBeans.addAll(recordBeans);
        recordAdapter.notifyDataSetChanged();

        LinearLayout ll_container = findViewById(R.id.ll_container);
        // The cast requires ll_container's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) ll_container.getLayoutParams();
        ll_params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        ll_params.height= DimenUtil.dp2px(310);
        ll_container.setLayoutParams(ll_params);
    }


    /**
     * Binds each record as one timeline row, a dot with connector lines above and below. The lines
     * and dot color are chosen by the row's position so that the line begins at the first entry
     * and ends at the last.
     */
    public static class RecordAdapter extends BaseCommonAdapter<DiagnoseTimeRecordBean> {

        public RecordAdapter(List<DiagnoseTimeRecordBean> listData) {
            super(listData, R.layout.item_diagnose_time_record);
        }

        @Override
        protected void onNext(RecyclerHolder holder, DiagnoseTimeRecordBean data, int position) {
            LinearLayout ll_container = holder.getView(R.id.ll_container);
            View vBottomLine = holder.getView(R.id.v_bottom_line);
            View vTopLine = holder.getView(R.id.v_top_line);
            ImageView ivDot = holder.getView(R.id.iv_dot);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvDate = holder.getView(R.id.tv_date);
            //只有一条数据
            if (getData().size() == 1) {
                // A single entry gets a blue dot and no lines; INVISIBLE keeps the top line's
                // space so the dot stays aligned, while GONE removes the bottom line entirely.
                // With three entries, position 0 gets a blue dot and only a bottom line, position
                // 1 gets a gray dot and both lines, and position 2 gets a gray dot and only a top
                // line.
                vTopLine.setVisibility(View.INVISIBLE);
                vBottomLine.setVisibility(View.GONE);
                ivDot.setImageResource(R.mipmap.sign_order_blue);
                tvDate.setVisibility(View.VISIBLE);
            } else if (position == 0) {
                //第一条
                ivDot.setImageResource(R.mipmap.sign_order_blue);
                vTopLine.setVisibility(View.INVISIBLE);
                vBottomLine.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
            } else if (position == getData().size() - 1) {
                //最后一条
                ll_container.setMinimumHeight(DimenUtil.dip2px(43));
                ivDot.setImageResource(R.drawable.gray_circle_10_bg);
                vTopLine.setVisibility(View.VISIBLE);
                vBottomLine.setVisibility(View.INVISIBLE);
                tvDate.setVisibility(View.VISIBLE);
            } else {
                //中间的其他数据
                ivDot.setImageResource(R.drawable.gray_circle_10_bg);
                vTopLine.setVisibility(View.VISIBLE);
                vBottomLine.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(data.getContent());
            // A null datetime shows as empty text rather than "null".
            tvDate.setText(data.getDatetime() == null ? "" : data.getDatetime());

        }
    }
}
