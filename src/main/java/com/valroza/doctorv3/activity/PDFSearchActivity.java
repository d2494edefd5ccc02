package com.valroza.doctorv3.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.VideoPDFAdapter;
import com.valroza.doctorv3.bean.PDFFileInfo;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择手机里的 PDF 文件：点选一项，以 "change01" 返回其路径（调用方的请求码 666）
 */
public class PDFSearchActivity extends BaseActivity {

    private VideoPDFAdapter adapter;

    @Override
    protected int initView() {
        return R.layout.activity_pdf_search;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        toolBarLayout.setTitleContent("选择文件");
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoPDFAdapter();
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, rvList, false);
        adapter.setEmptyView(emptyView);
        // Taps on a row and on its child views both return that file.
        adapter.setOnItemClickListener((a, view, position) -> selectFile(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> selectFile(adapter.getItem(position)));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        adapter.setList(queryPdfFiles());
    }

    private void selectFile(PDFFileInfo info) {
        Intent data = new Intent();
        // The caller reads the path from "change01" after a RESULT_OK; going back returns no data.
        data.putExtra("change01", info.getFilePath());
        setResult(RESULT_OK, data);
        finish();
    }

    private List<PDFFileInfo> queryPdfFiles() {
        List<PDFFileInfo> list = new ArrayList<>();
        // The column order here fixes the cursor indices 0, 1 and 2 read below.
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        // This searches the external volume for files whose MIME type is exactly application/pdf,
        // newest first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.MIME_TYPE + "=?", new String[]{"application/pdf"},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                PDFFileInfo info = new PDFFileInfo();
                info.setFilePath(cursor.getString(0));
                info.setFileName(cursor.getString(1));
                // DATE_MODIFIED is in seconds and the converter takes milliseconds, so 1,000 s
                // becomes 1,000,000 ms.
                info.setTime(DateUtil.paseTimeStampToYear_Month_Day(cursor.getLong(2) * 1000));
                list.add(info);
            }
        } catch (Exception e) {
            // No readable storage: the empty view shows.
        }
        return list;
    }
}
