/*
 * Shows the pictures of one class (classId) for a patient in a list that the presenter owns. The
 * data is reloaded in every onResume, and edit mode is reset there too. The toolbar menu turns
 * edit mode on, which shows the bars and tells the presenter to switch all items to editing.
 * Selected items are sent as JSON to ChooseClassActivity. The presenter calls back
 * refreshSelectStatus when the selection changes and showBrowserPicData when an item is opened.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.ProfileClassDetailPresenter;
import com.valroza.doctorv3.view.ProfileClassDetailView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileClassDetailActivity extends BaseActivity implements ProfileClassDetailView {

    /**
     * Request code for opening the picture browser with goNextResult.
     */
    private static final int REQUEST_CODE = 10001;

    private ProfileClassDetailPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private LinearLayout fileBottomContainer;
    private RelativeLayout otherBarContainer;
    private TextView otherBarLeft;
    private TextView otherBarTitle;
    private TextView profileTabFile;
    private String className;
    private String classId;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
         *  创建Presenter
         */
        presenter = new ProfileClassDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_profile_class_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        // className is only displayed. classId and patientId select the data in requestAllPic.
        className = getIntent().getStringExtra("className");
        classId = getIntent().getStringExtra("classId");

        toolBarLayout = findViewById(R.id.toolbar);
        fileBottomContainer = findViewById(R.id.profile_tab_container_file);
        otherBarContainer = findViewById(R.id.other_bar_container);
        otherBarLeft = findViewById(R.id.bar_left);
        otherBarTitle = findViewById(R.id.bar_title);
        profileTabFile = findViewById(R.id.profile_tab_file);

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
        otherBarLeft.setOnClickListener(onClick);
        profileTabFile.setOnClickListener(onClick);

        // A missing className shows as an empty title rather than "null".
        otherBarTitle.setText(className == null ? "" : className);
        toolBarLayout.setTitleContent(className == null ? "" : className);

        /*
         *  初始化RecyclerView
         */
        presenter.initList((RecyclerView) findViewById(R.id.profile_file_list));

        changeEditStatus(false);
    }

    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.bar_left) {
            changeEditStatus(false);
        } else if (id == R.id.profile_tab_file) {
            moveFileToClass();
        }
    });

    /**
     * Left empty on purpose, because onResume does the loading and also runs after the first
     * creation.
     */
    @Override
    protected void initDataNet() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void moveFileToClass() {

        List<InspectionFileUploadBean> selectDatas = presenter.getCurrentSelectDatas();

        if (selectDatas.size() == 0) {
            showTextHint("请选择图片");
            return;
        }

        Intent intent = new Intent(this, ChooseClassActivity.class);
        intent.putExtra("moveData", GsonConvertUtil.getInstance().beanConvertJson(selectDatas));
        intent.putExtra("patient_id", patientId);
        goNext(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows moves or changes made in ChooseClassActivity or the
        // browser. Edit mode is then cleared so stale selections are not kept.
        presenter.requestAllPic(patientId, classId);
        changeEditStatus(false);
    }

    private void changeEditStatus(boolean canEdit) {
        if (canEdit) {
            otherBarContainer.setVisibility(View.VISIBLE);
            otherBarLeft.setText(getString(R.string.cancel));
            fileBottomContainer.setVisibility(View.VISIBLE);
            presenter.changeAllDataEditStatus(true);
        } else {
            otherBarContainer.setVisibility(View.GONE);
            fileBottomContainer.setVisibility(View.GONE);
            presenter.changeAllDataEditStatus(false);
        }
    }

    @Override
    public void refreshSelectStatus() {
        // Uses the same dimming rule as the archive screen: 0.6 alpha at zero selections, 1.0
        // otherwise.
        if (presenter.getCurrentSelectDatas().size() == 0) {
            profileTabFile.setAlpha(0.6f);
        } else {
            profileTabFile.setAlpha(1.0f);
        }
    }

    @Override
    public void showBrowserPicData(InspectionFileUploadBean itemData) {
        List<InspectionFileUploadBean> allDatas = presenter.getAllPicData();
        Intent intent = new Intent(ProfileClassDetailActivity.this, InspectionPicBrowserActivity.class);
        intent.putExtra("fromType", 2);
        intent.putExtra("patient_id", patientId);
        // The list sent to the browser drops items with an empty url, and the start position is
        // the item's index in that list.
        List<InspectionFileUploadBean> list = new ArrayList<>();
        for (InspectionFileUploadBean b : allDatas) {
            if (!TextUtils.isEmpty(b.url)) {
                list.add(b);
            }
        }
        // For example, with the items [A (empty url), B, C] and C tapped, the list is [B, C] and
        // the position is 1. A tapped item with an empty url is not in the list, so indexOf gives
        // -1.
        intent.putExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION", list.indexOf(itemData));

        intent.putExtra("BROWSER_INSPECTION_PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
        // fromType 2 and the patient id go along with the filtered list serialized as JSON.
        goNextResult(this, intent, REQUEST_CODE);
    }

}
