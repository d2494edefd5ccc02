/*
 * Declares chart and daily-record callbacks. They take a String-to-Integer map, DaysisDetailBean
 * lists, an empty state and an error message. The insert result carries success and edit-mode
 * flags plus a message.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DaysisDetailBean;
import com.valroza.utils.base.BaseView;

import java.util.List;
import java.util.Map;

public interface UFVViewView extends BaseView {

    void showData(Map<String, Integer> data);

    void showDailyItemSuccess(List<DaysisDetailBean> data);

    void showDailyItemEmpty();

    void showDailyRvSuccess(List<DaysisDetailBean> data);

    void showDailyError(String message);

    void showInsertDailySuccess(boolean isSuccess, boolean isEdit, String msg);
}
