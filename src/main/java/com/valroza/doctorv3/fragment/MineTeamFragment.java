/*
 * Shows a second patient list using the same layout and MinePatientPresenter as the own-patient
 * tab. It has no EventBus, no parent callback and no new-friend handling: those PatientMineView
 * methods are empty. The view and presenter are created once, and the list is bound at creation
 * rather than on each start. onResume reloads the full list only while no search key is stored,
 * which leaves a filtered result in place.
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
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.presenter.MinePatientPresenter;
import com.valroza.doctorv3.view.PatientMineView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.db.table.PatientInfoBean;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

public class MineTeamFragment extends PatientBaseFragment implements PatientMineView {


    private View view;
    private RecyclerView recyclerView;
    private ContactBar contactBar;
    private MinePatientPresenter presenter;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; later calls return the cached view, so initData runs once per instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_patient_mine, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            initData();
        }
        return view;
    }

    /**
     * Becomes non-empty after searchKey, which stops onResume from replacing the search results
     * with a full reload.
     */
    private String searchKey="";
    private void initData() {
        presenter = new MinePatientPresenter();
        presenter.setView(this);
        contactBar.setOnBarChangeListener((index) -> {
            presenter.barScroll(index);
        });

        // The list is bound once here rather than on every onStart.
        presenter.initList(recyclerView, contactBar);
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
        // The menu is anchored at MainActivity's point, or at the centre of this fragment's view
        // under any other activity.
        Point point = getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).getPoint() : new Point(view.getWidth() / 2, view.getHeight() / 2);
        FloatMenu menu = new FloatMenu(getActivity());
        List<String> cache = new ArrayList<>();
        cache.add("终止随访");
        cache.add("删除");
        //添加条目
        menu.items(cache.toArray(new String[cache.size()]));
        menu.show(point);
        // Choosing an item only closes the menu.
        menu.setOnItemClickListener((v, index) -> {
            menu.dismiss();
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(searchKey)) {
            //无搜索关键字时加载全部
            presenter.requestMinePatient();
        }
    }

    @Override
    public void searchKey(String key) {
        this.searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void refreshData() {
        // Ignores calls made before onCreateView has created the presenter.
        if (presenter == null)return;
        presenter.requestMinePatient();
    }

    /**
     * New-friend requests, hints and counts are not handled for this list.
     */
    @Override
    public void refreshNewFriend() {

    }

    @Override
    public void setNewFriendHint(List<ToPassFriendBean> data) {

    }

    @Override
    public void setFriendCount(int count) {

    }
}
