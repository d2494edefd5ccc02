/*
 * Screen for adding or editing one patient's medical record. It reads the patient id and an
 * optional JSON record from the launching intent, fills the category, hospital, date, description
 * and picture fields, and sends save or delete requests to EditMedicalPresenter with the current
 * field values. The presenter calls back through the EditMedicalView methods to add pictures, open
 * the picture browser or close the screen. Photo picker, camera and picture-browser results come
 * back through onActivityResult and are handed to the presenter as upload beans. While the screen
 * is in the foreground, a layout listener collapses the delete button when the soft keyboard
 * appears.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicalRecordBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.bean.RoutPicBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.EditMedicalPresenter;
import com.valroza.doctorv3.view.EditMedicalView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SelectHospitalDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 添加或编辑病历
 */
public class EditMedicalActivity extends BaseUploadFileActivity implements EditMedicalView, View.OnLayoutChangeListener {
    /**
     * Request code for the picture browser. It differs from 1001 and 1002, which onActivityResult
     * treats as gallery and camera results.
     */
    private static final int REQUEST_CODE = 10001;
    private TextToolBarLayout toolBarLayout;
    private ItemDataView hospitalItem, dateItem, classItem;
    private TextView deleteBtn;
    private EditText inputDesc;
    private RecyclerView picList;
    private String patientId;
    private EditMedicalPresenter presenter;
    private SelectHospitalDialog hospitalDialog;
    private DateSelectDialog dateSelectDialog;
    /**
     * Null means add mode. Otherwise its id reaches the presenter through getIntentDataId.
     */
    private MedicalRecordBean intentData;
    /**
     * Keyboard threshold in pixels. It stays 0 until setKeyHeight runs at the end of onCreate.
     */
    private int keyHeight = 0;

    /**
     * A single proxy handles the hospital row, the date row and the delete button by switching on
     * the clicked view's id.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        int vId = view.getId();
        if (vId == R.id.hospital_item) {
            showHospitalDialog();
        } else if (vId == R.id.item_date) {
            showDateSelectDialog();
        } else if (vId == R.id.delete_btn) {
            showDeleteDialog();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created, given this view and registered before super.onCreate runs, so
        // later setup can use it.
        presenter = new EditMedicalPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        setKeyHeight();
    }

    // 获取屏幕的三分之一高度作为软键盘弹出的判断依据
    private void setKeyHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // For example, a 1920 px tall screen gives 640. The layout must shrink by more than 640 px
        // to count as the keyboard opening.
        keyHeight = dm.heightPixels / 3;
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_medical;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        String intentDataStr = getIntent().getStringExtra("DATA");
        // TextUtils.isEmpty covers both a missing extra and an empty string, and both leave the
        // screen in add mode.
        if (!TextUtils.isEmpty(intentDataStr)) {
            intentData = GsonConvertUtil.getInstance().strConvertObj(MedicalRecordBean.class, intentDataStr);
        }
        toolBarLayout = findViewById(R.id.toolbar);
        classItem = findViewById(R.id.item_class);
        inputDesc = findViewById(R.id.desc_content);
        hospitalItem = findViewById(R.id.hospital_item);
        dateItem = findViewById(R.id.item_date);
        deleteBtn = findViewById(R.id.delete_btn);
        picList = findViewById(R.id.pic_list);

        hospitalItem.setOnClickListener(clickProxy);
        dateItem.setOnClickListener(clickProxy);
        deleteBtn.setOnClickListener(clickProxy);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                EditMedicalActivity.this.onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // 保存数据
                presenter.saveData(false, classItem.getRightTextContent(), hospitalItem.getRightTextContent(),
                        dateItem.getRightTextContent(), inputDesc.getText().toString(), patientId);
            }
        });
        // The picture list is handed to the presenter before initIntentData can pass it existing
        // pictures.
        presenter.initPicList(picList);
        initIntentData();
    }

    private void initIntentData() {
        // Add mode hides the delete button and keeps the fields empty.
        if (intentData == null) {
            deleteBtn.setVisibility(View.GONE);
            toolBarLayout.setTitleContent("添加病历");
            return;
        }
        toolBarLayout.setTitleContent("编辑病历");
        classItem.setRightText(intentData.getMedical_title());
        hospitalItem.setRightText(intentData.getHospital_name());
        dateItem.setRightText(intentData.getMedical_history_date());
        inputDesc.setText(intentData.getContent());
        // Moves the cursor to the end of the restored description.
        inputDesc.setSelection(inputDesc.getText().toString().length());
        // 初始化图片数据
        List<String> imgPaths = intentData.getJson_pic();
        if (imgPaths == null) {
            return;
        }
        // Each stored picture path becomes an upload bean built from that path, in the same order.
        List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            uploadBeans.add(new BaseFileUploadBean(imgPaths.get(i)));
        }

        if (uploadBeans.size() == 0) {
            return;
        }
        presenter.initIntentPicData(uploadBeans);
        deleteBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 删除病历
     */
    private void showDeleteDialog() {
        // The dialog is shown before its texts and listener are set. Confirming reuses saveData
        // with true and the current field values, then dismisses the dialog.
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
        dialog.show();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setDialogContent("您确定要删除该病历吗?");
        dialog.setTitleContent("确定删除");
        dialog.setClickAgreeListener(view -> {
            // 删除数据
            presenter.saveData(true, classItem.getRightTextContent(), hospitalItem.getRightTextContent(),
                    dateItem.getRightTextContent(), inputDesc.getText().toString(), patientId);
            dialog.dismiss();
        });
    }

