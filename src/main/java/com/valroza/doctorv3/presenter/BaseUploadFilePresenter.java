/*
 * Picks, saves, compresses and uploads images for the screens built on it. compressFiles runs
 * Luban on an io thread one file at a time and hands each result to uploadFiles on the main
 * thread. Bitmaps are written to disk as JPEG: createFileFromBitmap then uploads the file, while
 * saveBitmapToLocal only reports back through the FileLoadListener. The permission checks remember
 * the camera flag, activity and count. They then either ask the system for permissions, or open
 * the camera, photo, video or recorder screen on the view and reset that state with clearObject.
 */
package com.valroza.doctorv3.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.bean.FileUploadBean;
import com.valroza.doctorv3.callback.FileLoadListener;
import com.valroza.doctorv3.http.DownloadListener;
import com.valroza.doctorv3.http.DownloadUtil;
import com.valroza.doctorv3.view.BaseUploadFileView;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.dialog.LoadingManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class BaseUploadFilePresenter<T extends BaseView> extends BasePresenter<T> {

    /**
     * Created in the constructor and cleared in recycler.
     */
    private CompositeDisposable mDisposable;
    private FileLoadListener loadListener;
    /**
     * havCamera, activity and number are kept after a permission request that had to ask the user,
     * and can be read through the getters. clearObject resets them once a screen has been opened.
     */
    private boolean havCamera;
    private Activity activity;
    private int number;

    public BaseUploadFilePresenter() {
        initPicCompress();
    }

    public void initPicCompress() {
        mDisposable = new CompositeDisposable();
    }

    public void compressFiles(List<FileUploadBean> filePaths){
        LoadingManager.showAutoDismissDialog(getView().getContext());
        // Each file gets its own Luban call, so the observer receives one list per input. For
        // example, three beans give three emissions of one file each, and uploadFiles runs three
        // times.
        Observable.create((ObservableOnSubscribe<List<File>>) emitter -> {
            for(FileUploadBean bean : filePaths){
                List<String> files = new ArrayList<>();
                files.add(bean.getLocalPath());
                try {
                    // Luban writes into the folder from getPath() and leaves files of 200 KB or
                    // less as they are, since ignoreBy takes kilobytes.
                    emitter.onNext(Luban.with(getView().getContext())
                            .setTargetDir(getPath())
                            .ignoreBy(200)
                            .load(files)
                            .get());
                } catch (IOException e) {
                    // A failing file is logged and skipped, and the remaining files are still
                    // compressed.
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    uploadFiles(files,filePaths);
                }, throwable -> {

                });
    }

    /**
     * Writes the bitmap as a full-quality JPEG, replacing any file already there, and tells the
     * media scanner about it. Then, on the main thread, it notifies loadListener with obj and
     * uploads the single file with no extra object.
     */
    public void createFileFromBitmap(Bitmap bitmap, String path, String fileName, Object obj) {
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last folder. The mkdirs on the parent below covers any
                // missing ancestors.
                file.mkdir();
            }
            // path and fileName are joined with no separator, so path needs its trailing slash:
            // "/a/b/" + "c.jpg" gives /a/b/c.jpg, while "/a/b" gives /a/bc.jpg.
            File lastSaveFile = new File(path + fileName);
            if (lastSaveFile.exists()) {
                lastSaveFile.delete();
            }
            try {
                lastSaveFile.getParentFile().mkdirs();
                lastSaveFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(lastSaveFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(lastSaveFile));
                getView().getContext().sendBroadcast(intent);
                emitter.onNext(lastSaveFile);
            }catch (IOException e){
                // On an I/O failure nothing is emitted, so neither the listener nor the upload
                // runs.
                e.printStackTrace();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
            if(loadListener != null){
                loadListener.onCreateFileFromBitmap(obj);
            }
            List<File> files = new ArrayList<>();
            files.add(object);
            uploadFiles(files,null);
        });
    }

    /**
     * Does the same write as createFileFromBitmap but with no upload. isRefrush decides whether
     * the media scanner is told, and success reaches loadListener.onSaveLocalSuccess with obj.
     */
    public void saveBitmapToLocal(Bitmap bitmap, String path, String fileName, Object obj, boolean isRefrush) {
        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            File lastSaveFile = new File(path + fileName);
            if (lastSaveFile.exists()) {
                lastSaveFile.delete();
            }
            try {
                lastSaveFile.getParentFile().mkdirs();
                lastSaveFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(lastSaveFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                if(isRefrush){
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(lastSaveFile));
                    getView().getContext().sendBroadcast(intent);
                }
                emitter.onNext(lastSaveFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
            if(loadListener != null){
                loadListener.onSaveLocalSuccess(obj);
            }
        }, throwable -> {

        });
    }

    /**
     * Delegates the download to DownloadUtil. Progress and results go to downloadListener, not to
     * this presenter's loadListener.
     */
    public void saveNetFileToLocal(String url,String filePath, DownloadListener downloadListener){
        DownloadUtil.download(url,filePath, downloadListener);
    }


    public synchronized void uploadFiles(List<File> files, Object object){
        Log.e("aaaaaaa", "-----File-----files"+files.size());
    }

    /**
     * Builds the compression target under external storage and creates it if it is missing. The
     * returned string ends with a slash, so Luban can write into it directly.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory()+ "/ark/inspection/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    public FileLoadListener getLoadListener() {
        return loadListener;
    }

    public void setLoadListener(FileLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Asks for camera plus storage permissions when havCamera is true, otherwise storage only. If
     * any is missing, the system request is made with request code 100 and the stored values stay.
     * If all are granted, the camera screen (havCamera) or the photo picker with number opens at
     * once and the stored values are cleared.
     */
    public void checkCameraPermission(boolean havCamera, Activity activity, int number) {
        this.havCamera = havCamera;
        this.activity = activity;
        this.number = number;
        List<String> permissionsToRequest = new ArrayList<>();
        String[] permissions;
        if(havCamera){
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else{
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getView().getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
            }
        }
        if (permissionsToRequest.size() > 0) {
            // The request goes through the view's context, which must therefore be an Activity.
            // The answer arrives in that Activity's permission callback.
            ActivityCompat.requestPermissions((Activity) getView().getContext(), permissions, 100);
        } else {
            if(havCamera){
                ((BaseUploadFileView) getView()).goCameraActivity(activity);
            }else{
                ((BaseUploadFileView) getView()).goPhotoSelectActivity(activity,number);
            }
            clearObject();
        }
    }

    /**
     * Follows the same flow as checkCameraPermission, except that without the camera it opens the
     * video picker instead of the photo picker.
     */
    public void checkVideoSelectPermission(boolean havCamera, Activity activity, int number){
        this.havCamera = havCamera;
        this.activity = activity;
        this.number = number;
        List<String> permissionsToRequest = new ArrayList<>();
        String[] permissions;
        if(havCamera){
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else{
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getView().getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
            }
        }
        if (permissionsToRequest.size() > 0) {
            ActivityCompat.requestPermissions((Activity) getView().getContext(), permissions, 100);
        } else {
            if(havCamera){
                ((BaseUploadFileView) getView()).goCameraActivity(activity);
            }else{
                ((BaseUploadFileView) getView()).goVideoSelectActivity(activity,number);
            }
            clearObject();
        }
    }

    /**
     * Always asks for camera and storage permissions. Only the activity is stored, and when all
     * are granted the video recorder opens.
     */
    public void checkVideoRecordPermission(Activity activity){
        this.activity = activity;
        List<String> permissionsToRequest = new ArrayList<>();
        String[] permissions;
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getView().getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
            }
        }
        if (permissionsToRequest.size() > 0) {
            ActivityCompat.requestPermissions((Activity) getView().getContext(), permissions, 100);
        } else {
            ((BaseUploadFileView) getView()).goVideoRecordActivity(activity);
            clearObject();
        }
    }

    /**
     * Resets the request state to its defaults: no activity, no camera and a count of 9.
     */
    public void clearObject(){
        this.activity = null;
        this.havCamera = false;
        this.number = 9;
    }


    @Override
    public void recycler() {
        // The disposables are cleared after the base cleanup.
        super.recycler();
        mDisposable.clear();
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isHavCamera() {
        return havCamera;
    }

    public int getNumber() {
        return number;
    }
}
