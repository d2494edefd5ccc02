/*
 * Hosts a list filled by ToPassFriendPresenter. The presenter is created and bound to the
 * RecyclerView once, when the view is first inflated, and it is asked for data on every resume.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.ToPassFriendPresenter;
import com.valroza.doctorv3.view.ToPassFriendView;
import com.valroza.utils.base.BaseFragment;

public class ToPassFriendFragment extends BaseFragment implements ToPassFriendView {

    private RecyclerView rvToPass;
    private View view;
    private ToPassFriendPresenter presenter;
    private boolean firstLoad = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and view are made together only on the first call, so later calls reuse
        // both and initList does not run twice.
        if (null == view) {
            presenter = new ToPassFriendPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.layout_to_pass_fragment, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        rvToPass = view.findViewById(R.id.rv_to_pass);
        presenter.initList(rvToPass);

    }

    @Override
    public void onResume() {
        super.onResume();
        // true is passed only on the first resume; every later resume, such as coming back from
        // another screen, passes false.
        presenter.requestDatas(firstLoad);
        firstLoad = false;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
