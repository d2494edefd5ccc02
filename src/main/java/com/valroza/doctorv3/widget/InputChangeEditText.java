/*
 * EditText that reports input to listeners instead of letting the input method write text into it.
 * Delete key presses go to the InputBackListener, and Enter is sent to the InputViewChangeListener
 * as "\n". Text committed through the wrapped InputConnection goes to the same change listener and
 * is not inserted. Both listeners are read when each event arrives, so the setters can be called
 * at any time.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.valroza.utils.LogUtil;

public class InputChangeEditText extends EditText {

    private InputViewChangeListener changeListener;
    private InputBackListener backspaceListener;

    public InputChangeEditText(Context context) {
        this(context,null);
    }

    public InputChangeEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InputChangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_DEL && backspaceListener != null){
            backspaceListener.onInputBack();
        }else if(keyCode == KeyEvent.KEYCODE_ENTER){
            LogUtil.e("asdasdada","---点击回车----");
            if(changeListener != null){
                changeListener.onInputChange(this,"\n");
            }
        }
        // super is always called, so delete and Enter still get the normal EditText key handling
        // after the callbacks run.
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every input connection the keyboard gets is wrapped, so all committed text passes
        // through InputWrapper.commitText.
        return new InputWrapper(connection, false);
    }

    private final class InputWrapper extends InputConnectionWrapper {
        public InputWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // The wrapped target is never called, so committed text never reaches the field's
            // content; only the listener sees it.
            if(changeListener != null){
                changeListener.onInputChange(InputChangeEditText.this,text);
            }
            return false;
        }
    }

    public void setChangeListener(InputViewChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setBackspaceListener(InputBackListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }
}
