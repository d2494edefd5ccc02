/*
 * Declares the screen contract for a paged patient view, which receives a PatientInfoAdapter for
 * its pager and a typed list of upload-file beans to show.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.adapter.PatientInfoAdapter;
import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PatientInfoView extends BaseView {

    void setMenuPager();

    void setPagerAdapter(PatientInfoAdapter adapter);

    <T extends BaseFileUploadBean> void showSelectFile(List<T> object);
}
