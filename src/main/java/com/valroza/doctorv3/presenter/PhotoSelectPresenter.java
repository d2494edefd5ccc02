/*
 * Lets the user browse device images grouped by folder and pick several of them. scanLocalPhoto
 * queries the media store on an io thread, groups qualifying images into folderBeans keyed by
 * folder name with the "all" folder first, and pushes the map to the main thread every 300 images
 * and once at the end. scanPhotoSuccess copies each batch into folderListBeans and photoBeans for
 * the two adapters, so initPhotoList and initFloderAdapter should run before a batch arrives;
 * otherwise the handler stops at the null adapter and quietly returns. folderBeans is locked on
 * both sides because the scan fills it while the main thread reads it.
 */
package com.valroza.doctorv3.presenter;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PhotoSelectAdapter;
import com.valroza.doctorv3.adapter.PhotoSelectFolderAdapter;
import com.valroza.doctorv3.bean.BrowsePhotoBean;
import com.valroza.doctorv3.bean.LocalPhotoBean;
import com.valroza.doctorv3.bean.LocalPhotoFolderBean;
import com.valroza.doctorv3.view.PhotoSelectView;
import com.valroza.doctorv3.widget.RecycleGridDivider;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoSelectPresenter extends BasePresenter<PhotoSelectView> {

    private PhotoSelectFolderAdapter folderAdapter;
    private PhotoSelectAdapter photoAdapter;

    /**
     * Insertion-ordered, so the "all" folder added by the first accepted image stays first,
     * followed by folders in the order their first image was seen.
     */
    private LinkedHashMap<String, LocalPhotoFolderBean> folderBeans = new LinkedHashMap<>();
    /**
     * Shared with photoAdapter and refilled in place when a folder is chosen or a scan batch
     * arrives.
     */
    private ArrayList<LocalPhotoBean> photoBeans = new ArrayList<>();

    /**
     * Flat copy of folderBeans' values for the folder adapter, rebuilt on each scan batch.
     */
    private List<LocalPhotoFolderBean> folderListBeans = new ArrayList<>();

    public PhotoSelectPresenter() {

    }


    /**
     * 初始化 图片加载
     */
    public void initPhotoList(RecyclerView recyclerView, int maxCount) {
        photoAdapter = new PhotoSelectAdapter(photoBeans, maxCount);
        photoAdapter.setBaseView(getView());
        photoAdapter.setRecyclerView(recyclerView);
        photoAdapter.setPresenter(PhotoSelectPresenter.this);

        // Four columns, with a one-dp white divider between cells.
        recyclerView.setLayoutManager(new CrashGridLayoutManager(getView().getContext(), 4));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addItemDecoration(new RecycleGridDivider(DimenUtil.dp2px(1), ContextCompat.getColor(getView().getContext(), R.color.white)));


        photoAdapter.setItemListener(new PhotoSelectAdapter.ClickPhotoItemListener() {
            @Override
            public void onClickPhotoItem(LocalPhotoBean bean, int position, int count) {
                // The selection count reported by the adapter is forwarded so the bottom bar can
                // show how many images are picked.
                getView().changeBottomCountStatus(count);
            }

            @Override
            public void onLookPhotoItem(LocalPhotoBean bean, int position, List<LocalPhotoBean> allBeans, List<LocalPhotoBean> selectBeans) {
                List<BrowsePhotoBean> browsePhotos = new ArrayList<>();
                for (LocalPhotoBean tem : allBeans) {
                    BrowsePhotoBean browserBean = new BrowsePhotoBean();
                    browserBean.setPath(tem.getImgPath());
                    browserBean.setSelected(false);
                    browsePhotos.add(browserBean);
                }

                // Matches each selected bean by equals against allBeans and flags the browse entry
                // at the same index, since both lists share one ordering.
                for(LocalPhotoBean selectTem : selectBeans) {
                    if(allBeans.contains(selectTem)){
                        int index = allBeans.indexOf(selectTem);
                        browsePhotos.get(index).setSelected(true);
                    }
                }
                getView().lookAllBrowserPhoto(allBeans, selectBeans, position);
            }
        });
    }

    /**
     * 初始化 相册文件夹加载
     */
    public void initFloderAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        folderAdapter = new PhotoSelectFolderAdapter(folderListBeans);
        recyclerView.setAdapter(folderAdapter);

        // Choosing a folder closes the folder panel and then shows that folder's photos.
        folderAdapter.setClickItemListener((bean, position) -> {
            getView().changeFolderStatus(false);
            screenPhotoFromFolder(bean.getFloderName());
        });
    }

    /**
     * 选择文件夹后，刷新展示图片
     */
    private void screenPhotoFromFolder(String folderName) {
        // Lookup compares folder names rather than map keys; the first match wins, and a name with
        // no match leaves the grid empty.
        photoBeans.clear();
        synchronized (folderBeans) {
        for(Map.Entry<String, LocalPhotoFolderBean> entry : folderBeans.entrySet()) {
            if(entry.getValue().getFloderName().equals(folderName)) {
                photoBeans.addAll(entry.getValue().getPhotoBeans());
                break;
            }
        }
        }
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * 查询相册所有图片
     */
    public void scanLocalPhoto() {

        // Every emit passes the same map instance, so the subscriber reads it while the scan may
        // still be adding to it; both sides lock on the map.
        Observable<LinkedHashMap<String, LocalPhotoFolderBean>> observable = Observable.create(e -> {
            // 查询的列
            String[] projection = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE,  MediaStore.Images.Media.DATE_ADDED};
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // 查询
            Cursor cursor = getView().getContext().getContentResolver().query(uri, projection,null, null, null);

            int count = 0;
            for (int i = cursor.getCount() - 1; i >= 0; i--) {
                cursor.moveToPosition(i);
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                int w = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int h = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                String mime = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                // 只取 jpg/png，且过滤过小的图片
                if (("image/jpeg".equals(mime) || "image/png".equals(mime) || "image/jpg".equals(mime)) && size > 1024 && w > 100 && h > 100) {
                    String path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    // 跳过 quasar 生成的压缩图片
                    if (path.contains("quasar/compress/")) {
                        continue;
                    }
                    // Skips entries whose stored path no longer points to a regular file on disk.
                    File file = new File(path);
                    if (!file.isFile() || !file.exists()) {
                        continue;
                    }

                    // The first accepted image creates the "all" folder and also goes into its own
                    // parent folder.
                    synchronized (folderBeans) {
                    if(folderBeans != null && folderBeans.size() == 0){
                        String folName = getView().getContext().getString(R.string.all);

                        LocalPhotoFolderBean folBean = new LocalPhotoFolderBean();
                        folBean.setFloderName(folName);
                        folBean.setFloderImg(path);
                        // Only the "all" folder starts selected; folders made from parent
                        // directories start unselected.
                        folBean.setSelected(true);
                        LocalPhotoBean tem = new LocalPhotoBean();
                        tem.setImgPath(path);
                        tem.setImgHeight(h);
                        tem.setImgWidth(w);
                        tem.setImgSize(size);
                        folBean.insertImg(tem);

                        folderBeans.put(folName, folBean);

                        // Folders are keyed by the parent directory's simple name, so directories
                        // with the same name in different locations merge into one folder.
                        String parentName = file.getParentFile().getName();
                        if(folderBeans.containsKey(parentName)){
                            folderBeans.get(parentName).insertImg(tem);
                        } else {
                            LocalPhotoFolderBean parentBean = new LocalPhotoFolderBean();
                            parentBean.setFloderName(parentName);
                            // A new folder takes the first image seen in it as its cover.
                            parentBean.setFloderImg(path);
                            parentBean.setSelected(false);
                            parentBean.insertImg(tem);
                            folderBeans.put(parentName, parentBean);
                        }
                    } else {

                        String folName = getView().getContext().getString(R.string.all);
                        LocalPhotoBean photoTem = new LocalPhotoBean();
                        photoTem.setImgPath(path);
                        photoTem.setImgHeight(h);
                        photoTem.setImgWidth(w);
                        photoTem.setImgSize(size);
                        // The same LocalPhotoBean instance goes into both the "all" folder and its
                        // directory folder, so any state set on a bean is shared between both
                        // views.
                        folderBeans.get(folName).insertImg(photoTem);

                        File parentFile = new File(path).getParentFile();
                        String name = parentFile.getName();
                        if(folderBeans.containsKey(name)){
                            folderBeans.get(name).insertImg(photoTem);
                        } else {
                            LocalPhotoFolderBean bean = new LocalPhotoFolderBean();
                            bean.setFloderName(name);
                            bean.setFloderImg(path);
                            bean.setSelected(false);
                            bean.insertImg(photoTem);
                            folderBeans.put(name, bean);
                        }
                    }

                    //每300张图片发送一次更新
                    if ((folderBeans.get("全部").getPhotoBeans().size() / 300) > count) {
                        count++;
                        e.onNext(folderBeans);
                    }
                    }
                }
            }

            cursor.close();
            // The final emit after the cursor closes carries the complete map, covering scans
            // under 300 images and any remainder after the last batch; onComplete is never called.
            e.onNext(folderBeans);
        });
        // Scanning runs on the io scheduler and results are handled on the main thread, where
        // adapters may be touched; errors are only printed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    scanPhotoSuccess(list);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * Each batch rebuilds the folder list and resets the grid to the "all" folder, so a folder
     * picked mid-scan is replaced when the next batch arrives.
     */
    public void scanPhotoSuccess(LinkedHashMap<String, LocalPhotoFolderBean> folder) {
        try {
            synchronized (folder) {
            folderListBeans.clear();
            for(Map.Entry<String, LocalPhotoFolderBean> entry : folder.entrySet()) {
                folderListBeans.add(entry.getValue());
            }
            folderAdapter.notifyDataSetChanged();

            photoBeans.clear();
            // The "all" entry is read through the string resource; any exception here is caught
            // below and leaves the grid as it stands.
            photoBeans.addAll(folder.get(getView().getContext().getString(R.string.all)).getPhotoBeans());
            photoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取当前所有被选择的图片
     */
    public ArrayList<LocalPhotoBean> getSelectPhoto() {
        return photoAdapter.getSelectPhotoBeans();
    }


    /**
     * 获取到所有当前展示的图片
     */
    public List<LocalPhotoBean> getAllPhotos() {
        return photoAdapter.getData();
    }


    public void clearSelectPhoto() {
        photoAdapter.clearSelectPhoto();
    }


    /**
     * 预览图片界面 选择/取消选择 后，刷新本地已添加的列表状态
     */
    public void refreshBrowserPhoto(List<BrowsePhotoBean> browserPhotos) {
        // An empty browser selection clears the adapter's selection first; the loop below then
        // also sets an empty list.
        if(browserPhotos.size() == 0) {
            photoAdapter.clearSelectPhoto();
        }
        // Matching is by image path against the beans currently shown, so a selection outside the
        // displayed folder is dropped.
        List<LocalPhotoBean> photoBeans = photoAdapter.getData();

        ArrayList<LocalPhotoBean> currentSelectPhotos = new ArrayList<>();
        for (int i=0;i<browserPhotos.size();i++) {
            for (int j = 0; j < photoBeans.size(); j++) {
                // Each browser path maps to at most one bean, the first with that path, because of
                // the break.
                if (browserPhotos.get(i).getPath().equals(photoBeans.get(j).getImgPath())) {
                    currentSelectPhotos.add(photoBeans.get(j));
                    break;
                }
            }
        }

        photoAdapter.setSelectPhotoBeans(currentSelectPhotos);
        photoAdapter.notifyDataSetChanged();

        // The bottom count is taken from the adapter after the update, so it reflects only the
        // paths that matched.
        getView().changeBottomCountStatus(photoAdapter.getSelectPhotoBeans().size());
    }

}
