/*
 * Collects ID card photos for the front side, the back side or both, and reports them as JPEG
 * Base64 strings. onPictureProcess stores each accepted capture in the front or back fields and
 * advances the shared mIDCardState counter: 0 before the front, 1 after a front capture, 2 ready
 * for the back, 3 after the back. The mask type decides which of these steps are allowed. A
 * dialog-dismiss listener, built once, then either moves from 1 to 2 in two-sided mode or packs
 * the stored bitmaps into a result map, hands it to the OCRManager singleton and closes the
 * activity.
 */
package com.baidu.ai.idcard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.ai.base.activity.IDcardCardActivity;
import com.baidu.ai.base.api.OCRManager;
import com.baidu.ai.base.listener.DialogDismissListener;
import com.baidu.ai.base.util.BitmapUtils;

import java.util.HashMap;

public class OCRIDCardTakePhotoUIActivity extends IDcardCardActivity {

    private boolean frontFlag = true;

    private boolean backFlag = true;

    /**
     * Front image from the first argument of onPictureProcess; frontOrigin keeps the originBitmap
     * argument of the same capture.
     */
    private Bitmap frontBitmap;

    private Bitmap frontOrigin;

    /**
     * Back counterparts of the front fields, filled only when the state is 2.
     */
    private Bitmap backBitmap;

    private Bitmap backOrigin;

    @Override
    protected void onDispatchCreate(Bundle savedInstanceState) {
        super.onDispatchCreate(savedInstanceState);
    }

    protected View getCustomizedTopView() {
        return View.inflate(mContext, com.baidu.ai.base.R.layout.idcard_top_bar_views, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initMode() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Synchronized so two frames arriving together cannot both pass the state check and overwrite
     * the same side.
     */
    protected synchronized void onPictureProcess(final Bitmap bitmap, final Bitmap originBitmap, boolean needCropOrRotate) {

        // Other calls leave the state and the stored bitmaps untouched.
        if (getParameter().getType() == 1 || needCropOrRotate) {

            // state 1: waiting for the dialog after a capture, state 3: all captures done
            if (mIDCardState.get() == 1
                    || mIDCardState.get() == 3) {
                // Drops frames while a capture awaits its dialog or after both sides are done, so
                // stored bitmaps are not replaced.
                return;
            }
            // Each branch pairs a mask type with the one state it may act in; any other
            // combination, e.g. mask 1 in state 2, changes nothing.
            if (parameter.getMaskType() == 1 && mIDCardState.get() == 0) {

                // 只有正面且此时状态为未开始
                frontBitmap = bitmap;
                frontOrigin = originBitmap;

                startLoadingWithDelay(200L);

                finishLoadingWithDelay(500L);

                mIDCardState.set(1);

            } else if (parameter.getMaskType() == 2
                    && mIDCardState.get() == 2) {

                // 只有反面且此时状态为正面识别成功
                backBitmap = bitmap;
                backOrigin = originBitmap;

                startLoadingWithDelay(200L);

                finishLoadingWithDelay(500L);

                // After state 3 every later frame returns early.
                mIDCardState.set(3);

            } else if (parameter.getMaskType() == 0 && mIDCardState.get() == 0) {

                // 此时为正反同时识别且状态为正面识别
                frontBitmap = bitmap;
                frontOrigin = originBitmap;

                startLoadingWithDelay(200L);

                finishLoadingWithDelay(500L);

                // In two-sided mode the state stays 1 until onBeforeDialogDismiss sets 2; the next
                // accepted frame then fills the back fields.
                mIDCardState.set(1);

            } else if (parameter.getMaskType() == 0
                    && mIDCardState.get() == 2) {

                // 此时为正反同时识别且状态为反面识别
                backBitmap = bitmap;
                backOrigin = originBitmap;

                startLoadingWithDelay(200L);

                finishLoadingWithDelay(500L);

                mIDCardState.set(3);

            }

            // Built on the first accepted call and reused; it reads the bitmap fields only when a
            // dialog closes, so it sends the latest captures.
            if (dismissListener == null) {
                dismissListener = new DialogDismissListener() {
                    @Override
                    public void onBeforeDialogDismiss() {

                        if (parameter.getMaskType() == 1) {

                            String str = BitmapUtils.bitmapToJpegBase64(frontBitmap,
                                    100);

                            String str2 = BitmapUtils.bitmapToJpegBase64(frontOrigin,
                                    100);

                            HashMap<String, String> result = new HashMap<>();
                            // retCode "0" marks success in the map.
                            result.put("retCode", "0");
                            result.put("retMsg", "采集成功");
                            result.put("frontImage", str);
                            result.put("frontOrigin", str2);

                            // The result is delivered before finish closes the activity.
                            OCRManager.getInstance().onResult(result, null);

                            finish();
                        } else if (parameter.getMaskType() == 0) {
                            // Here the front dialog only unlocks the back capture; nothing is
                            // reported yet.
                            mIDCardState.set(2);
                        }
                    }

                    @Override
                    public void onBackDialogDismiss() {

                        if (parameter.getMaskType() == 2) {

                            String strBack = BitmapUtils.bitmapToJpegBase64(backBitmap, 100);

                            String strOrigin2 = BitmapUtils.bitmapToJpegBase64(backOrigin,
                                    100);

                            HashMap<String, String> result2 = new HashMap<>();
                            result2.put("retCode", "0");
                            result2.put("retMsg", "采集成功");
                            result2.put("backImage", strBack);
                            result2.put("backOrigin", strOrigin2);

                            OCRManager.getInstance().onResult(result2, null);

                            finish();
                        } else if (parameter.getMaskType() == 0) {

                            // Two-sided mode reports all four images in one map.
                            String str = BitmapUtils.bitmapToJpegBase64(frontBitmap,
                                    100);

                            String str2 = BitmapUtils.bitmapToJpegBase64(frontOrigin,
                                    100);

                            String strBack = BitmapUtils.bitmapToJpegBase64(backBitmap, 100);

                            String strOrigin2 = BitmapUtils.bitmapToJpegBase64(backOrigin,
                                    100);

                            HashMap<String, String> result2 = new HashMap<>();
                            result2.put("retCode", "0");
                            result2.put("retMsg", "采集成功");
                            result2.put("frontImage", str);
                            result2.put("frontOrigin", str2);
                            result2.put("backImage", strBack);
                            result2.put("backOrigin", strOrigin2);

                            OCRManager.getInstance().onResult(result2, null);

                            finish();
                        }
                    }
                };
            }

        }

    }

}
