/*
 * Runs the HLA match page, which holds two lists, two decimal PRA fields and one attached report
 * that can be a PDF or an image. On the first onCreateView a MatchListPresenter is created with
 * this fragment as its view, the lists are handed to it, and it is asked for the patient's HLA
 * data, which it returns through showPra, showPra2 and showUploadFile. The field file_url is the
 * shared state for the attachment. showUploadFile sets it, while the delete dialog and empty data
 * clear it, and the preview tap and getfile_url read it. Picked files and photos come back through
 * onActivityResult and go to the presenter for upload. loadData and saveData are the entry points
 * for the host.
 */
package com.valroza.doctorv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.HlaActivity;
import com.valroza.doctorv3.activity.PDFSearchActivity;
import com.valroza.doctorv3.activity.PDFViewActivity;
import com.valroza.doctorv3.activity.PhotoSelectActivity;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.adapter.HLAFragmentAdapter;
import com.valroza.doctorv3.bean.HLAAntigenBean;
import com.valroza.doctorv3.bean.HlaBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.MatchListPresenter;
import com.valroza.doctorv3.view.MatchListView;
import com.valroza.utils.FileUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.valroza.utils.view.AlterEditText;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.ext.CommExtKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A passive view: it renders what the presenter pushes and answers its getters; loading and saving
 * are done by the presenter.
 */
public class MatchListFragment extends BaseFragment implements MatchListView {

    /**
     * The inflated root is cached, so a second onCreateView returns the same tree and keeps the
     * same presenter instead of building new ones.
     */
    private View view;
    private TextView tvDate;
    private RecyclerView recyclerView1, recyclerView2;

    private TextView item_count1, item_count2;

    private TextView addBtn;

    private ImageView btnUpload, ivFile, ivFileDelete;
    private AlterEditText edt_name, edt_name2;

    /*pdf存储地址*/
    private String mPdfpath = "";

    /**
     * file_url is null or empty when no file is attached, otherwise a path or URL whose extension
     * decides PDF versus image handling; mFromType is only stored and returned through its getter
     * and setter.
     */
    private String file_url, mFromType, tv_date_str;

    private MatchListPresenter presenter;

    private RelativeLayout viewUpload;

