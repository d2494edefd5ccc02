package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.UpdateVersionBean;
import com.valroza.utils.base.BaseView;

import java.util.Map;

/**
 * description ：登录页
 */
public interface LoginView extends BaseView,BaseVercodeView{

    /**
     * 获取输入手机号
     * @return
     */
    String getInputPhone();

    /**
     * 到完善信息界面
     */
    void goPerfectInfo();

    /**
     * 跳转主界面
     */
    void goMainPage();

    /**
     * 未设置密码
     */
    void loginUserNoPsd();

    /**
     * 验证码登录没有该用户
     */
    void vercodeLoginNoUer();

    /**
     * 微信绑定手机
     */
    void thirdLoginUnUser(Map<String, Object> stringObjectMap);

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


    /**
     * 去注册
     */
    void showUnRegisterDialog(String telNum);

}
