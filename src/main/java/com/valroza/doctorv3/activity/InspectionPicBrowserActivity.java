/*
 * Shows a swipeable gallery of inspection pictures passed in as a JSON list, and lets the user
 * rotate, upload, delete or download the current picture. The intent extras give the list,
 * starting position, patient id, inspection date and a fromType that can hide deletion. The
 * presenter owns the pager adapter and its bean list, and this activity reads that list back for
 * every action and for the page counter. Leaving the screen always goes through onBackPressed,
 * which serialises the possibly edited list back into the result intent.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.InspectionPicBrowserPresenter;
import com.valroza.doctorv3.view.InspectionBrowserView;
import com.valroza.doctorv3.widget.RoutePhotoView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.PicMenuDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class InspectionPicBrowserActivity extends BaseActivity implements InspectionBrowserView{



    private ViewPager browserView;

    private InspectionPicBrowserPresenter presenter;

    private String patientId;

    private RxPermissions rxPermissions;



    private TextView picNumber;

    private ImageView routeImg,saveView,deleteImage,downloadImage;

    private String inspectionDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The presenter is created and bound to this view before super.onCreate runs, so it
        // already exists during any base-class setup.
        presenter = new InspectionPicBrowserPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_inspection_pic_browser;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        picNumber = findViewById(R.id.pic_number);
        saveView = findViewById(R.id.save_pic);
        routeImg = findViewById(R.id.route_pic);
        deleteImage = findViewById(R.id.pic_del);
        downloadImage = findViewById(R.id.download_pic);

        browserView = findViewById(R.id.browser_view);


        rxPermissions = new RxPermissions(this);

        patientId =getIntent().getStringExtra("patient_id");

        // Zero-based index of the picture to open first; it defaults to 0 when the extra is
        // absent.
        int currentPic = getIntent().getIntExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION",0);
        String imgUrls = getIntent().getStringExtra("BROWSER_INSPECTION_PIC_DATA");
        inspectionDate = getIntent().getStringExtra("INSPECTION_DATE");
        int fromType = getIntent().getIntExtra("fromType",0);
        if (fromType == 2){
            deleteImage.setVisibility(View.GONE);
        }
        List<InspectionFileUploadBean> array;
        // An empty or unparsable JSON extra gives an empty list rather than an exception, so the
        // counter then reads "1/0" with the default position.
        if (TextUtils.isEmpty(imgUrls)){
            array = new ArrayList<>();
        }else {
            try {
                array = GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class,imgUrls);
            }catch (Exception e){
                array = new ArrayList<>();
            }
        }

        // Displayed one-based: currentPic 2 with five pictures shows "3/5".
        picNumber.setText(currentPic+1+"/"+array.size() );
        browserView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {



            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based and the total comes from the live adapter, so the
                // counter stays right after deletions change the count.
                picNumber.setText(i+1+"/"+browserView.getAdapter().getCount());
                boolean showSave = presenter.getInspectionPicAdapter().getImgDatas().get(i).editStatus;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        presenter.intiViewPager(browserView,array,currentPic);
        // Keeps every page alive instead of the default neighbours only, so a rotated image view
        // is not rebuilt when the user swipes away and back.
        browserView.setOffscreenPageLimit(array.size());
        routeImg.setOnClickListener(new ClickProxy(v->{
            List<InspectionFileUploadBean> imgUrl = presenter.getInspectionPicAdapter().getImgDatas();
            InspectionFileUploadBean bean = imgUrl.get(browserView.getCurrentItem());
            // The angle grows by 90 on each tap with no wrap (0, 90, 180, 270, 360, ...), and it
            // is stored on the bean before the view lookup, so it changes even when no current
            // view is returned.
            bean.route = bean.route+90;

            RoutePhotoView view =  presenter.getInspectionPicAdapter().getCurrentImageView();
            if (view == null){
                return;
            }
            view.routeImg();
            // Marking the bean as edited and showing the save button happens only when a view was
            // actually rotated.
            bean.editStatus = true;
            saveView.setVisibility(View.VISIBLE);

        }));
        saveView.setOnClickListener(new ClickProxy(v->{
            if (v.getId() == R.id.save_pic){

                // Uploading needs both storage permissions; on denial the hint asks the user to
                // enable file read/write permission and nothing is uploaded.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean ->{
                    if (!aBoolean){
                        showTextHint("请打开文件读写权限");
                    }else {
                        presenter.uploadPic(browserView.getCurrentItem());
                    }

                });

            }
        }));
        deleteImage.setOnClickListener(new ClickProxy(v->{

            if (v.getId() == R.id.pic_del){
                presenter.deletePic(browserView.getCurrentItem());
            }
        }));


        downloadImage.setOnClickListener(new ClickProxy(v -> {
            if (v.getId()==R.id.download_pic){
                // RxPermissions emits true only when every requested permission is granted, so
                // denying any of these four blocks the local save.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (!aBoolean){
                                showTextHint("请打开文件读写权限");
                            }else {
                                presenter.savePicToLocal();
                            }
                        });
            }
        }));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the presenter's pager setup has run, hence the guard in both
        // lifecycle callbacks.
        if (presenter.getInspectionPicAdapter() != null){
            presenter.getInspectionPicAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter.getInspectionPicAdapter() != null){
            presenter.getInspectionPicAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMenuDialog(int position) {
        PicMenuDialog picSaveDialog = new PicMenuDialog(this);
        picSaveDialog.show();
        picSaveDialog.setClickSureListener(index -> {
            // Menu index 0 deletes the given picture, 1 saves the current one locally, and any
            // other index just closes the dialog.
            switch (index){
                case 0:
                    presenter.deletePic(position);
                    break;
                case 1:
                    presenter.savePicToLocal();
                    break;
            }
            picSaveDialog.dismiss();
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
    }

    @Override
    public String getCurrentInspectionDate() {
        return inspectionDate;
    }

    @Override
    public void showDeleteDialog(int position) {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setTitleContent("您确定要删除此图片吗？");
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setClickSureListener(index -> {
            // Only index 0 confirms; the presenter then receives true together with the position
            // chosen when the dialog was built.
            if (index == 0)
                presenter.saveCurrentImg(true,position);
        });
    }

    @Override
    public void deletePicResult() {
        // Recomputed from the pager after a deletion, since both the current index and the page
        // count may have changed.
        picNumber.setText((browserView.getCurrentItem()+1)+"/"+browserView.getAdapter().getCount());
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent and overwrites its picture extra, so the caller reads the
        // edited list under the same key it sent.
        Intent intent = getIntent();
        intent.putExtra("BROWSER_INSPECTION_PIC_DATA",
                GsonConvertUtil.getInstance().beanConvertJson(presenter.getInspectionPicAdapter().getImgDatas()));
        setResult(RESULT_OK,intent);
        finish();
    }
}
