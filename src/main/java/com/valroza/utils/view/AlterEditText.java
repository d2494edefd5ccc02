/*
 * An EditText subclass that reads styled attributes for a rounded normal/pressed background,
 * resized left and right compound icons, edge lines, numeric bounds and warning colors, then
 * enforces input rules by wrapping the input method's connection. Text committed through that
 * connection passes through InputWrapper. InputWrapper predicts the resulting text, then rejects,
 * trims or replaces the insertion according to the mode chosen by setHanziFilter or
 * setNumberFilter. It also recolors the text against the warning bounds and reports the predicted
 * text to OnInputChangeListener. Printable hardware keys are turned into commitText calls, and
 * backspace presses are reported before being forwarded. The mode, limits and listener are plain
 * fields read on each commit, so setters take effect on the next keystroke.
 */
package com.valroza.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.utils.LogUtil;
import com.valroza.utils.R;

import java.util.regex.Pattern;

public class AlterEditText extends EditText {
    /**
     * MODEL_HANZI and MODEL_NUMBER are the modelType values set by setHanziFilter and
     * setNumberFilter. The initial modelType of 1 matches neither, so until a filter is set
     * commitText only reports text to the listener and filters nothing.
     */
    private final int MODEL_HANZI = 2;
    private int MODEL_NUMBER = 3;
    private int modelType = 1;
    /**
     * A value of -1 in hanziLength, numLenght or dotLenght means no limit has been set, and
     * commitText checks for -1 before applying each length rule.
     */
    private int hanziLength = -1;
    private int numLenght = -1, dotLenght = -1;
    /**
     * Regex built by the filter setters; it stays null until one of them runs and is only read in
     * the two filtered modes, which always set it.
     */
    private String matcherFilter;
    private boolean textBold = false;

