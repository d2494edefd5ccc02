/*
 * Centred confirmation dialog that shows why visits are stopped and the stopped date ranges.
 * onCreate inflates the layout and initData binds the views and buttons, so setCancelText,
 * setSurelText and showData only work once the dialog has been created. showData builds a
 * multi-line styled string through the static SpannableUtil append, newline and build calls, one
 * or two lines per StopVisitBean. The sure button hands control to the caller's listener when one
 * is set; cancel and outside touches just dismiss.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.StopVisitBean;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;
import java.util.Map;

public class SendVisitSureDialog extends Dialog {

    protected Activity activity;

    private TextView cancelBtn;
    private TextView reasonContent;
    private TextView stopTimeContent;
    private TextView sureBtn;

    private View.OnClickListener clickAgreeListener;

    public SendVisitSureDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stop_visit_sure);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);

        reasonContent = findViewById(R.id.item_reason_content);
        stopTimeContent = findViewById(R.id.item_time_content);

        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);


        // With a listener set the dialog does not dismiss itself, so the listener must close it.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            }else {
                this.dismiss();
            }
        });
        cancelBtn.setOnClickListener(view -> this.dismiss());
    }

    /**
     * 设置同意按钮监听器
     *
     * @param clickAgreeListener 同意按钮监听器
     */
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    /**
     * 设置取消文字
     * @param s 取消文字
     */
    public void setCancelText(String s) {
        // Called before onCreate, this returns silently and the text is lost. Null or empty text
        // clears the label.
        if(null == cancelBtn){
            return;
        }
        if(TextUtils.isEmpty(s)){
            cancelBtn.setText("");
        }else {
            cancelBtn.setText(s);
        }

    }

    /**
     * 设置确定文字
     * @param s 确定文字
     */
    public void setSurelText(String s) {
        // Same rules as setCancelText: nothing happens before onCreate, and empty or null clears
        // the label.
        if(null == sureBtn){
            return;
        }
        if(TextUtils.isEmpty(s)){
            sureBtn.setText("");
        }else {
            sureBtn.setText(s);
        }

    }

    public void showData(Map<String, Object> data){
        // A missing or empty visit_label shows the fixed no-reason text instead.
        String s = (String) data.get("visit_label");
        if(TextUtils.isEmpty(s)){
            reasonContent.setText("无停诊原因");
        }else {
            // The reason view is made visible only when a reason is present.
            reasonContent.setVisibility(View.VISIBLE);
            reasonContent.setText(s);
        }

        // visit_date must be present and a List of StopVisitBean; a null value makes the loop
        // throw.
        List<StopVisitBean> list = (List<StopVisitBean>) data.get("visit_date");

        for (StopVisitBean bean: list) {
            // The first ten characters of each datetime are taken as the day, so both datetimes
            // must have at least ten characters or substring throws.
            String begin_time = bean.getBegin_datetime().substring(0, 10);
            String end_time = bean.getEnd_datetime().substring(0, 10);
            // A stop on one day and one half-day prints one line: the day, its weekday in
            // parentheses, then the morning label for type "1" or the afternoon label otherwise.
            // Anything else prints the start the same way, a theme-coloured "~", a newline and
            // then the end.
            if (begin_time.equals(end_time) && bean.getBegin_type().equals(bean.getEnd_type())) {

                SpannableUtil.append(begin_time,ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append("(",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append(DateUtil.dateToWeek(begin_time),ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append(")",ContextCompat.getColor(BaseApplication.instance,R.color.black));

                if ("1".equals(bean.getBegin_type())) {
                    SpannableUtil.append("上午",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                } else {
                    SpannableUtil.append("下午",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                }
                SpannableUtil.newline();


            } else {

                SpannableUtil.append(begin_time,ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append("(",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append(DateUtil.dateToWeek(begin_time),ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append(")",ContextCompat.getColor(BaseApplication.instance,R.color.black));

                if ("1".equals(bean.getBegin_type())) {
                    SpannableUtil.append("上午",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                } else {
                    SpannableUtil.append("下午",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                }
                // Only this separator uses the theme colour; every other piece is black.
                SpannableUtil.append("    ~",ContextCompat.getColor(BaseApplication.instance,R.color.theme_color));
                SpannableUtil.newline();

                SpannableUtil.append(end_time,ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append("(",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append(DateUtil.dateToWeek(end_time),ContextCompat.getColor(BaseApplication.instance,R.color.black));
                SpannableUtil.append(")",ContextCompat.getColor(BaseApplication.instance,R.color.black));

                if ("1".equals(bean.getEnd_type())) {
                    SpannableUtil.append("上午",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                } else {
                    SpannableUtil.append("下午",ContextCompat.getColor(BaseApplication.instance,R.color.black));
                }
                SpannableUtil.newline();
            }
        }

        // An empty result clears the time view. Otherwise the last character, after the final
        // entry's newline call, is removed before display.
        SpannableStringBuilder builder =  SpannableUtil.build();
        if(TextUtils.isEmpty(builder.toString())) {
            stopTimeContent.setText("");
        }else {
            builder.replace(builder.length()-1,builder.length(),"");
            stopTimeContent.setText(builder);
        }

    }

}
