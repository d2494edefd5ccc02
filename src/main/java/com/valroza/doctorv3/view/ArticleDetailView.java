/*
 * Exposes a type and start and end dates as Strings for a query. It accepts results as a
 * DailyTableView list and as ArticleLineBean entries for the pie display.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ArticleLineBean;
import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface ArticleDetailView extends BaseView {


    String getType();
    String getStartDate();
    String getEndDate();
    <T extends DailyTableView> void refreshListData(List<T> list);
    <T extends DailyTableView> void refreshPieData(List<ArticleLineBean> list);

}
