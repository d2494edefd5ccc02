/*
 * Binds each OrderBean to an item_patient_buy_diagnose row showing the patient's avatar and name,
 * a status label coloured by the order's sign and start time, and a date line. The date line ends
 * up as either the scheduled start time or a prompt about who must still set or confirm it,
 * decided from type and the first json_record entry. Taps on the row container hand the bound
 * model and position to the listener set through setItemClickListener.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OrderBean;
import com.valroza.doctorv3.bean.OrderJsonRecord;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * 我购买的诊疗方案
 */
public class PatientBuyDiagnoseAdapter extends BaseCommonAdapter<OrderBean> {

    /**
     * Null until setItemClickListener is called; it is read at tap time, so setting it after
     * binding still takes effect.
     */
    private ListItemClickListener itemClickListener;

    public PatientBuyDiagnoseAdapter(List<OrderBean> list) {
        super(list, R.layout.item_patient_buy_diagnose);
    }

    @Override
    protected void onNext(RecyclerHolder holder, OrderBean model, final int position) {
        LineLinearLayout lineView = holder.getView(R.id.ll_container);
        ImageView ivHeader = holder.getView(R.id.iv_header);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvStatus = holder.getView(R.id.tv_status);

        // 加载头像
        Glide.with(ivHeader)
                .load(model.getAllIcon())
                .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                .placeholder(R.mipmap.patient_avatar_circle)
                .centerCrop()
                .error(R.mipmap.patient_avatar_circle)
                .into(ivHeader);

        // 加载患者姓名
        tvName.setText(model.getPatient_name() == null ? "" : model.getPatient_name());
        // The selected state carries the gender, for any state-based styling in the layout.
        tvName.setSelected(model.isWoman());

        // 加载创建时间
        tvDate.setText(model.getCreate_datetime());

        // 加载订单状态
        switch (model.getSign()) {
            case "1":
            // Signs "1" and "0" both count as open orders: an empty start time shows 待确认 in
            // color_unusual, and a set one shows 待诊疗.
            case "0":
                // 已设置诊疗时间则为待诊疗
                if (TextUtils.isEmpty(model.getStart_datetime())) {
                    tvStatus.setText("待确认");
                    tvStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                } else {
                    tvStatus.setText("待诊疗");
                    tvStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.order_status));
                }
                break;
            case "2":
                tvStatus.setText("已诊疗");
                tvStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
                break;
            // Any sign other than "0", "1" or "2" is shown as cancelled.
            default:
                tvStatus.setText("已取消");
                tvStatus.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
                break;
        }

        // 医生设置的诊疗时间
        if (TextUtils.isEmpty(model.getStart_datetime())) {
            // With no start time, type "0" asks the viewer to set the time; other types depend on
            // who sent the first record.
            if ("0".equals(model.getType())) {
                tvDate.setText("请您设置诊疗时间");
            } else {
                // json_record is parsed as an array of OrderJsonRecord and only the first entry's
                // send_type is consulted, e.g. "0" yields 等待您确认诊疗时间 and any other value
                // 等待患者确认诊疗时间.
                List<OrderJsonRecord> jsonRecordList = GsonConvertUtil.getInstance().strConvertArray(OrderJsonRecord.class, model.getJson_record());
                if (jsonRecordList.size() > 0) {
                    if ("0".equals(jsonRecordList.get(0).getSend_type())) {
                        // 患者提交的订单
                        tvDate.setText("等待您确认诊疗时间");
                    } else {
                        // 医生提交订单
                        tvDate.setText("等待患者确认诊疗时间");
                    }
                } else {
                    // No records means no date text at all.
                    tvDate.setText("");
                }
            }
        } else {
            tvDate.setText(model.getStart_datetime());
        }


        // position is captured at bind time and passed along with the model.
        lineView.setOnClickListener(new ClickProxy(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(model,position);
            }
        }));
    }


    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
