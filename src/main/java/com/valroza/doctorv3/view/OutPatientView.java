/*
 * Outpatient screen with a pager: the caller supplies its OutPatientAdapter and can request the
 * menu pager setup.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.adapter.OutPatientAdapter;
import com.valroza.utils.base.BaseView;

public interface OutPatientView extends BaseView {

    void setPagerAdapter(OutPatientAdapter outPatientAdapter);

    void setMenuPager();


}
