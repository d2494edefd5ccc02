/*
 * Builds one form row from an inflated layout: an optional left icon, a title, a right-side value,
 * an optional trailing icon and an optional bottom line. The constructors inflate the layout and
 * look up the child views, then initAttr applies the XML attributes. The right-side value lives in
 * two views, a read-only TextView and a PowerfulEditText, with one of them meant to be shown.
 * setRightText, setRightHint and getRightTextContent pick the edit view when it is VISIBLE and the
 * TextView otherwise. The input setters narrow what the views accept, and setRightType swaps
 * between the two views at runtime while carrying the value across.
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

public class ItemDataView extends LinearLayout {
    /**
     * Context from the constructor, kept for reading styled attributes and resolving default
     * colors in initAttr.
     */
    private Context context;
    private View bottomLineView;
    private ImageView leftIcon;
    private TextView itemTitle;
    private ImageView nextIcon;
    private TextView rightText;
    private LinearLayout containerView;
    /**
     * Editable counterpart of rightText; initAttr gives both the same text, hint, size and colors
     * so either one can be the shown value.
     */
    private PowerfulEditText itemRightTextInput;


    /**
     * Every constructor ends here. The layout is attached to this view, so the children are found
     * with findViewById on this; initAttr must run after the lookups because it dereferences every
     * child field.
     */
    public ItemDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_data_item1, this, true);
        this.leftIcon = findViewById(R.id.item_left_icon);
        this.nextIcon = findViewById(R.id.item_icon_next);
        this.bottomLineView = findViewById(R.id.item_bottom_line);
        this.itemTitle = findViewById(R.id.item_title_text);
        this.itemRightTextInput = findViewById(R.id.item_right_text_input);
        this.rightText = findViewById(R.id.item_right_text);
        this.containerView = findViewById(R.id.item_container);
        initAttr(attrs);
    }

    public ItemDataView(Context context) {
        // Passes a null AttributeSet, so initAttr falls back to every attribute default, e.g. the
        // right TextView shown and the edit view gone.
        this(context, (AttributeSet) null);
    }

    public ItemDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Reads the ItemDataView attributes and applies them to the children. Order matters: the show
     * flags set visibility first, then the rightType branch and the showNext/nextIconStyle branch
     * overwrite the visibility of the right views and the trailing icon.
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

        // getDimension returns pixels, and the 17dp default is converted with dip2px, so both
        // paths give pixels; that is why setTextSize below uses COMPLEX_UNIT_PX and no further
        // scaling happens.
        float size = obtainStyledAttributes.getDimension(R.styleable.ItemDataView_titleSize, DpOrPxUtils.dip2px(context, 17.0F));
        float rightSize = obtainStyledAttributes.getDimension(R.styleable.ItemDataView_rightSize, DpOrPxUtils.dip2px(context, 17.0F));
        // rightType 2, the default, selects the read-only TextView and any other value selects the
        // edit view; nextIconStyle decides how the trailing icon hides when showNext is false.
        int nextType = obtainStyledAttributes.getInt(R.styleable.ItemDataView_rightType, 2);
        int nextIconType = obtainStyledAttributes.getInt(R.styleable.ItemDataView_nextIconStyle, 2);
        String titles = obtainStyledAttributes.getString(R.styleable.ItemDataView_leftTitleContent);
        String rights = obtainStyledAttributes.getString(R.styleable.ItemDataView_rightContent);
        String rightHint = obtainStyledAttributes.getString(R.styleable.ItemDataView_rightHint);
        String hinttitle = obtainStyledAttributes.getString(R.styleable.ItemDataView_titleHint);

        // hintColor colors the hints of both right views; the title hint keeps its own color.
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
        // defaultFromStyle(1) is Typeface.BOLD and 0 is Typeface.NORMAL.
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
        // Text and hint go to both right views so whichever one the rightType branch leaves
        // visible already holds them; null and empty attributes both become "".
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
        // This has the final say on the right views and overrides showRightText, e.g.
        // showRightText=false with the default rightType 2 still ends with the TextView visible.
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
        // With showNext false the icon is already GONE from above; style 1 turns it INVISIBLE so
        // it keeps its space, style 2 keeps it GONE, and any other value leaves it GONE.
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
        // Gravity flags sit in separate bits, so adding them gives the same value as OR-ing them;
        // only the read-only TextView is aligned here.
        if (isRightToLeft) {
            this.rightText.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
        } else {
            this.rightText.setGravity(Gravity.RIGHT + Gravity.CENTER_VERTICAL);
        }
        LinearLayout.LayoutParams layoutParams = (LayoutParams) containerView.getLayoutParams();
        containerView.setLayoutParams(layoutParams);
        this.leftIcon.setImageResource(iconId);
    }

    /**
     * Null or empty clears the title; the CharSequence overload below does the same while keeping
     * any spans in the text.
     */
    public void setTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            this.itemTitle.setText("");
        } else {
            this.itemTitle.setText(text);
        }
    }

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
     * Writes to the edit view when it is VISIBLE, otherwise to the TextView, which also takes the
     * text when both are hidden. The cursor then moves to the end; if a length filter shortened
     * the text, e.g. 12 characters against setInputMaxLength(11), setSelection(12) is out of range
     * and the exception is swallowed, leaving the cursor where setText put it.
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
     * Uses the same visibility test as setRightText, so a hint set while one view is shown is not
     * copied to the other.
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
        // Each call adds another watcher. When the text differs from its PatternUtil.stringFilter
        // result it is replaced by the filtered text and the cursor moved to its end; setText
        // re-enters this callback, which rewrites again only if the new text still differs from
        // its filtered form.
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
        // Both views get the same digit set, and setInputMaxLength(1) then limits each to a single
        // character.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        setInputMaxLength(1);
    }

    /**
     * Same routing as setRightText: the edit view when VISIBLE, else the TextView, even if that
     * one is GONE too.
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
        // Accepts digits plus X or x; no length limit is added here, so one set earlier by
        // setInputMaxLength stays in force.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
    }

    /**
     * Ten digits and at most 11 characters on both views.
     */
    public void setInputPhoneStyle() {
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        setInputMaxLength(11);
    }

    public void setInputStyle() {
        // setInputType installs its own key listener on the edit view, so whichever of this and
        // the digit-style setters runs last decides what it accepts; the TextView is left as it
        // is.
        itemRightTextInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
    }

    public void setGravty() {
        // Replaces the whole gravity, dropping the vertical centering and the left/right choice
        // made in initAttr.
        this.rightText.setGravity(Gravity.END);
    }

    //设置输入长度
    public void setInputMaxLength(int count) {
        // setFilters replaces the full filter array, so any earlier filter on either view,
        // including a previous length limit, is dropped.
        itemRightTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
    }

    //设置监听
    public void setInputListener(TextWatcher textWatcher) {
        // Adds rather than replaces, so this watcher runs alongside any added by setInputCH_EN or
        // by earlier calls.
        itemRightTextInput.addTextChangedListener(textWatcher);
    }

    /**
     * Hidden uses GONE, so the line gives up its space in the layout.
     */
    public void setLineShow(boolean isShoLine) {
        this.bottomLineView.setVisibility(isShoLine ? VISIBLE : GONE);
    }

    /**
     * Hidden uses INVISIBLE, so the icon keeps its space in the row, unlike the GONE that
     * showNext=false gives with the default nextIconStyle.
     */
    public void setNextIconShow(boolean isShow) {
        this.nextIcon.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * Removes focus and leaves the edit view not focusable, so a tap reaches the click listener
     * instead of focusing the field; that listener makes it focusable again for later taps and
     * replaces any click listener set before.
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
     * The value goes straight to setBackgroundColor on the container, so it must be an ARGB color,
     * e.g. one resolved with ContextCompat.getColor, not a resource id.
     */
    public void setBackGroundColor(int resId){
        containerView.setBackgroundColor(resId);
    }

    /**
     * Last value passed to setRightType; it starts as "text" and the rightType XML attribute read
     * in initAttr does not change it.
     */
    private String rightType = "text";

    /**
     * Reads the value from the currently routed view before swapping, then writes it into the view
     * being shown, so the value survives the switch. Only "input" selects the edit view; any other
     * string, null included, selects the TextView.
     */
    public void setRightType(String type){
        rightType = type;
        String text = getRightTextContent();
        if ("input".equals(type)){
            itemRightTextInput.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
            itemRightTextInput.setText(text);
        }else {
            rightText.setVisibility(VISIBLE);
            itemRightTextInput.setVisibility(GONE);
            rightText.setText(text);
        }
        invalidate();
    }

    public String getRightType(){
        return rightType;
    }

}
