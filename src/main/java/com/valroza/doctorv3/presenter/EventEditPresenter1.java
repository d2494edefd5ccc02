/*
 * Keeps the media grid's list, in which an entry with no url acts as the add button; new files are
 * inserted just before the last entry. After each change, the count of entries that have a url
 * goes to an optional Integer consumer. initMediaList must run before anything else touches the
 * list, because picBeans and picAdapter are created there. Fetched events pass from
 * loadEventDetail through showEventDetail into the view and the list, and uploaded files come back
 * through newLoadListener. Saving validates first, then sends only the list entries that have a
 * url; for an existing event, it also writes the same values into the passed bean.
 */
package com.valroza.doctorv3.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.doctorv3.CosFileManager;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.EventMediaAdapter;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EventEditView1;
import com.valroza.doctorv3.widget.GridItemDecoration;
import com.valroza.doctorv3.widget.WidgetEventEditView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.RequestBody;

/**
 * Presenter of EventEditActivity1: loads one event (or the blank form for a new one), keeps its
 * pictures and videos with the add button as the last entry, uploads picked files, and saves the
 * event with the chosen types, other event, days and description.
 */
public class EventEditPresenter1 extends BaseUploadFilePresenter<EventEditView1> {

    /**
     * Cap on entries with a url. When an upload pushes the list past it, the add-button entry is
     * trimmed away.
     */
    private static final int MOST_PIC_COUNT = 9;

    private EventListNewBean netEventBean;//网络获取的事件
    /**
     * Event types, each carrying its own selected flag. showEventDetail replaces the whole list.
     */
    private List<EventTypeBean> typeBeans = new ArrayList<>();
    /**
     * Null until setPictureListChangeListener; while null, count changes go unreported.
     */
    private Consumer<Integer> consumer;
    private EventMediaAdapter picAdapter;
    /**
     * Shared with picAdapter, so every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<BaseFileUploadBean> picBeans;
    /**
     * Set only through initEventDetailList.
     */
    private WidgetEventEditView editView;

