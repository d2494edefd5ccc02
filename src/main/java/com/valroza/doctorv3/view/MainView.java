package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.bean.UpdateVersionBean;

import java.util.List;

/**
 * description ：主界面
 */
public interface MainView extends BaseUserInfoView{
    /**
     * 设置消息的红点
     * @param count
     * @param type 1消息接口，2系统消息
     */
    void refreshUnreadHint(int count, int type);

    /**
     * 刷新新的好友红点提示
     * @param list
     */
    void refreshNewFriendHint(List<ToPassFriendBean> list);

    /**
     * 展示更新窗口
     */
    void showUpdateDialog(UpdateVersionBean version);

    /**
     * 展示下载的进度条
     */
    void showDownloadProgressDialog();

    /**
     * 更新下载进度
     * @param length
     * @param progress
     */
    void refreshDownProgress(int length, int progress);


}
