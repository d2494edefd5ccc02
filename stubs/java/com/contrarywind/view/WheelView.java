// Stand-in for Android-PickerView's wheelview (not served by the registry): a vertical wheel that draws its adapter's items and settles on one by drag, fling or tap.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int SNAP_DURATION = 250;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private boolean alphaGradient;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private float textSize;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    /** Scroll position in px; offset / itemHeight is the item at the centre line. */
    private float offset;
    private int selectedItem;
    private boolean flinging;
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clampOffset(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, Math.round(offset), 0, (int) -velocityY, 0, 0, min, max);
                removeCallbacks(scrollStep);
                postOnAnimation(scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float steps = (e.getY() - getHeight() / 2f) / itemHeight();
                smoothScrollTo(Math.round(offset / itemHeight() + steps));
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (count > 0 && selectedItem >= count) {
            selectedItem = count - 1;
        }
        if (selectedItem < 0) {
            selectedItem = 0;
        }
        scroller.forceFinished(true);
        flinging = false;
        settling = false;
        offset = selectedItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        if (adapter != null && count > 0) {
            currentItem = Math.max(0, Math.min(currentItem, count - 1));
        }
        selectedItem = Math.max(0, currentItem);
        scroller.forceFinished(true);
        flinging = false;
        settling = false;
        offset = selectedItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = selectedItem * itemHeight();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    /** An even count shows one more item, so the selected one sits in the middle. */
    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        this.itemsVisibleCount = Math.max(1, visibleCount);
        requestLayout();
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Size in dp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                    getResources().getDisplayMetrics());
            textPaint.setTextSize(textSize);
            offset = selectedItem * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            offset = selectedItem * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public final void setTypeface(Typeface font) {
        textPaint.setTypeface(font);
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return Math.max(1f, textSize * Math.max(1.2f, lineSpacingMultiplier));
    }

    private float maxOffset() {
        return Math.max(0, getItemsCount() - 1) * itemHeight();
    }

    private float clampOffset(float value) {
        if (cyclic) {
            return value;
        }
        return Math.max(0, Math.min(value, maxOffset()));
    }

    private int indexAt(float position) {
        int count = getItemsCount();
        int index = Math.round(position / itemHeight());
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return Math.floorMod(index, count);
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        // Unlike the library, which shows an Integer item below ten with a leading zero (5 as
        // "05"), this stub prints it with toString, so time wheels show 5 rather than 05.
        return item.toString();
    }

    private void smoothScrollTo(int item) {
        if (getItemsCount() == 0) {
            return;
        }
        if (!cyclic) {
            item = Math.max(0, Math.min(item, getItemsCount() - 1));
        }
        int from = Math.round(offset);
        int to = Math.round(item * itemHeight());
        scroller.forceFinished(true);
        flinging = false;
        settling = true;
        scroller.startScroll(0, from, 0, to - from, SNAP_DURATION);
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** Advances a fling or a settle one frame at a time, then snaps to the nearest item. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = clampOffset(scroller.getCurrY());
                invalidate();
                postOnAnimation(this);
                return;
            }
            if (flinging) {
                flinging = false;
                smoothScrollTo(Math.round(offset / itemHeight()));
            } else if (settling) {
                settling = false;
                settle();
            }
        }
    };

    private void settle() {
        int index = indexAt(offset);
        offset = index * itemHeight();
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            // This stub calls the listener at once from the settle step, whereas the library posts
            // the call to run after a short delay.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && !flinging && !settling) {
            smoothScrollTo(Math.round(offset / itemHeight()));
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        int count = getItemsCount();
        String suffix = label == null ? "" : label;
        for (int i = 0; i < count; i++) {
            maxText = Math.max(maxText, textPaint.measureText(textOf(i) + suffix));
        }
        int width = (int) Math.ceil(maxText + textSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();

        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int half = itemsVisibleCount / 2 + 1;
        int first = (int) Math.floor(offset / itemHeight) - half;
        int last = (int) Math.ceil(offset / itemHeight) + half;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        String centerText = null;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cyclic) {
                index = Math.floorMod(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            String text = textOf(index);
            boolean center = distance < itemHeight / 2;
            if (center) {
                centerText = text;
            }
            if (label != null && !centerLabel) {
                text = text + label;
            }
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);
            if (available > 0 && textWidth > available) {
                textPaint.setTextSize(textSize * available / textWidth);
            }
            int color = center ? textColorCenter : textColorOut;
            if (alphaGradient && !center) {
                float half2 = Math.max(1f, getHeight() / 2f);
                float fraction = Math.max(0.2f, 1f - distance / half2);
                color = (color & 0x00FFFFFF) | ((int) (Color.alpha(color) * fraction) << 24);
            }
            textPaint.setColor(color);
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        textPaint.setTextSize(textSize);
        if (label != null && centerLabel && centerText != null) {
            textPaint.setColor(textColorCenter);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = centerX + textPaint.measureText(centerText) / 2 + textSize / 4;
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
