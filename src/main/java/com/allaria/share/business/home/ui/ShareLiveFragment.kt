/*
 * Shows the user's live rooms as a two-column list split into live, upcoming and playback
 * sections, and routes a tapped room to the matching room, player or playback screen. Room data
 * comes from ShareHomeViewModel: onResume and pull-to-refresh request the first page, and the
 * listData observer rebuilds the sectioned list. Tapping the remind icon stores its index in
 * mindPosition before the request is sent, and the mindData observer later reads that index to
 * flip the item's remind flag locally. Request failures are told apart by their requestCode.
 */
package com.allaria.share.business.home.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.doctorv3.activity.WebLiveActivity
import com.valroza.doctorv3.bean.MySection
import com.valroza.doctorv3.widget.live.liveroom.TUILiveRoom
import com.valroza.doctorv3.widget.meet.TUIRoomKit
import com.valroza.doctorv3.widget.meet.model.entity.RoomInfo
import com.valroza.doctorv3.widget.meet.view.activity.LivePlayActivity
import com.valroza.utils.ClickProxy
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.dialog.DoubleMenuDialog
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.LiveInfo
import com.allaria.share.bean.ShareLiveInfo
import com.allaria.share.business.home.adapter.SectionQuickAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.databinding.ShareVideoFragmentBinding

