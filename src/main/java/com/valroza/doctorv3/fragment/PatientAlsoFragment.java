/*
 * Shows a patient list from PatientAlsoPresenter and runs the dialogs for acting on one patient:
 * delete after confirmation, changePatientLocal, or end follow-up. For relation type "30"
 * follow-up ends at once. Otherwise a StopSelectDialog collects a stop date and reasons. It passes
 * that state on when it hands off to a date picker or a custom-reason input, and those dialogs
 * reopen it with the state. showSuccess posts an EventBus MessageWrap.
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
import com.valroza.doctorv3.presenter.PatientAlsoPresenter;
import com.valroza.doctorv3.view.PatientAlsoView;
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

public class PatientAlsoFragment extends PatientBaseFragment implements PatientAlsoView {
    private View view;
    private RecyclerView pendList;
    private PatientAlsoPresenter presenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created once; onResume triggers the first load.
        if (view == null) {
            presenter = new PatientAlsoPresenter();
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
    public void showPopWindow(PatientInfoBean bean) {
        PatientDialog dialog = new PatientDialog(getActivity(), 0);
        dialog.show();
        dialog.setPatientInfo(bean);
        // Type 0 deletes, 1 calls changePatientLocal and 2 ends follow-up; other values do
        // nothing.
        dialog.setClickSureListener(type -> {
            if (type == 0) {
                //删除
                DeleteDialog deleteDialog = new DeleteDialog(getActivity());
                deleteDialog.show();
                deleteDialog.setTitleContent("您确定要删除此患者吗？");
                deleteDialog.setDeleteBtnText("删除");
                // Only choice 0 confirms. Deletion uses the patient id, while ending follow-up
                // uses the friend id.
                deleteDialog.setClickSureListener(position -> {
                    if (position == 0) {
                        presenter.deleteFriends(bean.getPatient_id());
                    }
                });
            } else if (type == 1) {
                presenter.changePatientLocal(bean);
            } else if (type == 2) {
                //终止随访
                if ("30".equals(bean.getRelation_type())) {
                    //直接终止随访
                    presenter.changeStopStatus(false, new ArrayList<>(), "", bean.getFriend_id());
                } else {
                    showStopSelectDialog(null, "", bean.getFriend_id());
                }
            }
        });
    }

    @Override
    public void showSuccess() {
        EventBus.getDefault().post(new MessageWrap());
    }

    /**
     * A null list loads reasons from DBManager. A non-null list comes back from the other dialogs
     * and keeps earlier choices and custom reasons. friendId is passed through every dialog so the
     * final call targets the same patient.
     */
    public void showStopSelectDialog(List<FollowUpBean> defaultList, String defaultDate, String friendId) {
        List<FollowUpBean> data = defaultList == null ? DBManager.getInstance().getFollowData() : defaultList;
        StopSelectDialog dialog = new StopSelectDialog(getActivity());
        dialog.show();
        dialog.setFollowUpBeans(data);
        dialog.setSelectDate(defaultDate);
        dialog.setClickListener(status -> {
            if (status == 0) {
                //更改时间
                dialog.cancel();
                // The current reasons and date go to the date picker, which reopens this dialog
                // with them.
                showDateSelectDialog(dialog.getFollowUpBeans(), dialog.getSelectDate(), friendId);
            } else if (status == 1) {
                //取消
                dialog.cancel();
            } else if (status == 2) {
                //自定义更改
                dialog.cancel();
                showWidgetInputDialog(dialog.getFollowUpBeans(), dialog.getSelectDate(), friendId);
            } else if (status == 3) {
                //确定终止随访
                if (TextUtils.isEmpty(dialog.getSelectDate())) {
                    showTextHint("请选择终止时间");
                } else if (dialog.getSelectFllowBeans().size() == 0){
                    showTextHint("请选择终止随访原因");
                } else {
                    dialog.cancel();
                    // Reached only when a date is set and at least one reason is selected;
                    // otherwise a hint is shown and the dialog stays open.
                    presenter.changeStopStatus(true, dialog.getSelectFllowBeans(), dialog.getSelectDate(), friendId);
                }
            }
        });
    }
    private void showWidgetInputDialog(List<FollowUpBean> list, String selectDate, String friendId) {
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setDialogTitle("自定义终止随访");
        dialog.setInputHint("请输入内容");
        dialog.setClickListener(status -> {
            // Status 1 returns to the stop dialog unchanged; status 2 adds the typed text as a
            // reason.
            if (status == 1) {
                showStopSelectDialog(list, selectDate, friendId);
            } else if (status == 2) {
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                    //内容为空时保留输入框
                    showTextHint("请输入内容");
                    // Returning before cancel leaves the input dialog open for another try.
                    return;
                } else {
                    // The custom reason gets "7" as both its id and its followstop id.
                    FollowUpBean followUpBean = new FollowUpBean(dialog.getInputContent(), true);
                    followUpBean.setFollowstop_id("7");
                    followUpBean.setId("7");
                    // With no list yet, the new reason goes into a fresh list and the input dialog
                    // reopens instead of the stop dialog.
                    if (list == null) {
                        List<FollowUpBean> cache = new ArrayList<>();
                        cache.add(followUpBean);
                        showWidgetInputDialog(cache, selectDate, friendId);
                    } else {
                        // Inserts at the front of the passed list itself, which may be the list
                        // DBManager.getFollowData returned.
                        list.add(0, followUpBean);
                        showStopSelectDialog(list, selectDate, friendId);
                    }
                }
            }
            // Runs for every status except an empty status 2, closing this dialog after its
            // replacement has been shown.
            dialog.cancel();
        });
    }
    private void showDateSelectDialog(List<FollowUpBean> list, String selectDate, String friendId) {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择时间");
        if (!TextUtils.isEmpty(selectDate)) {
            // Expects a four-digit year, two-digit month and two-digit day separated at positions
            // 4 and 7; a shorter string throws StringIndexOutOfBoundsException.
            dateSelectDialog.setDefaultDate(selectDate.substring(0,4),
                    selectDate.substring(5,7),
                    selectDate.substring(8,10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            // A date after today shows a hint and keeps the picker open; today or earlier reopens
            // the stop dialog with the new date.
            if (!(DateUtil.compareIsBig(date, CalendarUtil.getDate()))) {
                //比较当前日期
                showStopSelectDialog(list, date, friendId);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
        // Cancelling reopens the stop dialog with the previous date, so no state is lost.
        dateSelectDialog.setCancelListener(() -> {
            showStopSelectDialog(list, selectDate, friendId);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when no search is active. Unlike MinePatientFragment, it does not repeat a
        // stored key, so search results stay as they are.
        if (TextUtils.isEmpty(searchKey)) {
            presenter.refreshData();

        }
    }

    private String searchKey = "";
    @Override
    public void searchKey(String key) {
        this.searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }


    @Override
    public void refreshData() {
        if (presenter != null) {
            presenter.refreshData();
        }
    }
}
