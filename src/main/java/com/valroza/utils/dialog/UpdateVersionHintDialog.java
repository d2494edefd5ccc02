/*
 * Shows a centered update prompt with a text area for the update notes, a button whose click
 * handler the caller supplies, and a link that cancels the dialog. The views are looked up in
 * onCreate, so the setters must run after the dialog is created, for example after show(); before
 * that the view fields are null. setStyle switches between an optional update and a forced one.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;

public class UpdateVersionHintDialog extends Dialog {

    protected Activity activity;
    private TextView updateContent;
    private TextView currentLoad;
    private TextView nextHint;//下次提示

    public UpdateVersionHintDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.layout_update_version);
        initData();
        // Runs after initData, so this false overrides the true set there, and a touch outside
        // never dismisses the dialog.
        setCanceledOnTouchOutside(false);
    }

    protected void initData() {
        setCanceledOnTouchOutside(true);
        updateContent = (TextView) findViewById(R.id.update_content);
        currentLoad = (TextView) findViewById(R.id.current_load);
        nextHint = findViewById(R.id.next_hint);
        // This is the default for the link; setStyle either sets the same handler again or removes
        // it.
        nextHint.setOnClickListener(new ClickProxy(view -> cancel()));
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Throws NullPointerException if it is called before onCreate has assigned updateContent.
     */
    public void setUpdateContent(String content) {
        updateContent.setText(content);
    }

    public void setOnClickCurrentLoadListener(ClickProxy clickProxy) {
        currentLoad.setOnClickListener(clickProxy);
    }

    /**
     * 版本强更设置
     *
     * @param isCanCancel true 可取消｜false 不可取消
     */
    public void setStyle(boolean isCanCancel) {
        if (isCanCancel) {
            setCancelable(true);
            nextHint.setVisibility(View.VISIBLE);
            nextHint.setOnClickListener(new ClickProxy(view -> cancel()));
        } else {
            setCancelable(false);
            // INVISIBLE keeps the link's space in the layout, so the button does not shift when
            // the update is forced.
            nextHint.setVisibility(View.INVISIBLE);
            nextHint.setOnClickListener(null);
        }
    }
}
