/*
 * Drives a feedback screen. It fills a three-column category grid from a fixed list and a
 * three-column picture grid backed by picBeans, uploads chosen pictures or videos, and posts the
 * feedback text with the uploaded URLs. picBeans is shared by the tap handler, both upload paths
 * and saveData. An entry with an empty url acts as the "add" cell and is kept last, so uploads are
 * inserted just before it, and the list is trimmed to nine entries. initPicList must run before
 * any upload or save, because it creates picBeans and picAdapter. setPictureListChangeListener
 * should be set before the user deletes or uploads, because consumer is called directly on those
 * paths.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.FeedBackPicAdapter;
import com.valroza.doctorv3.adapter.FeedbackAdapter;
import com.valroza.doctorv3.bean.FeedbackItem;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.FeedbackView;
import com.valroza.doctorv3.widget.GridItemDecoration;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class FeedbackPresenter extends BaseUploadFilePresenter<FeedbackView> {

    /**
     * Cap on picBeans entries, counting the add cell. With 8 pictures plus the add cell (9
     * entries), one more upload makes 10, and trimming to 9 drops the add cell, so a full grid
     * shows no add cell.
     */
    private final int MOST_PIC_COUNT = 9;

    /**
     * Six fixed categories, each with a title, a subtitle and a drawable, added in an instance
     * initializer. FeedbackAdapter marks the selection on these same objects, and getClassify
     * reads it back.
     */
    private ArrayList<FeedbackItem> list = new ArrayList<FeedbackItem>() {
        {
            add(new FeedbackItem("功能异常", "功能故障或不可用", R.drawable.recycleview_feedback_select_one));
            add(new FeedbackItem("产品建议", "用的不爽，我有建议", R.drawable.recycleview_feedback_select_two));
            add(new FeedbackItem("安全问题", "密码、隐私及欺诈等", R.drawable.recycleview_feedback_select_three));
            add(new FeedbackItem("支付问题", "无法支付、支付慢等", R.drawable.recycleview_feedback_select_four));
            add(new FeedbackItem("升级问题", "无法升级，登录闪退", R.drawable.recycleview_feedback_select_five));
            add(new FeedbackItem("其他问题", "其他问题和建议", R.drawable.recycleview_feedback_select_six));
        }
    };

    /**
     * Uploaded beans followed by one blank-url add cell. The add cell is absent only when trimming
     * to MOST_PIC_COUNT has cut it off.
     */
    private List<BaseFileUploadBean> picBeans;

    private FeedBackPicAdapter picAdapter;

    /**
     * Must be called once before the presenter touches picBeans or picAdapter. The adapter keeps
     * the same picBeans list, so later edits show up after notifyDataSetChanged.
     */
    public void initPicList(RecyclerView picList, RecyclerView classifyList) {

        picBeans = new ArrayList<>();
        // Seeds the grid with only the add cell, so an empty grid still offers a way to pick
        // files.
        picBeans.add(new BaseFileUploadBean());
        picAdapter = new FeedBackPicAdapter(picBeans);

        // Both grids take their context from picList and use three columns. The decorations differ
        // only in colour and spacing.
        classifyList.setLayoutManager(new CrashGridLayoutManager(picList.getContext(), 3));
        picList.setLayoutManager(new CrashGridLayoutManager(picList.getContext(), 3));
        picList.addItemDecoration(new GridItemDecoration.Builder(picList.getContext())
                .setColor(Color.WHITE)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d5)
                .setVerticalSpan(R.dimen.d5)
                .build());
        classifyList.addItemDecoration(new GridItemDecoration.Builder(picList.getContext())
                .setColor(picList.getContext().getColor(R.color.gray_f5))
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d10)
                .setVerticalSpan(R.dimen.d16)
                .build());
        picList.setAdapter(picAdapter);

        FeedbackAdapter feedbackAdapter = new FeedbackAdapter();
        classifyList.setAdapter(feedbackAdapter);
        feedbackAdapter.setList(list);

        // state 1 is a tap. Every other state is treated as a delete of that bean.
        picAdapter.setItemListener((bean, state) -> {
            if (state == 1) {
                // A blank url means the add cell was tapped. The view is told how many more files
                // may be picked: 9 minus the real entries, assuming the add cell is the only blank
                // one. For example, 3 pictures plus the add cell gives 9 - (4 - 1) = 6.
                if (TextUtils.isEmpty(bean.url)) {
                    getView().addPic(9 - (picBeans.size() - 1));
                } else {
                    // For a real picture, the preview gets the tapped bean plus only the entries
                    // that have a url, so the add cell is not shown as a page.
                    List<BaseFileUploadBean> originList = picAdapter.getData();

                    List<BaseFileUploadBean> resultList = new ArrayList<>();
                    for (BaseFileUploadBean result : originList) {
                        if (!TextUtils.isEmpty(result.url)) {
                            resultList.add(result);
                        }
                    }
                    getView().showPicDetail(bean, resultList);
                }
            } else {
                // After removal, an add cell is appended only if no blank entry remains. A full
                // grid of 9 with no add cell becomes 8 pictures plus a new add cell.
                picBeans.remove(bean);
                boolean canAdd = false;
                for (BaseFileUploadBean baseFileUploadBean:picBeans){
                    if(TextUtils.isEmpty(baseFileUploadBean.url)){
                        canAdd = true;
                        break;
                    }
                }
                if(!canAdd){
                    picBeans.add(new BaseFileUploadBean());
                }
                picAdapter.notifyDataSetChanged();
                // Reports the entry count minus one. That is the picture count whenever an add
                // cell is present, which the block above ensures.
                consumer.accept(picBeans.size() - 1);
            }
        });
    }

    /**
     * Receives the picture count after a delete and after each insert by newLoadListener. It is
     * set only through setPictureListChangeListener.
     */
    private Consumer<Integer> consumer;

    public void setPictureListChangeListener(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    //从新的图片combine图片
    public void uploadFiles(List<BaseFileUploadBean> list) {
        // Hands the whole batch to the CosFileManager singleton. Results arrive in
        // newLoadListener, which also shows and dismisses the loading dialog.
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(list, newLoadListener);
    }

    /**
     * Shared by every uploadFiles call. It merges finished uploads into picBeans in front of the
     * add cell.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
            LoadingManager.calcelLoading();
            // An empty result only dismisses the dialog and leaves the grid unchanged.
            if (list.size() <= 0) {
                return;
            }
            // The branch is chosen from the first item's file_type alone. Any value other than "1"
            // or "2" adds nothing but still runs the trim and refresh below.
            switch (list.get(0).file_type) {
                case "1":
                    for (int i = 0; i < list.size(); i++) {//添加到列表数据
                        BaseFileUploadBean bean = list.get(i);
                        // Inserting at size - 1 keeps the add cell last. The count is reported
                        // after each insert, so a batch of three fires consumer three times.
                        picBeans.add(picBeans.size() - 1, bean);
                        consumer.accept(getPicSize());
                    }
                    break;
                case "2"://添加封面图
                    // A video result is used only when it has exactly two items. The first is the
                    // video, and the second's url becomes its video_pic. Any other size is
                    // dropped.
                    if (list.size() == 2) {
                        BaseFileUploadBean bean = list.get(0);
                        bean.video_pic = list.get(1).url;

                        picBeans.add(picBeans.size() - 1, bean);
                        consumer.accept(getPicSize());
                    }
                    break;
            }

            // Keeps the first nine entries by copying, clearing and re-adding the list. For
            // example, 7 pictures plus the add cell, plus 3 new pictures, gives 11 entries. The
            // first 9 are kept, which drops the last new picture and the add cell.
            List<BaseFileUploadBean> subBeans = new ArrayList<>();
            if (picBeans.size() > MOST_PIC_COUNT){
                subBeans.addAll(picBeans);
                picBeans.clear();
                picBeans.addAll(subBeans.subList(0,MOST_PIC_COUNT));
            }
            picAdapter.notifyDataSetChanged();
        }
    };

    //从新的图片combine图片
    public void uploadFiles2(List<BaseFileUploadBean> list) {
        // Uploads the files one by one in list order. concatMap waits for each inner Observable to
        // complete before subscribing to the next. Each upload runs on a fresh thread, and its
        // result is handled on the main thread. Unlike uploadFiles, this path shows no loading
        // dialog and does not call consumer.
        Observable.fromIterable(list)
                .concatMap(it -> Observable.<BaseFileUploadBean>create(emitter -> {
                    List<BaseFileUploadBean> single = new ArrayList<>();
                    single.add(it);
                    // The upload runs on its own thread. It gets its own Looper so the upload
                    // manager's callback has a loop to post to. Looper.loop() blocks until that
                    // loop quits, and concatMap runs the uploads one at a time.
                    Looper.prepare();
                    Looper looper = Looper.myLooper();
                    CosFileManager.getInstance(BaseApplication.instance).uploadFile(single, new CosFileLoadListener() {
                        @Override
                        public void fileLoadStart() {

                        }

                        @Override
                        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list) {
                            // Only the first bean of each single-item result is emitted.
                            // onComplete is what lets concatMap start the next file.
                            BaseFileUploadBean bean = list.get(0);
                            emitter.onNext(bean);
                            emitter.onComplete();
                            // quitSafely makes Looper.loop below return, so the upload thread can
                            // finish.
                            looper.quitSafely();
                        }
                    });
                    Looper.loop();
                }).subscribeOn(Schedulers.newThread()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Same insert-before-add-cell rule as newLoadListener. The trim here removes
                    // the tail in place through a subList view.
                    picBeans.add(picBeans.size() - 1, o);
                    if (picBeans.size() > MOST_PIC_COUNT) {
                        picBeans.subList(MOST_PIC_COUNT, picBeans.size()).clear();
                    }
                    picAdapter.notifyDataSetChanged();
                });
    }


    /**
     * Returns the title of the first selected category, or null if the user has selected none.
     */
    public String getClassify() {
        for (FeedbackItem item : list) {
            if (item.isSelect()) {
                return item.getTitle();
            }
        }
        return null;
    }

    /**
     * Counts the uploaded entries. One is subtracted if any blank entry exists: [a, b, add cell]
     * gives 2, and a trimmed full list of 9 gives 9.
     */
    public int getPicSize() {
        boolean canAdd = false;
        for (BaseFileUploadBean baseFileUploadBean:picBeans){
            if(TextUtils.isEmpty(baseFileUploadBean.url)){
                canAdd = true;
            }
        }
        if(canAdd){
            return picBeans.size() - 1;
        }else{
            return picBeans.size();
        }
    }

    /**
     * Empty content only shows a hint and sends nothing. phone and classify are sent as given,
     * even when null.
     */
    public void saveData(String content, String phone, String classify) {
        if (TextUtils.isEmpty(content)) {
            getView().showTextHint("请输入您宝贵的意见和建议");
            return;
        }
        // Starts from the base presenter's common parameters and adds the form fields to that map.
        HashMap<String, Object> map = getRequestParams();
        map.put("content", content);
        map.put("phone", phone);
        map.put("complaint_type", classify);
        List<Map<String, String>> pitchers = new ArrayList<>();

        // Only entries with a url are sent, so the add cell is skipped. Each url is sent under
        // both "picture" and "url", with belongto_module "6".
        for (BaseFileUploadBean bean : picBeans) {
            if (!TextUtils.isEmpty(bean.url)) {
                HashMap<String, String> fileUrl = new HashMap<>();
                String url = bean.url;

                fileUrl.put("picture", url);
                fileUrl.put("url", url);
                fileUrl.put("belongto_module", "6");
                pitchers.add(fileUrl);
            }
        }
        map.put("pitchers", pitchers);

        HttpModel.requestDataNew("https://server.example/feedback/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" reaches the view. Any other code ends with just the dialog
                // dismissed in onComplete.
                if ("0".equals(code)) {
                    getView().saveSuccess();
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
