/*
 * Shows the doctor's own patient list in a RecyclerView with a ContactBar index, and hands
 * loading, searching and bar touches to a MinePatientPresenter that calls back through
 * PatientMineView. The view is inflated once and then reused, so presenter setup and EventBus
 * registration happen once per instance. onResume either reloads everything, including new-friend
 * requests, or repeats the stored search. EventBus messages that carry a patient id trigger a
 * search for that id. Friend counts go to the parent fragment through CallBackValue.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.MainActivity;
import com.valroza.doctorv3.bean.MessageBean;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.presenter.MinePatientPresenter;
import com.valroza.doctorv3.view.PatientMineView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.db.table.PatientInfoBean;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePatientFragment extends PatientBaseFragment implements PatientMineView {

    private View view;
    private RecyclerView recyclerView;
    private ContactBar contactBar;
    private MinePatientPresenter presenter;

    /**
     * The parent fragment must implement this; setFriendCount passes the count to it as a string.
     */
    public interface CallBackValue{
        public void SendMessageValue2(String strValue);
    }

    CallBackValue callBackValue;

    @Override
    public void onAttach(Context context) {
        // After the super call, getParentFragment is cast to CallBackValue, so a parent that does
        // not implement it throws ClassCastException here.
        super.onAttach(context);
        //获取父Fragment
        callBackValue =(CallBackValue)
                getParentFragment();
    }

    /**
     * Last key given to searchKey; empty means no filter, and onResume uses it to choose between a
     * full reload and a repeated search.
     */
    private String searchKey = "";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching the inflated view means initData, and with it EventBus registration, runs only
        // once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_patient_mine, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            initData();
        }
        return view;
    }


    private void initData() {

        try {
            // Registration is paired with the unregister in onDestroy, not onDestroyView, matching
            // the once-only inflation.
            EventBus.getDefault().register(this);
            presenter = new MinePatientPresenter();
            presenter.setView(this);
            if (TextUtils.isEmpty(searchKey)) {
            }
            contactBar.setOnBarChangeListener((index) -> {
                presenter.barScroll(index);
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
    public void showPopWindow(PatientInfoBean bean) {
        // The menu is anchored at the point MainActivity reports, or at the centre of this view
        // under any other activity; for example, a 1080x1600 view gives (540, 800).
        Point point = getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).getPoint() : new Point(view.getWidth() / 2, view.getHeight() / 2);
        FloatMenu menu = new FloatMenu(getActivity());
        List<String> cache = new ArrayList<>();
        cache.add("终止随访");
        cache.add("删除");
        //添加条目
        menu.items(cache.toArray(new String[cache.size()]));
        menu.show(point);
        // Choosing either item only closes the menu.
        menu.setOnItemClickListener((v, index) -> {
            menu.dismiss();
        });

    }

    @Override
    public void refreshNewFriend() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).requestNewFriend();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the presenter rebinds the list to the RecyclerView and bar each
        // time.
        presenter.initList(recyclerView, contactBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored key repeats the search instead of loading the full list, so the filtered result
        // survives leaving and returning.
        if (TextUtils.isEmpty(searchKey)) {
            //无搜索关键字时加载全部
            presenter.requestMinePatient();
            presenter.requestNewFriend();
        } else {
            searchKey(searchKey);
        }
    }

    @Override
    public void searchKey(String key) {
        // The key is stored even when the presenter does not exist yet, so an early call still
        // takes effect at the next onResume.
        this.searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void setNewFriendHint(List<ToPassFriendBean> data) {
        if (presenter != null) {
            presenter.setNewFriendHint(data);
        }
    }

    @Override
    public void setFriendCount(int count) {
        // Relies on callBackValue from onAttach; a count of 3 is sent as "3".
        callBackValue.SendMessageValue2(count + "");
    }

    @Override
    public void refreshData() {
        if (presenter != null) {
            presenter.requestMinePatient();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread. The list is filtered by the patient id without storing it in
     * searchKey, so the next onResume reloads the full list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getPatientId())) {
            presenter.searchKeyPatient(bean.getPatientId());
        }
    }
}
