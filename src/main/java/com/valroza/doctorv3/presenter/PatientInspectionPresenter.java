/*
 * Drives a patient's lab-report screen by building two adapters for one RecyclerView, a month
 * calendar and an item list whose header holds a horizontal picture strip, and swapping them
 * through setListStatus. Network calls through HttpModel load the report for a date, or the
 * previous or next one, and requestInspectionDataResult copies each response into the shared
 * dataBeans and picBeans lists and keeps the response as netInspectionBeanNew. Editing is gated by
 * the data adapter's canEdit flag. The item-listener callbacks recompute derived rows in place,
 * and saveInspection, saveInspectionPic and saveDiagnose post the edited state back. initAdapter
 * must run first, because it creates the lists and adapters that every other method uses.
 */
package com.valroza.doctorv3.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.InstantMessenger;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.WebActivity;
import com.valroza.doctorv3.adapter.InspectionDataAdapter;
import com.valroza.doctorv3.adapter.InspectionPicAdapter;
import com.valroza.doctorv3.adapter.PatientRecordCalendarAdapter;
import com.valroza.doctorv3.bean.InspectionAllInfoNetBean;
import com.valroza.doctorv3.bean.InspectionDataBean;
import com.valroza.doctorv3.bean.NetCalendarInspectionBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.PatientInspectionView;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DiagnoseRecordBean;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.DateUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientInspectionPresenter extends BasePresenter<PatientInspectionView> {
    /**
     * Set by initAdapter; while it is null, setListStatus returns without doing anything.
     */
    private RecyclerView                        recyclerView;
    /**
     * Backing list handed to dataAdapter at construction. Loads refill it with clear and addAll
     * rather than replacing it, so the adapter keeps the same reference; addInspectionItem and
     * deleteItemData also change it directly.
     */
    private List<InspectionDataBean>            dataBeans;
    private InspectionDataAdapter               dataAdapter;
    /**
     * Backing list of picAdapter, refilled in place by refreshPicList; created in initPicList.
     */
    private List<InspectionFileUploadBean>      picBeans;
    private InspectionPicAdapter                picAdapter;
    private RecyclerView                        picView;
    /*** 日历***/
    private PatientRecordCalendarAdapter calendarAdapter;
    /**
     * Inflated header of the calendar adapter; initCalendarHeader looks up the calendar widget
     * inside it.
     */
    private View                         calendarTopView;
    private WidgetCalendarView           calendarView;

    /**
     * Patient detail parsed from the getInfo response in getInspectionData; null until that
     * request succeeds, and returned by getPatientDetailBean.
     */
    private              PatientDetailBean netInspectionBean;
    //新化验单
    private InspectionAllInfoNetBean.InspectionNetBean netInspectionBeanNew;
    /**
     * Written with the ten-character date of each report applied by requestInspectionDataResult.
     */
    private String lastErrInspectionDate = "";

    /**
     * 初始化适配器
     *
     * @param recyclerView
     */

    public void initAdapter(RecyclerView recyclerView) {
        // Kept so that setListStatus can later swap the adapter on this same view.
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // The calendar adapter's data is a one-element list holding a bare Object; the real
        // content is the header view added below.
        List beanList = new ArrayList<>();
        beanList.add(new Object());

        calendarAdapter = new PatientRecordCalendarAdapter(beanList);
        calendarTopView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_daily_calendar_top, recyclerView, false);
        calendarAdapter.addHead(calendarTopView);
        // Must come after calendarTopView is inflated, since initCalendarHeader looks up the
        // calendar widget inside that header.
        initCalendarHeader();

        dataBeans = new ArrayList<>();
        dataAdapter = new InspectionDataAdapter(dataBeans);

        // This header holds the picture strip and its add button; initPicList at the end of this
        // method wires both up.
        View header = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_inspection_pic, recyclerView, false);
        dataAdapter.addHead(header);
        View foot = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_add_inspection_big, recyclerView, false);
        dataAdapter.addFoot(foot);
        // The large add button opens the add dialog with an empty group name, whereas clickAddItem
        // passes the tapped row's group name.
        foot.findViewById(R.id.add_inspection_big).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataAdapter.isCanEdit()) {
                    getView().showAddInspectionDialog("");
                } else {
                    getView().showTextHint("请先点击编辑再进行操作");
                }
            }
        }));
        View bottom = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        dataAdapter.addFoot(bottom);
        dataAdapter.setItemClickListener(itemClickListener);
        initPicList(header);
    }


    /**
     * true shows the calendar and scrolls it to the view's current date; false shows the report
     * rows. Both adapters already exist, so switching keeps their state.
     */
    public void setListStatus(boolean listStatus) {
        if (recyclerView == null) {
            return;
        }

        if (listStatus) {
            recyclerView.setAdapter(calendarAdapter);
            if (calendarView != null)
                calendarView.setScroll(getView().getCurrentDate());
        } else {
            recyclerView.setAdapter(dataAdapter);
        }
    }

    private void initCalendarHeader() {
        calendarView = calendarTopView.findViewById(R.id.calendar_view);
        // A picked day that has data switches to the list, loads that day with showcalendar true,
        // and syncs the date in the view and the calendar. Any other change, such as a month
        // swipe, fetches that month's marks through getInspectionCalender.
        calendarView.setChangeListener((year, month, startIndex, lastDay, hasData) -> {

            if (hasData) {
                setListStatus(false);
                getInspectionData(year + "-" + month + "-" + startIndex, true);
                getView().setCurrentDate(year + "-" + month + "-" + startIndex, false);
                getView().changeParentCalendarStatus(false);
                calendarView.setScroll(year + "-" + month + "-" + startIndex);
            } else {
                getInspectionCalender(year, month, lastDay);
            }
        });

        // Label and text the calendar uses for marked days, which read as diagnosed.
        calendarView.setTagName("诊");
        calendarView.setTagStr("已诊断");
    }

    /**
     * Every editing action is first checked against dataAdapter.isCanEdit(). In read mode, several
     * value taps open the trend screen through goLineActivity instead of an editor.
     */
    private InspectionDataAdapter.ItemClickListener itemClickListener = new InspectionDataAdapter.ItemClickListener() {
        @Override
        public void deleteItem(InspectionDataBean item) {
            if (dataAdapter.isCanEdit()) {
                // For the blood-drug-concentration group, counts rows of that group with flag 0 or
                // 4 and attribute 0 or 2. If exactly one matches, the tap is ignored so the group
                // keeps that row; with two matches, isShow is 2 and the delete prompt is shown.
                if ("血药浓度".equals(item.getInspection_name())) {
                    int isShow = 0;
                    for (InspectionDataBean dataBean : dataAdapter.getData()) {
                        if (dataBean.getInspection_name() != null && item.getInspection_name().equals(dataBean.getInspection_name()) && ("0".equals(dataBean.getFlag()) || "4".equals(dataBean.getFlag())) && ("0".equals(dataBean.getAttribute()) || "2".equals(dataBean.getAttribute()))) {
                            isShow++;
                        }
                    }
                    if (isShow == 1) {
                        return;
                    }
                } else if ("肾功放免五项".equals(item.getInspection_name()) && "0".equals(item.getFlag()) || "1".equals(item.getFlag()) || ("0".equals(item.getFlag()) && "1".equals(item.getAttribute()))) {
                    getView().showTextHint("系统项不能删除!");
                    return;
                }
                // Only asks the view to show the delete prompt; the list itself is not changed
                // here.
                getView().showDeleteView(item);
            } else {
                getView().showTextHint("请先点击编辑再进行操作");
            }
        }

        @Override
        public void clickStandView(InspectionDataBean inspectionDataBean) {
            if (dataAdapter.isCanEdit()) {
                getView().showStandDialog(inspectionDataBean);
            } else {
                getView().showTextHint("请先点击编辑再进行操作");
            }
        }

        @Override
        public void clickUrineColor(InspectionDataBean inspectionDataBean, int pos) {
            if (dataAdapter.isCanEdit()) {
                getView().showColorDialog(inspectionDataBean, pos);
            } else {
                getView().goLineActivity(inspectionDataBean);
            }
        }

        @Override
        public void clickXGColor(InspectionDataBean inspectionDataBean, int pos) {
            // Has no read-mode action, unlike the other value taps.
            if (dataAdapter.isCanEdit()) {
                getView().showXGColorDialog(inspectionDataBean, pos);
            }
        }

        @Override
        public void clickUrineTran(InspectionDataBean inspectionDataBean, int pos) {
            if (dataAdapter.isCanEdit()) {
                getView().showTranDialog(inspectionDataBean, pos);
            } else {
                getView().goLineActivity(inspectionDataBean);
            }
        }

        @Override
        public void clickQualitative(InspectionDataBean inspectionDataBean, int pos) {
            if (dataAdapter.isCanEdit()) {
                getView().showQualtiveDialog(inspectionDataBean, pos);
            } else {
                getView().goLineActivity(inspectionDataBean);
            }
        }

        @Override
        public void clickInspectionItem(InspectionDataBean item) {
            getView().goLineActivity(item);
        }

        @Override
        public void clickDefaultValue(InspectionDataBean item) {
            // In edit mode nothing happens here; this only gives the read-mode hint.
            if (!dataAdapter.isCanEdit()) {
                getView().showTextHint("请先点击编辑再进行操作");
            }
        }

        @Override
        public void clickDose(InspectionDataBean item) {
            if (!dataAdapter.isCanEdit()) {
                getView().showTextHint("请先点击编辑再进行操作");
            }
        }

        @Override
        public void clickAddItem(InspectionDataBean item) {
            if (dataAdapter.isCanEdit()) {
                getView().showAddInspectionDialog(item.getInspection_name());
            } else {
                getView().showTextHint("请先点击编辑再进行操作");
            }
        }

        // Toggles which manual row of a group is shown, following the comment that only one manual
        // row should show. Opening turns sibling rows of the same group with attribute "2" into
        // "0", and closing turns sibling "0" rows into "2". Example: with rows A and B both "2",
        // opening A sets B to "0". The tapped row itself is never changed here.
        @Override
        public void clickOpenCloseItem(InspectionDataBean inspectionDataBean, boolean open) {
            List<InspectionDataBean> dataBeans = dataAdapter.getData();
            //只显示一条手动
            if (open) {
                for (InspectionDataBean dataBean : dataBeans) {
                    if (inspectionDataBean.getInspection_name().equals(dataBean.getInspection_name()) && !dataBean.equals(inspectionDataBean) && "2".equals(dataBean.getAttribute())) {
                        dataBean.setAttribute("0");
                    }
                }
            } else {
                for (InspectionDataBean dataBean : dataBeans) {
                    if (inspectionDataBean.getInspection_name().equals(dataBean.getInspection_name()) && !dataBean.equals(inspectionDataBean) && "0".equals(dataBean.getAttribute())) {
                        dataBean.setAttribute("2");
                    }
                }
            }
            dataAdapter.notifyDataSetChanged();
        }

        @Override
        public void creValueChange(InspectionDataBean inspectionDataBean) {
            for (InspectionDataBean dataBean : dataBeans) {
                if (dataBean.getItem_name() != null && dataBean.getItem_name().contains("eGFR")) {
                    PatientDetailBean patientDetailBean;
                    if (TextUtils.isEmpty(inspectionDataBean.getItem_value())) {
                        dataBean.setItem_value("");
                        // Refreshes the adapter positions around the row's list index, one before,
                        // the index itself and one after, so the row and its neighbours are
                        // redrawn.
                        dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean) - 1);
                        dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean));
                        dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean) + 1);
                    } else {
                        if ((patientDetailBean = getView().getPatientInfo()) == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(patientDetailBean.getBirthday()) || TextUtils.isEmpty(patientDetailBean.getWeight())) {
                            return;
                        }
                        try {

                            // Sex coefficient for the formula below: 0.96 by default and 0.814
                            // when sex is "男". Worked example: a male aged 60 weighing 70 with
                            // creatinine 100 gives (140−60)×70 / (0.814×100) = 5600 / 81.4 ≈
                            // 68.796, which is formatted as "68.8".
                            float xs = 0.96f;
                            // 计算肌酐清除率：(140－年龄)×体重(kg)／(性别系数×血肌酐)
                            if ("男".equals(patientDetailBean.getSex())) {
                                xs = 0.814f;
                            }
                            double miu = (140 - Integer.parseInt(DateUtil.getAge(patientDetailBean.getBirthday()))) * Float.parseFloat(patientDetailBean.getWeight()) / (xs * Float.parseFloat(inspectionDataBean.getItem_value()));

                            // "#.0" keeps one decimal place.
                            DecimalFormat df = new DecimalFormat("#.0");
                            String value = df.format(miu);
                            dataBean.setItem_value(value + "");
                            LogUtil.e("InspectionData",value+"-----");
                            dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean) - 1);
                            dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean));
                            dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean) + 1);
                        } catch (Exception ignored) {
                        }
                    }
                    // Stops after the first eGFR row, so at most one row is ever recomputed.
                    break;
                }
            }
        }

        @Override
        public void doubleClickName(InspectionDataBean inspectionDataBean) {
            if (!TextUtils.isEmpty(inspectionDataBean.getUrl())) {
                String url = inspectionDataBean.getUrl();
                Intent intent = new Intent(getView().getContext(), WebActivity.class);
                intent.putExtra("WEB_URL", "https://app.example/" + url);
                intent.putExtra("WEB_PAGE_TYPE", 2);
                intent.putExtra("WEB_TITLE", inspectionDataBean.getItem_name());
                getView().goNext(intent);
            }
        }

        @Override
        public void bqRateValueChange(InspectionDataBean inspectionDataBean) {
            //白蛋白球蛋白白比例
            String albumin = "";//白蛋白
            String globulin = "";//球蛋白
            boolean hasAlbumin = false;
            boolean hasGlobulin = false;
            boolean hasTotal = false;
            boolean hasRate = false;
            for (InspectionDataBean dataBean : dataBeans) {
                if (dataBean.getItem_name() != null) {
                    if (dataBean.getItem_name().equals("白蛋白")) {
                        albumin = dataBean.getItem_value();
                        hasAlbumin = true;
                    } else if (dataBean.getItem_name().contains("球蛋白") && dataBean.getItem_name().contains("GLB")) {
                        globulin = dataBean.getItem_value();
                        hasGlobulin = true;
                    }
                    if (hasAlbumin && hasGlobulin) {
                        break;
                    }
                }
            }
            for (InspectionDataBean dataBean : dataBeans) {
                if (dataBean.getItem_name() != null && dataBean.getItem_name().equals("总蛋白")) {
                    hasTotal = true;
                    // Spaces are stripped before checking and parsing, so a value of "  " counts
                    // as empty and blanks the derived row.
                    if (TextUtils.isEmpty(albumin.replace(" ", "")) || TextUtils.isEmpty(globulin.replace(" ", ""))) {
                        dataBean.setItem_value("");
                    } else {
                        try {
                        float a = Float.parseFloat(albumin.replace(" ", ""));
                        float b = Float.parseFloat(globulin.replace(" ", ""));
                        // Total = albumin + globulin with two decimals; for example, 40 and 25
                        // give "65.00" before formatFloatStr trims it to two places.
                        DecimalFormat df = new DecimalFormat("#.00");
                        String value = df.format(a + b);
                        dataBean.setItem_value(DateUtils.formatFloatStr(value, 2));
                        } catch (NumberFormatException e) {
                            dataBean.setItem_value("");
                        }
                    }
                    // Only the position after the list index is refreshed, as the adapter's
                    // positions are taken as one ahead of the data index.
                    dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean) + 1);
                }
                if (dataBean.getItem_name() != null && dataBean.getItem_name().equals("白蛋白/球蛋白")) {
                    hasRate = true;
                    if (TextUtils.isEmpty(albumin.replace(" ", "")) || TextUtils.isEmpty(globulin.replace(" ", ""))) {
                        dataBean.setItem_value("");
                    } else {
                        try {
                        float a = Float.parseFloat(albumin.replace(" ", ""));
                        float b = Float.parseFloat(globulin.replace(" ", ""));
                        // A zero globulin blanks the ratio instead of dividing. Otherwise, 40 / 25
                        // gives "1.600" with three decimals.
                        if (b == 0) {
                            dataBean.setItem_value("");
                        } else {
                            DecimalFormat df = new DecimalFormat("#.000");
                            String value = df.format(a / b);
                            dataBean.setItem_value(DateUtils.formatFloatStr(value, 3));
                        }
                        } catch (NumberFormatException e) {
                            dataBean.setItem_value("");
                        }
                    }
                    dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(dataBean) + 1);
                }
                if (hasTotal && hasRate) {
                    break;
                }
            }
        }

    };

    /**
     * Asks the item-explanation endpoint for the item's page address, then opens it in WebActivity
     * titled with the item name. It only proceeds on code "0" with a non-null body.
     */
    private void requestItemDetailUrl(InspectionDataBean inspectionDataBean) {
        HashMap<String, Object> params = getRequestParams();
        params.put("item_type", "1");
        params.put("item_name", inspectionDataBean.getItem_name());
        HttpModel.requestData("https://app.example/item-explanation/getiteminfo", params, (jsonElement, code) -> {
            if ("0".equals(code)) {
                if (jsonElement == null) {
                    return;
                }
                Object url = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, jsonElement).get("url");
                Intent intent = new Intent(getView().getContext(), WebActivity.class);
                intent.putExtra("WEB_URL", "" + url);
                intent.putExtra("WEB_PAGE_TYPE", 2);
                intent.putExtra("WEB_TITLE", inspectionDataBean.getItem_name());
                getView().goNext(intent);
            }
        });
    }

    /**
     * Appends the newly picked files to the current pictures, shows them, scrolls to the last one
     * and uploads the whole list. Every element of files must be an InspectionFileUploadBean, or
     * the cast throws ClassCastException.
     */
    public <T extends BaseFileUploadBean> void showSelectFile(List<T> files) {
        // The combined list is built as a separate copy before refreshPicList clears picBeans, so
        // the current pictures survive the refresh.
        List<InspectionFileUploadBean> fileBeans = new ArrayList<>();
        fileBeans.addAll(picAdapter.getData());
        for (T fileBean : files) {
            fileBeans.add((InspectionFileUploadBean) fileBean);
        }
        refreshPicList(fileBeans);
        picView.smoothScrollToPosition(fileBeans.size() - 1);
        saveInspectionPic(fileBeans);
    }

    /**
     * 图片处理
     */
    public void initPicList(View header) {
        // Sets up the horizontal picture strip inside the data list header. Its add button opens
        // the picker only in edit mode.
        picView = header.findViewById(R.id.inspection_pic);
        View addPic = header.findViewById(R.id.add_inspection_pic);
        picBeans = new ArrayList<>();
        picAdapter = new InspectionPicAdapter(picBeans);
        picAdapter.setItemClickListener(picClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(getView().getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picView.setLayoutManager(manager);
        picView.setAdapter(picAdapter);
        addPic.setOnClickListener(new ClickProxy(v -> {
            if (dataAdapter.isCanEdit()) {
                getView().showSelectPicDialog();
            } else {
                getView().showTextHint("请先点击编辑再进行操作");
            }
        }));
    }

    /**
     * Refills picBeans in place so picAdapter keeps its reference. The argument must not be
     * picBeans itself, because clearing it first would leave the list empty.
     */
    public void refreshPicList(List<InspectionFileUploadBean> fileBeans) {
        picBeans.clear();
        picBeans.addAll(fileBeans);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * 保存化验单图片
     */
    public void saveInspectionPic(List<InspectionFileUploadBean> fileBeans) {
        // Sends the full picture list for the current date, falling back to today when the view
        // has no date. Only the first ten characters, the date part, are sent, so the date string
        // must be at least that long.
        HashMap<String, Object> params = new HashMap<>();
        String currentDate = getView().getCurrentDate();
        params.put("inspection_date", (TextUtils.isEmpty(currentDate) ? CalendarUtil.getDate() : currentDate).substring(0, 10));
        params.put("patient_id", getView().getPatientId());
        params.put("json_pic", fileBeans);
        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        HttpModel.requestDataNew("https://app.example/files/modifyPic", params, (jsonElement, code) -> {
            // On success, reloads the report for the current date with showcalendar false, so the
            // view takes the report's own date.
            if ("0".equals(code)) {
                picView.smoothScrollToPosition(picBeans.size() - 1);
                getInspectionData(getView().getCurrentDate(), false);
            }
        });
    }

    /**
     * Resets editStatus on every bean in the tapped list before the browser opens at the tapped
     * position.
     */
    public InspectionPicAdapter.ItemClickListener picClickListener = (list, pos) -> {
        for (InspectionFileUploadBean fileUploadBean : list) {
            fileUploadBean.editStatus = false;
        }
        getView().lookPicBrowser(list, pos);
    };

    /*** 读取化验信息 ***/
    public void getInspectionData(String inspectionDate, boolean showcalendar) {
        HashMap<String, Object> params = new HashMap<>();


        params.put("patient_id", getView().getPatientId());
        if (TextUtils.isEmpty(inspectionDate)) {
            inspectionDate = CalendarUtil.getDate();
        }

        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());

        params.put("inspection_date", inspectionDate.substring(0, 10));
        // The lambda-like callback needs an effectively final copy of the possibly reassigned
        // date.
        String finalInspectionDate = inspectionDate;
        HttpModel.requestDataNew("https://app.example/inspection/get", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        InspectionAllInfoNetBean.InspectionNetBean inspectionNetBean = GsonConvertUtil.getInstance().jsonConvertObj(InspectionAllInfoNetBean.InspectionNetBean.class, jsonElement);
                        // showcalendar is passed through; when it is true,
                        // requestInspectionDataResult compares the requested date with the
                        // report's date.
                        requestInspectionDataResult(inspectionNetBean, finalInspectionDate, showcalendar);
                        break;
                }
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                LoadingManager.calcelLoading();
            }
        });
        HttpModel.requestDataNew("https://app.example/inspection/getInfo", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                LogUtil.e("JsonElement", "-----" + jsonElement.toString());
                switch (code) {
                    case "0":
                        // Replaces the patient detail read by getPatientDetailBean and by the eGFR
                        // calculation through the view.
                        netInspectionBean = GsonConvertUtil.getInstance().jsonConvertObj(PatientDetailBean.class, jsonElement);
                        // A non-empty critical field makes the view show the crisis dialog with
                        // that text.
                        if (!TextUtils.isEmpty(netInspectionBean.getCritical())) {
                            getView().showCrisisDialog(netInspectionBean.getCritical());
                        }
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Loads the report before the given date. An empty date falls back to getDate(). Code 1005001
     * means there is no earlier report and only shows a hint.
     */
    public void getPreInspection(String inspectionDate) {
        HashMap<String, Object> params = new HashMap<>();


        params.put("patient_id", getView().getPatientId());
        if (TextUtils.isEmpty(inspectionDate)) {
            inspectionDate = getDate();
        }

        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("inspection_date", inspectionDate.substring(0, 10));
        HttpModel.requestDataNew("https://app.example/inspection/pre", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        InspectionAllInfoNetBean.InspectionNetBean inspectionNetBean = GsonConvertUtil.getInstance().jsonConvertObj(InspectionAllInfoNetBean.InspectionNetBean.class, jsonElement);
                        // Passes showcalendar false, so the date displayed comes from the
                        // response's own inspection date, and values are never blanked.
                        requestInspectionDataResult(inspectionNetBean, "", false);
                        break;
                    case "1005001":
                        getView().showTextHint("没有上一次了");
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Same as getPreInspection but for the following report. Code 1005002 means there is none, and
     * an empty date falls back to CalendarUtil.getDate().
     */
    public void getNextInspection(String inspectionDate) {
        HashMap<String, Object> params = new HashMap<>();


        params.put("patient_id", getView().getPatientId());
        if (TextUtils.isEmpty(inspectionDate)) {
            inspectionDate = CalendarUtil.getDate();
        }

        params.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("inspection_date", inspectionDate.substring(0, 10));
        HttpModel.requestDataNew("https://app.example/inspection/next", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        InspectionAllInfoNetBean.InspectionNetBean inspectionNetBean = GsonConvertUtil.getInstance().jsonConvertObj(InspectionAllInfoNetBean.InspectionNetBean.class, jsonElement);
                        requestInspectionDataResult(inspectionNetBean, "", false);
                        break;
                    case "1005002":
                        getView().showTextHint("没有下一次了");
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Applies a loaded report to the screen. The response is serialized into its own str field
     * first, which gives inspectionChanged an untouched copy, because the row objects are shared
     * with dataBeans and are edited in place afterwards.
     */
    private void requestInspectionDataResult(InspectionAllInfoNetBean.InspectionNetBean inspectionNetBean, String inspectionDate, boolean showcalendar) {
        netInspectionBeanNew = inspectionNetBean;
        netInspectionBeanNew.setStr_inspection_data(GsonConvertUtil.getInstance().beanConvertJson(netInspectionBeanNew));
        List<InspectionDataBean> dataBeansTmp = netInspectionBeanNew.getJson_inspection_data();
        for (InspectionDataBean dataBean : dataBeansTmp) {
            if (!dataBean.getAttribute().equals("1")) {
                dataBean.getAttribute().equals("2");
            }
        }


        String endDate = "";
        // When the day was picked on the calendar, rows are blanked if the asked date and the
        // report date fall on different days, and the asked date is shown. Otherwise the report's
        // own date is shown.
        if (showcalendar) {
            clearInsepctionData(dataBeansTmp, netInspectionBeanNew.getAsk_inspection_date(), netInspectionBeanNew.getInspection_date());

            endDate = netInspectionBeanNew.getAsk_inspection_date().substring(0, 10);
            getView().setCurrentDate(netInspectionBeanNew.getAsk_inspection_date().substring(0, 10), !showcalendar);
        } else {
            endDate = netInspectionBeanNew.getInspection_date().substring(0, 10);
            getView().setCurrentDate(netInspectionBeanNew.getInspection_date().substring(0, 10), !showcalendar);
        }
        // Pictures and rows are refilled in place. The view then gets the new report for its
        // diagnosis area and is told to leave edit status.
        refreshPicList(netInspectionBeanNew.getJson_pic());
        dataBeans.clear();
        dataBeans.addAll(dataBeansTmp);
        dataAdapter.notifyDataSetChanged();
        getView().refreshDiagnoseData(netInspectionBeanNew);
        getView().changePatentEditStatus(false);

        lastErrInspectionDate = endDate;
    }

    /**
     * Returns a new list of rows flagged as crisis, skipping open-close rows; dataBeans itself is
     * not changed.
     */
    public List<InspectionDataBean> getCrisisItem() {
        List<InspectionDataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < this.dataBeans.size(); i++) {
            InspectionDataBean dataBean = this.dataBeans.get(i);
            if (dataBean.isOpenItem()) {
                continue;
            }
            if (dataBean.isCrisis()) {
                dataBeans.add(dataBean);
            }
        }
        return dataBeans;
    }

    /**
     * 询问日期与化验单日期不一致时清空化验数据
     */
    private void clearInsepctionData(List<InspectionDataBean> listAll, String inspection_date, String default_inspection_date) {
        if (default_inspection_date == null || inspection_date == null || !inspection_date.substring(0, 10).equals(default_inspection_date.substring(0, 10))) {
            for (InspectionDataBean bean : listAll) {
                bean.setItem_value("");
            }
        }
    }

    /**
     * Fetches the day marks for one month. All three arguments must be non-empty, yet lastDay is
     * only checked and never sent. begin_date is built from a string resource with day "01".
     */
    public void getInspectionCalender(String year, String month, String lastDay) {
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(lastDay)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("patient_id", getView().getPatientId());
        params.put("begin_date", BaseApplication.instance.getResources().getString(R.string.date_calendar, year, month, "01"));
        params.put("date", String.format("%s-%s", year, month));
        HttpModel.requestDataNew("https://app.example/inspection/signs", params, (jsonElement, code) -> {
            switch (code) {
                case "0":
                    if (calendarView == null) {
                        return;
                    }

                    // A null parse result or a missing calendar widget leaves the calendar
                    // unchanged.
                    List<NetCalendarInspectionBean.InspectionSignsBean> inspectionSignsBeans = GsonConvertUtil.getInstance().jsonConvertArray(NetCalendarInspectionBean.InspectionSignsBean.class, jsonElement);
                    if (inspectionSignsBeans == null) {
                        return;
                    }
                    if (inspectionSignsBeans == null) {
                        inspectionSignsBeans = new ArrayList<>();
                    }
                    calendarView.setCalendarData(inspectionSignsBeans);
                    break;
            }
        });
    }

    /**
     * pos is an index into the adapter's data list, not an adapter position that includes the
     * header. The whole list is redrawn afterwards.
     */
    public void setItemValueData(InspectionDataBean inspectionDataBean, int pos, String value) {
        dataAdapter.getData().get(pos).setItem_value(value);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts only two non-empty numeric bounds with min strictly below max. For example, "5" and
     * "5" are rejected, and a non-numeric bound gives the invalid-value hint instead of throwing.
     */
    public boolean checkMinAndMax(String min, String max) {
        if (TextUtils.isEmpty(min)) {
            getView().showTextHint("请输入最小参考值");
            return false;
        } else if (TextUtils.isEmpty(max)) {
            getView().showTextHint("请输入最大参考值");
            return false;
        } else {
            try {
                if (Float.parseFloat(min) >= Float.parseFloat(max)) {
                    getView().showTextHint("最大参考值必须大于最小参考值");
                    return false;
                }
            } catch (NumberFormatException e) {
                getView().showTextHint("请输入合法参考值");
                return false;
            }
        }
        return true;
    }

    /**
     * Rows of the blood-drug-concentration group, rows of the renal group with flag 0, and any
     * flag 0 or 1 row are never removed; they are reset to attribute "0" with an empty value. Flag
     * "4" rows, the kind addInspectionItem creates, are removed from the list.
     */
    public void deleteItemData(InspectionDataBean itemBean) {
        if ("血药浓度".equals(itemBean.getInspection_name()) || ("肾功放免五项".equals(itemBean.getInspection_name()) && "0".equals(itemBean.getFlag()))) {
            itemBean.setAttribute("0");
            itemBean.setItem_value("");
            dataAdapter.notifyDataSetChanged();
        } else if ("1".equals(itemBean.getFlag()) || "0".equals(itemBean.getFlag())) {
            itemBean.setAttribute("0");
            itemBean.setItem_value("");
            dataAdapter.notifyDataSetChanged();
        } else if ("4".equals(itemBean.getFlag())) {
            // After this removal, the rows left in the group are counted. If only one remains,
            // such as the flag "3" header added with a new group, it is removed as well. Example:
            // a group of header plus one item, with the item deleted, leaves no rows of that
            // group.
            dataAdapter.getData().remove(itemBean);
            String itemName = itemBean.getInspection_name();
            List<InspectionDataBean> itemApart = new ArrayList<>();
            for (int i = 0; i < dataBeans.size(); i++) {
                InspectionDataBean inspectionDataBean = dataBeans.get(i);
                if (itemName.equals(inspectionDataBean.getInspection_name())) {
                    itemApart.add(inspectionDataBean);
                }
            }
            if (itemApart.size() == 1) {
                dataAdapter.getData().remove(itemApart.get(0));
            }
            dataAdapter.notifyDataSetChanged();
        } else {
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag every listener checks, and redraws all rows so they switch between edit and
     * read presentation.
     */
    public void changeInspectionEdit(boolean canEdit) {
        dataAdapter.setCanEdit(canEdit);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * 提交保存化验单
     */
    public void saveInspection() {
        // Does nothing until a report has been loaded. The local copy built here is only used to
        // carry warn_sign into the request.
        if (netInspectionBeanNew == null) return;
        InspectionAllInfoNetBean.InspectionNetBean inspectionNetBean = new InspectionAllInfoNetBean.InspectionNetBean();
        inspectionNetBean.setInspection_date(TextUtils.isEmpty(netInspectionBeanNew.getAsk_inspection_date()) ? netInspectionBeanNew.getInspection_date() : netInspectionBeanNew.getAsk_inspection_date());
        inspectionNetBean.setTemplate_id(netInspectionBeanNew.getTemplate_id());
        inspectionNetBean.setJson_diagnose(netInspectionBeanNew.getJson_diagnose());
        inspectionNetBean.setJson_advice(netInspectionBeanNew.getJson_advice());
        inspectionNetBean.setJson_auto_diagnose(netInspectionBeanNew.getJson_auto_diagnose());
        inspectionNetBean.setDiagnose_sign(netInspectionBeanNew.getDiagnose_sign());
        inspectionNetBean.setTemplate_version(netInspectionBeanNew.getTemplate_version());
        inspectionNetBean.setVersion(netInspectionBeanNew.getVersion());
        inspectionNetBean.setJson_pic(picAdapter.getData());
        // warnSign starts at 1 and becomes 2 once any row reports isWarnItem; it never goes back
        // to 1.
        int warnSign = 1;
        for (InspectionDataBean dataBean : dataBeans) {
            if (warnSign == 1) {
                if (dataBean.isWarnItem()) {
                    warnSign = 2;
                }
            }
            // Outside the blood-drug-concentration group, a shown manual row (attribute "2", flag
            // 0 or 4) left empty is hidden again as "0" before saving.
            if (!TextUtils.isEmpty(dataBean.getInspection_name()) && !dataBean.getInspection_name().contains("血药浓度")) {
                if (("0".equals(dataBean.getFlag()) || "4".equals(dataBean.getFlag())) && "2".equals(dataBean.getAttribute()) && TextUtils.isEmpty(dataBean.getItem_value())) {
                    dataBean.setAttribute("0");
                }
            }
            if (!TextUtils.isEmpty(dataBean.getItem_value())) {
                // A value ending in "." is trimmed, so "12." is sent as "12".
                if (dataBean.getItem_value().endsWith(".")) {
                    dataBean.setItem_value(dataBean.getItem_value().substring(0, dataBean.getItem_value().length() - 1));
                }
            }
        }

        inspectionNetBean.setJson_inspection_data(dataBeans);
        inspectionNetBean.setWarn_sign(warnSign);
        HashMap<String, Object> params = new HashMap<>();


        params.put("patient_id", getView().getPatientId());
        // The edited rows go out with the loaded report's dates, version and template fields.
        // Pictures are uploaded separately by saveInspectionPic.
        params.put("json_inspection_data", dataBeans);
        params.put("json_pic", netInspectionBeanNew.getJson_pic());
        params.put("template_version", netInspectionBeanNew.getTemplate_version());
        params.put("diagnose_sign", netInspectionBeanNew.getDiagnose_sign());
        params.put("version", netInspectionBeanNew.getVersion());
        params.put("ask_inspection_date", netInspectionBeanNew.getAsk_inspection_date());
        params.put("operation_length", netInspectionBeanNew.getOperation_length());
        params.put("template_id", netInspectionBeanNew.getTemplate_id());
        params.put("inspection_date", netInspectionBeanNew.getInspection_date());
        params.put("submit_sign", netInspectionBeanNew.getSubmit_sign());
        params.put("warn_sign", inspectionNetBean.getWarn_sign());
        HttpModel.requestDataNew("https://app.example/inspection/post", params, (jsonElement, code) -> {
            switch (code) {
                case "0":
                    getView().showTextHint("保存成功");
                    collectionDatas(dataBeans);
                    // Posts a saved notice on the keyed InstantMessenger channel so that screens
                    // observing it can react, then tells the view that editing has ended.
                    InstantMessenger.get().with("ChatActivity--->").postValue("化验单已保存");
                    getView().changePatentEditStatus(true);
                    break;

            }
        });
    }

    /**
     * 收集数据
     */
    public List<InspectionDataBean> collectionDatas(List<InspectionDataBean> inspectionDataBeans) {
        return inspectionDataBeans;
    }

    /**
     * 保存化验单位检测差错点
     */
    public boolean checkAddInspectionValue(boolean addInspection, String inspection_name, String item_name, String value, String max, String min, String doseName) {
        if (TextUtils.isEmpty(inspection_name)) {
            getView().showTextHint("请输入化验单名称");
            return false;
        } else if (TextUtils.isEmpty(item_name)) {
            getView().showTextHint("请输入化验项");
            return false;
        } else if (".".equals(value)) {
            getView().showTextHint("请输入正确参结果");
            return false;
        } else if (".".equals(max)) {
            getView().showTextHint("请输入正确参考值");
            return false;
        } else if (".".equals(min)) {
            getView().showTextHint("请输入正确参考值");
            return false;
        } else if (TextUtils.isEmpty(max)) {
            if (!TextUtils.isEmpty(min)) {
                getView().showTextHint("请输入最大参考值");
                return false;
            }
        } else if (TextUtils.isEmpty(min)) {
            getView().showTextHint("请输入最小参考值");
            return false;
        } else {
            if (max.startsWith(".")) {
                max = "0" + max;
            }
            if (min.startsWith(".")) {
                min = "0" + min;
            }
            if (Float.parseFloat(max) <= Float.parseFloat(min)) {
                getView().showTextHint("最大参考值必须大于最小参考值");
                return false;
            }
        }
        // Adding a new group rejects any existing group name or item name; adding to an existing
        // group rejects only a duplicate item name.
        if (addInspection) {
            for (InspectionDataBean dataBean : dataBeans) {
                if (dataBean.getInspection_name().equals(inspection_name)) {
                    getView().showTextHint(inspection_name + "已经存在");
                    return false;
                }
                if (dataBean.getItem_name().equals(item_name)) {
                    getView().showTextHint(item_name + "已经存在");
                    return false;
                }
            }
        } else {
            for (InspectionDataBean dataBean : dataBeans) {
                if (dataBean.getItem_name().equals(item_name)) {
                    getView().showTextHint(item_name + "已经存在");
                    return false;
                }
            }
        }
        // The value must lie within min/10 to max×10. Example: min 3.5 gives a lower limit of
        // 0.35, so 0.2 is refused with "0.35"; max 5.5 gives 55.0, which prints as "55" because it
        // is whole.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(min)) {
            float v = Float.parseFloat(min) / 10;
            if (Float.parseFloat(value) < v) {
                int isInt = (int) v;
                if (isInt == v) {
                    getView().showTextHint(item_name + "不可小于" + isInt);
                } else {
                    getView().showTextHint(item_name + "不可小于" + v);
                }
                return false;
            }
        }
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(max)) {
            float maxV = Float.parseFloat(max) * 10;
            if (Float.parseFloat(value) > maxV) {
                int isInt = (int) maxV;
                if (isInt == maxV) {
                    getView().showTextHint(item_name + "不可大于" + isInt);
                } else {
                    getView().showTextHint(item_name + "不可大于" + maxV);
                }

                return false;
            }
        }
        return true;
    }

    /**
     * 添加化验项
     *
     * @param addInspection 是否添加化验单
     * @param inspection_name
     * @param item_name
     * @param item_value
     * @param maxValue
     * @param minValue
     * @param doseName
     */
    public void addInspectionItem(boolean addInspection, String inspection_name, String item_name, String item_value, String maxValue, String minValue, String doseName) {
        if (minValue.startsWith(".")) {
            minValue = "0" + minValue;
            if (maxValue.startsWith(".")) {
                maxValue = "0" + maxValue;
            }
        } else if (maxValue.startsWith(".")) {
            maxValue = "0" + maxValue;
        }
        // A new group is appended at the end as a flag "3" header row with attribute "1", followed
        // by one flag "4" item row with attribute "2".
        if (addInspection) {
            List<InspectionDataBean> addItem = new ArrayList<>();
            InspectionDataBean addBean = new InspectionDataBean();
            addBean.setInspection_name(inspection_name);
            addBean.setFlag("3");
            addBean.setAttribute("1");
            addItem.add(addBean);
            InspectionDataBean itemBean = new InspectionDataBean();
            itemBean.setInspection_name(inspection_name);
            itemBean.setFlag("4");
            itemBean.setAttribute("2");
            itemBean.setItem_name(item_name);
            itemBean.setItem_value(item_value);
            // Sets the standard range "min-max" and the boundary range min/10 to max×10. Example:
            // 3.5 and 5.5 give "3.5-5.5" and a boundary of 0.35 to 55. Dividing a finite decimal
            // by 10 is always exact, so the BigDecimal divide without a scale cannot throw.
            if (!TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)) {
                itemBean.setStandard_value(minValue + "-" + maxValue);
                BigDecimal b1 = new BigDecimal(minValue);
                BigDecimal b2 = new BigDecimal(10);
                BigDecimal min = b1.divide(b2);
                BigDecimal b3 = new BigDecimal(maxValue);
                BigDecimal b4 = new BigDecimal(10);
                BigDecimal max = b3.multiply(b4);
                itemBean.setBoundary_value(DateUtils.formatFloatStr(min + "", 3) + "-" + DateUtils.formatFloatStr(max + "", 3));
            }
            itemBean.setDose_name(doseName);
            addItem.add(itemBean);
            dataBeans.addAll(addItem);
        } else {
            InspectionDataBean itemBean = new InspectionDataBean();
            itemBean.setInspection_name(inspection_name);
            itemBean.setItem_name(item_name);
            itemBean.setItem_value(item_value);
            if (!TextUtils.isEmpty(maxValue) && !TextUtils.isEmpty(minValue)) {
                itemBean.setStandard_value(minValue + "-" + maxValue);
                BigDecimal b1 = new BigDecimal(minValue);
                BigDecimal b2 = new BigDecimal(10);
                BigDecimal min = b1.divide(b2);
                BigDecimal b3 = new BigDecimal(maxValue);
                BigDecimal b4 = new BigDecimal(10);
                BigDecimal max = b3.multiply(b4);
                itemBean.setBoundary_value(DateUtils.formatFloatStr(min + "", 3) + "-" + DateUtils.formatFloatStr(max + "", 3));
            }
            itemBean.setDose_name(doseName);
            itemBean.setFlag("4");
            itemBean.setAttribute("2");
            // Inserts the new row after the last row of its group. For [A, A, B], adding to A
            // skips i=0, inserts at index 2 and gives [A, A, new, B]. When the group ends the
            // list, the row is appended; when no row has that group name, nothing is inserted.
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).getInspection_name().equals(inspection_name)) {
                    if (i < dataBeans.size() - 1) {
                        if (!dataBeans.get(i + 1).getInspection_name().equals(inspection_name)) {
                            dataBeans.add(i + 1, itemBean);
                            break;
                        }
                    } else {
                        dataBeans.add(itemBean);
                        break;
                    }
                }
            }
        }
        collectionDatas(dataBeans);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * 根据化验单整理返回对应的数据
     */
    public List<DiagnoseRecordBean> createSuggestData(String suggestion) {
        List<DiagnoseRecordBean> recordBeans = new ArrayList<>();
        DiagnoseRecordBean suggestionBean = new DiagnoseRecordBean();
        suggestionBean.setInspection_date(getView().getCurrentDate());
        suggestionBean.setPatient_id(getView().getPatientId());
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        suggestionBean.setDoctor_id(userId);
        suggestionBean.setContent(suggestion);
        suggestionBean.setStatus("1");
        suggestionBean.setDiagnose_status("2");
        String diagnoseId = DBManager.getInstance().getDiagnoseIdForContent(suggestion);
        if (TextUtils.isEmpty(diagnoseId)) {
            suggestionBean.setDiagnose_id("25");
        } else {
            suggestionBean.setDiagnose_id(diagnoseId);
        }
        recordBeans.add(suggestionBean);
        return recordBeans;
    }

    /**
     * An empty list means nothing changed, so it shows a hint and sends no request. type 0 reports
     * a diagnosis and any other value a suggestion.
     */
    public void saveDiagnose(int type, List<DiagnoseRecordBean> data) {
        if (data.size() == 0) {
            getView().showTextHint("诊断结果未发生改变");
            return;
        }
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());
        params.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("inspection_date", getView().getCurrentDate());
        params.put("inspectionDiagnoseList", data);
        HttpModel.requestDataNew("https://app.example/inspection/adddiagnose", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        if (type == 0) {
                            getView().showTextHint("诊断成功");
                        } else getView().showTextHint("建议成功");
                        // On success, clears the patient's unread messages locally, reloads the
                        // report with showcalendar true and notifies the chat channel.
                        DBManager.getInstance().clearMsgUnRead(getView().getPatientId());
                        getInspectionData(getView().getCurrentDate(), true);
                        InstantMessenger.get().with("ChatActivity--->").postValue("诊断成功，建议成功");
                        break;

                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Posts one review reminder wrapped in a single-element remind_message list.
     */
    public void sendReviewHint(String date, String content) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", getView().getPatientId());
        Map<String, String> message = new HashMap<>();
        message.put("patient_id", getView().getPatientId());
        message.put("doctor_id", DBManager.getInstance().getUserInfo().getUserId());
        message.put("remind_date", date);
        message.put("remind_content", content);
        List<Map<String, String>> remindReview = new ArrayList<>();
        remindReview.add(message);
        params.put("remind_message", remindReview);
        HttpModel.requestData("https://app.example/patient/postRemind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0":
                        getView().showTextHint("添加复查通知成功");
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * The last report applied by requestInspectionDataResult; null before the first load.
     */
    public InspectionAllInfoNetBean.InspectionNetBean getNetInspectionBean() {
        return netInspectionBeanNew;
    }

    public PatientDetailBean getPatientDetailBean() {
        return netInspectionBean;
    }

    /**
     * 根据化验数据，生成诊断数据
     *
     * @param totalData 总数据
     */
    public List<DiagnoseRecordBean> createDiagnoseData(List<DiagnoseRecordBean> totalData) {
        if (netInspectionBeanNew == null)
            return new ArrayList<>();

        List<DiagnoseRecordBean> oldDiagnoseData = new ArrayList<>();

        if (netInspectionBeanNew.getDiagnose() != null)
            for (DiagnoseRecordBean recordBean : netInspectionBeanNew.getDiagnose()) {
                if ("2".equals(recordBean.getStatus()))
                    oldDiagnoseData.add(recordBean);
            }
        if (oldDiagnoseData.size() == 0) {
            return totalData;
        }
        List<DiagnoseRecordBean> add = new ArrayList<>();
        //新的添加
        for (DiagnoseRecordBean tableDiagnoseBean : totalData) {
            boolean add1 = false;
            for (DiagnoseRecordBean diagnoseBean : oldDiagnoseData) {
                if (diagnoseBean.getContent().replace(" ", "").equals(tableDiagnoseBean.getContent().replace(" ", ""))) {
                    add1 = true;
                    break;
                }
            }
            if (!add1) {
                add.add(tableDiagnoseBean);
            }
        }
        //之前的消除
        List<DiagnoseRecordBean> del = new ArrayList<>();
        for (DiagnoseRecordBean diagnoseBean : oldDiagnoseData) {
            boolean del1 = false;
            for (DiagnoseRecordBean tableDiagnoseBean : totalData) {
                if (diagnoseBean.getContent().replace(" ", "").equals(tableDiagnoseBean.getContent().replace(" ", ""))) {
                    del1 = true;
                    break;
                }
            }
            if (!del1) {
                del.add(diagnoseBean);
            }
        }
        // An empty result means nothing changed, which saveDiagnose reports as unchanged without
        // sending anything.
        if ((add.size() == 0 && del.size() == 0)) {
            return new ArrayList<>();
        }
        // Mutates the beans passed in: new ones become status "2" and dropped old ones become "0".
        // Example: old {X} and proposed {X, Y} return [Y with status "2"]. Additions come first,
        // then removals.
        for (DiagnoseRecordBean recordBean : add) {
            recordBean.setStatus("2");
        }
        for (DiagnoseRecordBean recordBean : del) {
            recordBean.setStatus("0");
        }
        add.addAll(del);
        return add;
    }

    /**
     * Any picture, or any row with non-zero multType holding a value, makes the report non-empty;
     * rows with multType 0 are ignored.
     */
    public boolean inspectionIsEmpty() {
        if (picBeans.size() > 0) {
            return false;
        }
        for (InspectionDataBean dataBean : this.dataBeans) {
            if (dataBean.getMultType() != 0 && !TextUtils.isEmpty(dataBean.getItem_value())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 化验单是否发生改变
     */
    public boolean inspectionChanged() {
        List<InspectionFileUploadBean> imageBeans = netInspectionBeanNew.getJson_pic();
        if (imageBeans.size() != picBeans.size()) {
            return true;
        }
        for (InspectionFileUploadBean inspectionFileUploadBean : imageBeans) {
            if (inspectionFileUploadBean.toString().equals(picBeans.get(imageBeans.indexOf(inspectionFileUploadBean)).toString())) {

            } else {
                return true;
            }
        }
        // Rebuilds the untouched rows from the snapshot saved at load, and applies the same
        // date-based blanking as the load did, so a report blanked on load does not count as
        // changed.
        InspectionAllInfoNetBean.InspectionNetBean bean = GsonConvertUtil.getInstance().strConvertObj(InspectionAllInfoNetBean.InspectionNetBean.class, netInspectionBeanNew.getStr_inspection_data());
        List<InspectionDataBean> inspectionDataBeans = bean.getJson_inspection_data();
        clearInsepctionData(inspectionDataBeans, netInspectionBeanNew.getAsk_inspection_date(), netInspectionBeanNew.getInspection_date());
        // Rows are compared index by index on item name, value, dose name and standard value; any
        // difference, or a different row count, counts as changed.
        if (inspectionDataBeans.size() != dataBeans.size()) {
            return true;
        }
        for (InspectionDataBean inspectionDataBean : inspectionDataBeans) {
            if (inspectionDataBean.getItem_name().equals(dataBeans.get(inspectionDataBeans.indexOf(inspectionDataBean)).getItem_name())) {
                if (inspectionDataBean.getItem_value().equals(dataBeans.get(inspectionDataBeans.indexOf(inspectionDataBean)).getItem_value())) {
                    if (inspectionDataBean.getDose_name().equals(dataBeans.get(inspectionDataBeans.indexOf(inspectionDataBean)).getDose_name())) {
                        if (inspectionDataBean.getStandard_value().equals(dataBeans.get(inspectionDataBeans.indexOf(inspectionDataBean)).getStandard_value())) {

                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查化验单数据是否合法
     */
    public boolean checkDataIllage() {
        for (int i = 0; i < dataBeans.size(); i++) {
            InspectionDataBean dataBean = dataBeans.get(i);
            if (dataBean.isOpenItem()) continue;
            if (dataBean.isStable()) continue;
            if (dataBean.isUrine()) continue;
            if (dataBean.isXG()) continue;
            if (dataBean.isLessThanMins()) {
                if (((int) dataBean.getInputMin()) == dataBean.getInputMin()) {
                    getView().showTextHint(dataBean.getItem_name() + "不可小于" + ((int) dataBean.getInputMin()));
                } else {
                    getView().showTextHint(dataBean.getItem_name() + "不可小于" + dataBean.getInputMin());
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the live list backing the adapter, so changes by callers show up on the next adapter
     * refresh.
     */
    public List<InspectionDataBean> getDataBeans() {
        return dataBeans;
    }
}
