/*
 * Holds the main screen's data, one private MutableLiveData per kind, each exposed by a getter
 * that the screen observes. getList fills the tabs at once. Each request method runs a repository
 * call inside rxHttpRequest, awaits it, and stores the result in its LiveData, tagging the request
 * with a requestCode string. downApkFile hands an APK address to DownloadManager. Nothing here
 * reads the LiveData back, so the screen decides when to call each method and what to do with the
 * values.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.flyco.tablayout.listener.CustomTabEntity
import com.valroza.doctorv3.bean.BaseVersionBean
import com.valroza.doctorv3.bean.DefaultTableDataNetBean
import com.valroza.doctorv3.bean.UpdateVersionBean
import com.valroza.doctorv3.bean.patientlist.UnreadNumBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.getAppContext
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.util.TabEntity
import com.allaria.share.bean.LiveInfo
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.R
import java.util.ArrayList

/**
 * 首页 (MainActivity): tabs, app version, base-table versions and data, unread counts, live room.
 */
class MainViewModel : BaseViewModel() {
    /**
     * The backing holders. Each request method writes exactly one of them.
     */
    private val listData = MutableLiveData<ArrayList<CustomTabEntity?>?>()
    private val versionData = MutableLiveData<UpdateVersionBean>()
    private val tableVersionData = MutableLiveData<List<BaseVersionBean>>()
    private val basicData = MutableLiveData<DefaultTableDataNetBean>()
    private val noPassListData = MutableLiveData<List<*>>()
    private val unReadData = MutableLiveData<UnreadNumBean>()
    private val liveData = MutableLiveData<ArrayList<LiveInfo>>()

    /**
     * The getters return the holders themselves, so observers see every later value written by the
     * request methods.
     */
    fun getListData(): MutableLiveData<ArrayList<CustomTabEntity?>?> = listData
    fun getVersionData(): MutableLiveData<UpdateVersionBean> = versionData
    fun getTableVersionData(): MutableLiveData<List<BaseVersionBean>> = tableVersionData
    fun getBasicData(): MutableLiveData<DefaultTableDataNetBean> = basicData
    fun getNoPassListData(): MutableLiveData<List<*>> = noPassListData
    fun getUnReadData(): MutableLiveData<UnreadNumBean> = unReadData
    fun getLiveData(): MutableLiveData<ArrayList<LiveInfo>> = liveData

    /** 底部5个tab */
    fun getList() {
        // Titles are added in a fixed order, so tab index 0 is 首页 and index 4 is 我的.
        val list = ArrayList<CustomTabEntity?>()
        for (title in arrayOf("首页", "消息", "患者", "圈子", "我的")) {
            list.add(TabEntity(title))
        }
        listData.value = list
    }

    fun getAppVsrsion() {
        rxHttpRequest {
            // The value is set only after await returns, and only inside this onRequest block, so
            // observers get nothing until the call completes.
            onRequest = {
                versionData.value = HomeRepository.getAppVersion().await()
            }
            requestCode = "version/appVersion"
        }
    }

    fun getBaseVersion() {
        rxHttpRequest {
            onRequest = {
                tableVersionData.value = HomeRepository.getBaseVersion().await()
            }
            requestCode = "version/getBaseVersion"
        }
    }

    /**
     * names is passed unchanged to the repository, so the caller picks which base tables to fetch.
     */
    fun getBaseData(names: String) {
        rxHttpRequest {
            onRequest = {
                basicData.value = HomeRepository.getBaseData(names).await()
            }
            requestCode = "version/updateDatas"
        }
    }

    /**
     * Fills liveData, the holder returned by getLiveData, from the home live request.
     */
    fun getLiveData_2() {
        rxHttpRequest {
            onRequest = {
                liveData.value = HomeRepository.getHomeLive().await()
            }
            requestCode = "room/pushRoom"
        }
    }

    /**
     * Stores the unread counts for observers of getUnReadData.
     */
    fun getUnreadNum() {
        rxHttpRequest {
            onRequest = {
                unReadData.value = HomeRepository.get_un_readnum().await()
            }
            requestCode = "im/countUnread"
        }
    }

    /** 下载apk */
    fun downApkFile(path: String) {
        // The APK name embeds the current time in milliseconds, so calls made in different
        // milliseconds get different file names.
        DownloadManager.getInstance(getAppContext())
            .setApkName("DOCTOR_" + System.currentTimeMillis() + ".apk")
            .setApkUrl(path)
            .setSmallIcon(R.mipmap.yzys_logo)
            .setConfiguration(UpdateConfiguration())
            .download()
    }

    /** 新朋友(待审患者) */
    fun getUnReadList() {
        // Fills noPassListData from AdvisoryRepository; it is the only request here that does not
        // use HomeRepository.
        rxHttpRequest {
            onRequest = {
                noPassListData.value = AdvisoryRepository.getUnPassList().await()
            }
            requestCode = "user/getNewFriends"
        }
    }
}
