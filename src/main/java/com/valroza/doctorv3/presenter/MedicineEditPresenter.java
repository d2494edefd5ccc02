/*
 * Runs the medicine edit screen. The constructor loads the local medicine catalogue once, and the
 * per-medicine rules keyed by medicine id. The presenter then serves the pickers for name, dose,
 * producer, route, interval and duration, and keeps the daily dose rows shown in a RecyclerView
 * that does not scroll itself. Most lookups go through getCurrentMedicine, which matches the
 * catalogue against the name and dose now typed in the view, and then through the rule map, so a
 * view must be attached first. initUserDetailList must run before any method that touches the
 * adapter or the dose rows. editMedicine builds, checks and posts a delete, add or edit of one
 * prescription entry, and isChanged repeats the edit comparison without sending anything.
 */
package com.valroza.doctorv3.presenter;

import android.text.TextUtils;
import android.util.Log;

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
import com.valroza.doctorv3.view.MedicineEditView;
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

/**
 * initUserDetailList hands this presenter to the adapter, so list rows can call back into the
 * public row methods here.
 */
public class MedicineEditPresenter extends BasePresenter<MedicineEditView> implements MedicineUserDetailAdapter.DetailPresenter {

    /**
     * Read once in the constructor; it supplies the doctor id, name and hospital fields that
     * editMedicine sends.
     */
    private UserInfo userInfo;

    /**
     * Several catalogue rows can share one name and dose, for example with different producers or
     * routes. This is why lookups collect lists and de-duplicate them, and why rule lookups use
     * only the first match.
     */
    private List<MedicineInfo> dbMedicineInfos;

    private MedicineUserDetailAdapter detailAdapter;
    private RecyclerView detailRecyclerView;
    /**
     * The same list instance is given to the adapter, so methods clear and refill it in place
     * rather than replacing it, and then call notifyDataSetChanged.
     */
    private List<MedicineUseDetailBean> detailBeans;

    /**
     * Filled in the constructor. If two rules carry the same medicine id, the later one overwrites
     * the earlier.
     */
    private Map<String, MedicineRuleInfo> dbMedicineRuleInfos = new HashMap<>();

    /**
     * These buffers are reused. The filter methods clear and refill them and return the buffer
     * itself, so a list a caller got earlier changes on the next filter call.
     */
    private List<String> nameDatas = new ArrayList<>();
    private List<String> doseDatas = new ArrayList<>();
    private List<String> userDatas = new ArrayList<>();

    public MedicineEditPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();

        dbMedicineInfos = DBManager.getInstance().getMedicines();
        if (dbMedicineInfos == null||dbMedicineInfos.size()==0){
            //本地无药品数据时写入测试数据
            DBManager.getInstance().saveTestMedicineData();
            DBManager.getInstance().saveTestRuleData();
            dbMedicineInfos = DBManager.getInstance().getMedicines();
        }


