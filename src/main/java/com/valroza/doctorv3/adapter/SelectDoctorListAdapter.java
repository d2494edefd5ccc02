/*
 * Binds DoctorBean items into a selectable doctor list with an avatar, a name with title, a
 * hospital and a selection mark. Row taps go to OperationDoctorPresenter.changeSelectStatus with
 * the row position. The presenter's view also resolves the avatar path, so setPresenter must be
 * called before any row is bound.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorBean;
import com.valroza.doctorv3.presenter.OperationDoctorPresenter;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.view.LineLinearLayout;

import java.util.List;

public class SelectDoctorListAdapter extends BaseCommonAdapter<DoctorBean> {


    /**
     * Needed before any binding; onNext uses it both for avatar paths and for click handling.
     */
    private OperationDoctorPresenter presenter;

    public SelectDoctorListAdapter(List<DoctorBean> mList) {
        super(mList, R.layout.item_select_doctor_list);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DoctorBean value, int position) {
        if(value==null){
            return;
        }
        LineLinearLayout container = holder.getView(R.id.item_container);
        ImageView img = holder.getView(R.id.doctor_img);
        TextView name = holder.getView(R.id.doctor_name);
        TextView hospitalName = holder.getView(R.id.doctor_hospital);
        ImageView selectImg = holder.getView(R.id.select_status_img);

        // The name shows as "A(B)" when real_name "A" and position_name "B" both exist, as just
        // the name when the title is empty, and as blank when the name is empty.
        if(TextUtils.isEmpty(value.getReal_name())){
            name.setText("");
        }else{
            if(TextUtils.isEmpty(value.getPosition_name())){
                name.setText(value.getReal_name());
            }else{
                name.setText(value.getReal_name()+"("+value.getPosition_name()+")");
            }
        }
        if(TextUtils.isEmpty(value.getHospital_name())){
            hospitalName.setText("");
        }else{
            hospitalName.setText(value.getHospital_name());
        }
        // The selection mark follows the bean's flag; the click handler below does not change the
        // flag itself.
        if (value.isSelect()) {
            selectImg.setSelected(true);
        } else {
            selectImg.setSelected(false);
        }

        // The resolved avatar path is cached as a view tag, so rebinding a holder with the same
        // doctor skips reloading the image.
        if (!presenter.getView().getImagePath(value.getIcon()).equals(img.getTag(R.id.doctor_img))) {
            GlideUtil.loadRoundPic(img, presenter.getView().getImagePath(value.getIcon()), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
            img.setTag(R.id.doctor_img, presenter.getView().getImagePath(value.getIcon()));
        }

        // The position is captured at bind time and passed to the presenter, which handles the
        // selection change.
        container.setOnClickListener(v -> {
            presenter.changeSelectStatus(position);
        });
    }

    public void setPresenter(OperationDoctorPresenter presenter) {
        this.presenter = presenter;
    }
}
