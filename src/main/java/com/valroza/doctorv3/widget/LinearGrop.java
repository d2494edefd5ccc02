/*
 * Lays out children left to right and wraps them onto a new row when the next child would pass the
 * available width, like a flow layout inside a FrameLayout. onMeasure rebuilds a list of RowView
 * groups, each tracking its running width and tallest child, and sums their heights plus spacing
 * for its own height. onLayout positions children from that list, so it depends on the measure
 * pass that came before it. Each child added to a row also gets a click listener that passes its
 * trimmed RadioButton text to the registered OnclickListener.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.valroza.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class LinearGrop extends FrameLayout {

    //Context
    private Context mContext;

    //Child View
    private List<RowView> rowViews;

    //Spacing
    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;

    /**
     * Receives the trimmed text of a clicked child; while it is null, clicks do nothing.
     */
    private OnclickListener listener;

    public void setListener(OnclickListener listeners) {
        this.listener = listeners;
    }

    public LinearGrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        rowViews = new ArrayList<>();
        // Spacing is converted from dp here. The 10 px field defaults only survive through the
        // other two-argument-plus constructors.
        verticalSpacing = DimenUtil.dip2px(6);
        horizontalSpacing = DimenUtil.dip2px(11);
    }

    public LinearGrop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        rowViews = new ArrayList<>();
    }

    public LinearGrop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        rowViews = new ArrayList<>();
    }

    public LinearGrop(Context context) {
        // Delegates to the two-argument constructor, so it also gets the dp-converted spacing.
        this(context, null);
    }

    /**
     * The value is in dp and is converted here; nothing requests a layout, so the new spacing
     * applies on the next measure and layout pass.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing= dip2px(mContext,horizontalSpacing);
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = dip2px(mContext,verticalSpacing);
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 11 dp at density 1.5 gives 16.5 + 0.5 = 17.0, then 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are rebuilt from scratch on every measure pass, so they always follow the current
        // children and spacing.
        rowViews.clear();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childMaxWidth = width - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        RowView mRowView = null;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size
            // whatever its layout params say.
            child.measure(0, 0);
            if (mRowView == null) {
                mRowView = new RowView();
            }
            // The first child of a row is always accepted, even if it is wider than the row, so an
            // over-wide child gets a row of its own.
            if (mRowView.getRowViews().size() == 0) {
                mRowView.addChidView(child);
            } else {
                // With childMaxWidth 300, rowWidth 200 and spacing 30, an 80 px child gives 310 >
                // 300 and starts a new row; a 60 px child gives 290 and joins the row.
                if (mRowView.getRowWidth() + horizontalSpacing + child.getMeasuredWidth() > childMaxWidth) {
                    rowViews.add(mRowView);
                    mRowView = new RowView();
                    mRowView.addChidView(child);
                } else {
                    mRowView.addChidView(child);
                }
            }
            // Rows are otherwise only stored when they overflow, so the final, still-open row is
            // stored here.
            if (i == getChildCount() - 1) {
                rowViews.add(mRowView);
            }
        }

        int measureHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rowViews.size(); i++) {
            RowView rowView = rowViews.get(i);
            measureHeight = measureHeight + rowView.getRowHeight();
        }

        // n rows need n - 1 gaps; three 40 px rows with 16 px spacing and no padding give 120 + 32
        // = 152.
        measureHeight += (rowViews.size() - 1) * verticalSpacing;

        setMeasuredDimension(width, measureHeight);
        // With no children the row list is empty and the sum above would subtract one spacing;
        // this replaces it with a zero size.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first; the loop below then moves each one, overriding
        // that placement.
        super.onLayout(changed, left, top, right, bottom);
        int lastAddHeight = 0;
        int currentLeft = getPaddingLeft();
        int currentTop = getPaddingTop();
        int rowi = rowViews.size();
        for (int i = 0; i < rowi; i++) {
            RowView rowView = rowViews.get(i);
            // Each later row starts below the previous row's tallest child plus the vertical
            // spacing; lastAddHeight is reset each time, so it carries one row's offset only.
            if (i > 0) {
                RowView lastRowView = rowViews.get(i - 1);
                lastAddHeight += lastRowView.getRowHeight() + verticalSpacing;
                currentTop += lastAddHeight;
                lastAddHeight = 0;
            }
            List<View> mRowViews = rowView.getRowViews();
            for (int j = 0; j < mRowViews.size(); j++) {
                View child = mRowViews.get(j);
                if (j == 0) {
                    child.layout(currentLeft, currentTop, currentLeft + child.getMeasuredWidth(), currentTop + child.getMeasuredHeight());
                } else {
                    View lastChild = mRowViews.get(j - 1);
                    currentLeft = lastChild.getRight() + horizontalSpacing;
                    // Later children start after the previous child's right edge plus the spacing
                    // and copy its top and bottom, so every child in a row takes the first child's
                    // height.
                    child.layout(currentLeft, lastChild.getTop(), currentLeft + child.getMeasuredWidth(), lastChild.getBottom());
                }
            }
            // Each row starts again at the left padding.
            currentLeft = getPaddingLeft();
        }
    }
    /**
     * One row of children, with rowWidth as the sum of their measured widths plus the gaps between
     * them, and rowHeight as the tallest child.
     */
    class RowView {
        private List<View> lineViews;
        private int rowWidth;
        private int rowHeight;
        public RowView() {
            lineViews = new ArrayList<>();
        }
        public List<View> getRowViews() {
            return lineViews;
        }
        public int getRowWidth() {
            return rowWidth;
        }
        public int getRowHeight() {
            return rowHeight;
        }
        public void addChidView(View view) {
            // The contains check keeps the same view from being added twice to one row; each add
            // replaces any click listener already set on the child.
            if (!lineViews.contains(view)) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener !=null){
                            // Each child must be a RadioButton, because the clicked view is cast
                            // to one to read its text.
                            listener.OnText(((RadioButton)view).getText().toString().trim());
                        }
                    }
                });
                if (lineViews.size() == 0) {
                    rowWidth = view.getMeasuredWidth();
                } else {
                    // Adding a 60 px child to a 200 px row with 30 px spacing makes rowWidth 290.
                    rowWidth = rowWidth + view.getMeasuredWidth() + horizontalSpacing;
                }
                rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
                lineViews.add(view);
            }
        }
    }
    public interface OnclickListener{
        void OnText(String text);
    }
}
