/*
 * Screen for adding or editing one past-operation record of a patient: it fills its form from an
 * optional JSON extra, lets the user pick the date, organ, place and vessels from dialogs, and
 * hands saving, deleting, the photo and video lists and file uploads to EditOperatingPresenter.
 * The presenter calls back through the EditOperatingView methods here to open pickers, browse
 * pictures, play videos and close the screen once an edit succeeds. With no record passed in, the
 * screen runs in add mode: it shows the add title and hides the delete button. A layout listener
 * on the root view collapses the delete button while the soft keyboard is judged to be open.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.OperatingBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.ChatFileUploadBean;
import com.valroza.doctorv3.presenter.EditOperatingPresenter;
import com.valroza.doctorv3.view.EditOperatingView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.VideoPlayDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.SingleSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑即往手术信息页面
 *
 */
public class EditOperatingActivity extends BaseUploadFileActivity implements EditOperatingView, View.OnLayoutChangeListener {

    private static final int REQUEST_CODE = 10001;

    private TextToolBarLayout toolBarLayout;
    /**
     * 视频列表
     */
    private RecyclerView videoListView;
    /**
     * 图片列表
     */
    private RecyclerView picListView;
    /**
     * 日期选择
     */
    private ItemDataView itemDate;
    /**
     * 主刀医师
     */
    private ItemDataView itemMainDoctor;
    /**
     * 一助
     */
    private ItemDataView itemOneDoctor;
    /**
     * 二助
     */
    private ItemDataView itemTwoDoctor;
    /**
     * 三助
     */
    private ItemDataView itemThreeDoctor;
    /**
     * 器官
     */
    private ItemDataView idvOrgan;
    /**
     * 位置
     */
    private ItemDataView idvPlace;
    /**
     * 动脉血管
     */
    private ItemDataView idvArtery;
    /**
     * 静脉血管
     */
    private ItemDataView idvVein;
    /**
     * 其他
     */
    private EditText otherContent;
    /**
     * 备注
     */
    private EditText letRemark;
    private TextView deleteBtn;

    /**
     * 数据管理器
     **/
    private EditOperatingPresenter presenter;
    /**
     * 从上一个页面传递过来的病人id
     **/
    private String patientId;
    /**
     * 从上一个页面传递过来的数据
     **/
    private OperatingBean intentData;
    /**
     * 软键盘高度
     */
    private int keyHeight = 0;
    /**
     * Request code for the picture browser; in onActivityResult a result with this code replaces
     * the presenter's picture list with the list the browser sends back.
     */
    public static final int REQUEST_PIC_CODE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view before super.onCreate. It then already
        // exists if the base class setup calls back into this class, and initDataLocal uses it
        // directly.
        presenter = new EditOperatingPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fills keyHeight, the threshold onLayoutChange compares
        // layout shifts against.
        setKeyHeight();
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_operating;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The patient id is passed to every save and to the picture browser.
        patientId = getIntent().getStringExtra("patient_id");
        String data = getIntent().getStringExtra("DATA");
        // An empty or absent "DATA" extra leaves intentData null, and null is what selects add
        // mode in initIntentData and the empty id in getIntentDataId.
        if (!TextUtils.isEmpty(data)){
            intentData = GsonConvertUtil.getInstance().strConvertObj(OperatingBean.class,data);
        }

        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        videoListView = (RecyclerView) findViewById(R.id.video_list);
        picListView = (RecyclerView) findViewById(R.id.pic_list);
        itemDate = (ItemDataView) findViewById(R.id.item_date);
        itemMainDoctor = (ItemDataView) findViewById(R.id.main_doctor);
        itemOneDoctor = (ItemDataView) findViewById(R.id.one_doctor);
        itemTwoDoctor = (ItemDataView) findViewById(R.id.two_doctor);
        itemThreeDoctor = (ItemDataView) findViewById(R.id.three_doctor);
        otherContent = (EditText) findViewById(R.id.other_content);
        deleteBtn = (TextView) findViewById(R.id.delete_btn);
        idvOrgan = (ItemDataView) findViewById(R.id.idv_organ);
        idvPlace = (ItemDataView) findViewById(R.id.idv_place);
        idvArtery = (ItemDataView) findViewById(R.id.idv_artery);
        idvVein = (ItemDataView) findViewById(R.id.idv_vein);
        letRemark = (EditText) findViewById(R.id.let_remark);

        // The four doctor fields get the same input restriction and a 10-character cap.
        itemMainDoctor.setInputCH_EN();
        itemOneDoctor.setInputCH_EN();
        itemTwoDoctor.setInputCH_EN();
        itemThreeDoctor.setInputCH_EN();