        //封装规则数据
        List<MedicineRuleInfo> medicineRuleInfos = DBManager.getInstance().getMedicineRules();
        // Each rule is indexed by its medicine id so that later lookups from a catalogue row cost
        // one map get.
        for (MedicineRuleInfo medicineRuleInfo : medicineRuleInfos) {
            dbMedicineRuleInfos.put(medicineRuleInfo.getMedicine_id(), medicineRuleInfo);
        }
        //排序
        dbMedicineInfos = ComparatorList.sort(dbMedicineInfos);
    }

    /**
     * 用药详情列表初始化
     *
     * @param detailRecyclerView
     */
    public void initUserDetailList(RecyclerView detailRecyclerView) {
        // Kept so that addDetailCount can scroll to the list's bottom edge and refreshDetailItem
        // can hand the list back to the view.
        this.detailRecyclerView = detailRecyclerView;

        detailBeans = new ArrayList<>();
        detailAdapter = new MedicineUserDetailAdapter(detailBeans);

        // Vertical scrolling is switched off, so the list grows inside the view's outer scroll
        // container; addDetailCount therefore scrolls that container instead of the list.
        detailRecyclerView.setLayoutManager(new CrashLinearLayoutManager(detailRecyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailRecyclerView.setAdapter(detailAdapter);
        detailAdapter.setPresenter(this);
    }

    /**
     * 获取过滤完后的名称选项数据
     *
     * @param filterName 基础名称
     * @return 过滤完后的数据
     */
    public List<String> getFilterNameDatas(String filterName) {
        // With an empty filter the result is every distinct name in catalogue order. Otherwise it
        // is the distinct names that contain the filter as a substring. Example: rows named "Ax",
        // "Ax" and "Bx" with filter "A" give ["Ax"]; with filter "x" they give ["Ax", "Bx"].
        nameDatas.clear();

        for (MedicineInfo dbMedicineInfo : dbMedicineInfos) {
            if (TextUtils.isEmpty(filterName)) {
                if (nameDatas.contains(dbMedicineInfo.getName())) {
                    continue;
                }
                nameDatas.add(dbMedicineInfo.getName());
            } else {
                if (nameDatas.contains(dbMedicineInfo.getName())) {
                    continue;
                }
                if (dbMedicineInfo.getName().contains(filterName)) {
                    nameDatas.add(dbMedicineInfo.getName());
                }
            }
        }

        return nameDatas;
    }

    public List<String> getFilterDoseDatas(String useName) {
        // Collects the distinct non-null doses of rows whose name equals useName exactly. The
        // result is empty when no row matches.
        doseDatas.clear();

        for (MedicineInfo dbMedicineInfo : dbMedicineInfos) {
            if (dbMedicineInfo.getName().equals(useName) && dbMedicineInfo.getDose() != null) {
                if (doseDatas.indexOf(dbMedicineInfo.getDose()) < 0) {
                    doseDatas.add(dbMedicineInfo.getDose());
                }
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

    public List<String> getSingleDatas(int type) {
        List<String> selectedDatas = new ArrayList<>();

        // Type 0 gives producers, 1 intervals, 2 routes and 3 durations; any other type gives an
        // empty list. Copying into a new ArrayList lets the caller change the result even when the
        // source is a fixed-size Arrays.asList list.
        switch (type) {
            case 0:
                selectedDatas.addAll(getProductList());
                break;
            case 1:
                selectedDatas.addAll(getUseFunctionList());
                break;
            case 2:
                selectedDatas.addAll(getUsePathList());
                break;
            case 3:
                selectedDatas.addAll(getUseDayTimeList());
                break;
        }

        return selectedDatas;
    }

    public void reduceDetailValue(MedicineUseDetailBean detailBean, int position) {

        // The typed text is normalised before parsing: empty text counts as 0, ".5" becomes "0.5"
        // and "2." becomes "2.0".
        String oldValue = detailBean.getUse_number();
        if (TextUtils.isEmpty(oldValue)) {
            oldValue = "0";
        } else if (oldValue.startsWith(".")) {
            oldValue = "0" + oldValue;
        } else if (oldValue.endsWith(".")) {
            oldValue = oldValue + "0";
        }

        // The step comes from the rule's reduce ranges and is evaluated at the current value, so
        // it can differ from the step used for adding at the same value.
        double step = getStep(false, Double.parseDouble(oldValue));
        double[] max_min = getMedicineMainAndMax();

        // The value is lowered only when the result stays above 0 and is not below the minimum,
        // which getMedicineMainAndMax fixes at 0. Otherwise nothing changes and no hint is shown.
        // Example: 1 with step 1 would reach 0, so it stays at 1; 1.5 with step 0.5 becomes 1.
        if (Double.parseDouble(oldValue) - step <= 0) {
            //不能小于0
        } else if (Double.parseDouble(oldValue) - step < max_min[0]) {
            //不能小于最小值
        } else {
            // The subtraction is done in BigDecimal from the typed text, then turned back into a
            // double for formatting.
            Double value = new BigDecimal(oldValue).subtract(new BigDecimal(step)).doubleValue();
            // Whole results are written without a fraction, so 3.0 becomes "3"; other results use
            // Double's text, so 2.5 becomes "2.5".
            if ((int) value.doubleValue() == value) {
                detailBean.setUse_number("" + (int) value.doubleValue());
            } else {
                detailBean.setUse_number("" + value);
            }

            detailAdapter.notifyDataSetChanged();
        }
    }

    public void addDetailValue(MedicineUseDetailBean detailBean, int position) {

        String oldValue = detailBean.getUse_number();
        if (TextUtils.isEmpty(oldValue)) {
            oldValue = "0";
        } else if (oldValue.startsWith(".")) {
            oldValue = "0" + oldValue;
        } else if (oldValue.endsWith(".")) {
            oldValue = oldValue + "0";
        }

        double step = getStep(true, Double.parseDouble(oldValue));
        double[] max_min = getMedicineMainAndMax();

        // Only the upper bound is checked, and reaching the maximum exactly is allowed. Example:
        // with a maximum of 4, 3.5 plus 0.5 gives "4", and a further press shows the hint, which
        // prints the maximum as a double ("4.0").
        if (Double.parseDouble(oldValue) + step > max_min[1]) {
            //不能大于最大值
            getView().showTextHint(getView().getMedicineName() + "每次最多" + max_min[1] + getView().getMedicineUnit());
        } else {
            Double value = new BigDecimal(oldValue).add(new BigDecimal(step)).doubleValue();
            if ((int) value.doubleValue() == value) {
                detailBean.setUse_number("" + (int) value.doubleValue());
            } else {
                detailBean.setUse_number("" + value);
            }

            detailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Index 0 holds the minimum, which is always 0; index 1 holds the maximum. The maximum is
     * 10000 when nothing matches the typed name and dose, when there is no rule, or when
     * Max_number fails to parse, null included, because any exception is caught.
     */
    private double[] getMedicineMainAndMax() {
        double[] max_min = new double[2];
        max_min[0] = 0;

        List<MedicineInfo> currentMedicines = getCurrentMedicine();
        if (currentMedicines.size() == 0) {
            max_min[1] = 10000;
        } else {
            MedicineInfo medicineInfo = currentMedicines.get(0);
            MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
            if (medicineRuleInfo == null) {
                max_min[1] = 10000;
            } else {
                try {
                    max_min[1] = Double.parseDouble(medicineRuleInfo.getMax_number());
                } catch (Exception e) {
                    max_min[1] = 10000;
                }
            }
        }
        return max_min;
    }

    /**
     * The step is chosen in this order. With no matching medicine or no rule it is 1. Otherwise
     * the plus or reduce range list is parsed from JSON. If that list is missing or empty, the
     * rule's default step is used when it is positive, and 1 otherwise. When the list has entries,
     * the first range that contains the value wins.
     */
    private double getStep(boolean isPlus, double value) {
        List<MedicineInfo> currentMedicines = getCurrentMedicine();
        if (currentMedicines.size() == 0) {
            return 1;
        } else {
            MedicineInfo medicineInfo = currentMedicines.get(0);
            MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
            if (medicineRuleInfo == null) {
                return 1;
            } else {
                List<MedicineStepBean> medicineSteps;
                if (isPlus) {
                    medicineSteps = GsonConvertUtil.getInstance().strConvertArray(MedicineStepBean.class, medicineRuleInfo.getJson_step_plus());
                } else {
                    medicineSteps = GsonConvertUtil.getInstance().strConvertArray(MedicineStepBean.class, medicineRuleInfo.getJson_step_reduce());
                }
                if (medicineSteps == null || medicineSteps.size() == 0) {
                    if (TextUtils.isEmpty(medicineRuleInfo.getDefault_step()) || Double.parseDouble(medicineRuleInfo.getDefault_step()) <= 0) {
                        return 1;
                    } else {
                        return Double.parseDouble(medicineRuleInfo.getDefault_step());
                    }
                } else {
                    //进行数据比对
                    for (MedicineStepBean medicineStep : medicineSteps) {
                        double max_value;
                        double min_value;
                        // A zero Equal_min or Equal_max flag means that bound is exclusive. A
                        // nonzero flag widens the bound by 0.001, so the strict comparison below
                        // also accepts the bound itself. Example: min 1, max 2, both inclusive
                        // gives the window (0.999, 2.001), which accepts 2. With both exclusive, 2
                        // is rejected and the next range is tried.
                        if (medicineStep.getEqual_min() == 0) {
                            if (medicineStep.getEqual_max() == 0) {
                                //最大最小都不等于
                                max_value = medicineStep.getMax_value();
                                min_value = medicineStep.getMin_value();
                            } else {
                                //最小不等于，最大等于
                                max_value = medicineStep.getMax_value() + 0.001;
                                min_value = medicineStep.getMin_value();
                            }
                        } else {
                            if (medicineStep.getEqual_max() == 0) {
                                //最小等于，最大不等于
                                max_value = medicineStep.getMax_value();
                                min_value = medicineStep.getMin_value() - 0.001;
                            } else {
                                //都等于
                                max_value = medicineStep.getMax_value() + 0.001;
                                min_value = medicineStep.getMin_value() - 0.001;
                            }
                        }
                        if (value > min_value && value < max_value) {
                            return medicineStep.getStep_value();
                        }
                    }
                    // A value outside every range falls back to a step of 1.
                    return 1;
                }
            }
        }
    }

    public void deleteDetail(MedicineUseDetailBean detailBean, int position) {
        // The row is removed by its adapter position and the whole list is redrawn. Use_order
        // values are not renumbered here; changeMedicineDataDate renumbers them before any request
        // is sent.
        detailAdapter.remove(position);
        detailAdapter.notifyDataSetChanged();
    }

    public void changeDetailTime(MedicineUseDetailBean detailBean, int position) {
        // Only opens the view's time dialog; the presenter keeps no state for the pending change.
        getView().showChangeDetailTimeDialog(detailBean, position);
    }

    public List<String> getUseFunctionList() {
        List<String> userFunctions = new ArrayList<>();
        for (MedicineInfo dbMedicineInfo : dbMedicineInfos) {
            // Interval option names from every row matching both name and dose are appended in
            // catalogue order, so duplicates across rows are kept.
            if (dbMedicineInfo.getName().equals(getView().getMedicineName())
                    && TextUtils.equals(dbMedicineInfo.getDose(), getView().getMedicineDose())) {
                // An entry with a null dose does not match a chosen dose.
                List<IntervalOptionsBean> options = GsonConvertUtil.getInstance().strConvertArray(IntervalOptionsBean.class, dbMedicineInfo.getInterval_options());
                for (IntervalOptionsBean bean : options) {
                    userFunctions.add(bean.getName());
                }
            }
        }
        if (userFunctions.size() == 0) {
            // When no row gives options, a fixed-size list of five default interval labels is
            // returned.
            userFunctions = Arrays.asList("每天用药", "隔天用药", "隔三天用药", "每周用药", "每月用药");
        }
        return userFunctions;
    }

    public List<String> getUseDayTimeList() {
        // A fixed list of eleven duration labels; the last one stands for a custom entry.
        return Arrays.asList("1天", "2天", "3天", "4天", "5天", "6天",
                "1周", "1月", "半年", "长期", "自定义");
    }

    public List<String> getUsePathList() {
        // Returns the distinct routes of the matching rows in catalogue order. When nothing
        // matches, it returns a fixed list of seven route labels.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines.size() == 0) {
            return Arrays.asList("口服", "外用", "皮下注射", "肌肉注射",
                    "舌下含服", "静脉注射", "静脉输液");
        } else {
            List<String> products = new ArrayList<>();
            for (MedicineInfo dbMedicineInfo : medicines) {
                if (!products.contains(dbMedicineInfo.getUse_way())) {
                    products.add(dbMedicineInfo.getUse_way());
                }
            }
            return products;
        }
    }

    public List<String> getProductList() {
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines.size() == 0) {
            // When nothing matches, the result is a one-element list holding an empty string, so
            // the producer picker still has one blank choice.
            return Arrays.asList("");
        } else {
            List<String> products = new ArrayList<>();
            for (MedicineInfo dbMedicineInfo : medicines) {
                if (!products.contains(dbMedicineInfo.getProducer())) {
                    products.add(dbMedicineInfo.getProducer());
                }
            }
            return products;
        }
    }

    /**
     * Matches require exact equality on both name and dose. equals is called on the view's values,
     * so the view must return non-null name and dose here. The first element of the result decides
     * the rule, id, dimension and packaging everywhere else.
     */
    public List<MedicineInfo> getCurrentMedicine() {
        List<MedicineInfo> medicineInfos = new ArrayList<>();

        String useName = getView().getMedicineName();
        String doseName = getView().getMedicineDose();

        for (MedicineInfo dbMedicineInfo : dbMedicineInfos) {
            if (useName.equals(dbMedicineInfo.getName()) &&
                    doseName.equals(dbMedicineInfo.getDose())) {
                medicineInfos.add(dbMedicineInfo);
            }
        }
        return medicineInfos;
    }

    public void showMedicineDetail() {
        // Rebuilds the dose rows for the medicine now chosen. The rows are cleared first, so
        // choosing an unknown medicine or one without a rule leaves an empty list.
        detailBeans.clear();

        //先重置包装文本
        List<MedicineInfo> currentMedicineInfos = getCurrentMedicine();
        if (currentMedicineInfos.size() == 0) {
            // The unit label falls back to a fixed text when nothing matches; otherwise it is the
            // first match's packaging.
            getView().showDoseUnit("单次量");
        } else {
            getView().showDoseUnit(currentMedicineInfos.get(0).getPackages());
        }

        if (currentMedicineInfos.size() == 0) {
            detailAdapter.notifyDataSetChanged();
            return;
        }

        MedicineInfo medicineInfo = currentMedicineInfos.get(0);

        MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
        if (medicineRuleInfo == null) {
            detailAdapter.notifyDataSetChanged();
            return;
        }

        //有默认数据
        List<MedicineUseDetailBean> defaultDetail = GsonConvertUtil.getInstance().strConvertArray(MedicineUseDetailBean.class, medicineRuleInfo.getJson_default_detail());
        // A rule with default detail JSON supplies the rows as they are. Otherwise Max_order rows
        // are generated, each with the rule's default number.
        if (defaultDetail != null) {
            detailBeans.addAll(defaultDetail);
        } else {
            int order = Integer.parseInt(medicineRuleInfo.getMax_order());
            if (order <= 0) {
                return;
            } else {
                for (int i = 0; i < order; i++) {
                    MedicineUseDetailBean useDetailBean = new MedicineUseDetailBean();
                    useDetailBean.setUse_number(medicineRuleInfo.getDefault_number());

                    // Times are fixed by the row count. One row gives 08:00. Two rows give 09:00
                    // and 21:00. Three give 08:00, 16:00 and 22:00. Four give 08:00, 12:00, 18:00
                    // and 22:00. From five on, the first four follow the four-row pattern and
                    // every later row gets 23:00.
                    switch (i) {
                        case 0:
                            if (order == 2) {
                                useDetailBean.setUse_time("09:00:00");
                            } else {
                                useDetailBean.setUse_time("08:00:00");
                            }
                            break;
                        case 1:
                            if (order == 2) {
                                useDetailBean.setUse_time("21:00:00");
                            } else {
                                if (order == 3) {
                                    useDetailBean.setUse_time("16:00:00");
                                } else {
                                    useDetailBean.setUse_time("12:00:00");
                                }
                            }
                            break;
                        case 2:
                            if (order == 3) {
                                useDetailBean.setUse_time("22:00:00");
                            } else {
                                useDetailBean.setUse_time("18:00:00");
                            }
                            break;
                        case 3:
                            useDetailBean.setUse_time("22:00:00");
                            break;
                        default:
                            useDetailBean.setUse_time("23:00:00");
                            break;
                    }

                    detailBeans.add(useDetailBean);
                }
            }
        }

        detailAdapter.notifyDataSetChanged();
    }

    public void addDetailCount() {
        MedicineUseDetailBean detailBean = new MedicineUseDetailBean();

        List<MedicineUseDetailBean> detailBeanList = detailAdapter.getData();
        List<MedicineInfo> currentMedicineInfos = getCurrentMedicine();
        // The new row's dose is chosen this way. With no matching medicine it is "1". With no rows
        // yet, it is the rule's default number, or "1.0" when there is no rule or no Max_order.
        // Otherwise it copies the last row's dose.
        if (currentMedicineInfos.size() == 0) {
            detailBean.setUse_number("1");
        } else {
            if (detailBeanList == null || detailBeanList.isEmpty()) {
                MedicineInfo medicineInfo = currentMedicineInfos.get(0);
                MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
                if (medicineRuleInfo != null && !TextUtils.isEmpty(medicineRuleInfo.getMax_order())) {
                    try {
                        // The limit applies when Max_order rows already exist. If Max_order is not
                        // an integer, the exception path still sets the dose, so no limit applies.
                        if (Integer.parseInt(medicineRuleInfo.getMax_order()) <= detailBeans.size()) {
                            getView().showTextHint(getView().getMedicineName() + "每天最多" + medicineRuleInfo.getMax_order() + "次");
                            return;
                        }

                        // Multiplying by 1 and joining with text turns a default of "2" into
                        // "2.0"; formatUserDetail strips the ".0" again before sending.
                        detailBean.setUse_number("" + Double.parseDouble(medicineRuleInfo.getDefault_number()) * 1);
                    } catch (Exception e) {
                        detailBean.setUse_number("" + Double.parseDouble(medicineRuleInfo.getDefault_number()) * 1);
                    }
                } else {
                    detailBean.setUse_number("1.0");
                }
            } else {
                MedicineUseDetailBean lastDetailBean = detailBeanList.get(detailBeanList.size() - 1);

                MedicineInfo medicineInfo = currentMedicineInfos.get(0);
                MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
                if (medicineRuleInfo != null && !TextUtils.isEmpty(medicineRuleInfo.getMax_order())) {
                    try {
                        //在当前最大个数的时候，不允许添加了
                        if (Integer.parseInt(medicineRuleInfo.getMax_order()) <= detailBeans.size()) {
                            getView().showTextHint(getView().getMedicineName() + "每天最多" + medicineRuleInfo.getMax_order() + "次");
                            return;
                        }
                        detailBean.setUse_number(lastDetailBean.getUse_number());
                    } catch (Exception e) {
                        detailBean.setUse_number(lastDetailBean.getUse_number());
                    }
                } else {
                    detailBean.setUse_number(lastDetailBean.getUse_number());
                }
            }
        }

        // The new row is numbered after the current count; existing rows keep their numbers.
        detailBean.setUse_order("" + (detailBeans.size() + 1));
        detailBeans.add(detailBean);
        //刷新时间
        for (MedicineUseDetailBean useDetailBean : detailBeans) {
            int position = detailBeans.indexOf(useDetailBean);
            switch (position) {
                case 0:
                    if (detailBeans.size() == 2) {
                        useDetailBean.setUse_time("09:00:00");
                    } else {
                        useDetailBean.setUse_time("08:00:00");
                    }
                    break;
                case 1:
                    if (detailBeans.size() == 2) {
                        useDetailBean.setUse_time("21:00:00");
                    } else {
                        if (detailBeans.size() == 3) {
                            useDetailBean.setUse_time("16:00:00");
                        } else {
                            useDetailBean.setUse_time("12:00:00");
                        }
                    }
                    break;
                case 2:
                    if (detailBeans.size() == 3) {
                        useDetailBean.setUse_time("22:00:00");
                    } else {
                        useDetailBean.setUse_time("18:00:00");
                    }
                    break;
                case 3:
                    useDetailBean.setUse_time("22:00:00");
                    break;
                default:
                    useDetailBean.setUse_time("23:00:00");
                    break;
            }
        }
        detailAdapter.notifyDataSetChanged();
        // The list cannot scroll by itself, so the outer container is scrolled to the list's
        // bottom edge to bring the new row into view.
        getView().getScrollContainer().scrollTo(0, detailRecyclerView.getBottom());
    }

    public void refreshDetailItem(MedicineUseDetailBean changeDetailBean, int position) {
        // The rows are sorted by the bean's own ordering. Sorting a copy and refilling keeps the
        // same list instance that the adapter holds; the view then redraws the list.
        List<MedicineUseDetailBean> tempList = new ArrayList<>();
        tempList.addAll(detailBeans);
        detailBeans.clear();

        Collections.sort(tempList);

        detailBeans.addAll(tempList);

        getView().refreshRecycler(detailRecyclerView);
    }

    public boolean isChanged() {
        List<CurrentMedicineBean> allPatientData = new ArrayList<>();
        allPatientData.addAll(getView().getIntentAllMedicine());

        CurrentMedicineBean medicineBean = getView().getIntentMedicine();
        String medicineName = getView().getMedicineName();

        // With neither an original entry nor a typed name there is nothing to compare, so the
        // result is false. A typed name with no original entry always counts as changed.
        if (medicineBean != null || !TextUtils.isEmpty(medicineName)) {

            if (medicineBean == null && !TextUtils.isEmpty(medicineName)) {
                return true;
            }

            if (medicineBean != null) {
                // The entry being edited is found by equal toString text and removed from the
                // copy, so it does not count as a duplicate of itself. A null element ends the
                // check with false.
                for (CurrentMedicineBean bean : allPatientData) {
                    if (bean == null) {
                        return false;
                    }
                    if (bean.toString().equals(medicineBean.toString())) {
                        allPatientData.remove(bean);
                        break;
                    }
                }
            }

            // By this point medicineBean is not null, since the null-with-name case returned
            // above. The new bean is built the same way as in the edit branch of editMedicine.
            CurrentMedicineBean newMedicineBean = new CurrentMedicineBean();
            newMedicineBean.setStatus("1");
            newMedicineBean.setMname(getView().getMedicineName());
            newMedicineBean.setPrescription_id(medicineBean.getPrescription_id());
            newMedicineBean.setDose_name(getView().getMedicineDose());
            newMedicineBean.setProducer(getView().getProductor());
            newMedicineBean.setPeriod_begindate(getView().getStartTime());
            // The interval and duration labels are converted to their network codes, and
            // getModifyContent converts them back for display.
            newMedicineBean.setUse_interval("" + MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction()));
            newMedicineBean.setUse_way(getView().getGivePath());
            newMedicineBean.setPeriod_length("" + MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()));
            newMedicineBean.setRemark(getView().getRemark());
            newMedicineBean.setPackages(getView().getPackage());
            newMedicineBean.setMedicine_id(getCurrentMedicineId());
            newMedicineBean.setDimension(getCurrentDimension());
            newMedicineBean.setUse_detail(detailBeans);

            //已存在药品
            if (isEqualsMedicine(newMedicineBean, allPatientData)) {
                return true;
            }

            allPatientData.add(newMedicineBean);

            // The copy holds the view's own bean objects, so this rewrites their prescription
            // dates and row numbers even though nothing is sent.
            changeMedicineDataDate(allPatientData);

            // The difference text is built before formatUserDetail runs; doses are compared as
            // numbers, so the order does not affect the result.
            String modifyContent = getModifyContent(newMedicineBean, medicineBean);


            formatUserDetail();
            newMedicineBean.setUse_detail(detailBeans);

            // Text that is blank once spaces are removed means no field differs.
            return !TextUtils.isEmpty(modifyContent.replace(" ", ""));
        } else {
            return false;
        }
    }

    /**
     * 0删除
     * 1新增单一药品
     * 2编辑现有药品
     *
     * @param type
     */
    public void editMedicine(int type) {
        //添加，编辑，删除
        Map<String, Object> requestData = new HashMap<>();
        // requestData is the request body. doctorRequest carries the chosen bean to the shared
        // tail of the method through json_new_data, and editorRequest becomes the edit record sent
        // alongside the bean.
        requestData.put("patient_id", getView().getPatientId());
        requestData.put("user_id", userInfo.getUserId());
        requestData.put("editor_type", "1");
        Map<String, Object> doctorRequest = new HashMap<>();
        Log.e("adadadadsa", getView().getPrescriptionDate());
        doctorRequest.put("doctor_id", userInfo.getUserId());
        doctorRequest.put("doctor_name", userInfo.getReal_name());
        doctorRequest.put("editor_type", "1");
        Map<String, Object> editorRequest = new HashMap<>();
        editorRequest.put("editor_time", DateUtil.getStrTime(System.currentTimeMillis()));
        editorRequest.put("editor_name", userInfo.getReal_name());
        UserInfo.DoctorHospital doctorHospital = userInfo.getHospital();
        if (doctorHospital != null) {
            // Hospital fields are added only when the user has a hospital; the key is spelled
            // "hospita_id" as it stands.
            editorRequest.put("hospita_id", doctorHospital.getHospital_id());
            editorRequest.put("hospital_name", doctorHospital.getHospital_name());
        }
        editorRequest.put("editor_id", userInfo.getUserId());
        editorRequest.put("editor_type", "1");


        List<CurrentMedicineBean> allPatientData = new ArrayList<>();
        allPatientData.addAll(getView().getIntentAllMedicine());
        CurrentMedicineBean medicineBean = getView().getIntentMedicine();
        // Every current row takes the first original row's reminder sign, so reminders carry over
        // to an edited entry.
        if (medicineBean != null && medicineBean.getUse_detail() != null) {
            for (MedicineUseDetailBean detailBean : detailBeans) {
                detailBean.setRemind_sign(medicineBean.getUse_detail().get(0).getRemind_sign());
            }
        }

        // Delete: the original is removed from the copy, the remaining entries are renumbered and
        // redated, and the original bean itself is sent with status "0".
        if (type == 0) {
            for (CurrentMedicineBean bean : allPatientData) {
                if (bean.toString().equals(medicineBean.toString())) {
                    allPatientData.remove(bean);
                    break;
                }
            }

            String prescriptionId = medicineBean.getPrescription_id();
            changeMedicineDataDate(allPatientData);
            medicineBean.setPrescription_id(prescriptionId);
            medicineBean.setStatus("0");
            doctorRequest.put("json_new_data", medicineBean);

            editorRequest.put("editor_content", BaseApplication.instance.getString(R.string.medicine_edit_record_delete, medicineBean.getMname()));
        } else if (type == 1) {
            // addCheckPermiss with true also rejects an entry whose name and full start time match
            // one already in the list.
            if (!addCheckPermiss(true)) {
                return;
            }

            // A new entry starts with status "1" and reminder sign "1", and has no prescription
            // id.
            CurrentMedicineBean newMedicineBean = new CurrentMedicineBean();
            newMedicineBean.setStatus("1");
            newMedicineBean.setRemind_sign("1");
            newMedicineBean.setMname(getView().getMedicineName());
            newMedicineBean.setDose_name(getView().getMedicineDose());
            newMedicineBean.setProducer(getView().getProductor());
            newMedicineBean.setPeriod_begindate(getView().getStartTime());
            newMedicineBean.setUse_interval("" + MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction()));
            newMedicineBean.setUse_way(getView().getGivePath());
            newMedicineBean.setPeriod_length("" + MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()));
            newMedicineBean.setRemark(getView().getRemark());
            newMedicineBean.setPackages(getView().getPackage());
            newMedicineBean.setMedicine_id(getCurrentMedicineId());
            newMedicineBean.setDimension(getCurrentDimension());
            newMedicineBean.setUse_detail(detailBeans);


            //已存在药品
            if (isEqualsMedicine(newMedicineBean, allPatientData)) {
                getView().showTextHint("药单中已经存在相同药品");
                return;
            }

            allPatientData.add(newMedicineBean);

            // Doses are normalised after the duplicate check and before the warning check, so the
            // sent rows carry integer text for whole doses.
            formatUserDetail();
            newMedicineBean.setUse_detail(detailBeans);

            changeMedicineDataDate(allPatientData);

            // Stops without sending when a listed medicine conflicts with this one; the hint comes
            // from checkMedicineWarn.
            if (!checkMedicineWarn()) return;

            doctorRequest.put("json_new_data", newMedicineBean);

            // The record text is built from a string resource with the name, the interval label
            // and the number of daily doses.
            editorRequest.put("editor_content", BaseApplication.instance.getString(R.string.medicine_edit_record_add, newMedicineBean.getMname(), getView().getMedicineFunction(), detailBeans.size() + ""));
        } else if (type == 2) {
            if (!addCheckPermiss(false)) {
                return;
            }

            // Edit: the original is taken out of the copy first, so the collision check below
            // compares only against the other entries.
            for (CurrentMedicineBean bean : allPatientData) {
                if (bean.toString().equals(medicineBean.toString())) {
                    allPatientData.remove(bean);
                    break;
                }
            }

            CurrentMedicineBean newMedicineBean = new CurrentMedicineBean();
            newMedicineBean.setStatus("1");
            // The reminder sign and prescription id carry over from the original entry; every
            // other field comes from the view.
            newMedicineBean.setRemind_sign(medicineBean.getRemind_sign());
            newMedicineBean.setMname(getView().getMedicineName());
            newMedicineBean.setPrescription_id(medicineBean.getPrescription_id());
            newMedicineBean.setDose_name(getView().getMedicineDose());
            newMedicineBean.setProducer(getView().getProductor());
            newMedicineBean.setPeriod_begindate(getView().getStartTime());
            newMedicineBean.setUse_interval("" + MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction()));
            newMedicineBean.setUse_way(getView().getGivePath());
            newMedicineBean.setPeriod_length("" + MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()));
            newMedicineBean.setRemark(getView().getRemark());
            newMedicineBean.setPackages(getView().getPackage());
            newMedicineBean.setMedicine_id(getCurrentMedicineId());
            newMedicineBean.setDimension(getCurrentDimension());
            newMedicineBean.setUse_detail(detailBeans);

            //已存在药品
            if (isEqualsMedicine(newMedicineBean, allPatientData)) {
                getView().showTextHint("药单中已经存在相同药品");
                return;
            }

            allPatientData.add(newMedicineBean);

            changeMedicineDataDate(allPatientData);

            String modifyContent = getModifyContent(newMedicineBean, medicineBean);

            formatUserDetail();
            newMedicineBean.setUse_detail(detailBeans);

            // When no field differs, the user is told and nothing is sent.
            if (TextUtils.isEmpty(modifyContent.replace(" ", ""))) {
                getView().showTextHint("药单无变化");
                return;
            }

            if (!checkMedicineWarn()) return;

            doctorRequest.put("json_new_data", newMedicineBean);
            editorRequest.put("editor_content", modifyContent);
        }
        // Each branch for types 0 to 2 stored its bean under json_new_data. The view's
        // prescription date then replaces the date that changeMedicineDataDate wrote.
        CurrentMedicineBean bean = (CurrentMedicineBean) doctorRequest.get("json_new_data");
        bean.setPrescription_date(getView().getPrescriptionDate());

        requestData.put("prescription", bean);
        requestData.put("prescription_editor_record", editorRequest);
        // The dose rows are sent both inside the bean and as a top-level field.
        requestData.put("use_detail", bean.getUse_detail());

        // The loading dialog is opened in onStart and closed in onComplete.
        HttpModel.requestDataNew("https://server.example/prescription/post", requestData, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" clears the patient's unread messages and reports success to the
                // view. The chat notification after the switch is posted for any code that reaches
                // onNext.
                switch (code) {
                    case "0":

                        DBManager.getInstance().clearMsgUnRead(getView().getPatientId());

                        switch (type) {
                            case 0:
                                getView().showTextHint("删除成功");
                                getView().saveOrEditSuccess(type);
                                break;
                            case 1:
                            case 2://更新用药页面
                                getView().showHintView(32);
                                getView().saveOrEditSuccess(type);
                                break;
                            default:
                                break;
                        }
                        break;
                }

                //通知聊天页面
                InstantMessenger.get().with("ChatActivity--->")
                        .postValue("调药成功");
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Turns whole-number doses into integer text, for example "3.0" becomes "3". Other values are
     * kept as typed, an empty dose included. Non-numeric text throws.
     */
    private void formatUserDetail() {
        for (MedicineUseDetailBean detailBean : detailBeans) {
            String value = detailBean.getUse_number();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            int v = (int) Double.parseDouble(value);
            if (v == Double.parseDouble(value)) {
                detailBean.setUse_number("" + v);
            } else {
                detailBean.setUse_number(value);
            }
        }
    }

    /**
     * 判断药品是否一致
     *
     * @param medicineBean
     * @param allPatientData
     * @return
     */
    private boolean isEqualsMedicine(CurrentMedicineBean medicineBean, List<CurrentMedicineBean> allPatientData) {
        // Two entries match when name, dose and the first ten characters of the start time are
        // equal. Every start time must be at least ten characters long and every field non-null,
        // or the comparison throws.
        for (CurrentMedicineBean patientData : allPatientData) {
            if (patientData.getMname().equals(medicineBean.getMname()) &&
                    patientData.getDose_name().equals(medicineBean.getDose_name()) &&
                    patientData.getPeriod_begindate().substring(0, 10).equals(medicineBean.getPeriod_begindate().substring(0, 10))) {
                return true;
            }
        }
        return false;
    }

    private String getModifyContent(CurrentMedicineBean newMedicineBean, CurrentMedicineBean medicineBean) {
        String expInfo = "";

        // A name change returns at once with just that line, so other differences are not reported
        // alongside it.
        if (!newMedicineBean.getMname().equals(medicineBean.getMname())) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_name, medicineBean.getMname(), medicineBean.getMname(), newMedicineBean.getMname());
            return expInfo;
        }

        if (!newMedicineBean.getDose_name().equals(medicineBean.getDose_name())) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_dose, newMedicineBean.getMname(), medicineBean.getDose_name(), newMedicineBean.getDose_name());
        }

        // Only the first ten characters of each start time are compared, so moving the start
        // within the same date produces no line.
        String compareNew = newMedicineBean.getPeriod_begindate().substring(0, 10);
        String compareOld = medicineBean.getPeriod_begindate().substring(0, 10);
        if (!compareNew.equals(compareOld)) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_begindate, newMedicineBean.getMname(), compareOld, compareNew);
        }

        // Intervals are compared as network codes but shown as local labels.
        if (!newMedicineBean.getUse_interval().equals(medicineBean.getUse_interval())) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_function, newMedicineBean.getMname(),
                    MedicineCovertUtil.convertMethodNetToLocal(medicineBean.getUse_interval()), MedicineCovertUtil.convertMethodNetToLocal(newMedicineBean.getUse_interval()));
        }

        if (!newMedicineBean.getUse_way().equals(medicineBean.getUse_way())) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_use_way, newMedicineBean.getMname(), medicineBean.getUse_way(), newMedicineBean.getUse_way());
        }

        if (!newMedicineBean.getPeriod_length().equals(medicineBean.getPeriod_length())) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_use_day, newMedicineBean.getMname(),
                    MedicineCovertUtil.convertDayTimeNetToLocal(medicineBean.getPeriod_length()), MedicineCovertUtil.convertDayTimeNetToLocal(newMedicineBean.getPeriod_length()));
        }


        String remarkValue = newMedicineBean.getRemark();
        String oldRemakeValue = medicineBean.getRemark();
        // Three cases are told apart: a remark added to an empty one, a remark cleared, or a
        // remark changed from one text to another.
        if (!remarkValue.equals(oldRemakeValue)) {
            if (TextUtils.isEmpty(oldRemakeValue)) {
                expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_add_remark, newMedicineBean.getMname(), remarkValue);
            } else {
                if (TextUtils.isEmpty(remarkValue)) {
                    expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_remove_remark, newMedicineBean.getMname());
                } else {
                    expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_remark, newMedicineBean.getMname(), oldRemakeValue, remarkValue);
                }
            }
        }

        // When the row counts differ, only the count change is reported. Otherwise rows are
        // compared pairwise in list order, with one-based row numbers in the text.
        if (newMedicineBean.getUse_detail().size() != medicineBean.getUse_detail().size()) {
            expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_use_count, newMedicineBean.getMname(), medicineBean.getUse_detail().size() + "", newMedicineBean.getUse_detail().size() + "");
        } else {
            for (int i = 0; i < newMedicineBean.getUse_detail().size(); i++) {
                MedicineUseDetailBean oldDetail = medicineBean.getUse_detail().get(i);
                MedicineUseDetailBean newDetail = newMedicineBean.getUse_detail().get(i);

                // Times are compared on their first five characters, hours and minutes, so
                // "08:00:00" and "08:00:30" count as equal.
                String oldUseTime = oldDetail.getUse_time().substring(0, 5);
                String newUseTime = newDetail.getUse_time().substring(0, 5);
                if (!oldUseTime.equals(newUseTime)) {
                    expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_use_time, newMedicineBean.getMname(), i + 1, oldUseTime, newUseTime);
                }

                // Doses are compared as numbers, so "1" and "1.0" count as the same; an empty dose
                // counts as 0.
                float oldUseNumber = Float.parseFloat(oldDetail.getUse_number());
                float newUseNumber = Float.parseFloat(TextUtils.isEmpty(newDetail.getUse_number()) ? "0" : newDetail.getUse_number());
                if (oldUseNumber != newUseNumber) {
                    expInfo += (TextUtils.isEmpty(expInfo) ? "" : "\n") + BaseApplication.instance.getString(R.string.medicine_edit_use_detail, newMedicineBean.getMname(), i + 1, oldDetail.getUse_number(), newDetail.getUse_number());
                }
            }
        }
        return expInfo;
    }

    private String getCurrentMedicineId() {
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos != null && medicineInfos.size() != 0) {
            // Returns the first match's id, or "0" when nothing matches.
            return medicineInfos.get(0).getMedicine_id();
        } else {
            return "0";
        }
    }

    private String getCurrentDimension() {
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        // Returns the first match's dimension, or "0" when nothing matches.
        if (medicineInfos != null && medicineInfos.size() != 0) {
            if (medicineInfos.size() == 0) {
                return "0";
            } else {
                return medicineInfos.get(0).getDimension();
            }
        } else {
            return "0";
        }
    }

    private void changeMedicineDataDate(List<CurrentMedicineBean> medicineBeans) {
        for (CurrentMedicineBean bean : medicineBeans) {
            //重置日期
            bean.setPrescription_date(getDate().substring(0, 10));
            //重置药品详情排序
            for (int i = 0; i < bean.getUse_detail().size(); i++) {
                // Rows are renumbered from their list position. Example: after the middle one of
                // three rows is deleted, orders "1" and "3" become "1" and "2".
                bean.getUse_detail().get(i).setUse_order("" + (i + 1));
            }
        }
    }

    private boolean checkMedicineWarn() {

        // Returns true (go ahead) when nothing matches, there is no rule, the warning text is
        // empty, the view's list is empty, or any exception occurs, such as unparsable warning
        // JSON.
        List<MedicineInfo> medicineInfos = getCurrentMedicine();
        if (medicineInfos == null || medicineInfos.size() == 0) {
            return true;
        }

        MedicineInfo medicineInfo = medicineInfos.get(0);
        MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineInfo.getMedicine_id());
        if (medicineRuleInfo == null) {
            return true;
        }
        String warnMessage = medicineRuleInfo.getWarn_medicine();
        if (TextUtils.isEmpty(warnMessage)) {
            return true;
        }

        List<CurrentMedicineBean> allPatientData;
        try {
            MedicineInfo warnMedicineInfo = medicineInfos.get(0);
            List<WarnMedicineBean> warnMedicineBeans = GsonConvertUtil.getInstance().strConvertArray(WarnMedicineBean.class, warnMessage);
            // The view's original list is checked, not the edited copy, so in an edit the entry
            // being changed is still among the medicines compared.
            allPatientData = getView().getIntentAllMedicine();
            if (allPatientData == null || allPatientData.size() == 0) {
                return true;
            }
            for (CurrentMedicineBean medicineBean : allPatientData) {
                for (WarnMedicineBean warnMedicineBean : warnMedicineBeans) {
                    // The first entry whose name equals any name in the rule's warning list blocks
                    // the save, and the hint names both medicines.
                    if (medicineBean.getMname().equals(warnMedicineBean.getMedicine_name())) {
                        getView().showTextHint(warnMedicineInfo.getName() + "与" + warnMedicineBean.getMedicine_name() + "不能同时使用");
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    private boolean addCheckPermiss(boolean isAdd) {
        // Fields are checked in a fixed order, and only the first empty one is reported.
        if (TextUtils.isEmpty(getView().getMedicineName())) {
            getView().showTextHint("药品名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(getView().getMedicineDose())) {
            getView().showTextHint("药品规格不能为空");
            return false;
        } else if (TextUtils.isEmpty(getView().getStartTime())) {
            getView().showTextHint("开始时间不能为空");
            return false;
        } else if (TextUtils.isEmpty(getView().getMedicineFunction())) {
            getView().showTextHint("用药方法不能为空");
            return false;
        } else if (TextUtils.isEmpty(getView().getGivePath())) {
            getView().showTextHint("给药途径不能为空");
            return false;
        } else if (TextUtils.isEmpty(getView().getUseDay())) {
            getView().showTextHint("用药天数不能为空");
            return false;
        } else if (detailBeans == null || detailBeans.size() == 0) {
            getView().showTextHint("用药详情不能为空");
            return false;
        } else {
            // Each dose row must be non-empty and nonzero after the same "." padding the step
            // methods use, so "0.0" and "." are both rejected.
            for (MedicineUseDetailBean detailBean : detailBeans) {
                String value = detailBean.getUse_number();

                if (TextUtils.isEmpty(value)) {
                    getView().showTextHint("用药剂量不能为0");
                    return false;
                }

                String oldValue = value;
                if (oldValue.startsWith(".")) {
                    oldValue = "0" + oldValue;
                } else if (oldValue.endsWith(".")) {
                    oldValue = oldValue + "0";
                }

                if (0 == Double.parseDouble(oldValue)) {
                    getView().showTextHint("用药剂量不能为0");
                    return false;
                }
            }

            if (isAdd) {
                List<CurrentMedicineBean> allPatientData = getView().getIntentAllMedicine();
                if (allPatientData == null || allPatientData.size() == 0) {
                    return true;
                } else {
                    for (CurrentMedicineBean medicineBean : allPatientData) {
                        // Unlike isEqualsMedicine, this check compares the full start time text
                        // and ignores the dose.
                        if (medicineBean.getMname().equals(getView().getMedicineName()) && medicineBean.getPeriod_begindate().equals(getView().getStartTime())) {
                            getView().showTextHint("药单中已经存在相同药品，不可重复添加");
                            return false;
                        }
                    }
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    public String getCurrentRemark() {
        List<MedicineInfo> medicineInfos = getCurrentMedicine();

        if (medicineInfos == null || medicineInfos.size() == 0) {
            return "";
        }

        String useDesc = medicineInfos.get(0).getUse_desc();

        // Returns the first match's usage description, or an empty string when there is none.
        return TextUtils.isEmpty(useDesc) ? "" : useDesc;
    }

    public void setMedicineUseData(List<MedicineUseDetailBean> useDetail) {
        if (useDetail == null) {
            return;
        }

        detailBeans.clear();
        // Converting to JSON and back builds new row objects, so editing the rows here does not
        // change the caller's beans. getModifyContent needs this, because it compares these rows
        // against the intent's original rows.
        String detail = GsonConvertUtil.getInstance().beanConvertJson(useDetail);
        List<MedicineUseDetailBean> detailBeans2 = GsonConvertUtil.getInstance().strConvertArray(MedicineUseDetailBean.class, detail);
        detailBeans.addAll(detailBeans2);

        detailAdapter.notifyDataSetChanged();
    }

    public void changeDetailValue(int position, String value) {
        // Positions at or past the end are ignored. The typed text is stored as it is, and nothing
        // is redrawn here.
        if (position >= detailBeans.size()) {
            return;
        }

        MedicineUseDetailBean detailBean = detailBeans.get(position);
        detailBean.setUse_number(value);
    }

    public String getDefaultTime() {
        // Returns an empty string when nothing matches, but null when there is no rule or the rule
        // has no default duration.
        if (getCurrentMedicine().size() == 0) return "";

        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineId);
        if (medicineRuleInfo == null) return null;

        String default_period_length = medicineRuleInfo.getDefault_period_length();
        if (TextUtils.isEmpty(default_period_length)) {
            return null;
        }

        return medicineRuleInfo.getDefault_period_length();
    }

    /**
     * A missing or zero maximum means no limit. A label that converts to 0 is treated as 100000,
     * so it exceeds any positive maximum. Example: with a maximum of 30, a label converting to 7
     * passes, and one converting to 0 fails.
     */
    public boolean canUseMaxTime(String time) {
        if (getCurrentMedicine().size() == 0) return true;

        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineId);
        if (medicineRuleInfo == null) return true;

        String max_period_length = medicineRuleInfo.getMax_period_length();
        if (TextUtils.isEmpty(max_period_length)) {
            return true;
        }

        int netTime = MedicineCovertUtil.convertDayTimeLocalToNet(time);
        int maxTime = Integer.parseInt(medicineRuleInfo.getMax_period_length());
        if (maxTime == 0) return true;
        netTime = netTime == 0?100000:netTime;
        return netTime <= maxTime;
    }

    /**
     * Returns an empty string when nothing matches, there is no rule or no maximum is set, and "0"
     * for no limit. Otherwise it returns the parsed integer as text, so "030" comes back as "30".
     */
    public String getMaxTime() {
        if (getCurrentMedicine().size() == 0) return "";

        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo medicineRuleInfo = dbMedicineRuleInfos.get(medicineId);
        if (medicineRuleInfo == null) return "";

        String max_period_length = medicineRuleInfo.getMax_period_length();
        if (TextUtils.isEmpty(max_period_length)) {
            return "";
        }

        int maxTime = Integer.parseInt(medicineRuleInfo.getMax_period_length());
        if (maxTime == 0) return "0";

        return "" + maxTime;
    }
}
