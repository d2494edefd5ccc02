/*
 * Plain BaseView whose only callback reports a successful edit.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

/** 添加 既往手术/子表单1
 * */
public interface EditOperationView extends BaseView {


    void editSuccess();
}
