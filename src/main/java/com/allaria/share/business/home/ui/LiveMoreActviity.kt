/*
 * Shows a two-column grid of rooms for one category, chosen by the "live_type" extra, and sends a
 * tapped item to a live room, a meeting, a web replay or a stream player. Which one depends on the
 * item's type, status, owner and member list. The first page is requested in onStart and again on
 * pull-to-refresh, with paging off. Each listMoreData result is tagged with a live_type code and
 * replaces the whole adapter list. A reminder tap stores its row in mindPosition before calling
 * setRoomMind, and the mindData observer reads that row back to flip it.
 */
package com.allaria.share.business.home.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.valroza.doctorv3.activity.WebLiveActivity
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
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.LiveInfo
import com.allaria.share.business.home.adapter.LiveMoreAdapter
import com.allaria.share.business.home.viewmodel.ShareHomeViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityLiveMoreBinding

class LiveMoreActviity:ShareBaseActivity<ShareHomeViewModel,ShareActivityLiveMoreBinding>() {
    val mAdapter by lazy {
        LiveMoreAdapter()
    }

    /**
     * Read once on first access. A missing extra gives 0, and any value other than 0 or 1 gets the
     * third title here, yet onRequestSuccess has a branch only for 2.
     */
    val liveType by lazy {
        intent.getIntExtra("live_type",0)
    }

    /**
     * Row of the latest reminder tap, -1 until the icon is first tapped; each mindData reply is
     * applied to whatever row this holds at that moment.
     */
    private var mindPosition = -1

    private val mLiveVideo by lazy {
        TUILiveRoom.sharedInstance(this)
    }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            when(liveType){
                0-> "正在直播"
                1-> "直播预告"
                else->"直播回放"
            })
        {
            super.onBackPressed()
        }
        mDataBind.refresh.refresh {
            mViewModel.getMoreRoomList(liveType,true)
        }.loadMore {
            mViewModel.getMoreRoomList(liveType,false)
        }.setEnableLoadMore(false)
        mDataBind.rvCourse.grid(2)
        mDataBind.rvCourse.adapter=mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Type "1" is a single-host live. Statuses "0" and "1" act alike: the owner, matched
            // against the stored userId, creates the room with the item passed as JSON, and anyone
            // else enters with the owner's id. Status "2" opens the replay URL, or shows a toast
            // when it is empty. Other statuses do nothing.
            if (item.type=="1"){
                if (item.status=="0"){
                    //开启直播间
                    if(item.owner==DBManager.getInstance().userInfo.userId){
                        mLiveVideo.createRoom(item.id,item.title,item.cover, GsonConvertUtil.getInstance().beanConvertJson(item));

                    }else{
                        mLiveVideo.enterRoom(item.id,item.owner)
                    }
                }else if (item.status=="1"){
                    //开启直播间
                    if(item.owner==DBManager.getInstance().userInfo.userId){
                        mLiveVideo.createRoom(item.id,item.title,item.cover, GsonConvertUtil.getInstance().beanConvertJson(item));

                    }else{
                        mLiveVideo.enterRoom(item.id,item.owner)
                    }
                }else if (item.status=="2"){
                    //展示直播回放
                    if(!TextUtils.isEmpty(item.play_back)){
                        //跳转回放界面
                        val intent = Intent(this, WebLiveActivity::class.java)
                        intent.putExtra("WEB_URL",item.play_back)
                        intent.putExtra("WEB_TITLE",item.title)
                        startActivity(intent)
                    }else{
                        toast("查看直播回放请联系客服")
                    }

                }

            }else if (item.type=="2"){
                //开启多人视讯
                val roomInfo = RoomInfo()
                roomInfo.roomId = item.id
                roomInfo.owner = item.owner
                roomInfo.name = item.title
                roomInfo.isOpenCamera = true
                roomInfo.isOpenMicrophone = true
                roomInfo.isUseSpeaker = true
                roomInfo.isMicrophoneDisableForAllUser = false
                roomInfo.isCameraDisableForAllUser = false
                roomInfo.isMessageDisableForAllUser = false
                roomInfo.speechMode = TUIRoomDefine.SpeechMode.FREE_TO_SPEAK
                val tuiRoomKit = TUIRoomKit.sharedInstance(this)
                val membersId = item.members_id
                // Split on commas with no trimming, so "a, b" yields " b" and ids must match
                // exactly; an empty members_id gives a single empty entry.
                val userIds= membersId.split(',')
                if(userIds.contains(DBManager.getInstance().userInfo.userId)){
                    // An owner with status "0" must confirm in a dialog before creating, status
                    // "1" creates at once, and any other status does nothing.
                    if(item.owner==DBManager.getInstance().userInfo.userId){
                        if (item.status=="0"){
                            //开启会议

                            val dialog = DoubleMenuDialog(this)
                            dialog.show()
                            dialog.setDialogContent("是否开启会议？")
                            dialog.setSurelText(getString(R.string.sure))
                            dialog.setCancelText(getString(R.string.cancel))
                            dialog.setClickAgreeListener(ClickProxy {
                                dialog.cancel()
                                tuiRoomKit.createRoom(roomInfo, TUIRoomKit.RoomScene.MEETING)
                            })
                        }else if (item.status=="1"){
                            tuiRoomKit.createRoom(roomInfo, TUIRoomKit.RoomScene.MEETING)
                        }

                    }else{
                        //进入会议
                        tuiRoomKit.enterRoom(roomInfo)
                    }
                }else{
                    //拉流进入直播间
                    val bundle = Bundle()
                    bundle.putString("STREAM_ID",item.id)
                    toStartActivity(LivePlayActivity::class.java,bundle)
                }
            }
        }
        mAdapter.setOnItemChildClickListener{adapter, view, position ->
            if(view.id==R.id.iv_sign){
                mindPosition=position
                val item = mAdapter.getItem(position)
                // Sends the opposite of the current flag: "1" becomes "0", and anything else
                // becomes "1". The row itself changes only when mindData emits.
                mViewModel.setRoomMind(item.id,if (item.remind=="1")"0" else "1")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back from a room or a replay reloads the first page.
        mViewModel.getMoreRoomList(liveType,true)
    }

    override fun onRequestSuccess() {
        // Each emission ends the refresh animation and tags every item by category, so liveType 1
        // sets live_type "2" on all items. For any liveType outside 0–2 nothing is added, and the
        // list is cleared.
        mViewModel.listMoreData.observe(this){
            mDataBind.refresh.finishRefresh()
            val datas = arrayListOf<LiveInfo>()
            when(liveType){
                0->{it.forEach {
                    it.live_type="1"
                    datas.add(it)
                }}
                1->{it.forEach {
                    it.live_type="2"
                    datas.add(it)
                }}
                2->{it.forEach {
                    it.live_type="3"
                    datas.add(it)
                }}
            }
            mAdapter.setList(datas)
        }
        mViewModel.mindData.observe(this){
            var item = mAdapter.getItem(mindPosition)
            // Flips the same way as the value sent in setRoomMind, so the row shows what the
            // server was asked to store.
            item.remind=if(item.remind=="1")"0" else "1"
            mAdapter.setData(mindPosition,item)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only these two request paths are handled, and other codes are ignored. A failed reminder
        // call only toasts, and its row keeps the old flag.
        when(loadStatus.requestCode){
            "room/getRoomBy"->{
                mAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.refresh)
            }
            "room/setRoomMind"->{
                toast(loadStatus.errorMessage)
            }
        }
    }

}
