/*
 * Shows a paged list of places near the device and offers calling or map navigation for each
 * place. On every onStart it requests fine and coarse location permission. If permission is
 * granted, it reads the most accurate cached fix, stores its latitude and longitude, and asks
 * ListHintModel for a page. Pull-to-refresh and load-more reuse those stored coordinates. The
 * model's guideData LiveData feeds the adapter through onRequestSuccess. Child-view taps on a row
 * open one of two bottom sheets: a list of phone numbers that opens the dialer, or two map apps
 * that get the row's coordinates and name.
 */
package com.allaria.transplant.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valroza.utils.ClickProxy
import com.valroza.utils.ToastUtils
import com.valroza.utils.dialog.DoubleMenuDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.dp
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HintListBean
import com.allaria.transplant.databinding.ActivityListHintBinding
import com.allaria.transplant.ui.adapter.home.HomeGuideAdapter
import com.allaria.transplant.ui.adapter.home.HomePhoneAdapter
import com.allaria.transplant.ui.viewmodel.ListHintModel
import java.net.URISyntaxException

/**
 * Registers itself as both click listeners of hintListAdapter. The only state its callbacks share
 * is the last coordinates read by initLoad.
 */
class GuideListActivity :
    BaseDbActivity<ListHintModel, ActivityListHintBinding>(),
    OnItemChildClickListener,
    OnItemClickListener {

//权限
private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

  /**
   * One lazily created instance is bound to the RecyclerView and receives both the success and the
   * error results of list loads.
   */
  private val hintListAdapter: HomeGuideAdapter by lazy { HomeGuideAdapter() }

    /**
     * One instance is shared by every phone sheet. Each sheet replaces its list and click
     * listener, so only the newest sheet's listener is active.
     */
    private val phoneAdapter: HomePhoneAdapter by lazy { HomePhoneAdapter() }

    /**
     * Both stay null until initLoad reads a fix. Refresh and load-more skip the request while
     * either is null, so those gestures do nothing before a location exists.
     */
    private var latitude:Double? = null
    private var longitude:Double? = null

    /**
     * Empty, so the call at the end of initView triggers no load. The first load comes from
     * onStart.
     */
    override fun onLoadRetry() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(
            "示例药房"
        ) { finish() }

        // Refresh passes true as the first flag and load-more passes false. Both pass true as the
        // second flag.
        mDataBind.listSmartRefresh
            .refresh {
                //下拉刷新   让页面在刷新的时候去执行
                latitude?.let { latitude->
                    longitude?.let { longitude-> mViewModel.getHomeGuideList(latitude,longitude,true,true)  }
                }
            }.loadMore {
                //上拉加载更多
                latitude?.let { latitude->
                    longitude?.let { longitude-> mViewModel.getHomeGuideList(latitude,longitude,false,true)  }
                }
            }
        mDataBind.listRecyclerView.apply {
            vertical()
            adapter = hintListAdapter
        }
        hintListAdapter.setOnItemClickListener(this)
        hintListAdapter.setOnItemChildClickListener(this)

        onLoadRetry()
    }

    /**
     * onStart runs each time the activity becomes visible. Returning to the screen therefore
     * repeats the permission check and reloads with a fresh fix.
     */
    override fun onStart() {
        super.onStart()
        //这里的RxPermissions 建议传入fragmentActivity 而不是fragment
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION )
            .subscribe {
                //权限允许获取信息
                if (it) {
                    initLoad()
                }
                else
                {
                    // On denial only a toast appears, and the previously stored coordinates, if
                    // any, are kept.
                    ToastUtils.showTextToast(BaseApplication.instance.applicationContext , "获取定位需要打开定位权限")
                }
            }
    }

    /**
     * Two toasts can appear when GPS is off, because getlocation shows one and this method shows
     * the same text again. When GPS is on but no provider has a cached fix, only this method's
     * toast appears.
     */
    private fun initLoad() {
            val location = getlocation(this)
        if (location != null){
            latitude=location.latitude
            longitude=location.longitude
            latitude?.let { l1->
                longitude?.let { l2->  mViewModel.getHomeGuideList(l1,l2,false,true)}
            }

        }else{
            toast("请在设置中打开gps开关")
        }
    }

    /**
     * 获取当前位置的经纬度（一次性读取）
     */
    private fun getlocation(context: Context): Location? {
        // Only the GPS provider's on/off state is checked. Once it is on, getLastKnownLocation
        // considers every enabled provider, so a network fix can be returned.
        var location: Location? = null
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = getLastKnownLocation(locationManager)
        } else {
            toast("请在设置中打开gps开关")
        }
        return location
    }

    /**
     * 提示用户打开GPS
     */
    private fun showGPSDisabledAlertToUser() {
        //自定义对话框
        val titleDialog = DoubleMenuDialog(this)
        titleDialog!!.show()
        titleDialog!!.setCancelText("取消")
        titleDialog!!.setSurelText("去打开")
        titleDialog!!.setDialogContent("请先打开GPS开关")
        // The disagree listener opens the system location settings screen and closes the dialog.
        // The agree listener only closes it.
        titleDialog!!.setClickDisagreeListener {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            titleDialog!!.dismiss()
        }
        titleDialog!!.setClickAgreeListener {
            titleDialog!!.dismiss()
        }
    }

    /**
     * 获取一个更精确的定位
     */
    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(locationManager: LocationManager): Location? {
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        for (i in providers.indices) {
            val l = locationManager.getLastKnownLocation(
                providers[i]
            ) ?: continue
            if (bestLocation == null) {
                bestLocation = l
                continue
            }
            if (l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }
        return bestLocation
    }


    override fun onRequestSuccess() {
        // Each list the LiveData emits goes to loadListSuccess, which is also given the refresh
        // layout so it can end the pending refresh or load-more.
        mViewModel.guideData.observe(this, Observer {
            hintListAdapter.loadListSuccess(
                it, mDataBind.listSmartRefresh
            )
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

        toast(loadStatus.errorMessage)
        // Only the "notice/getNotice" request code puts the list into its error state. For any
        // other code, the user sees just the toast.
        when (loadStatus.requestCode) {
            "notice/getNotice" -> {
                hintListAdapter.loadListError(
                    loadStatus,
                    uiStatusManger,
                    mDataBind.listSmartRefresh
                )

            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {

            R.id.tv_call -> {
                // The telephone field is split on ';', so "a;b" gives two rows. A null field shows
                // no sheet, and an empty string gives one blank row.
                val phoneNum = hintListAdapter.getItem(position).telephone?.split(';')
                phoneNum?.let {
                    initBottomDialog2(phoneNum)
                }
            }

            R.id.tv_guide->{
                // HintListBean's latitude, longitude and drug_store are read as non-null values
                // and passed to the map sheet.
                val item:HintListBean = hintListAdapter.getItem(position)
                val latitude:Double=item.latitude
                val longitude:Double=item.longitude
                val drug_store:String=item.drug_store

                initBottomDialog(latitude, longitude, drug_store)
            }

        }
    }


    /**
     * Builds a new sheet on each tap. Only phoneAdapter is carried over between taps.
     */
    private fun initBottomDialog2(arr: List<String>) {
        //初始化弹出底部布局（BottomSheetDialog）
        val mSheetDialog2 = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_sheet_phone, null, false)
        mSheetDialog2.setContentView(view)

        val iv_down = view.findViewById<ImageView>(R.id.iv_down)

        val rv_list = view.findViewById<RecyclerView>(R.id.recyclerView)

        iv_down.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog2.dismiss()
        }))

        rv_list.apply {
            vertical()
            adapter = phoneAdapter
            divider {
                color = getColorExt(R.color.color_F5F6F7)
                setDivider(1.dp)
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
        }

        // setList replaces any numbers left from an earlier sheet.
        phoneAdapter.setList(arr)

        // Tapping a number starts the dialer and then closes this sheet.
        phoneAdapter.setOnItemClickListener { adapter, view, position ->
            val item = phoneAdapter.getItem(position)
            callPhoneWait(item)
            mSheetDialog2.dismiss()
        }

        mSheetDialog2.show()

    }

    /**
     * 打开拨号界面
     */
    fun callPhoneWait(phoneNum: String) {

                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, so no call permission is involved.
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:$phoneNum")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = data
                startActivity(intent)

    }


    /**
     * Each button closes the sheet before launching. The chosen app receives the row's coordinates
     * and store name.
     */
    private fun initBottomDialog(lat:Double,lon:Double,name:String) {
        //初始化弹出底部布局（BottomSheetDialog）
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_map, null, false)
        dialog.setContentView(view)
        val gaodeBtn = view.findViewById<TextView>(R.id.pt_btn_gaode)
        gaodeBtn.setOnClickListener {
            dialog.dismiss()
            this.goGaodeMap(this,lat,lon,name)
        }
        val baiduBtn = view.findViewById<TextView>(R.id.pt_btn_baidu)
        baiduBtn.setOnClickListener {
            dialog.dismiss()
            goBaiduMap(this,lat,lon,name)
        }

        val cancle = view.findViewById<TextView>(R.id.pt_btn_dismiss)
        cancle.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Does a linear scan of the installed-package list and matches on exact package name. On newer
     * Android versions this list is limited by package visibility rules.
     */
    fun isInstallApk(context: Context, pkgname: String): Boolean {
        val installePackages = context.packageManager.getInstalledPackages(0)
        for (i in installePackages.indices) {
            if (installePackages[i].packageName == pkgname) {
                return true
            }
        }
        return false
    }

    /**
     * 跳转百度地图
     */
    private fun goBaiduMap(context: Context, latitude:Double, longtitude:Double, address: String) {
        //判断是否安装百度地图
        if (isInstallApk(context, "com.baidu.BaiduMap")) {
            try {
                // Intent.getIntent parses the intent: URI string. A malformed string throws
                // URISyntaxException, which is only logged. The coordinates are declared as gcj02
                // and passed through unconverted.
                val intent = Intent.getIntent("intent://map/direction?destination=latlng:$latitude," +
                        "$longtitude|name:$address&mode=driving&coord_type=gcj02&region=&src=#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end")
                context.startActivity(intent)
            } catch (e: URISyntaxException) {
                // Log.e needs a non-null message, so a missing e.message is logged as an empty string.
                Log.e("goError", e.message ?: "")
            }
        } else {
            // If the app is missing, only a toast is shown and nothing is launched.
            toast("您尚未安装百度地图")
        }
    }

    private fun goGaodeMap(context: Context, latitude: Double, longtitude: Double, address: String) {
        //判断是否安装高德地图
        if (isInstallApk(context, "com.autonavi.minimap")) {
            try {
                // The coordinates and store name are placed straight into the app's URI. A parse
                // failure is logged the same way as for the other map app.
                val intent2 = Intent.getIntent("androidamap://navi?sourceApplication=&poiname=$address&lat=$latitude&lon=$longtitude&dev=0")
                context.startActivity(intent2)

            } catch (e: URISyntaxException) {
                Log.e("goError", e.message ?: "")
            }
        } else {
            toast("您尚未安装高德地图")
        }
    }

    /**
     * Empty, so a tap on a whole row does nothing. Only the tv_call and tv_guide child views act.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

}
