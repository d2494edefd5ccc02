/*
 * Friend list share screen that reports the current selection as ForwardRelayBean items and
 * signals completion.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.utils.base.BaseView;

import java.util.List;

/**
 * description：好友列表分享界面的View
 **/
public interface FriendsListView extends BaseView {

    void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> selectList);
    void complete();

}
