/*
 * Shows a centered, full-width dialog for setting or confirming the time of a phone or video
 * appointment. The caller shows the dialog first, so onCreate inflates the layout and finds the
 * views. It then calls setType to pick reserve or confirm mode and fill the texts, and
 * setDialogContent to show and keep the chosen date, hour and minute, which the getters return
 * later. Button clicks go to the listeners the caller sets; with no listener, the sure and edit
 * buttons just dismiss the dialog.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.SelectTimeBean;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.view.LineLinearLayout;

/** 
 * 功能:电话/视频 预约时间设置
 */ 
public class ConfirmTimeDialog extends Dialog {
    /**
     * Mode for setType that shows the reserve section and the explanatory texts for the chosen
     * call style.
     */
    public final static int TYPE_RESERVE = 1;//预约电话或者视频作用
    /**
     * Mode for setType that hides the reserve section; only in this mode does setDialogContent
     * relabel the sure button.
     */
    public final static int TYPE_CONFIRM = 2;//确认电话或者视频作用

    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickEditListener;

    private RoundTextView sureBtn;
    private TextView tvTitle, tvContent, tvPhone;
    private TextView tv_set_time, dialogContent, btnEdit;
    private ImageView cancelBtn;
    protected Activity activity;
    private LinearLayout view_phone_show;
    private LineLinearLayout viewReserve;
    //当前要设置的类型
    private int mTypeReserve;
    private SelectTimeBean mSelectTimeBean;//日期
    private String mHH;//时
    private String mMM;//分
    /**
     * Last editTimeSuccess flag passed to setDialogContent, read back through isEdit().
     */
    private boolean isEdit = false;

    public ConfirmTimeDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    public SelectTimeBean getmSelectTimeBean() {
        return mSelectTimeBean;
    }

    public String getmHH() {
        return mHH;
    }

    public String getmMM() {
        return mMM;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_confirm_time);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        tv_set_time = findViewById(R.id.tv_set_time);
        tvContent = findViewById(R.id.tv_content);
        dialogContent = findViewById(R.id.dialog_content);
        btnEdit = findViewById(R.id.btn_edit);
        tvTitle = findViewById(R.id.tv_title);
        tvPhone = findViewById(R.id.tv_phone);
        viewReserve = findViewById(R.id.view_reserve);
        view_phone_show = findViewById(R.id.view_phone_show);

        // Only the buttons or the back key close the dialog; touching outside it does not.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        Window win = getWindow();
        if(win!=null){
            // Copies the current window attributes and changes only the width, so the dialog spans
            // the screen while keeping the other settings from its style.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(win.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
        // When a listener is set the dialog stays open, and the listener has to call dismiss
        // itself if it wants the dialog closed.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });
        btnEdit.setOnClickListener(view -> {
            if (clickEditListener != null) {
                clickEditListener.onClick(view);
            } else {
                dismiss();
            }
        });
        // The close icon always just dismisses and has no listener hook.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickEditListener(View.OnClickListener clickEditListener) {
        this.clickEditListener = clickEditListener;
    }

    /**
     * 存入当预约时间 或者确认时间
     *
     * @param mSelectTimeBean  当前年月日
     * @param mHH              当前时
     * @param mMM              当前分
     * @param editTimeSuccess  是否为修改时间
     */
    public void setDialogContent(SelectTimeBean mSelectTimeBean, String mHH, String mMM, boolean editTimeSuccess) {
        // Views are only looked up in initData during onCreate, so a call before the dialog is
        // created does nothing, not even storing the values.
        if(dialogContent==null){
            return;
        }
        // Values are stored only when all three are present; otherwise the text is cleared but the
        // date and time stored earlier stay as they were. Example: a bean named N with "09" and
        // "30" shows N, a tab, then 09:30.
        if (mSelectTimeBean != null && !TextUtils.isEmpty(mHH) && !TextUtils.isEmpty(mMM)) {
            //赋值存入
            this.mSelectTimeBean = mSelectTimeBean;
            this.mHH = mHH;
            this.mMM = mMM;
            dialogContent.setText(String.format("%s\t%s:%s", mSelectTimeBean.getName(), mHH, mMM));
        } else {
            dialogContent.setText("");
        }
        // The edit flag is stored even when the time above was rejected.
        this.isEdit = editTimeSuccess;
        // Relies on setType having run first; before that mTypeReserve is 0 and the button text is
        // left alone.
        if (mTypeReserve == TYPE_CONFIRM) {
            if (editTimeSuccess) {
                sureBtn.setText("确认修改");
            } else {
                sureBtn.setText("确认时间");
            }
        }
    }

    public void setSurelText(String sureText) {
        if(sureBtn==null){
            return;
        }
        // Null or empty text clears the button label.
        if (TextUtils.isEmpty(sureText)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(sureText);
        }
    }

    /**
     * Uses the views directly, so it must be called after the dialog is created. callStyle "5"
     * picks the phone texts and shows the phone row, "6" picks the video texts and hides it, and
     * any other value keeps the previous title and texts.
     */
    public void setType(int vType, String callStyle) {
        mTypeReserve = vType;
        if (vType == TYPE_RESERVE) {
            viewReserve.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(callStyle) && callStyle.equals("5")) {
                tvTitle.setText("预约电话时间");
                tvContent.setText("到了您预约的拨打电话时间，请您主动拨打电话联系患者。");
                tv_set_time.setText("预约电话时间为");
                view_phone_show.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(callStyle) && callStyle.equals("6")) {
                tvTitle.setText("预约视频时间");
                tvContent.setText("到了您预约的发起视频时间，请您主动发起视频联系患者，云诊将会给您发送短信提醒。");
                tv_set_time.setText("预约视频时间为");
                view_phone_show.setVisibility(View.GONE);
            }
            sureBtn.setText("确认设置");
            // Fills the phone row with the stored user's phone in both call styles, even when the
            // row is hidden for video.
            tvPhone.setText(DBManager.getInstance().getUserInfo().getPhone());
        } else if (vType == TYPE_CONFIRM) {
            viewReserve.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(callStyle) && callStyle.equals("5")) {
                tvTitle.setText("确认/修改电话时间");
            } else if (!TextUtils.isEmpty(callStyle) && callStyle.equals("6")) {
                tvTitle.setText("确认/修改视频时间");
            }
            sureBtn.setText("确认时间");
        }
    }

}
