/*
 * Extends PhotoView with its own Bitmap reference so the shown image can be rotated. setBitmap
 * only stores the bitmap, showImgFromBitmap only displays one, and routeImg rotates the stored
 * bitmap and displays the result. setBitmap must therefore be called before routeImg, which
 * otherwise returns without doing anything.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class RoutePhotoView extends PhotoView {

    private Bitmap bitmap;

    public RoutePhotoView(Context context) {
        this(context, null);
    }

    public RoutePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoutePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 设置bitmap
     * @param bitmap bitmap
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap(){
        return bitmap;
    }

    /**
     * 图片旋转
     */
    public void routeImg(){
        if(null == bitmap){
            return;
        }
        Matrix matrix=new Matrix();
        matrix.setRotate(90);

        // The rotated copy replaces the stored bitmap, so rotations add up: each call turns a
        // further 90 degrees, swapping width and height, and four calls bring the image back to
        // its start.
        bitmap = Bitmap.createBitmap(bitmap,0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        this.setImageDrawable(new BitmapDrawable(this.getResources(),bitmap));
    }

    /**
     * 设置显示图片
     * @param bitmap 显示图片
     */
    public void showImgFromBitmap(Bitmap bitmap){
        this.setImageDrawable(new BitmapDrawable(this.getResources(),bitmap));
    }
}
