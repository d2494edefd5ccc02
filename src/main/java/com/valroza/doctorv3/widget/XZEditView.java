/*
 * An AppCompatEditText that reports the delete key to an optional OnBackspacePressListener and
 * records its own focus in a flag read by isHaveFocus.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class XZEditView extends AppCompatEditText {
    private OnBackspacePressListener backspaceListener;
    private boolean haveFocus = false;

    public XZEditView(Context context) {
        super(context);
        // Each constructor installs the same focus listener; a later setOnFocusChangeListener call
        // from outside replaces it, and haveFocus then stops changing.
        setOnFocusChangeListener((v, hasFocus) -> {
            XZEditView.this.haveFocus = hasFocus;
        });
    }

    public XZEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener((v, hasFocus) -> {
            XZEditView.this.haveFocus = hasFocus;
        });
    }

    public XZEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnFocusChangeListener((v, hasFocus) -> {
            XZEditView.this.haveFocus = hasFocus;
        });
    }

    // 自定义回调接口
    public interface OnBackspacePressListener {
        void onBackspacePressed();
    }

    // 设置回调监听器
    public void setOnBackspacePressListener(OnBackspacePressListener listener) {
        this.backspaceListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The callback runs before super.onKeyDown, so the listener sees the text as it was before
        // the deletion; the result of super is still returned, so the key is not consumed.
        if (keyCode == KeyEvent.KEYCODE_DEL && backspaceListener != null) {
            // 删除键事件，当删除键按下时，触发回调
            backspaceListener.onBackspacePressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isHaveFocus() {
        return haveFocus;
    }
}
