/*
 * Backs a screen that adds, edits or deletes one medicine entry in a patient's medicine list and
 * posts the result to the server. The constructor loads the local medicine catalog and its dosing
 * rules once. Almost every lookup then goes through getCurrentMedicine, which matches catalog rows
 * against the name and dose chosen in the view, and through that match's rule. The per-dose rows
 * live in detailBeans, a list shared with the adapter that initUserDetailList creates, so that
 * method must run before anything that reads or changes the rows. editMedicine and isChanged build
 * the same candidate entry from the view's fields and diff it against the original entry.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.MedicineUserDetailAdapter;
import com.valroza.doctorv3.bean.CurrentMedicineBean;
import com.valroza.doctorv3.bean.IntervalOptionsBean;
import com.valroza.doctorv3.bean.MedicineStepBean;
import com.valroza.doctorv3.bean.MedicineUseDetailBean;
import com.valroza.doctorv3.bean.WarnMedicineBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.util.ComparatorList;
import com.valroza.doctorv3.view.HistoryMedicineEditView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryMedicineEditPresenter extends BasePresenter<HistoryMedicineEditView> implements MedicineUserDetailAdapter.DetailPresenter {

    /**
     * Per-dose rows shown in the list. The same instance is handed to the adapter, so every method
     * changes it in place (clear, add, addAll) and then notifies the adapter. Assigning a new list
     * here would cut the adapter off from later changes. It stays null until initUserDetailList
     * runs.
     */
    private List<MedicineUseDetailBean> detailBeans;
    private MedicineUserDetailAdapter detailAdapter;
    private RecyclerView detailRecyclerView;
    /**
     * Local medicine catalog, loaded and sorted once in the constructor and never reloaded. Its
     * order decides which row getCurrentMedicine returns first, and many methods use only that
     * first row.
     */
    private List<MedicineInfo> dbMedicineInfos;
    private UserInfo userInfo;
    /**
     * Dosing rules keyed by medicine id. If two rules share an id, the one loaded later replaces
     * the earlier one.
     */
    private Map<String,MedicineRuleInfo> dbMedicineRuleInfos = new HashMap<>();

    /**
     * Reused result lists. getFilterNameDatas and getFilterDoseDatas return these same instances,
     * so a list a caller holds is cleared and refilled by the next filter call.
     */
    private List<String> nameDatas = new ArrayList<>();
    private List<String> doseDatas = new ArrayList<>();
    private List<String> userDatas = new ArrayList<>();


    public HistoryMedicineEditPresenter() {
        // Reads the signed-in user, whose id, name and hospital are stamped on every request built
        // in editMedicine.
        userInfo = DBManager.getInstance().getUserInfo();
        dbMedicineInfos = DBManager.getInstance().getMedicines();
        // An empty catalog is seeded with both medicine and rule test data and then read again.
        // The rules are read after this step, so seeded rules land in the map as well.
        if (dbMedicineInfos == null || dbMedicineInfos.size() == 0) {
            DBManager.getInstance().saveTestMedicineData();
            DBManager.getInstance().saveTestRuleData();
            dbMedicineInfos = DBManager.getInstance().getMedicines();
        }
        List<MedicineRuleInfo> medicineRuleInfos = DBManager.getInstance().getMedicineRules();
        for (MedicineRuleInfo medicineRuleInfo : medicineRuleInfos) {
            dbMedicineRuleInfos.put(medicineRuleInfo.getMedicine_id(), medicineRuleInfo);
        }
        // Sorting happens after any seeding, so seeded rows are ordered the same way as stored
        // ones.
        dbMedicineInfos = ComparatorList.sort(dbMedicineInfos);

    }

    /**
     * 初始化用药列表
     */
    public void initUserDetailList(RecyclerView recyclerView) {

        // Kept so addDetailCount can scroll to the list's bottom and refreshDetailItem can ask the
        // view to redraw it.
        detailRecyclerView = recyclerView;
        detailBeans = new ArrayList<>();
        detailAdapter = new MedicineUserDetailAdapter(detailBeans);
        // Vertical scrolling is turned off in this layout manager, so the list never scrolls by
        // itself. addDetailCount scrolls the view's outer container instead.
        CrashLinearLayoutManager manager = new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(detailAdapter);
        // Gives the adapter this presenter as its DetailPresenter, so row actions call back into
        // the methods below.
        detailAdapter.setPresenter(this);
    }


    /**
     * Returns distinct catalog names in catalog order. Empty text returns every name; otherwise
     * the match is a case-sensitive substring test. For example, names A, AB, A with text "A" give
     * [A, AB].
     */
    public List<String> getFilterNameDatas(String text) {
        nameDatas.clear();
        for (MedicineInfo info : dbMedicineInfos) {
            if (TextUtils.isEmpty(text)) {
                if (nameDatas.contains(info.getName())) {
                    continue;
                }
                nameDatas.add(info.getName());
            } else if (!nameDatas.contains(info.getName()) && info.getName().contains(text)) {
                nameDatas.add(info.getName());
            }
        }
        return nameDatas;
    }

    /**
     * Returns the distinct, non-null doses of catalog rows whose name equals medicineName exactly,
     * in catalog order. An unknown name gives an empty list.
     */
    public List<String> getFilterDoseDatas(String medicineName) {
        doseDatas.clear();
        for (MedicineInfo info : dbMedicineInfos) {
            if (info.getName().equals(medicineName) && info.getDose() != null && doseDatas.indexOf(info.getDose()) < 0) {
                doseDatas.add(info.getDose());
            }
        }
        return doseDatas;
    }

    public List<String> getNameDatas() {
        return nameDatas;
    }

    public List<String> getDoseDatas() {
        return doseDatas;
    }

    /**
     * Maps a picker index to its option list: 0 producers, 1 intake methods, 2 routes, 3
     * durations. Any other index gives an empty list. The result is copied into a new ArrayList
     * because some sources come from Arrays.asList, which cannot grow or shrink.
     */
    public List<String> getSingleDatas(int pos) {
        List<String> singleList = new ArrayList<>();
        switch (pos) {
            case 0:
                singleList.addAll(getProductList());
                break;
            case 1:
                singleList.addAll(getUseFunctionList());
                break;
            case 2:
                singleList.addAll(getUsePathList());
                break;
            case 3:
                singleList.addAll(getUseDayTimeList());
                break;
        }
        return singleList;
    }

    /**
     * 剂量 减
     */
    public void reduceDetailValue(MedicineUseDetailBean item, int position) {
        String stringNumber = item.getUse_number();
        // An empty dose counts as 0. Partly typed numbers such as ".5" or "3." are padded to
        // "0.5" or "3.0" so Double.parseDouble accepts them.
        if (TextUtils.isEmpty(stringNumber)) {
            stringNumber = "0";
        } else if (stringNumber.startsWith(".")) {
            stringNumber = "0" + stringNumber;
        } else if (stringNumber.endsWith(".")) {
            stringNumber = stringNumber + "0";
        }
        // The step comes from the rule's reduce ranges and is chosen by the current value. With no
        // catalog match or no rule it is 1.
        double step = getStep(false, Double.parseDouble(stringNumber));
        double[] maxDose = getMedicineMainAndMax();
        // getMedicineMainAndMax always sets the lower bound to 0, so this check blocks any
        // decrease that would reach zero or below, and it does so silently. For example, 0.5 with
        // a step of 0.5 stays at 0.5, while 1.5 becomes 1.
        if (Double.parseDouble(stringNumber) - step <= 0 || Double.parseDouble(stringNumber) - step < maxDose[0]) {
            return;
        }
        // The step is subtracted through BigDecimal and converted back to double. A whole result
        // is stored without its decimal part: 2.5 − 0.5 gives "2", while 2.0 − 0.5 gives "1.5".
        Double result = new BigDecimal(stringNumber).subtract(new BigDecimal(step)).doubleValue();
        if ((int) result.doubleValue() == result.doubleValue()) {
            item.setUse_number(((int) result.doubleValue()) + "");
        } else {
            item.setUse_number(result + "");
        }
        detailAdapter.notifyDataSetChanged();
    }

    public void addDetailValue(MedicineUseDetailBean item, int position) {
        String stringNumber = item.getUse_number();
        if (TextUtils.isEmpty(stringNumber)) {
            stringNumber = "0";
        } else if (stringNumber.startsWith(".")) {
            stringNumber = "0" + stringNumber;
        } else if (stringNumber.endsWith(".")) {
            stringNumber = stringNumber + "0";
        }

        // The step comes from the rule's plus ranges rather than its reduce ranges, so going up
        // and going down can use different steps at the same value. The text is padded the same
        // way as in reduceDetailValue before parsing.
        double step = getStep(true, Double.parseDouble(stringNumber));
        double[] maxDose = getMedicineMainAndMax();
        // A value that lands exactly on the maximum is allowed; only overshooting shows the hint
        // with the name, limit and unit. For example, with a maximum of 2, 1.5 plus a step of 0.5
        // gives 2, but 1.5 plus 1 is refused.
        if (Double.parseDouble(stringNumber) + step > maxDose[1]) {
            getView().showTextHint(getView().getMedicineName() + "每次最多" + maxDose[1] + getView().getMedicineUnit());
            return;
        }
        Double result = new BigDecimal(stringNumber).add(new BigDecimal(step)).doubleValue();
        if ((int) result.doubleValue() == result.doubleValue()) {
            item.setUse_number(((int) result.doubleValue()) + "");
        } else {
            item.setUse_number(result + "");
        }
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前药品的单次最大最小剂量值了
     */
    private double[] getMedicineMainAndMax() {
        // Index 0 is the lower bound and is always 0. Index 1 is the rule's max_number, or 10000
        // when there is no catalog match, no rule, or the value cannot be parsed. A null value
        // also throws inside the try and falls through to 10000.
        double[] maxDose = new double[2];
        maxDose[0] = 0;
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos.size() == 0) {
            maxDose[1] = 10000;
            return maxDose;
        }
        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineInfos.get(0).getMedicine_id());
        if (ruleInfo == null) {
            maxDose[1] = 10000;
            return maxDose;
        }
        try {
            maxDose[1] = Double.parseDouble(ruleInfo.getMax_number());
            return maxDose;
        } catch (Exception e) {
        }
        maxDose[1] = 10000;
        return maxDose;
    }

    private double getStep(boolean isAdd, double stepNumber) {

        // Returns 1 when there is no match or no rule. The rule's step table is chosen by isAdd:
        // the plus table for increases and the reduce table for decreases.
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos.size() == 0) {
            return 1;
        }
        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineInfos.get(0).getMedicine_id());
        if (ruleInfo == null) {
            return 1;
        }

        List<MedicineStepBean> stepBeans;
        if (isAdd) {
            stepBeans = GsonConvertUtil.getInstance().strConvertArray(MedicineStepBean.class, ruleInfo.getJson_step_plus());
        } else {
            stepBeans = GsonConvertUtil.getInstance().strConvertArray(MedicineStepBean.class, ruleInfo.getJson_step_reduce());
        }
        double maxStep;
        double minStep;
        if (stepBeans != null && stepBeans.size() != 0) {
            for (MedicineStepBean bean : stepBeans) {

                // The range test below is strict on both sides, so a nonzero equal_min or
                // equal_max widens that bound by 0.001 to include the endpoint. For example, a
                // range from 0 to 2 with equal_max set includes 2 (2 < 2.001); without it, 2 falls
                // outside.
                if (bean.getEqual_min() == 0) {
                    if (bean.getEqual_max() == 0) {
                        maxStep = bean.getMax_value();
                        minStep = bean.getMin_value();
                    } else {
                        maxStep = bean.getMax_value() + 0.001;
                        minStep = bean.getMin_value();
                    }
                } else {
                    if (bean.getEqual_max() == 0) {
                        maxStep = bean.getMax_value();
                        minStep = bean.getMin_value() - 0.001;
                    } else {
                        maxStep = bean.getMax_value() + 0.001;
                        minStep = bean.getMin_value() - 0.001;
                    }
                }
                // The first range that contains the value wins, so the order of entries in the
                // rule's JSON matters. If no range matches, control leaves the loop and returns 1;
                // the rule's default step is not consulted in that case.
                if (stepNumber > minStep && stepNumber < maxStep) {
                    return bean.getStep_value();
                }
            }

        } else if (!TextUtils.isEmpty(ruleInfo.getDefault_step())) {
            // default_step is used only when the step table is missing or empty. Zero or a
            // negative value falls back to 1.
            if (Double.parseDouble(ruleInfo.getDefault_step()) <= 0) {
                return 1;
            }
            return Double.parseDouble(ruleInfo.getDefault_step());
        }
        return 1;
    }


    public void deleteDetail(MedicineUseDetailBean item, int position) {
        // Removal goes through the adapter by position. use_order is not renumbered here;
        // changeMedicineDataDate renumbers every row when a save is built.
        detailAdapter.remove(position);
        detailAdapter.notifyDataSetChanged();
    }

    public void changeDetailTime(MedicineUseDetailBean item, int position) {
        // Hands the row and its position to the view, which owns the time-picker dialog.
        getView().showChangeDetailTimeDialog(item, position);
    }

    /**
     * 服用方法
     */
    public List<String> getUseFunctionList() {
        List<String> result = new ArrayList<>();
        // Collects interval option names from every catalog row that matches both name and dose,
        // so repeated names across rows are all kept.
        for (MedicineInfo medicineInfo : dbMedicineInfos) {
            // An entry with a null dose does not match a chosen dose.
            if (medicineInfo.getName().equals(getView().getMedicineName()) && TextUtils.equals(medicineInfo.getDose(), getView().getMedicineDose())) {
                List<IntervalOptionsBean> list = GsonConvertUtil.getInstance().strConvertArray(IntervalOptionsBean.class, medicineInfo.getInterval_options());
                for (IntervalOptionsBean intervalOptionsBean : list) {
                    result.add(intervalOptionsBean.getName());
                }
            }
        }
        if (result.size() == 0) {
            // With no matching options, a fixed set of five interval choices is returned instead.
            return Arrays.asList("每天用药", "隔天用药", "隔三天用药", "每周用药", "每月用药");
        }
        return result;
    }

    /**
     * 用药天数
     */
    public List<String> getUseDayTimeList() {
        // A fixed list of durations whose last entry is the custom choice. Callers turn these
        // labels into numbers with MedicineCovertUtil.convertDayTimeLocalToNet.
        return Arrays.asList("1天", "2天", "3天", "4天", "5天", "6天", "1周", "1月", "半年", "长期", "自定义");
    }

    /**
     * 给药路径
     */
    public List<String> getUsePathList() {

        // Returns the distinct routes of the matching catalog rows, in catalog order. With no
        // match, a fixed list of seven routes is returned.
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos.size() == 0) {
            return Arrays.asList("口服", "外用", "皮下注射", "肌肉注射", "舌下含服", "静脉注射", "静脉输液");
        }
        List<String> result = new ArrayList<>();
        for (MedicineInfo medicineInfo : medicineInfos) {
            if (result.contains(medicineInfo.getUse_way())) {
                continue;
            }
            result.add(medicineInfo.getUse_way());
        }
        return result;

    }


    /**
     * 药品产地
     */
    public List<String> getProductList() {
        // Returns the distinct producers of the matching rows. With no match, it returns a single
        // empty string, so the picker still has one blank entry.
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos.size() == 0) {
            return Arrays.asList("");
        }
        List<String> result = new ArrayList<>();
        for (MedicineInfo medicineInfo : medicineInfos) {
            if (result.contains(medicineInfo.getProducer())) {
                continue;
            }
            result.add(medicineInfo.getProducer());
        }
        return result;
    }

    /**
     * Reads the name and dose from the view on every call, so the result always follows the
     * current inputs. Both are dereferenced, so the view must return non-null strings. The rows
     * keep catalog order, and callers that use get(0) take the first sorted match.
     */
    public List<MedicineInfo> getCurrentMedicine() {
        List<MedicineInfo> result = new ArrayList<>();
        String medicineName = getView().getMedicineName();
        String medicineDose = getView().getMedicineDose();
        for (MedicineInfo medicineInfo : dbMedicineInfos) {
            if (medicineName.equals(medicineInfo.getName()) && medicineDose.equals(medicineInfo.getDose())) {
                result.add(medicineInfo);
            }
        }
        return result;
    }

    /**
     * 显示用药详情
     */
    public void showMedicineDetail() {

        // Rebuilds the rows from the current medicine. With no match, the unit label becomes the
        // generic single-dose text and the list stays empty. With a match but no rule, the label
        // shows the packaging and the list stays empty.
        detailBeans.clear();
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos.size() == 0) {
            getView().showDoseUnit("单次量");
        } else {

            getView().showDoseUnit(medicineInfos.get(0).getPackages());
            MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineInfos.get(0).getMedicine_id());
            if (ruleInfo != null) {
                // This local list hides the field of the same name, which is why the field is
                // written as this.detailBeans below. A rule with parseable default-detail JSON is
                // copied in as it is.
                List<MedicineUseDetailBean> detailBeans = GsonConvertUtil.getInstance().strConvertArray(MedicineUseDetailBean.class, ruleInfo.getJson_default_detail());
                if (detailBeans == null) {
                    // Without default-detail JSON, max_order rows are generated, each with the
                    // rule's default_number. A count of zero or less returns early with the list
                    // already cleared.
                    int maxTime = Integer.parseInt(ruleInfo.getMax_order());
                    if (maxTime <= 0) {
                        return;
                    }
                    for (int i = 0; i < maxTime; i++) {
                        MedicineUseDetailBean bean = new MedicineUseDetailBean();
                        bean.setUse_number(ruleInfo.getDefault_number());
                        // Preset times by count: 1 → 08:00; 2 → 09:00, 21:00; 3 → 08:00, 16:00,
                        // 22:00; 4 or more → 08:00, 12:00, 18:00, 22:00, with every further row at
                        // 23:00. The same table appears in addDetailCount. These generated rows
                        // get no use_order.
                        switch (i) {
                            case 0:
                                if (maxTime == 2) {
                                    bean.setUse_time("09:00:00");
                                } else {
                                    bean.setUse_time("08:00:00");
                                }
                                break;
                            case 1:
                                if (maxTime == 2) {
                                    bean.setUse_time("21:00:00");
                                } else if (maxTime == 3) {
                                    bean.setUse_time("16:00:00");
                                } else {
                                    bean.setUse_time("12:00:00");
                                }
                                break;
                            case 2:
                                if (maxTime == 3) {
                                    bean.setUse_time("22:00:00");
                                } else {
                                    bean.setUse_time("18:00:00");
                                }
                                break;
                            case 3:
                                bean.setUse_time("22:00:00");
                                break;
                            default:
                                bean.setUse_time("23:00:00");
                                break;
                        }
                        this.detailBeans.add(bean);
                    }
                } else {
                    this.detailBeans.addAll(detailBeans);
                }

            }

        }
        detailAdapter.notifyDataSetChanged();


    }

    public void addDetailCount() {
        MedicineUseDetailBean bean = new MedicineUseDetailBean();
        List<MedicineUseDetailBean> currentList = detailAdapter.getData();
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos.size() == 0) {
            // With no catalog match, a new row simply gets a dose of "1" and no per-day limit
            // applies.
            bean.setUse_number("1");
        } else {
             // The last row's dose is read from adapter.getData(), while the limit check and the
             // append below use detailBeans.
             if (currentList == null || currentList.isEmpty()){

                 MedicineInfo medicineInfo = medicineInfos.get(0);
                 MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
                 if (ruleInfo == null || TextUtils.isEmpty(ruleInfo.getMax_order())) {
                     bean.setUse_number("1.0");
                 } else {

                     try {
                         // When the rule's max_order is already reached, the hint names the daily
                         // maximum and no row is added. The check uses the current row count, so a
                         // max_order of 0 blocks the first row.
                         if (Integer.parseInt(ruleInfo.getMax_order()) <= detailBeans.size()) {
                             getView().showTextHint(getView().getMedicineName() + "每天最多" + ruleInfo.getMax_order() + "次");
                             return;
                         }
                         // The rule's default number is written in double form, so "2" becomes
                         // "2.0". If max_order cannot be parsed, the catch still sets the same
                         // default, this time without the limit check.
                         bean.setUse_number(""+Double.parseDouble(ruleInfo.getDefault_number()) * 1.0);
                     } catch (Exception e) {
                         bean.setUse_number(""+Double.parseDouble(ruleInfo.getDefault_number()) * 1.0);
                     }
                 }
            }
            else {
                MedicineUseDetailBean detailBean = currentList.get(currentList.size() - 1);
                MedicineInfo medicineInfo = medicineInfos.get(0);
                MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
                if (ruleInfo == null || TextUtils.isEmpty(ruleInfo.getMax_order())) {
                    // An existing list makes the new row copy the last row's dose, so repeated
                    // taps keep the dose the user already entered.
                    bean.setUse_number(detailBean.getUse_number());
                } else {
                    try {
                        if (Integer.parseInt(ruleInfo.getMax_order()) <= detailBeans.size()) {
                            getView().showTextHint(getView().getMedicineName() + "每天最多" + ruleInfo.getMax_order() + "次");
                            return;
                        }
                        bean.setUse_number(detailBean.getUse_number());
                    } catch (Exception e) {
                        bean.setUse_number(detailBean.getUse_number());
                    }
                }
            }
        }
        // use_order is the new 1-based count. For example, adding to two rows gives "3".
        bean.setUse_order((detailBeans.size() + 1) + "");
        detailBeans.add(bean);

        // Every row's time is reassigned from the preset table for the new count, which overwrites
        // times the user set earlier. For example, two rows at 09:00 and 21:00 become 08:00, 16:00
        // and 22:00 once a third row is added.
        for (MedicineUseDetailBean itemBean : detailBeans) {
            switch (detailBeans.indexOf(itemBean)) {
                case 0:
                    if (detailBeans.size() == 2) {
                        itemBean.setUse_time("09:00:00");
                    } else {
                        itemBean.setUse_time("08:00:00");
                    }
                    break;
                case 1:
                    if (detailBeans.size() == 2) {
                        itemBean.setUse_time("21:00:00");
                    } else if (detailBeans.size() == 3) {
                        itemBean.setUse_time("16:00:00");
                    } else {
                        itemBean.setUse_time("12:00:00");
                    }
                    break;
                case 2:
                    if (detailBeans.size() == 3) {
                        itemBean.setUse_time("22:00:00");
                    } else {
                        itemBean.setUse_time("18:00:00");
                    }
                    break;
                case 3:
                    itemBean.setUse_time("22:00:00");
                    break;
                default:
                    itemBean.setUse_time("23:00:00");
                    break;
            }
        }
        detailAdapter.notifyDataSetChanged();
        // Because the list itself cannot scroll, the outer container is scrolled to the list's
        // bottom so the new row is visible.
        getView().getScrollContainer().scrollTo(0, detailRecyclerView.getBottom());
    }

    public void refreshDetailItem(MedicineUseDetailBean item, int position) {
        // The rows are sorted by MedicineUseDetailBean's own ordering through a copy, then written
        // back into the same list instance, so the adapter keeps pointing at the updated rows.
        List<MedicineUseDetailBean> list = new ArrayList<>();
        list.addAll(detailBeans);
        detailBeans.clear();
        Collections.sort(list);
        detailBeans.addAll(list);
        getView().refreshRecycler(detailRecyclerView);
    }


    /**
     * 判断用药单是否变化
     */
    public boolean isChanged() {
        // Tells whether the screen holds changes worth saving. It copies the view's list because
        // the original entry is removed from it below; the beans themselves are shared, not
        // copied.
        List<CurrentMedicineBean> allMedicineBeans = new ArrayList<>();
        allMedicineBeans.addAll(getView().getIntentAllMedicine());
        CurrentMedicineBean intentMedicineBean = getView().getIntentMedicine();
        String medicineName = getView().getMedicineName();
        if (intentMedicineBean == null && TextUtils.isEmpty(medicineName)) {
            //不用保存
            return false;
        } else {
            if (intentMedicineBean == null && !TextUtils.isEmpty(medicineName)) {
                //需要变化
                return true;
            } else if (intentMedicineBean != null) {

                // The original entry is found by comparing toString output, and only the first
                // match is removed. A null element anywhere before that match ends the check with
                // false.
                for (CurrentMedicineBean bean : allMedicineBeans) {
                    if (bean == null) {
                        return false;
                    }
                    if (bean.toString().equals(intentMedicineBean.toString())) {
                        allMedicineBeans.remove(bean);
                        break;
                    }
                }
            }
        }
        // Built with the same fields editMedicine uses for an edit, so this check and a real save
        // compare the same data.
        CurrentMedicineBean currentMedicineBean = new CurrentMedicineBean();
        currentMedicineBean.setStatus("1");
        currentMedicineBean.setMname(getView().getMedicineName());
        currentMedicineBean.setPrescription_id(intentMedicineBean.getPrescription_id());
        currentMedicineBean.setDose_name(getView().getMedicineDose());
        currentMedicineBean.setProducer(getView().getProductor());
        currentMedicineBean.setPeriod_begindate(getView().getStartTime());
        currentMedicineBean.setUse_interval(MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction())+"");
        currentMedicineBean.setUse_way(getView().getGivePath());
        currentMedicineBean.setPeriod_length("" + MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()));
        currentMedicineBean.setRemark(getView().getRemark());
        currentMedicineBean.setPackages(getView().getPackage());
        currentMedicineBean.setMedicine_id(getCurrentMedicineId());
        currentMedicineBean.setDimension(getCurrentDimension());
        currentMedicineBean.setUse_detail(detailBeans);
        // Another entry with the same name, dose and first ten characters of start date counts as
        // a change, so the user is not let go silently.
        if (isEqualsMedicine(currentMedicineBean, allMedicineBeans)) {
            return true;
        }
        allMedicineBeans.add(currentMedicineBean);
        // This stamps prescription_date and renumbers use_order on the shared beans, including the
        // view's beans and detailBeans, before the diff runs.
        changeMedicineDataDate(allMedicineBeans);
        String content = getModifyContent(currentMedicineBean, intentMedicineBean);
        formatUserDetail();
        currentMedicineBean.setUse_detail(detailBeans);

        // Only a diff with more than spaces counts as a change. The dose values are normalized
        // afterwards, so the diff sees the raw text; getModifyContent compares doses as numbers
        // anyway.
        return !TextUtils.isEmpty(content.replace(" ",""));
    }

    /**
     * 用药单新增 编辑 删除
     */
    public void editMedicine(int type) {

        // type 0 deletes, 1 adds and 2 edits. Only these three values put an entry under
        // json_new_data; any other value leaves postData null below.
        Map<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", userInfo.getUserId());
        params.put("editor_type", "1");

        // This map only carries json_new_data through the branches. The record actually sent under
        // the prescription_editor_record key is the remark map.
        Map<String, Object> prescription_editor_record = new HashMap<>();
        prescription_editor_record.put("prescription_date", getDate());
        prescription_editor_record.put("doctor_id", userInfo.getUserId());
        prescription_editor_record.put("doctor_name", userInfo.getReal_name());
        prescription_editor_record.put("editor_type", "1");

        Map<String, Object> remark = new HashMap<>();
        remark.put("editor_time", DateUtil.getStrTime(System.currentTimeMillis()));
        remark.put("editor_name", userInfo.getReal_name());
        UserInfo.DoctorHospital hospitalName = userInfo.getHospital();
        if (hospitalName != null) {
            remark.put("hospita_id", hospitalName.getHospital_id());
            remark.put("hospital_name", hospitalName.getHospital_name());
        }
        remark.put("editor_id", userInfo.getUserId());
        remark.put("editor_type", "1");

        List<CurrentMedicineBean> allMedicineBeans = new ArrayList<>();
        allMedicineBeans.addAll(getView().getIntentAllMedicine());
        CurrentMedicineBean intentMedicineBean = getView().getIntentMedicine();

        // Every row takes the remind_sign of the original entry's first row, so reminder settings
        // survive an edit.
        if (intentMedicineBean != null && intentMedicineBean.getUse_detail() != null) {
            for (MedicineUseDetailBean itemBean : detailBeans) {
                itemBean.setRemind_sign(intentMedicineBean.getUse_detail().get(0).getRemind_sign());
            }
        }

        if (type == 0) {
            //删除
            for (CurrentMedicineBean bean : allMedicineBeans) {
                if (bean.toString().equals(intentMedicineBean.toString())) {
                    allMedicineBeans.remove(bean);
                    break;
                }
            }
            String id = intentMedicineBean.getPrescription_id();
            changeMedicineDataDate(allMedicineBeans);
            intentMedicineBean.setPrescription_id(id);
            intentMedicineBean.setStatus("0");
            prescription_editor_record.put("json_new_data", intentMedicineBean);
            remark.put("editor_content", BaseApplication.instance.getString(R.string.medicine_edit_record_delete, intentMedicineBean.getMname()));
        } else if (type == 1) {

            // addCheckPermiss(true) also rejects an entry whose name and exact start time already
            // exist in the list.
            if (!addCheckPermiss(true)) {
                return;
            }
            CurrentMedicineBean currentMedicineBean = new CurrentMedicineBean();
            currentMedicineBean.setStatus("1");
            currentMedicineBean.setRemind_sign("1");
            currentMedicineBean.setMname(getView().getMedicineName());
            currentMedicineBean.setDose_name(getView().getMedicineDose());
            currentMedicineBean.setProducer(getView().getProductor());
            currentMedicineBean.setPeriod_begindate(getView().getStartTime());
            currentMedicineBean.setUse_interval(MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction())+"");
            currentMedicineBean.setUse_way(getView().getGivePath());
            currentMedicineBean.setPeriod_length("" + MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()));
            currentMedicineBean.setRemark(getView().getRemark());
            currentMedicineBean.setPackages(getView().getPackage());
            currentMedicineBean.setMedicine_id(getCurrentMedicineId());
            currentMedicineBean.setDimension(getCurrentDimension());
            currentMedicineBean.setUse_detail(detailBeans);
            // This duplicate test is looser than the one in addCheckPermiss: it compares name,
            // dose and the first ten characters of the start date.
            if (isEqualsMedicine(currentMedicineBean, allMedicineBeans)) {
                getView().showTextHint("药单中已经存在相同药品");
                return;
            }
            allMedicineBeans.add(currentMedicineBean);
            // Doses are normalized before renumbering and the conflict check, so the posted rows
            // carry text such as "2" rather than "2.0".
            formatUserDetail();
            currentMedicineBean.setUse_detail(detailBeans);
            changeMedicineDataDate(allMedicineBeans);
            // The conflict check reads the view's original list, not the updated copy, and stops
            // with a hint on the first medicine named in the rule's warning list.
            if (!checkMedicineWarn()){
                return;
            }
            prescription_editor_record.put("json_new_data", currentMedicineBean);
            remark.put("editor_content", BaseApplication.instance.getString(R.string.medicine_edit_record_add, currentMedicineBean.getMname(), getView().getMedicineFunction(), detailBeans.size() + ""));
        } else if (type == 2) {
            // Editing skips the name-and-start-time duplicate check; the original entry is removed
            // from the copy first, so the looser duplicate test below ignores it.
            if (!addCheckPermiss(false)) {
                return;
            }
            for (CurrentMedicineBean bean : allMedicineBeans) {
                if (bean.toString().equals(intentMedicineBean.toString())) {
                    allMedicineBeans.remove(bean);
                    break;
                }
            }
            CurrentMedicineBean currentMedicineBean = new CurrentMedicineBean();
            currentMedicineBean.setStatus("1");
            // The prescription id and remind_sign are carried over from the original, so the
            // server updates that entry rather than creating a new one.
            currentMedicineBean.setRemind_sign(intentMedicineBean.getRemind_sign());
            currentMedicineBean.setMname(getView().getMedicineName());
            currentMedicineBean.setPrescription_id(intentMedicineBean.getPrescription_id());
            currentMedicineBean.setDose_name(getView().getMedicineDose());
            currentMedicineBean.setProducer(getView().getProductor());
            currentMedicineBean.setPeriod_begindate(getView().getStartTime());
            currentMedicineBean.setUse_interval(MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction())+"");
            currentMedicineBean.setUse_way(getView().getGivePath());
            currentMedicineBean.setPeriod_length("" + MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()));
            currentMedicineBean.setRemark(getView().getRemark());
            currentMedicineBean.setPackages(getView().getPackage());
            currentMedicineBean.setMedicine_id(getCurrentMedicineId());
            currentMedicineBean.setDimension(getCurrentDimension());
            currentMedicineBean.setUse_detail(detailBeans);
            if (isEqualsMedicine(currentMedicineBean, allMedicineBeans)) {
                getView().showTextHint("药单中已经存在相同药品");
                return;
            }
            allMedicineBeans.add(currentMedicineBean);
            changeMedicineDataDate(allMedicineBeans);

            // The diff runs before normalization. A diff that is blank once spaces are removed
            // shows the no-change hint and sends nothing.
            String content = getModifyContent(currentMedicineBean, intentMedicineBean);
            formatUserDetail();
            currentMedicineBean.setUse_detail(detailBeans);
            if (TextUtils.isEmpty(content.replace(" ",""))) {
                getView().showTextHint("药单无变化");
                return;
            }
            if (!checkMedicineWarn()){
                return;
            }

            prescription_editor_record.put("json_new_data", currentMedicineBean);
            remark.put("editor_content", content);

        }
        // postData is the entry chosen by the branch: the original bean on delete, the new bean on
        // add or edit. Its rows are also sent separately under use_detail.
        CurrentMedicineBean postData = (CurrentMedicineBean) prescription_editor_record.get("json_new_data");
        params.put("prescription", postData);
        params.put("prescription_editor_record", remark);
        params.put("use_detail",postData.getUse_detail());
        HttpModel.requestDataNew("https://clinic-api.example/prescription/post", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(HistoryMedicineEditPresenter.this.getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String msg) {
                // A result message of "0" counts as success: unread messages for the patient are
                // cleared and the view is told which type succeeded. Any other message only falls
                // through.
                switch (msg) {
                    case "0":
                        DBManager.getInstance().clearMsgUnRead(HistoryMedicineEditPresenter.this.getView().getPatientId());
                        switch (type){
                            case 0:
                                HistoryMedicineEditPresenter.this.getView().showTextHint("删除成功");
                                HistoryMedicineEditPresenter.this.getView().saveOrEditSuccess(type);
                                break;

                            case 1:
                                HistoryMedicineEditPresenter.this.getView().showHintView(32);
                                HistoryMedicineEditPresenter.this.getView().saveOrEditSuccess(type);
                                break;

                            case 2:
                                HistoryMedicineEditPresenter.this.getView().showHintView(32);
                                HistoryMedicineEditPresenter.this.getView().saveOrEditSuccess(type);
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Posted after every onNext, success or not, so listeners on this channel hear of
                // each reply.
                InstantMessenger.get().with("ChatActivity--->").postValue("调药成功");
            }

            @Override
            public void onComplete() {
                // Cancels the loading dialog that onStart opened.
                LoadingManager.calcelLoading();
            }
        });

    }


    /**
     * Turns whole doses into integer text, e.g. "3.0" becomes "3". This parses without the padding
     * used elsewhere, so ".5" works but "3." throws. An empty dose is left empty.
     */
    private void formatUserDetail(){
        for (MedicineUseDetailBean bean : detailBeans){
            String stringNumber = bean.getUse_number();
            if (TextUtils.isEmpty(stringNumber)) {
                continue;
            }
            double value = Double.parseDouble(stringNumber);
            if ((int)value == value){
                bean.setUse_number((int)value+"");
            }else {
                bean.setUse_number(stringNumber);
            }
        }

    }

    /**
     * Two entries are treated as the same medicine when name, dose and the first ten characters of
     * the start date all match. Both start dates must be at least ten characters long for
     * substring to work.
     */
    private boolean isEqualsMedicine(CurrentMedicineBean originalBean, List<CurrentMedicineBean> currentBeans) {

        for (CurrentMedicineBean bean : currentBeans) {
            if (bean.getMname().equals(originalBean.getMname())
                    && bean.getDose_name().equals(originalBean.getDose_name())
                    && bean.getPeriod_begindate().substring(0,10).equals(originalBean.getPeriod_begindate().substring(0,10))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds one line per changed field, joined with newlines. A name change short-circuits: only
     * the name line is produced, with the original name passed twice to the format string. An
     * empty result means nothing changed.
     */
    private String getModifyContent(CurrentMedicineBean currentDate, CurrentMedicineBean originalData) {
        String content = "";
        if (!currentDate.getMname().equals(originalData.getMname())) {
            content += BaseApplication.instance.getString(R.string.medicine_edit_name, originalData.getMname(), originalData.getMname(), currentDate.getMname());
        } else {

            if (!currentDate.getDose_name().equals(originalData.getDose_name())) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                content += BaseApplication.instance.getString(R.string.medicine_edit_dose, currentDate.getMname(), originalData.getDose_name(), currentDate.getDose_name());
            }

            // Start dates are compared by their first ten characters only, so a change that lies
            // only in the later characters is not reported.
            String currentTime = currentDate.getPeriod_begindate().substring(0,10);
            String originTime = originalData.getPeriod_begindate().substring(0,10);

            if (!currentTime.equals(originTime)) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                content += BaseApplication.instance.getString(R.string.medicine_edit_begindate, currentDate.getMname(), originTime, currentTime);
            }

            if (!currentDate.getUse_interval().equals(originalData.getUse_interval())) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                content += BaseApplication.instance.getString(R.string.medicine_edit_function, currentDate.getMname(), MedicineCovertUtil.convertMethodNetToLocal(originalData.getUse_interval()), MedicineCovertUtil.convertMethodNetToLocal(currentDate.getUse_interval()));
            }

            if (!currentDate.getUse_way().equals(originalData.getUse_way())) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                content += BaseApplication.instance.getString(R.string.medicine_edit_use_way, currentDate.getMname(), originalData.getUse_way(), currentDate.getUse_way());
            }

            if (!currentDate.getPeriod_length().equals(originalData.getPeriod_length())) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                content += BaseApplication.instance.getString(R.string.medicine_edit_use_day, currentDate.getMname(), MedicineCovertUtil.convertDayTimeNetToLocal(originalData.getPeriod_length()), MedicineCovertUtil.convertDayTimeNetToLocal(currentDate.getPeriod_length()));
            }

            String currentRemark = currentDate.getRemark();
            String originRemark = originalData.getRemark();

            // The remark is compared as text. The wording then depends on whether the remark was
            // added, removed or replaced.
            if (!currentRemark.equals(originRemark)) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                if (TextUtils.isEmpty(originRemark)) {
                    content += BaseApplication.instance.getString(R.string.medicine_edit_add_remark, currentDate.getMname(), currentRemark);
                } else if (TextUtils.isEmpty(currentRemark)) {
                    content += BaseApplication.instance.getString(R.string.medicine_edit_remove_remark, currentDate.getMname());
                } else {
                    content += BaseApplication.instance.getString(R.string.medicine_edit_remark, currentDate.getMname(), originRemark, currentRemark);
                }
            }


            // A change in the number of rows is reported as one count line and skips the
            // row-by-row comparison. For example, going from 2 rows to 3 gives only the count
            // line.
            if (currentDate.getUse_detail().size() != originalData.getUse_detail().size()) {
                if (!TextUtils.isEmpty(content)) {
                    content += "\n";
                }
                content += BaseApplication.instance.getString(R.string.medicine_edit_use_count, currentDate.getMname(), originalData.getUse_detail().size() + "", currentDate.getUse_detail().size() + "");
            } else {

                for (int i = 0; i < currentDate.getUse_detail().size(); i++) {
                    MedicineUseDetailBean originDetail = originalData.getUse_detail().get(i);
                    MedicineUseDetailBean currentDetail = currentDate.getUse_detail().get(i);

                    // Row times are compared by their first five characters, so "08:00:00" and
                    // "08:00:30" count as equal.
                    if (!originDetail.getUse_time().substring(0, 5).equals(currentDetail.getUse_time().substring(0, 5))) {
                        if (!TextUtils.isEmpty(content)) {
                            content += "\n";
                        }
                        content += BaseApplication.instance.getString(R.string.medicine_edit_use_time, currentDate.getMname(), i + 1, originDetail.getUse_time().substring(0, 5), currentDetail.getUse_time().substring(0, 5));
                    }
                    // Doses are compared as floats, so "2" and "2.0" count as equal; an empty dose
                    // counts as 0.
                    if (Float.parseFloat(originDetail.getUse_number()) != Float.parseFloat(TextUtils.isEmpty(currentDetail.getUse_number()) ? "0" : currentDetail.getUse_number())) {
                        if (!TextUtils.isEmpty(content)) {
                            content += "\n";
                        }
                        content += BaseApplication.instance.getString(R.string.medicine_edit_use_detail, currentDate.getMname(), i + 1, originDetail.getUse_number(), currentDetail.getUse_number());
                    }
                }
            }
        }
        return content;
    }

    /**
     * Returns "0" when no catalog row matches; otherwise the first match's id, which is also the
     * key into dbMedicineRuleInfos.
     */
    private String getCurrentMedicineId() {
        List<MedicineInfo> list = getCurrentMedicine();
        if (list == null || list.size() == 0) {
            return "0";
        }
        return list.get(0).getMedicine_id();
    }

    /**
     * Returns "0" with no match, otherwise the first match's dimension.
     */
    private String getCurrentDimension() {
        List<MedicineInfo> list = getCurrentMedicine();
        if (list == null || list.size() == 0) {
            return "0";
        }

        if (list.size() == 0) {
            return "0";
        }
        return list.get(0).getDimension();
    }

    /**
     * Stamps every entry with the first ten characters of getDate() and renumbers each entry's
     * rows 1..n by position. For example, rows in the order [c, a] get use_order 1 and 2. This
     * changes the bean objects themselves, which other lists share.
     */
    private void changeMedicineDataDate(List<CurrentMedicineBean> currentMedicineBeans) {
        for (CurrentMedicineBean bean : currentMedicineBeans) {
            bean.setPrescription_date(getDate().substring(0,10));
            for (int i = 0; i < bean.getUse_detail().size(); i++) {
                MedicineUseDetailBean detailBean = bean.getUse_detail().get(i);
                detailBean.setUse_order((i + 1) + "");
            }
        }
    }

    /**
     * 判断药品使用冲突
     */
    private boolean checkMedicineWarn(){
        // Returns true when there is no match, no rule or no warning list. Any exception while
        // parsing or scanning also allows the save.
        List<MedicineInfo> currentList = getCurrentMedicine();
        if (currentList == null || currentList.size() == 0) {
            return true;
        }
        MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(currentList.get(0).getMedicine_id());
        if (medicineRuleInfo == null) {
            return true;
        }

        String warn = medicineRuleInfo.getWarn_medicine();
        if (TextUtils.isEmpty(warn)) {
            return true;
        }

        try {
            MedicineInfo medicineInfo = currentList.get(0);
            List<WarnMedicineBean> warnMedicineBeans = GsonConvertUtil.getInstance().strConvertArray(WarnMedicineBean.class,
                    warn);
            List<CurrentMedicineBean> currentMedicineBeans = getView().getIntentAllMedicine();
            if (currentMedicineBeans == null || currentMedicineBeans.size() == 0) {
                return true;
            }

            // Each entry in the view's list is checked against each warned name by exact equality.
            // The first hit shows a hint that the two medicines cannot be used together and blocks
            // the save.
            for (CurrentMedicineBean bean : currentMedicineBeans) {
                for (WarnMedicineBean warnMedicineBean : warnMedicineBeans) {
                    if (bean.getMname().equals(warnMedicineBean.getMedicine_name())) {
                        getView().showTextHint(medicineInfo.getName() + "与" + warnMedicineBean.getMedicine_name() + "不能同时使用");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with its own hint: name, dose,
     * start time, method, route, days, then at least one row.
     */
    private boolean addCheckPermiss(boolean isAdd) {
        String medicineName = getView().getMedicineName();

        if (TextUtils.isEmpty(medicineName)) {
            getView().showTextHint("药品名称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(getView().getMedicineDose())) {
            getView().showTextHint("药品规格不能为空");
            return false;
        }

        String startTime = getView().getStartTime();
        if (TextUtils.isEmpty(startTime)) {
            getView().showTextHint("开始时间不能为空");
            return false;
        }

        if (TextUtils.isEmpty(getView().getMedicineFunction())) {
            getView().showTextHint("用药方法不能为空");
            return false;
        }

        if (TextUtils.isEmpty(getView().getGivePath())) {
            getView().showTextHint("给药途径不能为空");
            return false;
        }

        if (TextUtils.isEmpty(getView().getUseDay())) {
            getView().showTextHint("用药天数不能为空");
            return false;
        }
        if (detailBeans == null || detailBeans.size() == 0) {
            getView().showTextHint("用药详情不能为空");
            return false;
        }
        // Each row's dose must be present and must not parse to zero. Text such as ".5" or "3." is
        // padded before parsing, so "0." counts as zero.
        for (MedicineUseDetailBean bean : detailBeans) {
            String stringNumber = bean.getUse_number();
            if (TextUtils.isEmpty(stringNumber)) {
                getView().showTextHint("用药剂量不能为0");
                return false;
            }
            if (stringNumber.startsWith(".")) {
                stringNumber = "0" + stringNumber;
            } else if (stringNumber.endsWith(".")) {
                stringNumber = stringNumber + "0";
            }
            if (0.0 == Double.parseDouble(stringNumber)) {
                getView().showTextHint("用药剂量不能为0");
                return false;
            }

        }

        // Only for adds, an entry with the same name and exactly the same start-time string is
        // refused, whatever its dose.
        if (isAdd) {
            List<CurrentMedicineBean> allMedicineBeans = getView().getIntentAllMedicine();
            if (allMedicineBeans != null && allMedicineBeans.size() != 0) {
                for (CurrentMedicineBean bean : allMedicineBeans) {
                    if (bean.getMname().equals(medicineName) && bean.getPeriod_begindate().equals(startTime)) {
                        getView().showTextHint("药单中已经存在相同药品，不可重复添加");
                        return false;
                    }
                }
            }
        }
        return true;
    }



    /**
     * Returns the first match's use_desc, or an empty string when there is no match or no
     * description.
     */
    public String getCurrentRemark(){
        List<MedicineInfo> currentList = getCurrentMedicine();
        if (currentList == null || currentList.size() == 0) {
            return "";
        }
        String remark = currentList.get(0).getUse_desc();
        if (TextUtils.isEmpty(remark)){
            return "";
        }
        return remark;
    }

    public void setMedicineUseData(List<MedicineUseDetailBean> beans) {
        if (beans == null) {
            return;
        }
        // The incoming rows are deep-copied through a Gson round trip, so edits on screen do not
        // change the caller's beans. A null argument leaves the current rows untouched.
        detailBeans.clear();
        String json = GsonConvertUtil.getInstance().beanConvertJson(beans);
        List<MedicineUseDetailBean> clones = GsonConvertUtil.getInstance().strConvertArray(MedicineUseDetailBean.class, json);
        detailBeans.addAll(clones);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the typed text as it is, without padding or notifying the adapter. A position past
     * the end is ignored.
     */
    public void changeDetailValue(int position, String value) {
        if (position >= detailBeans.size()) {
            return;
        }
        MedicineUseDetailBean currentBean = detailBeans.get(position);
        currentBean.setUse_number(value);
    }

    /**
     * 当前药品的默认用药天数
     */
    public String getDefaultTime() {
        // Returns "" when no catalog row matches, but null when there is no rule or no default
        // length, so callers must handle both.
        List<MedicineInfo> infos = getCurrentMedicine();
        if (infos.size() == 0){
            return "";
        }
        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo info = dbMedicineRuleInfos.get(medicineId);
        if (info == null) {
            return null;
        }
        if (TextUtils.isEmpty(info.getDefault_period_length())){
            return null;
        }
        return info.getDefault_period_length();
    }

    /**
     * With no match, no rule, an empty limit or a limit of 0, any duration is allowed. Otherwise
     * the converted duration must not exceed the limit. For example, if the conversion gives 7 and
     * the limit is 30, the result is true.
     */
    public boolean canUseMaxTime(String time){
        List<MedicineInfo> infos = getCurrentMedicine();
        if (infos.size() == 0){
            return true;
        }
        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo info = dbMedicineRuleInfos.get(medicineId);
        if (info == null) {
            return true;
        }
        if (TextUtils.isEmpty(info.getMax_period_length())){
            return true;
        }

        // A converted value of 0 is replaced by 100000 below, so with any positive limit such a
        // duration is refused.
        int current = MedicineCovertUtil.convertDayTimeLocalToNet(time);
        int max = Integer.parseInt(info.getMax_period_length());
        if (max == 0){
            return true;
        }
        // 0 表示长期，按超出任何上限处理
        if (current == 0){
            current = 100000;
        }
        return current <= max;
    }

    /**
     * Returns the rule's limit parsed and turned back into text, so "030" comes back as "30".
     * Returns "" when there is no match, no rule or no limit.
     */
    public String getMaxTime(){
        List<MedicineInfo> infos = getCurrentMedicine();
        if (infos.size() == 0){
            return "";
        }
        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo info = dbMedicineRuleInfos.get(medicineId);
        if (info == null) {
            return "";
        }
        if (TextUtils.isEmpty(info.getMax_period_length())){
            return "";
        }
        int max = Integer.parseInt(info.getMax_period_length());
        if (max == 0){
            return "0";
        }else {
            return max+"";
        }
    }
}
