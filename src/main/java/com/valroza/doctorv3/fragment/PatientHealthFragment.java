/*
 * Lists the health-advisor patients in a RecyclerView with an alphabet ContactBar, using
 * HealthPatientPresenter. The presenter is created with the view, and on every onStart the list is
 * bound again and then reloaded or filtered by the stored keyword. Patient counts go up to the
 * parent fragment through CallBackValue, which PatientFragment implements to update its first tab
 * title.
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
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.presenter.HealthPatientPresenter;
import com.valroza.doctorv3.view.PatientMineView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.db.table.PatientInfoBean;

import java.util.List;

public class PatientHealthFragment extends PatientBaseFragment implements PatientMineView {


    private View view;
    private RecyclerView recyclerView;
    private HealthPatientPresenter presenter;
    private String searchKey="";

    /**
     * Set in onAttach from the parent fragment, which must implement CallBackValue.
     */
    CallBackValue callBackValue;
    private ContactBar contactBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_patient_mine, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar=view.findViewById(R.id.patient_mine_bar);
            initData();
        }
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callBackValue = (CallBackValue) getParentFragment();
    }

    /**
     * Creates the presenter and the bar listener only; the list itself is bound in onStart.
     */
    private void initData() {
        try {

            presenter = new HealthPatientPresenter();
            presenter.setView(this);

            if (TextUtils.isEmpty(searchKey)){
            }

            //最右侧的筛选
            contactBar.setOnBarChangeListener(new ContactBar.OnBarChangeListener() {
                @Override
                public void onIndexChanged(String index) {
                    presenter.barScroll(index);
                }

            });

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public ContactBar getContactBar() {
        return contactBar;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding runs on every start, before any request, so the list is wired before data
        // arrives.
        presenter.initList(recyclerView,contactBar);
        // With no keyword the full list reloads; otherwise the stored keyword is applied again so
        // a running search survives a stop and start.
        if (TextUtils.isEmpty(searchKey)){
            //刷新list
            presenter.requestMinePatient();
        }else {
            searchKey(searchKey);
        }

    }

    @Override
    public void searchKey(String keyword) {
        // Storing the keyword lets onStart apply it again later.
        searchKey=keyword;
        if (presenter!=null){
            presenter.searchKeyPatient(keyword);
        }

    }

    @Override
    public void showPopWindow(PatientInfoBean doctorInfoBean) {

    }

    @Override
    public void setFriendCount(int count) {
        // A count of 12 is sent as "12", which the parent turns into "健康顾问(12人)".
        callBackValue.SendMessageValue(count+"");
    }
    @Override
    public void refreshData() {
        // presenter exists only after the first onCreateView.
        if (null != presenter){
            presenter.requestMinePatient();
        }
    }

    @Override
    public void refreshNewFriend() {

    }

    @Override
    public void setNewFriendHint(List<ToPassFriendBean> dataBeans) {

    }


    /**
     * Implemented by the parent fragment to receive this list's count as text.
     */
    public interface CallBackValue {
        void SendMessageValue(String strValue);
    }
}
