/*
 * Binds each MedicineTodayBean of a medicine-use list into one row showing name, dose with its
 * package unit, specification, scheduled time and a status cell. The status cell's text and colour
 * are chosen by the item's status code. The constructor flag only picks which of two row layouts
 * is inflated. onNext is called by BaseCommonAdapter for each bound position and only reads the
 * bean.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicineTodayBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class UseRecordItemAdapter extends BaseCommonAdapter<MedicineTodayBean> {

    private boolean isShow = false;

    public UseRecordItemAdapter(List<MedicineTodayBean> data, boolean isShow) {
        // Every row of one adapter instance uses the same layout, fixed here from the flag.
        super(data, isShow ? R.layout.item_use_medicine_record_bg : R.layout.item_use_medicine_record);
    }

    @Override
    protected void onNext(RecyclerHolder holder, MedicineTodayBean item, int position) {
        TextView medicineName = holder.getView(R.id.medicine_name);
        TextView medicineUseNum = holder.getView(R.id.medicine_use_num);
        TextView medicineDose = holder.getView(R.id.medicine_dose);
        TextView medicineUseTime = holder.getView(R.id.medicine_use_time);
        TextView medicineUseStatus = holder.getView(R.id.medicine_use_status);

        medicineName.setText(item.getMname() == null ? "" : item.getMname());
        String str="";
        if (item.getUse_number() != null) {
            // Use_number is held as text and parsed as a double, so a non-numeric value throws
            // NumberFormatException during binding.
            double v = Double.parseDouble(item.getUse_number());
            // The truncated value is compared with the parsed one: "2.0" gives 2, which equals
            // 2.0, so "2" is shown; "1.5" gives 1, so "1.5" is shown.
            int anInt = (int)v;
            // show whole numbers without a decimal part
            if (anInt==v){
                str += anInt;
            }else {
                str +=v;
            }
        }
        // Without a use number only the prefix label is shown, and the package unit is left out.
        medicineUseNum.setText((item.getUse_number() != null ? "剂量:" + str + item.getPackages() : "剂量:"));
        medicineDose.setText((item.getDose_name() != null ? "规格:"+item.getDose_name() : "规格:"));
        // Keeps the first five characters, e.g. "08:30:00" becomes "08:30", so a non-null value
        // needs at least five characters; null shows a lone colon.
        medicineUseTime.setText((item.getUse_time() == null ? ":" : item.getUse_time().substring(0, 5) + ""));


        // A switch on a String throws NullPointerException for a null status. Codes outside 0 to 4
        // leave the status view's text and colour as they were on the recycled row.
        switch (item.getStatus()){
            case "0" :
                medicineUseStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                medicineUseStatus.setText("未用");
                break;
            case "1" :
                medicineUseStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray60));
                medicineUseStatus.setText("已用");
                break;
            case "2" :
                medicineUseStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
                String useTime = "";
                if(!TextUtils.isEmpty(item.getReal_use_time())) {
                    // A five-character value is shown as it is. A longer value takes characters 11
                    // to 15, which for a yyyy-MM-dd HH:mm:ss string is its HH:mm part.
                    useTime = item.getReal_use_time().length() == 5 ? item.getReal_use_time() : item.getReal_use_time().substring(11, 16);
                }
                medicineUseStatus.setText(useTime);
                break;
            case "4" :
                medicineUseStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                medicineUseStatus.setText("一键用药");
                break;
            case "3" :
                medicineUseStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
                String drawTime = "";
                if(!TextUtils.isEmpty(item.getUse_time())) {
                    // Status 3 shows the scheduled time rather than the real one, cut to HH:mm.
                    drawTime = item.getUse_time().substring(0, 5);
                }
                medicineUseStatus.setText(drawTime);
                break;
        }
    }
}
