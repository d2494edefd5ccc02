/*
 * Declares a forward-target list contract that opens a selection dialog for one ForwardRelayBean,
 * receives the updated selected list, and can be closed.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface RecentListView extends BaseView {
    void showSelectDialog(ForwardRelayResponse.ForwardRelayBean forwardRelayBean);

    void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> list);

    void close();
}
