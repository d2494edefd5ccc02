/*
 * Spaces the cells of a RecyclerView grid purely through item offsets. Horizontal gaps are split
 * in half between neighbouring cells, and every row after the first gets the full space above it.
 * The paint is built from space and color at construction, but onDraw only calls super, so the
 * decoration draws nothing and the gaps show the RecyclerView background.
 */
package com.valroza.doctorv3.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private int space;
    private Paint mPaint;
    private int color;

    public RecycleGridDivider() {
        this(1);
    }

    public RecycleGridDivider(
            int space) {
        this(space,0);
    }

    public RecycleGridDivider(
            int space,int color) {
        this.space = space;
        this.color=color;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        int spanCount = lm.getSpanCount();
        // Integer division, so an odd space loses a pixel: with space 5 each side gets 2 and the
        // gap between two cells is 4.
        int halfFlag = space/2;
        int pos = parent.getChildAdapterPosition(view);
        // Adapter positions 0 to spanCount-1 are treated as the first row, which holds only when
        // every item takes a single span.
        if (pos < spanCount) {
            //第一行
            int lastItem = spanCount -1;
            // The remainder picks the column. With spanCount 3, position 4 gives mod 1, a middle
            // column, so outside the first row it gets left and right halfFlag and top space.
            int mod = pos % spanCount;
            if (mod == 0) {
                //第一列
                outRect.set(0, 0, halfFlag, 0);
            } else if (mod == lastItem) {
                //最后一列
                outRect.set(halfFlag, 0, 0, 0);
            } else {
                //中间列
                outRect.set(halfFlag,0, halfFlag,0);
            }
        } else {
            //其余行
            int lastItem = spanCount -1;
            int mod = pos % spanCount;
            if (mod == 0) {
                //第一列
                outRect.set(0, space, halfFlag, 0);
            } else if (mod == lastItem) {
                //最后一列
                outRect.set(halfFlag, space, 0, 0);
            } else {
                //中间列
                outRect.set(halfFlag,space, halfFlag,0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
