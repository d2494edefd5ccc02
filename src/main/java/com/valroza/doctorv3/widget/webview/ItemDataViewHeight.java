/*
 * Builds a settings-style row from an inflated layout: an optional left icon and title, a
 * right-hand value shown either as a plain TextView or as an editable PowerfulEditText, a "next"
 * arrow and a bottom divider. The constructor chain inflates the layout, looks up the child views
 * and then applies the ItemDataView XML attributes in initAttr, so the child fields must be set
 * before initAttr runs. Which right-hand widget is visible acts as the row's mode: setRightText,
 * setRightHint, getRightTextContent and getRightTextHint read that visibility to decide which
 * widget to use. The setInput* methods restrict the keys and lengths both widgets accept, and the
 * listener and focus helpers work only on the editable field.
 */
package com.valroza.doctorv3.widget.webview;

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

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.progress.DpOrPxUtils;
import com.valroza.utils.PatternUtil;
import com.allaria.library.widget.lineview.PowerfulEditText;

/**
 * 首页通用item布局
 */

public class ItemDataViewHeight extends LinearLayout {

    private ImageView leftIcon;
    private ImageView nextIcon;
    private View bottomLineView;
    private TextView itemTitle;
    /**
     * Shares text, hint, size, colour and typeface with rightText; initAttr leaves exactly one of
     * the two visible.
     */
    private PowerfulEditText itemRightTextInput;
    private TextView rightText;
    private Context context;
    private LinearLayout containerView;

    public ItemDataViewHeight(Context context) {
        this(context, null);
    }

