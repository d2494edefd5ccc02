/*
 * Declares one callback receiving a loaded SearchBean result.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.SearchBean;
import com.valroza.utils.base.BaseView;

public interface SearchView extends BaseView {
   void loadSuccess(SearchBean bean);
}
