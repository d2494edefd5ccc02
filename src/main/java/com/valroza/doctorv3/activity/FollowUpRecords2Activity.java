/*
 * Shows and edits one dialysis follow-up record for a patient, working as the view side of
 * FollowUpPresenter2. onCreateView inflates the layout and then calls initDataLocal, which reads
 * the patient and date extras from the host activity's intent and asks the presenter for a record.
 * The presenter answers through showFollowData, which fills the header fields and the list
 * adapters. When saving, the presenter reads the edited values back through the get* methods.
 * Calendar events either load the record for a tapped day or fetch the markers for a paged month.
 * Medicine picks returned by FollowMedicineActivity are merged into the matching medicine group in
 * onActivityResult.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.FolowListAdapter2;
import com.valroza.doctorv3.adapter.FolowTxfaAdapter;
import com.valroza.doctorv3.adapter.FolowUpInspAdapter2;
import com.valroza.doctorv3.adapter.FolowUpMedAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.bean.FollowBaseBean;
import com.valroza.doctorv3.bean.FollowCalendarBean;
import com.valroza.doctorv3.bean.FollowListBean;
import com.valroza.doctorv3.bean.FollowMedBean;
import com.valroza.doctorv3.bean.MedicalRecordBean;
import com.valroza.doctorv3.bean.TxfaBean;
import com.valroza.doctorv3.presenter.FollowUpPresenter2;
import com.valroza.doctorv3.view.FollowUpView2;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.widget.lineview.PowerfulEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A BaseFragment despite its name, so it reads its inputs from the host activity's intent and
 * needs an attached activity for every getActivity() call below.
 */
public class FollowUpRecords2Activity extends BaseFragment implements FollowUpView2 {
    /**
     * Root of the inflated layout; every findViewById in initViewId goes through it, so it must be
     * set before any widget lookup.
     */
    private View view;
    private RecyclerView recyclerViewList;
    private RecyclerView recyclerViewInsp;
    private RecyclerView recyclerViewSysjc;
    private RecyclerView recyclerViewFzjc;
    private RecyclerView recyclerViewTxfa;
    private RecyclerView recyclerViewMed;
    private TextToolBarLayout toolBarLayout;
    private FolowListAdapter2 mListAdapter;
    private FolowUpInspAdapter2 mInspAdapter;
    private FolowUpInspAdapter2 mSysjcAdapter;
    private FolowUpInspAdapter2 mFzjcAdapter;
    private FolowTxfaAdapter mTxfaAdapter;
    private FolowUpMedAdapter mMedAdapter;
    private TextView tvDate;
    private WidgetCalendarView calendarView;
    private LinearLayout calendarContainer;
    private View calendarBgView;
    private FollowUpPresenter2 presenter;
    private LinearLayout scrollView;
    /**
     * Last record delivered by the presenter; null until the first showFollowData, and getTxfaBean
     * edits the plan object it holds in place.
     */
    private FollowBaseBean mBaseData;
    private String patientId;
    private String patientName;
    private String patientType;
    private String intentType;

    private ItemDataView itemName;
    private PowerfulEditText itemNo;
    private ItemDataView itemSm, itemPjmrccl, itemYdsyl, itemLhjyl;

    private PowerfulEditText itemTxbfz, itemCzwt, itemJjfa, itemJg;
    private LinearLayout view_med;

    /**
     * Month last reported by calendar paging; cMaxDays stays null until the calendar pages once,
     * and showCalender skips the month request until then.
     */
    private String cYears, cMonth, cMaxDays;
    /**
     * Date of the record on screen: starts from the intent or today, is replaced by each record's
     * own date, and is rebuilt when a calendar day is tapped.
     */
    private String mDateStr;
    private String mHospitalStr;
    private static final String CHECK_ZJ = "增加";
    private static final String CHECK_XZ = "限制";
    private static final String CHECK_BB = "不变";


