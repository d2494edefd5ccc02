/*
 * Binds doctor search results into a list with two layouts, turning each result's relationship
 * state into a status label and one or two action buttons. Every click is wrapped in ClickProxy
 * and passed to the presenter's clickItem with the bean, its position and an action code, so the
 * presenter decides what each code does. setPresenter must be called before any row is bound,
 * because binding reads the avatar path through the presenter's view. The signed-in user from
 * DBManager decides whether a pending or refused request counts as sent by this user or received.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.presenter.AddDoctorPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class SearchDoctorAdapter extends BaseCommonMultAdapter<DoctorInfoBean> {
    /**
     * Null until setPresenter is called. It is read on every bind and inside every click lambda.
     */
    private AddDoctorPresenter presenter;

    public SearchDoctorAdapter(List<DoctorInfoBean> arrayList) {
        super(arrayList);
        // Tells RecyclerView that each item's id stays the same for that item across data changes.
        setHasStableIds(true);
    }

    @Override
    protected void onMult() {
        // Type 0 uses the plain doctor row and type 1 the refuse layout. The reason view is
        // null-checked below, so a layout without it is allowed.
        addMult(0, R.layout.item_search_doctor);
        addMult(1, R.layout.item_search_doctor_refuse);
    }

    @Override
    protected void onNext(RecyclerHolder helper, DoctorInfoBean bean, int position) {
        View container = helper.getView(R.id.container);
        ImageView doctorHeader = helper.getView(R.id.doctor_header);
        TextView doctorName = helper.getView(R.id.doctor_name);
        TextView itemStatus = helper.getView(R.id.item_status);
        TextView doctorHospital = helper.getView(R.id.doctor_hospital);
        TextView applyBtn = helper.getView(R.id.apply_btn);
        TextView btnRefuse = helper.getView(R.id.btn_refuse);
        TextView reason = helper.getView(R.id.reason);
        // The tag holds the resolved avatar path, so a recycled row for the same doctor skips
        // reloading. getImagePath must return non-null because equals is called on its result.
        if (!presenter.getView().getImagePath(bean.getIcon()).equals(doctorHeader.getTag(R.id.doctor_header))) {
            GlideUtil.loadRoundPic(doctorHeader, presenter.getView().getImagePath(bean.getIcon()), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
            doctorHeader.setTag(R.id.doctor_header, presenter.getView().getImagePath(bean.getIcon()));
        }

        // Label choices: real name with the position in parentheses, real name alone, position
        // alone in parentheses, or empty when both are empty.
        String realName = "";
        if (!TextUtils.isEmpty(bean.getReal_name()) || !TextUtils.isEmpty(bean.getPosition_name())) {
            if (!TextUtils.isEmpty(bean.getReal_name())) {
                if (TextUtils.isEmpty(bean.getPosition_name())) {
                    realName = bean.getReal_name();
                } else {
                    realName = bean.getReal_name() + "(" + bean.getPosition_name() + ")";
                }
            } else {
                realName = "(" + bean.getPosition_name() + ")";
                doctorName.setText(realName);
            }
        }
        // Labels longer than 10 characters are cut to their first 10 plus an ellipsis. A
        // 12-character label shows 10 characters and "…", while a label of exactly 10 shows in
        // full.
        if (realName.length() <= 10) {
            doctorName.setText(realName);
        } else
            doctorName.setText(realName.substring(0, 10) + "…");

        if (TextUtils.isEmpty(bean.getHospital_name())) {
            doctorHospital.setText("");
        } else
            doctorHospital.setText(bean.getHospital_name());

        // Read once per bind. It must be non-null whenever a bean has an id and is not a friend,
        // since getUserId is then called on it.
        final UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // No relationship yet, either because there is no id or because of the not-friends flag:
        // only the apply button shows, and it sends code 4.
        if (bean.getId() == null || bean.isNoFriends()) {
            itemStatus.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            applyBtn.setVisibility(View.VISIBLE);
            applyBtn.setText("申请");
            applyBtn.setSelected(true);
            applyBtn.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 4)));
        } else {
            // Already friends: the button reads "交流" and sends code 2.
            if (bean.isFriends()) {
                itemStatus.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.GONE);
                applyBtn.setVisibility(View.VISIBLE);
                applyBtn.setText("交流");
                applyBtn.setSelected(true);
                applyBtn.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 2)));
            } else if (userInfo.getUserId().equals(bean.getSelf_id())) {
                // append collects the colored pieces and build joins them into one text: the label
                // in color_unusual and any content in title_text_color.
                if (bean.isRefuse() && reason != null) {
                    if (TextUtils.isEmpty(bean.getContent())) {
                        SpannableUtil.append("拒绝理由:", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                        reason.setText(SpannableUtil.build());
                    } else {
                        SpannableUtil.append("拒绝理由:  ", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                        SpannableUtil.append(bean.getContent(), ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                        reason.setText(SpannableUtil.build());
                    }
                }
                if (bean.isAuditing()) { //待通过
                    itemStatus.setVisibility(View.VISIBLE);
                    itemStatus.setText("待通过");
                    btnRefuse.setVisibility(View.GONE);
                    applyBtn.setVisibility(View.VISIBLE);
                    applyBtn.setSelected(false);
                    applyBtn.setText("取消");
                    applyBtn.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 3)));
                } else if (bean.isRefuse()) {//未通过
                    itemStatus.setVisibility(View.VISIBLE);
                    itemStatus.setText("未通过");
                    btnRefuse.setVisibility(View.GONE);
                    applyBtn.setVisibility(View.VISIBLE);
                    applyBtn.setSelected(true);
                    applyBtn.setText("申请");
                    applyBtn.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 4)));
                }
            } else if (bean.isAuditing()) {
                itemStatus.setVisibility(View.GONE);
                btnRefuse.setVisibility(View.VISIBLE);
                applyBtn.setVisibility(View.VISIBLE);
                applyBtn.setText("通过");
                applyBtn.setSelected(true);
                if (reason != null) {
                    if (TextUtils.isEmpty(bean.getContent())) {
                        SpannableUtil.append("申请理由:", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                        reason.setText(SpannableUtil.build());
                    } else {
                        SpannableUtil.append("申请理由:  ", ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual));
                        SpannableUtil.append(bean.getContent(), ContextCompat.getColor(BaseApplication.instance, R.color.title_text_color));
                        reason.setText(SpannableUtil.build());
                    }
                }
                btnRefuse.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 5)));
                applyBtn.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 6)));
            } else if (bean.isRefuse()) {
                itemStatus.setVisibility(View.VISIBLE);
                itemStatus.setText("已拒绝");
                btnRefuse.setVisibility(View.GONE);
                applyBtn.setVisibility(View.VISIBLE);
                applyBtn.setText("申请");
                applyBtn.setSelected(true);
                applyBtn.setOnClickListener(null);
                applyBtn.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 4)));
            }
        }
        // A tap on the whole row sends code 1 in every state, separate from the button codes.
        container.setOnClickListener(new ClickProxy(v -> presenter.clickItem(bean, position, 1)));
    }


    /**
     * Must be called before the first bind, because onNext calls presenter.getView() without a
     * null check.
     */
    public void setPresenter(AddDoctorPresenter presenter) {
        this.presenter = presenter;
    }
}
