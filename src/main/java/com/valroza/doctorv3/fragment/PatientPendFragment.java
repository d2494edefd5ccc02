/*
 * Lists pending patients through PatientPendPresenter and drives a chain of dialogs for one
 * patient: delete, a local change through the presenter, or stopping follow-up. Stopping follow-up
 * moves between a reason-selection dialog, a date picker and a free-text reason dialog. Each step
 * cancels the current dialog and reopens another, passing the reason list and the chosen date as
 * arguments, so that state lives in parameters rather than fields. When the presenter reports
 * success, a MessageWrap is posted on EventBus. searchKey remembers the last search so that
 * onResume reloads the full list only when no search is active.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MessageWrap;
import com.valroza.doctorv3.presenter.PatientPendPresenter;
import com.valroza.doctorv3.view.PatientPendView;
import com.valroza.doctorv3.widget.StopSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.PatientDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatientPendFragment extends PatientBaseFragment implements PatientPendView{
    /**
     * An empty value means no search is active, and onResume checks this before reloading.
     */
    private String searchKey = "";
    private View view;
    private PatientPendPresenter presenter;
    private RecyclerView pendList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter, view and list are created once, and later calls return the cached view.
        if (view == null) {
            presenter = new PatientPendPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_patient_pend, container, false);
            pendList = view.findViewById(R.id.patient_pend_list);
            presenter.initList(pendList);
        }
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showPopWindow(PatientInfoBean patientInfoBean) {
        PatientDialog dialog = new PatientDialog(getActivity(), 1);
        dialog.show();
        dialog.setPatientInfo(patientInfoBean);
        // Status 0 asks for delete confirmation, 1 passes the patient to changePatientLocal and 2
        // starts the stop-follow-up flow; any other status does nothing.
        dialog.setClickSureListener(status -> {
            if (status == 0) {
                // 删除
                DeleteDialog dialog1 = new DeleteDialog(getActivity());
                dialog1.show();
                dialog1.setTitleContent("您确定要删除此患者吗？");
                dialog1.setDeleteBtnText("删除");
                dialog1.setClickSureListener(type -> {
                    // Only type 0 from the confirmation dialog calls deleteFriends, with the
                    // patient's id rather than the friend id used below.
                    if (type == 0) {
                        presenter.deleteFriends(patientInfoBean.getPatient_id());
                    }
                });
            } else if (status == 1) {
                presenter.changePatientLocal(patientInfoBean);
            } else if (status == 2) {
                // For relation type "30" the stop status is changed at once, with false, an empty
                // reason list and an empty date; any other type first goes through the reason and
                // date dialogs.
                if ("30".equals(patientInfoBean.getRelation_type())) {
                    presenter.changeStopStatus(false, new ArrayList<>(), "", patientInfoBean.getFriend_id());
                } else {
                    showStopSelectDialog(null, "", patientInfoBean.getFriend_id());
                }
            }
        });
    }

    @Override
    public void showSuccess() {
        // Posts an empty MessageWrap on the default EventBus for any registered subscribers.
        EventBus.getDefault().post(new MessageWrap());
    }

    /**
     * A null oldWidgets means a fresh start, so the reasons come from DBManager's follow data; a
     * non-null list carries reasons, including custom ones, back from the date or input dialogs.
     * Status 0 opens the date picker, 1 only closes, 2 opens the custom-reason input and 3
     * confirms.
     */
    public void showStopSelectDialog(List<FollowUpBean> oldWidgets, String selectWidgetDay, String friendId) {
        List<FollowUpBean> followUpBeans = oldWidgets;
        if (followUpBeans == null) {
            followUpBeans = DBManager.getInstance().getFollowData();
        }
        StopSelectDialog dialog = new StopSelectDialog(getActivity());
        dialog.show();
        dialog.setFollowUpBeans(followUpBeans);
        dialog.setSelectDate(selectWidgetDay);
        dialog.setClickListener(status -> {
            if (status == 0) {
                dialog.cancel();
                showDateSelectDialog(dialog.getFollowUpBeans(), dialog.getSelectDate(), friendId);
            } else if (status == 1) {
                dialog.cancel();
            } else if (status == 2) {
                dialog.cancel();
                showWidgetInputDialog(dialog.getFollowUpBeans(), dialog.getSelectDate(), friendId);
            } else if (status == 3) {
                // Confirming needs both a non-empty date and at least one selected reason; if
                // either is missing, a hint is shown and the dialog stays open.
                if (TextUtils.isEmpty(dialog.getSelectDate())) {
                    showTextHint("请选择终止时间");
                    return;
                }
                if (dialog.getSelectFllowBeans().size() == 0) {
                    showTextHint("请选择终止随访原因");
                    return;
                }
                dialog.cancel();
                // true is passed together with the selected reasons, the chosen date and the
                // friend id.
                presenter.changeStopStatus(true, dialog.getSelectFllowBeans(), dialog.getSelectDate(), friendId);
            }
        });
    }

    /**
     * Status 1 goes back to the selection dialog with the list unchanged, and status 2 adds the
     * entered text as a new reason. The input dialog is cancelled after every status, except when
     * status 2 returns early on empty input.
     */
    private void showWidgetInputDialog(List<FollowUpBean> oldWidgets, String selectWidgetDay, String friendId) {
        InputWidgetDialog widgetDialog = new InputWidgetDialog(getActivity());
        widgetDialog.show();
        widgetDialog.setDialogTitle("自定义终止随访");
        widgetDialog.setInputHint("请输入内容");
        widgetDialog.setClickListener(status -> {
            if (status == 1) {
                showStopSelectDialog(oldWidgets, selectWidgetDay, friendId);
            } else if (status == 2) {
                if (TextUtils.isEmpty(widgetDialog.getInputContent())) {
                    showTextHint("请输入内容");
                    return;
                }
                FollowUpBean followUpBean = new FollowUpBean(widgetDialog.getInputContent(), true);
                // Every custom reason gets the same fixed id "7" for both followstop_id and id.
                followUpBean.setFollowstop_id("7");
                followUpBean.setId("7");
                // With no list to add to, a one-item list is made and the input dialog opens again
                // rather than the selection dialog. With a list, the new reason is inserted at the
                // front and the selection dialog is reopened.
                if (oldWidgets == null) {
                    List<FollowUpBean> sets = new ArrayList<>();
                    sets.add(followUpBean);
                    showWidgetInputDialog(sets, selectWidgetDay, friendId);
                } else {
                    oldWidgets.add(0, followUpBean);
                    showStopSelectDialog(oldWidgets, selectWidgetDay, friendId);
                }
            }
            widgetDialog.cancel();
        });
    }

    private void showDateSelectDialog(List<FollowUpBean> oldWidgets, String selectWidgetDay, String friendId) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        // A non-empty selectWidgetDay is cut by position in a yyyy-MM-dd layout: characters 0–4
        // give the year, 5–7 the month and 8–10 the day, so it must be at least 10 characters
        // long.
        if (!TextUtils.isEmpty(selectWidgetDay)) {
            dateSelectDialog.setDefaultDate(selectWidgetDay.substring(0, 4),
                    selectWidgetDay.substring(5, 7), selectWidgetDay.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, dateString) -> {
            // If compareIsBig reports the picked date as bigger than CalendarUtil's current date,
            // a hint is shown and the picker stays open; otherwise the selection dialog reopens
            // with the picked date.
            if (!DateUtil.compareIsBig(dateString, CalendarUtil.getDate())) {
                showStopSelectDialog(oldWidgets, dateString, friendId);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling the picker reopens the selection dialog with the earlier date, so the pick is
        // dropped.
        dateSelectDialog.setCancelListener(() -> showStopSelectDialog(oldWidgets, selectWidgetDay, friendId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // While a search key is set, resuming keeps the search results instead of reloading the
        // full list.
        if (TextUtils.isEmpty(searchKey)) {
            presenter.refreshData2();
        }
    }

    @Override
    public void searchKey(String key) {
        // The key is stored even when the presenter does not exist yet, so a later onResume still
        // skips the full reload.
        searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void refreshData() {
        if (presenter != null)
            presenter.refreshData2();
    }
}