    /**
     * The int given to getFollowRecord selects the record: 2 from the previous arrow, 3 from the
     * next arrow, and 1 wherever the current date is reloaded.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (v.getId() == R.id.tv_date) {
            showCalender();
        } else if (R.id.iv_last == v.getId()) {
            //上次
            presenter.getFollowRecord(2);
        } else if (R.id.iv_next == v.getId()) {
            //下次
            presenter.getFollowRecord(3);
        } else if (R.id.view_download == v.getId()) {
            //生成文件
            presenter.getFollowFile();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against
        // container.
        view = inflater.inflate(R.layout.activity_follow_up_records2, null);
        presenter = new FollowUpPresenter2();
        presenter.setView(this);
        // view must already be assigned here, because initDataLocal begins with initViewId, which
        // looks up widgets on it.
        initDataLocal();
        initViewId();
        return view;
    }

    /**
     * showFollowData writes to the adapters built at the end of this method, so the presenter's
     * answer to the fetch below must arrive after this method has returned.
     */
    protected void initDataLocal() {
        initViewId();
        presenter = new FollowUpPresenter2();
        presenter.setView(this);
        getActivity().getIntent().getStringExtra("matchData");
        patientId = getActivity().getIntent().getStringExtra("patient_id");
        patientName = getActivity().getIntent().getStringExtra("patient_name");
        patientType = getActivity().getIntent().getStringExtra("patient_type");
        mDateStr = getActivity().getIntent().getStringExtra("INTENT_DATE");
        // A missing or empty INTENT_DATE extra falls back to the current date from DateUtil.
        if (TextUtils.isEmpty(mDateStr)) {
            mDateStr = DateUtil.getCurrentDate();
        }
        // Fixed value; getHospitalStr returns it whatever hospital the loaded record names.
        mHospitalStr = "西京医院";
        presenter.getFollowRecord(1);

        // The toolbar's menu text starts a save through showSaveSuccess; the back callback is left
        // empty here.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuTextClick() {
                showSaveSuccess("");
            }

