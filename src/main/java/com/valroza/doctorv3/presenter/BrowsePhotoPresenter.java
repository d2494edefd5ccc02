/*
 * Feeds a ViewPager of photos and passes taps back to the view to toggle full-screen mode. The
 * adapter reads the full list and the selection through this presenter's getters.
 */
package com.valroza.doctorv3.presenter;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.adapter.BrowseViewPagerAdapter;
import com.valroza.doctorv3.bean.BrowsePhotoBean;
import com.valroza.doctorv3.view.BrowsePhotoView;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoPresenter extends BasePresenter<BrowsePhotoView> {

    private List<BrowsePhotoBean> listImgDatas = new ArrayList<>();

    private List<BrowsePhotoBean> selectBeans = new ArrayList<>();

    public void initViewPager(ViewPager viewPager, List<BrowsePhotoBean> photoBeans,List<BrowsePhotoBean> selectBeans) {
        // The photos are copied into this presenter's own list. The selection list is kept by
        // reference, so changes to it are shared with the caller's list.
        listImgDatas.clear();
        listImgDatas.addAll(photoBeans);
        this.selectBeans = selectBeans;
        BrowseViewPagerAdapter browseViewPagerAdapter = new BrowseViewPagerAdapter(getView().getContext(), listImgDatas);
        browseViewPagerAdapter.setPresenter(this);
        viewPager.setAdapter(browseViewPagerAdapter);
        // Up to five pages on each side of the current page stay alive.
        viewPager.setOffscreenPageLimit(5);
    }

    public List<BrowsePhotoBean> getAllImgs(){
        return listImgDatas;
    }

    public List<BrowsePhotoBean> getSelectedImgs(){
        return selectBeans;
    }

    /**
     * The bean and mode arguments are not read. Every tap only asks the view to toggle full
     * screen.
     */
    public void clickImg(BrowsePhotoBean browsePhotoBean,int inNormalMode){
        getView().clickChangeFullScreenStatus();
    }


}
