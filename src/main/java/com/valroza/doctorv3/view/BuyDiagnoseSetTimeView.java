/*
 * Reports an open or closed online result, asks for an order refresh, and confirms a deletion.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface BuyDiagnoseSetTimeView extends BaseView {

    void onLineResult(boolean isOpen);

    void refreshOrderData();

    void deleteSuccess();
}
