/*
 * Shows article rows with a title, a cover image and one detail line, and reports taps to a
 * ListItemClickListener with the bean and its position. In type 0 the detail line is built from
 * the author name and the hospital. Any other type shows the article's short summary instead.
 * Stable ids are enabled in the constructor.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.callback.ListItemClickListener;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class ArticleSelectAdapter extends BaseCommonAdapter<ArticleBean> {

    private ListItemClickListener itemClickListener;
    private int type = 0;

    public ArticleSelectAdapter(List<ArticleBean> datas, int type) {
        super(datas, R.layout.item_article);
        setHasStableIds(true);
        this.type = type;
    }


    @Override
    protected void onNext(RecyclerHolder holder, ArticleBean bean, final int pos) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_pic);
        TextView title = (TextView) holder.getView(R.id.item_title);
        TextView doctor = (TextView) holder.getView(R.id.item_doctor);
        title.setText(bean.getTitle() == null ? "" : bean.getTitle());
        // There are four cases. With name and hospital both empty, the line is empty. With only a
        // hospital, it shows the hospital followed by a closing bracket. With only a name, it
        // shows the name alone. With both, it shows the name, a fixed label, and the hospital in
        // brackets.
        if (type == 0) {
            if (TextUtils.isEmpty(bean.getReal_name())) {
                if (TextUtils.isEmpty(bean.getHospital_name())) {
                    doctor.setText("");
                } else {
                    doctor.setText(bean.getHospital_name() + "\uff09");
                }
            } else {
                if (TextUtils.isEmpty(bean.getHospital_name())) {
                    doctor.setText(bean.getReal_name());
                } else {
                    doctor.setText(bean.getReal_name() + "\u533b\u751f\uff08" + bean.getHospital_name() + "\uff09");
                }
            }
        } else {
            doctor.setText(bean.getSimple_content() == null ? "" : bean.getSimple_content());
        }
        // The loaded URL is kept in the view's tag, so rebinding a row with the same cover skips a
        // new Glide request. getCover_url must not be null here, because equals is called on it.
        if (!bean.getCover_url().equals(imageView.getTag(R.id.item_pic))) {
            Glide.with(imageView)
                    .load(bean.getCover_url())
                    .override(DimenUtil.dp2px(64), DimenUtil.dp2px(64))
                    .placeholder(R.mipmap.default_photo)
                    .centerCrop()
                    .error(R.mipmap.default_photo)
                    .into(imageView);
            imageView.setTag(R.id.item_pic, bean.getCover_url());
        }

        // pos is the position captured at this bind. A tap reports it as it was then, and does
        // nothing while no listener is set.
        holder.itemView.setOnClickListener(new ClickProxy(
                v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, pos);
                    }
                }));
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
