/*
 * Same single confirm-send dialog for an ArticleBean as the article selector.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.utils.base.BaseView;

public interface DiagnosisView extends BaseView {

    void showSureSendDialog(ArticleBean bean);
}
