/*
 * Shows one daily health record per row as name, dose and value, colouring the value by a status
 * check chosen from the record name. onNext compares the name with fixed labels and builds the
 * matching status bean from the raw value, which supplies the text colour. Taps and long presses
 * on the row's parts all go to the DailyClickListener. The temperature helpers getState, isWarning
 * and getStatusColor build on one another, but onNext does not call them.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BloodPressBean;
import com.valroza.doctorv3.bean.BloodSugerBean;
import com.valroza.doctorv3.bean.CovidBean;
import com.valroza.doctorv3.bean.DailyNetBean;
import com.valroza.doctorv3.bean.HeartRateBean;
import com.valroza.doctorv3.bean.SpoBean;
import com.valroza.doctorv3.bean.TemptureBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class DailyDataAdapter extends BaseCommonAdapter<DailyNetBean> {


    private int horCount = 3;
    private int timeType;
    private DailyClickListener dailyClickListener;

    public DailyDataAdapter(List<DailyNetBean> list) {
        super(list, R.layout.layout_daily_item_new);
    }


    @Override
    protected void onNext(RecyclerHolder holder, DailyNetBean data, int position) {
        TextView dataName = (TextView) holder.getView(R.id.data_name);
        TextView dataValue = (TextView) holder.getView(R.id.data_value);
        TextView doseView = (TextView) holder.getView(R.id.data_dose);
        dataName.setText(data.getRecord_name());
        doseView.setText(data.getRecord_dose());


        // A null record name throws here, because equals is called on it directly.
        if (data.getRecord_name().equals("血压")) {
            dataValue.setText(data.getRecord_value() + "/" + data.getOther_value());
            // Blood pressure shows record_value/other_value, while the bean takes other_value
            // first and record_value second.
            BloodPressBean bloodPressBean = new BloodPressBean(data.getOther_value(), data.getRecord_value());
            dataValue.setTextColor(bloodPressBean.getStatusColor());
        } else if (data.getRecord_name().equals("体温")) {
            dataValue.setText(data.getRecord_value());
            TemptureBean temptureBean = new TemptureBean(data.getRecord_value());
            dataValue.setTextColor(temptureBean.getStatusColor());
        } else if (data.getRecord_name().equals("心率")) {
            dataValue.setText(data.getRecord_value());
            HeartRateBean heartRateBean = new HeartRateBean(data.getRecord_value());
            dataValue.setTextColor(heartRateBean.getStatusColor());
        } else if (data.getRecord_name().equals("血糖")) {
            dataValue.setText(data.getRecord_value());
            BloodSugerBean bloodSugerBean = new BloodSugerBean(data.getRecord_value());
            dataValue.setTextColor(bloodSugerBean.getStatusColor());
        } else if (data.getRecord_name().equals("血氧饱和度")) {
            dataValue.setText(data.getRecord_value());
            SpoBean spoBean = new SpoBean(data.getRecord_value());
            dataValue.setTextColor(spoBean.getStatusColor());
        } else if (data.getRecord_name().equals("新冠病毒检测"))  {
            // Empty shows nothing, 0 shows 阴性, and any other value shows 阳性.
            dataValue.setText(TextUtils.isEmpty(data.getRecord_value()) ? "" : "0".equals(data.getRecord_value()) ? "阴性" : "阳性");
            CovidBean covidBean = new CovidBean(data.getRecord_value());
            dataValue.setTextColor(covidBean.getStatusColor());
        } else {
            // Unknown record names show the raw value and keep the layout's default colour.
            dataValue.setText(data.getRecord_value());
        }


        dataName.setOnClickListener(new ClickProxy(view -> {
            if (dailyClickListener != null)dailyClickListener.onClickItem(data,position);

        }));
        dataValue.setOnClickListener(new ClickProxy(view -> {
            if (dailyClickListener != null)dailyClickListener.onClickItem(data,position);

        }));
        doseView.setOnClickListener(new ClickProxy(view -> {
            if (dailyClickListener != null)dailyClickListener.onClickItem(data,position);

        }));

        // Returning false leaves the long press unconsumed, so Android may still deliver a click
        // when the finger lifts.
        holder.itemView.setOnLongClickListener(view -> {
            if (dailyClickListener != null)dailyClickListener.onLongClickItem(data,position);
            return false;
        });

        // The value view has its own long-press handler, because its click listener would
        // otherwise receive the touch instead of the row.
        dataValue.setOnLongClickListener(view -> {
            if (dailyClickListener != null)dailyClickListener.onLongClickItem(data,position);
            return false;
        });


    }


    public interface DailyClickListener {
        void onClickItem(Object data,int position);

        void onLongClickItem(Object t, int position);
    }

    public void setDailyClickListener(DailyClickListener dailyClickListener) {
        this.dailyClickListener = dailyClickListener;
    }

    /**
     * Maps a temperature string to a label: 35.6 or below is 体温过低, 37.0 is 正常, 37.4 through 38.1
     * is 低热, and 38.5 is 高热.
     */
    public String getState(String tmp) {
        String state = "异常信息";
        try {
            float valueTmp = Float.parseFloat(tmp);

            if (valueTmp <= 35.6F) {
                state = "体温过低";
            } else if (valueTmp < 37.4F)
            {
                state = "正常";
            } else if (valueTmp >= 37.4F && valueTmp <= 38.1F) {
                state = "低热";
            } else {
                state = "高热";
            }

        } catch (Exception e) {
            // unparsable value keeps the default state
        }
        // Null or non-numeric input makes parseFloat throw, so the default 异常信息 is returned.
        return state;
    }

    public boolean isWarning(String temp) {
        // Only a label starting with 正常 counts as no warning, so the unparsable default counts as
        // a warning.
        if (getState(temp).startsWith("正常")) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Gives the unusual colour for any warning and black otherwise, e.g. 37.0 is black and abc
     * uses the unusual colour.
     */
    public int getStatusColor(String temp) {
        if (isWarning(temp)) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        }
        return ContextCompat.getColor(BaseApplication.instance, R.color.black);
    }


}
