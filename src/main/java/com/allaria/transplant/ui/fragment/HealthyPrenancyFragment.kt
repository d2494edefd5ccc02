/*
 * Shows the signed-in user's patients in expandable groups, and lets the user open a patient,
 * start a chat, or act on a patient through a long-press menu. The list comes from
 * AdvisoryViewModel.getListPrenancy, which runs on resume, on pull-to-refresh, on search and after
 * each successful action. The patientData observer registered in onRequestSuccess turns each
 * response into a two-level node tree. The menu leads to deletion, a pregnancy toggle, or a chain
 * of dialogs: reason select, custom-reason input and date picker. These dialogs pass the follow-up
 * list and the chosen date back and forth until the stop request is sent. Successful requests show
 * a toast and reload the list, and deletion and stop also post a MessageWrap on EventBus.
 */
package com.allaria.transplant.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.JsonElement
import com.valroza.doctorv3.activity.ChatActivity
import com.valroza.doctorv3.activity.PatientDetailActivity
import com.valroza.doctorv3.bean.MessageWrap
import com.valroza.doctorv3.bean.PatientItemBean
import com.valroza.doctorv3.callback.OnModelAcceptChangeListener
import com.valroza.doctorv3.http.HttpClient
import com.valroza.doctorv3.http.HttpModel
import com.valroza.doctorv3.widget.StopSelectDialog
import com.valroza.utils.CalendarUtil
import com.valroza.utils.DateUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.LogUtil
import com.valroza.utils.ToastUtils
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.table.FollowUpBean
import com.valroza.utils.db.table.PatientInfoBean
import com.valroza.utils.dialog.DateSelectDialog
import com.valroza.utils.dialog.DeleteDialog
import com.valroza.utils.dialog.InputWidgetDialog
import com.valroza.utils.dialog.PatientDialog
import com.valroza.utils.http.OnHttpChangeListener
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentHealthyAdviserBinding
import com.allaria.transplant.ui.activity.HealthyPregnancyActivity
import com.allaria.transplant.ui.adapter.HealthyAdviserAdapter
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * The fragment is itself the adapter's long-click listener, so the menu logic in onItemLongClick
 * runs for every row.
 */
