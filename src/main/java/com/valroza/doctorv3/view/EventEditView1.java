package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.doctorv3.widget.WidgetEventEditView;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.List;

/**
 * description :底部信息录入
 */
public interface EventEditView1 extends BaseView {


    /**
     * 加载事件配置
     * @param eventList 事件
     * @param startDate 开始事件
     * @param endDate 结事件
     * @param imgs 图片
     * @param remark 备注
     * @param isOpen 是否公开
     */
    void loadEventTypeData(List<EventTypeBean> eventList, String startDate, String endDate, List<BaseFileUploadBean>imgs, String remark, boolean isOpen);

    /**
     * 选择的时间
     */
    String getSelectDate();

    /**
     *获取病例id
     */
    String getPatientId();



    /**
     * 添加模式 0公开 1不对外公开
     */
    int getEventHide();

    /**
     * 删除或保存成功
     * @param bean
     */
    void deleteOrSaveSuccess(EventListNewBean bean);

    /**
     * 初始化事件录入View
     * @param view 事件录入view
     */
    void initEventView(WidgetEventEditView view);

    /**
     * 添加图片
     */
    void addPic(int maxSize);

    /**
     * Opens the viewer on bean within list, so bean is expected to be one of the entries in list.
     */
    void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);


    /**
     * 是否编辑
     */
    boolean isEditStatus();

    /**
     * Same contract as showPicDetail, but list may mix pictures and videos.
     */
    void showPicOrVideoDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    /**
     * 底部输入框可以点击
     */
    void clickBottomInput();

    /**
     * 播放视频
     */
    void playVideo(EventDataBean bean, int time);

    /**
     * 点击播放语音
     * @param itemBean
     */
    void playVoice(EventDataBean itemBean, int pos);

    /**
     * 停止播放语音
     * @param itemBean
     */
    void stopPlayVoice(EventDataBean itemBean, int pos);

    /**
     * 点击查看原文
     * @param itemBean
     */
    void lookPic(EventDataBean itemBean, int pos);

}
