/*
 * Tests the "my info" screen and its editors, the profile fetch that stores the phone number, and
 * the avatar crop, against a LoopbackApi. setUp logs in a doctor with status "0" and scripts a
 * flat user/user reply without a user_info wrapper. The row test taps each of ten rows in turn,
 * builds the editor from the intent it started, and checks that the row's index, passed as
 * PAGE_TYPE, selects the matching title. The email test opens that editor directly with PAGE_TYPE
 * 4, and the crop test hands a bitmap to the crop view and checks the file it writes.
 */
package com.valroza.doctorv3.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.doctorv3.LoopbackApi;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.CropPicActivity;
import com.valroza.doctorv3.activity.EditUserInfoActivity;
import com.valroza.doctorv3.activity.MineInfoActivity;
import com.valroza.doctorv3.activity.UserHeaderShowActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** My info: each row opens its edit field; the email editor's check and save; the avatar crop. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private LoopbackApi api;

    @Before
    public void setUp() throws Exception {
        api = new LoopbackApi().start();
        UserInfo doctor = LoopbackApi.login("7", "王医生");
        doctor.setStatus("0"); // still completing the profile: name, sex, birthday editable
        doctor.save();
        // This profile reply is flat, with no user_info wrapper, unlike the one used by
        // CompleteStepsTest.
        api.reply("user/user", "{\"user_id\":\"7\",\"real_name\":\"王医生\",\"status\":\"0\"}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void eachRowOpensItsEditField() throws Exception {
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // The rows and the titles are parallel arrays: row i must start the editor with PAGE_TYPE
        // i and title i, for indexes 0 to 9. The email row is index 4.
        int[] rows = {R.id.name_item, R.id.gender_item, R.id.birthday_item, R.id.address_item, R.id.email_item,
                R.id.hospital_item, R.id.office_item, R.id.title_item, R.id.long_item, R.id.personal_item};
        String[] titles = {"更改姓名", "更改性别", "出生日期", "更改联系地址", "更改邮箱地址", "更改所在单位", "更改科室",
                "更改职称", "擅长领域", "个人简介"};
        for (int i = 0; i < rows.length; i++) {
            Thread.sleep(1100); // the rows share one ClickProxy: a tap a second
            info.findViewById(rows[i]).performClick();
            Intent edit = Screens.nextStarted(info);
            assertEquals(i, edit.getIntExtra("PAGE_TYPE", -1));
            EditUserInfoActivity editor = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
            assertEquals(titles[i], ((TextView) editor.findViewById(R.id.toolbar_title)).getText().toString());
        }
        Thread.sleep(1100);
        info.findViewById(R.id.user_item).performClick();
        // The avatar row opens the header viewer rather than the editor.
        assertEquals(UserHeaderShowActivity.class.getName(), Screens.nextStarted(info).getComponent().getClassName());
    }

    @Test
    public void theLoginScreenKeepsThePhoneTheServerGives() {
        // The reply adds a phone number, and the screen's profile fetch must keep it in the stored
        // user info string.
        api.reply("user/user", "{\"user_id\":\"7\",\"real_name\":\"王医生\",\"phone\":\"13900139000\"}");
        Robolectric.buildActivity(MineInfoActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String kept = com.valroza.utils.db.SharedPerferenceManager.getInstance().getUserInfo();
        // The stored string is used as the assertion's message, so a failure prints what was kept.
        assertTrue(kept, kept.contains("13900139000"));
    }

    @Test
    public void emailIsCheckedThenSaved() {
        // PAGE_TYPE 4 is the email editor, the same index the email row passes.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class).putExtra("PAGE_TYPE", 4);
        EditUserInfoActivity editor = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
        TextView email = editor.findViewById(R.id.email_item);
        email.setText("wang.example");
        editor.findViewById(R.id.toolbar_menu_text).performClick();
        // A value without an at sign is rejected before any request is made.
        assertEquals("请输入正确邮箱", Screens.lastToast());

        email.setText("wang@clinic.example");
        editor.findViewById(R.id.toolbar_menu_text).performClick();
        assertTrue(api.bodyOf("user/upDoctorInfo").contains("wang@clinic.example"));
        // A valid address is posted, saved on the stored user and the editor finishes.
        assertEquals("wang@clinic.example", DBManager.getInstance().getUserInfo().getEmail());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void avatarCropSavesTheCutAndReturnsItsPath() throws Exception {
        // the host can't decode a picture file (ImageDecoder needs java.io opened), so the picked
        // path names no file and the picture is handed to the crop view as decoded
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), CropPicActivity.class)
                .putExtra("PIC_LOCAL_PATH", new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png").getPath());
        CropPicActivity cropper = Robolectric.buildActivity(CropPicActivity.class, crop).setup().get();
        ImageView clip = cropper.findViewById(R.id.clip_image_view);
        // A 200×200 blank bitmap is enough to give the crop a picture to cut.
        clip.setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // Drawing the view once onto a bitmap of its own size runs its drawing before the cut is
        // taken.
        clip.draw(new Canvas(Bitmap.createBitmap(clip.getWidth(), clip.getHeight(), Bitmap.Config.ARGB_8888)));
        cropper.findViewById(R.id.finish_crop).performClick();
        // The crop reports result code 1000, with the written file's path under CROP_PIC_PATH, and
        // that file must not be empty.
        assertEquals(1000, shadowOf(cropper).getResultCode());
        String path = shadowOf(cropper).getResultIntent().getStringExtra("CROP_PIC_PATH");
        assertTrue(new File(path).length() > 0);
        assertTrue(cropper.isFinishing());
    }
}
