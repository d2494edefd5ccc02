/*
 * Shows a centered dialog with one person's avatar, name, date and text above a scrolling list of
 * suggestion records. The views are looked up in onCreate through initData, so setData and
 * setSuggestData need the dialog to be created first, usually by show(). The confirm button runs
 * the optional agree listener and then dismisses the dialog, while cancel only dismisses it. Each
 * call to setSuggestData builds a new SuggestListAdapter, which binds one DiagnoseRecordBean to
 * each row.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.GlideUtil;
import com.valroza.utils.R;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.DiagnoseRecordBean;

import java.util.List;

public class DiagnoseItemDialog extends Dialog {


    /**
     * Kept for subclasses. Nothing in this class reads it.
     */
    protected Activity activity;


    private TextView sureBtn;
    private TextView cancelBtn;
    private ImageView headerView;
    private TextView userName;
    private TextView dateView;
    private TextView contentView;
    private RecyclerView suggestList;


    public DiagnoseItemDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that initData looks up. Otherwise findViewById returns
        // null and the first call on that view throws.
        setContentView(R.layout.layout_diahnose_item);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        headerView = findViewById(R.id.header_view);
        userName = findViewById(R.id.name_view);
        dateView = findViewById(R.id.date_view);
        contentView = findViewById(R.id.content_view);
        suggestList = findViewById(R.id.suggest_list);

        // A RecyclerView lays out no items until it has a layout manager, so this must be set
        // before an adapter is attached.
        suggestList.setLayoutManager(new CrashLinearLayoutManager(getContext()));


        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // The listener runs before dismiss, so it can still read the dialog's views. The dialog
        // closes whether or not a listener is set.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            }
            dismiss();
        });
        cancelBtn.setOnClickListener(view -> {
            dismiss();
        });

    }


    /**
     * Binds each record to an item_suggest row, with the avatar, doctor name, content and date.
     */
    public static class SuggestListAdapter extends BaseCommonAdapter<DiagnoseRecordBean> {


        public SuggestListAdapter(List<DiagnoseRecordBean> list) {
            super(list, R.layout.item_suggest);
            setHasStableIds(true);
        }

        @Override
        protected void onNext(RecyclerHolder holder, DiagnoseRecordBean item, int position) {
            ImageView headerView = holder.getView(R.id.header_view);
            TextView nameView = holder.getView(R.id.doctor_name);
            TextView contentView = holder.getView(R.id.suggest_content);
            TextView dateView = holder.getView(R.id.date_view);
            String icon = item.getIcon();
            String doctor_name = item.getDoctor_name();
            String date = item.getCreate_datetime();
            String content = item.getContent();

            // The tag stored under header_view holds the last icon URL loaded into this recycled
            // ImageView, so rebinding a row with the same URL skips a second image load. getIcon()
            // must not be null here, because equals is called on it.
            if (!icon.equals(headerView.getTag(R.id.header_view))) {
                // The same doctor drawable serves as both the placeholder and the error image.
                GlideUtil.loadRoundPic(headerView, icon, R.mipmap.doctor_public_circle, R.mipmap.doctor_public_circle, 360);
                headerView.setTag(R.id.header_view, icon);
            }

            // Every text field is written on each bind, so a recycled row never shows the previous
            // record's values. A null or empty value becomes "".
            if (TextUtils.isEmpty(doctor_name)) {
                nameView.setText("");
            } else {
                nameView.setText(doctor_name);
            }
            if (TextUtils.isEmpty(content)) {
                contentView.setText("");
            } else {
                contentView.setText(content);
            }
            if (TextUtils.isEmpty(date)) {
                dateView.setText("");
            } else {
                dateView.setText(date);
            }
        }
    }

    /**
     * Optional. When it is null, the confirm button only dismisses the dialog.
     */
    private View.OnClickListener clickAgreeListener;

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }


    /**
     * Call this only after onCreate has run, because the views are still null before then.
     * defaultId is used as both the placeholder and the error image.
     */
    public void setData(String iconUrl, @DrawableRes int defaultId, String name, String date, String content) {
        GlideUtil.loadRoundPic(headerView, iconUrl, defaultId, defaultId, 360);
        userName.setText(name);
        dateView.setText(date);
        contentView.setText(content);
    }


    /**
     * Replaces any adapter already attached with a fresh one over the given list.
     */
    public void setSuggestData(List<DiagnoseRecordBean> list) {
        SuggestListAdapter adapter = new SuggestListAdapter(list);
        suggestList.setAdapter(adapter);
    }


}
