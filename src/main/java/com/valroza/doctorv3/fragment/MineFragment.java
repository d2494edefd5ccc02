/*
 * Shows the signed-in user's profile tab and routes taps on its rows to other screens. The avatar,
 * sex icon, name and phone come from the user record in the local database. refreshUserInfo reads
 * that record again on every onResume, so changes made on other screens appear on return. The root
 * view is inflated once and cached. All clickable rows share one debounced listener that
 * dispatches on the view id.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AboutUsActivity;
import com.valroza.doctorv3.activity.FeedbackActivity;
import com.valroza.doctorv3.activity.MineInfoActivity;
import com.valroza.doctorv3.activity.MyQrCodeActivity;
import com.valroza.doctorv3.activity.SettingActivity;
import com.valroza.doctorv3.activity.UserWalletActivity;
import com.valroza.doctorv3.activity.WebActivity;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

public class MineFragment extends Fragment implements BaseView {
    private View view;

    private LinearLayout minInfoContainer;
    private ImageView headerView;
    private ImageView doctorSex;
    private TextView doctorName;
    private TextView doctorPhone;
    private ImageView settingIcon;
    private ItemDataView itemCollect;
    private ItemDataView itemReward;
    private ItemDataView itemFeedback;
    private ItemDataView itemAbout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root means initView and the listener wiring run only on the first inflation.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_mine, container, false);
            initView();
        }
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView() {
        // The layout holds two sets of rows, and this screen hides one set and shows the other.
        view.findViewById(R.id.mine_tp_rows).setVisibility(View.GONE);
        view.findViewById(R.id.mine_dv_rows).setVisibility(View.VISIBLE);
        minInfoContainer = view.findViewById(R.id.mine_info);
        headerView = view.findViewById(R.id.head_iv);
        doctorSex = view.findViewById(R.id.doctor_sex);
        doctorName = view.findViewById(R.id.user_name_tv);
        doctorPhone = view.findViewById(R.id.user_phone_tv);
        settingIcon = view.findViewById(R.id.setting_icon);
        itemCollect = view.findViewById(R.id.item_collect);
        itemReward = view.findViewById(R.id.item_reward);
        itemFeedback = view.findViewById(R.id.item_feedback);
        itemAbout = view.findViewById(R.id.item_about);

        minInfoContainer.setOnClickListener(onClickListener);
        settingIcon.setOnClickListener(onClickListener);
        itemCollect.setOnClickListener(onClickListener);
        itemReward.setOnClickListener(onClickListener);
        itemFeedback.setOnClickListener(onClickListener);
        itemAbout.setOnClickListener(onClickListener);
        view.findViewById(R.id.item_qrcode).setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // refreshUserInfo is public and can be called before onCreateView; with no view yet there
        // are no widgets to fill.
        if (null == view) {
            return;
        }
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // With no icon a default picture is shown; otherwise Glide loads it resized to 70dp square
        // and falls back to the same default on error.
        if (TextUtils.isEmpty(userInfo.getIcon())) {
            headerView.setImageResource(R.mipmap.doctor_public_circle);
        } else {
            Glide.with(headerView)
                    .load(getImagePath(userInfo.getIcon()))
                    .error(R.mipmap.doctor_public_circle)
                    .override(DimenUtil.dp2px(70), DimenUtil.dp2px(70))
                    .into(headerView);
        }
        // The sex icon appears only when a sex is stored; isMan then chooses between the two
        // icons.
        if (TextUtils.isEmpty(userInfo.getSex())) {
            doctorSex.setVisibility(View.GONE);
        } else {
            doctorSex.setVisibility(View.VISIBLE);
            if (userInfo.isMan()) {
                doctorSex.setImageResource(R.mipmap.homepage_icon_boy);
            } else {
                doctorSex.setImageResource(R.mipmap.homepage_icon_girl);
            }
        }

        // A missing real name shows a gray placeholder, and a stored name is shown in black, so
        // the colour tells the two cases apart.
        if (TextUtils.isEmpty(userInfo.getReal_name())) {
            doctorName.setText("方舟医生");
            doctorName.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
        } else {
            doctorName.setText(userInfo.getReal_name());
            doctorName.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
        }
        // The account label is always shown, and the phone number is appended only when one is
        // stored.
        doctorPhone.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "帐号：" : "帐号：" + userInfo.getPhone());
    }

    /**
     * Every clickable item shares this one listener and dispatches on view id.
     */
    private View.OnClickListener onClickListener = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.item_qrcode) {
                goNext(MyQrCodeActivity.class);
            } else if (i == R.id.mine_info) {
                goNext(MineInfoActivity.class);
            } else if (i == R.id.setting_icon) {
                // Settings is started for result with code 1000; this class has no
                // onActivityResult, so it does not handle the result itself.
                goNextResult(new Intent(getContext(), SettingActivity.class), 1000);
            } else if (i == R.id.item_collect) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The favourites page is a web page whose query string carries the current user id
                // from the database and user_type=1.
                intent.putExtra("WEB_URL", "https://community.example:9520/v1/community/collect.html?userid=" + DBManager.getInstance().getUserInfo().getUserId() + "&user_type=1");
                intent.putExtra("WEB_PAGE_TYPE", 0);
                intent.putExtra("WEB_TITLE", "我的收藏");
                goNext(intent);
            } else if (i == R.id.item_reward) {
                goNext(UserWalletActivity.class);
            } else if (i == R.id.item_feedback) {
                goNext(FeedbackActivity.class);
            } else if (i == R.id.item_about) {
                goNext(AboutUsActivity.class);
            }

        }
    });
}
