/*
 * Runs the app's main screen, a five-tab layout whose fragments are built in initTab and handed to
 * the tab bar once the view model publishes the tab entries. initView sets things up in a fixed
 * order: tabs, push registration, live and meeting sign-in, view-model requests, receivers and a
 * runtime permission request. onRequestSuccess then attaches observers that turn the view model's
 * results into tab badges, dictionary-table upgrades and version or live handling. The fragments
 * list is shared state whose order must match tab positions, and the receivers registered in
 * initView are released in onDestroy.
 */
package com.allaria.transplant.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.luck.picture.lib.broadcast.BroadcastManager
import com.valroza.doctorv3.activity.MessageListActivity
import com.valroza.doctorv3.bean.BaseVersionBean
import com.valroza.doctorv3.bean.ToPassFriendBean
import com.valroza.doctorv3.bean.patientlist.UnreadNumBean
import com.valroza.doctorv3.fragment.PatientFragment
import com.valroza.doctorv3.service.ChatService
import com.valroza.doctorv3.widget.live.liveroom.TUILiveRoom
import com.valroza.doctorv3.widget.meet.TUIRoomKit
import com.valroza.doctorv3.widget.meet.utils.UserModel
import com.valroza.doctorv3.widget.meet.utils.UserModelManager
import com.valroza.utils.DateUtil
import com.valroza.utils.PinYinUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.SharedPerferenceManager
import com.valroza.utils.db.table.MedicineInfo
import com.valroza.utils.db.table.UserInfo
import com.valroza.utils.dialog.ProgressDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.liteav.debug.GenerateTestUserSig
import com.tencent.qcloud.tuicore.TUILogin
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.SPUtil
import com.allaria.library.common.util.StatusBarUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ShareHomeFragment
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityMainBinding
import com.allaria.transplant.ui.fragment.HomeFragment
import com.allaria.transplant.ui.fragment.MeFragment
import com.allaria.transplant.ui.viewmodel.MainViewModel

