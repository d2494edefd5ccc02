/*
 * Lets the user pick a local video and returns it to the caller. The presenter scans local media
 * and drives two lists: a folder list and a video list whose mode depends on SELECT_COUNT_TYPE.
 * The toolbar switches between them, and going back to the folders clears the current selection.
 * The confirm button's selected state follows the selection, and confirming returns the first
 * chosen RecordVideoBean under SELECT_VIDEO_DATA with RESULT_OK.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.presenter.VideoSelectPresenter;
import com.valroza.doctorv3.view.VideoSelectView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.VideoPlayDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.List;

public class VideoSelectActivity extends BaseActivity implements VideoSelectView {
    private VideoSelectPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView photoViewList;
    private TextView imgSelectSure;
    private RecyclerView folderList;
    private TextView lookBigImg;

    /**
     * Defaults to 2 and is replaced by the intent extra; a value of 1 hides lookBigImg, and the
     * value is passed to the presenter's video list.
     */
    private int selectCountType = 2;

    public VideoSelectActivity() {
        // The presenter exists from construction, is bound to this view before the base onCreate
        // runs, and starts its scan only after that onCreate returns.
        presenter = new VideoSelectPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        presenter.scanLocalPhoto();
    }

    @Override
    protected int initView() {
        return R.layout.activity_video_select;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        selectCountType = getIntent().getIntExtra("SELECT_COUNT_TYPE", 2);
        toolBarLayout = findViewById(R.id.toolbar);
        photoViewList = findViewById(R.id.image_list);
        imgSelectSure = findViewById(R.id.img_sure_select);
        folderList = findViewById(R.id.pic_folder_list);
        lookBigImg = findViewById(R.id.img_all_data);

        // Both lists are handed to the presenter, which sets up their adapters.
        presenter.initPhotoList(photoViewList, selectCountType);
        presenter.initFloderAdapter(folderList);

        // The toolbar's back action reopens the folder list instead of closing the screen; the
        // menu text closes the screen.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                changeFolderStatus(true);
            }

            @Override
            public void onMenuTextClick() {
                onBackPressed();
            }
        });

        if (selectCountType == 1) {
            lookBigImg.setVisibility(View.GONE);
        } else {
            lookBigImg.setVisibility(View.VISIBLE);
        }

        imgSelectSure.setOnClickListener(onClickListener);
    }

    private ClickProxy onClickListener = new ClickProxy(view -> {
        if (view.getId() == R.id.img_sure_select) {
            selectSureBack();
        }
    });

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void changeFolderStatus(boolean isExit) {
        // true shows the folder list with the album title and no back arrow; false hides it and
        // shows the back arrow with the photo-selection title.
        if (isExit) {
            folderList.setVisibility(View.VISIBLE);
            toolBarLayout.setBackShow(false);
            toolBarLayout.setTitleContent("相册");
            // Going back to the folders drops everything already selected.
            presenter.clearSelectPhoto();
        } else {
            folderList.setVisibility(View.GONE);
            toolBarLayout.setBackShow(true);
            toolBarLayout.setTitleContent("选择照片");
        }
    }

    @Override
    public void lookVideo(RecordVideoBean videoBean, int position) {
        VideoPlayDialog playDialog = new VideoPlayDialog(this);
        playDialog.show();
        // The dialog receives the video path and its cover image path.
        playDialog.setVideoData(videoBean.videoPath,videoBean.picPath);
    }

    @Override
    public void changeSelectCount() {
        List<RecordVideoBean> listSelect = presenter.getSelectVideo();
        // The confirm button is marked selected only when at least one video is selected, for
        // example 0 items leave it unselected.
        imgSelectSure.setSelected(listSelect.size() > 0);
    }

    public void selectSureBack() {
        List<RecordVideoBean> listSelect = presenter.getSelectVideo();
        // With nothing selected, a hint is shown and the screen stays open.
        if (listSelect == null || listSelect.size() == 0) {
            showTextHint("您还没有选择视频哦");
            return;
        }
        Intent intent = new Intent();
        // Only index 0 is returned, even when the list holds several entries.
        intent.putExtra("SELECT_VIDEO_DATA", listSelect.get(0));
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
