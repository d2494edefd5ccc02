/*
 * Feeds the record page's mixed list: each PatientDataBean's item type selects one of six layouts,
 * and convert fills it. Types 1 to 4 parse the bean's json string through GsonConvertUtil into a
 * typed list and show it in a nested RecyclerView with its own adapter; types 5 and 6 put the json
 * string directly into the title. Taps inside the nested lists for types 1 to 3 open
 * PatientRecordActivity for the stored patientId. They choose the opening tab through
 * DEFAULT_POSITION, and for types 1 and 2 they also pass the row's date as INSPECTION_DATE.
 */
package com.valroza.doctorv3.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.DailyNetBean;
import com.valroza.doctorv3.bean.InspectionDataBean;
import com.valroza.doctorv3.bean.MedicineTodayBean;
import com.valroza.doctorv3.bean.PatientDataBean;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 专病列表 - 记录页面适配器
 */
public class PatientDataAdapter extends BaseMultiItemQuickAdapter<PatientDataBean, BaseViewHolder> {

    /**
     * Set once in the constructor and sent as "patient_id" in every PatientRecordActivity launch
     * from the nested lists.
     */
    private String patientId;

    public PatientDataAdapter(String patientId) {
        super();
        this.patientId = patientId;
        // convert switches on these same numbers, so a new item type needs both an addItemType
        // entry here and a case there.
        addItemType(1,R.layout.item_daily_data);
        addItemType(2,R.layout.item_insp_data);
        addItemType(3,R.layout.item_medical_data);
        addItemType(4,R.layout.item_record_data);
        addItemType(5,R.layout.item_fmtx_data);
        addItemType(6,R.layout.item_xytx_data);

        // The button and the nested list itself are child-click views, reported through the
        // adapter's child-click listener.
        addChildClickViewIds(R.id.btn_next,R.id.recyclerView);
    }

