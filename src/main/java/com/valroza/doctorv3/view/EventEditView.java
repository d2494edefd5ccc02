package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.EventDaysBean;
import com.valroza.doctorv3.bean.EventListNewBean;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.List;

/**
 * description ：事件修改保存
 */
public interface EventEditView extends  BaseView{
    /**
     * 加载事件配置
     * @param eventList 事件
     *  @param days 提醒天数
     *  @param imgs 图片
     *  @param remark 备注
     * @param id 事件id 有值是编辑，否则是新增
     */
    void loadEventTypeData(List<EventTypeBean> eventList,List<EventDaysBean> days, List<BaseFileUploadBean>imgs, String remark,String id);

    /**
     * 选择天数
     */
    List<EventDaysBean> getDays();

    /**
     * 事件选择
     */
    List<EventTypeBean> getNormalEvent();

    /**
     *获取病例id
     */
    String getPatientId();

    /**
     * 选择的时间
     */
    String getSelectDate();

    /**
     * 获取事件内容
     */
    String getInputContent();

    /**
     * 获取其他事件
     */
    String getInputOther();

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
     * 添加图片
     */
    void addPic(int maxSize);

    /**
     * Opens the viewer on bean within list, so bean is expected to be one of the entries in list.
     */
    void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    /**
     * Same contract as showPicDetail, but list may mix pictures and videos.
     */
    void showPicOrVideoDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);


}
