/*
 * Opens MyQrcodeActivity with a UserInfo passed as the serializable "object" extra. It checks that
 * the card shows the name, then polls until the QR image decodes. The decoded text must be the
 * doctor share link, with ask_user set to the id 7.
 */
package com.allaria.transplant.ui.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.allaria.library.common.core.user.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 我的二维码 as the Me tab opens it: the doctor's card, and a QR code that reads back his share link. */
@RunWith(RobolectricTestRunner::class)
class MyQrcodeActivityTest {

    @Test
    fun qrCodeCarriesTheDoctorsShareLink() {
        // user_type, name and hospital are all set on the user, but only the name and the id are
        // checked below.
        val doctor = UserInfo(id = "7").apply { user_type = "1"; real_name = "王医生"; hospital = "协和医院" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MyQrcodeActivity::class.java)
            .putExtras(Bundle().apply { putSerializable("object", doctor) })
        val activity = Robolectric.buildActivity(MyQrcodeActivity::class.java, intent).setup().get()
        assertEquals("王医生", activity.mDataBind.tvUserName.text.toString())
        // A ten-second deadline for the polling loop; if it passes with nothing decoded, code!!
        // below throws.
        val end = System.currentTimeMillis() + 10000
        var code: String? = null
        // the code is drawn by a background task
        while (code == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Idling the main looper runs whatever work has been posted to it, so an image set
            // from there can appear between polls.
            shadowOf(Looper.getMainLooper()).idle()
            // A drawable that is not yet a BitmapDrawable, or a bitmap that does not decode,
            // leaves code null and keeps the loop going.
            code = (activity.mDataBind.ivMyQrcode.drawable as? BitmapDrawable)?.let { QRCodeDecoder.syncDecodeQRCode(it.bitmap) }
        }
        // The "&" after 7 stops a longer id such as 70 from matching.
        assertTrue(code, code!!.startsWith("https://share.example/WEB/dr_share_index.html?") && code.contains("ask_user=7&"))
    }
}
