/*
 * Manages a patient's archive screen, a two-page ViewPager that the presenter builds, with the
 * file fragment at index 0 and the folder fragment at index 1. The toolbar menu enters edit mode.
 * Edit mode shows a secondary bar and the bottom bar for the current page, and switches only that
 * page's fragment into editing. Cancel, back and onPause all leave edit mode. On the file page,
 * the bottom action sends the selected files as JSON to ChooseClassActivity. On the folder page,
 * the bottom actions open the folder fragment's delete, edit and new dialogs. The fragments report
 * back through changeFileSelectCount and editGroupSuccess.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.fragment.ProfileFileFragment;
import com.valroza.doctorv3.fragment.ProfileFolderFragment;
import com.valroza.doctorv3.presenter.ProfilePresenter;
import com.valroza.doctorv3.view.ProfileView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

public class ProfileActivity extends BaseActivity implements ProfileView {

    private ProfilePresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private ViewPager profilePager;
    private LinearLayout defaultBottomContainer;
    private LinearLayout fileBottomContainer;
    private LinearLayout folderBottomContaienr;
    private RelativeLayout otherBarContainer;
    private TextView otherBarLeft;
    private TextView otherBarTitle;
    private TextView profileTab1;
    private TextView profileTab2;
    private TextView profileTabFile;
    private TextView profileTabFolder1;
    private TextView profileTabFolder2;
    private TextView profileTabFolder3;

    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
         *  创建Presenter
         */
        presenter = new ProfilePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // patient_id comes from the launching intent. It is passed on when files are moved and
        // exposed to the fragments through getPatientId.
        patientId = getIntent().getStringExtra("patient_id");

        toolBarLayout = findViewById(R.id.toolbar);
        profilePager = findViewById(R.id.profile_pager);
        defaultBottomContainer = findViewById(R.id.profile_tab_container_default);
        fileBottomContainer = findViewById(R.id.profile_tab_container_file);
        folderBottomContaienr = findViewById(R.id.profile_tab_container_folder);
        otherBarContainer = findViewById(R.id.other_bar_container);
        otherBarLeft = findViewById(R.id.bar_left);
        otherBarTitle = findViewById(R.id.bar_title);
        profileTab1 = findViewById(R.id.profile_tab_1);
        profileTab2 = findViewById(R.id.profile_tab_2);
        profileTabFile = findViewById(R.id.profile_tab_file);
        profileTabFolder1 = findViewById(R.id.profile_tab_folder_1);
        profileTabFolder2 = findViewById(R.id.profile_tab_folder_2);
        profileTabFolder3 = findViewById(R.id.profile_tab_folder_3);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                changeEditStatus(true);
            }
        });
        /*
         *  初始化ViewPager
         */
        presenter.initPager(profilePager, getSupportFragmentManager());
        profilePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing pages updates only the toolbar title and the tab highlight. The edit
                // bars are left as they are.
                changePageStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        otherBarLeft.setOnClickListener(onClick);
        profileTab1.setOnClickListener(onClick);
        profileTab2.setOnClickListener(onClick);
        profileTabFile.setOnClickListener(onClick);
        profileTabFolder1.setOnClickListener(onClick);
        profileTabFolder2.setOnClickListener(onClick);
        profileTabFolder3.setOnClickListener(onClick);

        // The screen starts outside edit mode with the page-0 title and tab highlight.
        // onPageSelected does not run for the first page, so changePageStatus(0) is called
        // directly here.
        changeEditStatus(false);
        changePageStatus(0);
    }

    /**
     * One ClickProxy-wrapped handler serves every tab and bar view and dispatches on the view id.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.bar_left) {
            changeEditStatus(false);
        } else if (id == R.id.profile_tab_1) {
            // The tabs only move the pager. The title and highlight follow through onPageSelected.
            profilePager.setCurrentItem(0);
        } else if (id == R.id.profile_tab_2) {
            profilePager.setCurrentItem(1);
        } else if (id == R.id.profile_tab_file) {
            moveFileToClass();
        } else if (id == R.id.profile_tab_folder_1) {
            ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).showDeleteFolderDialog();
        } else if (id == R.id.profile_tab_folder_2) {
            ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).showEditFolderDialog();
        } else if (id == R.id.profile_tab_folder_3) {
            ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).showNewFolderDialog();
        }
    });

    private void moveFileToClass() {

        // The selection is read from the file fragment at page 0 at the moment of the click.
        List<InspectionFileUploadBean> selectDatas = ((ProfileFileFragment) presenter.getPagerAdapter().getItem(0))
                .getSelectPicBeans();

        // With nothing selected, a hint is shown and no screen is opened.
        if (selectDatas.size() == 0) {
            showTextHint("请选择图片");
            return;
        }

        Intent intent = new Intent(this, ChooseClassActivity.class);
        // The selected beans are serialized to a JSON string under "moveData", together with the
        // patient id, for ChooseClassActivity.
        intent.putExtra("moveData", GsonConvertUtil.getInstance().beanConvertJson(selectDatas));
        intent.putExtra("patient_id", patientId);
        goNext(intent);
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Both branches act on the page that is current at call time. Entering edit mode sets the
     * cancel text, a page-specific title and the matching bottom bar. Leaving edit mode resets
     * only the current page's fragment and hides both bottom bars.
     */
    private void changeEditStatus(boolean canEdit) {
        if (canEdit) {
            otherBarContainer.setVisibility(View.VISIBLE);
            if (profilePager.getCurrentItem() == 0) {
                otherBarLeft.setText(getString(R.string.cancel));
                otherBarTitle.setText("选择档案");
                fileBottomContainer.setVisibility(View.VISIBLE);
                folderBottomContaienr.setVisibility(View.GONE);
                ((ProfileFileFragment) presenter.getPagerAdapter().getItem(0)).changeDataEditStatus(true);
            } else {
                otherBarLeft.setText(getString(R.string.cancel));
                otherBarTitle.setText("选择分类");
                fileBottomContainer.setVisibility(View.GONE);
                folderBottomContaienr.setVisibility(View.VISIBLE);
                ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).changeEditStatus(true);
            }
        } else {
            otherBarContainer.setVisibility(View.GONE);
            if (profilePager.getCurrentItem() == 0) {
                ((ProfileFileFragment) presenter.getPagerAdapter().getItem(0)).changeDataEditStatus(false);
            } else {
                ((ProfileFolderFragment) presenter.getPagerAdapter().getItem(1)).changeEditStatus(false);
            }
            fileBottomContainer.setVisibility(View.GONE);
            folderBottomContaienr.setVisibility(View.GONE);
        }
    }

    /**
     * Both pages use the same menu text. Only the title and which tab is selected differ.
     */
    private void changePageStatus(int position) {
        if (position == 0) {
            toolBarLayout.setTitleContent("档案袋");
            toolBarLayout.setMenuContent("编辑");
            profileTab1.setSelected(true);
            profileTab2.setSelected(false);
        } else {
            toolBarLayout.setTitleContent("档案分类");
            toolBarLayout.setMenuContent("编辑");
            profileTab1.setSelected(false);
            profileTab2.setSelected(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example to ChooseClassActivity, drops edit mode, so the bars are
        // hidden when the user returns.
        changeEditStatus(false);
    }

    /**
     * The move button is only dimmed, to 0.6 at zero selections and 1.0 otherwise. It still takes
     * clicks, and moveFileToClass checks for an empty selection itself.
     */
    public void changeFileSelectCount(int allSelectCount) {
        if (allSelectCount == 0) {
            profileTabFile.setAlpha(0.6f);
        } else {
            profileTabFile.setAlpha(1.0f);
        }
    }

    public void deleteGroupSuccess() {
    }

    /**
     * After a folder edit succeeds, edit mode is left, which hides the bars and resets the folder
     * fragment.
     */
    public void editGroupSuccess() {
        changeEditStatus(false);
    }

    @Override
    public void onBackPressed() {
        // While the edit bar is visible, back only leaves edit mode. A second back closes the
        // screen.
        if (otherBarContainer.getVisibility() == View.VISIBLE) {
            changeEditStatus(false);
        } else {
            super.onBackPressed();
        }
    }

    public String getPatientId() {
        return patientId;
    }
}
