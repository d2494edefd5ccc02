/*
 * Binds EqualUserBean rows for picking patients of the same type, showing a selection mark, name,
 * operation date and round avatar. Row taps go to the EqualsUserSelectPresenter through clickItem.
 * The adapter itself only reads each bean's isSelected flag.
 */
package com.valroza.doctorv3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EqualUserBean;
import com.valroza.doctorv3.presenter.EqualsUserSelectPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 同型人群
 */
public class EqualsUserAdapter extends BaseCommonAdapter<EqualUserBean> {

    private EqualsUserSelectPresenter presenter;

    public EqualsUserAdapter(List<EqualUserBean> beans) {
        super(beans, R.layout.item_equals_user);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, final EqualUserBean bean, int position) {
        ImageView patient_head = recyclerHolder.getView(R.id.patient_head);
        ImageView select_icon = recyclerHolder.getView(R.id.select_icon);
        TextView patient_name = recyclerHolder.getView(R.id.patient_name);
        TextView patient_date = recyclerHolder.getView(R.id.patient_date);

        if (bean.isSelected()) {
            select_icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so names line up whether or not a row is selected.
            select_icon.setVisibility(View.INVISIBLE);
        }
        patient_name.setText(bean.getPatient_name() == null ? "" : bean.getPatient_name());
        // A missing date still shows the label alone.
        patient_date.setText(bean.getOperation_date() == null ? "手术日期：" : ("手术日期：" + bean.getOperation_date()));

        // Skips the Glide load when the tag matches this bean's icon URL. setPresenter must be
        // called before rows bind, because this step calls presenter.getView() without the null
        // check used for clicks.
        if (!bean.getAllIcon().equals(patient_head.getTag(R.id.patient_head))) {
            GlideUtil.loadRoundPic(patient_head, bean.getAllIcon(), R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle, 360);
            patient_head.setTag(R.id.patient_head, presenter.getView().getImagePath(bean.getIcon()));
        }

        recyclerHolder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null)
                presenter.clickItem(bean);
        }));
    }

    public void setPresenter(EqualsUserSelectPresenter presenter) {
        this.presenter = presenter;
    }
}