    /**
     * Shared by all uploads: it opens an auto-dismissing loading dialog at start and cancels it at
     * finish.
     */
    private final CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> beans) {
            LoadingManager.calcelLoading();
            // An empty result only closes the dialog; the list and the count are left untouched.
            if (beans.size() <= 0) {
                return;
            }
            if ("2".equals(beans.get(0).file_type)) {//视频，第二个是视频第一帧
                // A video is used only when the result is exactly the video plus its frame. With
                // any other size nothing is inserted, though the cap check and the count report
                // below still run.
                if (beans.size() == 2) {
                    // The cast relies on the uploader returning EventDataBean for videos; the
                    // frame's url becomes the video's thumbnail.
                    EventDataBean video = (EventDataBean) beans.get(0);
                    video.video_pic = beans.get(1).url;
                    // Inserting at size - 1 keeps the add-button entry last.
                    picBeans.add(picBeans.size() - 1, video);
                }
            } else if ("1".equals(beans.get(0).file_type)) {//图片
                // Each picture is inserted before the button in result order.
                for (T bean : beans) {
                    picBeans.add(picBeans.size() - 1, bean);
                }
            }
            //超过最大数量时只保留前MOST_PIC_COUNT个，按钮不再显示
            if (picBeans.size() > MOST_PIC_COUNT) {
                // The sublist is copied before clear because a subList view cannot be used once
                // its backing list is cleared. Example: 7 files, 3 uploads and the button make 11
                // entries; the first 9 are kept (7 old files and 2 new ones), and the button is
                // dropped.
                List<BaseFileUploadBean> keep = new ArrayList<>(picBeans.subList(0, MOST_PIC_COUNT));
                picBeans.clear();
                picBeans.addAll(keep);
            }
            picAdapter.notifyDataSetChanged();
            notifyPicSize();
        }
    };

    /**
     * Results arrive later in newLoadListener; the upload manager is created with the application
     * instance.
     */
    public void uploadFiles(List<BaseFileUploadBean> files) {
        CosFileManager manager = CosFileManager.getInstance(BaseApplication.instance);
        manager.uploadFile(files, newLoadListener);
    }

    /**
     * 当前图片数(不包含添加按钮)
     */
    public int getPicSize() {
        int size = 0;
        for (BaseFileUploadBean bean : picBeans) {
            // Counting by url rather than by list size means the url-less add-button entry is
            // never counted.
            if (!TextUtils.isEmpty(bean.url)) {
                size++;
            }
        }
        return size;
    }

    private void notifyPicSize() {
        // Skipped until a consumer is registered.
        if (consumer != null) {
            consumer.accept(getPicSize());
        }
    }

    public void setPictureListChangeListener(Consumer<Integer> consumer) {
        // Pushes the current count at once so the new consumer starts in sync; picBeans must
        // already exist.
        this.consumer = consumer;
        notifyPicSize();
    }

    public EventMediaAdapter getPicAdapter() {
        return picAdapter;
    }

    /**
     * Must run before any other list method. Calling it again replaces the list and the adapter
     * and adds another item decoration.
     */
    public void initMediaList(RecyclerView mediaView) {
        picBeans = new ArrayList<>();
        // the empty bean is the add button and stays last
        picBeans.add(new BaseFileUploadBean());
        picAdapter = new EventMediaAdapter(picBeans);
        // The edit status is taken from the view once, at this moment.
        picAdapter.setCanEdit(getView().isEditStatus());
        // Four columns per row.
        mediaView.setLayoutManager(new CrashGridLayoutManager(mediaView.getContext(), 4));
        mediaView.addItemDecoration(new GridItemDecoration.Builder(mediaView.getContext())
                .setColor(Color.TRANSPARENT)
                .setShowLastLine(false)
                .setHorizontalSpan(R.dimen.d5)
                .setVerticalSpan(R.dimen.d5)
                .build());
        mediaView.setAdapter(picAdapter);
        // Type 1 is a tap; every other type is handled as a delete request.
        picAdapter.setItemListener((bean, type) -> {
            if (type == 1) {
                // A tap on the add button opens the picker for the remaining room; for example, 6
                // files give 9 - 6 = 3.
                if (TextUtils.isEmpty(bean.url)) {
                    getView().addPic(MOST_PIC_COUNT - getPicSize());
                } else {
                    getView().showPicOrVideoDetail(bean, picAdapter.getData());
                }
            } else {
                // The dialog is built on the application's current activity, not on the view's
                // context.
                DeleteDialog deleteDialog = new DeleteDialog(BaseApplication.instance.getActivity());
                deleteDialog.show();
                deleteDialog.setTitleContent("确定删除此文件吗？");
                deleteDialog.setDeleteBtnText("删除");
                deleteDialog.setClickSureListener(position -> {
                    // Only position 0 deletes; any other position leaves the list unchanged.
                    if (position == 0) {
                        // remove(Object) drops the first entry equal to the tapped bean.
                        picBeans.remove(bean);
                        // If every remaining entry has a url, the button had been trimmed at the
                        // cap, so it is added back. Example: 9 files minus 1 leaves 8 entries, all
                        // with a url, and the button makes 9.
                        if (getPicSize() == picBeans.size()) {
                            picBeans.add(new BaseFileUploadBean());
                        }
                        picAdapter.notifyDataSetChanged();
                        notifyPicSize();
                    }
                });
            }
        });
    }

    /**
     * The rich editor of the event; made on first use and handed to the view to wire its clicks.
     */
    public WidgetEventEditView getEditView() {
        // editView is filled here only if the view passes the new editor back through
        // initEventDetailList during initEventView; otherwise this still returns null.
        if (editView == null) {
            getView().initEventView(new WidgetEventEditView(getView().getContext()));
        }
        return editView;
    }

    public void initEventDetailList(WidgetEventEditView view) {
        editView = view;
    }

    /**
     * The event types chosen on the loaded event.
     */
    public List<EventTypeBean> getSelectTagBeans() {
        // Reads the current typeBeans, so before showEventDetail it returns an empty list.
        List<EventTypeBean> selected = new ArrayList<>();
        for (EventTypeBean bean : typeBeans) {
            if (bean.isSelected()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    /**
     * An empty id loads the blank form (the event types) of a new event.
     */
    public void loadEventDetail(String eventId) {
        Map<String, String> contentPars = new HashMap<>();
        contentPars.put("event_id", eventId);
        RequestBody contentBody = HttpModel.createParams(contentPars);
        // Start, failure and completion are ignored: no loading dialog is shown, and a failure
        // shows no message.
        HttpModel.request(HttpClient.getInstance().getHttpService().getEventDetail("https://server.example/event/getones", contentBody), new OnModelAcceptChangeListener<EventListNewBean>() {
            @Override
            public void modelStart() {

            }

            @Override
            public void modelSucc(EventListNewBean bean, String msg) {
                // Detail mode depends on whether an id was given, so an empty or null id opens the
                // form as a new event.
                showEventDetail(bean, !TextUtils.isEmpty(eventId));
            }

            @Override
            public void modelFail() {

            }

            @Override
            public void modelComplete() {

            }
        });
    }

    void showEventDetail(EventListNewBean bean, boolean isDetail) {
        netEventBean = bean;
        // A round trip through JSON turns the generic common and file_content lists into typed
        // beans, with each type's selected flag intact.
        typeBeans = GsonConvertUtil.getInstance().strConvertArray(EventTypeBean.class, GsonConvertUtil.getInstance().beanConvertJson(bean.getCommon()));
        List<BaseFileUploadBean> files = GsonConvertUtil.getInstance().strConvertArray(BaseFileUploadBean.class, GsonConvertUtil.getInstance().beanConvertJson(bean.getFile_content()));
        getView().loadEventTypeData(typeBeans, bean.getOther(), bean.getDays(), files, bean.getContent(), isDetail);
        // The loaded files go before the add button, which stays last.
        picBeans.addAll(picBeans.size() - 1, files);
        picAdapter.notifyDataSetChanged();
        notifyPicSize();
    }

    /**
     * 点击保存: at least one chosen type, an other event or a description is needed.
     */
    public void clickSaveCurrentEvent(List<EventTypeBean> types, String otherEvent, String days, String content, EventListNewBean eventBean) {
        // Scanning stops at the first selected type; days alone never pass the check.
        boolean isSelect = false;
        for (EventTypeBean bean : types) {
            if (bean.isSelected()) {
                isSelect = true;
                break;
            }
        }
        if (!isSelect && TextUtils.isEmpty(otherEvent) && TextUtils.isEmpty(content)) {
            getView().showTextHint("请选择事件或填写事件描述");
            return;
        }
        saveEditEventData(types, otherEvent, days, content, eventBean);
    }

    private void saveEditEventData(List<EventTypeBean> types, String otherEvent, String days, String content, EventListNewBean eventBean) {
        // The top-level event_date always comes from the view. For an existing event, the nested
        // event map gets the stored date instead, set below.
        String eventDate = getView().getSelectDate();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("patient_id", getView().getPatientId());
        bodyMap.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        bodyMap.put("event_date", eventDate);

        // Only entries with a url are sent, which leaves out the add-button entry.
        Iterator<BaseFileUploadBean> iterator = picBeans.iterator();
        List<BaseFileUploadBean> files = new ArrayList<>();
        while (iterator.hasNext()) {
            BaseFileUploadBean bean = iterator.next();
            if (!TextUtils.isEmpty(bean.url)) {
                files.add(bean);
            }
        }
        String title = changeEventShowTitle(types, content, otherEvent);
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("event_date", eventDate);
        eventMap.put("file_content", files);
        // Fixed values sent unchanged on every save.
        eventMap.put("type", "0");
        eventMap.put("hide", getView().getEventHide());
        eventMap.put("title", title);
        eventMap.put("content", content);
        eventMap.put("common", types);
        eventMap.put("other", otherEvent);
        eventMap.put("days", days);
        eventMap.put("editor_type", "1");
        eventMap.put("patient_id", getView().getPatientId());
        eventMap.put("status", "1");
        // For an existing event, the id is sent as both event_id and id. The passed bean is
        // updated before the request goes out, so it already holds the new values whatever the
        // server replies.
        if (eventBean != null) {
            eventMap.put("event_date", eventBean.getEvent_date());
            eventMap.put("event_id", eventBean.getEvent_id());
            eventMap.put("id", eventBean.getEvent_id());
            eventBean.setCommon(types);
            eventBean.setTitle(title);
            eventBean.setContent(content);
            eventBean.setOther(otherEvent);
            eventBean.setDays(days);
            eventBean.setFile_content(files);
            eventBean.setHide(getView().getEventHide());
        }
        bodyMap.put("event", eventMap);
        HttpModel.requestDataNew("https://server.example/event/post", bodyMap,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement json, String msg) {
                        // Success means msg is "0"; any other msg only ends in the dialog closing.
                        if ("0".equals(msg)) {
                            // Hint 32 is shown for a new event and 3 for an edited one; a null
                            // bean is passed on as is.
                            getView().showHintView(eventBean == null ? 32 : 3);
                            getView().deleteOrSaveSuccess(eventBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog opened in onStart.
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * 事件列表显示的标题: chosen type names joined by "、", then the other event; with none of
     * these, the description.
     */
    public String changeEventShowTitle(List<EventTypeBean> types, String inputContent, String inputOther) {
        // Example: selected types A and B with other X give "A、B、X"; with no selected type and no
        // other, the content is returned unchanged.
        StringBuilder sb = new StringBuilder();
        for (EventTypeBean bean : types) {
            if (bean.isSelected()) {
                sb.append(bean.getName()).append("、");
            }
        }
        if (!TextUtils.isEmpty(inputOther)) {
            sb.append(inputOther).append("、");
        }
        if (sb.length() == 0) {
            return inputContent;
        }
        // Drops the trailing "、" left by the last append.
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
}
