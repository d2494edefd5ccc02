/*
 * Live room screen that receives room details, follow state, viewer count text, list counts and an
 * uploaded image URL.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.ListNumsBean;
import com.valroza.doctorv3.bean.LiveRoomBean;
import com.valroza.utils.base.BaseView;

public interface LiveView extends BaseView {

    /**
     * 显示直播间的信息
     * @param liveRoomBean
     */
    void showLiveRoomInfo(LiveRoomBean liveRoomBean);

    void showIsFollow(boolean isFollow);

    void showLookedNum(String numStr);

    void showgetListNums(ListNumsBean listNumsBean);

    void showUploadImg(String url);

    void setPsdSuccess();


}
