/*
 * Lets the user pick photos from the device's local folders and hands the chosen ones back to the
 * caller as JSON. The presenter scans local photos and fills both the folder list and the photo
 * grid, then calls back through PhotoSelectView to switch between folder mode and photo mode and
 * to update the bottom count bar. Selected or all photos can be opened in BrowsePhotoActivity
 * under request code 1005. Its result refreshes the presenter's selection and can end this page
 * straight away with that selection.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.BrowsePhotoBean;
import com.valroza.doctorv3.bean.LocalPhotoBean;
import com.valroza.doctorv3.presenter.PhotoSelectPresenter;
import com.valroza.doctorv3.view.PhotoSelectView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册页面
 */
public class PhotoSelectActivity extends BaseActivity implements PhotoSelectView {

    private PhotoSelectPresenter presenter = new PhotoSelectPresenter();

    private TextToolBarLayout toolBarLayout;
    private RecyclerView photoViewList;
    private RecyclerView folderList;

    private TextView imgSelectSure;
    private TextView imgSelectCount;
    private TextView lookBigImg;

    //标识表，是否可选多张图
    private int selectCountType=9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is given its view before super.onCreate runs, and the local photo scan
        // starts only after super.onCreate has returned.
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        presenter.scanLocalPhoto();
    }

    @Override
    protected int initView() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The default is 9 when the caller passes no SELECT_COUNT_TYPE. A value of 1 also hides
        // the preview button below.
        selectCountType=getIntent().getIntExtra("SELECT_COUNT_TYPE",9);
        toolBarLayout=findViewById(R.id.toolbar);
        photoViewList=findViewById(R.id.image_list);
        imgSelectSure=findViewById(R.id.img_sure_select);
        folderList=findViewById(R.id.pic_folder_list);
        lookBigImg=findViewById(R.id.img_all_data);
        imgSelectCount=findViewById(R.id.img_select_count);

        // The presenter receives the count type together with the grid, so the selection behaviour
        // is decided there rather than in this activity.
        presenter.initPhotoList(photoViewList,selectCountType);
        presenter.initFloderAdapter(folderList);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Going back to folder mode also clears the presenter's selection, so the bottom
                // bar is reset to zero in the same step to stay consistent.
                changeFolderStatus(true);
                changeBottomCountStatus(0);
            }

            @Override
            public void onMenuTextClick() {
                onBackPressed();
            }
        });
        // The page starts with nothing selected, so the confirm and preview buttons begin inert.
        changeBottomCountStatus(0);
        if(selectCountType==1){
            lookBigImg.setVisibility(View.GONE);
        }else{
            lookBigImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeFolderStatus(boolean isTure) {
        // True shows the folder list, hides the back arrow and drops the current selection. False
        // shows the photo grid with a back arrow that returns to the folders.
        if(isTure){
            folderList.setVisibility(View.VISIBLE);
            toolBarLayout.setBackShow(false);
            toolBarLayout.setTitleContent("相册");
            presenter.clearSelectPhoto();
        }else{
            folderList.setVisibility(View.GONE);
            toolBarLayout.setBackShow(true);
            toolBarLayout.setTitleContent("选择照片");
        }
    }

    @Override
    public void changeBottomCountStatus(int count) {
        // Any count of zero or below detaches the click listeners, so the greyed buttons really do
        // nothing rather than only looking disabled.
        if(count<=0){
            imgSelectSure.setOnClickListener(null);
            imgSelectSure.setSelected(false);
            lookBigImg.setOnClickListener(null);
            lookBigImg.setSelected(false);
            imgSelectCount.setVisibility(View.GONE);
        }else{
            // Both buttons share one ClickProxy, which tells them apart by view id.
            imgSelectSure.setOnClickListener(onClickListener);
            imgSelectSure.setSelected(true);
            lookBigImg.setOnClickListener(onClickListener);
            lookBigImg.setSelected(true);
            imgSelectCount.setVisibility(View.VISIBLE);
            imgSelectCount.setText(count+"");
        }
    }

    /**
     * 跳转选中图片查看页面
     */
    private void selectImgGoBrowserView(int position){
        // Both lists are built from the same selected paths with every entry flagged true. One
        // goes to BaseApplication and the other travels in the Intent.
        Intent intent=new Intent(this,BrowsePhotoActivity.class);
        List<BrowsePhotoBean> otherDatas=new ArrayList<>();
        List<BrowsePhotoBean> selectData=new ArrayList<>();

        List<LocalPhotoBean> selectBean=presenter.getSelectPhoto();
        for(LocalPhotoBean bean:selectBean){
            selectData.add(new BrowsePhotoBean(bean.getImgPath(),true));
            otherDatas.add(new BrowsePhotoBean(bean.getImgPath(),true));
        }
        // The full list is handed over through the application instance rather than as an Intent
        // extra.
        BaseApplication.instance.setFileAll(GsonConvertUtil.getInstance().beanConvertJson(otherDatas));
        intent.putExtra("SELECT_PHOTO_INTENT",GsonConvertUtil.getInstance().beanConvertJson(selectData));
        intent.putExtra("SELECT_COUNT_TYPE",selectCountType);
        // This uses the same request code 1005 as lookAllBrowserPhoto, so onActivityResult handles
        // the result from either entry point.
        goNextResult(intent,1005);
    }

    @Override
    public void lookAllBrowserPhoto(List<LocalPhotoBean> allPhotoBean, List<LocalPhotoBean> selectPhotoBean, int position) {
        List<BrowsePhotoBean> otherDatas=new ArrayList<>();
        List<BrowsePhotoBean> selectData=new ArrayList<>();

        for(LocalPhotoBean bean:allPhotoBean){
            otherDatas.add(new BrowsePhotoBean(bean.getImgPath(),false));
        }
        for(LocalPhotoBean bean:selectPhotoBean){
            selectData.add(new BrowsePhotoBean(bean.getImgPath(),true));
        }
        Intent intent=new Intent(this,BrowsePhotoActivity.class);
        intent.putExtra("ALL_PHOTO_INTENT",GsonConvertUtil.getInstance().beanConvertJson(otherDatas));
        intent.putExtra("SELECT_PHOTO_INTENT",GsonConvertUtil.getInstance().beanConvertJson(selectData));
        intent.putExtra("SELECT_INIT_POSITION",position);
        intent.putExtra("SELECT_COUNT_TYPE",selectCountType);
        startActivityForResult(intent,1005);
    }

    /**
     * Ends the page with RESULT_OK and the selected LocalPhotoBean list serialized directly with
     * Gson under SELECT_PHOTO_DATA.
     */
    public void selectSureBack(){
        Intent intent=new Intent();
        List<LocalPhotoBean> beans=presenter.getSelectPhoto();
        intent.putExtra("SELECT_PHOTO_DATA",GsonConvertUtil.getInstance().getGson().toJson(beans));
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 确定选中处理
     */
    private ClickProxy onClickListener=new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id=v.getId();
            if(id==R.id.img_all_data){//跳转数据
                selectImgGoBrowserView(0);
            }else if(id==R.id.img_sure_select){
                selectSureBack();
            }
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the browser launched with 1005 and confirmed with RESULT_OK are
        // handled. Cancelled browsing leaves the selection as it was.
        if(requestCode==1005&&resultCode==RESULT_OK){
            LogUtil.e("SELECT_PHOTO","SELECT_PHOTO-------SELECT_PHOTO");
            String data_in_s=data.getStringExtra("SELECT_PHOTO_INTENT_RETURN");
            // This defaults to true. When the browser sends false, the refreshed selection is
            // returned to this page's caller at once, so the user does not have to confirm a
            // second time.
            boolean isIntentClose=data.getBooleanExtra("SELECT_PHOTO_RETURN_STATUS",true);
            List<BrowsePhotoBean>  beans=GsonConvertUtil.getInstance().strConvertArray(BrowsePhotoBean.class,data_in_s);
            presenter.refreshBrowserPhoto(beans);
            if(!isIntentClose){
                selectSureBack();
            }
        }
    }

    @Override
    public Context getContext() {
        return PhotoSelectActivity.this;
    }

}
