/*
 * Backs an event edit screen: it keeps the attached images and videos shown in a four-column grid,
 * uploads new files through the COS manager, loads an existing event from the server and posts a
 * new or edited event back. The grid list normally ends with one placeholder entry whose url is
 * empty and which acts as the add button. Uploaded and loaded files are inserted just before it,
 * and it is filtered out when saving. initMediaList must run before uploads, loadEventDetail or
 * saving, because it creates picBeans and the adapter. setPictureListChangeListener must be called
 * before files are added or deleted, since consumer is invoked without a null check.
 * eventIsChanged compares the view's current state either with empty defaults or with the event
 * stored by loadEventDetail.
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
import com.valroza.doctorv3.bean.EventDaysBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.cos.CosFileLoadListener;
import com.valroza.doctorv3.http.HttpClient;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.doctorv3.view.EventEditView;
import com.valroza.doctorv3.widget.GridItemDecoration;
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

public class EventEditPresenter extends BaseUploadFilePresenter<EventEditView> {

    /**
     * Set only in the loadEventDetail success callback, and read by eventIsChanged when editing an
     * existing event; the parameters of clickSaveCurrentEvent and saveEditEventData are separate
     * values passed in by the caller.
     */
    private EventListNewBean netEventBean;//网络获取的事件

    /**
     * Receives the number of real files, not counting the add button, after each upload is
     * inserted and after each delete.
     */
    private Consumer<Integer> consumer;
    private EventMediaAdapter picAdapter;
    /**
     * The list handed to picAdapter; every change here is followed by notifyDataSetChanged so the
     * grid redraws.
     */
    private ArrayList<BaseFileUploadBean> picBeans;

    /**
     * 上传图片或视频或文件的监听回调
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            //显示正在上传的Dialog
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> beans) {
            // The loading dialog is dismissed before the empty check, so it also closes when the
            // upload returns nothing.
            LoadingManager.calcelLoading();
            if (beans.size() <= 0) {
                return;
            }
            //通过返回的bean中的fileType判断这次上传是视频还是图片
            switch (beans.get(0).file_type) {
                case "1"://图片
                    for (int i = 0; i < beans.size(); i++) {
                        EventDataBean newBean = (EventDataBean) beans.get(i);
                        // Inserting at size - 1 keeps the add button last, for example [button]
                        // becomes [image, button] and getPicSize then reports 1.
                        picBeans.add(picBeans.size() - 1, newBean);
                        consumer.accept(getPicSize());
                    }
                    break;
                case "2"://视频
                    // A video result is used only as a pair: the video first, then its first-frame
                    // image, whose url is copied into video_pic. Any other size adds nothing.
                    if (beans.size() == 2) {
                        EventDataBean mVideoBean = (EventDataBean) beans.get(0);
                        EventDataBean mVideoPicBean = (EventDataBean) beans.get(1);//视频第一帧的图片地址
                        mVideoBean.video_pic = mVideoPicBean.url;//添加到视频内及时显示
                        picBeans.add(picBeans.size() - 1, mVideoBean);
                        consumer.accept(getPicSize());
                    }
                    break;
                // Type "3" results and unknown types are not added to the grid.
                case "3":
                    break;
                    default:
            }
            //超过最大数量时只保留前MOST_PIC_COUNT个
            List<BaseFileUploadBean> minReduceList = new ArrayList<>();
            // For example, with 205 entries only the first 200 are kept; because the add button is
            // the last entry, it is among those dropped in that case.
            if (picBeans.size() > MOST_PIC_COUNT) {
                minReduceList.addAll(picBeans);
                picBeans.clear();
                picBeans.addAll(minReduceList.subList(0, MOST_PIC_COUNT));
            }
            picAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Upper limit on grid entries, used both for trimming uploads and for the remaining count
     * passed to addPic.
     */
    private final int MOST_PIC_COUNT = 200;

    /**
     * Results are not returned here; they arrive later in newLoadListener, which updates picBeans
     * and the grid.
     */
    public void uploadFiles(List<BaseFileUploadBean> files) {
        //先初始化cos管理器
        CosFileManager manager = CosFileManager.getInstance(BaseApplication.instance);
        //上传文件
        manager.uploadFile(files, newLoadListener);
    }

    /**
     * 返回当前图片数(不包含最后一个添加图片按钮)
     */
    public int getPicSize() {
        // Any entry with an empty url counts as the add button, and at most one is subtracted
        // however many there are.
        boolean isContainBtn = false;
        for (BaseFileUploadBean bean : picBeans) {
            if (TextUtils.isEmpty(bean.url)) {
                isContainBtn = true;
            }
        }
        if (isContainBtn) {
            return picBeans.size() - 1;
        } else {
            return picBeans.size();
        }
    }

    /**
     * Resets picBeans to hold only the add button, so any files already in the list are lost if
     * this is called again.
     */
    public void initMediaList(RecyclerView mediaView) {
        //为图片列表添加一个默认的添加图片图片
        picBeans = new ArrayList<>();
        picBeans.add(new BaseFileUploadBean());

        picAdapter = new EventMediaAdapter(picBeans);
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
                if (TextUtils.isEmpty(bean.url)) {
                    // The view may pick up to the remaining capacity, for example three files plus
                    // the button give size 4, so 200 - 3 = 197.
                    getView().addPic(MOST_PIC_COUNT - (picBeans.size() - 1));
                } else {
                    List<BaseFileUploadBean> data = picAdapter.getData();
                    getView().showPicOrVideoDetail(bean, data);
                }
            } else {
                DeleteDialog deleteDialog = new DeleteDialog(BaseApplication.instance.getActivity());
                deleteDialog.show();
                deleteDialog.setTitleContent("确定删除此文件吗？");
                deleteDialog.setDeleteBtnText("删除");
                deleteDialog.setClickSureListener(position -> {
                    // Only position 0 of the dialog confirms the delete.
                    if (position == 0) {
                        picBeans.remove(bean);
                        boolean isContainBtn = false;
                        for (BaseFileUploadBean b : picBeans) {
                            if (TextUtils.isEmpty(b.url)) {
                                isContainBtn = true;
                                break;
                            }
                        }
                        // The add button is put back if it is missing, for example after trimming
                        // dropped it.
                        if (!isContainBtn) {
                            picBeans.add(new BaseFileUploadBean());
                        }
                        picAdapter.notifyDataSetChanged();
                        // Reports size - 1, which is the file count since the button is guaranteed
                        // to be present here.
                        consumer.accept(picBeans.size() - 1);
                    }
                });
            }
        });
    }

    public void setPictureListChangeListener(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    /**
     * Requests the event by event_id. On success the common, length and file_content fields are
     * turned into typed lists by converting them to JSON and parsing that back, then handed to the
     * view.
     */
    public void loadEventDetail(String eventId) {
        Map<String, String> contentPars = new HashMap<>();
        contentPars.put("event_id", eventId);
        RequestBody contentBody = HttpModel.createParams(contentPars);
        HttpModel.request(HttpClient.getInstance().getHttpService().getEventDetail("https://server.example/event/getones", contentBody), new OnModelAcceptChangeListener<EventListNewBean>() {
            @Override
            public void modelStart() {

            }

            @Override
            public void modelSucc(EventListNewBean bean, String msg) {
                try {
                    netEventBean = bean;
                    String content = bean.getContent();
                    String other = bean.getOther();
                    List<EventTypeBean> eventTypeData = GsonConvertUtil.getInstance().strConvertArray(EventTypeBean.class, GsonConvertUtil.getInstance().beanConvertJson(bean.getCommon()));
                    List<EventDaysBean> eventDaysData = GsonConvertUtil.getInstance().strConvertArray(EventDaysBean.class, GsonConvertUtil.getInstance().beanConvertJson(bean.getLength()));
                    List<BaseFileUploadBean> details = GsonConvertUtil.getInstance().strConvertArray(BaseFileUploadBean.class, GsonConvertUtil.getInstance().beanConvertJson(bean.getFile_content()));
                    getView().loadEventTypeData(eventTypeData, eventDaysData, details, content, other);
                    // Loaded files go before the add button, after any files already in the grid.
                    picBeans.addAll(picBeans.size() - 1, details);
                    picAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void modelFail() {

            }

            @Override
            public void modelComplete() {

            }
        });
    }

    /**
     * 点击保存按钮时
     */
    public void clickSaveCurrentEvent(EventListNewBean netEventBean) {
        // Saving requires at least one selected common event type, a non-empty other text or a
        // non-empty description; otherwise only a hint is shown.
        boolean isSelect = false;
        for (EventTypeBean bean : getView().getNormalEvent()) {
            if (bean.isSelected()) {
                isSelect = true;
                break;
            }
        }

        if (!isSelect && TextUtils.isEmpty(getView().getInputOther())
                && TextUtils.isEmpty(getView().getInputContent())) {
            getView().showTextHint("请选择不是症状或填写症状描述");
        } else {
            saveEditEventData(netEventBean);
        }
    }

    /**
     * 保存或者添加一个Event网路请求
     */
    public void saveEditEventData(EventListNewBean eventBean) {
        // 0 means a new event and 1 means an edit, decided by whether eventBean is null.
        int type = -1;//0添加 1修改
        String eventDate = getView().getSelectDate();//发病时间
        String userId = DBManager.getInstance().getUserInfo().getUserId();
        Map<String, Object> bodyMap = new HashMap<>();//外层参数
        bodyMap.put("patient_id", getView().getPatientId());
        bodyMap.put("user_id", userId);
        bodyMap.put("event_date", eventDate);

        Map<String, Object> eventMap = new HashMap<>();//event内的参数

        eventMap.put("event_date", eventDate);

        // The add button is removed from a copy of picBeans, so only real files are sent and
        // stored on eventBean while the grid keeps its button.
        ArrayList<BaseFileUploadBean> uploadBeans = new ArrayList<>(picBeans);
        Iterator<BaseFileUploadBean> iterator = uploadBeans.iterator();
        while (iterator.hasNext()) {
            BaseFileUploadBean bean = iterator.next();
            if (TextUtils.isEmpty(bean.url)) {
                iterator.remove();
            }
        }
        eventMap.put("file_content", uploadBeans);
        if (eventBean != null) {
            // The passed bean is updated before the request is sent, so it holds the edited files,
            // types, title, content and days even if the post fails.
            eventBean.setFile_content(uploadBeans);
        }
        eventMap.put("length", getView().getDays());

        String title = changeEventShowTitle(getView().getNormalEvent(), getView().getInputContent(), getView().getInputOther());//事件列表头显示的标题
        eventMap.put("type", "0");
        eventMap.put("hide", getView().getEventHide());
        eventMap.put("title", title);
        eventMap.put("content", getView().getInputContent());//事件描述
        eventMap.put("special", new ArrayList<String>());//病状详细
        eventMap.put("common", getView().getNormalEvent());
        eventMap.put("editor_type", "1");
        eventMap.put("patient_id", getView().getPatientId());
        eventMap.put("other", getView().getInputOther());
        eventMap.put("status", "1");

        if (eventBean != null) {
            type = 1;
            // When editing, the original event date replaces the date chosen in the view, and the
            // event id is sent as both event_id and id.
            eventMap.put("event_date", eventBean.getEvent_date());
            eventMap.put("event_id", eventBean.getEvent_id());
            eventMap.put("id", eventBean.getEvent_id());
            //设置完上传属性后，修改其中的字段
            eventBean.setCommon(getView().getNormalEvent());
            eventBean.setTitle(title);
            eventBean.setContent(getView().getInputContent());
            eventBean.setLength(getView().getDays());
        } else {
            eventMap.put("event_date", eventDate);
            type = 0;
        }
        bodyMap.put("event", eventMap);

        //上传网络
        final int newType = type;
        HttpModel.requestDataNew("https://server.example/event/post", bodyMap,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement json, String msg) {
                        // Only a msg of "0" counts as success; the view then gets hint 32 for a
                        // new event or 3 for an edit, along with the same bean.
                        if (msg.equals("0")) {
                            switch (newType) {
                                case 0:
                                    getView().showHintView(32);
                                    getView().deleteOrSaveSuccess(eventBean);
                                    break;
                                case 1:
                                    getView().showHintView(3);
                                    getView().deleteOrSaveSuccess(eventBean);
                                    break;
                                case 2:
                                    getView().showHintView(33);
                                    getView().deleteOrSaveSuccess(eventBean);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog opened in onStart is dismissed here.
                        LoadingManager.calcelLoading();
                    }
                });

    }

    /**
     * 根据改变动态显示事件title
     */
    public String changeEventShowTitle(List<EventTypeBean> normalEventList, String inputContent, String inputOther) {
        // Selected type names are joined with "、". For example, A and B selected with other "X"
        // give "A、B、X", while A and B with no other text give "A、B" after the trailing separator
        // is cut.
        StringBuffer sb = new StringBuffer();
        for (EventTypeBean bean : normalEventList) {
            if (bean.isSelected()) {
                sb.append(bean.getName() + "、");
            }
        }
        // With no selection, other text takes priority, and the description is used only when
        // other is empty.
        if (sb.length() == 0 && TextUtils.isEmpty(inputOther)) {
            return inputContent;
        } else if (sb.length() == 0) {
            return inputOther;
        }
        if (TextUtils.isEmpty(inputOther)) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            return sb.append(inputOther).toString();
        }
    }

    /**
     * 判断当前事件是否被更改过
     *
     * @param title 当前医生修改过的标题
     * @return true表示有修改过、false表示没有修改
     */
    public boolean eventIsChanged(String title) {
        // An empty title means a new event, which counts as changed as soon as any field has
        // input. Otherwise the view is compared field by field with netEventBean, returning at the
        // first difference.
        boolean isChanged = false;//默认为未修改
        //首先判断title是否为空，为空表示新建事件，不为空表示修改事件
        if (TextUtils.isEmpty(title)) {
            for (EventTypeBean type : getView().getNormalEvent()) {
                if (type.isSelected()) {
                    isChanged = true;
                    break;
                }
            }
            if (!TextUtils.isEmpty(getView().getInputOther())) {
                isChanged = true;
            }
            for (EventDaysBean type : getView().getDays()) {
                if (type.isSelected()) {
                    isChanged = true;
                    break;
                }
            }
            if (!TextUtils.isEmpty(getView().getInputContent())) {
                isChanged = true;
            }
            // More than one entry means at least one file besides the add button.
            if (picBeans.size() > 1) {
                isChanged = true;
            }
        } else {
            // Edit mode relies on netEventBean having been loaded, and it compares the lists index
            // by index, so the server lists must share the view lists' order and be at least as
            // long.
            if (getView().getEventHide() != netEventBean.getHide()) {
                isChanged = true;
                return isChanged;
            }
            //首先判断常用事件类型是否有改变
            for (int i = 0; i < getView().getNormalEvent().size(); i++) {
                if (netEventBean.getCommon().get(i).getSelect() != getView().getNormalEvent().get(i).getSelect()) {
                    isChanged = true;
                    return isChanged;
                }
            }
            //判断自己填的就是否与原来的相同
            if (!getView().getInputOther().equals(netEventBean.getOther())) {
                isChanged = true;
                return isChanged;
            }
            //判断选择的时长天数是否相同
            for (int i = 0; i < getView().getDays().size(); i++) {
                if (netEventBean.getLength().get(i).getSelect() != getView().getDays().get(i).getSelect()) {
                    isChanged = true;
                    return isChanged;
                }
            }
            //判断自己输入的描述信息是否更改过
            if (!getView().getInputContent().equals(netEventBean.getContent())) {
                isChanged = true;
                return isChanged;
            }
            //判断上传的图片数量
            if (picBeans.size() - 1 != netEventBean.getFile_content().size()) {
                isChanged = true;
                return isChanged;
            }
            //判断附件内的图片或视频是否相等
            //需判断新数据是否小于原来的数据，否则出现数组越界错误
            for (int i = 0; i < picAdapter.getData().size() - 1; i++) {
                // getAllUrl is compared per position, so the same files in a different order count
                // as a change.
                if (!picAdapter.getData().get(i).getAllUrl().equals(netEventBean.getFile_content().get(i).getAllUrl())) {
                    isChanged = true;
                    return isChanged;
                }
            }
        }
        return isChanged;
    }

}
