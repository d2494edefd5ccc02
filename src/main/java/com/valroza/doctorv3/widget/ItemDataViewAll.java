/*
 * Builds one form row, inflated from layout_data_item_all, with an optional left icon, a title, a
 * right-side value, a trailing icon and a bottom line, configured through the ItemDataView
 * styleable attributes. Construction inflates the layout and looks up the children, and initAttr
 * then applies the attributes. The right value is held by a TextView and a PowerfulEditText, with
 * one of them shown; the text, hint and content accessors use the edit view when it is VISIBLE and
 * the TextView otherwise. The input setters narrow what the views accept. It has no runtime switch
 * between the two right views and no setter for the trailing icon.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;
import com.valroza.utils.PatternUtil;
import com.allaria.library.widget.lineview.PowerfulEditText;

public class ItemDataViewAll extends LinearLayout {
    /**
     * Constructor context, used by initAttr to read attributes and resolve default colors.
     */
    private Context context;
    private View bottomLineView;
    private ImageView leftIcon;
    private TextView itemTitle;
    private ImageView nextIcon;
    private TextView rightText;
    private LinearLayout containerView;
    /**
     * Editable right view; it gets the same XML text, hint, size and colors as rightText.
     */
    private PowerfulEditText itemRightTextInput;


    /**
     * Null attributes, so every attribute default applies.
     */
    public ItemDataViewAll(Context context) {
        this(context, (AttributeSet) null);
    }

    public ItemDataViewAll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * All constructors end here; the children are looked up only after inflation attaches the
     * layout to this view, and initAttr needs every one of them.
     */
    public ItemDataViewAll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_data_item_all, this, true);
        this.leftIcon = findViewById(R.id.item_left_icon);
        this.nextIcon = findViewById(R.id.item_icon_next);
        this.bottomLineView = findViewById(R.id.item_bottom_line);
        this.itemTitle = findViewById(R.id.item_title_text);
        this.itemRightTextInput = findViewById(R.id.item_right_text_input);
        this.rightText = findViewById(R.id.item_right_text);
        this.containerView = findViewById(R.id.item_container);
        initAttr(attrs);
    }

    /**
     * Shares the ItemDataView styleable, so the same XML attributes configure this row. Visibility
     * comes first from the show flags and is then overwritten, for the right views by rightType
     * and for the trailing icon by showNext and nextIconStyle.
     */
    private void initAttr(AttributeSet attrs) {


        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(attrs, R.styleable.ItemDataView);

        if (obtainStyledAttributes == null) {
            return;
        }

        boolean isBold = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_titleBold, true);
        boolean isShowLeft = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_showItemIcon, true);
        boolean isShowLeftText = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_showItemTitle, false);
        boolean isShowRightText = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_showRightText, false);
        boolean isShowNext = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_showNext, false);
        boolean isShowBottomLine = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_showBottomLine, false);
        boolean isBoldRight = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_rightBold, false);
        boolean isRightToLeft = obtainStyledAttributes.getBoolean(R.styleable.ItemDataView_rightToLeft, false);

        // getDimension yields pixels and the 17dp fallback is converted to pixels too, hence
        // COMPLEX_UNIT_PX below.
        float size = obtainStyledAttributes.getDimension(R.styleable.ItemDataView_titleSize, DpOrPxUtils.dip2px(context, 17.0F));
        float rightSize = obtainStyledAttributes.getDimension(R.styleable.ItemDataView_rightSize, DpOrPxUtils.dip2px(context, 17.0F));
        // rightType 2, the default, shows the TextView and other values show the edit view;
        // nextIconStyle only matters when showNext is false.
        int nextType = obtainStyledAttributes.getInt(R.styleable.ItemDataView_rightType, 2);
        int nextIconType = obtainStyledAttributes.getInt(R.styleable.ItemDataView_nextIconStyle, 2);
        String titles = obtainStyledAttributes.getString(R.styleable.ItemDataView_leftTitleContent);
        String rights = obtainStyledAttributes.getString(R.styleable.ItemDataView_rightContent);
        String rightHint = obtainStyledAttributes.getString(R.styleable.ItemDataView_rightHint);
        String hinttitle = obtainStyledAttributes.getString(R.styleable.ItemDataView_titleHint);

        // One hint color serves both right views.
        int lineColor = obtainStyledAttributes.getColor(R.styleable.ItemDataView_hintColor, ContextCompat.getColor(this.context, R.color.line_color_gray));
        int rightLineColor = obtainStyledAttributes.getColor(R.styleable.ItemDataView_rightContentColor, ContextCompat.getColor(this.context, R.color.black));
        int textColor = obtainStyledAttributes.getColor(R.styleable.ItemDataView_leftTitleColor, ContextCompat.getColor(this.context, R.color.black));
        int iconId = obtainStyledAttributes.getResourceId(R.styleable.ItemDataView_itemIcon, R.mipmap.ic_launcher);

        this.leftIcon.setVisibility(isShowLeft ? VISIBLE : GONE);
        this.itemTitle.setVisibility(isShowLeftText ? VISIBLE : GONE);
        this.rightText.setVisibility(isShowRightText ? VISIBLE : GONE);
        this.itemRightTextInput.setVisibility(isShowRightText ? VISIBLE : GONE);
        this.rightText.setVisibility(isShowRightText ? VISIBLE : GONE);
        this.nextIcon.setVisibility(isShowNext ? VISIBLE : GONE);
        this.bottomLineView.setVisibility(isShowBottomLine ? VISIBLE : GONE);
        this.itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        this.itemRightTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        // Style 1 is BOLD and 0 is NORMAL in Typeface.defaultFromStyle.
        if (isBold) {
            this.itemTitle.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            this.itemTitle.setTypeface(Typeface.defaultFromStyle(0));
        }
        if (isBoldRight) {
            this.itemRightTextInput.setTypeface(Typeface.defaultFromStyle(1));
            this.rightText.setTypeface(Typeface.defaultFromStyle(1));
        } else {
            this.itemRightTextInput.setTypeface(Typeface.defaultFromStyle(0));
            this.rightText.setTypeface(Typeface.defaultFromStyle(0));
        }

        if (TextUtils.isEmpty(titles)) {
            this.itemTitle.setText("");
        } else {
            this.itemTitle.setText(titles);
        }
        // Both right views receive the same text and hint, so the one chosen below is ready; a
        // missing attribute sets "".
        if (TextUtils.isEmpty(rights)) {
            this.rightText.setText("");
            this.itemRightTextInput.setText("");
        } else {
            this.rightText.setText(rights);
            this.itemRightTextInput.setText(rights);
        }
        if (TextUtils.isEmpty(rightHint)) {
            this.rightText.setHint("");
            this.itemRightTextInput.setHint("");
        } else {
            this.rightText.setHint(rightHint);
            this.itemRightTextInput.setHint(rightHint);
        }
        // Overrides showRightText, e.g. showRightText=true with rightType 1 leaves only the edit
        // view visible.
        if (nextType == 2) {
            this.rightText.setVisibility(View.VISIBLE);
            this.itemRightTextInput.setVisibility(View.GONE);
        } else {
            this.itemRightTextInput.setVisibility(View.VISIBLE);
            this.rightText.setVisibility(View.GONE);
        }
        this.rightText.setHintTextColor(lineColor);
        this.itemRightTextInput.setHintTextColor(lineColor);
        this.rightText.setTextColor(rightLineColor);
        this.itemRightTextInput.setTextColor(rightLineColor);

        this.itemTitle.setTextColor(textColor);

        if (TextUtils.isEmpty(hinttitle)) {
            this.itemTitle.setHint("");
        } else {
            this.itemTitle.setHint(hinttitle);
        }
        // showNext false already set GONE above; style 1 switches to INVISIBLE to keep the icon's
        // space, and style 2 or any other value keeps GONE.
        if (isShowNext) {
            this.nextIcon.setVisibility(VISIBLE);
        } else {
            switch (nextIconType) {
                case 1:
                    this.nextIcon.setVisibility(INVISIBLE);
                    break;
                case 2:
                    this.nextIcon.setVisibility(GONE);
                    break;
            }
        }
        // The two gravity flags use distinct bits, so the sum equals their OR.
        if (isRightToLeft) {
            this.rightText.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
        } else {
            this.rightText.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
        }
        LinearLayout.LayoutParams layoutParams = (LayoutParams) containerView.getLayoutParams();
        containerView.setLayoutParams(layoutParams);
        this.leftIcon.setImageResource(iconId);
    }

    public void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            this.itemTitle.setText("");
        } else {
            this.itemTitle.setText(text);
        }
    }

    /**
     * Same clearing rule as the String overload; spans in the text are kept.
     */
    public void setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            this.itemTitle.setText("");
        } else {
            this.itemTitle.setText(text);
        }
    }

    public String getTitleText() {
        return this.itemTitle.getText().toString();
    }

    /**
     * Routed by the edit view's visibility: VISIBLE means the edit view, anything else the
     * TextView. After setting the text the cursor moves to its end; when a length filter cut the
     * text, e.g. 3 characters with setInputMaxLength(1), setSelection(3) is out of range and the
     * caught exception leaves the cursor unmoved.
     */
    public void setRightText(CharSequence text) {
        if (this.itemRightTextInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(text)) {
                this.itemRightTextInput.setText("");
            } else {
                this.itemRightTextInput.setText(text);
                try {
                    this.itemRightTextInput.setSelection(text.length());
                } catch (Exception e) {
                }
            }

        } else {
            if (TextUtils.isEmpty(text)) {
                this.rightText.setText("");
            } else {
                this.rightText.setText(text);
            }
        }

    }

    /**
     * Writes only the routed view's hint, so switching the visible view later does not bring this
     * hint along.
     */
    public void setRightHint(String text) {
        if (this.itemRightTextInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(text)) {
                this.itemRightTextInput.setHint("");
            } else {
                this.itemRightTextInput.setHint(text);
            }
        } else {
            if (TextUtils.isEmpty(text)) {
                this.rightText.setHint("");
            } else {
                this.rightText.setHint(text);
            }
        }
    }

    /**
     * 检测中英文
     */
    public void setInputCH_EN() {
        // Another watcher per call. Text that PatternUtil.stringFilter would change is replaced
        // with the filtered result and the cursor set to its end; the setText call triggers this
        // callback again, which rewrites only while the text still differs from its filtered form.
        itemRightTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (!charSequence.toString().equals(PatternUtil.stringFilter(charSequence.toString()))) {
                    itemRightTextInput.setText(PatternUtil.stringFilter(charSequence.toString()));
                    itemRightTextInput.setSelection(PatternUtil.stringFilter(charSequence.toString()).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 只允许输入一位数字 0-8
     */
    public void setInputErrMatch() {
        // Digits 0 to 8 on both views, then a single-character limit through setInputMaxLength.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        setInputMaxLength(1);
    }

    /**
     * Falls back to the TextView whenever the edit view is not VISIBLE, including when both are
     * hidden.
     */
    public String getRightTextContent() {
        if (this.itemRightTextInput.getVisibility() == View.VISIBLE) {
            return this.itemRightTextInput.getText().toString();
        } else {
            return this.rightText.getText().toString();
        }
    }

    /**
     * Reads the hint of the visible view, the same one setRightHint writes to.
     */
    public String getRightTextHint() {
        if (this.itemRightTextInput.getVisibility() == View.VISIBLE) {
            return this.itemRightTextInput.getHint().toString();
        }
        return this.rightText.getHint().toString();
    }

    public void setInputCardStyle() {
        // Digits plus X and x, with the length limit left as it was.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
    }

    public void setInputPhoneStyle() {
        // Ten digits, and an 11-character limit on both views.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        setInputMaxLength(11);
    }

    public void setInputStyle() {
        // Only the edit view changes; setInputType sets its own key listener, so the later of this
        // and the digit-style setters wins.
        itemRightTextInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
    }

    public void setGravty() {
        // Overwrites the gravity set in initAttr, including its vertical centering.
        this.rightText.setGravity(Gravity.END);
    }

    //设置输入长度
    public void setInputMaxLength(int count) {
        // Replaces every filter on both views with a single length filter.
        itemRightTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    //设置监听
    public void setInputListener(TextWatcher textWatcher) {
        // Stacks with earlier watchers, including the one from setInputCH_EN.
        itemRightTextInput.addTextChangedListener(textWatcher);
    }

    public void setLineShow(boolean isShoLine) {
        // GONE when hidden, so the line takes no space.
        this.bottomLineView.setVisibility(isShoLine ? VISIBLE : GONE);
    }

    /**
     * Clears focus and makes the edit view unfocusable, so a tap goes to the click listener, which
     * restores focusability for later taps; any earlier click listener is replaced.
     */
    public void clearInputFocus() {
        this.itemRightTextInput.clearFocus();
        this.itemRightTextInput.setFocusableInTouchMode(true);
        this.itemRightTextInput.setFocusable(false);
        this.itemRightTextInput.setOnClickListener(view -> {
            itemRightTextInput.setFocusable(true);
            itemRightTextInput.setFocusableInTouchMode(true);
            itemRightTextInput.setFocusable(true);
        });
    }

    /**
     * Passed as-is to setBackgroundColor, so the argument must be an ARGB color value rather than
     * a resource id.
     */
    public void setBackGroundColor(int resId){
        containerView.setBackgroundColor(resId);
    }

}
