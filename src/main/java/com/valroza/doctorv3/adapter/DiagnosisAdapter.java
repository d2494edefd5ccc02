/*
 * Shows each DiagnoseDataBean's message in a symptoms row. Implementing the library's
 * LoadMoreModule lets BaseQuickAdapter attach its load-more handling for paged loading.
 */
package com.valroza.doctorv3.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DiagnoseDataBean;

public class DiagnosisAdapter extends BaseQuickAdapter<DiagnoseDataBean, BaseViewHolder> implements LoadMoreModule {
    public DiagnosisAdapter() {
        super(R.layout.symptoms_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiagnoseDataBean diagnoseDataBean) {
        baseViewHolder.setText(R.id.tv_data, diagnoseDataBean.getMessage());
    }
}
