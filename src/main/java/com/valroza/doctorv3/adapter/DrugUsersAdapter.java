/*
 * Binds DrugUserBean rows for patients on a medication: sex icon, name, age from the birthday, a
 * one-line dosage summary and a round avatar. The summary is built in a StringBuffer kept on the
 * adapter and emptied after each use.
 */
package com.valroza.doctorv3.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;

public class DrugUsersAdapter extends BaseQuickAdapter<DrugUserBean, BaseViewHolder> {
    /**
     * Shared by every bound row. It must be emptied after setText, or the next row would start
     * with this row's text.
     */
    StringBuffer mStringBuffer = new StringBuffer();

    public DrugUsersAdapter() {
        super(R.layout.activity_drug_user_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugUserBean item) {
        // Any sex value other than "男", including null, shows the woman icon.
        if ("男".equals(item.getSex())) {
            ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(R.mipmap.sex_man);
        } else {
            ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(R.mipmap.sex_woman);
        }
        helper.setText(R.id.user_name, item.getReal_name());
        helper.setText(R.id.tv_age, DateUtil.getAge(item.getBirthday()) + "岁");

        // Status 0 shows the stopped message and leaves the buffer untouched.
        if (item.getStatus() == 0) {
            helper.setText(R.id.message_content, "当前停止用药");
        } else {
            // Interval codes 1, 2, 4, 8 and 31 map to a label. Any other code adds none, so the
            // summary then starts with a space.
            if (item.getUse_interval() == 1) {
                mStringBuffer.append("每天用药");
            } else if (item.getUse_interval() == 2) {
                mStringBuffer.append("隔天用药");
            } else if (item.getUse_interval() == 4) {
                mStringBuffer.append("隔三天用药");
            } else if (item.getUse_interval() == 8) {
                mStringBuffer.append("隔周用药");
            } else if (item.getUse_interval() == 31) {
                mStringBuffer.append("隔月用药");
            }
            mStringBuffer.append(" ");
            mStringBuffer.append(String.format("一天%s次", item.getOrders()));
            mStringBuffer.append(" ");
            // A whole dose prints without decimals: 2.0 gives "一天2" plus the unit, while 2.5 keeps
            // "一天2.5".
            int ordinaryDose = (int) item.getNumber();
            double dose = item.getNumber();
            if (dose == (double)ordinaryDose) {
                mStringBuffer.append("一天" + ordinaryDose + item.getPackages());
            } else {
                mStringBuffer.append("一天" + item.getNumber() + item.getPackages());
            }
            helper.setText(R.id.message_content, mStringBuffer.toString());
            mStringBuffer.delete(0, mStringBuffer.length());
        }
        GlideUtil.loadRoundPic(helper.findView(R.id.icon_header),
                item.getIcon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 180);
    }
}
