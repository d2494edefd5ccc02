/*
 * Shows a doctor or patient contact list for sharing a card. The list is chosen from the intent's
 * type extra, and the target id and forward type are passed into the fragment.
 */
package com.valroza.doctorv3.activity;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.DoctorFriendFragment;
import com.valroza.doctorv3.fragment.PatientFriendsFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

public class ForwardFriendsActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_doctor_friends;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        TextToolBarLayout toolbar;

        toolbar = findViewById(R.id.toolbar);

        // All three extras come from the launching intent; type must be present, since equals is
        // called on it.
        String type = getIntent().getStringExtra("type");
        String id = getIntent().getStringExtra("id");
        String forwardType = getIntent().getStringExtra("forward_type");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Only "1" shows doctor cards; any other type value shows patient cards. Either fragment
        // replaces whatever is in fragment_container, and the transaction is committed once after
        // the choice.
        if (type.equals("1")) {
            toolbar.setTitleContent("医生名片");
            DoctorFriendFragment doctorFragment = new DoctorFriendFragment();
            doctorFragment.setForwardId(id, forwardType);//分享给谁
            transaction.replace(R.id.fragment_container, doctorFragment);
        } else {
            toolbar.setTitleContent("患者名片");
            PatientFriendsFragment patientFriendsFragment = new PatientFriendsFragment();
            patientFriendsFragment.setForwardId(id, forwardType);//分享给谁
            transaction.replace(R.id.fragment_container, patientFriendsFragment);
        }

        transaction.commit();

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuTextClick() {

            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

}
