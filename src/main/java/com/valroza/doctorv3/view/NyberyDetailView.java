/*
 * Detail screen that receives its data as an untyped map keyed by String.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

import java.util.HashMap;

public interface NyberyDetailView extends BaseView{
    void refreshDetail(HashMap<String, Object> detailData);
}
