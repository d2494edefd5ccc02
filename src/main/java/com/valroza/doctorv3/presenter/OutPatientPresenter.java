/*
 * Creates the pager adapter from the given FragmentManager, hands it to the view, and then asks
 * the view to set up its menu pager.
 */
package com.valroza.doctorv3.presenter;

import androidx.fragment.app.FragmentManager;

import com.valroza.doctorv3.adapter.OutPatientAdapter;
import com.valroza.doctorv3.view.OutPatientView;
import com.valroza.utils.base.BasePresenter;

public class OutPatientPresenter  extends BasePresenter<OutPatientView> {

    public void initLayoutData(FragmentManager fragmentManager){
        OutPatientAdapter adapter = new OutPatientAdapter(fragmentManager);
        getView().setPagerAdapter(adapter);
        getView().setMenuPager();
    }
}
