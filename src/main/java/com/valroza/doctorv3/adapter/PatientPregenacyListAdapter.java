/*
 * Binds one card per baby record from a patient's pregnancy history and registers each row as a
 * child click target. convert reads the fields of one BabysListDTO into labelled ItemDataView
 * rows. It joins the childbirth complications into a single text, and shows the numbered card
 * heading only when the list holds more than one record. The heading text comes from the row's
 * adapter position.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BabysListDTO;
import com.valroza.doctorv3.bean.PregnantComplicationBean;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.webview.ItemDataViewHeight;
import com.valroza.utils.PatternUtil;
import com.allaria.library.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PatientPregenacyListAdapter extends BaseQuickAdapter<BabysListDTO, BaseViewHolder> {
    /**
     * Every row view listed here is registered as a child click target, so BaseQuickAdapter
     * reports taps on these rows through its child click callback instead of the whole item.
     */
    public PatientPregenacyListAdapter() {
        super(R.layout.item_mine_tai_info);
        addChildClickViewIds(
                R.id.user_fmrq,
                R.id.user_fmfs,
                R.id.user_texb,
                R.id.user_tepf,
                R.id.user_tetz,
                R.id.user_hyzq,
                R.id.user_hdcxsj,
                R.id.user_dxb,
                R.id.user_tssj,
                R.id.user_xejx,
                R.id.user_scbfz
        );
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BabysListDTO dtoDaoShi) {
        TextView title = baseViewHolder.getView(R.id.tv_operation_title);
        RelativeLayout operation_title = baseViewHolder.getView(R.id.operation_title);
        ItemDataView user_fmrq = baseViewHolder.getView(R.id.user_fmrq);
        ItemDataView user_fmfs = baseViewHolder.getView(R.id.user_fmfs);
        ItemDataView user_texb = baseViewHolder.getView(R.id.user_texb);
        ItemDataView user_tepf = baseViewHolder.getView(R.id.user_tepf);
        ItemDataView user_tetz = baseViewHolder.getView(R.id.user_tetz);
        ItemDataView user_hyzq = baseViewHolder.getView(R.id.user_hyzq);
        ItemDataView user_hdcxsj = baseViewHolder.getView(R.id.user_hdcxsj);
        ItemDataView user_dxb = baseViewHolder.getView(R.id.user_dxb);
        ItemDataView user_tssj = baseViewHolder.getView(R.id.user_tssj);
        ItemDataView user_xejx = baseViewHolder.getView(R.id.user_xejx);
        ItemDataViewHeight user_scbfz = baseViewHolder.getView(R.id.user_scbfz);
        // The heading number is one-based: the card at adapter position 0 gets int2chineseNum(1)
        // between the fixed prefix and suffix from getTimeStr.
        title.setText(getTimeStr(baseViewHolder.getAdapterPosition() + 1));
        user_fmrq.setRightText(dtoDaoShi.getChildbirth_date());
        user_fmfs.setRightText(dtoDaoShi.getChildbirth_way());
        user_texb.setRightText((dtoDaoShi.getBaby_sex()));
        user_tepf.setRightText(dtoDaoShi.getScore_score());
        user_tetz.setRightText((dtoDaoShi.getBaby_weight()));
        user_hyzq.setRightText((dtoDaoShi.getCycle()));
        user_hdcxsj.setRightText((dtoDaoShi.getJaundice_length()));
        user_dxb.setRightText(dtoDaoShi.getDefecation());
        user_tssj.setRightText(dtoDaoShi.getSpecialEvents());
        user_xejx.setRightText(dtoDaoShi.getDeformity());
        // Entries with empty content are dropped before joining, so blanks never leave a stray
        // separator. For example, contents "A", "", "B" become "A、B".
        List<String> chuanYingDatas = new ArrayList<>();
        if (dtoDaoShi.getChildbirth_complication() != null && dtoDaoShi.getChildbirth_complication().size() > 0) {
            for (PregnantComplicationBean leixsingBean : dtoDaoShi.getChildbirth_complication()) {
                if (!TextUtils.isEmpty(leixsingBean.getContent()))
                    chuanYingDatas.add(leixsingBean.getContent());
            }
            user_scbfz.setRightText(StringUtils.INSTANCE.listToString(chuanYingDatas, '、'));
        } else {
            user_scbfz.setRightText("");
        }
        if (!TextUtils.isEmpty(dtoDaoShi.getChildbirth_way()) && dtoDaoShi.getChildbirth_way().equals("剖宫产")) {
            user_scbfz.setTitleText("并发症");
        } else {
            user_scbfz.setTitleText("并发症");
        }
        // The heading depends on the adapter's whole data size rather than on this record, so a
        // single-record list hides it on its only card.
        if (getData().size() > 1) {
            operation_title.setVisibility(View.VISIBLE);
        } else {
            operation_title.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the heading from a one-based index, with the number written by int2chineseNum.
     */
    private String getTimeStr(int val) {
        return "第" + PatternUtil.int2chineseNum(val) + "胎信息";
    }
}
