/*
 * Shows and edits one patient's antigen values in twelve text fields laid out as two rows of six,
 * plus one attached PDF or image. onCreateView builds the presenter and layout once; initView
 * wires the fields and asks the presenter for data. The presenter pushes results in through
 * showHLAAntigenData, showEmptyData and showUploadFile, and reads values back through the getter
 * methods. Each field has its own watcher that inserts a colon after two typed characters, muted
 * by mLoading while loaded data is shown. Chosen files come back in onActivityResult and go to the
 * presenter for upload, but only while the parent fragment's pager is on its first page.
 */
package com.valroza.doctorv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.HlaActivity;
import com.valroza.doctorv3.activity.PDFSearchActivity;
import com.valroza.doctorv3.activity.PDFViewActivity;
import com.valroza.doctorv3.activity.PhotoSelectActivity;
import com.valroza.doctorv3.activity.PicBrowserActivity;
import com.valroza.doctorv3.bean.HLAAntigenBean;
import com.valroza.doctorv3.bean.PhotoBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.InspectionFileUploadBean;
import com.valroza.doctorv3.presenter.MatchAntigenPresenter;
import com.valroza.doctorv3.view.MatchAntibodyView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.SelectPhotoDialog;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MatchAntibodyView, so the presenter holds this fragment as its view: it can both push
 * data in and pull the current field text out.
 */
public class Match1Fragment extends BaseFragment implements MatchAntibodyView {

    private RecyclerView recyclerView2;
    private View view;
    /**
     * Only stored and returned through getmFromType and setmFromType; nothing else in this class
     * reads it.
     */
    private String mFromType;
    private EditText tva1, tva2, tvb1, tvb2, tvc1, tvc2, tvdr1, tvdr2, tvdq1, tvdq2, tvdp1, tvdp2;
    private ImageView btnUpload, ivFile, ivFileDelete;
    private TextView tvDate;
    private RelativeLayout viewUpload;
    /**
     * Set by showUploadFile and cleared to null by the delete confirmation. Null or empty means no
     * attachment, and the file row is hidden.
     */
    private String file_url;

    private MatchAntigenPresenter presenter;

    /**
     * Replaced only when showHLAAntigenData gets its flag as true; otherwise it keeps its earlier
     * value for getRecordId.
     */
    private String recordId;

