/*
 * Shows a refreshable list of rooms for the current user and sends a tapped row into a live-room,
 * meeting or playback flow. initView ties pull-to-refresh and load-more to the view model's
 * getRoomList. onResume reloads through onLoadRetry, so the list is fetched again each time the
 * fragment comes back to the foreground. Results arrive through listData, observed in
 * onRequestSuccess, which stops the refresh spinner and replaces the adapter contents. A failed
 * "room/getRooms" request shows the adapter's error state. Taps are dispatched on the row's type
 * string.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.doctorv3.widget.live.liveroom.TUILiveRoom
import com.valroza.doctorv3.widget.meet.TUIRoomKit
import com.valroza.doctorv3.widget.meet.model.entity.RoomInfo
import com.valroza.doctorv3.widget.meet.view.activity.LivePlayActivity
import com.valroza.utils.ClickProxy
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.DoubleMenuDialog
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentMyLiveBinding
import com.allaria.transplant.ui.adapter.MyLiveAdapter
import com.allaria.transplant.ui.viewmodel.LiveViewModel

class MyLiveFragment : BaseDbFragment<LiveViewModel, FragmentMyLiveBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Lazily built adapter, shared by the list setup and the click handlers.
     */
    private val mAdapter by lazy { MyLiveAdapter() }

    fun getInstance(orderType: Int): MyLiveFragment {
        return MyLiveFragment()
    }
    /**
     * Passed to every getRoomList call; nothing in this fragment changes it from 1.
     */
    private var liveType: Int = 1

    /**
     * Lazy, so the activity is read on the first type "1" tap, when the fragment is attached.
     */
    private val mLiveVideo: TUILiveRoom by lazy {
        TUILiveRoom.sharedInstance(this@MyLiveFragment.activity)
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Load-more is switched off, so only the refresh handler fires even though a loadMore
        // handler is registered below; the boolean is true on refresh and false on load-more.
        mDataBind.listSmartRefresh.setEnableLoadMore(false)
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getRoomList(liveType, true)
        }.loadMore {
            mViewModel.getRoomList(liveType, false)
        }
        // 12dp gaps are drawn before the first row but not after the last.
        mDataBind.listRecyclerView.vertical().divider {
            setColor(getColorExt(R.color.color_F5F6F7))
            setDivider(12.dp)
            startVisible = true
            endVisible = false
            orientation = DividerOrientation.VERTICAL
        }.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list with the full loading layout every time the fragment resumes.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // Observes with the fragment as lifecycle owner and replaces the whole list on each
        // emission.
        mViewModel.listData.observe(this@MyLiveFragment) {
            mDataBind.listSmartRefresh.finishRefresh()
            mAdapter.setList(it)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the room-list request is handled; other request codes are ignored.
        when (loadStatus.requestCode) {
            "room/getRooms" -> {
                mDataBind.listSmartRefresh.finishRefresh()
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)

            }
        }
    }

    override fun onLoadRetry() {
        mViewModel.getRoomList(liveType, true, loadingXml = true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mAdapter.getItem(position)
        // Rows whose type is neither "1" nor "2" do nothing on tap.
        when (bean.type) {
            "1" -> {
                // The whole row is serialized to JSON as the room extras; a tap on a row with a
                // null cover is ignored.
                val beanToJson = GsonConvertUtil.getInstance().beanConvertJson(bean)
                bean.cover?.let {
                    createRoom(bean.id, bean.title, it, beanToJson)
                }
            }

            "2" -> {
                // Meeting settings: camera, microphone and speaker on, no room-wide bans, free
                // speech.
                val roomInfo = RoomInfo()
                roomInfo.roomId = bean.id
                roomInfo.owner = bean.owner
                roomInfo.name = bean.title
                roomInfo.isOpenCamera = true
                roomInfo.isOpenMicrophone = true
                roomInfo.isUseSpeaker = true
                roomInfo.isMicrophoneDisableForAllUser = false
                roomInfo.isCameraDisableForAllUser = false
                roomInfo.isMessageDisableForAllUser = false
                roomInfo.speechMode = TUIRoomDefine.SpeechMode.FREE_TO_SPEAK
                val kit = TUIRoomKit.sharedInstance(this@MyLiveFragment.activity)
                // members_id is split on commas only, so "12,34" gives ["12","34"], while "12, 34"
                // gives " 34", which fails the exact user-id match.
                val membersId = bean.members_id.split(',')
                if (membersId.contains(DBManager.getInstance().userInfo.userId)) {
                    if (bean.owner == DBManager.getInstance().userInfo.userId) {
                        // Status "0" asks for confirmation before creating the meeting, status "1"
                        // creates it at once, and any other status does nothing.
                        if (bean.status == "0") {
                            val doubleMenuDialog =
                                DoubleMenuDialog(this@MyLiveFragment.activity)
                            doubleMenuDialog.show()
                            doubleMenuDialog.setDialogContent("是否开启会议？")
                            doubleMenuDialog.setSurelText(getString(R.string.sure))
                            doubleMenuDialog.setCancelText(getString(R.string.cancel))
                            doubleMenuDialog.setClickAgreeListener(ClickProxy {
                                // The dialog is dismissed before the meeting is created.
                                doubleMenuDialog.cancel()
                                kit.createRoom(
                                    roomInfo,
                                    TUIRoomKit.RoomScene.MEETING
                                )
                            })
                        } else if (bean.status == "1") {
                            kit.createRoom(roomInfo, TUIRoomKit.RoomScene.MEETING)
                        }
                    } else {
                        // A member who is not the owner joins the existing room.
                        kit.enterRoom(roomInfo)
                    }
                } else {
                    // A user who is not a member opens the playback screen, with the room id
                    // passed as STREAM_ID.
                    val bundle = Bundle()
                    bundle.putString("STREAM_ID", bean.id)
                    toStartActivity(LivePlayActivity::class.java, bundle)
                }


            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * 创建直播房间
     */
    private fun createRoom(roomId: String, roomName: String, coverUrl: String, extras: String) {
        // Delegates to the shared TUILiveRoom instance.
        mLiveVideo.createRoom(roomId, roomName, coverUrl, extras)
    }
}
