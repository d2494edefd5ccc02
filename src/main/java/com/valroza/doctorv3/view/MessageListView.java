package com.valroza.doctorv3.view;

import android.view.View;

import com.valroza.doctorv3.bean.patientlist.MsgDatasBean;
import com.valroza.utils.base.BaseView;

/**
 * description ：消息列表
 */
public interface MessageListView extends BaseView{
    /**
     * 长按消息item
     */
    void showLongClickWindow(MsgDatasBean.ContactPersonBean itemBean, int pos, View itemView);
}
