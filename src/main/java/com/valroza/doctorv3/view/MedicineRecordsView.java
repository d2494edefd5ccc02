/*
 * Medicine records screen that declares nothing beyond BaseView.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface MedicineRecordsView extends BaseView{

}