    /**
     * True only while showHLAAntigenData writes field text. addChar checks it so that programmatic
     * text never gets a colon inserted.
     */
    private boolean mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view and does not
        // rebuild the presenter, re-attach listeners or call loadData again.
        if (view == null) {
            presenter = new MatchAntigenPresenter();//初始化Presenter
            presenter.setView(this);
            // Inflated with attachToRoot false; the fragment machinery adds the returned view to
            // the container.
            view = inflater.inflate(R.layout.item_match_list, container, false);
            // Must run after inflation, because every lookup below goes through the cached view.
            initView();
        }
        return view;
    }

    private void initView() {
        recyclerView2 = view.findViewById(R.id.match_list1);
        btnUpload = view.findViewById(R.id.btn_upload);
        ivFile = view.findViewById(R.id.iv_file);
        ivFileDelete = view.findViewById(R.id.iv_file_delete);
        viewUpload = view.findViewById(R.id.rl_file);
        tva1 = view.findViewById(R.id.tv_a1);
        tvb1 = view.findViewById(R.id.tv_b1);
        tvc1 = view.findViewById(R.id.tv_c1);
        tvdr1 = view.findViewById(R.id.tv_dr1);
        tvdq1 = view.findViewById(R.id.tv_dq1);
        tvdp1 = view.findViewById(R.id.tv_dp1);
        tva2 = view.findViewById(R.id.tv_a2);
        tvb2 = view.findViewById(R.id.tv_b2);
        tvc2 = view.findViewById(R.id.tv_c2);
        tvdr2 = view.findViewById(R.id.tv_dr2);
        tvdq2 = view.findViewById(R.id.tv_dq2);
        tvdp2 = view.findViewById(R.id.tv_dp2);

        tva1.setOnClickListener(onClickListener);
        tvb1.setOnClickListener(onClickListener);
        tvc1.setOnClickListener(onClickListener);
        tvdr1.setOnClickListener(onClickListener);
        tvdq1.setOnClickListener(onClickListener);
        tvdp1.setOnClickListener(onClickListener);
        tva2.setOnClickListener(onClickListener);
        tvb2.setOnClickListener(onClickListener);
        tvc2.setOnClickListener(onClickListener);
        tvdr2.setOnClickListener(onClickListener);
        tvdq2.setOnClickListener(onClickListener);
        tvdp2.setOnClickListener(onClickListener);

        // The list is handed to the presenter before loadData asks it for the patient's values.
        presenter.initList(recyclerView2);
        loadData();
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectFileDialog();
            }
        });
        ivFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteFriendsDialog();
            }
        });
        ivFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no file is attached. The text from the last dot onward picks
                // the viewer: "report.pdf" gives ".pdf", which contains "pdf", so the PDF viewer
                // opens; "scan.jpg" gives ".jpg" and opens the picture browser.
                if (!TextUtils.isEmpty(file_url)) {
                    String str = file_url.substring(file_url.lastIndexOf("."));
                    if (str.contains("pdf")) {
                        Bundle b = new Bundle();
                        b.putString("url", file_url);
                        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("url", file_url);
                        goNext(intent);
                    } else {
                        // The picture browser takes a one-item list serialized to JSON and starts
                        // at position 0.
                        List<BaseFileUploadBean> list = new ArrayList<>();
                        list.add(new BaseFileUploadBean(file_url));
                        Intent intent = new Intent(getActivity(), PicBrowserActivity.class);
                        intent.putExtra("fromType", 4);
                        intent.putExtra("PIC_DEFAULT_POSITION", 0);
                        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
                        // onActivityResult does not match request code 9999, so whatever this
                        // browser returns is ignored.
                        goNextResult(intent, 9999);
                    }
                }
            }
        });
        // The watchers are attached after the click listeners and the first loadData call. Because
        // presenter data may arrive asynchronously, setText from showHLAAntigenData can still pass
        // through these watchers, so addChar adds nothing while that data is being shown.
        tva1.addTextChangedListener(watcher_tva1);
        tvb1.addTextChangedListener(watcher_tva2);
        tvc1.addTextChangedListener(watcher_tva3);
        tvdr1.addTextChangedListener(watcher_tva4);
        tvdq1.addTextChangedListener(watcher_tva5);
        tvdp1.addTextChangedListener(watcher_tva6);

        tva2.addTextChangedListener(watcher_tvb1);
        tvb2.addTextChangedListener(watcher_tvb2);
        tvc2.addTextChangedListener(watcher_tvb3);
        tvdr2.addTextChangedListener(watcher_tvb4);
        tvdq2.addTextChangedListener(watcher_tvb5);
        tvdp2.addTextChangedListener(watcher_tvb6);
    }


    /**
     * 删除
     */
    private void showDeleteFriendsDialog() {
        // Value 0 from the listener is the confirm choice. It only clears the image, sets file_url
        // to null and hides the row; the presenter sees the removal only through getfile_url.
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("确定删除此文件吗？");
        deleteDialog.setDeleteBtnText("删除");
        deleteDialog.setClickSureListener((v) -> {
            if (v == 0) {
                ivFile.setImageResource(0);
                file_url = null;
                viewUpload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inserts a colon into tva1 once two characters have been typed. A separate watcher instance
     * per field keeps each field's previous length separate.
     */
    private TextWatcher watcher_tva1 = new TextWatcher() {
        // Length of the text before the edit, captured in beforeTextChanged and compared in
        // afterTextChanged.
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All three tests must hold. Typing "0" then "2" goes from length 1 to "02" and
            // becomes "02:". Deleting "02:" back to "02" started from length 3, so no colon is
            // re-added. The insert fires this watcher again, but at length 3 the test fails, so it
            // does not loop.
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tva1, ":");
            }
        }
    };

    /**
     * Same two-character colon rule, applied to tvb1.
     */
    private TextWatcher watcher_tva2 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvb1, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvc1.
     */
    private TextWatcher watcher_tva3 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvc1, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvdr1.
     */
    private TextWatcher watcher_tva4 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvdr1, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvdq1.
     */
    private TextWatcher watcher_tva5 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvdq1, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvdp1.
     */
    private TextWatcher watcher_tva6 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvdp1, ":");
            }
        }
    };


    /**
     * Same rule for the second row, applied to tva2. Pasting "12" into an empty field also goes
     * from length 0 to 2 and gets a colon.
     */
    private TextWatcher watcher_tvb1 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tva2, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvb2.
     */
    private TextWatcher watcher_tvb2 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvb2, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvc2.
     */
    private TextWatcher watcher_tvb3 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvc2, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvdr2.
     */
    private TextWatcher watcher_tvb4 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvdr2, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvdq2.
     */
    private TextWatcher watcher_tvb5 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvdq2, ":");
            }
        }
    };

    /**
     * Same rule, applied to tvdp2.
     */
    private TextWatcher watcher_tvb6 = new TextWatcher() {
        int lenghtnow;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lenghtnow = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 2 && !s.toString().contains(":") && lenghtnow < 2) {
                addChar(tvdp2, ":");
            }
        }
    };


    /**
     * A field initializer, so it exists before initView attaches it to all twelve fields. The
     * lambda's view is the clicked field, not the fragment's root view. Each known id maps to a
     * section key from "a1" to "dp2"; any other id does nothing.
     */
    private View.OnClickListener onClickListener = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.tv_a1) {
            editMatchData("a1");
        } else if (id == R.id.tv_b1) {
            editMatchData("b1");
        } else if (id == R.id.tv_c1) {
            editMatchData("c1");
        } else if (id == R.id.tv_dr1) {
            editMatchData("dr1");
        } else if (id == R.id.tv_dq1) {
            editMatchData("dq1");
        } else if (id == R.id.tv_dp1) {
            editMatchData("dp1");
        } else if (id == R.id.tv_a2) {
            editMatchData("a2");
        } else if (id == R.id.tv_b2) {
            editMatchData("b2");
        } else if (id == R.id.tv_c2) {
            editMatchData("c2");
        } else if (id == R.id.tv_dr2) {
            editMatchData("dr2");
        } else if (id == R.id.tv_dq2) {
            editMatchData("dq2");
        } else if (id == R.id.tv_dp2) {
            editMatchData("dp2");
        }
    });

    /**
     * Public so the host can trigger a reload; the presenter answers through this fragment's view
     * methods.
     */
    public void loadData() {
        presenter.getPatientHLA();
    }

    public void editMatchData(String section) {
    }

    /**
     * Inserts at the cursor instead of appending, so the colon lands where the typing happened.
     * The insert edits the field's text directly and therefore runs its watcher again.
     */
    private void addChar(EditText tv, String str) {
        if (mLoading) {
            return;
        }
        int index = tv.getSelectionStart();
        tv.getText().insert(index, str);
    }

    private void deleteChar(EditText tv) {
        int index = tv.getSelectionStart();
        tv.getText().delete(index - 1, index);
    }

    /**
     * 选择文件
     */
    private void showSelectFileDialog() {
        // Option 0 opens PDF search with request code 666. Option 1 opens photo selection with
        // request code 1001. The dialog is dismissed after either choice, and both codes are
        // handled in onActivityResult.
        SelectPhotoDialog mSelectPhotoDialog = new SelectPhotoDialog(getActivity());
        mSelectPhotoDialog.show();
        mSelectPhotoDialog.setFirstStr("文件");
        mSelectPhotoDialog.setSecondStr("图片");
        mSelectPhotoDialog.setClickSureListener(v -> {
            if (v == 0) {
                Intent intent = new Intent(getActivity(), PDFSearchActivity.class);
                startActivityForResult(intent, 666);
            } else if (v == 1) {
                goPhotoSelectActivity(getActivity(), 1);
            }
            mSelectPhotoDialog.dismiss();
        });
    }

    /**
     * 选择图片
     *
     * @param top_rightType 选择数量类型
     */
    public void goPhotoSelectActivity(Activity activity, int top_rightType) {
        // Returns quietly when the fragment has no activity, for example after it is detached.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", top_rightType);
        // Started from the activity, not the fragment, so the result reaches the activity's
        // onActivityResult first.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 调取摄像机
     */
    private void goCameraActivity(Activity activity) {
        BaseApplication.instance.setFileTime("/" + System.currentTimeMillis() + "img.png");
        File file = new File(activity.getExternalCacheDir(), BaseApplication.instance.getFileTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.allaria.transplant_dr", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        goNextResult(intent, 1002);  //开启Activity
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker returns a JSON array under "SELECT_PHOTO_DATA". Each entry becomes an
        // upload bean holding its local path, and only the first path is passed to the presenter.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String photoArrStr = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, photoArrStr);
            List<BaseFileUploadBean> uploadList = new ArrayList<>();
            for (PhotoBean photoBean : photoBeans) {
                InspectionFileUploadBean uploadBean = new InspectionFileUploadBean();
                uploadBean.localPath = photoBean.getImgPath();
                uploadList.add(uploadBean);
            }
            // The cast requires this fragment to sit inside an HLABaseFragment. The upload runs
            // only when that parent's patientPager is on page 0; on any other page the chosen file
            // is dropped.
            if (((HLABaseFragment) this.getParentFragment()).patientPager.getCurrentItem() == 0) {
                presenter.uploadHlAntigen(uploadList.get(0).localPath, "1");
            }
        } else {
            if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
                // The PDF search screen returns the chosen file under "change01", which is
                // uploaded with the same "1" argument as an image.
                String channelId = data.getStringExtra("change01");
                if (((HLABaseFragment) this.getParentFragment()).patientPager.getCurrentItem() == 0) {
                    presenter.uploadHlAntigen(channelId, "1");
                }
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null whenever the fragment is detached.
        return getActivity();
    }

    @Override
    public String getPatientId() {
        // Casts the host, so this fragment must be hosted by an HlaActivity.
        return ((HlaActivity) getActivity()).getPatientId();
    }

    @Override
    public String getDateStr() {
        // The date comes from the parent fragment, using the same cast as onActivityResult.
        return ((HLABaseFragment) this.getParentFragment()).getDateStr();
    }


    @Override
    public void showUploadFile(String str) {
        // Stores the value before anything else. A name whose last-dot suffix contains "pdf" gets
        // a fixed PDF icon; anything else is loaded by Glide as an image. Null or empty hides the
        // row and normalizes file_url to null, so "" and null end in the same state.
        file_url = str;
        if (!TextUtils.isEmpty(str)) {
            String s = str.substring(str.lastIndexOf("."));
            if (s.contains("pdf")) {
                ivFile.setImageResource(R.mipmap.gzt_gtpg_icon_pxxx_sczp_pdf);
            } else {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                        .with(ivFile)
                        .load(str)
                        .error(R.mipmap.default_photo))
                        .placeholder(R.mipmap.default_photo))
                        .centerCrop())
                        .into(ivFile);
            }
            viewUpload.setVisibility(View.VISIBLE);
        } else {
            ivFile.setImageResource(0);
            file_url = null;
            viewUpload.setVisibility(View.GONE);
        }

    }

    @Override
    public void showEmptyData() {
        // The cleared text runs through the watchers, but at length 0 none of them inserts a
        // colon, so mLoading does not need to be set here.
        tva1.setText("");
        tvb1.setText("");
        tvc1.setText("");
        tvdr1.setText("");
        tvdq1.setText("");
        tvdp1.setText("");

        tva2.setText("");
        tvb2.setText("");
        tvc2.setText("");
        tvdr2.setText("");
        tvdq2.setText("");
        tvdp2.setText("");
        // Passing "" hides the file row and sets file_url to null through showUploadFile's empty
        // branch.
        showUploadFile("");
    }

    @Override
    public void showHLAAntigenData(HLAAntigenBean data, boolean b) {
        // Each setText below runs that field's watcher synchronously. Without this flag, loading
        // "02" into an empty field would pass the length test and gain a colon.
        mLoading = true;
        // Null or empty values become "". The first row takes A1, B1, C1, DRB11, DQB11 and DPB11;
        // the second row takes the matching values ending in 2.
        tva1.setText(TextUtils.isEmpty(data.getA1()) ? "" : data.getA1());
        tvb1.setText(TextUtils.isEmpty(data.getB1()) ? "" : data.getB1());
        tvc1.setText(TextUtils.isEmpty(data.getC1()) ? "" : data.getC1());
        tvdr1.setText(TextUtils.isEmpty(data.getDRB11()) ? "" : data.getDRB11());
        tvdq1.setText(TextUtils.isEmpty(data.getDQB11()) ? "" : data.getDQB11());
        tvdp1.setText(TextUtils.isEmpty(data.getDPB11()) ? "" : data.getDPB11());

        tva2.setText(TextUtils.isEmpty(data.getA2()) ? "" : data.getA2());
        tvb2.setText(TextUtils.isEmpty(data.getB2()) ? "" : data.getB2());
        tvc2.setText(TextUtils.isEmpty(data.getC2()) ? "" : data.getC2());
        tvdr2.setText(TextUtils.isEmpty(data.getDRB12()) ? "" : data.getDRB12());
        tvdq2.setText(TextUtils.isEmpty(data.getDQB12()) ? "" : data.getDQB12());
        tvdp2.setText(TextUtils.isEmpty(data.getDPB12()) ? "" : data.getDPB12());
        mLoading = false;
        // With the flag false the fields are refreshed but the current recordId is kept.
        if (b)
            recordId = data.getRecordId();
    }

    @Override
    public String getA1_str() {
        // These getters return the live field text, including any inserted colon, at the moment
        // the presenter asks.
        return tva1.getText().toString();
    }

    @Override
    public String getB1_str() {
        return tvb1.getText().toString();
    }

    @Override
    public String getC1_str() {
        return tvc1.getText().toString();
    }

    @Override
    public String getDR1_str() {
        return tvdr1.getText().toString();
    }

    @Override
    public String getDQ1_str() {
        return tvdq1.getText().toString();
    }

    @Override
    public String getDP1_str() {
        return tvdp1.getText().toString();
    }

    @Override
    public String getA2_str() {
        return tva2.getText().toString();
    }

    @Override
    public String getB2_str() {
        return tvb2.getText().toString();
    }

    @Override
    public String getC2_str() {
        return tvc2.getText().toString();
    }

    @Override
    public String getDR2_str() {
        return tvdr2.getText().toString();
    }

    @Override
    public String getDQ2_str() {
        return tvdq2.getText().toString();
    }

    @Override
    public String getDP2_str() {
        return tvdp2.getText().toString();
    }

    @Override
    public String getfile_url() {
        // Null after a delete or after showUploadFile received an empty value.
        return file_url;
    }

    @Override
    public String getRecordId() {
        // Null until showHLAAntigenData has been called with its flag true.
        return recordId;
    }

    public void saveData() {
        // Public entry point for saving; it delegates entirely to the presenter, which holds this
        // fragment as its view.
        presenter.saveNewPatient();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public String getmFromType() {
        return mFromType;
    }

    public void setmFromType(String mFromType) {
        this.mFromType = mFromType;
    }
}
