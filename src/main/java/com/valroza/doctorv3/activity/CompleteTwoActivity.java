/*
 * Second step of a profile-completion flow, where the user enters up to three certificate numbers
 * and attaches certificate pictures. The activity acts as the view and forwards input, picture
 * picks and submission to CompleteTwoPresenter, which holds the picture lists, uploads files and
 * calls back to refresh counters or report success. Unsent input survives leaving the screen:
 * onPause saves it into the presenter's static temp fields, and refreshUserInfo prefers those
 * fields over server data. A bottom sheet opened from the toolbar menu text offers numbers to
 * dial.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.presenter.CompleteTwoPresenter;
import com.valroza.doctorv3.view.CompleteTwoView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;
import com.allaria.library.common.core.user.VerifiedBean;
import com.allaria.library.common.util.ActivityControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompleteTwoActivity extends BaseUploadFileActivity implements CompleteTwoView, View.OnLayoutChangeListener {

    private CompleteTwoPresenter presenter;
    private static final String USER_INFO = "user_info";
    private static final String VERIFED_DATA = "verifed_data";
    private TextToolBarLayout toolBarLayout;
    private TextView pageTitle;
    private TextView nextBtn;
    private EditText itemCert1;
    private EditText itemCert2;
    private EditText itemCert3;
    private TextView tvCountZYZS, tvCountZGZS, tvCountGP;
    private BottomSheetDialog mSheetDialog2;

    /**
     * Decides in onPause whether the presenter's temp data is cleared or saved, so it must be set
     * before leaving after a successful submit.
     */
    private boolean isSubmitSuccess = false;
    // 默认虚拟键盘高度
    private int keyHeight = 0;
    private VerifiedBean mVerifiedBean = null;
    private UserInfo mUserInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound before super.onCreate, because initDataLocal calls
        // presenter.initList and needs it to be non-null by then.
        presenter = new CompleteTwoPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
        setKeyHeight();
        presenter.getUserInfo(false);
        ActivityControl.getInstance().add(this);
        // Both extras are only stored here and are passed unchanged to submitData when the next
        // button is tapped; they may be null if the caller omits them.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra(USER_INFO);
        mVerifiedBean = (VerifiedBean) getIntent().getSerializableExtra(VERIFED_DATA);
        initBottomDialog2();
    }

    private void setKeyHeight() {
        //获取屏幕的高度
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // For a screen 1920 pixels tall, this gives 640, so only a jump of more than 640 pixels in
        // the layout bottom is treated as the keyboard moving.
        keyHeight = metrics.heightPixels / 3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so keyboard detection runs only while
        // the screen is in front.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
        // After a successful submit, the static temp state is wiped; otherwise the current
        // pictures are kept, so reopening the screen restores them.
        if (isSubmitSuccess) {
            CompleteTwoPresenter.clearTempData();
        } else {
            presenter.saveTempPicData();
        }
    }

    @Override
    protected int initView() {
        return R.layout.activity_complete_two;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        nextBtn = findViewById(R.id.next_btn);

        pageTitle = findViewById(R.id.complete_one_title);
        itemCert1 = findViewById(R.id.item_cert_1);
        itemCert2 = findViewById(R.id.item_cert_2);
        itemCert3 = findViewById(R.id.item_cert_3);

        tvCountZYZS = findViewById(R.id.tv_zyzs);
        tvCountZGZS = findViewById(R.id.tv_zgzs);
        tvCountGP = findViewById(R.id.tv_gp);



        // SpannableUtil builds the title from three coloured segments, with the middle word in
        // red; build() is called once after all appends.
        SpannableUtil.append("完善", ContextCompat.getColor(this, R.color.black));
        SpannableUtil.append("执业", ContextCompat.getColor(this, R.color.text_red));
        SpannableUtil.append("信息", ContextCompat.getColor(this, R.color.black));
        pageTitle.setText(SpannableUtil.build());
        // 设置标题栏事件回调
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                mSheetDialog2.show();
            }
        });
        toolBarLayout.setMenuTextSize(14f);
        nextBtn.setSelected(true);
        // The three image containers are handed to the presenter, which manages the picture list
        // shown in each.
        presenter.initList(findViewById(R.id.cert_img_1), findViewById(R.id.cert_img_2), findViewById(R.id.cert_img_3));
        // ClickProxy wraps the handler; the presenter reads the three numbers back through the
        // getter callbacks during submitData.
        nextBtn.setOnClickListener(new ClickProxy(v -> {
            presenter.submitData(mVerifiedBean,mUserInfo);

        }));
    }

    private boolean isNotInputData() {
        if (!TextUtils.isEmpty(itemCert1.getText().toString().replace(" ", ""))) {
            return false;
        }
        if (presenter.getPicBeans1().size() > 1) {
            return false;
        }
        return true;
    }

    @Override
    public void addPic(int fromType) {
        showSelectPhotoDialog(this, fromType);
    }

    @Override
    public void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> beans) {
        Intent intent = new Intent(this, PicBrowserActivity.class);
        intent.putExtra("fromType", 4);
        // The position is taken from the full list, while the extra below carries only pictures
        // with a non-empty url, serialized as JSON.
        intent.putExtra("PIC_DEFAULT_POSITION", beans.indexOf(bean));
        List<BaseFileUploadBean> photoBeans = new ArrayList<>();
        for (BaseFileUploadBean photoBean : beans) {
            if (!TextUtils.isEmpty(photoBean.url)) {
                photoBeans.add(photoBean);
            }
        }
        String photoData = GsonConvertUtil.getInstance().beanConvertJson(photoBeans);
        intent.putExtra("PIC_DATA", photoData);
        goNext(intent);
    }

    @Override
    public String getInputCareerId() {
        // Returns the raw text, spaces included; any trimming or validation is left to the
        // presenter.
        return itemCert1.getText().toString();
    }

    @Override
    public String getQualifyId() {
        return itemCert2.getText().toString();
    }

    @Override
    public String getWorkCardId() {
        return itemCert3.getText().toString();
    }

    @Override
    public void submitSuccess() {
        // Set first so that the onPause triggered by leaving for the loading screen clears the
        // temp data instead of saving it.
        isSubmitSuccess = true;
        DBManager.getInstance().clearUserInfo();
        // Drops the locally stored user info and the cached login result before moving on to the
        // loading screen.
        UserController.Companion.getInstance().saveLoginResultCache(null);
        goNext(CompleteLoadingActivity.class);
    }

    @Override
    public void showZYZSNum(int no) {
        int max = 3;
        // The limit is fixed at three here; with two pictures the label reads (2/3).
        tvCountZYZS.setText(String.format("上传执业证书（%s/%s）", no, max));
    }

    @Override
    public void showZGZSNum(int no) {
        int max = 3;
        tvCountZGZS.setText(String.format("上传资格证书（%s/%s）", no, max));
    }

    @Override
    public void showGPNum(int no) {
        int max = 3;
        tvCountGP.setText(String.format("上传工牌证书（%s/%s）", no, max));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RelativeLayout nextlayout = findViewById(R.id.next_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextlayout.getLayoutParams();
        // Both bottoms must be non-zero, which skips the first layout pass. Shrinking by more than
        // keyHeight hides the button bar, and growing by more than keyHeight restores it to 80dp.
        // Smaller changes leave the height as it was, though the params are still reapplied.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // 软键盘弹起，隐藏底部按钮区域
            layoutParams.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // 软键盘关闭，恢复底部按钮区域
            layoutParams.height = DimenUtil.dp2px(80);
        }
        nextlayout.setLayoutParams(layoutParams);
    }

    @Override
    public void refreshUserInfo(VerifiedBean bean) {
        // A null bean leaves the fields as they are.
        if (bean == null) {
            return;
        }

        // A null static number means no temp data was saved, so the first number and its pictures
        // come from the server bean. Otherwise the saved text and picture JSON are restored. Only
        // the first certificate field is filled in either branch.
        if (CompleteTwoPresenter.inputNumber1All == null) {
            itemCert1.setText(TextUtils.isEmpty(bean.getCareercert()) ? "" : bean.getCareercert());
            // Moves the cursor to the end of the restored text.
            itemCert1.setSelection(itemCert1.getText().toString().length());
            //执业证书
            List<BaseFileUploadBean> picList = new ArrayList<>();
            // Each server cover entry is wrapped as an upload bean tagged with file type 1 and
            // sent as JSON into list index 0.
            for (int i = 0; i < bean.getCareercert_cover().size(); i++) {
                BaseFileUploadBean baseFileBean = new BaseFileUploadBean(bean.getCareercert_cover().get(i));
                baseFileBean.file_type = "1";
                picList.add(baseFileBean);
            }
            presenter.initPicListData(0, GsonConvertUtil.getInstance().beanConvertJson(picList));
        } else {
            itemCert1.setText(CompleteTwoPresenter.inputNumber1All);
            itemCert1.setSelection(itemCert1.getText().toString().length());
            presenter.initPicListData(0, CompleteTwoPresenter.picBeans1All);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first request code returns a JSON list of picked photos; each becomes an upload bean
        // with the same model and file-type tags, and all of them are uploaded in a single call.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String photoData = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoList = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, photoData);
            List<BaseFileUploadBean> uploadFileBeans = new ArrayList<>();
            for (PhotoBean photo : photoList) {
                BaseFileUploadBean uploadFileBean = new BaseFileUploadBean();
                uploadFileBean.localPath = photo.getImgPath();
                uploadFileBean.belongto_model = "7";
                uploadFileBean.file_type = "1";
                uploadFileBeans.add(uploadFileBean);
            }
            presenter.uploadFiles(uploadFileBeans);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The second request code returns no data; the file path is rebuilt from the external
            // cache directory plus the application's file-time string, and that single file is
            // uploaded.
            String tempFilePath = getExternalCacheDir() + BaseApplication.instance.getFileTime();
            BaseFileUploadBean uploadFileBean = new BaseFileUploadBean();
            uploadFileBean.localPath = tempFilePath;
            uploadFileBean.belongto_model = "7";
            uploadFileBean.file_type = "1";
            presenter.uploadFiles(Arrays.asList(uploadFileBean));
        }
    }

    private void initBottomDialog2() {
        // 电话处理
        mSheetDialog2 = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        // Inflated without a parent, so the layout's root params apply only once it is set as the
        // dialog content.
        View dialogContent = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_phone, null, false);
        mSheetDialog2.setContentView(dialogContent);
        ImageView ivDown = dialogContent.findViewById(R.id.iv_down);
        TextView tv_phone1 = dialogContent.findViewById(R.id.tv_phone1);
        TextView tv_phone2 = dialogContent.findViewById(R.id.tv_phone2);
        tv_phone2.setText("13000000000（微信同电话号）");
        ivDown.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog2.dismiss();
        }));
        tv_phone1.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog2.dismiss();
            // Dashes are stripped from the displayed number before it is passed to the dialer.
            callPhoneWait(tv_phone1.getText().toString().replace("-", ""));
        }));
        tv_phone2.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog2.dismiss();
            callPhoneWait("13000000000");
        }));
    }

    /**
     * 唤起拨号页面
     *
     * @param phonenum ：电话号码
     */
    public void callPhoneWait(String phonenum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent1 = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phonenum);
        // NEW_TASK lets the dialer start in its own task, apart from this screen's back stack.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.setData(data);
        startActivity(intent1);
    }

    @Override
    public Context getContext() {
        // Returns this activity, so callers get a context tied to its lifecycle.
        return this;
    }
}