class HealthyPrenancyFragment(val position: Int = 0) :
    BaseDbFragment<AdvisoryViewModel, FragmentHealthyAdviserBinding>(), OnItemLongClickListener {

    private var isFirstLoad: Boolean = false
    private val orderType: Int by lazy { arguments?.getInt("orderType") ?: 0 }
    /**
     * A single adapter instance lives as long as the fragment; each response replaces its contents
     * through setList rather than creating a new adapter.
     */
    private val mHealthyAdviserAdapter: HealthyAdviserAdapter by lazy { HealthyAdviserAdapter() }
    /**
     * Besides being sent with every list request, the value "1" selects the first of the two
     * empty-state texts in showEmptyUi.
     */
    private val mUserType: String by lazy { arguments?.getString("userType") ?: "1" }

    companion object {
        /**
         * The values are put in the fragment's arguments, so a fragment the system recreates keeps
         * them. A fragment created any other way has orderType 0 and user type "1".
         */
        fun getInstance(orderType: Int, userTypes: String): HealthyPrenancyFragment {
            val fragment = HealthyPrenancyFragment()
            fragment.arguments = Bundle().apply {
                putInt("orderType", orderType)
                putString("userType", userTypes)
            }
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Pulling reloads the list as a fresh refresh. Load-more is switched off, so new data
        // arrives only through this gesture, onResume, searchKey or the success callbacks.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getListPrenancy(orderType, isRefresh = true, mUserType)
        }.setEnableLoadMore(false)

        mDataBind.listRecyclerView.vertical().adapter = mHealthyAdviserAdapter
        // A group row only toggles its own expansion. A patient row opens the detail screen, with
        // friend_id passed as the patient id and is_first set to true.
        mHealthyAdviserAdapter.setOnItemClickListener { adapter, view, position ->
            var entity = mHealthyAdviserAdapter.getItem(position)
            if (entity is HealthyAdviserAdapter.FirstNode) {
                mHealthyAdviserAdapter.expandOrCollapse(position)
            } else if (entity is HealthyAdviserAdapter.SecondNode) {
                var bean = entity.title
                var intent = Intent(activity, PatientDetailActivity::class.java)
                intent.putExtra("patient_id", bean.friend_id)
                intent.putExtra("patient_name",bean.real_name)
                intent.putExtra("is_first",true)
                startActivity(intent)
            }

        }
        // Only tv_communication on a patient row is handled. The chat screen receives friend_id,
        // real_name and user_type under the message extras keys, and group rows ignore the click.
        mHealthyAdviserAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_communication -> {
                    var entity = mHealthyAdviserAdapter.getItem(position)
                    if (entity is HealthyAdviserAdapter.SecondNode) {
                        var bean = entity.title
                        var bundle = Bundle()
                        bundle.putString(
                            "MESSAGE_ID",
                            bean.friend_id
                        )
                        bundle.putString(
                            "MESSAGE_NAME",
                            bean.real_name
                        )
                         bundle.putString(
                            "intentType",
                             bean.user_type
                        )
                        toStartActivity(ChatActivity::class.java, bundle)
                    }

                }
            }
        }
        mHealthyAdviserAdapter.setOnItemLongClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        // No request is made in initView, so this call also does the first load. It runs again on
        // every return to the fragment, for example coming back from the detail or chat screen.
        mViewModel.getListPrenancy(orderType, isRefresh = true, mUserType)
    }

    override fun showEmptyUi() {
        super.showEmptyUi()
        // The empty-state picture is the same for both user types; only the text depends on
        // whether mUserType is "1".
        showEmptyImageRes(R.mipmap.def_search_no_patient,if (mUserType == "1")"暂无好友" else "暂无患者")
    }

    /**
     * A non-empty key is sent as a filter. An empty key reloads the unfiltered list, so clearing
     * the search box brings every patient back. TextUtils.isEmpty does not trim, so a key of only
     * spaces is still sent as a filter.
     */
    fun searchKey(key: String) {
        if (!TextUtils.isEmpty(key)) {
            mViewModel.getListPrenancy(orderType, isRefresh = true, mUserType,key)
        } else {
            mViewModel.getListPrenancy(orderType, isRefresh = true, mUserType)
        }
    }

    override fun onRequestSuccess() {
        // The fragment is the lifecycle owner, so these observers stop receiving updates once it
        // is destroyed.
        mViewModel.patientData.observe(this, object : Observer<List<PatientItemBean>> {
            override fun onChanged(it: List<PatientItemBean>) {
                //界面不销毁，就会关闭刷新框
                mDataBind.listSmartRefresh.finishRefresh()
                // A null or empty result clears the adapter before the empty state is shown, so
                // rows from an earlier response cannot remain visible.
                if (it.isNullOrEmpty()) {
                    mHealthyAdviserAdapter.setList(null)
                    showEmptyUi()
                } else {
                    // Each PatientItemBean becomes one FirstNode titled with its type and showing
                    // its size as text. Its child list is passed in empty and filled afterwards,
                    // which still works because the node keeps that same list. For example, groups
                    // with 3 and 0 patients give one node with three SecondNodes and one with
                    // none. Null groups are skipped.
                    var baseNodes = ArrayList<BaseNode>()
                    for (i in it.indices) {
                        var listBean = it[i]
                        var itemList = ArrayList<BaseNode>()
                        //先创建一级标题的Node
                        if (listBean != null) {
                            var firstNode = HealthyAdviserAdapter.FirstNode(
                                listBean.type,
                                listBean.size.toString(),
                                itemList
                            )
                            firstNode.isExpanded = true //设置默认展开
                            baseNodes.add(firstNode)

                            for (i in listBean.list.indices) {
                                var itemBean = listBean.list[i]
                                var itemNode = HealthyAdviserAdapter.SecondNode(itemBean, null)
                                itemList.add(itemNode)
                            }
                        }
                    }
                    mHealthyAdviserAdapter.setList(baseNodes)
                    for (i in mHealthyAdviserAdapter.data.indices) {
                        mHealthyAdviserAdapter.expand(i)
                    }
                    // The success state is shown only on the non-empty branch; the empty branch
                    // shows the empty UI instead.
                    showSuccessUi()
                }

            }
        })

        // Each value on moveDiagnosed shows a toast, notifies EventBus subscribers and reloads the
        // list. The content of the JsonElement is not read.
        mViewModel.moveDiagnosed.observe(this, object  : Observer<JsonElement> {
            override fun onChanged(it: JsonElement) {
                toast("移入成功")
                EventBus.getDefault().post(MessageWrap())
                mViewModel.getListPrenancy(orderType,true,mUserType)
            }

        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // The spinner is stopped first, so it does not keep spinning when loadListError switches
        // to an error layout.
        mDataBind.listSmartRefresh.finishRefresh()
        mHealthyAdviserAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
    }

    /**
     * Menu index 0 deletes the patient, 1 toggles pregnancy tracking, and 2 stops or resumes
     * follow-up. A long press on a patient row is consumed, so the row's click does not also open
     * the patient; on a group row it is left to the click.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // On a patient row, title holds the patient bean that every menu action reads its ids
        // from.
        var item = mHealthyAdviserAdapter.getItem(position)
        if (item is HealthyAdviserAdapter.SecondNode) {
            var title = item.title
            var dialog = PatientDialog(activity, 1)
            dialog.show()
            dialog.setFirstPatientInfo(title)
            dialog. setClickSureListener(object : PatientDialog.ClickListener {
                override fun onClick(index: Int) {

                    // Deletion needs a second confirmation, and only the confirm button (index 0)
                    // sends the request. It uses patient_id, while the toggle and stop actions use
                    // friend_id.
                    if (index == 0) {
                        var deleteDialog = DeleteDialog(activity)
                        deleteDialog.show()
                        deleteDialog.setTitleContent("您确定要删除此患者吗？")
                        deleteDialog.setDeleteBtnText("删除")
                        deleteDialog.setClickSureListener(object : DeleteDialog.ClickListener {
                            override fun onClick(index: Int) {
                                if (index == 0) {
                                    deleteFriends(title.patient_id)
                                }
                            }
                        })
                    }else if (index == 1) {
                        // When pregnancy is "是", the toggle sends type "2", otherwise type "1".
                        // The patient's sex goes along so setPregnancys can pick the status text.
                        if ("是" == title.pregnancy) {
                            setPregnancys("2",title.friend_id,title.sex)
                        }else {
                            setPregnancys("1",title.friend_id,title.sex)
                        }
                    }else if (index == 2) {
                        // When relation_type is "30", the request is sent at once with type "0",
                        // no reasons and an empty date. Any other value first opens the reason
                        // dialog with no date chosen.
                        if ("30" == title.relation_type) {
                            changeStopStatus(false, arrayListOf(), "",title.friend_id)
                        }else {
                            showStopSelectDialog(null, "",title.friend_id)
                        }

                    }
                }

            })
        }
        return item is HealthyAdviserAdapter.SecondNode
    }

    //终止随访原因选择
    fun showStopSelectDialog(
        beans: List<FollowUpBean>?,
        selectDate: String?,
        patientId: String
    ) {
        var followUpBeans = beans
        // A null list means the dialog is opened fresh, so the reasons are loaded from the local
        // database. A non-null list comes back from the input or date dialog and keeps the
        // selections made so far.
        if (null == followUpBeans) {
            followUpBeans = DBManager.getInstance().followData
        }
        var dialog = StopSelectDialog(activity)
        dialog.show()
        dialog.setFollowUpBeans(followUpBeans)
        dialog.setSelectDate(selectDate)
        dialog.setClickListener(object : StopSelectDialog.DialogClickListener {
            override fun onClick(index: Int) {
                // Button 0 opens the date picker, 1 closes the dialog, 2 opens the custom-reason
                // input, and 3 confirms. Buttons 0 and 2 hand on the dialog's current list and
                // date, so the select dialog reopens with the same state.
                when (index) {
                    0 -> {
                        dialog.cancel()
                        showDateSelectDialog(dialog.followUpBeans, dialog.selectDate, patientId)
                    }
                    1 -> {
                        dialog.cancel()
                    }
                    2 -> {
                        dialog.cancel()
                        showWidgetInputDialog(dialog.followUpBeans, dialog.selectDate, patientId)
                    }
                    3 -> {
                        // Confirming needs both a date and at least one selected reason. Otherwise
                        // a toast appears and the dialog stays open, because the return comes
                        // before cancel.
                        if (TextUtils.isEmpty(dialog.selectDate)) {
                            toast("请选择终止时间")
                            return
                        }
                        if (dialog.selectFllowBeans.size == 0) {
                            toast("请选择终止随访原因")
                            return
                        }
                        dialog.cancel()
                        changeStopStatus(true, dialog.selectFllowBeans, dialog.selectDate, patientId)
                    }
                }
            }
        })
    }

    /**
     * Button 1 returns to the reason dialog unchanged, and button 2 adds the typed text as a new
     * reason. The dialog closes after every click except an empty-input submit, which returns
     * early.
     */
    private fun showWidgetInputDialog(
        followUpBeans: MutableList<FollowUpBean>?,
        selectDate: String,
        patient_id: String
    ) {
        var dialog = InputWidgetDialog(activity)
        dialog.show()
        dialog.setDialogTitle("自定义终止随访")
        dialog.setInputHint("请输入内容")
        dialog.setClickListener(object : InputWidgetDialog.DialogClickListener {
            override fun onClick(index: Int) {
                if (index == 1) {
                    showStopSelectDialog(followUpBeans, selectDate, patient_id)
                } else if (index == 2) {
                    if (TextUtils.isEmpty(dialog.inputContent)) {
                        toast("请输入内容")
                        return
                    }
                    // The custom reason is created already marked (the true argument) and gets "7"
                    // as both followstop_id and id.
                    var followUpBean = FollowUpBean(dialog.inputContent, true)
                    followUpBean.followstop_id = "7"
                    followUpBean.id = "7"
                    // With no list yet, the new reason starts a one-item list and the input dialog
                    // opens again with it. Otherwise the reason is put first in the existing list
                    // and the reason dialog reopens.
                    if (null == followUpBeans) {
                        var mutableList = mutableListOf<FollowUpBean>()
                        mutableList.add(followUpBean)
                        showWidgetInputDialog(mutableList, selectDate, patient_id)
                    } else {
                        followUpBeans.add(0, followUpBean)
                        showStopSelectDialog(followUpBeans, selectDate, patient_id)
                    }
                }
                dialog.cancel()
            }
        })
    }

    private fun showDateSelectDialog(
        followUpBeans: MutableList<FollowUpBean>?,
        selectDate: String,
        patient_id: String
    ) {
        var dialog = DateSelectDialog(activity)
        dialog.show()
        dialog.setDialogTitle("选择时间")
        // An existing date is split by fixed positions, so it must have the form YYYY-MM-DD:
        // characters 0–3 give the year, 5–6 the month and 8–9 the day. A shorter non-empty string
        // would throw here.
        if (!TextUtils.isEmpty(selectDate)) {
            var year = selectDate.substring(0, 4)
            var month = selectDate.substring(5, 7)
            var day = selectDate.substring(8, 10)
            dialog.setDefaultDate(year, month, day)
        }
        dialog.setClickListener(object : DateSelectDialog.ClickListener {
            override fun onClick(year: String?, month: String?, day: String?, selected: String?) {
                // A picked date is accepted only if compareIsBig does not rank it later than
                // today's date. Then the reason dialog reopens with the new date. A later date
                // shows a toast and the picker stays open.
                if (!DateUtil.compareIsBig(
                        selected,
                        CalendarUtil.getDate()
                    )
                ) {
                    showStopSelectDialog(followUpBeans, selected, patient_id)
                    dialog.cancel()
                } else {
                    toast("选择的日期不能大于当前时间")
                }
            }
        })
        // Cancelling the picker reopens the reason dialog with the date it had before, so the
        // selected reasons are kept.
        dialog.setCancelListener(object : DateSelectDialog.CancelListener {
            override fun onCancel() {
                showStopSelectDialog(followUpBeans, selectDate, patient_id)
            }
        })
    }

    /**
     * Reads the patient's friend id and passes it to the ViewModel's move request; this method
     * does not handle the result itself.
     */
    private fun changePatientLocal(bean: PatientInfoBean) {
        var patientId = bean.getFriend_id()
        mViewModel.movePatientDiagnosed(patientId)
    }

    fun changeStopStatus(
        isStop: Boolean,
        followUpBeans: List<FollowUpBean>,
        selectDate: String?,
        patientId: String
    ) {
        // Each reason bean is changed in place: it gets the chosen date and status "1" before
        // being sent. For a resume request the list is empty, so nothing changes.
        for (bean in followUpBeans) {
            bean.stop_date = selectDate
            bean.status = "1"
        }
        var userInfo = DBManager.getInstance().userInfo
        // The request carries the user's id, the patient id, type "1" to stop or "0" to resume,
        // and the bean list itself under "datas".
        var params: MutableMap<String, Any> = HashMap()
        params["user_id"] = userInfo.userId
        params["patient_id"] = patientId
        var map: MutableMap<String, String> = HashMap()
        if (isStop) {
            params["type"] = "1"
        } else {
            params["type"] = "0"
        }
        var listFllowUp = GsonConvertUtil.getInstance().beanConvertJson(followUpBeans)
        map["relation_message"] = listFllowUp
        params["datas"]  = followUpBeans

        HttpModel.requestDataNew(
            "https://api.example/patient/followstop",
            params,
            object : OnHttpChangeListener<JsonElement> {
                //联网成功时
                override fun onNext(result: JsonElement, resultCode: String) {
                    // Any result code other than "0" is ignored without a message, and the list is
                    // not reloaded.
                    if (resultCode != "0") return
                    ToastUtils.showWidgetToast(
                        BaseApplication.instance.applicationContext, 5)
                    EventBus.getDefault().post(MessageWrap())
                    mViewModel.getListPrenancy(orderType,true,mUserType)
                }

                //联网开始时
                override fun onStart(d: Disposable) {
                }

                //联网结束时
                override fun onComplete() {
                }
            })
    }

    /**
     *
     * 删除好友
     * */
    fun deleteFriends(receiveId: String) {
        // Sends the current user's id and the patient's id as the request body for removing the
        // relation. Only the success callback with code "0" changes the UI; the other callbacks
        // only write log lines.
        LogUtil.e("DEBUG_LOG", "开始请求")
        var map = HashMap<String, String>()
        map["friend_id"] = receiveId
        map["myId"] = DBManager.getInstance().userInfo.userId
        var requestBody = HttpModel.createParams(map)
        HttpModel.request(
            HttpClient.getInstance().httpService.deleRelation(requestBody),
            object : OnModelAcceptChangeListener<String>() {
                override fun modelStart() {
                    LogUtil.e("DEBUG_LOG", "modelStart")
                }

                override fun modelComplete() {
                    LogUtil.e("DEBUG_LOG", "modelComplete")
                }

                override fun modelFail() {
                    LogUtil.e("DEBUG_LOG", "modelFail")
                }

                override fun modelSucc(result: String?, resultCode: String?) {
                    // As with the other requests, a non-"0" code leaves the list as it is, and the
                    // user sees no message.
                    if (resultCode != "0") return
                    ToastUtils.showWidgetToast(BaseApplication.instance.applicationContext, 33)
                    EventBus.getDefault().post(MessageWrap())
                    mViewModel.getListPrenancy(orderType,true,mUserType)
                }

            })
    }

    /**
     * 设置怀孕状态
     * */
    fun setPregnancys(isStop: String, patient_id: String,pregnancy_status: String) {
        // ids holds a single patient id, and type is "1" or "2" as chosen in onItemLongClick.
        var map = HashMap<String, String>()
        map["ids"] = patient_id
        map["type"] = isStop
        // Only type "2" adds a pregnancy_status text, picked by sex: "男" and "女" each get their
        // own text. An empty or other value sends no status. Type "1" never sends one.
        if (isStop.equals("2")) {
            if (!TextUtils.isEmpty(pregnancy_status) && pregnancy_status == "男") {
                map["pregnancy_status"] = "无生育意向"
            }else if (!TextUtils.isEmpty(pregnancy_status) && pregnancy_status == "女"){
                map["pregnancy_status"] = "无妊娠意向"
            }
        }
        HttpModel.requestDataNew(
            "https://api.example/pregnancy/setPregnancys",
            map,
            object : OnHttpChangeListener<JsonElement> {
                //联网成功时
                override fun onNext(result: JsonElement, resultCode: String) {
                    if (resultCode != "0") return
                    ToastUtils.showWidgetToast(
                        BaseApplication.instance.applicationContext, 5)
                    (activity as HealthyPregnancyActivity).setToolbarCount(0)
                    mViewModel.getListPrenancy(orderType,true,mUserType)
                }

                //联网开始时
                override fun onStart(d: Disposable) {
                }

                //联网结束时
                override fun onComplete() {
                }
            })
    }
}