    private FileUtil fileUtil = new FileUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenter creation and initView run only on the first inflation; initView also starts
        // the first HLA request.
        if (view == null) {
            presenter = new MatchListPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.item_match_list1, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        recyclerView1 = view.findViewById(R.id.match_list1);
        recyclerView2 = view.findViewById(R.id.match_list2);
        addBtn = view.findViewById(R.id.add_match_btn);
        btnUpload = view.findViewById(R.id.btn_upload);
        ivFile = view.findViewById(R.id.iv_file);
        ivFileDelete = view.findViewById(R.id.iv_file_delete);
        viewUpload = view.findViewById(R.id.rl_file);
        item_count1 = view.findViewById(R.id.item_count1);
        item_count2 = view.findViewById(R.id.item_count2);
        edt_name = view.findViewById(R.id.edt_pra);
        edt_name2 = view.findViewById(R.id.edt_pra2);
        // Each label is passed together with its bracketed antibody-class part and the unusual
        // colour value, so both lists get the same styled heading.
        item_count1.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.color_unusual), "编辑HLA（I类阳性抗体）信息", "（I类阳性抗体）"));
        item_count2.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.color_unusual), "编辑HLA（II类阳性抗体）信息", "（II类阳性抗体）"));
        // Both PRA fields get the same numeric decimal input type and the same filter and maximum
        // settings, so they accept the same kind of value.
        edt_name.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edt_name.setNumberFilter(2, 7);
        edt_name.setMaxInput(100);
        edt_name2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edt_name2.setNumberFilter(2, 7);
        edt_name2.setMaxInput(100);
        // The host must be HlaActivity, because the cast fails with ClassCastException otherwise;
        // its patient type is passed so the presenter can configure both lists.
        presenter.initList(recyclerView1, recyclerView2, ((HlaActivity) getActivity()).getPatientType());
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectFileDialog();
            }
        });
        ivFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteFriendsDialog();
            }
        });
        ivFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(file_url)) {
                    // The type is decided by the text after the last dot: for "report.pdf" the
                    // suffix ".pdf" contains "pdf" and opens the PDF viewer, while "scan.jpg"
                    // gives ".jpg" and opens the image browser.
                    if (file_url.substring(file_url.lastIndexOf(".")).contains("pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", file_url);
                        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                        intent.putExtra("url", file_url);
                        intent.putExtra("type", 1);
                        goNext(intent);
                    } else {
                        // The image browser takes a JSON list, so the single URL is wrapped in a
                        // one-item list and opened at position 0.
                        List<BaseFileUploadBean> uploadBeanList = new ArrayList<>();
                        uploadBeanList.add(new BaseFileUploadBean(file_url));
                        Intent intent = new Intent(getActivity(), PicBrowserActivity.class);
                        intent.putExtra("fromType", 4);
                        intent.putExtra("PIC_DEFAULT_POSITION", 0);
                        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(uploadBeanList));
                        // Request code 9999 has no branch in onActivityResult, so whatever the
                        // browser returns is not acted on here.
                        goNextResult(intent, 9999);
                    }
                }
            }
        });

        // Requests the saved HLA data once the view and listeners are ready, so the callbacks can
        // fill the fields.
        presenter.getPatientHLA();
    }

    private void showDeleteFriendsDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("确定删除此文件吗？");
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setClickSureListener(position -> {
            // Position 0 is the confirm button. It resets the same three things as showUploadFile
            // with an empty URL, and only on screen.
            if (position == 0) {
                ivFile.setImageResource(0);
                file_url = null;
                viewUpload.setVisibility(View.GONE);
            }
        });
    }

    private void showSelectFileDialog() {
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(getActivity());
        selectPhotoDialog.show();
        selectPhotoDialog.setFirstStr("文件");
        selectPhotoDialog.setSecondStr("图片");
        selectPhotoDialog.setClickSureListener(position -> {
            // Position 0 opens the file picker with request 666 from this fragment, and position 1
            // opens the photo selector; in both cases the dialog is dismissed.
            if (position == 0) {
                Intent intentFile = new Intent(getActivity(), PDFSearchActivity.class);
                startActivityForResult(intentFile, 666);
            } else if (position == 1) {
                goPhotoSelectActivity(getActivity(), 1);
            }
            selectPhotoDialog.dismiss();
        });
    }

    /*跳转到图片选择器画面*/
    public void goPhotoSelectActivity(Activity activity, int selectCountType) {
        // A detached fragment has no activity, so the call is dropped instead of failing when the
        // Intent is built.
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", selectCountType);
        // The activity, not the fragment, starts the selector with request 1001, so the result is
        // delivered to the host activity's onActivityResult first.
        activity.startActivityForResult(intent, 1001);
    }

    private void goCameraActivity(Activity activity) {
        // A timestamped name is stored on the application object so that the same file can be
        // found again after the camera returns.
        String fileName = "/" + System.currentTimeMillis() + "img.png";
        BaseApplication.instance.setFileTime(fileName);
        File outputImage = new File(activity.getExternalCacheDir(), BaseApplication.instance.getFileTime());
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(activity, "com.allaria.transplant_dr", outputImage);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
        }
        goNextResult(intentCamera, 1002);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector returns its photos as a JSON array of PhotoBean, which is mapped to upload
        // beans that carry only the local path.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String photoData = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, photoData);
            List<InspectionFileUploadBean> list = new ArrayList<>();
            for (PhotoBean bean : photoBeans) {
                InspectionFileUploadBean uploadBean = new InspectionFileUploadBean();
                uploadBean.localPath = bean.getImgPath();
                list.add(uploadBean);
            }
            // The parent must be HLABaseFragment; an upload is sent only when its pager shows page
            // index 1, and then only the first selected photo goes up, with type "2".
            HLABaseFragment fragment = (HLABaseFragment) getParentFragment();
            int currentItem = fragment.patientPager.getCurrentItem();
            if (currentItem == 1) {
                presenter.uploadHlaFile(((BaseFileUploadBean) list.get(0)).localPath, "2");
            }
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            String file_url = data.getStringExtra("change01");
            HLABaseFragment fragment = (HLABaseFragment) getParentFragment();
            int currentItem = fragment.patientPager.getCurrentItem();
            if (currentItem == 1) {
                presenter.uploadHlaFile(file_url, "2");
            }
        }

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void editMatchData(HlaBean.FirListDTO firListDTO) {
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setInputHint("");
        dialog.setDialogTitle("基因型/HLA-A*");
        dialog.setClickListener(position -> {
            // Position 1 only closes, the other positions read the input first, and both hide the
            // keyboard before cancelling so it does not stay open over the page.
            if (position == 1) {
                dialog.closeKeyBord();
                dialog.cancel();
            } else {
                dialog.getInputContent();
                dialog.closeKeyBord();
                dialog.cancel();
            }
        });
    }

    @Override
    public void showEmptyData() {
        // With no saved data the attachment area is reset exactly as if an empty URL had been
        // delivered.
        showUploadFile("");
    }

    @Override
    public String getPatientId() {
        // Like initView, this depends on the host being HlaActivity.
        return ((HlaActivity) getActivity()).getPatientId();
    }

    @Override
    public String getDateStr() {
        // The date is owned by the parent HLABaseFragment, not by this fragment.
        return ((HLABaseFragment) getParentFragment()).getDateStr();
    }

    @Override
    public void showHLAAntigenData(HLAAntigenBean hlaAntigenBean) {

    }

    @Override
    public void setPagerAdapter(HLAFragmentAdapter hlaFragmentAdapter) {

    }

    public void loadData() {
        // Both PRA fields are cleared before the new request, so values from a previous load do
        // not remain if the response does not set them.
        showPra("");
        showPra2("");
        presenter.getPatientHLA();
    }

    @Override
    public void showUploadFile(String url) {
        // A non-empty URL is stored and shown, with a fixed PDF icon or a centre-cropped Glide
        // image that uses a default picture while loading and on error.
        if (!TextUtils.isEmpty(url)) {
            file_url = url;
            if (file_url.substring(file_url.lastIndexOf(".")).contains("pdf")) {
                ivFile.setImageResource(R.mipmap.gzt_gtpg_icon_pxxx_sczp_pdf);
            } else {
                Glide.with(ivFile).load((url)).error(R.mipmap.default_photo)
                        .placeholder(R.mipmap.default_photo).centerCrop().into(ivFile);
            }
            viewUpload.setVisibility(View.VISIBLE);
        } else {
            // An empty URL clears the image, nulls file_url and hides the area, so getfile_url
            // then returns null.
            ivFile.setImageResource(0);
            file_url = null;
            viewUpload.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPra(String Pra) {
        edt_name.setText(Pra);
    }

    @Override
    public void showPra2(String Pra) {
        edt_name2.setText(Pra);
    }

    @Override
    public String getfile_url() {
        return file_url;
    }

    @Override
    public String getPra() {
        return edt_name.getText().toString();
    }

    @Override
    public String getPra2() {
        return edt_name2.getText().toString();
    }

    public String getmFromType() {
        return mFromType;
    }

    public void setmFromType(String mFromType) {
        this.mFromType = mFromType;
    }

    /**
     * The presenter holds this fragment as its view, so it can read getPra, getPra2, getfile_url,
     * getPatientId and getDateStr while saving.
     */
    public void saveData() {
        presenter.saveNewPatient();
    }
}