        itemMainDoctor.setInputMaxLength(10);
        itemOneDoctor.setInputMaxLength(10);
        itemTwoDoctor.setInputMaxLength(10);
        itemThreeDoctor.setInputMaxLength(10);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // The first argument false marks a save, where the delete dialog passes true. The
                // values go in a fixed order, with patientId between the free-text case and the
                // organ, so the presenter's parameter order must be kept in step with this call.
                presenter.saveData(false,itemDate.getRightTextContent(),
                        itemMainDoctor.getRightTextContent(),
                        itemOneDoctor.getRightTextContent(),
                        itemTwoDoctor.getRightTextContent(),
                        itemThreeDoctor.getRightTextContent(),
                        otherContent.getText().toString(),patientId,


                idvOrgan.getRightTextContent(),
                idvPlace.getRightTextContent(),
                idvArtery.getRightTextContent(),
                idvVein.getRightTextContent(),
                letRemark.getText().toString());
            }
        });
        // clickProxy is a field initialised at its declaration. Field initialisers run when the
        // activity is constructed, so it is already non-null here even though it is declared at
        // the end of the class.
        itemDate.setOnClickListener(clickProxy);
        deleteBtn.setOnClickListener(clickProxy);
        idvOrgan.setOnClickListener(clickProxy);
        idvPlace.setOnClickListener(clickProxy);
        idvArtery.setOnClickListener(clickProxy);
        idvVein.setOnClickListener(clickProxy);

        // Both media lists are set up before initIntentData, which passes any existing pictures
        // and videos to the presenter.
        presenter.initPicList(picListView);
        presenter.initVideoList(videoListView);

        initIntentData();
    }

    /**
     * 初始化该列表传递过来的数据
     */
    private void initIntentData() {
        // Add mode: with no record to delete, the delete button is removed from the layout.
        if (intentData == null){
            deleteBtn.setVisibility(View.GONE);
            toolBarLayout.setTitleContent("添加即往手术信息");
            return;
        }
        toolBarLayout.setTitleContent("编辑即往手术信息");

        // TextUtils.isEmpty is true for null as well as "", so a missing field shows as an empty
        // text rather than "null".
        itemDate.setRightText(TextUtils.isEmpty(intentData.getOperateDate()) ? "" : intentData.getOperateDate());
        itemMainDoctor.setRightText(TextUtils.isEmpty(intentData.getMainKnifeDoctor()) ? "" : intentData.getMainKnifeDoctor());
        itemOneDoctor.setRightText(TextUtils.isEmpty(intentData.getFirHelpDoctor()) ? "" : intentData.getFirHelpDoctor());
        itemTwoDoctor.setRightText(TextUtils.isEmpty(intentData.getSecHelpDoctor()) ? "" : intentData.getSecHelpDoctor());
        itemThreeDoctor.setRightText(TextUtils.isEmpty(intentData.getThiHelpDoctor()) ? "" : intentData.getThiHelpDoctor());
        otherContent.setText(TextUtils.isEmpty(intentData.getExceptionalCase()) ? "" : intentData.getExceptionalCase());

        idvOrgan.setRightText(TextUtils.isEmpty(intentData.getOrganName()) ? "" : intentData.getOrganName());
        idvPlace.setRightText(TextUtils.isEmpty(intentData.getLocation()) ? "" : intentData.getLocation());
        idvArtery.setRightText(TextUtils.isEmpty(intentData.getArterialVessel()) ? "" : intentData.getArterialVessel());
        idvVein.setRightText(TextUtils.isEmpty(intentData.getVenousVessel()) ? "" : intentData.getVenousVessel());
        letRemark.setText(TextUtils.isEmpty(intentData.getRemarks()) ? "" : intentData.getRemarks());
        // Puts the cursor after the prefilled text so that typing continues at the end.
        otherContent.setSelection(otherContent.getText().toString().length());
        // Existing video and picture lists are handed to the presenter only when the record
        // carries them.
        if (intentData.getVideoUrl() != null) {
            List<BaseFileUploadBean> videoList = intentData.getVideoUrl();
            if (videoList != null) presenter.initIntentVideoData(videoList);
        }
        if (intentData.getPicUrl() != null) {
            List<BaseFileUploadBean> picList = intentData.getPicUrl();
            if (picList != null) presenter.initIntentPicData(picList);
        }
        // Edit mode shows the delete button again.
        deleteBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is shown before its data, title and default are set. On confirm it closes and
     * writes the chosen text into the given item, which is what save later reads back.
     */
    private void showSingleSelectDialog(List<String> list, String defaultValue, String title, final ItemDataView view) {
        SingleSelectDialog dialog = new SingleSelectDialog(this);
        dialog.show();
        dialog.setDatas(list);
        dialog.setTitleContent(title);
        dialog.setDetault(defaultValue);
        dialog.setClickSureListener((pos,data) -> {
            dialog.cancel();
            view.setRightText(data);
        });
    }

    /**
     * 显示删除该手术记录的对话框
     */
    private void showDeleteDialog() {
        // On confirm it sends the current form values to saveData with the delete flag set to
        // true, then closes.
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setDialogContent("您确定要删除该术中信息吗?");
        dialog.setTitleContent("确定删除");

        dialog.setClickAgreeListener(view -> {
            presenter.saveData(true, itemDate.getRightTextContent(),
                    itemMainDoctor.getRightTextContent(),
                    itemOneDoctor.getRightTextContent(),
                    itemTwoDoctor.getRightTextContent(),
                    itemThreeDoctor.getRightTextContent(),
                    otherContent.getText().toString(),patientId,
                    idvOrgan.getRightTextContent(),
                    idvPlace.getRightTextContent(),
                    idvArtery.getRightTextContent(),
                    idvVein.getRightTextContent(),
                    letRemark.getText().toString());
            dialog.dismiss();
        });
    }

    /**
     * Opens a date picker preset from the date already shown, and accepts only dates that are not
     * later than today.
     */
    private void showSelectDateDialog() {
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("选择手术日期");
        String defaultDate = itemDate.getRightTextContent();
        // Reads the shown text as yyyy-MM-dd: characters 0–3 are the year, 5–6 the month and 8–9
        // the day. Any non-empty text shorter than 10 characters would make substring throw.
        if (!TextUtils.isEmpty(defaultDate)) {
            String year = defaultDate.substring(0, 4);
            String month = defaultDate.substring(5, 7);
            String day = defaultDate.substring(8, 10);
            dialog.setDefaultDate(year, month, day);
        }
        dialog.setClickListener((year, month, day, showDate) -> {
            // A date that is not later than today is written into the item and the dialog closes.
            // Otherwise only a hint is shown and the dialog stays open, so the user can pick
            // again.
            if (!DateUtil.compareIsBig(showDate, CalendarUtil.getDate())) {
                itemDate.setRightText(showDate);
                dialog.cancel();
                return;
            }
            showTextHint("选择的日期不能大于当前时间");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached only while the screen is resumed and is removed again in
        // onPause.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
    }

    @Override
    public void addPic(int position) {
        // The position is passed on so that the photo dialog knows which slot of the picture list
        // it is filling.
        showSelectPhotoDialog(EditOperatingActivity.this, position);
    }

    @Override
    public void showPicDetail(int position) {
        presenter.getPicFileBeans();
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 1);
        intent.putExtra("PIC_DEFAULT_POSITION", position);
        intent.putExtra("patient_id", patientId);
        // Only pictures that already have a url, meaning uploaded ones, go to the browser as JSON.
        // Its result comes back under REQUEST_PIC_CODE.
        List<BaseFileUploadBean> list = presenter.getPicFileBeans();
        List<BaseFileUploadBean> picList = new ArrayList<>();
        for (BaseFileUploadBean bean : list) {
            if (!TextUtils.isEmpty(bean.url)) picList.add(bean);
        }
        String data = GsonConvertUtil.getInstance().beanConvertJson(picList);
        intent.putExtra("PIC_DATA", data);
        goNextResult(intent, REQUEST_PIC_CODE);
    }

    @Override
    public void addVideo(int position) {
        goVideoSelectActivity(EditOperatingActivity.this,1);
    }

    @Override
    public void showVoiceDetail(BaseFileUploadBean bean) {
        VideoPlayDialog dialog = new VideoPlayDialog(this);
        dialog.show();
        // Plays the video in a dialog using the bean's full video URL and its thumbnail URL.
        dialog.setVideoData(bean.getAllUrl(), bean.getAllVideoPicUrl());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // If the root view's bottom moves up by more than keyHeight, the keyboard is taken as
        // shown and the button's height is set to 0. If it moves down by the same margin, the
        // height is set back to 49dp. Example: with keyHeight 640, a bottom going from 1800 to
        // 1000 (a shift of 800) hides the button.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteBtn.getLayoutParams();
        // A zero bottom, as on a first layout pass, is ignored so that it is never mistaken for a
        // keyboard change.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            layoutParams.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            layoutParams.height = DimenUtil.dp2px(49);
        }
        // The params are applied on every layout change, including when neither branch changed
        // them.
        deleteBtn.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // 1001 brings back the picked photos as JSON PhotoBeans. Each one becomes an upload
            // bean with file_type "1" (image, where video uses "2") and belongto_model "2", and
            // all of them are uploaded in one call.
            if(requestCode == 1001){
                List<PhotoBean> picPath = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, data.getStringExtra("SELECT_PHOTO_DATA"));
                List<BaseFileUploadBean> imgList = new ArrayList<>();
                for(PhotoBean photoBean:picPath){
                    BaseFileUploadBean fileBean = new BaseFileUploadBean();
                    fileBean.localPath = photoBean.getImgPath();
                    fileBean.file_type = "1";
                    fileBean.belongto_model = "2";
                    imgList.add(fileBean);
                }
                presenter.uploadFiles(imgList);
            }else if (requestCode == 1002 && resultCode == RESULT_OK) {
                // 1002 is a camera shot read from the fixed path img.png in the external cache
                // directory.
                String imgPath = getExternalCacheDir() + "/img.png";
                BaseFileUploadBean fileBean = new BaseFileUploadBean();
                fileBean.localPath = imgPath;
                fileBean.file_type = "1";
                fileBean.belongto_model = "2";
                List<BaseFileUploadBean> imgList = Arrays.asList(fileBean);
                presenter.uploadFiles(imgList);
            }
            // This check is separate from the one above, but since REQUEST_PIC_CODE (10001)
            // differs from 1001 and 1002, only one branch runs per result. The browser's
            // RoutPicBeans are added as BaseFileUploadBeans, which they extend.
            if (requestCode == REQUEST_PIC_CODE && data != null) {
                String json = data.getStringExtra("PIC_DATA");
                List<RoutPicBean> picList = GsonConvertUtil.getInstance().strConvertArray(RoutPicBean.class, json);
                List<BaseFileUploadBean> list = new ArrayList<>();
                for (RoutPicBean pic : picList) {
                    list.add(pic);
                }
                presenter.initIntentPicData(list);
            } else if (requestCode == 1003) {
                // For 1003 (a picked video), a null intent ends handling. Otherwise the video bean
                // carries its path, width, height, length and size as strings.
                if (data == null) return;
                RecordVideoBean rvb = (RecordVideoBean) data.getSerializableExtra("SELECT_VIDEO_DATA");
                List<BaseFileUploadBean> fiuList = new ArrayList<>();
                BaseFileUploadBean info = new BaseFileUploadBean();
                info.file_type = "2";
                info.belongto_model = "2";
                info.localPath = rvb.videoPath;
                info.width = rvb.videoWidth + "";
                info.height = rvb.videoHeight + "";
                info.length = rvb.videoLength + "";
                info.size = rvb.videoSize + "";
                fiuList.add(info);
                // A second bean carrying the thumbnail path goes into the same upload call, after
                // the video bean; no file_type or belongto_model is set on it here.
                ChatFileUploadBean picInfo = new ChatFileUploadBean();
                picInfo.localPath = rvb.picPath;
                fiuList.add(picInfo);
                presenter.uploadFiles(fiuList);
            }
        }
    }

    @Override
    public String getIntentDataId() {
        // Returns "" in add mode, because there is no record to take an id from.
        return intentData == null ? "" : intentData.getId();
    }

    @Override
    public void editSuccess() {
        // Called when the presenter reports success, and closes the screen the same way the back
        // key does.
        onBackPressed();
    }

    /**
     * 获取键盘的高度
     */
    private void setKeyHeight() {
        // keyHeight is one third of the display height in pixels. For example, a 1920 px tall
        // display gives 640, so a layout shift must exceed 640 px to count as the keyboard.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int Height = metrics.heightPixels;
        keyHeight = Height / 3;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 点击
     **/
    private ClickProxy clickProxy = new ClickProxy(view -> {
        List<String> datas = new ArrayList<>();
        int id = view.getId();
        if (id == R.id.item_date) showSelectDateDialog();
        else if(id == R.id.delete_btn) showDeleteDialog();
        else if(id == R.id.idv_organ){
            //左肾
            //右肾
            datas.add("左肾");
            datas.add("右肾");
            showSingleSelectDialog(datas, idvOrgan.getRightTextContent(), "选择器官", idvOrgan);
        }else if(id == R.id.idv_place){
            //右髂窝
            //左髂窝
            //右腹腔
            //左腹腔
            datas.add("右髂窝");
            datas.add("左髂窝");
            datas.add("右腹腔");
            datas.add("左腹腔");
            showSingleSelectDialog(datas, idvPlace.getRightTextContent(), "选择位置", idvPlace);
        }else if(id == R.id.idv_artery){
            //单支
            //双支
            //三支
            //四支
            datas.add("单支");
            datas.add("双支");
            datas.add("三支");
            datas.add("四支");
            showSingleSelectDialog(datas, idvArtery.getRightTextContent(), "选择动脉血管", idvArtery);
        }else if(id == R.id.idv_vein){
            //单支
            //双支
            datas.add("单支");
            datas.add("双支");
            showSingleSelectDialog(datas, idvVein.getRightTextContent(), "选择静脉血管", idvVein);
        }

    });
}