    public ItemDataViewHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemDataViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this layout must happen before the findViewById calls, which search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_data_item_height, this, true);
        leftIcon = findViewById(R.id.item_left_icon);
        nextIcon = findViewById(R.id.item_icon_next);
        bottomLineView = findViewById(R.id.item_bottom_line);
        itemTitle = findViewById(R.id.item_title_text);
        itemRightTextInput = findViewById(R.id.item_right_text_input);
        rightText = findViewById(R.id.item_right_text);
        containerView = findViewById(R.id.item_container);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {

        // The values obtained here are read back as pixels, colours and resource ids; every
        // attribute has a default, so a row declared with no attributes still renders.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemDataView);

        if (ta == null) {
            return;
        }

        //左边标题是否加粗
        boolean titleBold = ta.getBoolean(R.styleable.ItemDataView_titleBold, true);

        //是否显示左边的图标
        boolean showItemIcon = ta.getBoolean(R.styleable.ItemDataView_showItemIcon, true);

        //是否显示标题
        boolean showItemTitle = ta.getBoolean(R.styleable.ItemDataView_showItemTitle, false);

        //是否显示右边的文字
        boolean showRightText = ta.getBoolean(R.styleable.ItemDataView_showRightText, false);

        //是否显示下一步的图标
        boolean showNext = ta.getBoolean(R.styleable.ItemDataView_showNext, false);

        //是否显示底部的分割线
        boolean showBottomLine = ta.getBoolean(R.styleable.ItemDataView_showBottomLine, false);

        //右边标题是否加粗
        boolean rightBold = ta.getBoolean(R.styleable.ItemDataView_rightBold, false);
        //右边文字是否靠左
        boolean rightToLeft = ta.getBoolean(R.styleable.ItemDataView_rightToLeft, false);
        //左边标题的大小
        float titleSize = ta.getDimension(R.styleable.ItemDataView_titleSize, DpOrPxUtils.dip2px(context, 17));

        //右边标题的大小
        float rightSize = ta.getDimension(R.styleable.ItemDataView_rightSize, DpOrPxUtils.dip2px(context, 17));

        //右边的文字是输入框还是点击文字,2为点击文字，其他为输入框
        int rightType = ta.getInt(R.styleable.ItemDataView_rightType, 2);

        //下一步的图标的样式
        int nextIconStyle = ta.getInt(R.styleable.ItemDataView_nextIconStyle, 2);

        //左边的标题文字
        String leftTitleContent = ta.getString(R.styleable.ItemDataView_leftTitleContent);

        //右边的内容文字
        String rightContent = ta.getString(R.styleable.ItemDataView_rightContent);

        //右边的提示文字
        String rightHint = ta.getString(R.styleable.ItemDataView_rightHint);

        //左边的标题提示
        String titleHint = ta.getString(R.styleable.ItemDataView_titleHint);

        //hint的文字颜色
        int hintColor = ta.getColor(R.styleable.ItemDataView_hintColor, ContextCompat.getColor(context, R.color.line_color_gray));

        //右边文字的颜色
        int rightContentColor = ta.getColor(R.styleable.ItemDataView_rightContentColor, ContextCompat.getColor(context, R.color.black));

        //左边文字的颜色
        int leftTitleColor = ta.getColor(R.styleable.ItemDataView_leftTitleColor, ContextCompat.getColor(context, R.color.black));

        //左边的图标
        int itemIconRes = ta.getResourceId(R.styleable.ItemDataView_itemIcon, R.mipmap.ic_launcher);

        //根据属性进行样式的设置
        leftIcon.setVisibility(showItemIcon ? View.VISIBLE : View.GONE);
        itemTitle.setVisibility(showItemTitle ? View.VISIBLE : View.GONE);
        // These showRightText visibilities for rightText and the input are overridden by the
        // rightType branch below, so rightType alone decides which right-hand widget shows.
        rightText.setVisibility(showRightText ? View.VISIBLE : View.GONE);
        itemRightTextInput.setVisibility(showRightText ? View.VISIBLE : View.GONE);
        rightText.setVisibility(showRightText ? View.VISIBLE : View.GONE);
        nextIcon.setVisibility(showNext ? View.VISIBLE : View.GONE);
        bottomLineView.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);

        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        itemRightTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);

        if (titleBold) {
            itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (rightBold) {
            itemRightTextInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            itemRightTextInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rightText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (TextUtils.isEmpty(leftTitleContent)) {
            itemTitle.setText("");
        } else {
            itemTitle.setText(leftTitleContent);
        }
        if (TextUtils.isEmpty(rightContent)) {
            rightText.setText("");
            itemRightTextInput.setText("");
        } else {
            rightText.setText(rightContent);
            itemRightTextInput.setText(rightContent);
        }
        if (TextUtils.isEmpty(rightHint)) {
            rightText.setHint("");
            itemRightTextInput.setHint("");
        } else {
            rightText.setHint(rightHint);
            itemRightTextInput.setHint(rightHint);
        }
        // Example: with no attributes rightType defaults to 2, so rightText becomes VISIBLE and
        // the input GONE even though showRightText defaults to false; any other value, such as 1,
        // shows the input instead.
        if (rightType == 2) {
            rightText.setVisibility(View.VISIBLE);
            itemRightTextInput.setVisibility(View.GONE);
        } else {
            itemRightTextInput.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
        }
        rightText.setHintTextColor(hintColor);
        itemRightTextInput.setHintTextColor(hintColor);
        rightText.setTextColor(rightContentColor);
        itemRightTextInput.setTextColor(rightContentColor);
        itemTitle.setTextColor(leftTitleColor);
        if (TextUtils.isEmpty(titleHint)) {
            itemTitle.setHint("");
        } else {
            itemTitle.setHint(titleHint);
        }
        //下一步的图标的样式
        if (showNext) {
            nextIcon.setVisibility(VISIBLE);
        } else {
            switch (nextIconStyle) {
                case 1:
                    nextIcon.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    nextIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // Only rightText gets this alignment; the input keeps its layout's gravity.
        if (rightToLeft) {
            rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            rightText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }


        // Sets the container's own params object back unchanged, which asks for a new layout; the
        // cast requires the container's parent to give it LinearLayout params.
        LinearLayout.LayoutParams linearLayoutParams = (LayoutParams) containerView.getLayoutParams();
        containerView.setLayoutParams(linearLayoutParams);


        //设置左边图标的显示
        leftIcon.setImageResource(itemIconRes);
    }

    /**
     * 设置标题的内容
     */
    public void setTitleText(String content) {
        if (TextUtils.isEmpty(content)) {
            itemTitle.setText("");
        } else {
            itemTitle.setText(content);
        }
    }

    /**
     * 设置标题的内容
     */
    public void setTitleText(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            itemTitle.setText("");
        } else {
            itemTitle.setText(content);
        }
    }

    /**
     * 获取标题的内容
     */
    public String getTitleText() {
        return itemTitle.getText().toString();
    }

    /**
     * 设置右边的文字，可以是属性中设置的样式
     */
    public void setRightText(CharSequence content) {
        // Example: for a row with rightType 2 the input is GONE, so the text goes to rightText and
        // the input keeps its old value.
        if (itemRightTextInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(content)) {
                itemRightTextInput.setText("");
            } else {
                itemRightTextInput.setText(content);
                try {
                    // Puts the cursor after the new text; if a length filter has shortened the
                    // text, say to 11 characters for a 15-character value, this index is past the
                    // end and throws, and the catch leaves the shortened text in place.
                    itemRightTextInput.setSelection(content.length());
                } catch (Exception e) {
                }
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                rightText.setText("");
            } else {
                rightText.setText(content);
            }
        }
    }

    /**
     * 设置右边文字的hint
     */
    public void setRightHint(String content) {
        // Uses the same visibility test as setRightText, so the hint goes to whichever widget is
        // showing.
        if (itemRightTextInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(content)) {
                itemRightTextInput.setHint("");
            } else {
                itemRightTextInput.setHint(content);
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                rightText.setHint("");
            } else {
                rightText.setHint(content);
            }
        }
    }

    /**
     * 过滤输入内容，只保留stringFilter允许的字符
     */
    public void setInputCH_EN() {
        // Each call adds another watcher; nothing removes earlier ones.
        itemRightTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing the filtered text back fires onTextChanged again, but the text then
                // equals its filtered form, so it writes only once; the cursor is moved to the end
                // because setText resets it.
                if (!s.toString().equals(PatternUtil.stringFilter(s.toString()))) {
                    itemRightTextInput.setText(PatternUtil.stringFilter(s.toString()));
                    itemRightTextInput.setSelection(PatternUtil.stringFilter(s.toString()).length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 只允许输入0-8的单个数字
     */
    public void setInputErrMatch() {
        // With the length limit of 1 set below, the field accepts exactly one digit from 0 to 8.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("012345678"));
        // setInputMaxLength replaces all existing filters on both widgets, so an earlier length
        // limit is lost.
        setInputMaxLength(1);
    }

    /**
     * 获取右边的文字
     */
    public String getRightTextContent() {
        // Chosen by the same visibility test as setRightText, so this returns what that method
        // last wrote.
        if (itemRightTextInput.getVisibility() == View.VISIBLE) {
            return itemRightTextInput.getText().toString();
        } else {
            return rightText.getText().toString();
        }
    }

    /**
     * 获取hint的文字
     */
    public String getRightTextHint() {
        // Reads the hint of the visible widget, the same one setRightHint writes to; a null
        // hint would throw here.
        if (itemRightTextInput.getVisibility() == View.VISIBLE) {
            return itemRightTextInput.getHint().toString();
        }
        return rightText.getHint().toString();
    }

    /**
     * 设置输入身份证的方法
     */
    public void setInputCardStyle() {
        // Allows digits plus upper or lower case X but sets no length limit; any earlier limit
        // stays in place.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));

    }

    /**
     * 设置输入手机的方法
     */
    public void setInputPhoneStyle() {
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Accepts only digits, capped at 11 characters.
        setInputMaxLength(11);
    }

    /**
     * 设置input为可输入小数的数字类型
     */
    public void setInputStyle() {
        // Affects only the editable field; setting an input type installs a matching key listener,
        // so calling this after a setInput*Style method replaces the digit set that method chose.
        itemRightTextInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置右边文字靠右
     */
    public void setGravty() {
        // Gravity.END replaces the CENTER_VERTICAL gravity that initAttr set, so the text is no
        // longer centred vertically.
        rightText.setGravity(Gravity.END);
    }

    /**
     * 设置输入的最大长度
     */
    public void setInputMaxLength(int max) {
        // A new one-element filter array replaces any filters set before, including ones from
        // earlier setInput* calls.
        itemRightTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * 设置输入框的监听
     */
    public void setInputListener(TextWatcher textWatcher) {
        // Watchers accumulate with any added by setInputCH_EN; this does not replace them.
        itemRightTextInput.addTextChangedListener(textWatcher);
    }

    /**
     * 设置底部分割线是否显示
     */
    public void setLineShow(boolean isShow) {
        bottomLineView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 清除输入框的焦点，点击后重新可获取焦点
     */
    public void clearInputFocus() {
        // Clearing focus and then turning focusable off stops the field from taking focus until it
        // is clicked; the click listener turns focusability back on.
        itemRightTextInput.clearFocus();
        itemRightTextInput.setFocusableInTouchMode(true);
        itemRightTextInput.setFocusable(false);
        itemRightTextInput.setOnClickListener(v -> {
            itemRightTextInput.setFocusable(true);
            itemRightTextInput.setFocusableInTouchMode(true);
            itemRightTextInput.setFocusable(true);
        });
    }

    public void setBackGroundColor(@ColorInt int colorInt) {
        // Colours the inflated container rather than this LinearLayout, so the container covers
        // any background set on the row itself.
        containerView.setBackgroundColor(colorInt);
    }
}
