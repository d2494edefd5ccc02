/*
 * Supplies the search text and reacts when a history key is tapped.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface ChatSearchView extends BaseView {

    String getSearchStr();

    void clickHistoryKey(String key);
}