    @Override
    protected void convert(BaseViewHolder holder, PatientDataBean model) {
        // An item type without a matching case leaves its layout as inflated.
        switch (holder.getItemViewType()){
            // 日常指标
            case 1:
                RecyclerView dailyRecyclerView = holder.getView(R.id.recyclerView);
                // A fresh layout manager, parsed list and nested adapter are created on every
                // bind, so a rebound row always reflects the bean's current json.
                dailyRecyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
                // strConvertArray maps the json string to a list of DailyNetBean, which is handed
                // to DailyDataAdapter.
                List<DailyNetBean> dailyList = GsonConvertUtil.getInstance().strConvertArray(DailyNetBean.class, model.getJson());
                DailyDataAdapter dailyDataAdapter = new DailyDataAdapter(dailyList);
                dailyRecyclerView.setAdapter(dailyDataAdapter);
                dailyDataAdapter.setDailyClickListener(new DailyDataAdapter.DailyClickListener() {
                    @Override
                    public void onClickItem(Object object, int position) {
                        // 跳转到记录界面
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("patient_id",patientId);
                        // Tab 1 is used for daily indicators; the inspection handlers below use 0
                        // and the medicine handler uses 2.
                        intent.putExtra("DEFAULT_POSITION",1);
                        intent.putExtra("INSPECTION_DATE",model.getDate());
                        // Launched from the application's current Activity rather than
                        // getContext(); starting from an Activity avoids the new-task flag that a
                        // non-Activity context would require.
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }

                    @Override
                    public void onLongClickItem(Object object, int position) {

                    }
                });
                // The title shows the bean's date as the last record time.
                holder.setText(R.id.tv_title,String.format("上次记录时间：%s",model.getDate()));
                break;
            // 检验指标
            case 2:
                RecyclerView inspectionRecyclerView = holder.getView(R.id.recyclerView);
                inspectionRecyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
                // Same parse-and-attach pattern with InspectionDataBean and
                // PatientInspDataAdapter; the title is set the same way as for type 1.
                List<InspectionDataBean> inspectionList = GsonConvertUtil.getInstance().strConvertArray(InspectionDataBean.class, model.getJson());
                PatientInspDataAdapter patientInspDataAdapter = new PatientInspDataAdapter(inspectionList);
                inspectionRecyclerView.setAdapter(patientInspDataAdapter);
                holder.setText(R.id.tv_title,String.format("上次记录时间：%s",model.getDate()));
                // Only clickStandView, clickInspectionItem, clickDefaultValue and clickDose act
                // here, each opening tab 0 with the row's date; the other eight callbacks do
                // nothing.
                patientInspDataAdapter.setItemClickListener(new PatientInspDataAdapter.ItemClickListener() {
                    @Override
                    public void clickStandView(InspectionDataBean info) {
                        // 跳转到记录界面
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("patient_id",patientId);
                        intent.putExtra("DEFAULT_POSITION",0);
                        intent.putExtra("INSPECTION_DATE",model.getDate());
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }

                    @Override
                    public void clickInspectionItem(InspectionDataBean info) {
                        // 跳转到记录界面
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("patient_id",patientId);
                        intent.putExtra("DEFAULT_POSITION",0);
                        intent.putExtra("INSPECTION_DATE",model.getDate());
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }

                    @Override
                    public void clickUrineColor(InspectionDataBean info, int position) {

                    }

                    @Override
                    public void clickUrineTran(InspectionDataBean info, int position) {

                    }

                    @Override
                    public void clickDefaultValue(InspectionDataBean info) {
                        // 跳转到记录界面
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("patient_id",patientId);
                        intent.putExtra("DEFAULT_POSITION",0);
                        intent.putExtra("INSPECTION_DATE",model.getDate());
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }

                    @Override
                    public void deleteItem(InspectionDataBean info) {

                    }

                    @Override
                    public void clickDose(InspectionDataBean info) {
                        // 跳转到记录界面
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("patient_id",patientId);
                        intent.putExtra("DEFAULT_POSITION",0);
                        intent.putExtra("INSPECTION_DATE",model.getDate());
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }

                    @Override
                    public void clickAddItem(InspectionDataBean info) {

                    }

                    @Override
                    public void doubleClickName(InspectionDataBean info) {

                    }

                    @Override
                    public void clickOpenCloseItem(InspectionDataBean info, boolean cancel) {

                    }

                    @Override
                    public void creValueChange(InspectionDataBean info) {

                    }

                    @Override
                    public void clickQualitative(InspectionDataBean info, int qualitative) {

                    }
                });
                break;
            // 正在使用药物
            case 3:
                RecyclerView medicalRecyclerView = holder.getView(R.id.recyclerView);
                // Each entry of this json array wraps a prescription, but the nested list needs
                // the prescription beans themselves.
                List<CurrentMedicineBean> medicalList = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, model.getJson());
                List<CurrentMedicineBean> list = new ArrayList<>();
                for (int i = 0; i < medicalList.size(); i++) {
                    // The inner prescription bean is what gets listed, with the outer entry's
                    // use_detail copied onto it; e.g. an entry holding prescription P and
                    // use_detail U yields P carrying U.
                    CurrentMedicineBean info = medicalList.get(i).getPrescription();
                    info.setUse_detail(medicalList.get(i).getUse_detail());
                    list.add(info);
                }
                CurrentMedicineAdapter mAdapter = new CurrentMedicineAdapter(list);
                medicalRecyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
                medicalRecyclerView.setAdapter(mAdapter);
                mAdapter.setListener(new CurrentMedicineAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(CurrentMedicineBean info) {
                        Intent intent = new Intent(getContext(), PatientRecordActivity.class);
                        intent.putExtra("patient_id",patientId);
                        intent.putExtra("DEFAULT_POSITION",2);
                        // Unlike the other handlers, no INSPECTION_DATE is sent, so only the
                        // patient and tab 2 are passed.
                        BaseApplication.instance.getActivity().startActivity(intent);
                    }
                });
                break;
            // 记录
            case 4:
                RecyclerView recordRecyclerView = holder.getView(R.id.recyclerView);
                List<MedicineTodayBean> recordList = GsonConvertUtil.getInstance().strConvertArray(MedicineTodayBean.class, model.getJson());
                recordRecyclerView.setLayoutManager(new CrashLinearLayoutManager(getContext()));
                // Record items get no click handling here; the second argument true is passed to
                // UseRecordItemAdapter as given.
                recordRecyclerView.setAdapter(new UseRecordItemAdapter(recordList, true));

                break;
            case 5:
                // For type 5 the json field is shown verbatim as the title, without parsing.
                holder.setText(R.id.tv_title,model.getJson());
                break;
            // 血压提醒
            case 6:
                // Same as type 5: the json field is the title text.
                holder.setText(R.id.tv_title,model.getJson());
                break;
        }
    }
}
