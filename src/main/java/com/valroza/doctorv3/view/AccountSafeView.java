/*
 * Account screen contract. It starts adding an account by an int type, refreshes a list of
 * UserInfo.ThirdInfoBean entries, and shows the untying dialog for one of them.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.db.table.UserInfo;

import java.util.List;

public interface AccountSafeView extends BaseUserInfoView {

    void addNewAccount(int type);

    void refreshThirdData(List<UserInfo.ThirdInfoBean> thirdInfo);

    void showUntyingDialog(UserInfo.ThirdInfoBean thirdInfoBean);
}
