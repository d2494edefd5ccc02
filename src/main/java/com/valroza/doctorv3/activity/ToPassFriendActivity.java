/*
 * Shows ToPassFriendFragment in the fragment container under a toolbar whose back button leaves
 * the screen; the request list and any actions on it live in that fragment.
 */
package com.valroza.doctorv3.activity;

import androidx.fragment.app.FragmentTransaction;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.ToPassFriendFragment;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

/**
 * New friends (新朋友): hosts the list of friend requests waiting for approval.
 */
public class ToPassFriendActivity extends BaseActivity {

    @Override
    protected int initView() {
        return R.layout.activity_to_pass_friend;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace leaves only this fragment in the container, even if one is already there.
        transaction.replace(R.id.fragment_container, new ToPassFriendFragment());
        transaction.commit();
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            // The toolbar menu has no action here.
            @Override
            public void onMenuTextClick() {
            }
        });
    }
}
