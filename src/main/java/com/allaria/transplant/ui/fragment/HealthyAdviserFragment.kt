/*
 * Shows a grouped, expandable list of patients and the actions a long press offers on each. The
 * view model's patientData becomes one FirstNode per group, holding one SecondNode per patient,
 * and the first group is opened. Pull-to-refresh, search and every successful action call getList
 * again with the same orderType and mUserType. Stopping follow-up moves through a chain of dialogs
 * (reason list, date picker, custom-reason input) that pass the reason list and chosen date from
 * one to the next. Successful actions post a MessageWrap on EventBus.
 */
package com.allaria.transplant.ui.fragment

import android.annotation.SuppressLint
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
import com.allaria.transplant.ui.adapter.HealthyAdviserAdapter
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class HealthyAdviserFragment(val position: Int = 0) :
    BaseDbFragment<AdvisoryViewModel, FragmentHealthyAdviserBinding>(), OnItemLongClickListener {

    /**
     * Read from the arguments set by getInstance; falls back to 0 when there are no arguments, and
     * is passed to every getList call.
     */
    private val orderType by lazy { arguments?.getInt("orderType") ?: 0 }
    private val mHealthyAdviserAdapter: HealthyAdviserAdapter by lazy {
        HealthyAdviserAdapter()
    }
    /**
     * Defaults to "1" when absent. The value "1" selects the friends empty text in showEmptyUi;
     * any other value selects the patients text.
     */
    private val mUserType by lazy { arguments?.getString("userType") ?: "1" }
    private var isFirstLoad = false

    /**
     * Builds a new fragment with orderType and mUserType in its arguments, so a fragment the
     * system recreates keeps them; this instance itself is not changed.
     */
    fun getInstance(orderType: Int, userTypes: String): HealthyAdviserFragment {
        val fragment = HealthyAdviserFragment()
        fragment.arguments = Bundle().apply {
            putInt("orderType", orderType)
            putString("userType", userTypes)
        }
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh reloads the whole list with the same flag as the first load. Load-more
        // is turned off, so the list is never paged from the bottom.
        mDataBind.listSmartRefresh.refresh {
            mViewModel.getList(orderType, true, mUserType)
        }.setEnableLoadMore(false)
        mDataBind.listRecyclerView.vertical()
        mDataBind.listRecyclerView.adapter = mHealthyAdviserAdapter
        // A group row toggles its children open or closed. A patient row opens the patient detail
        // screen with its friend_id and real_name.
        mHealthyAdviserAdapter.setOnItemClickListener { adapter, view, i ->
            val baseNode = mHealthyAdviserAdapter.getItem(i)
            when (baseNode) {
                is HealthyAdviserAdapter.FirstNode -> {
                    mHealthyAdviserAdapter.expandOrCollapse(i)
                }
                is HealthyAdviserAdapter.SecondNode -> {
                    val title = baseNode.title
                    val intent = Intent(activity, PatientDetailActivity::class.java)
                    intent.putExtra("patient_id", title.friend_id)
                    intent.putExtra("patient_name", title.real_name)
                    startActivity(intent)
                }
            }
        }
        // Only the tv_communication child view on a patient row reacts: it opens chat with the
        // friend id, name and user type. Child clicks on group rows are ignored.
        mHealthyAdviserAdapter.setOnItemChildClickListener { adapter, view, i ->
            val id = view.id
            if (id == R.id.tv_communication) {
                val baseNode = mHealthyAdviserAdapter.getItem(i)
                when (baseNode) {
                    is HealthyAdviserAdapter.SecondNode -> {
                        val title = baseNode.title
                        val bundle = Bundle()
                        bundle.putString("MESSAGE_ID", title.friend_id)
                        bundle.putString("MESSAGE_NAME", title.real_name)
                        bundle.putString("intentType", title.user_type)
                        toStartActivity(ChatActivity::class.java, bundle)
                    }
                }
            }
        }
        // Long presses go to onItemLongClick below, which this fragment implements.
        mHealthyAdviserAdapter.setOnItemLongClickListener(this)
        // First load when the view is built; later loads come from refresh, search or action
        // results.
        mViewModel.getList(orderType, true, mUserType)
    }

    override fun showEmptyUi() {
        super.showEmptyUi()
        // Keeps the base empty state but swaps in this screen's image and a text chosen by
        // mUserType.
        showEmptyImageRes(
            R.mipmap.def_search_no_patient,
            if (mUserType == "1") "暂无好友" else "暂无患者"
        );
    }

    fun searchKey(key:String){
        // An empty key reloads the unfiltered list instead of sending an empty search term.
        if(!TextUtils.isEmpty(key)){
            mViewModel.getList(orderType, true, mUserType,key)
        }else{
            mViewModel.getList(orderType, true, mUserType)
        }
    }

    override fun onRequestSuccess() {

        // The refresh spinner is stopped on every delivery, whether the list is empty or not.
        mViewModel.patientData.observe(this, Observer { list ->
            mDataBind.listSmartRefresh.finishRefresh()
            // For example, two groups with three patients and one patient give list1 two
            // FirstNodes, and their child lists get three and one SecondNodes. The header count
            // text comes from the group's getSize(), not from the length of getList().
            val isEmpty = list.isEmpty()
            if (!isEmpty) {
                val list1 = arrayListOf<BaseNode>()
                val size = list.size
                for (i in 0 until size) {
                    //全部数据
                    val bean = list[i]
                    val secondeTwo = ArrayList<BaseNode>()
                    // Null groups add no node, so a group's index i does not match its adapter
                    // position.
                    bean?.let {
                        val firstNode = HealthyAdviserAdapter.FirstNode(it.type, it.getSize().toString(), secondeTwo)
                        list1.add(firstNode)
                        val size1 = bean.getList().size
                        for (j in 0 until size1) {
                            //当前类型的二级列表
                            val bean1 = bean.getList().get(j)
                            secondeTwo.add(HealthyAdviserAdapter.SecondNode(bean1, null))
                        }

                    }

                }
                mHealthyAdviserAdapter.setList(list1)
                // Opens the first group after the list is replaced; the other groups stay
                // collapsed.
                mHealthyAdviserAdapter.expand(0)
                showSuccessUi()
            } else {
                // Clears old rows before the empty state is shown, so a stale list does not remain
                // behind it.
                mHealthyAdviserAdapter.setList(null)
                showEmptyUi()
            }
        })
        // After a patient is moved into diagnosis, other listeners are told through EventBus and
        // this list reloads.
        mViewModel.moveDiagnosed.observe(this, Observer {
            toast("移入成功")
            EventBus.getDefault().post(MessageWrap())
            mViewModel.getList(orderType, true, mUserType)
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Stops the refresh spinner first, then lets loadListError choose the error display using
        // the status manager and the refresh layout.
        mDataBind.listSmartRefresh.finishRefresh()
        mHealthyAdviserAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val baseNode = mHealthyAdviserAdapter.getItem(position)
        if (baseNode is HealthyAdviserAdapter.SecondNode) {
            val title = baseNode.title
            // The dialog reports 0 for delete, 1 for move into diagnosis and 2 for stop follow-up.
            // Group rows open no dialog.
            val dialog = PatientDialog(activity, 0)
            dialog.show()
            dialog.setPatientInfo(title)
            dialog.setClickSureListener { supPosition ->
                if (supPosition == 0) {
                    //删除患者
                    val dialog = DeleteDialog(activity)
                    dialog.show()
                    dialog.setTitleContent("您确定要删除此患者吗？")
                    dialog.setDeleteBtnText("删除")
                    dialog.setClickSureListener {
                        if (it == 0) {//删除
                            // Delete is keyed by getPatient_id, while the other actions use the
                            // friend id.
                            deleteFriends(title.getPatient_id())
                        }
                    }

                } else if (supPosition == 1) {
                    //移入诊断
                    changePatientLocal(title)

                } else if (supPosition == 2) {
                    //终止随访
                    if ("30" == title.getRelation_type()) {
                        // A relation type of "30" skips the reason dialogs and sends the request
                        // with isStop false, no reasons and an empty date. Every other type goes
                        // through reason selection.
                        changeStopStatus(false, ArrayList(), "", title.getFriend_id())
                    } else {
                        showStopSelectDialog(null, "", title.getFriend_id())
                    }
                }

            }
        }
        // A long press on a patient row is consumed, so the row's click does not also open the
        // patient; on a group row it is left to the click.
        return baseNode is HealthyAdviserAdapter.SecondNode
    }

    /**
     * A null beans loads the reason list from the local database. Otherwise the list handed back
     * by the date or input dialog is reused, so earlier selections and custom reasons carry over.
     * Each branch that moves to another dialog cancels this one first.
     */
    fun showStopSelectDialog(beans: List<FollowUpBean>?, selectDate: String?, patientId: String) {
        var allBeans = beans
        if (allBeans == null) {
            allBeans = DBManager.getInstance().getFollowData()
        }
        val dialog = StopSelectDialog(activity)
        dialog.show()
        dialog.setFollowUpBeans(allBeans)
        dialog.setSelectDate(selectDate)
        dialog.setClickListener { supPosition ->
            when (supPosition) {
                0 -> {//返回日期选择
                    dialog.cancel()
                    showDateSelectDialog(dialog.followUpBeans, dialog.selectDate, patientId)
                }
                1 -> {//取消
                    dialog.cancel()
                }
                2 -> {//添加原因
                    dialog.cancel()
                    showWidgetInputDialog(dialog.followUpBeans, dialog.selectDate, patientId)
                }
                3 -> {//完成
                    // Finishing needs both a date and at least one selected reason. Otherwise a
                    // toast is shown and the dialog stays open.
                    if (TextUtils.isEmpty(dialog.selectDate)) {
                        toast("请选择终止时间")
                        return@setClickListener
                    }
                    if (dialog.selectFllowBeans.size == 0) {
                        toast("请选择终止随访原因")
                        return@setClickListener
                    }
                    dialog.cancel()
                    changeStopStatus(true, dialog.selectFllowBeans, dialog.selectDate, patientId)
                }
            }
        }
    }

    /**
     * Button 1 returns to the reason list unchanged. Button 2 adds a custom reason. The cancel at
     * the end closes this dialog on every path except the empty-input return.
     */
    private fun showWidgetInputDialog(followUpBeans: MutableList<FollowUpBean>?, selectDate: String, patientId: String) {
        val dialog = InputWidgetDialog(activity)
        dialog.show()
        dialog.setDialogTitle("自定义终止随访")
        dialog.setInputHint("请输入内容")
        dialog.setClickListener { supPosition ->
            if (supPosition == 1) {
                showStopSelectDialog(followUpBeans, selectDate, patientId)
            } else if (supPosition == 2) {
                if (TextUtils.isEmpty(dialog.getInputContent())) {
                    toast("请输入内容")
                    return@setClickListener
                }
                // A custom reason is built already marked true, with followstop_id and id both set
                // to "7".
                val bean = FollowUpBean(dialog.getInputContent(), true).apply {
                    this.followstop_id = "7"
                    this.id = "7"
                }
                if (followUpBeans == null) {
                    val search_list = arrayListOf<FollowUpBean>()
                    search_list.add(bean)
                    showWidgetInputDialog(search_list, selectDate, patientId)
                } else {
                    // The custom reason is inserted at the front of the same list the reason
                    // dialog exposed, so it is listed first when that dialog reopens.
                    followUpBeans.add(0, bean)
                    showStopSelectDialog(followUpBeans, selectDate, patientId)
                }
            }
            dialog.cancel()
        }
    }

    /**
     * The date picker returns to the reason dialog whether a date is picked or the picker is
     * cancelled. On cancel, the previously chosen date is kept.
     */
    private fun showDateSelectDialog(followUpBeans: List<FollowUpBean>, selectDate: String, patientId: String) {
        val dialog = DateSelectDialog(activity)
        dialog.show()
        dialog.setDialogTitle("选择时间")
        if (!TextUtils.isEmpty(selectDate)) {
            // The fixed offsets expect a yyyy-MM-dd layout: year at 0–3, month at 5–6, day at 8–9.
            // A shorter non-empty string throws StringIndexOutOfBoundsException.
            val year = selectDate.substring(0, 4)
            val month = selectDate.substring(5, 7)
            val day = selectDate.substring(8, 10)
            dialog.setDefaultDate(year, month, day)
        }
        dialog.setClickListener { year, month, dayOfWeek, date ->
            if (!DateUtil.compareIsBig(date, CalendarUtil.getDate())) {
                showStopSelectDialog(followUpBeans, date, patientId)
                dialog.cancel()
            } else {
                toast("选择的日期不能大于当前时间")
            }
        }
        dialog.setCancelListener {
            showStopSelectDialog(followUpBeans, selectDate, patientId)
        }
    }


    /**
     * 移入诊断
     */
    @SuppressLint("CheckResult")
    internal fun changePatientLocal(bean: PatientInfoBean) {
        mViewModel.movePatientDiagnosed(bean.friend_id)
    }

    /**
     * @isStop :是否终止随访
     */
    fun changeStopStatus(isStop: Boolean, followUpBeans: List<FollowUpBean>, selectDate: String?, patientId: String) {
        val allBeans = followUpBeans
        // Each passed reason is stamped in place with the stop date and status "1". The caller's
        // bean objects therefore change even if the request fails.
        for (bean in allBeans) {
            bean.stop_date = selectDate
            bean.status = "1"
        }
        // Identifies the requesting user by the locally stored user info.
        val userInfo = DBManager.getInstance().getUserInfo()
        val map = HashMap<String, Any>()
        map["user_id"] = userInfo.userId
        map["patient_id"] = patientId
        val map2 = HashMap<String, Any>()


        // type "1" means stop follow-up, and "0" is sent for the no-reason path used for relation
        // type "30".
        if (isStop) {
            map["type"] = "1"
        } else {
            map["type"] = "0"
        }
        val toJson = GsonConvertUtil.getInstance().beanConvertJson(allBeans)
        map2["relation_message"] = toJson
        // The reason beans are put directly in the request map under "datas".
        map["datas"] = allBeans
        HttpModel.requestDataNew(
            "https://followup.example/patient/followstop",
            map,
            object : OnHttpChangeListener<JsonElement> {
                override fun onNext(element: JsonElement?, tag: String?) {
                    // Only tag "0" counts as success. Any other tag does nothing: no toast and no
                    // reload.
                    if (tag != "0") return
                    ToastUtils.showWidgetToast(
                        BaseApplication.getInstance().getApplicationContext(),
                        5
                    )
                    // On success, other screens are notified through EventBus and this list
                    // reloads with its current filters.
                    EventBus.getDefault().post(MessageWrap())
                    mViewModel.getList(orderType, true, mUserType)
                }

                override fun onComplete() {

                }

                override fun onStart(mDisposable: Disposable) {

                }
            })
    }

    /**
     * Sends the friend id and the current user's id through createParams to the deleRelation
     * service.
     */
    fun deleteFriends(receiveId: String?) {
        LogUtil.e("DEBUG_LOG", "开始请求")
        val map = HashMap<String, Any?>()
        map["friend_id"] = receiveId
        val userInfo = DBManager.getInstance().getUserInfo()
        map["myId"] = userInfo.userId
        val body = HttpModel.createParams(map)
        HttpModel.request(HttpClient.getInstance().httpService.deleRelation(body), object : OnModelAcceptChangeListener<String>() {
            override fun modelStart() {
                LogUtil.e("DEBUG_LOG", "modelStart")
            }

            override fun modelComplete() {
                LogUtil.e("DEBUG_LOG", "modelComplete")

            }

            override fun modelFail() {
                LogUtil.e("DEBUG_LOG", "modelFail")

            }

            override fun modelSucc(result: String?, tag: String?) {
                // Same success rule as the follow-up request: any tag other than "0" leaves the
                // list unchanged.
                if (tag != "0") return
                ToastUtils.showWidgetToast(
                    BaseApplication.getInstance().getApplicationContext(),
                    33
                )
                // A successful delete notifies other screens and reloads, so the removed patient
                // drops out of the list.
                EventBus.getDefault().post(MessageWrap())
                mViewModel.getList(orderType, true, mUserType)
            }
        })
    }


}
