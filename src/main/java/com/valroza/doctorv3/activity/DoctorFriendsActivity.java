/*
 * Shows the doctor's friend list by placing a MineFriendFragment in the fragment container. The
 * toolbar's back button leaves the screen, and its text menu does nothing. The presenter is
 * created and bound only at the end of initDataLocal, after the fragment transaction is committed,
 * so nothing earlier in this class can use it.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.MineFriendFragment;
import com.valroza.doctorv3.presenter.DoctorFriendsPresenter;
import com.valroza.doctorv3.view.DoctorFriendsView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class DoctorFriendsActivity extends BaseActivity implements DoctorFriendsView {
    private DoctorFriendsPresenter presenter;

    @Override
    protected int initView() {
        return R.layout.activity_doctor_friends;
    }

    private void initData() {
        presenter = new DoctorFriendsPresenter();
        presenter.setView(this);
    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MineFriendFragment fragment = new MineFriendFragment();
        // replace removes whatever is already in the container, so running this again leaves a
        // single fragment instead of stacking them.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
            }
        });
        // Code that needs the presenter must come after this call, because the presenter is null
        // until it runs.
        initData();
    }


    @Override
    public Context getContext() {
        return this;
    }
}
