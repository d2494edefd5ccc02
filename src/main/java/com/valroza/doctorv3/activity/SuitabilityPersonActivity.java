/*
 * Shows one donor beside one selected receptor: two rows of donor values, two rows of the
 * receptor's values, the receptor's pra text and two lists of MatchDDAdapter rows.
 * SuitabilityActivity starts it with the patient id and name plus the selected receptor's id and
 * name. initDataLocal reads these, builds the static titles and the colour legend, and calls
 * presenter.getDetailInfo with the selected id. The presenter answers through showSuitabilityInfo,
 * the only place where the value views and both adapters receive data.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MatchDDAdapter;
import com.valroza.doctorv3.bean.DDHlaBean;
import com.valroza.doctorv3.bean.DDSuitabilityInfo;
import com.valroza.doctorv3.bean.HlaBean;
import com.valroza.doctorv3.presenter.DonorDeathDetailPresenter;
import com.valroza.doctorv3.view.DonorDeathDetailView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.ext.CommExtKt;

/**
 * 移植匹配Person
 *
 */
public class SuitabilityPersonActivity extends BaseActivity implements DonorDeathDetailView, OnItemChildClickListener {

    private TextToolBarLayout toolBarLayout;
    private DonorDeathDetailPresenter presenter;
    private RecyclerView recyclerView1, recyclerView2;
    private MatchDDAdapter mAdapter1, mAdapter2;
    private TextView tva1, tva2, tvb1, tvb2, tvc1, tvc2, tvdr1, tvdr2, tvdq1, tvdq2, tvdp1, tvdp2;
    private TextView tva1_other, tva2_other, tvb1_other, tvb2_other, tvc1_other, tvc2_other,
            tvdr1_other, tvdr2_other, tvdq1_other, tvdq2_other, tvdp1_other, tvdp2_other;
    private TextView item_count1, item_count2, edt_pra;
    private TextView item_desc1, item_desc2;
    private String patientId, patientName, detailId, detailName;
    private TextView tv_hla_other;

    public SuitabilityPersonActivity() {
    }

