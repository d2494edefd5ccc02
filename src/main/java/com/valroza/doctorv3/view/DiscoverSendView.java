/*
 * Single callback fired once the send succeeds.
 */
package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

public interface DiscoverSendView extends BaseView {

    void sendSuccess();

}
