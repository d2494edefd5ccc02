/*
 * Declares a folder navigation callback taking a ProfileFolderBean, plus success callbacks for
 * editing and deleting a group.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ProfileFolderBean;
import com.valroza.utils.base.BaseView;

public interface ProfileFolderView extends BaseView {

    void goFolderDetail(ProfileFolderBean bean);

    void editGroupSuccess();

    void deleteGroupSuccess();

}