            @Override
            public void onBackClick() {
            }
        });

        // fromClick is true when a day is tapped: the calendar hides and that day's record loads.
        // Otherwise the month was paged, and only that month's markers are requested.
        calendarView.setChangeListener((cYears, cMonth, day, maxDays, fromClick) -> {
            if (fromClick) {//点击日历上的日期
                startHideCalendarAnim(calendarContainer);
                calendarChange(cYears, cMonth, day, maxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(cYears, cMonth, day, maxDays, false);
            }
        });

        initListAdapter();
        initInspAdapter();
        initMedAdapter();
    }

    public void saveHla() {
        showSaveSuccess("");
    }

    /**
     * Tapping the dimmed backdrop calls showCalender, which hides the calendar because it is
     * visible at that moment.
     */
    private void initViewId() {
        toolBarLayout = view.findViewById(R.id.toolbar);
        view_med = (LinearLayout) view.findViewById(R.id.view_med);

        recyclerViewList = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerViewInsp = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerViewSysjc = (RecyclerView) view.findViewById(R.id.rv_sysjc);
        recyclerViewFzjc = (RecyclerView) view.findViewById(R.id.rv_fzjc);
        recyclerViewTxfa = (RecyclerView) view.findViewById(R.id.rv_txfa);
        recyclerViewMed = (RecyclerView) view.findViewById(R.id.rv_content1);

        itemName = view.findViewById(R.id.item_name);
        itemNo = view.findViewById(R.id.item_num);
        itemSm = view.findViewById(R.id.item_sm);
        itemPjmrccl = view.findViewById(R.id.item_pjmrccl);
        itemYdsyl = view.findViewById(R.id.item_ftzdydsyl);
        itemLhjyl = view.findViewById(R.id.item_ftzdlhjyl);

        itemTxbfz = view.findViewById(R.id.item_txbfz);
        itemCzwt = view.findViewById(R.id.item_czwt);
        itemJjfa = view.findViewById(R.id.item_jjfa);
        itemJg = view.findViewById(R.id.item_jg);

        scrollView = (LinearLayout) view.findViewById(R.id.scrollView);
        tvDate = view.findViewById(R.id.tv_date);
        calendarContainer = view.findViewById(R.id.calendar_layout);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarBgView = view.findViewById(R.id.calendar_back_view);
        calendarBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender();
            }
        });

        tvDate.setOnClickListener(onClick);
        view.findViewById(R.id.iv_last).setOnClickListener(onClick);
        view.findViewById(R.id.iv_next).setOnClickListener(onClick);
        view.findViewById(R.id.view_download).setOnClickListener(onClick);
        tvDate.setOnClickListener(onClick);
        // Legend labels for the two day states the calendar marks; the tag text is set empty.
        calendarView.setNormalName("未诊断");
        calendarView.setUnNormalName("已诊断");
        calendarView.setTagStr("");
        calendarView.setTagName("");
    }

    private void initListAdapter() {
        mListAdapter = new FolowListAdapter2();
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewList.setAdapter(mListAdapter);
    }

    /**
     * The three inspection lists use separate FolowUpInspAdapter2 instances, so each list keeps
     * its own data and getters read them independently.
     */
    private void initInspAdapter() {
        //症状体征
        mInspAdapter = new FolowUpInspAdapter2();
        recyclerViewInsp.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewInsp.setAdapter(mInspAdapter);
        //实验室检查
        mSysjcAdapter = new FolowUpInspAdapter2();
        recyclerViewSysjc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSysjc.setAdapter(mSysjcAdapter);
        //辅助检查
        mFzjcAdapter = new FolowUpInspAdapter2();
        recyclerViewFzjc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFzjc.setAdapter(mFzjcAdapter);
        //透析方案
        mTxfaAdapter = new FolowTxfaAdapter();
        recyclerViewTxfa.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewTxfa.setAdapter(mTxfaAdapter);
    }

    private void initMedAdapter() {
        //当前用药
        mMedAdapter = new FolowUpMedAdapter();
        recyclerViewMed.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMed.setAdapter(mMedAdapter);
        // A tap on a medicine group opens the picker for request code 666. The group's position
        // travels as "type" and comes back in the result, where onActivityResult uses it to find
        // the group to update.
        mMedAdapter.setOnMedicineChildClick(new FolowUpMedAdapter.OnMedicineChildClickListener() {
            @Override
            public void showMedicineInfo(int position, int itemPosition, FollowListBean bean) {
                //正在用药
                Intent intent = new Intent(getActivity(), FollowMedicineActivity.class);
                intent.putExtra("is_choose", true);
                intent.putExtra("type", position);
                intent.putExtra("patient_id", getPatientId());
                intent.putExtra("data", (Serializable) mMedAdapter.getItem(position));
                goNextResult(intent, 666);
            }
        });
    }


    /**
     * Returns start new empty beans, e.g. getList(3) gives three fresh MedicalRecordBean objects;
     * start 0 or less gives an empty list.
     */
    private List<MedicalRecordBean> getList(int start) {
        List<MedicalRecordBean> list = new ArrayList<>();
        for (int i = 0; i < start; i++) {
            MedicalRecordBean bean = new MedicalRecordBean();
            list.add(bean);
        }
        return list;
    }

    public String getPatientType() {
        return patientType;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showFollowData(FollowBaseBean followBaseBean) {
        mBaseData = followBaseBean;
        mDateStr = followBaseBean.getRecord_date();
        tvDate.setText(mDateStr);

        String title = "";
        // The form title depends on the hospital text: if it contains the university name, the
        // first title is used, and any other value gets the second.
        if (followBaseBean.getHospital().contains("西安交通大学")) {
            title = "西安交大一腹膜透析随访表";
        } else {
            title = "西京医院腹膜透析随访表";
        }
        toolBarLayout.setTitleContent(title);

        itemName.setRightText(followBaseBean.getReal_name());
        itemNo.setText(followBaseBean.getNum());
        itemNo.setRightIconVisible(false);

        mListAdapter.setList(followBaseBean.getDfDialyses());
        mInspAdapter.setList(followBaseBean.getPhysicalExamin());
        mSysjcAdapter.setList(followBaseBean.getDfInspes());

        TxfaBean txfaBean = followBaseBean.getTxfa();
        // With no plan in the record, the plan list and the four plan fields keep whatever the
        // previous record put there.
        if (txfaBean != null) {
            mTxfaAdapter.setList(txfaBean.getPlan());
            itemSm.setRightText(txfaBean.getExplain());
            itemPjmrccl.setRightText(txfaBean.getExcess());
            itemYdsyl.setRightText(txfaBean.getInsulin());
            itemLhjyl.setRightText(txfaBean.getKcl());
        }
        // These four EditTexts are free text; their current contents are what getTxbfzStr,
        // getCzwnStr, getJjfaStr and getJgStr hand back for saving.
        itemTxbfz.setText(followBaseBean.getTxbfz());
        itemCzwt.setText(followBaseBean.getCzwn());
        itemJjfa.setText(followBaseBean.getJjfa());
        itemJg.setText(followBaseBean.getJg());

        List<FollowMedBean> list = new ArrayList<>();

        // Collectors.groupingBy rejects a null key, so every prescription row must carry a
        // non-null group.
        Map<String, List<FollowListBean>> map = followBaseBean.getDfPrecs().stream().collect(Collectors.groupingBy(FollowListBean::getGroup));
        // Six empty slots (i runs 0 to 5) fix the order of the groups on screen; a slot keeps its
        // empty bean, whose medicine list is null, when no group of that name exists.
        for (int i = 0; i <= 5; i++) {
            list.add(new FollowMedBean());
        }
        // Each named group goes to its fixed slot and groups with any other name are dropped. For
        // example, rows grouped only under the first and fourth names give [group, empty, empty,
        // group, empty, empty].
        map.forEach((key, value) -> {
            FollowMedBean bean = new FollowMedBean();
            bean.setName(key);
            bean.setMedicalBeans(value);
            if (bean.getName().equals("降压")) {
                list.set(0, bean);
            }
            if (bean.getName().equals("纠正贫血")) {
                list.set(1, bean);
            }
            if (bean.getName().equals("补钙")) {
                list.set(2, bean);
            }
            if (bean.getName().equals("补钾")) {
                list.set(3, bean);
            }
            if (bean.getName().equals("其它")) {
                list.set(4, bean);
            }
        });
        mMedAdapter.setList(list);
    }

    @Override
    public FollowBaseBean getFollowBaseBean() {
        return mBaseData;
    }

    //获取详细数据
    @Override
    public String getDateStr() {
        return mDateStr;
    }

    @Override
    public String getRealNameStr() {
        return itemName.getRightTextContent();
    }

    @Override
    public String getHospitalStr() {
        return mHospitalStr;
    }

    @Override
    public String getNumberStr() {
        return itemNo.getText().toString();
    }

    @Override
    public String getTxbfzStr() {
        return itemTxbfz.getText().toString();
    }

    @Override
    public String getCzwnStr() {
        return itemCzwt.getText().toString();
    }

    @Override
    public String getJjfaStr() {
        return itemJjfa.getText().toString();
    }

    @Override
    public String getJgStr() {
        return itemJg.getText().toString();
    }

    //数据回调
    @Override
    public void showCalendarData(List<FollowCalendarBean> list) {
        calendarView.setCalendarData(list);
    }

    @Override
    public List<FollowListBean> getDfDialysesData() {
        return mListAdapter.getData();
    }

    @Override
    public List<FollowListBean> getPhysicalExaminData() {
        return mInspAdapter.getData();
    }

    @Override
    public List<FollowListBean> getDfInspesData() {
        return mSysjcAdapter.getData();
    }

    /**
     * Flattens the groups back into one row list in slot order and skips empty slots, so the rows
     * come back grouped rather than in their original server order.
     */
    @Override
    public List<FollowListBean> getDfPrecsData() {
        List<FollowListBean> list = new ArrayList<>();
        List<FollowMedBean> list1 = mMedAdapter.getData();
        for (FollowMedBean bean : list1) {
            if (bean.getMedicalBeans() != null) {
                list.addAll(bean.getMedicalBeans());
            }
        }
        return list;
    }

    @Override
    public List<FollowListBean> getAuxiliaryExaminData() {
        return mFzjcAdapter.getData();
    }

    /**
     * Writes the current plan list and fields into the plan object of the loaded record and
     * returns that same object. It needs a record to have been shown with a non-null plan.
     */
    @Override
    public TxfaBean getTxfaBean() {
        TxfaBean txfaBean = getFollowBaseBean().getTxfa();
        txfaBean.setPlan(mTxfaAdapter.getData());
        txfaBean.setExplain(itemSm.getRightTextContent());
        txfaBean.setExcess(itemPjmrccl.getRightTextContent());
        txfaBean.setInsulin(itemYdsyl.getRightTextContent());
        txfaBean.setKcl(itemLhjyl.getRightTextContent());

        return txfaBean;
    }

    //显示日历
    private void showCalender() {
        // Acts as a toggle: hides the calendar when it is visible, otherwise shows it and
        // refreshes the markers of the last paged month, if there is one.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
            tvDate.setSelected(false);
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
            tvDate.setSelected(true);
            if (!TextUtils.isEmpty(cMaxDays)) {
                presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
            }
        }
    }

    /**
     * Confirming opens an activity named by its class string through an explicit intent;
     * cancelling only uses the dialog's own behaviour.
     */
    @Override
    public void showNotDoctorDialog() {
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        dialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.cancel));
        dialog.setSurelText("去添加");
        dialog.setTitle("是否提交给医生？");
        dialog.setDialogContent("您尚未添加医生\n请添加医生后再提交随访表");
        dialog.setClickAgreeListener(new ClickProxy(v0 -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setClassName(getActivity(), "com.allaria.transplant.ui.activity.HealthConsultantActivity");
            startActivity(intent);
        }));
    }

    /**
     * After a save the record for the current date is fetched again, so the screen shows what the
     * server now holds.
     */
    @Override
    public void showSubmitSuccess(String msg) {
        showTextHint("保存成功");
        presenter.getFollowRecord(1);
    }

    /**
     * Hands the generated file's location and the current form title to the PDF viewer, with type
     * 2.
     */
    @Override
    public void showFileSuccess(String fileStr) {
        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
        intent.putExtra("url", fileStr);
        intent.putExtra("title", toolBarLayout.getTitleContent());
        intent.putExtra("type", 2);
        goNext(intent);
    }

    /**
     * Returns the host activity rather than the fragment's own context lookup; this is null while
     * the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with data count. "result" is a JSON array of CurrentMedicineBean,
        // and "type" is the slot index sent out in showMedicineInfo.
        if (requestCode == 666 && data != null) {
            String result = data.getStringExtra("result");
            int type = data.getIntExtra("type", -1);
            if (!TextUtils.isEmpty(result)) {
                List<CurrentMedicineBean> list = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, result);
                FollowMedBean bean = mMedAdapter.getData().get(type);
                // Entries are matched by index: medicine i from the result overwrites row i of the
                // group, and a row of the group is added for each result beyond the group's size;
                // extra rows keep their old values. getMedicalBeans() is null for an empty slot,
                // which would throw here.
                while (bean.getMedicalBeans().size() < list.size()) {
                    FollowListBean row = new FollowListBean();
                    row.setGroup(bean.getName());
                    bean.getMedicalBeans().add(row);
                }
                // The inner loop only acts when j equals i, so each result is written to the row
                // with the same index.
                for (int i = 0; i < bean.getMedicalBeans().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (j == i) {
                            CurrentMedicineBean bean1 = list.get(j);
                            FollowListBean bean2 = bean.getMedicalBeans().get(i);
                            bean2.setName(bean1.getMname());
                            // Total is the number of use-detail entries, as text (three entries
                            // give "3"), and num comes from the first entry, so every picked
                            // medicine needs at least one use detail.
                            bean2.setTotal(bean1.getUse_detail().size() + "");
                            bean2.setNum(bean1.getUse_detail().get(0).getUse_number());
                            bean2.setPrec_id(bean1.getPrescription_id());
                            bean2.setDetail(bean1.getUse_detail());
                        }
                    }
                }
                // Stores the updated group back at its slot, then redraws the whole list.
                mMedAdapter.setData(type, bean);
                mMedAdapter.notifyDataSetChanged();
            }
        }
    }

    //日历事件
    private void calendarChange(String cYears, String cMonth, String day, String maxDays, boolean fromClick) {
        if (fromClick) {
            mDateStr = cYears + "-" + cMonth + "-" + day;
            calendarScroll(mDateStr);
            tvDate.setText(mDateStr);
            tvDate.setSelected(false);
            presenter.getFollowRecord(1);
        } else {
            // The paged month is stored so a later showCalender can ask for the same month again.
            this.cYears = cYears;
            this.cMonth = cMonth;
            this.cMaxDays = maxDays;
            //切换月份请求数据
            presenter.requestCalendarMedicines(cYears, cMonth, maxDays);
        }
    }


    /**
     * Moves the calendar to the given date, only once the calendar container has been found.
     */
    protected void calendarScroll(String str) {
        if (calendarContainer != null) {
            calendarView.setScroll(str);
        }
    }

    /**
     * The argument is ignored and the presenter is called with null; the values to save reach it
     * through this class's get* methods.
     */
    public void showSaveSuccess(String s) {
        presenter.saveFollowData(null);
    }

    /**
     * saveData, saveHla and the toolbar menu text all lead to the same save call.
     */
    public void saveData() {
        showSaveSuccess("");
    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> list, boolean isSubmitToDoctor) {

    }
}