    private ItemDataView userPermission, appUpdate, userProto;
    private TextView currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so getDetailInfo in
        // initDataLocal finds a presenter even if the base class calls initDataLocal from its own
        // onCreate.
        presenter = new DonorDeathDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int initView() {
        return R.layout.activity_suitability_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        recyclerView1 = findViewById(R.id.match_list1);
        recyclerView2 = findViewById(R.id.match_list2);
        tva1 = findViewById(R.id.tv_a1);
        tvb1 = findViewById(R.id.tv_b1);
        tvc1 = findViewById(R.id.tv_c1);
        tvdr1 = findViewById(R.id.tv_dr1);
        tvdq1 = findViewById(R.id.tv_dq1);
        tvdp1 = findViewById(R.id.tv_dp1);
        tva2 = findViewById(R.id.tv_a2);
        tvb2 = findViewById(R.id.tv_b2);
        tvc2 = findViewById(R.id.tv_c2);
        tvdr2 = findViewById(R.id.tv_dr2);
        tvdq2 = findViewById(R.id.tv_dq2);
        tvdp2 = findViewById(R.id.tv_dp2);
        // The "_per" views form the second grid, which showSuitabilityInfo fills from the
        // receptor; the unsuffixed views hold the donor.
        tva1_other = findViewById(R.id.tv_a1_per);
        tvb1_other = findViewById(R.id.tv_b1_per);
        tvc1_other = findViewById(R.id.tv_c1_per);
        tvdr1_other = findViewById(R.id.tv_dr1_per);
        tvdq1_other = findViewById(R.id.tv_dq1_per);
        tvdp1_other = findViewById(R.id.tv_dp1_per);
        tva2_other = findViewById(R.id.tv_a2_per);
        tvb2_other = findViewById(R.id.tv_b2_per);
        tvc2_other = findViewById(R.id.tv_c2_per);
        tvdr2_other = findViewById(R.id.tv_dr2_per);
        tvdq2_other = findViewById(R.id.tv_dq2_per);
        tvdp2_other = findViewById(R.id.tv_dp2_per);
        item_count1 = findViewById(R.id.item_count1);
        item_count2 = findViewById(R.id.item_count2);
        // Both list titles go through SpannableUtil.matcherSearchText with the color_unusual
        // colour, and the bracketed part of each title is the text searched for.
        item_count1.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.color_unusual), "HLA（I类阳性抗体）结果", "（I类阳性抗体）"));
        item_count2.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.color_unusual), "HLA（II类阳性抗体）结果", "（II类阳性抗体）"));
        item_desc1 = findViewById(R.id.tv_desc1);
        item_desc2 = findViewById(R.id.tv_desc2);
        tv_hla_other = findViewById(R.id.tv_hla_other);
        edt_pra = findViewById(R.id.edt_pra);
        // SpannableUtil's static append calls collect the segments in call order: a grey label,
        // then four ranges (below 500, 500–4000, 4000–10000 and above 10000), each in its own
        // colour, with a line break after the second range.
        SpannableUtil.append("荧光中位值参考范围: ", Color.parseColor("#AAAAAA"));
        SpannableUtil.append("阴性<500;", Color.parseColor("#50BCFD"));
        SpannableUtil.append("弱阳性500 – 4000;\n", Color.parseColor("#CF6DF4"));
        SpannableUtil.append("中阳性4000 – 10000;", Color.parseColor("#FD6F21"));
        SpannableUtil.append("强阳性>10000；", Color.parseColor("#FD2928"));
        // One builder is set on both description views, so both lists show the same legend.
        SpannableStringBuilder builder = SpannableUtil.build();
        item_desc1.setText(builder);
        item_desc2.setText(builder);

        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        // These extras are written by SuitabilityActivity.onItemClick; detailId selects whose
        // detail is requested, and detailName titles the screen.
        detailId = getIntent().getStringExtra("select_patient_id");
        detailName = getIntent().getStringExtra("MESSAGE_NAME");
        // Both adapters exist before getDetailInfo, since showSuitabilityInfo writes into them
        // when the data arrives.
        mAdapter1 = new MatchDDAdapter();
        recyclerView1.setAdapter(mAdapter1);
        mAdapter2 = new MatchDDAdapter();
        recyclerView2.setAdapter(mAdapter2);
        presenter.getDetailInfo(detailId);
        // String concatenation turns a missing MESSAGE_NAME into the text "null" ahead of the
        // suffix.
        tv_hla_other.setText(detailName + "HLA信息");
        toolBarLayout.setTitleContent(detailName);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getPatientName() {
        return patientName;
    }


    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showRemarkDialog(String remark) {

    }

    @Override
    public void showSuitabilityInfo(DDSuitabilityInfo hlaBean) {
        // Unlike SuitabilityActivity, receptor and getReceptor_kt() are used without a null
        // check; either of them being null throws here.
        DDHlaBean donor = hlaBean.getDonor_ky();
        // With no donor, the donor grid keeps its current text, while the receptor grid and both
        // lists are still filled.
        if (donor != null) {
        // A null or empty value becomes "", so a null getA1() leaves tv_a1 blank.
        tva1.setText(TextUtils.isEmpty(donor.getA1()) ? "" : donor.getA1());
        tvb1.setText(TextUtils.isEmpty(donor.getB1()) ? "" : donor.getB1());
        tvc1.setText(TextUtils.isEmpty(donor.getC1()) ? "" : donor.getC1());
        tvdr1.setText(TextUtils.isEmpty(donor.getDRB11()) ? "" : donor.getDRB11());
        tvdq1.setText(TextUtils.isEmpty(donor.getDQB11()) ? "" : donor.getDQB11());
        tvdp1.setText(TextUtils.isEmpty(donor.getDPB11()) ? "" : donor.getDPB11());
        tva2.setText(TextUtils.isEmpty(donor.getA2()) ? "" : donor.getA2());
        tvb2.setText(TextUtils.isEmpty(donor.getB2()) ? "" : donor.getB2());
        tvc2.setText(TextUtils.isEmpty(donor.getC2()) ? "" : donor.getC2());
        tvdr2.setText(TextUtils.isEmpty(donor.getDRB12()) ? "" : donor.getDRB12());
        tvdq2.setText(TextUtils.isEmpty(donor.getDQB12()) ? "" : donor.getDQB12());
        tvdp2.setText(TextUtils.isEmpty(donor.getDPB12()) ? "" : donor.getDPB12());
        }

        DDHlaBean receptor = hlaBean.getReceptor_ky();
        // The receptor's twelve values get the same null-to-empty mapping in the "_per" grid.
        tva1_other.setText(TextUtils.isEmpty(receptor.getA1()) ? "" : receptor.getA1());
        tvb1_other.setText(TextUtils.isEmpty(receptor.getB1()) ? "" : receptor.getB1());
        tvc1_other.setText(TextUtils.isEmpty(receptor.getC1()) ? "" : receptor.getC1());
        tvdr1_other.setText(TextUtils.isEmpty(receptor.getDRB11()) ? "" : receptor.getDRB11());
        tvdq1_other.setText(TextUtils.isEmpty(receptor.getDQB11()) ? "" : receptor.getDQB11());
        tvdp1_other.setText(TextUtils.isEmpty(receptor.getDPB11()) ? "" : receptor.getDPB11());
        tva2_other.setText(TextUtils.isEmpty(receptor.getA2()) ? "" : receptor.getA2());
        tvb2_other.setText(TextUtils.isEmpty(receptor.getB2()) ? "" : receptor.getB2());
        tvc2_other.setText(TextUtils.isEmpty(receptor.getC2()) ? "" : receptor.getC2());
        tvdr2_other.setText(TextUtils.isEmpty(receptor.getDRB12()) ? "" : receptor.getDRB12());
        tvdq2_other.setText(TextUtils.isEmpty(receptor.getDQB12()) ? "" : receptor.getDQB12());
        tvdp2_other.setText(TextUtils.isEmpty(receptor.getDPB12()) ? "" : receptor.getDPB12());
        // The pra text comes from getReceptor_kt(), a different object from getReceptor_ky()
        // above, and gets the same null-to-empty mapping.
        edt_pra.setText(TextUtils.isEmpty(hlaBean.getReceptor_kt().getPra()) ? "" : hlaBean.getReceptor_kt().getPra());

        // A null or empty first list is shown as three blank FirListDTO rows. addData appends, so
        // these placeholders are added to any rows the adapter already holds, while setList in the
        // else branch replaces them.
        if (hlaBean.getReceptor_kt().getFirList() == null || hlaBean.getReceptor_kt().getFirList().isEmpty()) {
            mAdapter1.addData(new HlaBean.FirListDTO());
            mAdapter1.addData(new HlaBean.FirListDTO());
            mAdapter1.addData(new HlaBean.FirListDTO());
        } else {
            mAdapter1.setList(hlaBean.getReceptor_kt().getFirList());
        }
        // The second list follows the same rule, using placeholders of the same FirListDTO type
        // for mAdapter2.
        if (hlaBean.getReceptor_kt().getSecList() == null || hlaBean.getReceptor_kt().getSecList().isEmpty()) {
            mAdapter2.addData(new HlaBean.FirListDTO());
            mAdapter2.addData(new HlaBean.FirListDTO());
            mAdapter2.addData(new HlaBean.FirListDTO());
        } else {
            mAdapter2.setList(hlaBean.getReceptor_kt().getSecList());
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public Context getContext() {
        // The activity itself is the view's Context.
        return this;
    }

}
