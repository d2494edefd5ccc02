/*
 * Binds PatientInfoBean items into a selectable patient list with an avatar, a name, and a line
 * giving age and blood type. Row taps are reported with the bean and position to a
 * ListItemClickListener. The selection mark only mirrors the bean's flag.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

public class SelectRecipientAdapter extends BaseCommonAdapter<PatientInfoBean> {

    private ListItemClickListener itemClickListener;

    public SelectRecipientAdapter(List<PatientInfoBean> mList) {
        super(mList, R.layout.item_recipient_select);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, PatientInfoBean value, int position) {
        ImageView header = holder.getView(R.id.item_header);
        TextView name = holder.getView(R.id.item_name);
        TextView other = holder.getView(R.id.item_other);
        ImageView img = holder.getView(R.id.select_view);

        img.setSelected(value.isSelected());
        name.setText(value.getPatient_name() == null ? "" : value.getPatient_name());
        // The name is drawn selected for any sex value other than "1", including null.
        name.setSelected(!"1".equals(value.getSex()));
        // The second line reads age, the years unit, a divider and a blood label; for example, age
        // 30 gives "30岁  |  " followed by PatternUtil's label for the blood code.
        String sb = value.getAge() + "岁" + "  |  ";
        String blood = value.getBlood_type();
        // An empty or null blood type is sent as "-1", so PatternUtil always receives a non-empty
        // code.
        sb = sb + PatternUtil.getBloodStr(TextUtils.isEmpty(blood) ? "-1" : blood);
        other.setText(sb);

        // The avatar URL is stored as a view tag, so rebinding the same patient skips a new image
        // load.
        if (!value.getAllIcon().equals(header.getTag(R.id.item_header))) {
            GlideUtil.loadRoundPic(header, value.getAllIcon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 180);
            header.setTag(R.id.item_header, value.getAllIcon());
        }

        // Taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(value, position);
            }
        }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
