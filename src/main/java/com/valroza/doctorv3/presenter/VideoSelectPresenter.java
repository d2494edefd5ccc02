/*
 * Scans the device's external videos on a background thread, groups them into folders and feeds
 * two lists: a folder list and a four-column grid of the videos in the chosen folder. The first
 * map entry is an "all" folder holding every usable video, followed by one entry per parent
 * directory name. scanPhotoSuccess notifies both adapters, so initPhotoList and initFloderAdapter
 * must run before scanLocalPhoto delivers its result. Selection state lives in VideoSelectAdapter,
 * which clearSelectPhoto and getSelectVideo reach into.
 */
package com.valroza.doctorv3.presenter;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.VideoSelectAdapter;
import com.valroza.doctorv3.adapter.VideoSelectFolderAdapter;
import com.valroza.doctorv3.bean.LocalVideoFolderBean;
import com.valroza.doctorv3.bean.RecordVideoBean;
import com.valroza.doctorv3.view.VideoSelectView;
import com.valroza.doctorv3.widget.RecycleGridDivider;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoSelectPresenter extends BasePresenter<VideoSelectView> {


    /**
     * Keyed by folder name in insertion order, so the "all" entry comes first. Directories with
     * the same name under different paths share one entry.
     */
    private LinkedHashMap<String, LocalVideoFolderBean> folderBeans = new LinkedHashMap<>();
    /**
     * Backs the video grid; its contents are replaced whenever a folder is chosen or a scan
     * finishes.
     */
    private ArrayList<RecordVideoBean> photoBeans = new ArrayList<>();
    /**
     * Backs the folder list, which scanPhotoSuccess refills from the scanned map.
     */
    private List<LocalVideoFolderBean> folderListBeans = new ArrayList<>();
    private VideoSelectFolderAdapter folderAdapter;
    private VideoSelectAdapter photoAdapter;



    /**展示视频列表并监听选择事件*/
    public void initPhotoList(RecyclerView recyclerView, int selectSize){
        photoAdapter = new VideoSelectAdapter(photoBeans,selectSize);
        photoAdapter.setBaseView(getView());
        photoAdapter.setRecyclerView(recyclerView);

        photoAdapter.setPresenter(this);
        recyclerView.setLayoutManager(new CrashGridLayoutManager(getView().getContext(), 4));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addItemDecoration(new RecycleGridDivider(DimenUtil.dp2px(1), ContextCompat.getColor(getView().getContext(), R.color.white)));
        // A selection toggle only asks the view to refresh its selected count, while a preview
        // opens the tapped video by its position.
        photoAdapter.setItemListener(new VideoSelectAdapter.ClickPhotoItemListener() {
            @Override
            public void onClickPhotoItem(RecordVideoBean photo, int position,int status) {//点击视频的状态回调
                getView().changeSelectCount();
            }

            @Override
            public void onLookPhotoItem(RecordVideoBean photo, int position,List<RecordVideoBean> selectPhotoList,List<RecordVideoBean> totalPhotoLis) {//预览视频
                getView().lookVideo(photo,position);
            }


        });
    }


    /** 显示视频所有文件夹信息*/
    public void initFloderAdapter(RecyclerView recyclerView){
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(folderAdapter =new VideoSelectFolderAdapter(folderListBeans));
        // Choosing a folder first collapses the folder list, then refills the grid from that
        // folder.
        folderAdapter.setClickItemListener(( folderBean, position) -> {
            //折叠文件夹列表，根据所选内容的文件夹跟刷新视频列表
            getView().changeFolderStatus(false);
            screenPhotoFromFolder(folderBean.getFloderName());
        });

    }


    /** 从点击的文件夹中筛选视频内容*/
    private void screenPhotoFromFolder(String floderName){
        // Finds the folder by its display name and copies its videos into the grid; if no name
        // matches, the grid is left empty.
        photoBeans.clear();
        for (Map.Entry<String,LocalVideoFolderBean> stringFolderBeanEntry : folderBeans.entrySet()) {
            if(stringFolderBeanEntry.getValue().getFloderName().equals(floderName)){
                photoBeans.addAll(stringFolderBeanEntry.getValue().getVideoBeans());
                break;
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    /** 扫描手机本地视频*/
    public void scanLocalPhoto(){
        // For each MediaStore row, skips anything that is not an existing file or is 100MB or
        // more, then looks the row up again by _ID to get picPath. Rows where that lookup comes
        // back empty are dropped. Width and height come from the outer cursor. Each kept video is
        // added to the "all" folder and to the folder named after its parent directory. A query
        // with no rows emits an empty map.
        Observable.create((ObservableOnSubscribe<LinkedHashMap<String,LocalVideoFolderBean>>)emitter->{
            String photoPath = null;
            String[] thumbImg = { MediaStore.Video.Thumbnails.DATA ,MediaStore.Video.Thumbnails.VIDEO_ID};
            Uri photoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] VIDEO_PROJECTION = { MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE,MediaStore.Video.Media.WIDTH,MediaStore.Video.VideoColumns.HEIGHT};

            Cursor cursor = getView().getContext().getContentResolver().query(photoUri, VIDEO_PROJECTION, null, null, null);
            if(cursor.moveToFirst()){
                do{
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    long videoTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    File file = new File(photoPath);
                    if(file==null||!file.isFile())continue;
                    if(!file.exists())continue;
                    // 跳过100MB及以上的视频
                    if(file.length()>=1024*1024*100)continue;
                    // The first usable video creates the "all" folder and is filed there and under
                    // its parent folder before the continue below.
                    if(folderBeans!=null&&folderBeans.size()==0){
                        //视频
                        String allName = getView().getContext().getString(R.string.all);
                        LocalVideoFolderBean videoFolderBean = new LocalVideoFolderBean();
                        videoFolderBean.setFloderName(allName);
                        videoFolderBean.setFloderImg(photoPath);
                        videoFolderBean.setSelected(true);
                        RecordVideoBean photoBean = new RecordVideoBean();
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String[] thumbColumns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,MediaStore.Video.Media.DURATION};
                        // This second query reads the DATA column of the same video row, so
                        // picPath ends up holding the video file's own path.
                        Cursor thumbCursor = getView().getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, thumbColumns,
                                MediaStore.Video.Media._ID + "=" + id, null, null);
                        int videoWidth = 0;
                        int videoHeight = 0;
                        if (thumbCursor.moveToFirst()) {
                            photoBean.picPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(photoBean.picPath, options);
                            videoWidth = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                            videoHeight = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));
                            LogUtil.e("VideoSelectPresenter",videoWidth+"------"+videoHeight);
                        }
                        if(TextUtils.isEmpty(photoBean.picPath)){
                            thumbCursor.close();
                            continue;
                        }
                        photoBean.videoPath = photoPath;
                        photoBean.videoWidth = videoWidth;
                        photoBean.videoHeight = videoHeight;
                        photoBean.videoLength = videoTime;
                        photoBean.videoSize = size;
                        photoBean.isVideo = true;
                        videoFolderBean.insertVideo(photoBean);
                        folderBeans.put(allName,videoFolderBean);
                        // The parent folder is always created new here, since the map held nothing
                        // before this video.
                        String floderName = file.getParentFile().getName();
                        LocalVideoFolderBean folderBean = new LocalVideoFolderBean();
                        folderBean.setFloderName(floderName);
                        folderBean.setFloderImg(photoPath);
                        folderBean.setSelected(false);
                        folderBean.insertVideo(photoBean);
                        folderBeans.put(floderName,folderBean);
                        if(thumbCursor!=null){
                            thumbCursor.close();
                        }
                        continue;

                    }
                    // From the second usable video on, the "all" entry is found by the same string
                    // resource it was stored under.
                    String allName = getView().getContext().getString(R.string.all);

                    RecordVideoBean photoBean = new RecordVideoBean();
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String[] thumbColumns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,MediaStore.Video.Media.DURATION};
                    Cursor thumbCursor = getView().getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, thumbColumns,
                            MediaStore.Video.Media._ID + "=" + id, null, null);

                    int videoWidth = 0;
                    int videoHeight = 0;
                    if (thumbCursor.moveToFirst()) {
                        photoBean.picPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoBean.picPath, options);
                        videoWidth = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                        videoHeight = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));
                        LogUtil.e("VideoSelectPresenter",videoWidth+"------"+videoHeight);
                    }
                    photoBean.videoPath = photoPath;
                    photoBean.videoWidth = videoWidth;
                    photoBean.videoHeight = videoHeight;
                    photoBean.videoLength = videoTime;
                    photoBean.videoSize = size;
                    photoBean.isVideo = true;

                    // Unlike the first-video branch, the fields are filled before this check, but
                    // a bean with an empty picPath is still dropped before it is filed.
                    if(TextUtils.isEmpty(photoBean.picPath)){
                        thumbCursor.close();
                        continue;
                    }
                    folderBeans.get(allName).insertVideo(photoBean);
                    String floderName = file.getParentFile().getName();
                    // A folder's cover image is the path of the first video filed into it; later
                    // videos are only appended.
                    if(folderBeans.containsKey(floderName)){
                        folderBeans.get(floderName).insertVideo(photoBean);
                    }else{
                        LocalVideoFolderBean folderBean = new LocalVideoFolderBean();
                        folderBean.setFloderName(floderName);
                        folderBean.setFloderImg(photoPath);
                        folderBean.setSelected(false);
                        folderBean.insertVideo(photoBean);
                        folderBeans.put(floderName,folderBean);
                    }
                    if(thumbCursor!=null){
                        thumbCursor.close();
                    }
                }while(cursor.moveToNext());

            }
            cursor.close();
            // Emits the folderBeans field itself, not a copy, after the cursor is closed.
            emitter.onNext(folderBeans);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LinkedHashMap<String, LocalVideoFolderBean>>() {
            @Override
            public void accept(LinkedHashMap<String, LocalVideoFolderBean> photoFolderhEntries) throws Exception {
                scanPhotoSuccess(photoFolderhEntries);
            }
        }, throwable -> {
            throwable.printStackTrace();
        });


    }

    /**
     * An empty map leaves both lists untouched. Each folder's video list is reversed in place, so
     * videos scanned as A, B, C are shown as C, B, A. The grid then starts on the "all" folder.
     */
    public void scanPhotoSuccess(LinkedHashMap<String, LocalVideoFolderBean> hashMapList){
        if(hashMapList.size()==0){
            return;
        }
        folderListBeans.clear();
        for (Map.Entry<String,LocalVideoFolderBean> entry : hashMapList.entrySet()) {
            Collections.reverse(entry.getValue().getVideoBeans()); // 子项
            folderListBeans.add(entry.getValue());
        }
        folderAdapter.notifyDataSetChanged();
        photoBeans.clear();
        // Looks the "all" entry up by the same string resource used during the scan.
        photoBeans.addAll(hashMapList.get(getView().getContext().getString(R.string.all)).getVideoBeans());
        photoAdapter.notifyDataSetChanged();


    }

    /**
     * Both selection calls delegate to the grid adapter, which holds the selected videos.
     */
    public void clearSelectPhoto(){
        photoAdapter.clearSelecVideo();
    }

    public List<RecordVideoBean> getSelectVideo(){
        return photoAdapter.getSelectVideoBeans();
    }
}
