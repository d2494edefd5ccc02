/*
 * Runs a keyword search across seven tabbed result pages. A ViewPager holds one fragment per
 * channel, and a MagicIndicator tab bar mirrors it through the page listener added in bind. The
 * keyboard search action stores the keyword and asks SearchPresent for the current tab. Switching
 * tabs, by tapping a title or by swiping, repeats the search for the new tab once a keyword
 * exists. Results come back through loadSuccess and go to the fragment of the page that is current
 * when they arrive.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.doctorv3.fragment.SearchAllFragment;
import com.valroza.doctorv3.fragment.SearchCommonFragment;
import com.valroza.doctorv3.fragment.SearchFragment;
import com.valroza.doctorv3.presenter.SearchPresent;
import com.valroza.doctorv3.view.SearchView;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SearchActivity extends BaseActivity implements SearchView{
    private String seatchKey;
    /**
     * Tab titles, whose order must match fragments: both the pager count and the tab bar count
     * come from this array, so index i names fragments.get(i).
     */
    private static final String[] CHANNELS = new String[]{"全部", "患者", "消息", "建议", "诊断", "医生","事件"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Index 0 holds the all-results page; indices 1 to 6 share one fragment class and are told
     * apart only by the item type loadSuccess sets on their data.
     */
    private List<SearchFragment> fragments=new ArrayList<SearchFragment>(){{
        add(new SearchAllFragment());
        add(new SearchCommonFragment());
        add(new SearchCommonFragment());
        add(new SearchCommonFragment());
        add(new SearchCommonFragment());
        add(new SearchCommonFragment());
        add(new SearchCommonFragment());
    }};
    private ViewPager mViewPager;
    private SearchPresent searchPresent;

    FragmentPagerAdapter fragmentPagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SearchFragment fragment = (SearchFragment) super.instantiateItem(container, position);
            // FragmentPagerAdapter can hand back a fragment already held by the FragmentManager,
            // for example after recreation, instead of calling getItem. Storing that instance
            // keeps loadSuccess writing to the fragment that is actually shown.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return CHANNELS.length;
        }

    };
    @Override
    protected int initView() {
        return R.layout.activity_search;
    }

    public void selectIndex(Integer index) {
        // Changing the page fires onPageSelected from bind, which reruns the search for the new
        // tab.
        mViewPager.setCurrentItem(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenWhiteText(this);
        changeStatusBarTextImgColor(false);
    }

    @Override
    protected void initDataLocal() {
        searchPresent=new SearchPresent();
        searchPresent.setView(this);
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        EditText searchInput = (EditText) findViewById(R.id.et_search);
        mViewPager=findViewById(R.id.view_pager);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#909090"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the tapped page and requests that tab's results for the stored
                        // keyword.
                        mViewPager.setCurrentItem(index);
                        requestCurrentSearchData(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 1.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind must run so that the tab underline follows swipes and swipes also trigger searches.
        bind(magicIndicator,mViewPager);
       mViewPager.setAdapter(fragmentPagerAdapter);
       searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the keyboard search action is handled. An empty keyword is ignored but the
               // action is still consumed, while other actions return false so the default
               // handling runs.
               if(actionId==EditorInfo.IME_ACTION_SEARCH){
                   String key=searchInput.getText().toString();
                   if(!TextUtils.isEmpty(key)){
                       // The keyword is kept so that later tab switches can search it again.
                       seatchKey=key;
                       searchPresent.searchKey(seatchKey,mViewPager.getCurrentItem());
                   }
                   return  true;
               }

               return false;
           }
       });
        findViewById(R.id.tv_cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDataNet() {

    }
    /**
     * Forwards every pager event to the indicator so the tab bar tracks swipes, and starts a
     * search when a page becomes selected.
     */
    public void bind(MagicIndicator magicIndicator,ViewPager mViewPager){
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                requestCurrentSearchData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
       public  void requestCurrentSearchData(int index){
        // Does nothing until a non-empty keyword has been submitted.
        if(!TextUtils.isEmpty(seatchKey)){
            searchPresent.searchKey(seatchKey,index);
        }
       }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadSuccess(SearchBean searchBean) {
        // Uses the page that is current when the response arrives, not the one that was current
        // when the request was sent.
        int currentItem = mViewPager.getCurrentItem();
        switch(currentItem){
            // The all-results tab receives the whole SearchBean.
            case 0:
                fragments.get(currentItem).setList(searchBean,seatchKey);
                break;
            default:
                // Channel tabs use only the first list group; an empty list shows no results.
                List<SearchBean.ListBean.DataBean> data = searchBean.getList().isEmpty()
                        ? new ArrayList<SearchBean.ListBean.DataBean>()
                        : searchBean.getList().get(0).getData();
                // Example: results on the 诊断 tab, index 4, all get item type 4 before being handed
                // to that tab's fragment.
                data.forEach(new Consumer<SearchBean.ListBean.DataBean>() {
                    @Override
                    public void accept(SearchBean.ListBean.DataBean dataBean) {
                        //按当前页设置条目类型
                        dataBean.setItemType(currentItem);
                    }
                });
                fragments.get(currentItem).setList(data,seatchKey);
        }

    }
}
