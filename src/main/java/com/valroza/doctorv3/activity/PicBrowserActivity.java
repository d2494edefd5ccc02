/*
 * Shows a swipeable full-screen set of pictures passed in as JSON, with rotate, upload, delete and
 * save-to-device actions carried out by PicBrowserPresenter. The fromType extra sets which
 * controls appear: 3 hides rotation and the counter, 4 hides rotation, and 5 never shows the
 * long-press menu. Types 2, 3 and 4 hide its delete option. The save button appears only for types
 * 0, 1 and 2, and only on a picture that has been rotated. Every exit goes through onBackPressed,
 * which returns the current picture list, including any edits, as the result.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.presenter.PicBrowserPresenter;
import com.valroza.doctorv3.view.PicBrowserView;
import com.valroza.doctorv3.widget.RoutePhotoView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.PicMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览页面
 */
public class PicBrowserActivity extends BaseActivity implements PicBrowserView {

    private PicBrowserPresenter presenter;

    private TextView saveView;
    private TextView picNumber;
    private ImageView routeImg;
    private ViewPager browserView;

    private String otherData;

    private int type;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to the view before super.onCreate.
        presenter=new PicBrowserPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_pic_browser;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        saveView=findViewById(R.id.save_pic);
        picNumber=findViewById(R.id.pic_number);
        routeImg=findViewById(R.id.route_pic);
        browserView=findViewById(R.id.browser_view);

        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.colorBlack).init();

        int position=getIntent().getIntExtra("PIC_DEFAULT_POSITION",0);
        String dataS=getIntent().getStringExtra("PIC_DATA");
        otherData=getIntent().getStringExtra("OTHER_DATA");
        type = getIntent().getIntExtra("fromType",0);
        // The same placeholder value is copied onto every picture in the list.
        int emptyHolder=getIntent().getIntExtra("PIC_DEFAULT_HOLDER",0);
        patientId = getIntent().getStringExtra("patient_id");
        List<RoutPicBean> beans;
        // Missing or unparseable data both give an empty list, so the pager opens empty and the
        // counter reads, for example, "1/0".
        if(TextUtils.isEmpty(dataS)){
            beans=new ArrayList<>();
        }else{
            try{
                List<RoutPicBean> dataConverts=GsonConvertUtil.getInstance().strConvertArray(RoutPicBean.class,dataS);
                beans=new ArrayList<>();
                for(RoutPicBean bean:dataConverts){
                    // Every picture starts unedited, so the save button stays hidden until that
                    // picture is rotated.
                    bean.setEditStatus(false);
                    bean.setEmptyHolder(emptyHolder);
                    beans.add(bean);
                }
            }catch (Exception e){
                beans=new ArrayList<>();
            }
        }

        // The counter is 1-based: position 0 of 5 pictures shows "1/5".
        picNumber.setText((position+1)+"/"+beans.size());
        browserView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                picNumber.setText((position+1)+"/"+browserView.getAdapter().getCount());
                // The save button follows the edit flag of the page just selected, so swiping to
                // an unrotated page hides it again.
                if(presenter.getPicAdapter().getImgDatas().get(position).isEditStatus()){
                    if(getIntentType()==1||getIntentType()==0|| getIntentType()==2){
                        saveView.setVisibility(View.VISIBLE);
                    }else{
                        saveView.setVisibility(View.GONE);
                    }
                }else{
                    saveView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        presenter.intiViewPager(browserView,beans,position);
        // An offscreen limit equal to the list size keeps every page's view attached instead of
        // letting the pager recreate pages as the user swipes.
        browserView.setOffscreenPageLimit(beans.size());

        routeImg.setOnClickListener(new ClickProxy(view -> {
            List<RoutPicBean> beans1=presenter.getPicAdapter().getImgDatas();
            // Each tap adds 90 to the stored angle with no wrap-around, so four taps on a picture
            // at 0 store 360. The angle is stored before the view check below, so when there is no
            // current view the angle still grows while the edit flag and the save button stay
            // unchanged.
            beans1.get(browserView.getCurrentItem()).setRoute(beans1.get(browserView.getCurrentItem()).getRoute()+90);
            RoutePhotoView imageView=presenter.getPicAdapter().getCurrentImageView();
            if(imageView==null){
                return;
            }
            imageView.routeImg();
            beans1.get(browserView.getCurrentItem()).setEditStatus(true);
            if(getIntentType()==0||getIntentType()==1|| getIntentType()==2){
                saveView.setVisibility(View.VISIBLE);
            }else{
                saveView.setVisibility(View.GONE);
            }
        }));

        saveView.setOnClickListener(new ClickProxy(v -> {
            if(v.getId()==R.id.save_pic){
                // Uploads only the picture on the page currently shown.
                presenter.uploadPic(browserView.getCurrentItem());
            }
        }));
        // Type 3 hides both rotation and the counter. Type 4 hides rotation but keeps the counter.
        if(type==3){
            routeImg.setVisibility(View.GONE);
            picNumber.setVisibility(View.GONE);
        }
        if(type==4){
            routeImg.setVisibility(View.GONE);
            picNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取患者ID
     * @return
     */
    public String getPatientId(){
        return patientId;
    }

    @Override
    public void showMenuDialog(int position) {
        PicMenuDialog picMenuDialog=new PicMenuDialog(PicBrowserActivity.this);
        if(type != 5){
            picMenuDialog.show();
        }
        if(type==2||type==3||type==4){
            picMenuDialog.hiedDeleteBtn();
        }
        picMenuDialog.setClickSureListener(status -> {
            switch (status){
                case 0:
                    presenter.deletePic(position);
                    break;
                case 1:
                    presenter.savePicToLocal(position);
                    break;
            }
            picMenuDialog.dismiss();
        });
    }

    @Override
    public void picNoData() {
        onBackPressed();
    }

    @Override
    public ViewPager getPagerView() {
        return browserView;
    }

    @Override
    public void hideSaveBtn() {
        saveView.setVisibility(View.GONE);
    }

    @Override
    public String getIntentData() {
        return otherData;
    }

    @Override
    public void showDeleteDialog(int position) {
        DoubleMenuTitleDialog doubleMenuTitleDialog=new DoubleMenuTitleDialog(PicBrowserActivity.this);
        doubleMenuTitleDialog.show();
        doubleMenuTitleDialog.setTitleContent(getString(R.string.delete));
        doubleMenuTitleDialog.setDialogContent("您确定要删除此照片吗？");
        doubleMenuTitleDialog.setCancelText(getString(R.string.cancel));
        doubleMenuTitleDialog.setSurelText(getString(R.string.sure));
        // Confirming sends the position to saveCurrentImg with true. The dialog is closed only on
        // confirm, because cancel is not handled here.
        doubleMenuTitleDialog.setClickAgreeListener(view -> {
            presenter.saveCurrentImg(true,position);
            doubleMenuTitleDialog.dismiss();
        });
    }

    @Override
    public void deletePicResult() {
        // The counter is recomputed from the adapter after a deletion, so both the total and the
        // current page reflect the shrunken list.
        picNumber.setText((browserView.getCurrentItem()+1)+"/"+browserView.getAdapter().getCount());
    }

    @Override
    public int getIntentType() {
        return type;
    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return PicBrowserActivity.this;
    }

    @Override
    public void onBackPressed() {
        // The launching Intent is reused, so the caller's original extras come back unchanged
        // while PIC_DATA is overwritten with the current list. picNoData and clickImgs also end
        // here, and the result is RESULT_OK in every case.
        Intent intent=getIntent();
        intent.putExtra("PIC_DATA",
                GsonConvertUtil.getInstance().beanConvertJson(presenter.getPicAdapter().getImgDatas()));
        setResult(RESULT_OK,intent);
        finish();
    }
}
