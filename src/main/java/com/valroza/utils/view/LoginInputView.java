/*
 * Builds one form row in code from the liv_title, liv_hint and liv_style attributes and switches
 * parts on by style. Password rows show the eye icon and start masked, code rows show the send
 * button, and phone rows take at most 11 phone characters. Edits update the clear icon and reach
 * the text listener, while taps on the icons and the send button reach the click listener with the
 * row itself. The screen answers through the setters: setPsdInputType with setRightIcon2Select for
 * the eye, or setVercodeContent, setVercodeStyle and setSendCanClick for a countdown that
 * clearSendBtnState undoes.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.utils.R;

/**
 * One row of the login and account forms: optional title, the input, a clear icon (right 1), a
 * show-password icon (right 2, password style) and a send-code button (code style). The style
 * comes from app:liv_style (phone, password, vercode); taps and edits go to the two listeners.
 */
public class LoginInputView extends LinearLayout {

    /**
     * Values of liv_style. Any other value gets the same digits keypad as STYLE_VERCODE but shows
     * neither the eye icon nor the send button.
     */
    public static final int STYLE_PHONE = 0;
    public static final int STYLE_PASSWORD = 1;
    public static final int STYLE_VERCODE = 2;

    private final TextView titleView;
    private final EditText inputView;
    private final ImageView right1View;
    private final ImageView right2View;
    private final TextView vercodeView;
    /**
     * The send button's text as built, kept so clearSendBtnState can restore it after a countdown
     * has replaced it.
     */
    private final String vercodeText;

    /**
     * Mirrors the last setPsdInputType argument; true means masked.
     */
    private boolean psdStyleShow;
    /**
     * Checked on each edit; when false, typed Chinese characters are stripped.
     */
    private boolean canInputChinese = true;
    private OnInputViewClickListener clickListener;
    private OnInputViewTextChangeListener textChangeListener;

    public LoginInputView(Context context) {
        this(context, null);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The attributes are read once, and the array is recycled before any views are built.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoginInputView);
        String title = a.getString(R.styleable.LoginInputView_liv_title);
        String hint = a.getString(R.styleable.LoginInputView_liv_hint);
        int style = a.getInt(R.styleable.LoginInputView_liv_style, STYLE_PHONE);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        int icon = (int) (24 * density);

        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputView = new EditText(context);
        inputView.setHint(hint);
        inputView.setSingleLine();
        inputView.setBackgroundColor(Color.TRANSPARENT);
        // Weight 1 gives the input all the width that the title, icons and button leave.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        right1View = new ImageView(context);
        right1View.setImageResource(R.drawable.utils_input_clear);
        // Hidden until the input has text.
        right1View.setVisibility(GONE);
        addView(right1View, new LayoutParams(icon, icon));

        right2View = new ImageView(context);
        right2View.setImageResource(R.drawable.utils_input_eye);
        addView(right2View, new LayoutParams(icon, icon));

        vercodeText = context.getString(R.string.get_vercode);
        vercodeView = new TextView(context);
        vercodeView.setText(vercodeText);
        vercodeView.setPadding(icon / 2, 0, 0, 0);
        addView(vercodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        right2View.setVisibility(style == STYLE_PASSWORD ? VISIBLE : GONE);
        vercodeView.setVisibility(style == STYLE_VERCODE ? VISIBLE : GONE);
        if (style == STYLE_PASSWORD) {
            setPsdInputType(true);
        } else if (style == STYLE_PHONE) {
            // Phone style uses the phone keypad and an 11-character cap, so longer pasted text is
            // cut to 11.
            inputView.setInputType(InputType.TYPE_CLASS_PHONE);
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            // Code style, and any unknown style, gets a digits keypad with no length cap.
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The send button starts in its ready colour, whatever the style.
        setVercodeStyle(true);

        // Each tap passes this row, so a listener shared by several rows can tell them apart.
        right1View.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickRight1(this);
        });
        right2View.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickRight2(this);
        });
        vercodeView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClickVercodeView(this);
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace re-enters this method with the cleaned text, which updates the clear
                // icon and calls the listener. Returning here keeps the listener from also seeing
                // the text that still held Chinese.
                if (!canInputChinese && s.toString().matches(".*[\\u4e00-\\u9fa5].*")) {
                    // Chinese characters are taken out again as they are typed.
                    s.replace(0, s.length(), s.toString().replaceAll("[\\u4e00-\\u9fa5]", ""));
                    return;
                }
                // The clear icon shows for any text, including spaces that getInputData would trim
                // away.
                right1View.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(LoginInputView.this, s.toString());
                }
            }
        });
    }

    /**
     * Trimmed, so "  138  " reads as "138" and input of only spaces reads as empty.
     */
    public String getInputData() {
        return inputView.getText().toString().trim();
    }

    public void setInputData(String data) {
        // Null becomes empty. Setting text runs the watcher, which updates the clear icon and
        // notifies the text listener.
        inputView.setText(data == null ? "" : data);
    }

    public void setTitleContent(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * @param hide true: the text is masked as a password; false: it is shown
     */
    public void setPsdInputType(boolean hide) {
        psdStyleShow = hide;
        // Sets the text class with the password or visible-password variation; the eye icon's look
        // is set separately through setRightIcon2Select.
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | (hide
                ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }

    /**
     * @return true while the text is masked
     */
    public boolean isPsdStyleShow() {
        return psdStyleShow;
    }

    /**
     * Changes only the eye icon's selected state; masking is changed by setPsdInputType.
     */
    public void setRightIcon2Select(boolean select) {
        right2View.setSelected(select);
    }

    public void setSelectInputIndex(int index) {
        // Clamped to the text: index 20 on 11 characters puts the cursor at 11, and -3 puts it at
        // 0.
        inputView.setSelection(Math.max(0, Math.min(index, inputView.length())));
    }

    /**
     * Takes effect on the next edit. Text already present is stripped then, not when this is
     * called.
     */
    public void setCanInputChinese(boolean canInputChinese) {
        this.canInputChinese = canInputChinese;
    }

    public void setSendCanClick(boolean canClick) {
        // When disabled, the button no longer delivers taps to onClickVercodeView.
        vercodeView.setEnabled(canClick);
    }

    /**
     * @param ready true: the send button in its ready colour; false: grey while counting down
     */
    public void setVercodeStyle(boolean ready) {
        vercodeView.setTextColor(ready ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
    }

    public void setVercodeContent(String content) {
        vercodeView.setText(content);
    }

    /**
     * Send button back to its first state: its own text, ready colour, clickable.
     */
    public void clearSendBtnState() {
        vercodeView.setText(vercodeText);
        setVercodeStyle(true);
        setSendCanClick(true);
    }

    /**
     * Empties the input and puts the send button back to its first state.
     */
    public void clearViewState() {
        // setInputData runs the watcher, so the clear icon hides and the text listener hears an
        // empty value.
        setInputData("");
        clearSendBtnState();
    }

    public void setOnInputViewClickListener(OnInputViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnInputViewTextChangeListener(OnInputViewTextChangeListener listener) {
        this.textChangeListener = listener;
    }
}
