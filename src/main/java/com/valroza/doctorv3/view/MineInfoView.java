/*
 * Profile screen: adds header and user info refresh to the upload contract.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.db.table.UserInfo;

/**
 * description ：个人信息
 */
public interface MineInfoView extends BaseUploadFileView{

    void refreshHeader();

    void refreshUserInfo(UserInfo userInfo);
}
