/*
 * Shows a four-page introduction pager and then routes the user onward. A page change updates four
 * indicator dots, and on the last page the dots and skip button give way to a start button. Both
 * buttons go to clickJump: if no agreement has been stored, the user agreement page opens for a
 * result, where accepting saves the agreement and continues and cancelling closes this screen.
 * Otherwise goNextPage opens LoginActivity or MainActivity depending on the stored user.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.BannerFragment;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用指导页
 */
public class BannerActivity extends BaseActivity implements BaseView {
    /**
     * Pages and indicators are paired by index; changeIndicatorStatus treats the last indicator
     * index as the last page, so both lists must stay the same length.
     */
    private List<BannerFragment> fragmentList ;          //轮播图片
    private ViewPager vpBanner ;
    private TextView tvJump , tvCurrentUse ;            //点击跳过，和马上体验
    private ImageView ivIndicator0 ,
            ivIndicator1 , ivIndicator2 , ivIndicator3;         //轮播状态指示器
    private List<ImageView> indicatorList ;                     //指示器list
    private LinearLayout llIndicatorContainer ;                 //指示器容器
    /**
     * Matched in onActivityResult to recognise the return from the agreement page.
     */
    private final int INTENT_PROTOCOL_CODE = 10001 ;            //跳转协议页页面请求值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_banner ;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        vpBanner = findViewById(R.id.vp_banner) ;
        tvJump = findViewById(R.id.tv_jump) ;
        tvCurrentUse = findViewById(R.id.tv_current_use) ;
        ivIndicator0 = findViewById(R.id.iv_indicator_0);
        ivIndicator1 = findViewById(R.id.iv_indicator_1) ;
        ivIndicator2 = findViewById(R.id.iv_indicator_2) ;
        ivIndicator3 = findViewById(R.id.iv_indicator_3) ;
        llIndicatorContainer = findViewById(R.id.ll_indicator_container) ;

        indicatorList = new ArrayList<>() ;
        indicatorList.add(ivIndicator0);
        indicatorList.add(ivIndicator1) ;
        indicatorList.add(ivIndicator2) ;
        indicatorList.add(ivIndicator3) ;

        fragmentList = new ArrayList<>() ;
        // Each page gets an image and two lines of text.
        fragmentList.add(BannerFragment.getInstance(R.mipmap.doctor_one , "\u533b\u7597\u5e73\u53f0" , "\u96c6\u6570\u636e\u3001\u533b\u7597\u3001\u4ea4\u6d41\u4e3a\u4e00\u4f53\u7684\u5e73\u53f0")) ;
        fragmentList.add(BannerFragment.getInstance(R.mipmap.doctor_two , "\u6570\u636e\u4e2d\u5fc3" , "\u6574\u5408\u60a3\u8005\u5177\u6709\u53c2\u8003\u4ef7\u503c\u7684\u5404\u9879\u6570\u636e")) ;
        fragmentList.add(BannerFragment.getInstance(R.mipmap.doctor_three , "\u5316\u9a8c\u8bb0\u5f55" , "\u5feb\u901f\u5728\u7ebf\u8bca\u65ad\u5316\u9a8c\u5355")) ;
        fragmentList.add(BannerFragment.getInstance(R.mipmap.doctor_four , "\u793e\u533a\u4ea4\u6d41" , "\u7528\u6237\u4e92\u5e2e\u4e92\u52a9\u3001\u5206\u4eab\u7ecf\u9a8c")) ;

        // The adapter keeps this same list instance, so its size sets the page count.
        BannerAdapter bannerAdapter = new BannerAdapter(getSupportFragmentManager() , fragmentList) ;
        vpBanner.setAdapter(bannerAdapter);
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeIndicatorStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvJump.setOnClickListener(clickProxy);
        tvCurrentUse.setOnClickListener(clickProxy);

        // Applies the page-0 state directly, since no page change has happened yet.
        changeIndicatorStatus(0);
    }

    /**
     * Banner 适配器
     */
    private static class BannerAdapter extends FragmentPagerAdapter {
        /**
         * getItem returns the stored fragment for a position rather than creating a new one.
         */
        private List<BannerFragment> mFragmentList ;

        public BannerAdapter(FragmentManager fm, List<BannerFragment> fragmentList) {
            super(fm);
            this.mFragmentList = fragmentList ;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size() ;
        }
    }

    /**
     * 改变指示器状态
     */
    private void changeIndicatorStatus(int index) {
        // Only the current index is marked selected; it gets a 20dp width and every other
        // indicator 8dp, converted with DimenUtil.dp2px.
        for (int i = 0; i < indicatorList.size() ; i++) {
            indicatorList.get(i).setSelected(i == index);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) indicatorList.get(i).getLayoutParams() ;
            if (i == index) {
                params1.width = DimenUtil.dp2px(20) ;
                params1.weight = DimenUtil.dp2px(8) ;
            } else {
                params1.width = DimenUtil.dp2px(8) ;
                params1.weight = DimenUtil.dp2px(8) ;
            }
            indicatorList.get(i).setLayoutParams(params1);
        }
        // On the last index (3 with four indicators) the dots and skip button hide and the start
        // button shows; any other page reverses this.
        if (index == indicatorList.size() - 1) {
            llIndicatorContainer.setVisibility(View.GONE);
            tvCurrentUse.setVisibility(View.VISIBLE);
            tvJump.setVisibility(View.GONE);
        } else {
            llIndicatorContainer.setVisibility(View.VISIBLE);
            tvCurrentUse.setVisibility(View.GONE);
            tvJump.setVisibility(View.VISIBLE);
        }
    }

    private ClickProxy clickProxy = new ClickProxy(v -> {
        int id = v.getId() ;
        // Skipping and starting lead to the same flow.
        if (id == R.id.tv_jump || id == R.id.tv_current_use) {
            clickJump();
        }
    });

    /**
     * 点击跳出
     */
    private void clickJump() {
        // The agreement page opens only while the stored agree status is false; once it has been
        // saved, later runs go straight to goNextPage.
        if (!SharedPerferenceManager.getInstance().getAgreeStatus()) {
            Intent intent = new Intent(this , WebActivity.class);
            intent.putExtra("WEB_URL" , "https://cdn.example/web/user-agreement.html") ;
            // Page type 1 and the protocol title string tell WebActivity how to present the
            // agreement.
            intent.putExtra("WEB_PAGE_TYPE" , 1) ;
            intent.putExtra("WEB_TITLE" , getString(R.string.user_protocol));
            goNextResult(intent , INTENT_PROTOCOL_CODE);
        }else {
            goNextPage();
        }
    }

    public void goNextPage() {
        // A missing user, an empty user id or a user flagged by isErrUser leads to login, and any
        // other user to MainActivity; every branch then calls onBackPressed so this screen does
        // not stay underneath.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            goNext(LoginActivity.class) ;
            onBackPressed();
        } else if (userInfo.isErrUser()) {
            goNext(LoginActivity.class) ;
            onBackPressed();
        } else {
            goNext(MainActivity.class) ;
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK saves the agreement and continues, RESULT_CANCELED closes this screen without
        // saving, and any other code leaves the user on the last page.
        if (requestCode == INTENT_PROTOCOL_CODE) {
            if (resultCode == RESULT_OK) {
                SharedPerferenceManager.getInstance().saveAgreeStatus();
                goNextPage();
            } else if (resultCode == RESULT_CANCELED) {
                onBackPressed();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
