/*
 * Filters text committed by the soft keyboard before it reaches the field. onCreateInputConnection
 * wraps the framework connection in InputWrapper, and its commitText rewrites each commit
 * according to the two flags. The setters take effect on the next commit, because the flags are
 * read each time. Only commitText is overridden, so text arriving through other connection calls
 * passes through the wrapper unchanged.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.valroza.utils.PatternUtil;

/**
 * 带判断键盘语言的EditText
 */
public class InputLanguageEditText extends AppCompatEditText {
    /**
     * While true, committed text goes through the space rule instead of the per-character filter.
     */
    private boolean canInputChinese = true;
    /**
     * Consulted only while canInputChinese is true; otherwise the per-character filter decides
     * about spaces as well.
     */
    private boolean canInputSpace = false;

    public InputLanguageEditText(Context context) {
        this(context, null);
    }

    public InputLanguageEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLanguageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final class InputWrapper extends InputConnectionWrapper implements InputConnection {
        public InputWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            //字符串过滤后的文本
            String destText = "";
            //不可输中文
            if (!canInputChinese) {
                //遍历所有字符
                for (int i =0; i < text.length(); i++) {
                    String s = String.valueOf(text.charAt(i));
                    //过滤后为空的字符才保留
                    if (PatternUtil.stringFilter(s).length() <= 0) {
                        destText += s;
                    }
                }
            } else {
                //是否可以输入空格
                if (!canInputSpace) {
                    // Example: committing "a b " gives "ab".
                    destText = text.toString().replace(" ","");
                } else {
                    destText = text.toString();
                }
            }
            return super.commitText(destText, newCursorPosition);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new InputWrapper(super.onCreateInputConnection(outAttrs), false);
    }

    public void setCanInputChinese(boolean canInputChinese) {
        this.canInputChinese = canInputChinese;
    }

    public void setCanInputSpace(boolean canInputSpace) {
        this.canInputSpace = canInputSpace;
    }
}
