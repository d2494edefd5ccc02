/*
 * Binds DonorScoreView to the base presenter and adds no behaviour of its own.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.DonorScoreView;
import com.valroza.utils.base.BasePresenter;

public class DonorScorePresenter extends BasePresenter<DonorScoreView> {


}
