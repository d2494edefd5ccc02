/*
 * Asks the screen to confirm, in a dialog, sending the chosen ArticleBean.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.utils.base.BaseView;

public interface ArticleSelectView extends BaseView {
    void showSureSendDialog(ArticleBean bean);
}
