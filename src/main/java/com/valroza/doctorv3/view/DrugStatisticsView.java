/*
 * Receives the list of tag Strings once loading succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DrugStatisticsView extends BaseView {

    void loadSuccess(List<String> tagList);
}
