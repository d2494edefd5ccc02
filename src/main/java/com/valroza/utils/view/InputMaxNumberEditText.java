/*
 * Rejects keyboard commits that would make the field's integer value exceed a set maximum.
 * onCreateInputConnection wraps the framework connection in InputWrapper. Its commitText builds
 * the text the field would hold after the commit and compares the parsed value with maxNumber.
 * That field is read on every commit, so setMaxNumber applies from the next one.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 限制数字最大值的EditText
 */
public class InputMaxNumberEditText extends EditText {
    /**
     * -1 means no limit; any other value, including other negatives, turns the check on.
     */
    private int maxNumber = -1;

    public InputMaxNumberEditText(Context context) {
        this(context, null);
    }

    public InputMaxNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMaxNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final class InputWrapper extends InputConnectionWrapper implements InputConnection {
        public InputWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (maxNumber == -1) {
                return super.commitText(text, newCursorPosition);
            }
            try {
                // The check places the committed text at the cursor, replacing any selection,
                // and parses the result. Example: with a maximum of 100, "9" followed by "9"
                // gives 99, which is accepted, but then "1" gives 991, which is rejected.
                String oldText = getText().toString();
                int start = Math.min(getSelectionStart(), getSelectionEnd());
                int end = Math.max(getSelectionStart(), getSelectionEnd());
                // A negative selection start is treated as a cursor at the end of the text, so the
                // commit is checked as an append.
                if (start < 0) {
                    start = end = oldText.length();
                }
                int newText = Integer.parseInt(oldText.substring(0, start) + text + oldText.substring(end));
                if (newText > maxNumber) {
                    return false;
                }
            } catch (Exception e){
                return false;
            }
            return super.commitText(text, newCursorPosition);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new InputWrapper(super.onCreateInputConnection(outAttrs), false);
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }
}
