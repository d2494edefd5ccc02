/*
 * Loads a doctor's profile from the server, passes it to the view, and fills two non-scrolling
 * RecyclerViews: a three-column grid of outpatient entries and a list of stop-visit entries. Each
 * adapter wraps a list owned by this presenter. The init methods must therefore run before the
 * matching show methods, which clear and refill those same lists in place and then notify the
 * adapter. Changing the relation with a doctor shows a hint and then reloads the doctor's detail.
 * Each network call shows a loading dialog from start until completion.
 */
package com.valroza.doctorv3.presenter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.DetailOutPatientAdapter;
import com.valroza.doctorv3.adapter.StopVisitAdapter;
import com.valroza.doctorv3.bean.DoctorDetailBean;
import com.valroza.doctorv3.bean.DoctorInfoBean;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.doctorv3.callback.UserImgAsyncTask;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.DoctorDetailView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorDetailPresenter extends BasePresenter<DoctorDetailView> {
    /**
     * 门诊
     */
    private List<String> outPatientDatas;
    /**
     * Wraps outPatientDatas, which stays null until initOutPatientList runs. showOutPatientData
     * edits that same list and notifies this adapter.
     */
    private DetailOutPatientAdapter patientAdapter;
    /**
     * 停诊
     */
    private List<StopVisitBean> stopVisitBeans;
    /**
     * Wraps stopVisitBeans, which is created in initStopVisiterList. showStopVisitData refills it
     * and notifies this adapter.
     */
    private StopVisitAdapter stopVisitAdapter;

    private DoctorDetailBean.DoctorRelativeBean doctorRelativeBean;

    /**
     * Current user, read from the local database in the constructor and exposed by getUserInfo.
     */
    private UserInfo userInfo;

    /**
     * Last parsed doctor profile. It is null until the first successful detail response and never
     * null after one, because refreshDoctorData falls back to an empty bean.
     */
    private DoctorInfoBean doctorInfoBean;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public DoctorInfoBean getDoctorInfoBean(){
        return doctorInfoBean;
    }

    public DoctorDetailPresenter() {
        userInfo = DBManager.getInstance().getUserInfo();
    }

    public void initOutPatientList(RecyclerView patientList) {
        // Vertical scrolling is disabled, so the grid does not scroll by itself.
        patientList.setLayoutManager(new GridLayoutManager(getView().getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        outPatientDatas = new ArrayList<>();
        patientAdapter = new DetailOutPatientAdapter(outPatientDatas);
        View outPatientNullView = LayoutInflater.from(getView().getContext())
                .inflate(R.layout.empty_out_patient, null);
        patientAdapter.setNullView(outPatientNullView);
        patientList.setAdapter(patientAdapter);
    }

    public void initStopVisiterList(RecyclerView stopVisiterList) {
        stopVisiterList.setLayoutManager(new LinearLayoutManager(getView().getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new list and adapter are created on every call, so calling this again discards entries
        // shown earlier.
        stopVisitBeans = new ArrayList<>();
        stopVisitAdapter = new StopVisitAdapter(stopVisitBeans);
        stopVisiterList.setAdapter(stopVisitAdapter);
    }


    /**
     * Requests the user record for the given id; ask_user_type is always "1" here.
     */
    public void getDoctorDetail(String id) {
        HashMap<String, Object> param = getRequestParams();
        param.put("ask_user", id);
        param.put("ask_user_type", "1");
        HttpModel.requestDataNew("https://api.example/user/user", param,
                                 new OnHttpChangeListener<JsonElement>() {
                                     @Override
                                     public void onStart(Disposable d) {
                                         LoadingManager.showAutoDismissDialog(getView().getContext());
                                     }

                                     @Override
                                     public void onNext(JsonElement data, String code) {
                                         // Only code "0" refreshes the view; any other code just
                                         // ends with the loading dialog being cancelled in
                                         // onComplete.
                                         switch (code) {
                                             case "0":
                                                 refreshDoctorData(data);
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
     * Parses the response into doctorInfoBean and refreshes the view. An unparsable response still
     * refreshes the view, with an empty bean.
     */
    private void refreshDoctorData(JsonElement data) {
        doctorInfoBean = GsonConvertUtil.getInstance()
                .jsonConvertObj(DoctorInfoBean.class, data);
        if (doctorInfoBean == null) {
            doctorInfoBean = new DoctorInfoBean();
        }
        getView().refreshDoctorView(doctorInfoBean);
        // The doctor's name, id, icon and sex are copied into a one-element UserImg list and
        // handed to a new UserImgAsyncTask on each refresh.
        List<UserImg> userImgList = new ArrayList<>();
        UserImg userImg = new UserImg();
        userImg.setReal_name(doctorInfoBean.getReal_name());
        userImg.setDoctor_id(doctorInfoBean.getDoctor_id());
        userImg.setIcon(doctorInfoBean.getIcon());
        userImg.setSex(doctorInfoBean.getSex());
        userImgList.add(userImg);
        new UserImgAsyncTask().execute(userImgList);
    }


    /**
     * Sends the status and remark for the friend relation with doctorId.
     */
    public void modifyRelation(String status, String remark, String doctorId, int taskType) {
        Map<String, Object> param = new HashMap<>();
        param.put("friend_id", doctorId);
        param.put("content", remark);
        param.put("status", status);
        HttpModel.requestDataNew(
                taskType == 1 ? "https://api.example/user/deleRelation" : "https://api.example/user/relation", param,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        if ("0".equals(code)) {
                            // The hint shown depends on taskType: 1 shows 33, 2 shows 34, 3 shows
                            // 35, and any other value shows no hint. Example: taskType 2 posts to
                            // relation, shows hint 34 and then reloads.
                            switch (taskType) {
                                case 1:
                                    getView().showHintView(33);
                                    break;
                                case 2:
                                    getView().showHintView(34);
                                    break;
                                case 3:
                                    getView().showHintView(35);
                                    break;
                            }

                            // Reloading the detail lets the view show the changed relation. It
                            // also opens a second loading dialog while the first one is cancelled.
                            getDoctorDetail(doctorId);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * Replaces the grid contents with the space-separated parts of patient. The list keeps its
     * identity, so the adapter sees the change after notify.
     */
    public void showOutPatientData(String patient) {
        outPatientDatas.clear();
        outPatientDatas.addAll(stringToList(patient));
        patientAdapter.notifyDataSetChanged();
    }

    private List<String> stringToList(String source) {
        // Splits on single spaces. "Mon AM Tue" gives three entries, "A  B" gives ["A", "", "B"],
        // and "" gives one empty entry. Trailing empty parts are dropped by split.
        return Arrays.asList(source.split(" "));
    }

    /**
     * The parameter shadows the field. The field list is always cleared, and a null argument
     * leaves it empty.
     */
    public void showStopVisitData(List<StopVisitBean> stopVisitBeans) {
        this.stopVisitBeans.clear();
        if (stopVisitBeans != null) {
            this.stopVisitBeans.addAll(stopVisitBeans);
        }
        stopVisitAdapter.notifyDataSetChanged();
    }
}