    /**
     * In draw, index 0 (pressed) is paired with mPressDrawable and index 1 (enabled) with
     * mNormalDrawable.
     */
    private final int[][] mState = {{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
    private final StateListDrawable mBackgroundDrawable = new StateListDrawable();
    private final GradientDrawable mNormalDrawable = new GradientDrawable();
    private final GradientDrawable mPressDrawable = new GradientDrawable();

    /**
     * Zero means unset: draw installs the state background only when both of these are non-zero.
     * The color setters below recolor the drawables but never change these fields.
     */
    private int backgroundColorNormal = 0;
    private int backgroundColorPress = 0;

    /**
     * Target icon sizes in pixels; a zero width or height leaves the matching compound drawable at
     * its own bounds.
     */
    private float iconWidthLeft = 0;
    private float iconHeightLeft = 0;

    private float iconWidthRight = 0;
    private float iconHeightRight = 0;

    private float lineSize = 0;
    private int lineColor = 0;

    /**
     * -1 disables each bound, because every use compares against -1 first, so -1 itself cannot
     * serve as a real limit.
     */
    private float maxInput = -1;
    private float minInput = -1;
    private float minWarning = -1;
    private float maxWarning = -1;

    /**
     * Reference text for the listener's isChange flag, which is true only when this is set and
     * differs from the predicted text.
     */
    private CharSequence modelText;

    /**
     * Per-commit text colors: minWarningColor below minWarning, otherwise maxWarningColor above
     * maxWarning, otherwise normalTextColor.
     */
    private int minWarningColor = Color.parseColor("#FF5856D6");
    private int maxWarningColor = Color.parseColor("#FFFF0000");
    private int normalTextColor = Color.parseColor("#000000");

    /**
     * Edges that get a line in draw; any combination may be on.
     */
    private boolean localtionTop = false;
    private boolean localtionBottom = false;
    private boolean localtionLeft = false;
    private boolean localtionRight = false;

    /**
     * Insets used only for the edge lines, separate from the view's own padding.
     */
    private float paddingTop = 0;
    private float paddingBottom = 0;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    public AlterEditText(Context context) {
        super(context);
    }

    /**
     * If reading any attribute throws, the exception is logged, fields read before the failure
     * keep their values and the rest keep their defaults; the array is recycled in finally either
     * way.
     */
    public AlterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs,
                    R.styleable.AlterEditText);

            localtionTop = a
                    .getBoolean(R.styleable.AlterEditText_aet_location_top, false);
            localtionBottom = a
                    .getBoolean(R.styleable.AlterEditText_aet_location_bottom, false);
            localtionLeft = a
                    .getBoolean(R.styleable.AlterEditText_aet_location_left, false);
            localtionRight = a
                    .getBoolean(R.styleable.AlterEditText_aet_location_right, false);

            paddingTop = a.getDimension(R.styleable.AlterEditText_aet_padding_top, 0);
            paddingBottom = a.getDimension(R.styleable.AlterEditText_aet_padding_bottom, 0);
            paddingLeft = a.getDimension(R.styleable.AlterEditText_aet_padding_left, 0);
            paddingRight = a.getDimension(R.styleable.AlterEditText_aet_padding_right, 0);

            iconWidthLeft = a.getDimension(R.styleable.AlterEditText_aet_icon_width_left, iconWidthLeft);
            iconHeightLeft = a.getDimension(R.styleable.AlterEditText_aet_icon_height_left, iconHeightLeft);
            iconWidthRight = a.getDimension(R.styleable.AlterEditText_aet_icon_width_right, iconWidthRight);
            iconHeightRight = a.getDimension(R.styleable.AlterEditText_aet_icon_height_right, iconHeightRight);

            maxInput = a.getFloat(R.styleable.AlterEditText_aet_input_max, maxInput);
            minInput = a.getFloat(R.styleable.AlterEditText_aet_input_min, minInput);
            maxWarning = a.getFloat(R.styleable.AlterEditText_aet_warning_max, maxWarning);
            minWarning = a.getFloat(R.styleable.AlterEditText_aet_warning_min, minWarning);
            minWarningColor = a.getColor(R.styleable.AlterEditText_aet_text_color_warning_min, minWarningColor);
            maxWarningColor = a.getColor(R.styleable.AlterEditText_aet_text_color_warning_max, maxWarningColor);
            normalTextColor = a.getColor(R.styleable.AlterEditText_aet_text_color_normal, normalTextColor);
            textBold = a.getBoolean(R.styleable.AlterEditText_aet_text_bold, textBold);


            // Radius and stroke width are shared by the normal and pressed drawables, and the
            // stroke width is truncated to whole pixels.
            float radius = a.getDimension(R.styleable.AlterEditText_aet_bg_radius, 0);
            float stockSize = a.getDimension(R.styleable.AlterEditText_aet_stock_size, 0);

            this.backgroundColorNormal = a.getColor(R.styleable.AlterEditText_aet_bg_color_normal, 0);
            final int normalBorder = a.getColor(R.styleable.AlterEditText_aet_stock_color_normal, 0);

            mNormalDrawable.setColor(backgroundColorNormal);
            mNormalDrawable.setCornerRadius(radius);
            mNormalDrawable.setStroke((int) stockSize, normalBorder);

            this.backgroundColorPress = a.getColor(R.styleable.AlterEditText_aet_bg_color_press, 0);
            final int pressBorder = a.getColor(R.styleable.AlterEditText_aet_stock_color_press, 0);

            mPressDrawable.setColor(backgroundColorPress);
            mPressDrawable.setCornerRadius(radius);
            mPressDrawable.setStroke((int) stockSize, pressBorder);

            lineSize = a.getDimension(R.styleable.AlterEditText_aet_line_size, lineSize);
            lineColor = a.getColor(R.styleable.AlterEditText_aet_line_color, lineColor);
        } catch (Exception e) {
            LogUtil.e("", e.getMessage(), e);

        } finally {
            if (a != null)
                a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resizing runs after the normal measure, on slot 0 (left) and slot 2 (right) of the
        // compound drawables.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable[] drawables = this.getCompoundDrawables();

        // Only a drawable that already has non-empty bounds is resized. The new box keeps its left
        // edge, spans iconWidthLeft and is centred on the old height: bounds 48 tall with
        // iconHeightLeft 24 give top 12 and bottom 36.
        if (drawables[0] != null && iconWidthLeft != 0 && iconHeightLeft != 0) {
            Drawable drawable = drawables[0];
            Rect bounds = drawable.getBounds();
            if(bounds.width() != 0 && bounds.height() != 0) {
                int left = bounds.left;
                int top = (int) (bounds.height() * 0.5f - iconHeightLeft * 0.5f);
                int right = (int) (left + iconWidthLeft);
                int bottom = (int) (bounds.height() * 0.5f + iconHeightLeft * 0.5f);
                drawable.setBounds(left, top, right, bottom);
            }
        }
        if (drawables[2] != null && iconWidthRight != 0 && iconHeightRight != 0) {
            Drawable drawable = drawables[2];
            Rect bounds = drawable.getBounds();
            if(bounds.width() != 0 && bounds.height() != 0) {
                int left = bounds.left;
                int top = (int) (bounds.height() * 0.5f - iconHeightRight * 0.5f);
                int right = (int) (left + iconWidthRight);
                int bottom = (int) (bounds.height() * 0.5f + iconHeightRight * 0.5f);
                drawable.setBounds(left, top, right, bottom);
            }
        }

        // setCompoundDrawables lays out with each drawable's current bounds, so passing the same
        // drawables back makes the view use the resized boxes.
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        // The same resizing runs right after the framework assigns intrinsic bounds, so a newly
        // set icon takes the configured size without waiting for a measure pass.
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables[0] != null && iconWidthLeft != 0 && iconHeightLeft != 0) {
            Drawable drawable = drawables[0];
            Rect bounds = drawable.getBounds();
            if(bounds.width() != 0 && bounds.height() != 0) {
                int left1 = bounds.left;
                int top2 = (int) (bounds.height() * 0.5f - iconHeightLeft * 0.5f);
                int right3 = (int) (left1 + iconWidthLeft);
                int bottom4 = (int) (bounds.height() * 0.5f + iconHeightLeft * 0.5f);
                drawable.setBounds(left1, top2, right3, bottom4);
            }
        }
        if (drawables[2] != null && iconWidthRight != 0 && iconHeightRight != 0) {
            Drawable drawable = drawables[2];
            Rect bounds = drawable.getBounds();
            if(bounds.width() != 0 && bounds.height() != 0) {
                int left1 = bounds.left;
                int top2 = (int) (bounds.height() * 0.5f - iconHeightRight * 0.5f);
                int right3 = (int) (left1 + iconWidthRight);
                int bottom4 = (int) (bounds.height() * 0.5f + iconHeightRight * 0.5f);
                drawable.setBounds(left1, top2, right3, bottom4);
            }
        }
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // Slots 0 and 2 of getCompoundDrawables are read here too, so the configured sizes follow
        // the left and right slots rather than start and end.
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables[0] != null && iconWidthLeft != 0 && iconHeightLeft != 0) {
            Drawable drawable = drawables[0];
            Rect bounds = drawable.getBounds();
            if(bounds.width() != 0 && bounds.height() != 0) {
                int left1 = bounds.left;
                int top2 = (int) (bounds.height() * 0.5f - iconHeightLeft * 0.5f);
                int right3 = (int) (left1 + iconWidthLeft);
                int bottom4 = (int) (bounds.height() * 0.5f + iconHeightLeft * 0.5f);
                drawable.setBounds(left1, top2, right3, bottom4);
            }
        }
        if (drawables[2] != null && iconWidthRight != 0 && iconHeightRight != 0) {
            Drawable drawable = drawables[2];
            Rect bounds = drawable.getBounds();
            if(bounds.width() != 0 && bounds.height() != 0) {
                int left = bounds.left;
                int top2 = (int) (bounds.height() * 0.5f - iconHeightRight * 0.5f);
                int right3 = (int) (left + iconWidthRight);
                int bottom4 = (int) (bounds.height() * 0.5f + iconHeightRight * 0.5f);
                drawable.setBounds(left, top2, right3, bottom4);
            }
        }
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void draw(Canvas canvas) {
        // States are added when the state background is installed. The pressed state is listed
        // first so that it matches before the enabled one.
        if (backgroundColorNormal != 0 && backgroundColorPress != 0
                && getBackground() != mBackgroundDrawable) {
            mBackgroundDrawable.addState(mState[0], mPressDrawable);
            mBackgroundDrawable.addState(mState[1], mNormalDrawable);
            // After installation the identity check above fails on later draws, so the two states
            // are added only once.
            setBackgroundDrawable(mBackgroundDrawable);
        }
        // Applied before super.draw so the text itself is painted with fake bold when
        // aet_text_bold is true.
        getPaint().setFakeBoldText(textBold);
        super.draw(canvas);

        final int height = getHeight();
        final int width = getWidth();

        // The lines are drawn after super.draw, so they sit over the background and text. They
        // reuse the text paint with lineColor in FILL style, so each rectangle is filled.
        getPaint().setColor(lineColor);
        getPaint().setAntiAlias(true);
        getPaint().setFilterBitmap(true);
        getPaint().setDither(true);
        getPaint().setStrokeCap(Paint.Cap.ROUND);
        getPaint().setStrokeJoin(Paint.Join.ROUND);
        getPaint().setStyle(Paint.Style.FILL);

        if (localtionTop) {
            // The top band runs from paddingLeft to width minus paddingRight and is lineSize tall
            // from y 0. The bottom band is the same width but ends at the view height.
            canvas.drawRect(paddingLeft, 0, width - paddingRight, lineSize, getPaint());
        }
        if (localtionBottom) {
            canvas.drawRect(paddingLeft, height - lineSize, width - paddingRight, height, getPaint());
        }
        if (localtionLeft) {
            canvas.drawRect(paddingLeft, paddingTop, lineSize, height - paddingBottom, getPaint());
        }
        if (localtionRight) {
            // The right band is lineSize wide and ends at width minus paddingRight: with width
            // 200, paddingRight 10 and lineSize 2 it covers x 188 to 190.
            canvas.drawRect(width - paddingRight - lineSize, paddingTop, width - paddingRight, height - paddingBottom, getPaint());
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    public final void setNormalBackgroundColor(int color) {
        // Only the normal drawable's fill changes; whether draw installs the state background
        // still depends on the attribute colors read in the constructor.
        mNormalDrawable.setColor(color);
    }

    public final void setPressBackgroundColor(int color) {
        mPressDrawable.setColor(color);
    }

    public final void setRadius(int redius) {
        // The corner radius is applied in pixels to both states.
        mNormalDrawable.setCornerRadius(redius);
        mPressDrawable.setCornerRadius(redius);
    }

    /**
     * @return the min
     */
    public float getMinInput() {
        return minInput;
    }

    /**
     * @return the max
     */
    public float getMaxInput() {
        return maxInput;
    }

    /**
     * @param maxInput
     *            the max to set
     */
    public void setMaxInput(float maxInput) {
        // Read on the next commit. A committed value above it is dropped and reported with
        // overload true.
        this.maxInput = maxInput;
    }

    /**
     * @param minInput
     *            the min to set
     */
    public void setMinInput(float minInput) {
        // Read on the next commit. A value below it is replaced by it only when no further digits
        // could reach it.
        this.minInput = minInput;
    }

    /**
     * @return the min
     */
    public float getMinWarning() {
        return minWarning;
    }

    /**
     * @return the max
     */
    public float getMaxWarning() {
        return maxWarning;
    }

    /**
     * @param maxWarning
     *            the max to set
     */
    public void setMaxWarning(float maxWarning) {
        // Warning bounds only recolor the text; they never reject input.
        this.maxWarning = maxWarning;
    }

    /**
     * @param minWarning
     *            the min to set
     */
    public void setMinWarning(float minWarning) {
        this.minWarning = minWarning;
    }

    public void setMaxLength(int length) {
        InputFilter lengthfilter = new InputFilter.LengthFilter(length);
        // The whole filter array is replaced by this single LengthFilter, so any filters set
        // earlier are dropped.
        super.setFilters(new InputFilter[]{lengthfilter});
    }

    public void setModelText(CharSequence modelText) {
        // Null or empty input is ignored, so once a model text is set this method cannot clear it.
        if (TextUtils.isEmpty(modelText)) {
            return;
        }
        this.modelText = modelText;
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
    }

    public void setHanziFilter(int length) {
        // Switches commitText to character mode. Each committed chunk must be 1 to length
        // characters between U+4E00 and U+9FA5, and the field is capped at length characters.
        modelType = this.MODEL_HANZI;
        hanziLength = length;
        matcherFilter = "[\u4e00-\u9fa5]{1," + length + "}$";
    }

    /**
     * Accepts decimals with at most numlenghtt characters in total and
     * at most dotlenghtt digits after the decimal point.
     */
    public void setNumberFilter(int dotlenghtt, int numlenghtt) {
        modelType = this.MODEL_NUMBER;
        numLenght = numlenghtt;
        dotLenght = dotlenghtt;
        // For example, with (2, 6) the lookahead admits up to 6 digits with no point, or at most 4
        // digits before a point. "123.45" matches, and so does "1234.56", but commitText then
        // rejects the latter because its length 7 exceeds 6. The integer part is 0 or has no
        // leading zero, so "05" fails. A point needs a following digit, so "12." is reached only
        // through the lone-point branch. numlenghtt must exceed dotlenghtt, or the {1,n} upper
        // bound drops below 1 and compiling the pattern throws.
        matcherFilter = "^(?=([0-9]{1,"+numlenghtt+"}$|[0-9]{1,"+(numlenghtt - dotlenghtt)+"}\\.))(0|[1-9][0-9]*)(\\.[0-9]{1,"+dotlenghtt+"})?$";
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every commit from the input method passes through InputWrapper before reaching the
        // editor.
        return new InputWrapper(connection, false);
    }

    /**
     * May be null; the commit paths check it, and the backspace path only reaches its call when it
     * is set.
     */
    private OnInputChangeListener listener;

    public void setOnInputChangeListener(OnInputChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the outer view's mode, limits and listener directly. Returning false from commitText
     * drops the insertion without passing it to the wrapped connection.
     */
    private final class InputWrapper extends InputConnectionWrapper implements
            InputConnection {

        public InputWrapper(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Predicts the field after inserting at the selection start in the trimmed text. If
            // trimming made the text shorter than that index (old "  12" with the cursor at 4
            // trims to "12"), insert throws and the chunk is appended instead.
            String oldtext = getText().toString().trim();
            String newText = "";
            try {
                int position = getSelectionStart();
                StringBuilder sb = new StringBuilder(oldtext);
                sb.insert(position, text);
                newText = sb.toString();
            } catch (Exception e) {
                newText = oldtext + text;
            }
            if (modelType == MODEL_HANZI) {
                if (hanziLength != -1) {
                    // The chunk is first capped at hanziLength characters.
                    if(text.length() > hanziLength) {
                        text = text.subSequence(0, hanziLength);
                    }
                }
                // A field already holding exactly hanziLength characters accepts nothing more.
                if (hanziLength != -1 && !TextUtils.isEmpty(oldtext) && oldtext.length() == hanziLength) {
                    return false;
                }
                // Only the inserted chunk is matched, not newText.
                if (!Pattern.compile(matcherFilter).matcher(text).matches()) {
                    return false;
                }
                if(hanziLength != -1) {
                    // Example: hanziLength 4, old text of 2 characters, 3-character chunk. newText
                    // is 5 long, more than 4, so room is 2 and only the first 2 characters are
                    // committed.
                    if(newText.length() > hanziLength) {
                        int alleg = oldtext.length();
                        int size = hanziLength - alleg;
                        if(size > 0) {
                            text = text.subSequence(0, size);
                        }
                    }
                }
                // The listener gets newText, built from the chunk before any trimming.
                if (listener != null) {
                    boolean isModel = false;
                    if (modelText == null || modelText.equals(newText)) {
                        isModel = false;
                    } else {
                        isModel = true;
                    }
                    listener.onInputChange(newText, isModel, false);
                }
            } else if (modelType == MODEL_NUMBER) {
                // A lone point skips the regex. It is refused in an empty field or when the old
                // text already has a point (indexOf and lastIndexOf both -1 means none); otherwise
                // it is committed without a listener call or recoloring.
                if (".".equals(text)) {
                    if (TextUtils.isEmpty(oldtext)) {
                        return false;
                    }
                    final int lenghtStart = oldtext.indexOf(String.valueOf(text));
                    final int lenghtEnd = oldtext.lastIndexOf(String.valueOf(text));
                    if (lenghtStart == -1 && lenghtEnd == -1) {

                    } else {
                        return false;
                    }
                } else {
                    // The whole predicted text must match the pattern from setNumberFilter.
                    if (!Pattern.compile(matcherFilter).matcher(newText).matches()) {
                        return false;
                    }
                    if(numLenght != -1 && dotLenght != -1) {
                        // The length cap counts the point: with numLenght 6, "123.45" passes.
                        if(newText.length() > numLenght) {
                            return false;
                        }
                        if(newText.contains(".")) {
                            final String[] spliest = newText.split("\\.");
                            // With exactly two parts the fraction is checked against dotLenght;
                            // any other split is only logged.
                            if(spliest.length == 2) {
                                if(spliest[1].length() > dotLenght) {
                                    return false;
                                }
                            } else {
                                final int lenght = spliest.length;
                                for (int index = 0; index < lenght; index ++) {
                                    LogUtil.e("SPLITE", "------"+spliest[index]+"---------\u2013");
                                }
                            }
                        }
                    }
                    try {
                        final float count = Float.parseFloat(newText);
                        // The most that digits typed after newText can make of it: more decimals
                        // after a point, more integer digits otherwise ("0" takes only decimals).
                        final int point = newText.indexOf('.');
                        // With numLenght 6 and dotLenght 2: "2" gives (2+1)·10^5 − 1 = 299999,
                        // "0.5" gives 0.5 + 0.1 − 0.01 = 0.59, and "0" gives 0.99.
                        final double most = point != -1 ? count + Math.pow(10, point + 1 - newText.length()) - Math.pow(10, -dotLenght)
                                : "0".equals(newText) ? 1 - Math.pow(10, -dotLenght)
                                : (count + 1) * Math.pow(10, numLenght - newText.length()) - 1;
                        // Above maxInput the listener is called with isChange false and overload
                        // true, and the commit is dropped.
                        if (maxInput != -1 && count > maxInput) {
                            if (listener != null) {
                                listener.onInputChange(newText, false, true);
                            }
                            return false;
                        } else if (minInput != -1 && count < minInput && most < minInput) {
                            // A value below minInput that further digits can still raise to it is
                            // let through, so "2" can go on to "25" when minInput is 10. One that
                            // cannot clears the field and commits minInput in place of the typed
                            // text, for example "1.0" when minInput is 1. The listener still
                            // receives the typed value, not the replacement.
                            getText().clear();
                            // With minInput 10 and dotLenght 2, typing "0" gives most 0.99, so the
                            // field is cleared and "10.0" is committed.
                            text = String.valueOf(minInput);
                        }
                        // The min warning is checked first and uses the typed count even after a
                        // replacement.
                        if (minWarning != -1 && count < minWarning) {
                            setTextColor(minWarningColor);
                        } else if (maxWarning != -1 && count > maxWarning) {
                            setTextColor(maxWarningColor);
                        } else {
                            setTextColor(normalTextColor);
                        }
                    } catch (Exception e) {
                        // A parse failure falls back to the normal color and is logged.
                        setTextColor(normalTextColor);
                        LogUtil.e("", e.getMessage(), e);
                    }
                    if (listener != null) {
                        boolean isModel = false;
                        if (modelText == null || modelText.equals(newText)) {
                            isModel = false;
                        } else {
                            isModel = true;
                        }
                        listener.onInputChange(newText, isModel, false);
                    }
                }
            } else {
                // Any other mode commits text unfiltered and only reports it.
                if (listener != null) {
                    boolean isModel = false;
                    if (modelText == null || modelText.equals(newText)) {
                        isModel = false;
                    } else {
                        isModel = true;
                    }
                    listener.onInputChange(newText, isModel, false);
                }
            }
            // The chunk may have been trimmed or replaced above before it is forwarded to the
            // wrapped connection.
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Key-up events and keys without a character are forwarded, except a backspace press
            // with a listener set, which falls through to the prediction code below.
            if (!(event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getUnicodeChar() != 0)) {
                if (listener == null
                        || event.getAction() != KeyEvent.ACTION_DOWN
                        || event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
                    return super.sendKeyEvent(event);
                }
            } else {
                // Hardware key presses are routed through commitText as digits
                char key = (char) event.getUnicodeChar();
                // Newline is skipped. Any other character is parsed with Integer.valueOf, which
                // throws NumberFormatException for non-digits. A digit then passes through
                // commitText, so the same filters apply.
                if(!(key+"").equals("\n")) {
                    commitText("" + Integer.valueOf(key + "").intValue(), getText().toString().length());
                }
                if (listener == null
                        || event.getAction() != KeyEvent.ACTION_DOWN
                        || event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
                    // The original event is not forwarded, so the character reaches the field only
                    // through commitText.
                    return false;
                }
            }

            final int position = getSelectionStart();
            // With the cursor at 0 nothing precedes it, so the event is forwarded without a
            // report.
            if(position == 0) {
                return super.sendKeyEvent(event);
            }
            final String oldText = getText().toString();
            if(TextUtils.isEmpty(oldText) || TextUtils.isEmpty(oldText.trim())) {
                return super.sendKeyEvent(event);
            }
            StringBuilder sb = new StringBuilder(oldText);
            // Predicts deleting the one character before the cursor: "123" with the cursor at 3
            // becomes "12".
            sb.delete(position - 1, position);
            String newText = sb.toString();
            boolean isModel = false;
            if (modelText == null || modelText.equals(newText)) {
                isModel = false;
            } else {
                isModel = true;
            }

            // The listener is non-null here, because both branches above reach this point only
            // when it is set.
            listener.onInputChange(newText, isModel, false);

            try {
                // Recolors from the predicted text. Deleting the only digit of "5" leaves "", so
                // the parse throws and the normal color is used.
                final float count = Float.parseFloat(newText);
                if (minWarning != -1 && count < minWarning) {
                    setTextColor(minWarningColor);
                } else if (maxWarning != -1 && count > maxWarning) {
                    setTextColor(maxWarningColor);
                } else {
                    setTextColor(normalTextColor);
                }
            } catch (Exception e) {
                setTextColor(normalTextColor);
            }
            // Forwarded so the editor performs the actual deletion after the report.
            return super.sendKeyEvent(event);
        }

    }

    /**
     * s is the predicted text; isChange is true when a model text is set and differs from s;
     * overload is true only when a commit was dropped for exceeding maxInput.
     */
    public interface OnInputChangeListener {
        void onInputChange(String s, boolean isChange, boolean overload);

    }
}
