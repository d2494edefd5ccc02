/*
 * Shows a PDF as a vertical stack of page images. initDataLocal sets the toolbar title, and
 * initDataNet reads the intent's "url". A background thread then either downloads that address to
 * the cache or opens it as a local path, renders every page to a bitmap, and hands the list back
 * to the UI thread for showPages. Any exception or OutOfMemoryError on the thread leaves the list
 * null, which showPages reports with the failure hint.
 */
package com.valroza.doctorv3.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc 查看 PDF：intent 的 "url"（网址或本地路径），"title" 为标题
 */
public class PDFViewActivity extends BaseActivity {

    private LinearLayout pageContainer;
    private TextView tvHint;

    @Override
    protected int initView() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        pageContainer = findViewById(R.id.pdf_pages);
        tvHint = findViewById(R.id.tv_hint);
        String title = getIntent().getStringExtra("title");
        // An absent or empty "title" falls back to the default caption.
        toolBarLayout.setTitleContent(TextUtils.isEmpty(title) ? "查看文件" : title);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            tvHint.setText("文件地址为空");
            return;
        }
        tvHint.setText("加载中");
        // Downloading and rendering block, so they run off the main thread; views are touched only
        // inside runOnUiThread.
        new Thread(() -> {
            List<Bitmap> pages = null;
            try {
                // Any value beginning with "http", which includes "https", is fetched; everything
                // else is read as a file path.
                pages = renderPages(url.startsWith("http") ? download(url) : new File(url));
            } catch (Exception | OutOfMemoryError e) {
                // Falls through to the failure hint below.
            }
            // Copied into an effectively final local so the lambda can capture it; pages itself is
            // reassigned inside the try.
            List<Bitmap> result = pages;
            runOnUiThread(() -> showPages(result));
        }).start();
    }

    private File download(String url) throws Exception {
        // Every download overwrites the same cache file, so only the latest downloaded PDF is kept
        // there.
        File file = new File(getCacheDir(), "pdf_view.pdf");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body throws, and the caller turns that into the
            // failure hint.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        return file;
    }

    /**
     * Opens the file read-only and renders the pages in order; all the bitmaps stay in memory
     * together until they are shown.
     */
    private List<Bitmap> renderPages(File file) throws Exception {
        List<Bitmap> pages = new ArrayList<>();
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Each page is scaled to the screen width with its aspect ratio kept, using
                    // integer math: a 612×792 page on a 1080-pixel screen gives 1080*792/612 =
                    // 1397 pixels high.
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    // Filled white first because render draws only the page content onto the
                    // bitmap, and transparent areas would otherwise show through.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        }
        return pages;
    }

    private void showPages(List<Bitmap> pages) {
        // The thread can finish after the user has left, so nothing is added to a closing
        // activity.
        if (isFinishing()) return;
        if (pages == null || pages.isEmpty()) {
            tvHint.setText("文件加载失败");
            return;
        }
        // Pages are added in document order, each at full width with its height following the
        // bitmap.
        tvHint.setVisibility(View.GONE);
        for (Bitmap bitmap : pages) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(bitmap);
            pageContainer.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
