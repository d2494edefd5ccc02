/*
 * Shows the user's profile as a list of rows and sends taps on those rows to editing screens. A
 * MineInfoPresenter is created and attached in onCreate, and it is asked for user data in every
 * onStart. The MineInfoView callbacks update the screen: refreshUserInfo fills every row from a
 * UserInfo, and refreshHeader redraws only the avatar from the user stored in DBManager. One
 * shared click listener turns the tapped row's view id into a PAGE_TYPE extra for
 * EditUserInfoActivity. The avatar row and the hint area instead open screens of their own.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.MineInfoPresenter;
import com.valroza.doctorv3.view.MineInfoView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.OnClickToolbarListener;

public class MineInfoActivity extends BaseUploadFileActivity implements MineInfoView {
    private TextToolBarLayout toolBarLayout;
    private ImageView headerView;
    private LinearLayout headerItem;
    private ItemDataView nameItem;
    private ItemDataView genderItem;
    private ItemDataView birthdayItem;
    private ItemDataView ageItem;
    private ItemDataView phoneItem;
    private ItemDataView addressItem;
    private ItemDataView emailItem;
    private ItemDataView hospitalItem;
    private ItemDataView officeItem;
    private ItemDataView titleItem;
    private ItemDataView longItem;
    private LinearLayout personalItem;
    private TextView personalContent;
    private LinearLayout hintContainer;
    private TextView hintContent;
    private TextView hintBtn;
    private MineInfoPresenter presenter;
    /**
     * Serves every clickable row and reads the stored user again on each tap. The
     * EditUserInfoActivity intent is built first, but it is only started by branches that reach
     * the end without returning.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        Intent intent = new Intent(this, EditUserInfoActivity.class);
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        int id = v.getId();
        // The avatar row and the hint area open their own screens and return early, so they never
        // use the PAGE_TYPE intent.
        if (id == R.id.user_item) {
            goNext(UserHeaderShowActivity.class);
            return;
        } else if (id == R.id.name_item) {
            if (!userInfo.isSuccess())
                intent.putExtra("PAGE_TYPE", 0);
            else
                return;
        } else if (id == R.id.gender_item) {
            if (!userInfo.isSuccess())
                intent.putExtra("PAGE_TYPE", 1);
            else
                return;
        } else if (id == R.id.birthday_item) {
            if (!userInfo.isSuccess())
                intent.putExtra("PAGE_TYPE", 2);
            else
                return;
        } else if (id == R.id.address_item) {
            // The remaining rows can always be edited, and each one maps to a fixed PAGE_TYPE. For
            // example, tapping email_item sends 4 and personal_item sends 9.
            intent.putExtra("PAGE_TYPE", 3);
        } else if (id == R.id.email_item) {
            intent.putExtra("PAGE_TYPE", 4);
        } else if (id == R.id.hospital_item) {
            intent.putExtra("PAGE_TYPE", 5);
        } else if (id == R.id.office_item) {
            intent.putExtra("PAGE_TYPE", 6);
        } else if (id == R.id.title_item) {
            intent.putExtra("PAGE_TYPE", 7);
        } else if (id == R.id.long_item) {
            intent.putExtra("PAGE_TYPE", 8);
        } else if (id == R.id.personal_item) {
            intent.putExtra("PAGE_TYPE", 9);
        } else if (id == R.id.hint_container) {
            goNext(CompleteOneActivity.class);
            return;
        } else {
            // Ids that are not listed open nothing.
            return;
        }
        // Only reached by rows that set a PAGE_TYPE.
        goNext(intent);
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created, given this view and passed to initPresenter before
        // super.onCreate, so base-class code reached from there already finds it set.
        presenter = new MineInfoPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Data is requested on every start, not only on creation, so changes made on screens
        // opened from here show up when the user comes back.
        presenter.getUserInfo(true);
    }

    @Override
    protected int initView() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        headerView = findViewById(R.id.user_header);
        headerItem = findViewById(R.id.user_item);
        personalItem = findViewById(R.id.personal_item);
        personalContent = findViewById(R.id.personal_content);
        nameItem = findViewById(R.id.name_item);
        genderItem = findViewById(R.id.gender_item);
        birthdayItem = findViewById(R.id.birthday_item);
        ageItem = findViewById(R.id.age_item);
        phoneItem = findViewById(R.id.phone_item);
        addressItem = findViewById(R.id.address_item);
        emailItem = findViewById(R.id.email_item);
        hospitalItem = findViewById(R.id.hospital_item);
        officeItem = findViewById(R.id.office_item);
        titleItem = findViewById(R.id.title_item);
        longItem = findViewById(R.id.long_item);
        hintContainer = findViewById(R.id.hint_container);
        hintContent = findViewById(R.id.hint_content);
        hintBtn = findViewById(R.id.hint_btn);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The age and phone rows get no listener, so they only display values.
        headerItem.setOnClickListener(onClick);
        nameItem.setOnClickListener(onClick);
        genderItem.setOnClickListener(onClick);
        birthdayItem.setOnClickListener(onClick);
        addressItem.setOnClickListener(onClick);
        emailItem.setOnClickListener(onClick);
        hospitalItem.setOnClickListener(onClick);
        officeItem.setOnClickListener(onClick);
        titleItem.setOnClickListener(onClick);
        longItem.setOnClickListener(onClick);
        personalItem.setOnClickListener(onClick);
        hintContainer.setOnClickListener(onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUserInfo(UserInfo userInfo) {
        // An empty icon shows the bundled placeholder directly. Otherwise Glide loads the path
        // from getImagePath, decodes it at 100dp square and falls back to the same placeholder on
        // error.
        if (TextUtils.isEmpty(userInfo.getIcon())) {
            headerView.setImageResource(R.mipmap.doctor_public_circle);
        } else {
            Glide.with(headerView).load(getImagePath(userInfo.getIcon())).error(R.mipmap.doctor_public_circle).override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(headerView);
        }
        nameItem.setRightText(TextUtils.isEmpty(userInfo.getReal_name()) ? "" : userInfo.getReal_name());
        // An empty sex value clears the row. Any other value is shown as 男 or 女, chosen only by
        // isMan().
        if (TextUtils.isEmpty(userInfo.getSex())) {
            genderItem.setRightText("");
        } else {
            if (userInfo.isMan())
                genderItem.setRightText("男");
            else
                genderItem.setRightText("女");
        }
        // Birthday and age are filled or cleared together, because the age is derived from the
        // birthday by DateUtil.getAge with the 岁 (years) suffix added.
        if (TextUtils.isEmpty(userInfo.getBirthday())) {
            birthdayItem.setRightText("");
            ageItem.setRightText("");
        } else {
            birthdayItem.setRightText(userInfo.getBirthday());
            ageItem.setRightText(DateUtil.getAge(userInfo.getBirthday()) + "岁");
        }
        phoneItem.setRightText(TextUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone());
        addressItem.setRightText(TextUtils.isEmpty(userInfo.getAddress()) ? "" : userInfo.getAddress());
        emailItem.setRightText(TextUtils.isEmpty(userInfo.getEmail()) ? "" : userInfo.getEmail());
        // The signature goes into a plain TextView rather than an ItemDataView row.
        personalContent.setText(TextUtils.isEmpty(userInfo.getSignature()) ? "" : userInfo.getSignature());
        if (TextUtils.isEmpty(userInfo.getAddress()))
            addressItem.setRightText("");
        else
            addressItem.setRightText(userInfo.getAddress());
        hospitalItem.setRightText(TextUtils.isEmpty(userInfo.getHospitalStr()) ? "" : userInfo.getHospitalStr());
        officeItem.setRightText(TextUtils.isEmpty(userInfo.getOfficed()) ? "" : userInfo.getOfficed());
        titleItem.setRightText(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition());
        longItem.setRightText(TextUtils.isEmpty(userInfo.getSynopsis()) ? "" : userInfo.getSynopsis());
    }

    @Override
    public void refreshHeader() {
        // Takes no argument and reads the stored user itself. It redraws only the avatar, using
        // the same placeholder rules as refreshUserInfo.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userInfo.getIcon())) {
            headerView.setImageResource(R.mipmap.doctor_public_circle);
        } else {
            Glide.with(headerView).load(getImagePath(userInfo.getIcon())).error(R.mipmap.doctor_public_circle).override(DimenUtil.dp2px(100), DimenUtil.dp2px(100)).into(headerView);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
