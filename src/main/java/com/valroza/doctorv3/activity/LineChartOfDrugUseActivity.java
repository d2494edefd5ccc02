/*
 * Shows one patient's header details and a list of statistics records for a named drug or test. It
 * is launched in two ways: with action "SearchTestActivity" plus a serialised item list, name and
 * patient id, or with a parcelable DrugUserBean that supplies name and patient id. initDataNet
 * relies on the action stored by initDataLocal to choose whether the item list goes to the
 * presenter, and then also requests patient info. The presenter reports back through loadSuccess,
 * which fills the list, and loadPaitentInfoSuccess, which fills the header.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.LineChartOfDrugUseAdapter;
import com.valroza.doctorv3.bean.DrugUserBean;
import com.valroza.doctorv3.bean.LineBean;
import com.valroza.doctorv3.bean.LineChartOfDrugUseBean;
import com.valroza.doctorv3.bean.LineChartPatientBean;
import com.valroza.doctorv3.bean.MedicineTestBean;
import com.valroza.doctorv3.presenter.LineChartOfDrugPresent;
import com.valroza.doctorv3.view.LineChartOfDrugView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LineChartOfDrugUseActivity extends BaseActivity implements LineChartOfDrugView {

    public static final String lineChartOfDrugUseActivity_Action = "LineChartOfDrugUseActivity";

    private LineChartOfDrugPresent mLineChartOfDrugPresent;

    private LineChartOfDrugUseAdapter mAdapter;
    private String mName;
    private TextView mToolbar_title;

    private String mPatientId;
    private ImageView mAvatarView;
    private TextView mTvPatientName;
    private ImageView mSexView;
    private TextView mAgeView;
    private TextView mDescView;

    private String action;
    private ArrayList<MedicineTestBean.Item> ask_items;
    private TextView mAfter_surgery;
    private TextView tv_cert_status;
    private TextView mAgeView1;

    @Override
    protected int initView() {
        return R.layout.activity_line_chart_drug;
    }

    @Override
    protected void initDataLocal() {
        // The action is assigned inside the condition and kept in a field because initDataNet
        // checks it again later.
        if (!Objects.isNull(action = getIntent().getAction()) && action.equals("SearchTestActivity")) {
            ArrayList<MedicineTestBean.Item> items = (ArrayList<MedicineTestBean.Item>) getIntent().getSerializableExtra("data");
            mName = getIntent().getStringExtra("name");
            mPatientId = getIntent().getStringExtra("patient_id");
            ask_items = items;
        } else {
            // Any launch without that action must carry a DrugUserBean under "data", since its
            // getters are called with no null check.
            DrugUserBean drugUserBean = getIntent().getParcelableExtra("data");
            mName = drugUserBean.getPrescriptionsName();
            mPatientId = drugUserBean.getPatient_id();
        }

        mLineChartOfDrugPresent = new LineChartOfDrugPresent();
        mLineChartOfDrugPresent.setView(this);

        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());
        setFullScreenWhiteText(this);
        mAvatarView = findViewById(R.id.message_header);
        mToolbar_title = findViewById(R.id.toolbar_title);
        mSexView = findViewById(R.id.iv_sex);
        mAgeView1 = findViewById(R.id.tv_cert_status1);
        mAgeView = findViewById(R.id.tv_age);
        mAfter_surgery = findViewById(R.id.tv_after_surgery);
        tv_cert_status = findViewById(R.id.tv_cert_status);
        mDescView = findViewById(R.id.tv_desc);
        mTvPatientName = findViewById(R.id.message_name);

        RecyclerView recycler = findViewById(R.id.recycler);

        mAdapter = new LineChartOfDrugUseAdapter();
        recycler.setLayoutManager(new CrashLinearLayoutManager(this));

        View empty = LayoutInflater.from(this).inflate(R.layout.layout_profile_class_empty, recycler, false);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // minimum size first or the icon would not show.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_no_data);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        tv_empty.setCompoundDrawables(null, drawable, null, null);
        // The empty view shows a no-data icon above a "no records" message until rows arrive.
        tv_empty.setText("暂无记录数据");

        mToolbar_title.setText(mName+"数据统计");
        mAdapter.setEmptyView(empty);
        recycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override

    public void loadSuccess(List<LineChartOfDrugUseBean.DatasBean> datasBeans) {
        // Appends to whatever the adapter already holds, so each call adds rows rather than
        // replacing them.
        mAdapter.addData(datasBeans);
    }

    @Override
    protected void initDataNet() {
        if (!Objects.isNull(action) && action.equals("SearchTestActivity")) {
            mLineChartOfDrugPresent.loadData(mPatientId, mName,ask_items);
        } else {
            mLineChartOfDrugPresent.loadData(mPatientId, mName,null);
        }
        mLineChartOfDrugPresent.requestUserInfo(mPatientId, mName);
    }


    @Override
    public void loadCreSuccess(LineBean lineBean) {

    }

    @Override
    public void loadPaitentInfoSuccess(LineChartPatientBean lineChartPatientBean) {
        LineChartPatientBean.PatientBean patient = lineChartPatientBean.getPatient();

        mTvPatientName.setText(patient.getReal_name());
        GlideUtil.loadRoundPic(mAvatarView, lineChartPatientBean.getPatient().getIcon(),
                R.mipmap.patient_avatar_circle, R.mipmap.patient_avatar_circle,180);
        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPatientDetails();
            }
        });
        // Any sex value other than "男", including null, shows the female icon.
        if ("男".equals(lineChartPatientBean.getPatient().getSex())) {
            mSexView.setImageResource(R.mipmap.sex_man);
        } else {
            mSexView.setImageResource(R.mipmap.sex_woman);
        }
        mAgeView.setText(DateUtil.getAge(lineChartPatientBean.getPatient().getBirthday()) + "岁");
        // A null status means no medication record; 0 means medication stopped; otherwise a dosing
        // line is built only when both orders and packages are present, and the description is
        // hidden if either is missing.
        if (patient.getStatus()==null){
            mDescView.setText("暂未用药信息");
        }else {
            if (patient.getStatus() == 0) {
                mDescView.setText("当前停止用药");
            } else if (!TextUtils.isEmpty(patient.getOrders()) && !TextUtils.isEmpty(patient.getPackages())) {
                StringBuffer stringBuffer = new StringBuffer();
                // Interval codes 1, 2, 4, 8 and 31 map to daily, every other day, every three
                // days, every other week and every other month; any other code adds no prefix and
                // the text starts with a space.
                if (patient.getUse_interval() == 1) {
                    stringBuffer.append("每天用药");
                } else if (patient.getUse_interval() == 2) {
                    stringBuffer.append("隔天用药");
                } else if (patient.getUse_interval() == 4) {
                    stringBuffer.append("隔三天用药");
                } else if (patient.getUse_interval() == 8) {
                    stringBuffer.append("隔周用药");
                } else if (patient.getUse_interval() == 31) {
                    stringBuffer.append("隔月用药");
                }
                stringBuffer.append(" ");
                stringBuffer.append(String.format("一天%s次", patient.getOrders()));

                stringBuffer.append(" ");

                double number = patient.getNumber();

                int i = (int) number;
                // The cast truncates, so equality means a whole number: 2.0 with packages "片"
                // prints "一天2片" rather than "一天2.0片", while 1.5 prints "一天1.5片".
                if (number == i) {
                    stringBuffer.append("一天" + i + patient.getPackages());
                } else {
                    stringBuffer.append("一天" + patient.getNumber() + patient.getPackages());
                }

                // Example: interval 2, orders "3", number 1.0, packages "片" gives "隔天用药 一天3次
                // 一天1片".
                mDescView.setText(stringBuffer.toString());
            } else {
                mDescView.setVisibility(View.GONE);
            }
        }

        // An empty or "-1" operation length both show the "not operated" label and hide the
        // post-surgery views.
        if (TextUtils.isEmpty(patient.getOperation_length())) {
            tv_cert_status.setText("未手术");
            tv_cert_status.setVisibility(View.VISIBLE);
            mAfter_surgery.setVisibility(View.GONE);
            mAgeView1.setVisibility(View.GONE);
        } else if ("-1".equals(patient.getOperation_length())) {
            tv_cert_status.setText("未手术");
            tv_cert_status.setVisibility(View.VISIBLE);
            mAfter_surgery.setVisibility(View.GONE);
            mAgeView1.setVisibility(View.GONE);
        } else {
            // Any other value hides the label and shows the operation length text.
            mAgeView1.setVisibility(View.VISIBLE);
            tv_cert_status.setText("");
            tv_cert_status.setVisibility(View.GONE);
            mAfter_surgery.setText(patient.getOperation_length());
        }
    }

    public void goToPatientDetails() {
        Intent intent = new Intent(getContext(), PatientDetailActivity.class);
        intent.putExtra("patient_id", mPatientId);
        // Passes the name as currently displayed in the header, which is the one set from the
        // patient info response once it has loaded.
        intent.putExtra("patient_name", mTvPatientName.getText().toString());
        goNext(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
