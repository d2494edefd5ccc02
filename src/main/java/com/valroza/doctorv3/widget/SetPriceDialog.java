/*
 * Centred price editor with an on/off SlideButton that shows or hides the price row. initData
 * binds views in onCreate, so the init* setters must be called after the dialog is created.
 * Confirming closes the keyboard and, when a listener is set, checks the typed price before
 * calling it; callers read the result through getInputContent and getCheckStatus. Outside touches
 * do not close it.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;

/**
 * 定价输入框
 */
public class SetPriceDialog extends Dialog {

    protected Activity activity;

    private View.OnClickListener clickAgreeListener;

    private TextView tvCancel;
    private TextView tvSure;
    private LinearLayout linearLayout;
    private TextView tvWidget;
    private TextView tvYuan;
    private TextView tvTitle;
    private EditText inputContent;
    private SlideButton slideButton;




    public SetPriceDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_price_set);
        initData();
    }

    protected void initData() {
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvWidget = (TextView) findViewById(R.id.tv_widget);
        tvYuan =(TextView) findViewById(R.id.tv_yuan);
        tvTitle =(TextView) findViewById(R.id.tv_title);
        inputContent = (EditText)findViewById(R.id.edt_price);
        slideButton = (SlideButton) findViewById(R.id.item_msg_listener);
        linearLayout =(LinearLayout) findViewById(R.id.view_prices);


        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);


        // Without a listener the input is not checked at all and the dialog just dismisses.
        tvSure.setOnClickListener(view -> {
            closeKeyBord();
            //金额有效性判断
            if(clickAgreeListener!=null){
                // isDigitsOnly rejects signs and decimal points, so "-5" and "1.5" fail here; an
                // empty string passes this check.
                if (!TextUtils.isDigitsOnly(getInputContent())) {
                    ToastUtils.showTextToast(activity,"请输入有效价格");
                    return;
                }

                // Switch on: a price is required.
                if(slideButton.isChecked()){
                    //图文判断，视频语音判断
                    if (TextUtils.isEmpty(getInputContent())){
                        ToastUtils.showTextToast(activity,"请输入有效价格");
                        return;
                    }
                    // Digit strings too large for an int, such as eleven nines, make parseInt
                    // throw NumberFormatException.
                    int inputContentNum = Integer.parseInt(getInputContent());
                    // A title containing "图文" accepts 0; other titles need at least 1. So "0"
                    // passes only for that title.
                    if(tvTitle.getText().toString().contains("图文")){
                        if(inputContentNum<0){
                            ToastUtils.showTextToast(activity,"请输入有效价格");
                            return;
                        }
                    }else{
                        if(inputContentNum<=0){
                            ToastUtils.showTextToast(activity,"请输入有效价格");
                            return;
                        }
                    }

                }else{
                    //关闭时
                    if(!TextUtils.isEmpty(getInputContent())) {

                        if (Integer.parseInt(getInputContent()) <= 0) {
                            ToastUtils.showTextToast(activity, "请输入有效价格");
                            return;
                        }
                    }

                }
                // The listener gets the click only after every check passes and must dismiss the
                // dialog itself.
                clickAgreeListener.onClick(view);
            }else {
                this.dismiss();
            }
        });

        tvCancel.setOnClickListener(view -> {
            closeKeyBord();
            cancel();
        });

        // Keeps the price row visible only while the switch is on.
        slideButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                //开
                linearLayout.setVisibility(View.VISIBLE);
            }else {
                //关
                linearLayout.setVisibility(View.GONE);
            }
        });
    }

    public void initInputData(String amount){
        if(!TextUtils.isEmpty(amount)) {
            // The amount is parsed as a double and truncated toward zero, so "12.9" shows as 12;
            // text that is not a number throws NumberFormatException. The cursor is then put at
            // the end.
            int amount_int = (int) Double.parseDouble(amount);
            String price_str = "" + amount_int;
            inputContent.setText(price_str);
            inputContent.setSelection(price_str.length());
        }else{
            inputContent.setText("");
        }
    }
    public void initCheckData(String open_status){
        // Only the exact string "1" turns the switch on; null, empty and other values turn it off.
        // Row visibility is set here as well as in the change listener.
        slideButton.setChecked(!TextUtils.isEmpty(open_status) && open_status.equals("1"));
        if(!TextUtils.isEmpty(open_status) && open_status.equals("1")){
            //开
            linearLayout.setVisibility(View.VISIBLE);
        }else {
            //关
            linearLayout.setVisibility(View.GONE);
        }
    }
    public void initTitleData(String title){
        tvTitle.setText(title);
    }

    public void initYuanData(String yuan){
        tvYuan.setText(yuan);
    }



    public void initHintData(String hint){
        inputContent.setHint(hint);
    }

    /**
     * 关闭键盘
     */
    public void closeKeyBord(){
        InputUtil.closeKeybord(inputContent);
    }

    /**
     * 设置同意按钮监听器
     *
     * @param clickAgreeListener 同意按钮监听器
     */
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }



    public interface ClickListener {
        /**
         * 点确定
         */
        void onClickSure();
        void onClickWidget();
    }

    public String getInputContent(){
        return inputContent.getText().toString();

    }

    public String getCheckStatus(){
        // Returns "1" or "0", the same codes initCheckData accepts.
        return slideButton.isChecked()?"1":"0";
    }
}
