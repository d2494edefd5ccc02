/*
 * Shows a centered dialog with a RecyclerView of entries and up to three buttons. Each button
 * reports a fixed code to ClickBtnListener (cancel 0, center 1, sure 2) and then dismisses the
 * dialog. setShowType and setSuggestData use views bound in onCreate, so call them only after the
 * dialog is shown. SuggestListAdapter binds each map's "icon", "name", "date" and "content" values
 * into one row.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.GlideUtil;
import com.valroza.utils.R;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : 医师建议选择
 */
public class SuggestItemDialog extends Dialog {

    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView centerBtn;
    private View centerLineView;
    private RecyclerView suggestList;
    /**
     * Optional. When it is null, the buttons only dismiss the dialog.
     */
    private ClickBtnListener btnListener;

    protected Activity activity;

    public SuggestItemDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_suggest_item);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        centerBtn = (TextView) findViewById(R.id.center_btn);
        centerLineView = findViewById(R.id.center_line);
        suggestList = (RecyclerView) findViewById(R.id.suggest_list);
        setCanceledOnTouchOutside(true);
        suggestList.setLayoutManager(new CrashLinearLayoutManager(getContext()));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The code is passed to the listener before dismiss, so the listener runs while the dialog
        // is still showing.
        sureBtn.setOnClickListener(v -> {
            if (btnListener != null) {
                btnListener.onClickBtn(2);
            }
            dismiss();
        });
        cancelBtn.setOnClickListener(v -> {
            if (btnListener != null) {
                btnListener.onClickBtn(0);
            }
            dismiss();
        });
        centerBtn.setOnClickListener(v -> {
            if (btnListener != null) {
                btnListener.onClickBtn(1);
            }
            dismiss();
        });

    }

    /**
     * 入口界面显示
     */
    public void setShowType(boolean type) {
        // With true, the center button and its divider are hidden, and the sure button carries the
        // history label but still reports code 2. With false, history moves to the center button
        // (code 1) and sure gets the other label.
        if (type) {
            centerBtn.setVisibility(View.GONE);
            centerLineView.setVisibility(View.GONE);
            sureBtn.setText("诊疗历史");
        } else {
            centerBtn.setVisibility(View.VISIBLE);
            centerLineView.setVisibility(View.VISIBLE);
            centerBtn.setText("诊疗历史");
            sureBtn.setText("重新建议");
        }
    }

    public void setSuggestData(List<HashMap<String, String>> data) {
        // A new adapter is created on every call, so each call replaces the whole list rather than
        // appending to it.
        SuggestListAdapter adapter = new SuggestListAdapter(data);
        suggestList.setAdapter(adapter);
    }

    public void setBtnListener(ClickBtnListener btnListener) {
        this.btnListener = btnListener;
    }

    public interface ClickBtnListener {

        void onClickBtn(int type);
    }


    /**
     * 历史列表适配器
     */
    public static class SuggestListAdapter extends BaseCommonAdapter<HashMap<String, String>> {

        public SuggestListAdapter(List<HashMap<String, String>> dataList) {
            super(dataList, R.layout.item_suggest);
            setHasStableIds(true);
        }

        @Override
        protected void onNext(RecyclerHolder holder, HashMap<String, String> item, int position) {
            ImageView headerImg = (ImageView) holder.getView(R.id.header_view);
            TextView doctorNameTv = (TextView) holder.getView(R.id.doctor_name);
            TextView suggestTv = (TextView) holder.getView(R.id.suggest_content);
            TextView dateTv = (TextView) holder.getView(R.id.date_view);

            String headerStr = item.get("icon");
            String nameStr = item.get("name");
            String dataStr = item.get("date");
            String contentStr = item.get("content");

            // The last loaded URL is stored as a view tag, so the image is reloaded only when the
            // URL differs. A null URL always goes through GlideUtil, which clears the image left
            // by a reused row.
            if (headerStr == null || !headerStr.equals(headerImg.getTag(R.id.header_view))) {
                GlideUtil.loadRoundPic(headerImg, headerStr, R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
                headerImg.setTag(R.id.header_view, headerStr);
            }

            if (TextUtils.isEmpty(nameStr)) {
                doctorNameTv.setText("");
            } else {
                doctorNameTv.setText(nameStr);
            }

            if (TextUtils.isEmpty(contentStr)) {
                suggestTv.setText("");
            } else {
                suggestTv.setText(contentStr);
            }

            if (TextUtils.isEmpty(dataStr)) {
                dateTv.setText("");
            } else {
                dateTv.setText(dataStr);
            }
        }
    }
}
