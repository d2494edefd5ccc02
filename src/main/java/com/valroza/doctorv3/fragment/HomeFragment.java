/*
 * Builds the doctor home screen: a three-column grid of twelve feature entries framed by a profile
 * header and a footer. onResume refreshes the header each time from the user record stored in
 * DBManager. A scroll listener shows the top title once the list has scrolled past a threshold.
 * MainActivity-side code can push badge counts into fixed grid cells through setUnReadMsgCount and
 * setLoadingOrderCount. The header view is looked up through HomeItemAdapter.getHead, so
 * refreshUserInfo depends on initHomeList having run first.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DoctorDataActivity;
import com.valroza.doctorv3.activity.DonorAllListActivity;
import com.valroza.doctorv3.activity.HomeArticleActivity;
import com.valroza.doctorv3.activity.InquiryActivity;
import com.valroza.doctorv3.activity.MainActivity;
import com.valroza.doctorv3.activity.OutPatientActivity;
import com.valroza.doctorv3.activity.SearchActivity;
import com.valroza.doctorv3.activity.TransplantActivity;
import com.valroza.doctorv3.activity.VideoDiagnoseActivity;
import com.valroza.doctorv3.adapter.HomeItemAdapter;
import com.valroza.doctorv3.bean.HomeItemBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.StarView;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements BaseView {
    private View view;
    private RecyclerView recyclerView;
    private TextView topTitle;
    private String userUrl;
    private ImageView bgTop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached so initView and the grid setup run only once per fragment instance.
        if (view == null){
            view = inflater.inflate(R.layout.fragment_home, container, false);
            initView();
        }
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView(){
        recyclerView = view.findViewById(R.id.home_list);
        topTitle = view.findViewById(R.id.top_bg);
        view.findViewById(R.id.listSmartRefresh).setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //布局第一个可见的item位置
                if (Math.abs(recyclerView.getChildAt(0).getTop()) > DimenUtil.dp2px(49)){
                    topTitle.setVisibility(View.VISIBLE);
                }else {
                    topTitle.setVisibility(View.GONE);
                }
            }
        });
        initHomeList();
    }


    private void initHomeList(){
        // The order of these entries decides the positions the click switch below relies on.
        List<HomeItemBean> list = new ArrayList<>();
        list.add(new HomeItemBean("我的问诊", R.mipmap.home_icon_inquiry));
        list.add(new HomeItemBean("供体评估", R.mipmap.home_icon_evaluation));
        list.add(new HomeItemBean("门诊管理", R.mipmap.home_icon_outpatient));
        list.add(new HomeItemBean("移植日历", R.mipmap.home_icon_calendar));
        list.add(new HomeItemBean("我的数据", R.mipmap.home_icon_data));
        list.add(new HomeItemBean("我的文章", R.mipmap.home_icon_article));
        list.add(new HomeItemBean("视频诊疗", R.mipmap.home_icon_video_diagnosis));
        list.add(new HomeItemBean("我的问卷", R.mipmap.home_icon_questionnaire));
        list.add(new HomeItemBean("协调员日志", R.mipmap.home_icon_log));
        list.add(new HomeItemBean("我的项目", R.mipmap.home_icon_project));
        list.add(new HomeItemBean("本中心数据", R.mipmap.home_icon_center));
        list.add(new HomeItemBean("典型病例", R.mipmap.home_icon_case));
        HomeItemAdapter adapter = new HomeItemAdapter(list);
        // This local view is the header and shadows the field; its counter labels and search
        // button are wired below. It is inflated without a parent, while the footer uses the
        // RecyclerView as the parent for its layout params without being attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_top, null);
        adapter.addHead(view);
        // Three columns give four rows for the twelve entries.
        recyclerView.setLayoutManager(new CrashGridLayoutManager(getContext(), 3));
        adapter.addFoot(LayoutInflater.from(getContext()).inflate(R.layout.item_home_bottom, recyclerView, false));
        recyclerView.setAdapter(adapter);
        adapter.setItemListener((position, item) -> {
            // Only positions 0 to 6 open a screen, and any other position falls through with no
            // action.
            switch (position){
                case 0:
                    goNext(InquiryActivity.class);
                    break;
                //供者
                case 1:
                    goNext(DonorAllListActivity.class);
                    break;
                //门诊管理
                case 2:
                    goNext(OutPatientActivity.class);
                    break;
                //移植日历
                case 3:
                    goNext(TransplantActivity.class);
                    break;
                //我的数据
                case 4:
                    goNext(DoctorDataActivity.class);
                    break;
                case 5:
                    goNext(HomeArticleActivity.class);
                    break;
                case 6:
                    goNext(VideoDiagnoseActivity.class);
                    break;
            }
        });
        bgTop = view.findViewById(R.id.home_bg_top_img);
        // Each counter block reuses one layout, so the label is found through its block id; the
        // matching numbers are filled in refreshUserInfo.
        TextView name1 = view.findViewById(R.id.count_1).findViewById(R.id.count_name);
        TextView name2 = view.findViewById(R.id.count_2).findViewById(R.id.count_name);
        TextView name3 = view.findViewById(R.id.count_3).findViewById(R.id.count_name);
        TextView name4 = view.findViewById(R.id.count_4).findViewById(R.id.count_name);
        name1.setText("总访问量");
        name2.setText("昨日访问量");
        name3.setText("诊断次数");
        name4.setText("调药次数");
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(SearchActivity.class);
            }
        });
        StarView starView = view.findViewById(R.id.star_view);
        starView.setStarScore(5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so profile changes stored in the database show without rebuilding
        // the view.
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // Public callers may arrive before onCreateView, when there is no header to fill yet.
        if (view == null || recyclerView == null)
            return;
        // The same header added in initHomeList, reached through the adapter because it is not
        // kept in a field.
        View head = ((HomeItemAdapter) recyclerView.getAdapter()).getHead();
        ImageView img = head.findViewById(R.id.user_header);
        ImageView sexIcon = head.findViewById(R.id.user_sex);
        TextView name = head.findViewById(R.id.doctor_name);
        TextView position = head.findViewById(R.id.doctor_position);
        TextView patientCount = head.findViewById(R.id.doctor_patient_count);
        LinearLayout patientContainer = head.findViewById(R.id.patient_container);
        TextView count1 = head.findViewById(R.id.count_1).findViewById(R.id.count_number);
        TextView count2 = head.findViewById(R.id.count_2).findViewById(R.id.count_number);
        TextView count3 = head.findViewById(R.id.count_3).findViewById(R.id.count_number);
        TextView count4 = head.findViewById(R.id.count_4).findViewById(R.id.count_number);
        // 从数据库读取用户信息
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // The avatar loads after a 500 ms delay, and only when the stored icon differs from
        // userUrl, so repeated resumes with an unchanged icon skip the reload. An empty icon
        // leaves userUrl empty, so the load runs again on each refresh.
        img.postDelayed(() -> {
            //设置头像
            if (TextUtils.isEmpty(userUrl)){
                userUrl = userInfo.getIcon();
                GlideUtil.loadRoundPic(img, getImagePath(userInfo.getIcon()), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 180);
            }else if (!userUrl.equals(userInfo.getIcon())){
                userUrl = userInfo.getIcon();
                GlideUtil.loadRoundPic(img, getImagePath(userInfo.getIcon()), R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 180);
            }
        }, 500);
        // 设置性别
        if (TextUtils.isEmpty(userInfo.getSex())){
            sexIcon.setVisibility(View.GONE);
        }else {
            sexIcon.setVisibility(View.GONE);
            if (userInfo.isMan())
                sexIcon.setImageResource(R.mipmap.homepage_icon_boy);
            else
                sexIcon.setImageResource(R.mipmap.homepage_icon_girl);
        }
        // 设置姓名
        if (TextUtils.isEmpty(userInfo.getReal_name())){
            // No real name shows a default name in gray.
            name.setText("方舟医生");
            name.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
        } else {
            name.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
            // Names longer than five characters keep the first five plus an ellipsis; a
            // seven-character name shows as five characters and "…".
            if (userInfo.getReal_name().length() > 5)
                name.setText(userInfo.getReal_name().substring(0, 5) + "…");
            else
                name.setText(userInfo.getReal_name());
        }
        // 设置职称
        UserInfo.DoctorHospital doctorHospital = userInfo.getHospital();
        // Both a missing hospital record and an empty position name show the placeholder title in
        // gray.
        if (doctorHospital != null && !TextUtils.isEmpty(doctorHospital.getPosition_name())) {
            position.setText(doctorHospital.getPosition_name());
            position.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.black));
        } else {
            position.setText("暂无职称");
            position.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.color_font_gray40));
        }
        // 设置患者数量
        if (TextUtils.isEmpty(userInfo.getPatient_num()))
            patientCount.setText("0位");
        else
            patientCount.setText(userInfo.getPatient_num() + "位");
        UserInfo.DoctorPV doctorPV = userInfo.getDoctorPv();
        // A missing record shows zeros, but a present record with an empty field shows a blank
        // instead of "0".
        if (doctorPV == null) {
            count1.setText("0");
            count2.setText("0");
            count3.setText("0");
            count4.setText("0");
        } else {
            count1.setText(TextUtils.isEmpty(doctorPV.getCount()) ? "" : doctorPV.getCount());
            count2.setText(TextUtils.isEmpty(doctorPV.getPre_number()) ? "" : doctorPV.getPre_number());
            count3.setText(TextUtils.isEmpty(doctorPV.getDiagnose_num()) ? "" : doctorPV.getDiagnose_num());
            count4.setText(TextUtils.isEmpty(doctorPV.getDescription_num()) ? "" : doctorPV.getDescription_num());
        }
        // The listener is replaced on each refresh and works only while the host is MainActivity.
        patientContainer.setOnClickListener(new ClickProxy(view ->{
            ((MainActivity) getActivity()).goPatientPage();
        }));
    }

    public void setUnReadMsgCount(int count){
        if (recyclerView != null && recyclerView.getAdapter() != null){
            // findViewByPosition returns only laid-out views, so while this cell is off screen the
            // count is dropped and not stored for later.
            View mainView = recyclerView.getLayoutManager().findViewByPosition(1);
            if (mainView != null && mainView.findViewById(R.id.msg_hint) != null){
                TextView hint = mainView.findViewById(R.id.msg_hint);
                // Zero or negative counts hide the badge and clear its text.
                if (count<=0){
                    hint.setVisibility(View.GONE);
                    hint.setText("");
                }else {
                    hint.setVisibility(View.VISIBLE);
                    hint.setText(""+count);
                }
            }
        }
    }

    public void setLoadingOrderCount(int count){
        if (recyclerView != null && recyclerView.getAdapter() != null){
            // Same badge logic as setUnReadMsgCount, but for the cell at adapter position 7.
            View mainView = recyclerView.getLayoutManager().findViewByPosition(7);
            if (mainView != null && mainView.findViewById(R.id.msg_hint) != null){
                TextView hint = mainView.findViewById(R.id.msg_hint);
                if (count<=0){
                    hint.setVisibility(View.GONE);
                    hint.setText("");
                }else {
                    hint.setVisibility(View.VISIBLE);
                    hint.setText(""+count);
                }
            }
        }
    }
}
