/*
 * Accepts any list whose elements extend DailyTableView for display.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DailyTableView;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DailyDetailView extends BaseView {

    <T extends DailyTableView> void refreshListData(List<T> list);
}
