/*
 * A settings-style row: a left icon, a title, a right-side value, an optional next arrow and a
 * bottom line. The right side holds two views, read-only text and an editable field, and the
 * rightType attribute decides which one is visible. initAttr configures every child once from XML.
 * After that, setRightText and getRightTextContent route to whichever right view is visible, so
 * visibility decides where text is written and read. The input-style methods apply key listeners
 * and filters to both right views.
 */
package com.allaria.library.widget.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allaria.library.weight.R;

/**
 * 信息展示栏
 */

public class ItemDataView extends LinearLayout {

    /**
     * Kept for initAttr, which needs it to read styled attributes and resolve default colours.
     */
    private Context context;

    /**
     * 左侧的icon
     */
    private ImageView leftIcon;

    /**
     * 右侧的icon
     */
    private ImageView nextIcon;

    /**
     * 底部的线
     */
    private View bottomLineView;

    /**
     * 栏目的标题
     */
    private TextView itemTitle;

    /**
     * 输入框类型
     */
    private PowerfulEditText itemRightTextInput;


    /**
     * 栏目的内容
     */
    private TextView rightText;


    /**
     * Only its existing layout params are read and set back.
     */
    private LinearLayout containerView;


    public ItemDataView(Context context) {
        this(context, null);
    }

    public ItemDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the inflated children become children of this LinearLayout. The
        // lookups below work only after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_data_item1, this, true);
        leftIcon = findViewById(R.id.item_left_icon);
        nextIcon = findViewById(R.id.item_icon_next);
        bottomLineView = findViewById(R.id.item_bottom_line);
        itemTitle = findViewById(R.id.item_title_text);
        itemRightTextInput = findViewById(R.id.item_right_text_input);
        rightText = findViewById(R.id.item_right_text);
        containerView = findViewById(R.id.item_container);
        // Runs last because it configures every view found above.
        initAttr(attrs);
    }


    //获取属性
    private void initAttr(AttributeSet attrs) {
        TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.ItemDataView);
        if (arrays == null) {
            return;
        }
        boolean titleBold = arrays.getBoolean(R.styleable.ItemDataView_titleBold, true);
        boolean showItemIcon = arrays.getBoolean(R.styleable.ItemDataView_showItemIcon, true);
        boolean showItemTitle = arrays.getBoolean(R.styleable.ItemDataView_showItemTitle, false);
        boolean showRightText = arrays.getBoolean(R.styleable.ItemDataView_showRightText, false);
        boolean showNext = arrays.getBoolean(R.styleable.ItemDataView_showNext, false);
        boolean showBottomLine = arrays.getBoolean(R.styleable.ItemDataView_showBottomLine, false);
        boolean rightBold = arrays.getBoolean(R.styleable.ItemDataView_rightBold, false);
        boolean rightToLeft = arrays.getBoolean(R.styleable.ItemDataView_rightToLeft, false);
        boolean inputToLeft = arrays.getBoolean(R.styleable.ItemDataView_inputToLeft, false);
        // A value of 2 shows the plain text view; any other value shows the input instead. Both
        // defaults are 2.
        int rightType = arrays.getInt(R.styleable.ItemDataView_rightType, 2);
        int nextIconStyle = arrays.getInt(R.styleable.ItemDataView_nextIconStyle, 2);
        String titleContent = arrays.getString(R.styleable.ItemDataView_leftTitleContent);
        String rightTextContent = arrays.getString(R.styleable.ItemDataView_rightContent);
        String rightStrHint = arrays.getString(R.styleable.ItemDataView_rightHint);
        String titleStrHint = arrays.getString(R.styleable.ItemDataView_titleHint);
        int rightHintColor = arrays.getColor(R.styleable.ItemDataView_hintColor,
                ContextCompat.getColor(context, R.color.colorHint));

        int rightContentColor = arrays.getColor(R.styleable.ItemDataView_rightContentColor,
                ContextCompat.getColor(context, R.color.colorText));
        int titleTextColor = arrays.getColor(R.styleable.ItemDataView_leftContentColor,
                ContextCompat.getColor(context, R.color.colorTextGrey));
        // This drawable is used when itemIcon is not set.
        int locRes = arrays.getResourceId(R.styleable.ItemDataView_itemIcon, R.drawable.chat_icon_wdhy_next);

        //左侧得icon
        leftIcon.setVisibility(showItemIcon ? VISIBLE : GONE);
        //标题
        itemTitle.setVisibility(showItemTitle ? VISIBLE : GONE);
        // Both right views first follow showRightText, but the rightType block below resets both,
        // so their final visibility depends on rightType alone.
        itemRightTextInput.setVisibility(showRightText ? VISIBLE : GONE);

        rightText.setVisibility(showRightText ? VISIBLE : GONE);

        nextIcon.setVisibility(showNext ? VISIBLE : GONE);

        //底部线
        bottomLineView.setVisibility(showBottomLine ? VISIBLE : GONE);
        if (titleBold) {
            itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            itemTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        itemTitle.setTextColor(titleTextColor);

        if (rightBold) {
            itemRightTextInput.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            itemRightTextInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            rightText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (TextUtils.isEmpty(titleContent)) {
            itemTitle.setText("");
        } else {
            itemTitle.setText(titleContent);
        }

        // Both right views get the same content, so whichever one ends up visible shows it.
        if (TextUtils.isEmpty(rightTextContent)) {
            rightText.setText("");
            itemRightTextInput.setText("");
        } else {
            rightText.setText(rightTextContent);
            itemRightTextInput.setText(rightTextContent);
        }

        if (TextUtils.isEmpty(rightStrHint)) {
            rightText.setHint("");
            itemRightTextInput.setHint("");
        } else {
            rightText.setHint(rightStrHint);
            itemRightTextInput.setHint(rightStrHint);
        }

        // Example: rightType 2 shows the text view and hides the input. Rows with 0 or 1 show the
        // input, and setRightText then writes into it.
        if (rightType == 2) {
            rightText.setVisibility(VISIBLE);
            itemRightTextInput.setVisibility(GONE);
        } else {
            itemRightTextInput.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
        }

        //右侧提示文字颜色
        rightText.setHintTextColor(rightHintColor);
        itemRightTextInput.setHintTextColor(rightHintColor);

        //右侧内容颜色
        rightText.setTextColor(rightContentColor);
        itemRightTextInput.setTextColor(rightContentColor);



        //左侧的标题
        if (TextUtils.isEmpty(titleStrHint)) {
            itemTitle.setHint("");
        } else {
            itemTitle.setHint(titleStrHint);
        }

        //右侧icon
        if (showNext) {
            // When showNext is false the arrow is already GONE from the earlier call. So styles 0
            // and default end GONE, 1 makes it INVISIBLE and keeps its space, and 2 keeps it GONE.
            nextIcon.setVisibility(VISIBLE);
        } else {
            switch (nextIconStyle) {
                case 0:
                    //no select

                    break;
                case 1:
                    //INVISIBLE
                    nextIcon.setVisibility(View.INVISIBLE);

                    break;
                case 2:
                    //GONE
                    nextIcon.setVisibility(GONE);


                    break;
                default:
                    //no select

                    break;
            }
        }

        //右侧文字是否靠左
        if (rightToLeft) {
            rightText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            rightText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        //右侧输入框是否靠左
        if (inputToLeft) {
            itemRightTextInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            itemRightTextInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // The container's current params are set back unchanged, and setLayoutParams asks for a
        // new layout pass.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) containerView.getLayoutParams();
        containerView.setLayoutParams(layoutParams);

        leftIcon.setImageResource(locRes);

    }


    /**
     * 设置标题文字
     */
    public void setTitleText(@NonNull String titleStr) {
        // A null or empty value clears the title rather than being set as-is.
        if (!TextUtils.isEmpty(titleStr)) {
            itemTitle.setText(titleStr);
        } else {
            itemTitle.setText("");
        }


    }

    /**
     * The CharSequence is passed through unchanged, so any styled spans are kept. A null or empty
     * value clears the title.
     */
    public void setTitleText(@NonNull CharSequence titleStr) {
        if (!TextUtils.isEmpty(titleStr)) {
            itemTitle.setText(titleStr);
        } else {
            itemTitle.setText("");
        }


    }


    public String getTitleText() {
        return itemTitle.getText().toString();
    }


    /**
     * 右侧的文本
     */
    public void setRightText(String contentStr) {
        // The target view is chosen by visibility: the input when it is visible, otherwise the
        // plain text view.
        if (itemRightTextInput.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(contentStr)) {
                itemRightTextInput.setText(contentStr);
                try {
                    // Moves the cursor to the end of the new text. Any exception here is
                    // swallowed, and the text stays set.
                    itemRightTextInput.setSelection(contentStr.length());
                } catch (Exception e) {

                }
            } else {
                itemRightTextInput.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(contentStr)) {
                rightText.setText(contentStr);
            } else {
                rightText.setText("");
            }
        }


    }

    /**
     * 过滤右侧输入框的内容
     */
    public void setInputCH_EN() {
        // Each call adds another watcher, so two calls run the filter twice per edit.
        itemRightTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(PatternUtil.stringFilter(s.toString()))) {
                    // Setting the text here fires this watcher again. The equality check above
                    // leaves the text alone once it already matches the filtered version. The
                    // cursor is then placed at the end of the filtered text.
                    itemRightTextInput.setText(PatternUtil.stringFilter(s.toString()));
                    itemRightTextInput.setSelection(PatternUtil.stringFilter(s.toString()).length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 获取文本
     */
    public String getRightTextContent() {
        // Reads from the same view setRightText would write to, chosen by the input's visibility.
        if (itemRightTextInput.getVisibility() == View.VISIBLE) {
            return itemRightTextInput.getText().toString();
        } else {
            return rightText.getText().toString();
        }


    }


    /**
     * 卡号格式
     */
    public void setInputCardStyle() {
        // Only digits and an upper or lower case X can be typed into either right view.
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("Xx0123456789"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("Xx0123456789"));
    }


    /**
     * 电话号码格式
     */
    public void setInputPhoneStyle() {
        itemRightTextInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rightText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Phone input allows digits only and caps the length at 11.
        setInputMaxLength(11);
    }

    /**
     * 最大输入的数值
     */
    public void setInputMaxLength(int num) {
        // setFilters replaces the whole filter array, so each call drops any filters set before on
        // both views.
        itemRightTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
        rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
    }


    public void setInputListener(TextWatcher textWatcher) {
        // Only the input field is watched. Text in the plain text view never reaches this watcher.
        itemRightTextInput.addTextChangedListener(textWatcher);
    }


    public void setLineShow(boolean show) {
        bottomLineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * 清除焦点
     */
    public void clearInputFocus() {
        // setFocusable(false) also clears focusable-in-touch-mode, so the preceding call has no
        // lasting effect and the field stays unfocusable. A tap then runs the listener, which
        // makes the field focusable again.
        itemRightTextInput.clearFocus();
        itemRightTextInput.setFocusableInTouchMode(true);
        itemRightTextInput.setFocusable(false);
        itemRightTextInput.setOnClickListener(v -> {
            itemRightTextInput.setFocusable(true);
            itemRightTextInput.setFocusableInTouchMode(true);
            itemRightTextInput.setFocusable(true);
        });


    }


    /**
     * 右侧填写文字的颜色
     */
    public void setRightTextColor(@ColorInt int color) {

        // Both right views get the colour, so it holds whichever one is visible.
        itemRightTextInput.setTextColor(color);
        rightText.setTextColor(color);
    }









}
