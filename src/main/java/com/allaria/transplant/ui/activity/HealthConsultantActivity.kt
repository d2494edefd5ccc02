/*
 * Shows a pull-to-refresh, paged list of doctor entries and reloads it whenever the view model's
 * province, department or sort value changes. initView wires the refresh layout's gestures to
 * mViewModel.getList and attaches the adapter. onRequestSuccess then observes listData and hands
 * each page to loadListSuccess together with the refresh layout. Filter changes and retries both
 * go through onLoadRetry, which asks for a refreshed load with the loading layout shown. The
 * toolbar menu opens HealthConsultantIndexActivity.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.ActivityAdvisoryListBinding
import com.allaria.transplant.ui.adapter.ConsultantAdapter
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel
import java.util.ArrayList

class HealthConsultantActivity : BaseDbActivity<ConsultantViewModel, ActivityAdvisoryListBinding>(), OnItemClickListener {
    private val mAdapter: ConsultantAdapter by lazy { ConsultantAdapter() }
    private val doctors: MutableList<DoctorInfo> = ArrayList<DoctorInfo>()

    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add (this)
        mToolbar.initBack("健康顾问") { finish() }.setMenuTitle("筛选")
        mToolbar.setOnMenuClickListener { toStartActivity(HealthConsultantIndexActivity::class.java) }

        // Pull-down calls getList with isRefresh = true and load-more calls it with false, so only
        // that flag tells the view model whether to reload or to fetch further data.
        mDataBind.listSmartRefresh
                .refresh{    mViewModel.getList(isRefresh = true)  }
                .loadMore {    mViewModel.getList(isRefresh = false)   }

        mDataBind.listRecyclerView.apply {
            vertical()
            // The divider uses R.color.colorDivider with setDivider(1), with startVisible and
            // includeVisible turned on, and its orientation matches the vertical layout set just
            // above.
            divider {
                color = getColorExt(R.color.colorDivider)
                setDivider(1)
                startVisible = true
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter

        }
        mAdapter.setOnItemClickListener(this)


        // All three filters trigger the same full reload. LiveData delivers its current value to a
        // newly active observer, so a filter that already holds a value also starts a load once
        // the activity becomes active.
        mViewModel.province.observe(this,object : Observer<String> {
            override fun onChanged(s: String) {
                  this@HealthConsultantActivity.onLoadRetry()
            }

        })
        mViewModel.department.observe(this,object : Observer<String> {
            override fun onChanged(s: String) {
                this@HealthConsultantActivity.onLoadRetry()
            }

        })
        mViewModel.sort.observe(this,object : Observer<String> {
            override fun onChanged(s: String) {
                this@HealthConsultantActivity.onLoadRetry()
            }

        })

        // Three DoctorInfo entries are put in the adapter before any request completes, and a
        // successful load later goes through loadListSuccess.
        doctors.add(DoctorInfo("","","","","","","","","",
            "","","","","","","","","","",
            "","","","","","","","","","",""))
        doctors.add(DoctorInfo("","","","","","","","","",
            "","","","","","","","","","",
            "","","","","","","","","","",""))
        doctors.add(DoctorInfo("","","","","","","","","",
            "","","","","","","","","","",
            "","","","","","","","","","",""))
        mAdapter.setList(doctors)
    }


    fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        // A new observer is registered each time this callback runs. Every page emitted by
        // listData is passed to loadListSuccess along with the refresh layout.
        mViewModel.listData.observe(this, Observer<ApiPagerResponse<DoctorInfo>> {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only an error whose requestCode equals this string goes to loadListError with the status
        // manager and refresh layout; any other failure gets no handling here.
        when (loadStatus.requestCode) {
            "questionnaire/getUserQues" -> {
                mAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.listSmartRefresh)
            }
        }
    }

    override fun onLoadRetry() {
        // Passes the currently selected province with this request.
        mViewModel.getList(isRefresh = true, loadingXml = true,province=mViewModel.province.value)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Bundle().apply {
            putString("advisory_id", mAdapter.getItem(position).id)
        }
    }
}
