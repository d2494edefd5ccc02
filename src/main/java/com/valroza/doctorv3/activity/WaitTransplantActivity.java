/*
 * Shows waiting patients in four blood-group tabs and exports the list as a spreadsheet. The
 * toolbar's menu text starts getFile, which builds an OkHttp client whose network interceptor adds
 * the login token. It sends a GET with the user's ids as query parameters, streams the response
 * body into the public Downloads folder as a timestamped .xlsx file, and then opens a share
 * chooser for that file. OkHttp callbacks run off the main thread, so every toast, the chooser and
 * the dismissal of the loading dialog are posted through runOnUiThread. The loading dialog shown
 * at the start is cancelled on the failure path, the error-status path and the success path.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.fragment.WaitPatientFragment;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.view.OnClickToolbarListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WaitTransplantActivity extends BaseActivity implements BaseView {

    private TextToolBarLayout toolBarLayout;
    private ViewPager vpDonorAll;
    private TextTabLayout patientTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int initView() {
        return R.layout.activity_wait_transpant;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolBarLayout = findViewById(R.id.toolbar);
        vpDonorAll = findViewById(R.id.vp_donor_all);
        patientTab = findViewById(R.id.patient_tab);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                getFile();
            }
        });
        WaitTransplantAdapter adapter = new WaitTransplantAdapter(getSupportFragmentManager());
        vpDonorAll.setAdapter(adapter);
        // With only four pages, a limit of 4 keeps every tab's fragment retained while the user
        // switches tabs.
        vpDonorAll.setOffscreenPageLimit(4);
        // The tabs are bound after the adapter is set, so the pager already has its pages and
        // titles when the tab layout reads them.
        patientTab.setViewPager(vpDonorAll);


    }

    private void getFile() {
        LoadingManager.showLoading(this);
        // A new client is built on each export, with connect, read and write timeouts of 30
        // seconds each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(HeadIntercept())
                .build();
        // The user is read once here for the query parameters; the interceptor reads it again on
        // every request.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        HttpUrl httpUrl = HttpUrl.parse("https://api.example//user/exportExcel");

        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // With no stored user, the request is sent with no query parameters but is still sent.
        if (userInfo != null) {
            urlBuilder.addQueryParameter("user_type", "1");
            // Both user_id and doctor_id carry the same id of the logged-in user.
            urlBuilder.addQueryParameter("user_id", userInfo.getUserId());
            urlBuilder.addQueryParameter("doctor_id", userInfo.getUserId());
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .build();
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    LoadingManager.calcelLoading();
                    Toast.makeText(WaitTransplantActivity.this, "导出失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx statuses count as success; the file is written on this worker thread
                // before anything is posted to the UI.
                if (response.isSuccessful()) {
                    boolean writeToDisk = writeResponseBodyToDisk(response.body());
                    runOnUiThread(() -> {
                        if (writeToDisk) {
                            Toast.makeText(WaitTransplantActivity.this, "文件已保存至下载目录", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(WaitTransplantActivity.this, "保存文件失败", Toast.LENGTH_SHORT).show();
                        }
                        LoadingManager.calcelLoading();
                    });
                } else {
                    runOnUiThread(() -> {
                        LoadingManager.calcelLoading();
                        Toast.makeText(WaitTransplantActivity.this, "服务器响应错误: " + response.code(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    private void shareFile(File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.ms-excel");

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            // This flag gives the receiving app read access to the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            // 获取公共下载目录
            File downloadDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);

            // 确保目录存在
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // The millisecond timestamp keeps repeated exports from overwriting one another.
            String fileName = "待移植患者信息_" + System.currentTimeMillis() + ".xlsx";
            File file = new File(downloadDir, fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // The body is copied in chunks of 4096 bytes; for example, a 10,000-byte body is
                // written as 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                // The share chooser is posted to the UI thread, and true is returned before that
                // posted task runs.
                runOnUiThread(() -> {
                    Toast.makeText(WaitTransplantActivity.this, "文件已保存至下载目录", Toast.LENGTH_SHORT).show();
                    shareFile(file);
                });
                return true;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            // Any failure, such as creating the file, reading the body or writing, returns false
            // so that the caller shows the save-failed toast.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    // 为请求添加登录 token 请求头
    private Interceptor HeadIntercept() {
        // The user is looked up on each request. With no user, the request passes through
        // unchanged. Otherwise header() sets the "token" header and replaces any value it already
        // had.
        return chain -> {
            Request request = chain.request();
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            if (userInfo == null) {
                return chain.proceed(request);
            }
            String token = userInfo.getToken();
            Request.Builder builder = request.newBuilder().header("token", token);
            request = builder.build();
            return chain.proceed(request);
        };
    }

    /**
     * The adapter is static, so it holds no reference to the activity; its four fragments are
     * created eagerly when the adapter is constructed.
     */
    private static class WaitTransplantAdapter extends FragmentPagerAdapter {

        /**
         * Position 0 gets argument 4 and positions 1 to 3 get 1, 2 and 3, which pairs them with
         * the titles O, A, B and AB in getPageTitle.
         */
        private List<Fragment> fragments = Arrays.asList(WaitPatientFragment.getInstance(4),
                WaitPatientFragment.getInstance(1),WaitPatientFragment.getInstance(2),
                WaitPatientFragment.getInstance(3));

        public WaitTransplantAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            // The fixed count of 4 must match the list size, because getItem indexes the list
            // directly.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "O型";
                case 1:
                    return "A型";
                case 2:
                    return "B型";
                default:
                    // The default case covers position 3 and any other position.
                    return "AB型";
            }
        }
    }
}