    /**
     * 展示医院选择框
     */
    private void showHospitalDialog() {
        // The hospital dialog is created once and reused. Its title and listeners are set again on
        // every show.
        if (hospitalDialog == null) {
            hospitalDialog = new SelectHospitalDialog(this);
        }
        hospitalDialog.show();
        hospitalDialog.setDialogTitle("自定义医院名称");
        hospitalDialog.setTitleColor(ContextCompat.getColor(this, R.color.theme_color));
        // Tapping the dialog title switches to free-text entry and cancels the list dialog.
        hospitalDialog.setTitleClickListener(new ClickProxy(view -> {
            // 展示输入框
            showInputWidgetDialog();
            hospitalDialog.cancel();
        }));

        // The chosen list item's text becomes the hospital row's value.
        hospitalDialog.setClickListener((position, item) -> {
            hospitalItem.setRightText(item);
        });
    }

    /**
     * 展示输入框
     */
    private void showInputWidgetDialog() {
        InputWidgetDialog dialog = new InputWidgetDialog(this);
        dialog.show();
        dialog.setDialogTitle("自定义医院名称");
        dialog.setInputHint("请输入自定义医院名称");
        dialog.setClickListener(type -> {
            // Only a callback type of 2 copies the typed text into the hospital row. Every type
            // closes the dialog.
            if (type == 2) {
                hospitalItem.setRightText(dialog.getInputContent());
            }
            dialog.cancel();
        });
    }

    /**
     * 展示时间选择框
     */
    private void showDateSelectDialog() {
        // Unlike the hospital dialog, a new date dialog is built on every tap.
        dateSelectDialog = new DateSelectDialog(this);
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("病历时间");
        String defaultDate = dateItem.getRightTextContent();
        if (!TextUtils.isEmpty(defaultDate)) {
            // Characters 0–3 become the year, 5–6 the month and 8–9 the day, so the existing text
            // must be at least 10 characters long with separators at positions 4 and 7.
            dateSelectDialog.setDefaultDate(defaultDate.substring(0, 4),
                    defaultDate.substring(5, 7), defaultDate.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            // A date is accepted only when DateUtil.compareIsBig does not report it as later than
            // today's date. Otherwise a hint appears and the dialog stays open.
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                dateItem.setRightText(date);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added in onResume and removed in onPause, so keyboard tracking only
        // happens while the screen is in the foreground.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
    }

    // 软键盘弹出时隐藏删除按钮，收起时恢复
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) deleteBtn.getLayoutParams();
        // With keyHeight 640, bottom moving from 1920 to 1100 shrinks the layout by 820 and hides
        // the button. Moving back to 1920 restores 49 dp. A zero bottom (such as the first layout
        // pass) or a smaller change leaves the height as it is.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            params.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            params.height = DimenUtil.dp2px(49);
        }
        deleteBtn.setLayoutParams(params);
    }

    @Override
    public void addPic(int maxCount) {
        // The presenter supplies maxCount, which is passed on to the base class's photo-selection
        // dialog.
        showSelectPhotoDialog(this, maxCount);
    }

    @Override
    public String getIntentDataId() {
        // In add mode this returns an empty string instead of null.
        if (intentData == null) {
            return "";
        }
        return intentData.getId();
    }

    @Override
    public void editSuccess() {
        // After a successful save or delete, the screen closes the same way the back button does.
        onBackPressed();
    }

    @Override
    public void showPicDetail(int position) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 0);
        intent.putExtra("PIC_DEFAULT_POSITION", position);
        intent.putExtra("patient_id", patientId);
        // 处理已添加的图片
        List<BaseFileUploadBean> picBeans = presenter.getPicBeans();
        List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
        // Only beans with a non-empty url are sent. Pictures that have a local path but no url yet
        // are left out of the browser.
        for (BaseFileUploadBean picBean : picBeans) {
            if (TextUtils.isEmpty(picBean.url)) {
                continue;
            }
            uploadBeans.add(picBean);
        }
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(uploadBeans));
        // The browser's answer comes back to onActivityResult under REQUEST_CODE.
        goNextResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery result is a JSON array of PhotoBean. Each entry becomes a new upload bean
        // holding only the local path.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // 读取本地图片
            String selectPhotoData = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> beans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, selectPhotoData);
            List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
            for (PhotoBean bean1 : beans) {
                BaseFileUploadBean bean = new BaseFileUploadBean();
                bean.localPath = bean1.getImgPath();
                // Gallery picks get belongto_model and file_type set to "1". The camera branch
                // below leaves these fields unset.
                bean.belongto_model = "1";
                bean.file_type = "1";
                uploadBeans.add(bean);
            }
            presenter.uploadFiles(uploadBeans);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // 上传拍摄的图片
            String picPath = getExternalCacheDir() + "/img.png";
            BaseFileUploadBean bean = new BaseFileUploadBean();
            bean.localPath = picPath;
            presenter.uploadFiles(Arrays.asList(bean));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            String picData = data.getStringExtra("PIC_DATA");
            List<RoutPicBean> list = GsonConvertUtil.getInstance().strConvertArray(RoutPicBean.class, picData);
            List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
            for (RoutPicBean bean1 : list) {
                uploadBeans.add(bean1);
            }
            presenter.initIntentPicData(uploadBeans);
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's context.
        return this;
    }
}
