/*
 * Shows and edits one patient's lab sheets for the date chosen in the hosting
 * PatientRecordActivity, and serves as the view half of PatientInspectionPresenter. The presenter
 * owns the item list, adapter, loading and saving. This fragment answers the presenter's callbacks
 * by opening selection and input dialogs and handing their results back to it, and by starting
 * activities for charts, picture browsing and diagnosis entry. The date, patient id, calendar mode
 * and page come from the host by casting getActivity(), so the fragment must sit inside a
 * PatientRecordActivity. Diagnosis and suggestion choices become record lists passed to
 * presenter.saveDiagnose; results of started activities return through onActivityResult by request
 * code.
 */
package com.valroza.doctorv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddDiagnosisActivity;
import com.valroza.doctorv3.activity.AddReviewHintActivity;
import com.valroza.doctorv3.activity.CreatinineStatisticsActivity;
import com.valroza.doctorv3.activity.InspectionItemLineActivity;
import com.valroza.doctorv3.activity.InspectionPicBrowserActivity;
import com.valroza.doctorv3.activity.PatientRecordActivity;
import com.valroza.doctorv3.bean.DiagnoseDataBean;
import com.valroza.doctorv3.bean.InspectionAllInfoNetBean;
import com.valroza.doctorv3.bean.InspectionDataBean;
import com.valroza.doctorv3.bean.PatientDetailBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.PatientInspectionPresenter;
import com.valroza.doctorv3.view.PatientInspectionView;
import com.valroza.doctorv3.widget.DiagnoseAllDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.DiagnoseRecordBean;
import com.valroza.utils.dialog.AddInspectionDialog;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.DoubleMenuDialog;
import com.valroza.utils.dialog.InputDiagnoseDialog;
import com.valroza.utils.dialog.InputMaxMinDialog;
import com.valroza.utils.dialog.InputReviewHintDialog;
import com.valroza.utils.dialog.InspectionTipDialog;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.QualitativeDialog;
import com.valroza.utils.dialog.ReviewHintTypeSelectDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.dialog.SuggestSelectDialog;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PatientInspectionFragment extends PatientRecordBaseFragment implements PatientInspectionView {

    /**
     * Created once in onCreateView and null before that; changeCanEdit checks for null, but the
     * public accessors at the end of the class do not.
     */
    private PatientInspectionPresenter presenter;

    private View view;
    private RecyclerView recyclerView;
    /**
     * Diagnosis records supplied from outside through setDiagnoseRecordBean. optionDiagnose sends
     * them as JSON to AddDiagnosisActivity; the list starts empty.
     */
    private List<DiagnoseRecordBean> oldBeans = new ArrayList<>();
    /**
     * Receives the patient detail whenever the presenter calls showInfoData; may stay null, in
     * which case the detail is dropped.
     */
    private OnTitleClickListener mOnTitleClickListener;

    /**
     * Holds the last crisis dialog so showCrisisDialog can refuse to open a second one while this
     * one is still showing.
     */
    private InspectionTipDialog crisisDialog;

    /**
     * 初始化布局文件
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so the layout, presenter and adapter are built only once;
        // later calls return the same view with its state kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_inspection, container, false);
            presenter = new PatientInspectionPresenter();
            presenter.setView(this);
            initView();
        }

        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        recyclerView = view.findViewById(R.id.patient_inspection_data);
        view.findViewById(R.id.view_top).setVisibility(View.GONE);

        // The adapter must be attached before setListStatus, and the list starts in whatever
        // calendar mode the host is currently in.
        presenter.initAdapter(recyclerView);
        presenter.setListStatus(((PatientRecordActivity) getActivity()).isCalendarStatus());
    }

    @Override
    public void refreshData() {
        // Reloads the sheet for the date currently selected in the host.
        presenter.getInspectionData(((PatientRecordActivity) getActivity()).getCurrentDate(), true);
    }

    @Override
    public Context getContext() {
        // The host activity is returned as the Context, and the presenter uses it for its own
        // work.
        return getActivity();
    }

    @Override
    public void showSelectPicDialog() {
        ((PatientRecordActivity) getActivity()).showSelectPicDialog();
    }

    @Override
    public String getPatientId() {
        return ((PatientRecordActivity) getActivity()).getPatientId();
    }

    @Override
    public <T extends BaseFileUploadBean> void showSelectFile(List<T> list) {
        presenter.showSelectFile(list);
    }

    @Override
    public String getCurrentDate() {
        PatientRecordActivity activity = (PatientRecordActivity) getActivity();
        // Unlike the other host calls, this one tolerates a detached fragment and yields an empty
        // string instead of failing on the cast.
        return activity != null ? activity.getCurrentDate() : "";
    }

    @Override
    public void changeParentCalendarStatus(boolean enable) {
        ((PatientRecordActivity) getActivity()).changeCalendarStatus(enable);
    }

    @Override
    public void setCurrentDate(String date, boolean enable) {
        ((PatientRecordActivity) getActivity()).setSelectDate(date, enable);
    }

    @Override
    public void changeCalendarStatus(boolean enable) {
        // Switches the list mode; leaving calendar mode (enable false) also reloads the current
        // date's data. Any exception from either step is caught and dropped, so nothing changes on
        // failure.
        try {
            presenter.setListStatus(enable);
            if (!enable) {
                refreshData();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getAfterData() {
        // Both paging calls pass the host's current date to the presenter, which picks the
        // neighbouring sheet.
        presenter.getPreInspection(getCurrentDate());
    }

    @Override
    public void getNextData() {
        presenter.getNextInspection(getCurrentDate());
    }

    @Override
    public void lookPicBrowser(List<InspectionFileUploadBean> list, int clickPosition) {
        // The picture list travels as JSON with the clicked position, date and patient id. Request
        // code 1006 makes onActivityResult read the edited list back under the same extra key.
        Intent intent = new Intent(getActivity(), InspectionPicBrowserActivity.class);
        intent.putExtra("BROWSER_INSPECTION_PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
        intent.putExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION", clickPosition);
        intent.putExtra("INSPECTION_DATE", getCurrentDate());
        intent.putExtra("patient_id", getPatientId());
        startActivityForResult(intent, 1006);
    }

    @Override
    public void showQualtiveDialog(InspectionDataBean dataBean, int index) {
        // The dialog is shown before its title is set. Only select value 1 writes the value into
        // the item; any other choice just closes the dialog.
        QualitativeDialog dialog = new QualitativeDialog(getActivity());
        dialog.show();
        dialog.setTitleContent(dataBean.getItem_name());
        dialog.setClickSureListener((select, value) -> {
            if (select == 1) {
                presenter.setItemValueData(dataBean, index, value);
            }
            dialog.cancel();
        });
    }

    @Override
    public void showStandDialog(InspectionDataBean dataBean) {
        InputMaxMinDialog dialog = new InputMaxMinDialog(getActivity());
        dialog.show();

        // When both warning limits are set (not -1), the fields are prefilled from standard_value
        // in "min-max" form. For example "3.5-5.5" splits into "3.5" and "5.5".
        if (dataBean.getMaxWarnings() != -1 && dataBean.getMinWarnings() != -1) {
            dialog.setMinStr(String.valueOf(dataBean.getStandard_value().split("-")[0]));
            dialog.setMaxStr(String.valueOf(dataBean.getStandard_value().split("-")[1]));
        }

        dialog.setClickAgreeListener(new ClickProxy(view -> {
            String min = dialog.getMinStr();
            String max = dialog.getMaxStr();
            // If checkMinAndMax rejects the input, the dialog stays open and the bean is not
            // touched.
            if (presenter.checkMinAndMax(min, max)) {
                if (min.contains(".")) {
                    if (max.contains(".")) {
                        dataBean.setStandard_value(min + "-" + max);
                    } else {
                        dataBean.setStandard_value(min + "-" + max);
                    }
                } else {
                    if (max.contains(".")) {
                        dataBean.setStandard_value(min + "-" + max);
                    } else {
                        dataBean.setStandard_value(min  + "-" + max);
                    }
                }

                // The boundary range is derived as a tenth of the minimum and ten times the
                // maximum. For example min "4" and max "10" give "0.4-100.0".
                dataBean.setBoundary_value((Float.parseFloat(min) * 0.1) + "-" + Float.parseFloat(max) * 10);
                // The bean was changed in place, so the whole adapter is refreshed to show the new
                // range.
                recyclerView.getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }
        }));
    }

    /**
     * 删除对象
     */
    @Override
    public void showDeleteView(InspectionDataBean dataBean) {
        DeleteDialog commonDeleteDialog = new DeleteDialog(getActivity());
        commonDeleteDialog.show();
        // Choice 0 asks the presenter to delete the item without closing the dialog here; choice 1
        // only closes it.
        commonDeleteDialog.setClickSureListener(select -> {
            switch (select) {
                case 0:
                    presenter.deleteItemData(dataBean);
                    break;
                case 1:
                    commonDeleteDialog.cancel();
                    break;
            }
        });
    }

    /**
     * 弹出颜色对话框
     */
    @Override
    public void showColorDialog(InspectionDataBean dataBean, int index) {
        SingleSelectDialog inspectionDialog = new SingleSelectDialog(getActivity());
        inspectionDialog.show();
        // A fixed set of colour options; the text of the picked row, not its index, is stored as
        // the item value.
        List<String> datas = new ArrayList<>();
        datas.add("无色");
        datas.add("淡黄色");
        datas.add("红色或粉红色");
        datas.add("深黄色");
        datas.add("浓茶样或酱油色");
        datas.add("白色或浑浊尿液");
        datas.add("乳白色尿");
        datas.add("蓝绿色尿液");
        inspectionDialog.setTitleContent(dataBean.getItem_name());
        inspectionDialog.setDatas(datas);
        inspectionDialog.setClickSureListener((value, content) -> {
            presenter.setItemValueData(dataBean, index, content);
            inspectionDialog.cancel();
        });
    }

    /**
     * 弹出阴性/阳性选择对话框
     */
    @Override
    public void showXGColorDialog(InspectionDataBean dataBean, int index) {
        SingleSelectDialog inspectionDialog = new SingleSelectDialog(getActivity());
        inspectionDialog.show();
        // Only negative and positive are offered, and the picked text is stored as the item value.
        List<String> datas = new ArrayList<>();
        datas.add("阴性");
        datas.add("阳性");
        inspectionDialog.setTitleContent(dataBean.getItem_name());
        inspectionDialog.setDatas(datas);
        inspectionDialog.setClickSureListener((value, content) -> {
            presenter.setItemValueData(dataBean, index, content);
            inspectionDialog.cancel();
        });
    }

    /**
     * 弹出透明度对话框
     */
    @Override
    public void showTranDialog(InspectionDataBean dataBean, int index) {
        SingleSelectDialog inspectionDialog = new SingleSelectDialog(getActivity());
        inspectionDialog.show();
        // Two fixed clarity options; Arrays.asList gives a fixed-size list, which is only read
        // here.
        List<String> datas = Arrays.asList("清澈透明", "混浊");
        inspectionDialog.setTitleContent(dataBean.getItem_name());
        inspectionDialog.setDatas(datas);
        inspectionDialog.setClickSureListener((value, content) -> {
            presenter.setItemValueData(dataBean, index, content);
            inspectionDialog.cancel();
        });
    }

    /**
     * 关闭普通列表的编辑
     */
    @Override
    public void changePatentEditStatus(boolean enable) {
        ((PatientRecordActivity) getActivity()).changeEditStatus(false);
    }

    /**
     * 保存化验单
     */
    @Override
    public void saveInspectionData() {
        // The base class save runs first. If the presenter reports no change, only a hint is
        // shown. Otherwise the data must pass checkDataIllage before saveInspection is called.
        super.saveInspectionData();
        if (!presenter.inspectionChanged()) {
            showTextHint("化验单未发生变化");
            return;
        }
        if (presenter.checkDataIllage()) {
            presenter.saveInspection();
        }
    }

    /**
     * 修改是否能编辑
     */
    @Override
    public void changeCanEdit(boolean canEdit) {
        // Can be called before onCreateView has built the presenter; the request is then ignored.
        if (presenter == null) {
            return;
        }
        presenter.changeInspectionEdit(canEdit);
    }

    /**
     * 添加化验单对象
     */
    @Override
    public void showAddInspectionDialog(String inspectionName) {
        AddInspectionDialog dialog = new AddInspectionDialog(getActivity());
        dialog.show();
        dialog.setSurelText(getResources().getString(R.string.sure));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setInspectionName(inspectionName);
        dialog.setClickAgreeListener(new ClickProxy(v -> {
            // A new sheet is assumed only when the dialog opened without a name and the typed name
            // matches no existing item's inspection name. For example, with sheets "A" and "B",
            // typing "C" gives true and typing "A" gives false. When opened with a name, the value
            // is always false.
            boolean isNewInspection = false;
            if (TextUtils.isEmpty(inspectionName)) {
                isNewInspection = true;
                List<InspectionDataBean> dataBeans = presenter.getDataBeans();
                for (InspectionDataBean inspectionDataBean : dataBeans) {
                    if (inspectionDataBean.getInspection_name().equals(dialog.getInspectionName())) {
                        isNewInspection = false;
                        break;
                    }
                }
            }
            // Validation and insertion take the same seven values; on a failed check the dialog
            // stays open so the user can correct the input.
            if (presenter.checkAddInspectionValue(isNewInspection, dialog.getInspectionName(),
                    dialog.getInspectionItem(), dialog.getInspectionValue(), dialog.getInspectionMax(), dialog.getInspectionMin(),
                    dialog.getInspectionDose())){
                presenter.addInspectionItem(isNewInspection, dialog.getInspectionName(),
                        dialog.getInspectionItem(), dialog.getInspectionValue(), dialog.getInspectionMax(), dialog.getInspectionMin(),
                        dialog.getInspectionDose());
                dialog.cancel();
            }
        }));
    }

    /**
     * 显示化验单暂无数据的对话框
     */
    @Override
    public void showDiagnoseNoDataDialog(int type) {
        // For a suggestion (type 1), a patient detail with a non-empty daily_critical skips the
        // confirmation and goes straight to the suggestion picker.
        if (type == 1 && presenter.getPatientDetailBean() != null &&
                !TextUtils.isEmpty(presenter.getPatientDetailBean().getDaily_critical())) {
            showSuggestDialog();
            return;
        }
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        // Type 0 asks about a diagnosis and type 1 about a suggestion. Any other type shows the
        // dialog without text, and confirming it only closes it.
        if (type == 0) {
            dialog.setDialogContent("此化验单暂无数据，\n确定要给出诊断结果吗？");
        } else if (type == 1) {
            dialog.setDialogContent("此化验单暂无数据,\n确定要给出建议结果吗？");
        }
        dialog.setCancelText(BaseApplication.instance.getString(R.string.cancel));
        dialog.setSurelText(BaseApplication.instance.getString(R.string.sure));
        // On confirm the dialog closes first; type 0 then opens AddDiagnosisActivity through
        // optionDiagnose, and type 1 opens the suggestion picker.
        dialog.setClickAgreeListener(view -> {
            dialog.dismiss();
            if (type == 0) {
                optionDiagnose(0);
            } else if (type == 1) {
                showSuggestDialog();
            }
        });
    }

    /**
     * 选择建议
     */
    @Override
    public void showSuggestDialog() {
        SuggestSelectDialog dialog = new SuggestSelectDialog(getActivity());
        dialog.show();
        dialog.setClickListener(text -> {
            // Dispatches on the button label. Three preset labels are saved directly as
            // suggestions of kind 2, the review notice opens AddReviewHintActivity, and manual
            // input opens the type 1 text dialog.
            switch (text) {
                case "保持方案":
                    presenter.saveDiagnose(2, presenter.createSuggestData("保持方案"));
                    break;
                case "复查通知":
                    Intent intent = new Intent(getActivity(), AddReviewHintActivity.class);
                    intent.putExtra("patient_id", getPatientId());
                    goNext(intent);
                    break;
                case "手动输入":
                    showInputDiagnoseDialog(1, "");
                    break;
                case "来院复诊":
                    presenter.saveDiagnose(2, presenter.createSuggestData("来院复诊"));
                    break;
                case "调整用药":
                    presenter.saveDiagnose(2, presenter.createSuggestData("调整用药"));
                    ((PatientRecordActivity) getActivity()).changeCurrentPage(2);
                    // After switching the host to page 2, the prescription date is pushed 300 ms
                    // later from a Timer thread rather than at once.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ((PatientRecordActivity) getActivity()).setPrescriptionDate(getCurrentDate());
                        }
                    }, 300);
                    break;
            }
        });
    }

    /**
     * 显示输入诊断对话框：0 自定义诊断，1 建议，2 复查提醒
     */
    @Override
    public void showInputDiagnoseDialog(int type, Object dataList) {
        // What dataList must be depends on type. Type 2 needs a value whose toString() is the
        // review date, type 0 needs a mutable List of DiagnoseDataBean, and type 1 ignores it.
        if (type == 2) {
            InputReviewHintDialog inputReviewHintDialog = new InputReviewHintDialog(getActivity());
            inputReviewHintDialog.show();
            inputReviewHintDialog.setInputHint("请输入复查注意事项");
            inputReviewHintDialog.setDialogTitle("复查提醒");
            inputReviewHintDialog.setDate(dataList.toString());
            // Button 1 cancels; any other button confirms, which requires non-empty notes before
            // the hint is sent with the date.
            inputReviewHintDialog.setClickListener(which -> {
                if (which == 1) {
                    inputReviewHintDialog.cancel();
                } else {
                    if (TextUtils.isEmpty(inputReviewHintDialog.getInputContent())) {
                        showTextHint("请输入复查注意事项");
                        return;
                    }
                    presenter.sendReviewHint(dataList.toString(), inputReviewHintDialog.getInputContent());
                    inputReviewHintDialog.cancel();
                }
            });
        } else {
            InputDiagnoseDialog inputDiagnoseDialog = new InputDiagnoseDialog(getActivity());
            inputDiagnoseDialog.show();
            if (type == 0) {
                inputDiagnoseDialog.setInputHint("请输入自定义诊断内容");
                inputDiagnoseDialog.setDialogTitle("自定义");
            } else if (type == 1) {
                inputDiagnoseDialog.setInputHint("请输入建议内容");
                inputDiagnoseDialog.setDialogTitle("建议");
            }
            inputDiagnoseDialog.setClickListener(which -> {
                if (which == 1) {
                    inputDiagnoseDialog.cancel();
                } else {
                    if (type == 0) {
                        // The blank check strips spaces, so input of only spaces is refused; the
                        // text itself is kept unstripped.
                        if (TextUtils.isEmpty(inputDiagnoseDialog.getInputContent().replace(" ", ""))) {
                            showTextHint("请输入自定义诊断内容");
                            return;
                        }
                        List<DiagnoseDataBean> beans = (List<DiagnoseDataBean>) dataList;
                        // The custom entry goes to the front already selected, and the full list
                        // dialog reopens with it. Because the list is non-empty, that dialog uses
                        // it as-is rather than rebuilding it from the database.
                        beans.add(0, new DiagnoseDataBean(inputDiagnoseDialog.getInputContent(), true));
                        showDiagnoseAllDataSelectDialog(beans);
                    } else if (type == 1) {
                        if (TextUtils.isEmpty(inputDiagnoseDialog.getInputContent().replace(" ", ""))) {
                            showTextHint("请输入建议内容");
                            return;
                        }
                        // A non-blank manual suggestion is saved as kind 2, the same way as the
                        // preset suggestions.
                        presenter.saveDiagnose(2,
                                presenter.createSuggestData(inputDiagnoseDialog.getInputContent()));
                    }
                    inputDiagnoseDialog.cancel();
                }
            });
        }
    }

    /**
     * 选择建议中的复查时间
     */
    @Override
    public void showReviewHintTypeDialog() {
        ReviewHintTypeSelectDialog dialog = new ReviewHintTypeSelectDialog(getActivity());
        dialog.show();
        dialog.setClickListener(new ReviewHintTypeSelectDialog.ItemClickListener() {
            @Override
            public void clickItem(String content) {
                // Each preset turns into a day offset for DateUtil.getRightTime, from 7 up to 180.
                // The custom option opens a date picker instead.
                switch (content) {
                    case "一周后":
                        showInputDiagnoseDialog(2, DateUtil.getRightTime(7));
                        break;
                    case "两周后":
                        showInputDiagnoseDialog(2, DateUtil.getRightTime(14));
                        break;
                    case "一月后":
                        showInputDiagnoseDialog(2, DateUtil.getRightTime(30));
                        break;
                    case "两月后":
                        showInputDiagnoseDialog(2, DateUtil.getRightTime(60));
                        break;
                    case "三月后":
                        showInputDiagnoseDialog(2, DateUtil.getRightTime(90));
                        break;
                    case "半年后":
                        showInputDiagnoseDialog(2, DateUtil.getRightTime(180));
                        break;
                    case "自定义时间":
                        showSelectHintDateDialog();
                        break;
                }
            }

            @Override
            public void clickCancel() {
            }
        });
    }

    /**
     * 显示选择时间对话框
     */
    private void showSelectHintDateDialog() {
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(getActivity());
        dialog.show();
        dialog.setDialogTitle("选择时间");
        dialog.setClickListener((year, month, day, date) -> {
            // The picked date must be after today according to compareIsBig; otherwise a hint is
            // shown and the picker stays open.
            if (DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                showInputDiagnoseDialog(2, date);
                dialog.cancel();
            } else {
                showTextHint("复查时间必须大于当前日期");
            }
        });
    }

    /**
     * 根据网络数据刷新诊断和建议
     */
    @Override
    public void refreshDiagnoseData(InspectionAllInfoNetBean.InspectionNetBean bean) {
        ((PatientRecordActivity) getActivity()).refreshDiagnoseData(bean);
    }

    /**
     * 跳转到折线图页面
     */
    @Override
    public void goLineActivity(InspectionDataBean dataBean) {
        // Items with an empty name, or whose name contains the colour, clarity or virus-test
        // terms, open nothing. The two drug levels open the creatinine statistics screen, and
        // every other item opens the line chart titled with its name and dose.
        if (!TextUtils.isEmpty(dataBean.getItem_name()) && !dataBean.getItem_name().contains("颜色") && !dataBean.getItem_name().contains("清晰度") &&
                !dataBean.getItem_name().contains("新冠病毒检测")) {
            if (dataBean.getItem_name().contains("他克莫司") || dataBean.getItem_name().contains("环孢素")) {
                Intent intent = new Intent(getActivity(), CreatinineStatisticsActivity.class);
                intent.putExtra("patient_id", getPatientId());
                startActivity(intent);
            } else if (dataBean.getItem_name().contains("肌酐(CRE)")) {
                Intent intent = new Intent(getActivity(), InspectionItemLineActivity.class);
                intent.putExtra("patient_id", getPatientId());
                intent.putExtra("INSPECTION_TITLE", dataBean.getItem_name());
                intent.putExtra("INSPECTION_DOSE", dataBean.getDose_name());
                goNext(intent);
            } else {
                Intent intent = new Intent(getActivity(), InspectionItemLineActivity.class);
                intent.putExtra("patient_id", getPatientId());
                intent.putExtra("INSPECTION_TITLE", dataBean.getItem_name());
                intent.putExtra("INSPECTION_DOSE", dataBean.getDose_name());
                goNext(intent);
            }
        }
    }

    @Override
    public PatientDetailBean getPatientInfo() {
        return ((PatientRecordActivity) getActivity()).getPatientUserBean();
    }

    /**
     * 显示危急值数据
     */
    @Override
    public void showCrisisDialog(String item_name) {
        // The crisis dialog appears only when the host is out of calendar mode and its pager is on
        // the first page, and never while an earlier one is still showing.
        if (((PatientRecordActivity) getActivity()).isCalendarStatus() ||
                ((PatientRecordActivity) getActivity()).viewPager.getCurrentItem() != 0) {
            return;
        }
        if (crisisDialog != null && crisisDialog.isShowing()) {
            return;
        }
        crisisDialog = new InspectionTipDialog(getActivity());
        crisisDialog.show();
        // These static calls collect styled pieces in order until build() turns them into the
        // message, so the order of the appends is the order of the text.
        SpannableUtil.append("患者的",
                ContextCompat.getColor(getContext(), R.color.medicine_dose_black));
        SpannableUtil.appendBlod(item_name,
                ContextCompat.getColor(getActivity(), R.color.color_unusual));
        SpannableUtil.append("的化验结果为",
                ContextCompat.getColor(getContext(), R.color.medicine_dose_black));
        SpannableUtil.appendBlod("危急值",
                ContextCompat.getColor(getContext(), R.color.color_unusual));
        SpannableUtil.append("，请尽快联系患者。",
                ContextCompat.getColor(getContext(), R.color.medicine_dose_black));
        crisisDialog.setDialogContent(SpannableUtil.build());
        crisisDialog.setSurelText("我知道了");
        crisisDialog.setClickAgreeListener(new ClickProxy(view -> {
            crisisDialog.cancel();
        }));
    }

    /**
     * 显示头部信息
     */
    @Override
    public void showInfoData(PatientDetailBean bean) {
        // Forwards the detail to the registered listener, if there is one.
        if (mOnTitleClickListener != null) {
            mOnTitleClickListener.onClick(bean);
        }
    }

    public interface OnTitleClickListener {
        void onClick(PatientDetailBean bean);
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.mOnTitleClickListener = onTitleClickListener;
    }

    @Override
    public void optionDiagnose(int type) {
        // The type argument is not used; the stored oldBeans go out as JSON, and request code 666
        // brings the chosen diagnoses back in onActivityResult.
        Intent intent = new Intent(getActivity(), AddDiagnosisActivity.class);
        intent.putExtra("datas", GsonConvertUtil.getInstance().beanConvertJson(oldBeans));
        goNextResult(intent, 666);
    }

    /**
     * 显示诊断列表
     */
    private void showDiagnoseAllDataSelectDialog(List<DiagnoseDataBean> diagnoseBeans) {
        DiagnoseAllDialog diagnoseAllDialog = new DiagnoseAllDialog(getActivity());
        diagnoseAllDialog.show();
        // With no list given, the dialog builds one. It starts from the diagnoses stored locally,
        // then puts at the front any server record with status "2" whose text, ignoring spaces, is
        // not stored yet. Finally it marks as selected every entry whose text exactly equals a
        // status "2" record. For example, stored ["A","B"] and server ["B","C"] give ["C","A","B"]
        // with B and C selected.
        if (diagnoseBeans == null || diagnoseBeans.size() == 0) {
            diagnoseBeans = new ArrayList<>();
            List<DiagnoseRecordBean> diagnoseRecordBeans;
            if (presenter.getNetInspectionBean() != null &&
                    presenter.getNetInspectionBean().getDiagnose() != null) {
                diagnoseRecordBeans = presenter.getNetInspectionBean().getDiagnose();
            } else {
                diagnoseRecordBeans = new ArrayList<>();
            }

            List<DiagnoseDBBean> beans = DBManager.getInstance().getDiagnoseData();
            for (DiagnoseDBBean bean : beans) {
                DiagnoseDataBean dataBean = new DiagnoseDataBean();
                dataBean.setMessage(bean.getMessage());
                dataBean.setDataId(bean.getDataId());
                diagnoseBeans.add(dataBean);
            }
            boolean beanExist;
            for (DiagnoseRecordBean dataBean : diagnoseRecordBeans) {
                if (!"2".equals(dataBean.getStatus())) {
                    continue;
                }

                beanExist = false;
                for (DiagnoseDBBean diagnoseBean : beans) {
                    if (dataBean.getContent().replace(" ", "").equals(diagnoseBean.getMessage().replace(" ",""))) {
                        beanExist = true;
                        break;
                    }
                }
                if (!beanExist) {
                    DiagnoseDataBean diagnoseBean = new DiagnoseDataBean();
                    diagnoseBean.setMessage(dataBean.getContent());
                    diagnoseBean.setDataId(dataBean.getDiagnose_id());
                    diagnoseBeans.add(0, diagnoseBean);
                }
            }

            for (DiagnoseDataBean dataBean : diagnoseBeans) {
                for (DiagnoseRecordBean diagnoseBean : diagnoseRecordBeans) {
                    if ("2".equals(diagnoseBean.getStatus()) &&
                            dataBean.getMessage().equals(diagnoseBean.getContent())) {
                        dataBean.setSelected(true);
                        break;
                    }
                }
            }
        }
        diagnoseAllDialog.setBeanList(diagnoseBeans);
        // The dialog closes first. Button 2 opens the custom input with the current list, which
        // reopens this dialog afterwards. Button 3 saves the full list to the local database and
        // saves only the selected entries as diagnosis records.
        diagnoseAllDialog.setClickListener(which -> {
            diagnoseAllDialog.cancel();
            if (which == 2) {
                showInputDiagnoseDialog(0, diagnoseAllDialog.getBeanList());
            } else if (which == 3) {
                List<DiagnoseDBBean> dbBeans = new ArrayList<>();
                for (DiagnoseDataBean bean : diagnoseAllDialog.getBeanList()) {
                    DiagnoseDBBean dbBean = new DiagnoseDBBean();
                    dbBean.setDataId(bean.getDataId());
                    dbBean.setMessage(bean.getMessage());
                    dbBeans.add(dbBean);
                }
                DBManager.getInstance().saveAllDiagnoseData(dbBeans);
                List<DiagnoseDataBean> selectBeans = diagnoseAllDialog.getSelectList();

                List<DiagnoseRecordBean> recordBeans = new ArrayList<>();
                for (DiagnoseDataBean bean : selectBeans) {
                    DiagnoseRecordBean recordBean = new DiagnoseRecordBean();
                    // Each record gets the doctor from the stored user info, status "2", and the
                    // current date and patient.
                    recordBean.setDoctor_id(DBManager.getInstance().getUserInfo().getUserId());
                    recordBean.setDiagnose_status("2");
                    recordBean.setStatus("2");
                    recordBean.setContent(bean.getMessage());
                    recordBean.setInspection_date(getCurrentDate());
                    recordBean.setPatient_id(getPatientId());
                    // An entry without a data id, such as a custom one, gets the fixed id "50".
                    if (TextUtils.isEmpty(bean.getDataId())) {
                        recordBean.setDiagnose_id("50");
                    } else {
                        recordBean.setDiagnose_id(bean.getDataId());
                    }
                    recordBeans.add(recordBean);
                }
                presenter.saveDiagnose(0, presenter.createDiagnoseData(recordBeans));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For picture browsing, the returned JSON replaces the presenter's picture list, but only
        // on RESULT_OK with data present.
        if (requestCode == 1006) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String refreshData = data.getStringExtra("BROWSER_INSPECTION_PIC_DATA");
                    List<InspectionFileUploadBean> systemUpdateBeans =
                            GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class, refreshData);
                    this.presenter.refreshPicList(systemUpdateBeans);
                }
            }
        } else if (requestCode == 666) {
            // Diagnoses chosen in AddDiagnosisActivity become records like those from the list
            // dialog, except that no diagnose_id is set.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                List<DiagnoseDataBean> options = GsonConvertUtil.getInstance().strConvertArray(DiagnoseDataBean.class, result);
                List<DiagnoseRecordBean> beans = new ArrayList<>();
                for (DiagnoseDataBean dataBean : options) {
                    DiagnoseRecordBean recordBean = new DiagnoseRecordBean();
                    recordBean.setDoctor_id(DBManager.getInstance().getUserInfo().getUserId());
                    recordBean.setDiagnose_status("2");
                    recordBean.setStatus("2");
                    recordBean.setContent(dataBean.getMessage());
                    recordBean.setInspection_date(getCurrentDate());
                    recordBean.setPatient_id(getPatientId());
                    beans.add(recordBean);
                }
                presenter.saveDiagnose(0, presenter.createDiagnoseData(beans));
            }
        }
    }

    /**
     * This and the following accessors call the presenter without a null check, so they need
     * onCreateView to have run first.
     */
    public InspectionAllInfoNetBean.InspectionNetBean getCurrentInspectionDate() {
        return presenter.getNetInspectionBean();
    }

    public PatientDetailBean getCurrentDiaDate() {
        return presenter.getPatientDetailBean();
    }

    public void setDiagnoseRecordBean(List<DiagnoseRecordBean> recordBeans) {
        // Keeps the caller's list itself rather than a copy, so later changes by the caller show
        // up in optionDiagnose.
        this.oldBeans = recordBeans;
    }

    public boolean inspectionIsEmpty() {
        return presenter.inspectionIsEmpty();
    }

    public boolean inspectionChanged() {
        return presenter.inspectionChanged();
    }
}
