/*
 * Delegates to the bingoogolapple zxing encoder, passing content, size, foreground colour and logo
 * through unchanged with a fixed white background.
 */
package com.valroza.doctorv3.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 生成二维码：前景色画在白底上，logo（可为空）放在中间。
 */
public class QRCodeEncoder {

    /**
     * size x size 的二维码图片；内容无法编码时返回 null。
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(content, size, foregroundColor, Color.WHITE, logo);
    }
}