class ShareLiveFragment :
    ShareBaseFragment<ShareHomeViewModel, ShareVideoFragmentBinding>(){
    companion object {
        const val EXT_POSITION = "position"

        /**
         * Stores position in the arguments bundle under EXT_POSITION, so it is still there when
         * the system re-creates the fragment.
         */
        fun creatInstance(position: Int): ShareLiveFragment {
            val bundle = Bundle()
            bundle.putInt(EXT_POSITION, position)
            val fragment = ShareLiveFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
    private var liveType = 0
    /**
     * Read lazily from arguments as an untyped value; it is null if the fragment was built without
     * creatInstance.
     */
    val position: Any? by lazy {
        arguments?.get(EXT_POSITION) //取出携带过来的值
    }
   var isFirstLoad=true;
    /**
     * The refresh callback passes true to request the first page and the load-more callback passes
     * false; load-more is switched off here, so only the refresh path runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.refresh.refresh {
            mViewModel.getRoomList(liveType,true)
        }.loadMore {
            mViewModel.getRoomList(liveType,false)
        }.setEnableLoadMore(false)
        mDataBind.rvCourse.grid(2).adapter = courseAdapter
        // Header rows carry a title String, not a LiveInfo, so they are skipped before the cast.
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            if(!courseAdapter.getItem(position).isHeader){
                val  liveInfo:LiveInfo=(courseAdapter.getItem(position) as MySection).`object` as  LiveInfo
                // type "1" rows go to a TUILiveRoom live room, and type "2" rows go to a
                // TUIRoomKit meeting or to LivePlayActivity. Any other type does nothing.
                when(liveInfo.type){
                    "1"-> when(liveInfo.status){
                        "1"->{

                            // Statuses "1" and "0" are handled the same way: the owner creates the
                            // room, passing the whole LiveInfo as JSON room info, and anyone else
                            // joins it by id and owner.
                            if (liveInfo.owner == DBManager.getInstance().userInfo.userId) {
                                val roomInfo =
                                    GsonConvertUtil.getInstance().beanConvertJson(liveInfo)
                                mLiveVideo.createRoom(
                                    liveInfo.id,
                                    liveInfo.title,
                                    liveInfo.cover,
                                    roomInfo
                                )
                            } else {
                                mLiveVideo.enterRoom(liveInfo.id, liveInfo.owner)
                            }
                        }
                        "0"->{
                            if (liveInfo.owner == DBManager.getInstance().userInfo.userId) {
                                val roomInfo =
                                    GsonConvertUtil.getInstance().beanConvertJson(liveInfo)
                                mLiveVideo.createRoom(
                                    liveInfo.id,
                                    liveInfo.title,
                                    liveInfo.cover,
                                    roomInfo
                                )
                            } else {
                                mLiveVideo.enterRoom(liveInfo.id, liveInfo.owner)
                            }
                        }
                        "2"->{
                            // Status "2" means a finished broadcast: a non-empty play_back URL
                            // opens in WebLiveActivity, otherwise only a toast is shown.
                            if (!TextUtils.isEmpty(liveInfo.play_back)) {
                                val intent = Intent(activity, WebLiveActivity::class.java)
                                intent.putExtra("WEB_URL", liveInfo.play_back)
                                intent.putExtra("WEB_TITLE", liveInfo.title)
                                startActivity(intent)
                            } else {
                                toast("查看直播回放请联系客服")
                            }
                        }
                    }
                    "2"->{
                        // Joins with the camera off, microphone and speaker on, and free speech,
                        // with no room-wide mute on camera, mic or chat.
                        val roomInfo = RoomInfo()
                        roomInfo.roomId = liveInfo.id
                        roomInfo.owner = liveInfo.owner
                        roomInfo.name = liveInfo.title
                        roomInfo.isOpenCamera = false
                        roomInfo.isOpenMicrophone = true
                        roomInfo.isUseSpeaker = true
                        roomInfo.isMicrophoneDisableForAllUser = false
                        roomInfo.isCameraDisableForAllUser = false
                        roomInfo.isMessageDisableForAllUser = false
                        roomInfo.speechMode = TUIRoomDefine.SpeechMode.FREE_TO_SPEAK


                        val tuiRoomKit  = TUIRoomKit.sharedInstance(activity)

                        // Membership is an exact match against the comma-separated members_id,
                        // e.g. "12,34" with userId "34" matches, but "12, 34" would not, because
                        // the leading space is kept.
                        if(liveInfo.members_id.split(',').contains(DBManager.getInstance().userInfo.userId) ){
                            if(liveInfo.owner == DBManager.getInstance().userInfo.userId){
                                // An owner must confirm before starting a room with status "0".
                                // Status "1" is re-created at once, and any other status does
                                // nothing.
                                if(liveInfo.status=="0"){
                                    DoubleMenuDialog(activity).apply {
                                        show()
                                        setDialogContent("是否开启会议？")
                                        setSurelText(getString(R.string.sure))
                                        setCancelText(getString(R.string.cancel))
                                        // The dialog is closed before createRoom runs, so it does
                                        // not stay over the meeting screen.
                                        setClickAgreeListener(ClickProxy {
                                            cancel()
                                            tuiRoomKit.createRoom(
                                                roomInfo,
                                                TUIRoomKit.RoomScene.MEETING
                                            )
                                        })
                                    }
                                }else if (liveInfo.status=="1"){
                                    tuiRoomKit.createRoom(roomInfo, TUIRoomKit.RoomScene.MEETING)
                                }

                            }else{
                                tuiRoomKit.enterRoom(roomInfo)
                            }
                        }else{
                            // Users who are not members watch the stream by id in LivePlayActivity
                            // instead of joining the meeting.
                            val bundle = Bundle()
                            bundle.putString("STREAM_ID", liveInfo.id)
                            toStartActivity(LivePlayActivity::class.java, bundle)
                        }
                    }

                }
            }
        }
        courseAdapter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.more -> {
                        val intent = Intent(activity, LiveMoreActviity::class.java)
                        // The "more" button only acts on header rows, and the header title picks
                        // live_type: 0 for the first title, 1 for the second, and 2 for the
                        // playback title or any other text.
                        if (courseAdapter.getItem(position).isHeader) {
                            when ((courseAdapter.getItem(position) as MySection).`object` as String) {
                                "正在直播" -> intent.putExtra("live_type", 0)
                                "直播预告" -> intent.putExtra("live_type", 1)
                                else -> intent.putExtra("live_type", 2)
                            }
                            startActivity(intent)
                        }
                    }
                    R.id.iv_sign -> {
                        // Saved for the mindData observer, which updates this row once the server
                        // confirms.
                        mindPosition = position
                        val roomInfo:LiveInfo=(courseAdapter.getItem(position) as MySection).`object` as LiveInfo
                        // Sends the opposite of the current remind flag: "1" becomes "0", and any
                        // other value becomes "1".
                        mViewModel.setRoomMind(roomInfo.id,if(roomInfo.remind== "1")"0" else "1")
                    }
                }
            }
        })

    }

    override fun onRequestSuccess() {
        // Both observers are tied to this fragment's lifecycle and run on the main thread.
        mViewModel.listData.observe(this,object : Observer<ShareLiveInfo>{
            override fun onChanged(data: ShareLiveInfo) {
                // The refresh spinner is stopped before the list is rebuilt, so it also stops when
                // all three lists are empty.
                mDataBind.refresh.finishRefresh()

                val list = ArrayList<MySection>()

                // Each non-empty group adds a header row and then its rooms, tagged live_type "1",
                // "2" or "3". An empty or null group adds no header, so the section is hidden.
                if (!data!!.liveing.isNullOrEmpty()) {
                    list.add(MySection(true, "正在直播"))
                    data.liveing.forEach {
                        it.live_type = "1"
                        list.add(MySection(false, it))
                    }
                }
                if (!data.appointment.isNullOrEmpty()) {
                    list.add(MySection(true, "直播预告"))
                    data.appointment.forEach {
                        it.live_type = "2"
                        list.add(MySection(false, it))
                    }
                }
                if (!data.playback.isNullOrEmpty()) {
                    list.add(MySection(true, "直播回放"))
                    data.playback.forEach {
                        it.live_type = "3"
                        list.add(MySection(false, it))
                    }
                }
                // setList replaces the whole list, which drops the rows from the previous load.
                courseAdapter.setList(list)
            }


        })
        mViewModel.mindData.observe(this,object : Observer<Any>{
            override  fun onChanged(data: Any) {
                // Flips the same flag that was sent in the request, using the index stored at
                // click time, so the icon changes without reloading the list.
                val mine:MySection=  courseAdapter.getItem(mindPosition) as MySection
                val liveInfo:LiveInfo= mine.`object` as  LiveInfo
                liveInfo.remind= if(liveInfo.remind== "1")"0" else "1"
                mine.`object`=liveInfo
                // setData replaces the row at that index and refreshes only that row.
                courseAdapter.setData(mindPosition,mine)
            }
        })
    }
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failed room list needs to stop the refresh spinner; a failed remind only shows
        // the message, and other request codes are ignored.
        when(loadStatus.requestCode){
            "room/getRooms"->{
                mDataBind.refresh.finishRefresh()
                toast(loadStatus.errorMessage)
            }
            "room/setRoomMind"->{
                toast(loadStatus.errorMessage)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, so statuses changed in a room or in
        // LiveMoreActviity show up on return.
        mViewModel.getRoomList(liveType,true)
    }
    val courseAdapter by lazy {
        SectionQuickAdapter()
    }
    /**
     * Stays -1 until a remind icon is tapped.
     */
    private var mindPosition=-1

    /**
     * Created lazily from the shared instance so it is only built after the fragment has an
     * activity.
     */
    private val mLiveVideo: TUILiveRoom by lazy {
        TUILiveRoom.sharedInstance(activity)
    }
}
