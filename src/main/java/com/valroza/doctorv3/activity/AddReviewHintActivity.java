/*
 * Builds a follow-up review reminder for one patient. The user picks a date from a preset list or
 * a date picker, picks review items on SelectListActivity and may add a note, then
 * AddReviewHintPresenter saves it. The patient id from the launching intent drives a detail
 * request whose answer arrives in refreshDoctorData and stores the patient's sex, which is later
 * forwarded to the item picker. Picked items come back as JSON through onActivityResult into
 * selectReviewData, which both the save check and the next picker launch read. A successful save
 * arrives in addReviewSuccess and closes the screen.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.AddReviewHintPresenter;
import com.valroza.doctorv3.view.AddReviewHintView;
import com.valroza.doctorv3.widget.ItemDataView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.ReviewDBBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.NumberDateSelectDialog;
import com.valroza.utils.dialog.ReviewHintTypeSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建复查提醒
 */
public class AddReviewHintActivity extends BaseActivity implements AddReviewHintView {
    private AddReviewHintPresenter presenter ;
    /**
     * Matched in onActivityResult to recognise the result coming back from SelectListActivity.
     */
    private static final int REQUEST_CODE = 100 ;                                   //跳转回来的code
    private String patientId ;
    private String sex ;                                                            //患者性别
    private TextToolBarLayout toolBarLayout ;
    private ItemDataView idvDate ;
    private TextView tvTypeContent ;                                                //复查项目
    private LinearLayout llTypeContainer ;                                          //复查项目点击布局
    private EditText etOther ;                                                      //复查备注
    /**
     * Starts empty rather than null, so the save check and the JSON sent to the picker work before
     * anything is chosen; each picker result replaces it wholesale.
     */
    private List<ReviewDBBean> selectReviewData = new ArrayList<>() ;               //选择的复查项目数据类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view before super.onCreate runs, so it
        // already exists for any setup done inside the base class.
        presenter = new AddReviewHintPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_add_review_hint;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // May be null if the intent lacks "patient_id"; it is passed unchanged to both the detail
        // request and the save call.
        patientId = getIntent().getStringExtra("patient_id") ;
        //请求患者信息
        presenter.getDoctorDetail(patientId);
        toolBarLayout = findViewById(R.id.toolbar);
        idvDate = findViewById(R.id.idv_date);
        tvTypeContent = findViewById(R.id.tv_type_content);
        llTypeContainer = findViewById(R.id.ll_type_container);
        etOther = findViewById(R.id.et_other);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();  //执行返回方法
            }

            @Override
            public void onMenuTextClick() {
                //点击保存
                if (TextUtils.isEmpty(idvDate.getRightTextContent())) {
                    // Save is refused with a hint until a date is chosen; the date row's right
                    // text is the only place the chosen date is kept.
                    showTextHint("\u8bf7\u9009\u62e9\u590d\u67e5\u65f6\u95f4");
                } else if (selectReviewData == null || selectReviewData.size() == 0){
                    // Save is also refused while no review item has been picked.
                    showTextHint("\u8bf7\u9009\u62e9\u590d\u67e5\u9879\u76ee");
                } else {
                    // The row holds either a preset relative label or a literal date from the
                    // picker; the switch turns a known preset into an absolute date through
                    // DateUtil.getRightTime with 7, 14, 30, 60, 90 or 180 days (the two-week
                    // preset becomes getRightTime(14)), while any other text, such as a picked
                    // date, passes through unchanged.
                    String time = idvDate.getRightTextContent() ;
                    switch (time) {
                        //一周后
                        case "\u4e00\u5468\u540e" :
                            time = DateUtil.getRightTime(7) ;
                            break ;
                        //半年后
                        case "\u534a\u5e74\u540e":
                            time = DateUtil.getRightTime(180) ;
                            break ;
                        //一月后
                        case "\u4e00\u6708\u540e":
                            time = DateUtil.getRightTime(30) ;
                            break;
                        //两周后
                        case "\u4e24\u5468\u540e":
                            time = DateUtil.getRightTime(14);
                            break ;
                        //两月后
                        case "\u4e24\u6708\u540e":
                            time = DateUtil.getRightTime(60);
                            break ;
                        //三月后
                        case "\u4e09\u6708\u540e":
                            time = DateUtil.getRightTime(90);
                            break ;
                    }
                    // The presenter receives both the resolved time and the raw row text, so a
                    // preset label travels alongside its computed date.
                    presenter.sendReviewHint(time ,
                            etOther.getText().toString() , selectReviewData , patientId , idvDate.getRightTextContent());
                }

            }
        });
        // Both clickable areas share one ClickProxy, which dispatches on the view id.
        idvDate.setOnClickListener(clickProxy);
        llTypeContainer.setOnClickListener(clickProxy);

        // Caps the note at 30 characters through InputUtil.
        InputUtil.editNoSpaceAndEnterMaxLength(etOther , 30);
    }

    /**
     * 点击事件代理
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        // The date row opens the preset list; the item area opens SelectListActivity with type 0,
        // the patient's sex and the current selection as JSON so earlier choices can be shown
        // there. The sex is null until refreshDoctorData has stored it.
        int id = v.getId() ;
        if (id == R.id.idv_date) {
            showReviewHintTypeDialog();
        } else if (id == R.id.ll_type_container) {
            Intent intent = new Intent(this , SelectListActivity.class);
            intent.putExtra("type" , 0);
            intent.putExtra("sex" , sex);                                               //传输参数
            intent.putExtra("selectData" , GsonConvertUtil.getInstance().beanConvertJson(selectReviewData));  //之前的选择数据
            goNextResult(this , intent , REQUEST_CODE);
        }
    });

    /**
     * 选择提醒复查时间
     */
    public void showReviewHintTypeDialog() {
        // A chosen preset label is written straight to the date row, while the one custom option
        // opens the date picker instead.
        ReviewHintTypeSelectDialog dialog = new ReviewHintTypeSelectDialog(this);
        dialog.show();
        dialog.setClickListener(new ReviewHintTypeSelectDialog.ItemClickListener() {
            @Override
            public void clickItem(String content) {
                // For the custom option the row stays unchanged until a valid date is picked.
                if (content.equals("\u81ea\u5b9a\u4e49\u65f6\u95f4")) {                   //自定义时间
                    showSelectHintDateDialog();
                } else {
                    idvDate.setRightText(content);
                }
            }

            // Cancelling keeps whatever date the row already showed.
            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * 选择提醒时间
     */
    private void showSelectHintDateDialog() {
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(this);
        dialog.show();
        dialog.setDialogTitle("\u9009\u62e9\u65f6\u95f4");
        // The picker defaults to DateUtil.getNextDate(), split at fixed positions 0–4, 5–7 and
        // 8–10, which assumes a year-month-day string with separators at index 4 and 7.
        String nextDate = DateUtil.getNextDate();
        dialog.setDefaultDate(nextDate.substring(0 , 4) , nextDate.substring(5 , 7), nextDate.substring(8, 10));         //默认日期
        dialog.setClickListener((year, month, day, select_date) -> {
            // Only a date later than CalendarUtil.getDate(), as judged by DateUtil.compareIsBig,
            // is accepted and closes the dialog; today or earlier shows a hint and keeps the
            // dialog open.
            if (DateUtil.compareIsBig(select_date , CalendarUtil.getDate())) {             //已选日期大于当前日期
                idvDate.setRightText(select_date);
                dialog.cancel();
            } else {
                showTextHint("\u590d\u67e5\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u5f53\u524d\u65e5\u671f");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK and non-null data is used, so a cancelled picker
        // keeps the previous selection.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //选择的复查项目
            String project = data.getStringExtra("selectData");
            // An empty result string also leaves the old selection and label as they are.
            if (!TextUtils.isEmpty(project)) {

                selectReviewData = GsonConvertUtil.getInstance().strConvertArray(ReviewDBBean.class , project);

                // Item contents are joined with "、" through SpannableUtil's builder and the
                // trailing separator is then trimmed, so items A and B give "A、B、" and then "A、B".
                for (ReviewDBBean bean : selectReviewData) {
                    SpannableUtil.append(bean.getContent() + "、");
                }
                String content = SpannableUtil.build().toString();
                if (content.endsWith("、")) {
                    content = content.substring(0 , content.length() - 1);
                }
                tvTypeContent.setText(content);
            }
        }
    }

    @Override
    public void addReviewSuccess() {
        showTextHint("\u6dfb\u52a0\u590d\u67e5\u63d0\u9192\u6210\u529f");
        // Closes the keyboard before leaving, so it does not stay open over the previous screen.
        InputUtil.closeKeybord(etOther);
        onBackPressed();
    }

    @Override
    public void refreshDoctorData(UserInfo userInfo) {
        // A null user info leaves sex unset, and the item picker then receives null.
        if (userInfo != null) {
            sex = userInfo.getSex() ;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
