/*
 * Binds one history record per row of the shared health item layout, choosing which fields to show
 * by the type fixed at construction: 1 for allergy records, 2 for genetic records. The static
 * helper turns a year string into an elapsed-years label and does not take part in binding.
 */
package com.valroza.doctorv3.activity.hemodialysis.minehealthinfo;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HealthDetailBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineHealthDataAdapter extends BaseQuickAdapter<HealthDetailBean, BaseViewHolder> {

    private int type;

    protected MineHealthDataAdapter(int type) {
        super(R.layout.layout_health_data_item);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthDetailBean item) {

        // Type 1 always prefixes the remark with 症状：, while type 2 shows a present remark as it is
        // and uses 备注：暂无 only when the remark is empty; any other type sets no text at all.
        if (type==1){
            helper.setText(R.id.pt_tv_content, String.format("%s（%s）",item.getSensitive_source(),item.getSensitive_type()));
            helper.setText(R.id.pt_tv_remark, TextUtils.isEmpty(item.getSensitive_symptom()) ? "症状：暂无":"症状："+item.getSensitive_symptom());
        }else if (type==2){
            helper.setText(R.id.pt_tv_content, String.format("%s（%s）",item.getGenetic(),item.getRelation()));
            helper.setText(R.id.pt_tv_remark, TextUtils.isEmpty(item.getRemark()) ? "备注：暂无":item.getRemark());
        }

    }
    public static String getCurrentYear(String birthday) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String year = formatter.format(curDate);
        // Strips every 年 and parses what remains as an integer, then subtracts it from the current
        // four-digit year and appends 年; a null birthday or leftover non-digits throws instead of
        // returning.
        String res = birthday.replaceAll("年","");
        int a = Integer.valueOf(year)-Integer.valueOf(res);
        return a+"年";
    }

}
