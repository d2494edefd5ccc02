/*
 * Bottom-sheet action menu for a patient entry with delete, yzd, end and cancel buttons. The
 * constructor's type decides whether yzd is shown. Each action button reports its option code to
 * the listener and then cancels the dialog, while cancel only closes it. The setters write
 * straight to the views found in onCreate, so call them after show(). setPatientInfo and
 * setFirstPatientInfo pick button labels and visibility from fields of the PatientInfoBean.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.R;
import com.valroza.utils.db.table.PatientInfoBean;

public class PatientDialog extends Dialog {
    protected Activity activity;
    private TextView deleteBtn, yzdBtn, cancelBtn, endBtn;
    private ClickListener clickSureListener;
    /**
     * Read only in onCreate, so changing it after the dialog is created has no effect.
     */
    private int mType = 0;
    private PatientInfoBean mPatientInfo;

    public PatientDialog(Activity context, int type) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
        this.mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_delete_patient);

        deleteBtn = findViewById(R.id.delete_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        yzdBtn = findViewById(R.id.tv_yzd);
        endBtn = findViewById(R.id.tv_end);
        // Only type 1 shows the yzd button; any other value, such as the default 0, hides it.
        if (mType == 1) {
            yzdBtn.setVisibility(View.VISIBLE);
        } else {
            yzdBtn.setVisibility(View.GONE);
        }

        cancelBtn.setOnClickListener(v -> {
            cancel();
        });
        deleteBtn.setOnClickListener(v -> {
            if (null != clickSureListener) {
                clickSureListener.onClick(0);
            }
            // Cancel runs after the listener even when none is set, so each option closes the
            // sheet.
            cancel();
        });
        yzdBtn.setOnClickListener(v -> {
            if (null != clickSureListener) {
                clickSureListener.onClick(1);
            }
            cancel();
        });
        endBtn.setOnClickListener(v -> {
            if (null != clickSureListener) {
                clickSureListener.onClick(2);
            }
            cancel();
        });
        Window radioDialogWindow = getWindow();
        radioDialogWindow.setGravity(Gravity.BOTTOM);
        radioDialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = radioDialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public interface ClickListener {
        void onClick(int option);
    }

    public void setDeleteBtnText(String text) {
        deleteBtn.setText(text);
    }

    public void setClickSureListener(ClickListener clickListener) {
        clickSureListener = clickListener;
    }

    public void setTitleContent(String title) {
        endBtn.setText(title);
    }

    public void setPatientInfo(PatientInfoBean patientInfoBean) {
        mPatientInfo = patientInfoBean;

        // The constant is on the left, so a null relation type falls through to the second label.
        if ("30".equals(patientInfoBean.getRelation_type())) {
            endBtn.setText("恢复随访");
        } else {
            endBtn.setText("终止随访");
        }

        // Only the exact value "1" hides the delete button; any other value shows it.
        if (patientInfoBean.getIsVIP().equals("1")) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
        }


    }

    public void setFirstPatientInfo(PatientInfoBean patientInfoBean) {
        mPatientInfo = patientInfoBean;

        // When getPregnancy equals the constant the first label is used, and any other value, null
        // included, gets the second.
        if ("是".equals(patientInfoBean.getPregnancy())) {
            yzdBtn.setText("移出妊娠与生育");
        } else {
            yzdBtn.setText("移入妊娠与生育");
        }
    }

}