import io.reactivex.rxjava3.functions.Consumer

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>(), OnTabSelectListener {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private var currTime: Long = 0
    /**
     * Set only when the chat service connects in startChatService; it stays null until then.
     */
    private var messenger: Messenger? = null
    private var progressDialog: ProgressDialog? = null
    private var updateListViewReceiver: MsgReceiver? = null
    /**
     * The shared live-room instance is fetched on first access, not when the activity is created.
     */
    val mLiveVideo: TUILiveRoom by lazy {
        TUILiveRoom.sharedInstance(this)
    }

    var downloadApkPath = ""
    /**
     * Filled by initTab; positions 0 to 4 must line up with the tab entries, because the badge
     * observer casts index 2 to PatientFragment.
     */
    private var fragments: MutableList<Fragment?>? = ArrayList()
    val versionMap = HashMap<String, Int>()

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the tab-data observer below, because setTabData receives this list of
        // fragments.
        initTab()
        initTPNSLog()
        initLiveLoginData()
        mViewModel.getList()
        this.mViewModel.getListData().observe(this, object : Observer<ArrayList<CustomTabEntity?>?> {
            override fun onChanged(list: ArrayList<CustomTabEntity?>?) {
                // Each time the view model emits tab entries, the tab bar is rebuilt with the same
                // fragment list and shows them in the R.id.fl_change container.
                mDataBind.tabLayout.setTabData(
                    list,
                    this@MainActivity,
                    R.id.fl_change,
                    fragments as ArrayList<Fragment?>
                )
            }
        })
        mDataBind.tabLayout.setOnTabSelectListener(this)
        this.mViewModel.getAppVsrsion()
        // Listens only for the logout action through the picture library's BroadcastManager; the
        // matching unregister is in onDestroy.
        BroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            "com.shenmou.hospitalpt.logout"
        )
        updateListViewReceiver = MsgReceiver()
        // The system-registered MsgReceiver handles the chat-service action and refreshes both
        // unread counts; it is unregistered in onDestroy.
        val intentFilter =
            IntentFilter().apply {
                this.addAction("com.shenmou.doctorv3.service.ChatService")
            }
        registerReceiver(updateListViewReceiver, intentFilter)

        mViewModel.getBaseVersion()

        mViewModel.getLiveData_2()

        RxPermissions(this)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
            .subscribe(object : Consumer<Boolean> {
                // A single Boolean reports the whole request: a grant does nothing, and any
                // refusal shows the explanation dialog.
                override fun accept(t: Boolean) {
                    if (t == true) {
                    } else {
                        requestPermissionDescription()
                    }
                }
            })
        login()
    }

    private fun initTab() {
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Fragments that the manager restored, for example after the activity was recreated, are
        // removed so the tab bar does not stack duplicates over them.
        fragments = fragmentManager.fragments
        if (!fragments!!.isEmpty()) {
            for (fg in fragments!!) {
                transaction.remove(fg!!)
            }
            transaction.commit()
        }

        fragments = ArrayList(fragments!!)
        // The new fragments are inserted at fixed indices 0 to 4, in the order the tabs are shown.
        fragments?.add(0, HomeFragment())
        fragments?.add(1, MessageListActivity())
        fragments?.add(2, PatientFragment())
        fragments?.add(3, ShareHomeFragment.creatInstace())
        fragments?.add(4, MeFragment())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the message and new-friend badges are refreshed
        // after other screens change them.
        mViewModel.getUnreadNum()
        mViewModel.getUnReadList() //获取新朋友消息
    }

    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        // Two presses within 2000 ms close the screen. For example, presses at t and t+1500 finish
        // it, while presses at t and t+2500 only show the hint again, and the second press resets
        // the window.
        if (curTime - this.currTime > 2000) {
            this.currTime = curTime
            showToast("再次点击退出应用")
        } else
            finish()
    }

    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> {
                // The first tab gets white status-bar text and every other tab gets black text;
                // positions outside 0 to 4 leave the bar unchanged.
                StatusBarUtils.setFullScreenWhiteText(this)
            }
            1, 2, 3, 4 -> {
                StatusBarUtils.setFullScreenBlackText(this)
            }
        }
    }

    override fun onTabReselect(position: Int) {
    }

    override fun initImmersionBar() {
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun onRequestSuccess() {
        // Compares each server dictionary table's version with the locally stored one and requests
        // data only for tables that are behind.
        mViewModel.getTableVersionData().observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // 同步服务端公共字典表版本的方法
                var uniqueId: String = ""
                val list: List<BaseVersionBean>? = t as List<BaseVersionBean>?
                for (bean in list!!) {
                    val localVersion = SharedPerferenceManager.getInstance()
                        .getTableVersion(bean.getName())
                    val netVersion: Int = bean.getVersion_num().toInt()
                    Log.i(
                        "saveTestMedicineData",
                        "name: " + bean.getName() + " - localVersion:" + localVersion + " - netVersion:" + netVersion
                    )
                    // The server version is recorded for every table, whether or not that table
                    // needs an upgrade.
                    versionMap[bean.getName()] = netVersion
                    if (localVersion < netVersion) { // 需要升级版本
                        Log.d("saveTestMedicineData", "需要升级版本:" + bean.getName())
                        // Builds a comma-terminated list of names. For example, tables a and b
                        // behind the server give "a,b,", and the substring below trims it to
                        // "a,b".
                        uniqueId += bean.getName()
                        uniqueId += ","
                    }
                }

                if (!TextUtils.isEmpty(uniqueId)) {
                    Log.e("saveTestMedicineData", "开始升级版本:" + uniqueId)
                    mViewModel.getBaseData(uniqueId.substring(0, uniqueId.length - 1))
                }


            }

        })
        mViewModel.getBasicData().observe(this, BasicDataObserver(this))
        this.mViewModel.getNoPassListData().observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // A non-empty list puts its size as a badge on tab 2 and passes the list to the
                // fragment at index 2; an empty or null list hides that badge.
                val datas = t as List<*>?
                if (datas != null && datas.size > 0) {
                    mDataBind.tabLayout.showMsg(2, datas.size)
                    mDataBind.tabLayout.setMsgMargin(2, -9f, 5f)
                    val msgTipView = mDataBind.tabLayout.getMsgView(3)
                    msgTipView?.setBackgroundColor(Color.parseColor("#FF3000"))
                    (fragments!![2] as PatientFragment).setNewFriendHint(datas as List<ToPassFriendBean>)
                } else {
                    mDataBind.tabLayout.hideMsg(2)
                }
            }

        })

        mViewModel.getUnReadData().observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val bean = t as UnreadNumBean
                // A positive count sets the launcher badge and the tab 1 badge; zero or less hides
                // the tab badge and resets both launcher badge counters.
                if (bean.count > 0) {
                    XGPushConfig.setHuaweiBadgeNum(this@MainActivity, bean.getCount())
                    mDataBind.tabLayout.showMsg(1, bean.count)
                    mDataBind.tabLayout.setMsgMargin(1, -9f, 5f)
                    val msgTipView = mDataBind.tabLayout.getMsgView(3)
                    msgTipView?.setBackgroundColor(Color.parseColor("#FF3000"))
                } else {
                    mDataBind.tabLayout.hideMsg(1)
                    XGPushConfig.resetBadgeNum(this@MainActivity)
                    XGPushConfig.resetHuaweiBadgeNum(this@MainActivity)
                }
            }

        })
        this.mViewModel.getVersionData().observe(this, VersionDataObserver(this))

        this.mViewModel.getLiveData().observe(this, LiveDataObserver(this))
    }

    public fun isShow(): Boolean {
        var isShow: Boolean = false
        // The stored value is read with an empty-string default, so the cast to String holds when
        // nothing was saved.
        val date: Any? = SPUtil.get(this@MainActivity, "live_tips_date", "")
        Log.d("isShow", date as String)
        Log.d("isShow", DateUtil.getCurrentDateTime2())
        // An empty stored date returns false; otherwise the result is the negation of
        // DateUtil.compareTimeIsBig(current time, stored date).
        if (!TextUtils.isEmpty(date)) {
            val isBig: Boolean = DateUtil.compareTimeIsBig(DateUtil.getCurrentDateTime2(), date)
            isShow = !isBig
        }
        return isShow
    }

    /** Tells why the refused permissions are needed. */
    private fun requestPermissionDescription() {
        showDialogMessage(getString(R.string.tpacct_permission_tip))
    }

    fun showDownloadProgressDialog() {
        // The dialog is created lazily and reused on later calls.
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog(this)
        }
        progressDialog!!.show()
    }

    fun refreshDownProgress(max: Long, progress: Int) {
        // Progress is ignored until showDownloadProgressDialog has created the dialog.
        if (this.progressDialog == null) {
            return
        }
        // Reaching or passing max closes the dialog; otherwise a percentage is shown. For example,
        // max 200 and progress 50 gives (50 * 100.0 / 200) = 25.
        if (max <= progress) {
            progressDialog!!.cancel()
        } else {
            progressDialog!!.setUpdateContent((progress * 100.0 / max).toInt())
        }
    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "version/appVersion" -> {
            }
            "user/getNewFriends" -> {
            }
        }
    }

    //客户端排序
    fun sortMedicineData(dataBeans: List<MedicineInfo>) {
        // Each item's pinyin spelling, its initials and the first character of the spelling are
        // filled in before sorting, so SortMedicineComparator can compare these fields.
        for (data in dataBeans) { // 遍历数据
            data.allLetter = (PinYinUtil.getPingYin(data.name))
            data.short_name_en = (PinYinUtil.ChineseToFirstLetter(data.name))
            data.letter = ("" + data.allLetter[0])
        }

        Collections.sort(dataBeans, SortMedicineComparator)
    }


    /**
     * Refreshes both the new-friend list and the unread count whenever the chat-service broadcast
     * arrives.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mViewModel.getUnReadList()
            mViewModel.getUnreadNum()
        }

    }

    var xgiOperateCallback: XGIOperateCallback = XgiOperateCallbackImpl()

    //推送对接日志
    fun initTPNSLog() {
        // Debug logging and vendor push channels are switched on before registration, so
        // registration can use those channels.
        XGPushConfig.enableDebug(this, true)
        // 打开厂商推送开关，开启后可以厂商通道推送
        XGPushConfig.enableOtherPush(this, true)
        // 注册信鸽推送
        XGPushManager.registerPush(this, object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                val token = data
                Log.d("TPush", "注册成功，设备token为：$token")
                // After the device registers, the current user id is bound to it as one account,
                // and the outcome goes to xgiOperateCallback.
                val accounts: MutableList<XGPushManager.AccountInfo> = ArrayList()
                accounts.add(
                    XGPushManager.AccountInfo(
                        XGPushManager.AccountType.UNKNOWN.value,
                        UserController.getInstance()?.user_id()
                    )
                )
                XGPushManager.upsertAccounts(this@MainActivity, accounts, xgiOperateCallback)
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {
                Log.d("TPush", "注册失败，错误码：$errCode,错误信息：$msg")
            }
        })
    }

    /**
     * Handles broadcasts by action; an empty action and a logout without extras are both ignored.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.shenmou.hospitalpt.logout" == action) {
                val bundle: Bundle? = intent.extras
                if (bundle == null) {
                    return
                }
                // Logout clears notifications, the cached login result and the stored user info,
                // then restarts from the launch activity.
                clearAllNotify(this@MainActivity)
                UserController.getInstance()?.saveLoginResultCache(null)
                DBManager.getInstance().clearUserInfo()
                restartApplication()
                return
            }
            if ("com.shenmou.doctorv3.service.ChatService" == action) { // 刷新未读数量
                mViewModel.getUnreadNum()
                return
            }
        }
    }

    /**
     * 清空所有通知栏下拉通知
     */
    fun clearAllNotify(mContext: Context) {
        //推送清除角标/角标复位
        XGPushConfig.resetBadgeNum(mContext)
        // Sets the vendor launcher badge to zero as well as resetting the general badge, so no
        // stale count remains after logout.
        XGPushConfig.changeHuaweiBadgeNum(mContext, 0)
        val notificationManager: NotificationManager? =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager != null) {
            notificationManager.cancelAll()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes both registrations made in initView; each receiver is unregistered the same way
        // it was registered.
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.shenmou.hospitalpt.logout")
        unregisterReceiver(updateListViewReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Closes the download dialog when the screen is no longer visible, but only if it is
        // showing.
        if (this.progressDialog != null) {
            if (this.progressDialog!!.isShowing()) {
                progressDialog!!.cancel()
            }
        }
    }

    private fun restartApplication() {
        val intent: Intent? =
            getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName())
        // NEW_TASK with CLEAR_TASK removes the existing activity stack, so the launch activity
        // starts as the only one.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private var chatServiceConnection: ServiceConnection? = null
    fun startChatService() {
        // Binds and starts through the application context, so the binding is not tied to this
        // activity's context.
        val chatIntent = Intent(BaseApplication.instance, ChatService::class.java)
        chatServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                messenger = Messenger(service)
                try {
                    // On connection, sends one Message whose what field is 900 through the
                    // service's binder; any send exception is swallowed.
                    val msg = Message.obtain()
                    msg.what = 900
                    messenger!!.send(msg)
                } catch (e: Exception) {
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        BaseApplication.instance.bindService(
            chatIntent,
            chatServiceConnection!!,
            Context.BIND_AUTO_CREATE
        )
        // Starting the service as well as binding it lets it keep running after it is unbound.
        BaseApplication.instance.startService(chatIntent)
    }


    // 直播login
    private fun initLiveLoginData() {
        // The listener is added before login is called; the signature passed in is generated from
        // the same user id.
        TUILogin.addLoginListener(LiveLoginListener())
        val userInfo: UserInfo = DBManager.getInstance().getUserInfo()
        val userId = userInfo.userId
        val appid = 0
        TUILogin.login(this, appid, userId, GenerateTestUserSig.genTestUserSig(userId), LiveLoginCallback())
    }

    //会议室login
    private fun login() {
        var userInfo: UserInfo? = null
        // A missing user record leaves the id, avatar and name null in the model that is built
        // below.
        userInfo = DBManager.getInstance().getUserInfo()
        var userId: String? = null
        if (userInfo != null) {
            userId = userInfo.getUserId()
        }
        var roomId: String? = null
        if (userInfo != null) {
            // The variable named roomId holds the user's icon and becomes the model's avatar.
            roomId = userInfo.getIcon()
        }

        val model: UserModel = UserModel()
        model.userId = userId
        model.userAvatar = roomId
        model.userSig = GenerateTestUserSig.genTestUserSig(userId)
        model.userName = userInfo?.getReal_name()
        // The model is stored in UserModelManager, where startPrepareActivity reads it straight
        // afterwards.
        UserModelManager.getInstance().setUserModel(model)
        Log.d("getUserInfo-->main", model.userName + "---" + model.userAvatar)
        startPrepareActivity()
    }

    private fun startPrepareActivity() {
        val userModel: UserModel = UserModelManager.getInstance().userModel
        var userName = ""
        // An empty display name falls back to the user id, so the user id must be non-null in that
        // case.
        if (TextUtils.isEmpty(userModel.userName)) {
            userName = userModel.userId!!
        } else {
            userName = userModel.userName!!
        }
        val roomKit = TUIRoomKit.sharedInstance(this)
        // The listener receives the model, the kit and the resolved name, and it is attached
        // before the kit's login call below.
        roomKit.addListener(PrepareListener(userModel, roomKit, userName))
        // 传入TRTC分配的appID和用户ID，用于登录rtc
        val sdkAppID = 0
        roomKit.login(sdkAppID, userModel.userId, userModel.userSig)
    }

}
