/*
 * Shows the signed-in user's card, with name, hospital and position read from the local user
 * record, and a QR code whose payload is JSON holding the user id and type. initDataLocal starts a
 * Glide avatar load. On success the avatar becomes both the shown picture and the code's logo; on
 * failure the code is made without a logo. Either way createChineseQRCode encodes in an AsyncTask
 * and posts the bitmap to mQrCode. The save button snapshots the rl_qr layout and hands it to a
 * file presenter that saves it locally, with a toast on success.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.QRUserBean;
import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.presenter.BaseUploadFilePresenter;
import com.valroza.doctorv3.view.MyQrCodeView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.zxing.QRCodeEncoder;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.OnClickToolbarListener;

public class MyQrCodeActivity extends BaseActivity implements MyQrCodeView {
    private ImageView mIvAvatar;
    private ImageView code_avatar;

    @Override
    protected int initView() {
        return R.layout.activity_my_cr_code;
    }

    @Override
    protected void initDataLocal() {
        mIvAvatar = findViewById(R.id.iv_avatar);
        code_avatar = findViewById(R.id.code_avatar);
        TextView name = findViewById(R.id.textView);
        TextView describe = findViewById(R.id.textView2);
        // The QR view is looked up before the avatar load starts because both Glide callbacks end
        // in createChineseQRCode, whose onPostExecute writes into mQrCode.
        mQrCode = findViewById(R.id.imageView3);
        UserInfo data = DBManager.getInstance().getUserInfo();
        name.setText(data.getReal_name());

        String desStr = data.getHospital() + " " + data.getPosition();
        String str = data.getIcon() + "";
        // The QR code is built once the avatar has loaded, because the decoded bitmap is used as
        // its logo; if loading fails, the code is drawn without a logo.
        Glide.with(this).load(str).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Non-opaque avatars get ARGB_8888 so transparency survives; opaque ones use
                // RGB_565 at two bytes per pixel, so a 200×200 avatar takes 80,000 bytes instead
                // of 160,000.
                Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(),
                        resource.getIntrinsicHeight(),
                        resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // Drawable.draw paints only within the drawable's bounds, so they are set to the
                // full intrinsic size to fill the new bitmap exactly.
                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                resource.draw(canvas);
                mIvAvatar.setImageBitmap(bitmap);
                code_avatar.setImageBitmap(bitmap);
                // One bitmap serves both avatar views and becomes the logo inside the QR code.
                createChineseQRCode(data.getUser_type(), data.getUserId(), bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                createChineseQRCode(data.getUser_type(), data.getUserId(), null);
            }
        });
        describe.setText(desStr);
        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the rl_qr subtree is captured, not the whole screen.
                createViewBackGround(findViewById(R.id.rl_qr));
            }
        });
        ((TextToolBarLayout) findViewById(R.id.toolbar)).setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

    }

    private void createViewBackGround(View view) {
        // The drawing cache must be enabled and built before getDrawingCache returns the view's
        // current rendering; passing true asks for the auto-scaled cache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap localBitmap = view.getDrawingCache(true);
        // A new presenter is bound to this activity on each tap; the only callback overridden here
        // is local-save success, which shows the toast.
        BaseUploadFilePresenter presenter = new BaseUploadFilePresenter<>();
        presenter.setView(MyQrCodeActivity.this);
        presenter.setLoadListener(new FileLoadListener() {
            @Override
            public void onSaveLocalSuccess(Object result) {
                ToastUtils.showTextToast(MyQrCodeActivity.this, "保存成功");
            }
        });
        // The file goes into an ark/chat folder under the external storage root, named after the
        // current millisecond count, so saves at different moments get different names.
        presenter.saveBitmapToLocal(localBitmap, Environment.getExternalStorageDirectory() + "/ark/chat/", System.currentTimeMillis() + ".jpg", null, true);
    }

    private ImageView mQrCode;

    /**
     * bitmap is null when the avatar failed to load, and the encoder then receives no logo.
     */
    private void createChineseQRCode(String userType, final String userId, final Bitmap bitmap) {
        // 在后台线程生成二维码，头像作为中间的logo
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                QRUserBean qrUserBean = new QRUserBean();
                qrUserBean.setUserId(userId);
                qrUserBean.setUserType(userType);
                // The payload is the Gson JSON of a QRUserBean holding only the user id and type;
                // the side is 150 dp converted to pixels, e.g. 450 px at density 3, drawn in
                // black.
                Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(new Gson().toJson(qrUserBean), BGAQRCodeUtil.dp2px(MyQrCodeActivity.this, 150), Color.parseColor("#000000"), bitmap);

                return qrCodeBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result leaves the view's previous image in place instead of clearing it.
                if (bitmap != null) {
                    mQrCode.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    @Override
    public Context getContext() {
        return MyQrCodeActivity.this;
    }
}
