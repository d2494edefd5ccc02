/*
 * Turns raw touch events into single-click, double-click and long-press callbacks, using a Handler
 * to run delayed tasks. Each down adds to a click counter and schedules the long-press task. A
 * second down within 1000 ms of the first fires onDoubleClick at once. A short, still press
 * schedules the single-click task 500 ms after the up, and the next down cancels it, so a quick
 * second tap becomes a double click instead. Moving too far clears pending tasks and the count,
 * and all this timing state is shared by every view the instance is attached to.
 */
package com.valroza.doctorv3.widget;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class OnTouchWidgetListener implements View.OnTouchListener {

    //Double Click
    private long mFirstClick;
    private long mSecondClick;
    private int  mClickcount;

    private long mLastDownTime;
    private long mLastUpTime;

    private int mDownX;
    private int mDownY;
    private int mUpX;
    private int mUpY;
    private int mMoveX;
    private int mMoveY;

    private boolean isDoubleClick = false;

    /**
     * The two time limits are in milliseconds, and the move limit is in pixels of event
     * coordinates.
     */
    private int MAX_LONG_PRESS_TIME = 1000 ;
    private int MAX_SINGLE_CLICK_TIME = 500 ;
    private int MAX_MOVE_FOR_CLICK = 50 ;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this listener, and
     * both tasks run on that thread.
     */
    private Handler mBaseHandler = new Handler() ;

    private WidgetClickCallBack callBack ;

    private Runnable mLongPressTask = new Runnable() {
        public void run() {
            mClickcount = 0 ;
            if (null != callBack) callBack.onLongClick();
        }
    };

    private Runnable mSingleClickTask = new Runnable() {
        @Override
        public void run() {
            mClickcount = 0 ;
            if (null != callBack) callBack.onClick();
        }
    } ;

    public OnTouchWidgetListener(WidgetClickCallBack callBack){
        this.callBack = callBack ;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastDownTime = System.currentTimeMillis();
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();

                ++mClickcount;
                // Clearing a pending single click on every down lets a second tap count as a
                // double click instead of the first tap being delivered as a click.
                if (null != mSingleClickTask)
                    mBaseHandler.removeCallbacks(mSingleClickTask);

                if (!isDoubleClick) {
                    mBaseHandler.postDelayed(mLongPressTask, MAX_LONG_PRESS_TIME);
                }

                if (1 == mClickcount) {
                    mFirstClick = System.currentTimeMillis();
                } else if (2 == mClickcount) {
                    mSecondClick = System.currentTimeMillis();
                    // The double-click window is the 1000 ms long-press limit: downs at 0 ms and
                    // 700 ms fire onDoubleClick. A second down after 500 ms past the first up
                    // usually finds the count already reset by the single-click task, so it starts
                    // a new sequence.
                    if (mSecondClick - mFirstClick <= MAX_LONG_PRESS_TIME) {
                        isDoubleClick = true ;
                        mFirstClick = 0;
                        mSecondClick = 0;
                        mClickcount = 0;

                        // This also removes the long press scheduled earlier in this same down.
                        mBaseHandler.removeCallbacks(mSingleClickTask);
                        mBaseHandler.removeCallbacks(mLongPressTask);

                        if (null != callBack) callBack.onDoubleClick();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveX = (int) event.getX();
                mMoveY = (int) event.getY();

                int absMx = Math.abs(mMoveX - mDownX);
                int absMy = Math.abs(mMoveY - mDownY);

                Log.e("mouse", "MOVE-->absMx=" + absMx + "; absMy=" + absMy);

                // Movement of more than 50 px along either axis cancels the pending tasks.
                if (absMx > MAX_MOVE_FOR_CLICK || absMy > MAX_MOVE_FOR_CLICK) {
                    mBaseHandler.removeCallbacks(mLongPressTask);
                    mBaseHandler.removeCallbacks(mSingleClickTask);
                    isDoubleClick = false;
                    mClickcount = 0;
                }
                // A drift of at least 5 px on both axes resets the count and flag but leaves
                // pending tasks scheduled; a move of 10 px by 10 px still lets the long press
                // fire.
                if (absMx >= 5 && absMy >= 5) {
                    isDoubleClick = false;
                    mClickcount = 0;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled the same way as an up, so a cancelled gesture can still schedule
            // a single click.
            case MotionEvent.ACTION_UP:
                mLastUpTime = System.currentTimeMillis();
                mUpX = (int) event.getX();
                mUpY = (int) event.getY();
                int mx = Math.abs(mUpX - mDownX);
                int my = Math.abs(mUpY - mDownY);

                Log.e("mouse", "UP-->mx=" + mx + "; my=" + my);

                // A press of 1000 ms or less removes the long press before it fires; a longer
                // press has already delivered it, and the count is reset below.
                if ((mLastUpTime - mLastDownTime) <= MAX_LONG_PRESS_TIME) {
                    mBaseHandler.removeCallbacks(mLongPressTask);
                }

                if (mx > MAX_MOVE_FOR_CLICK || my > MAX_MOVE_FOR_CLICK) {
                    mClickcount = 0;
                } else {
                    if ((mLastUpTime - mLastDownTime) <= MAX_LONG_PRESS_TIME) {
                        mBaseHandler.removeCallbacks(mLongPressTask);
                        if (!isDoubleClick) {
                            // The click is delayed 500 ms so that a following down can cancel it;
                            // after a double click, isDoubleClick stops it from being scheduled.
                            mBaseHandler.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
                        }
                    } else {
                        mClickcount = 0;
                    }
                }

                if (isDoubleClick) {
                    isDoubleClick = false;
                }
                break;
        }
        // Returning true consumes every event, so the view's own touch and click handling does not
        // run.
        return true;
    }

    public void setCallBack(WidgetClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface WidgetClickCallBack {

        public void onDoubleClick() ;

        public void onLongClick() ;

        public void onClick() ;
    }
}
