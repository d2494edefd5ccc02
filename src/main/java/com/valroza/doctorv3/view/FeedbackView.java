/*
 * Feedback screen contract: it adds pictures up to a given limit, opens one picture within its
 * list and signals a finished save.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.cos.BaseFileUploadBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface FeedbackView extends BaseView {
    void addPic(int maxSize);

    void showPicDetail(BaseFileUploadBean bean, List<BaseFileUploadBean> list);

    void saveSuccess();
}
