/*
 * Shows a combined search result list, one section per kind of result (patients, messages, advice,
 * diagnoses, articles, doctors, events, prescriptions), inside a single RecyclerView. doSearch
 * stores the keyword, tears down the current sections through resetAdapter and asks
 * SearchViewModel for results; the searchData observer registered in onRequestSuccess then appends
 * a header adapter and a list adapter to concatAdapter for each non-empty result list. The is*
 * flags, keytList and search_content are shared between these steps, so resetAdapter must run
 * before each new request for the flags to match what concatAdapter actually holds. USER_CURRENT
 * picks which adapter and which result list serve the patient and doctor sections.
 */
package com.allaria.share.business.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.valroza.doctorv3.activity.ChatActivity
import com.valroza.doctorv3.activity.ChatSearchActivity
import com.valroza.doctorv3.activity.EventEditActivity1
import com.valroza.doctorv3.activity.PatientDetailActivity
import com.valroza.doctorv3.adapter.ChatSearchBaseAdapter
import com.valroza.doctorv3.bean.EventListNewBean
import com.valroza.doctorv3.bean.patientlist.MsgSearchBean
import com.valroza.doctorv3.callback.ListItemClickListener
import com.valroza.utils.db.table.PatientInfoBean
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.SearchResponse
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.business.search.adapter.SearchDoctorAdapter
import com.allaria.share.business.search.adapter.SearchDoctorPatientAdapter
import com.allaria.share.business.search.adapter.SearchEventAdapter
import com.allaria.share.business.search.adapter.SearchHeardAdapter
import com.allaria.share.business.search.adapter.SearchPatientAdapter
import com.allaria.share.business.search.adapter.SearchPatientDoctorAdapter
import com.allaria.share.business.search.adapter.SearchSuggestAdapter
import com.allaria.share.business.search.adapter.SearchaArticleAdapter
import com.allaria.share.business.search.adapter.SearchaPrescriptionAdapter
import com.allaria.share.business.search.adapter.SearchzhenduanAdapter
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.databinding.ShareSearchPatientAllFragmentBinding
import java.io.Serializable

/**
 * @description 模糊搜索
 */
class SearchPatientAllFragment :
    ShareBaseFragment<SearchViewModel, ShareSearchPatientAllFragmentBinding>() {

    /**
     * Holds the factory, the argument key and the section codes handed to the header adapters.
     */
    companion object {

        /**
         * The tab index is put in the arguments Bundle rather than a constructor parameter, and
         * position reads it back lazily from there.
         */
        fun creatInstance(position: Int): SearchPatientAllFragment {
            val args = Bundle()
            args.putInt(SearchPatientAllFragment.EXT_POSITION, position)
            val fragment = SearchPatientAllFragment()
            fragment.arguments = args
            return fragment
        }

        const val EXT_POSITION = "position"

        /**
         * Section codes given only to SearchHeardAdapter; they are a separate numbering from the
         * request codes in types and search_type.
         */
        const val TYPE_PATIENT = 1
        const val TYPE_MSG = 2
        const val TYPE_SUGGEST = 3
        const val TYPE_ZHENDUAN = 4
        const val TYPE_ARTICLE = 5
        const val TYPE_DOCTOR = 6
        const val TYPE_EVENT = 7
        const val TYPE_PRESCRIPTION = 8
    }

    /**
     * One flag per section, set when its header and list adapters have been added to
     * concatAdapter, so later emissions refresh the data instead of adding them again;
     * resetAdapter clears them all.
     */
    var isPatient = false
    var isAdvise = false
    var isZhengDuan = false
    var isArticle = false
    var isDOCTOR = false
    var isSUGGEST = false
    var isEVENT = false
    var isPRESCRIPTION = false
    /**
     * Typed Any? because it comes from the Bundle; doSearch compares it with 0 and casts it to Int
     * to index types.
     */
    val position by lazy {
        arguments?.get(EXT_POSITION)
    }
    var isFirstLoad = true
    var search_content = ""
    var pageNum = 1
    var pageSize = 10
    /**
     * Passed with pageNum and pageSize to doSearchAll; pageNum also decides in the observer
     * whether message results replace or extend the list.
     */
    var show_size = 4
    /**
     * Request codes indexed by tab position, filled in initView; index 0 holds a placeholder
     * because position 0 uses the fixed list in doSearch instead.
     */
    var types = mutableListOf<Int>()
    /**
     * Holds the current keyword and is handed to every header adapter; doSearch clears it through
     * resetAdapter and then adds exactly one keyword.
     */
    var keytList = mutableListOf<String>()
    val searchPatientAdapter by lazy { SearchPatientAdapter() }
    val searchDoctorPatientAdapter by lazy { SearchDoctorPatientAdapter() }
    val searchMsgAdapter by lazy { ChatSearchBaseAdapter(null) }
    val searchSuggestAdapter by lazy { SearchSuggestAdapter() }
    val searchzhenduanAdapter by lazy { SearchzhenduanAdapter() }
    val searchaArticleAdapter by lazy { SearchaArticleAdapter() }
    val searchDoctorAdapter by lazy { SearchDoctorAdapter() }
    val searchPatientDoctorAdapter by lazy { SearchPatientDoctorAdapter() }
    val searchEventAdapter by lazy { SearchEventAdapter() }
    val searchaPrescriptionAdapter by lazy { SearchaPrescriptionAdapter() }
    /**
     * Section order in the list is the order adapters are added here, which is the observer's
     * fixed order on the first emission after a reset.
     */
    val concatAdapter by lazy { ConcatAdapter() }
    /**
     * Each header is built on first access and captures search_content at that moment; later
     * keywords reach it only through setList(keytList).
     */
    val patientHeaderAdapter by lazy { SearchHeardAdapter(TYPE_PATIENT, search_content) }
    val suggestHeaderAdapter by lazy { SearchHeardAdapter(TYPE_SUGGEST, search_content) }
    val mesaageHeaderAdapter by lazy { SearchHeardAdapter(TYPE_MSG, search_content) }
    val zhenDuanHeaderAdapter by lazy { SearchHeardAdapter(TYPE_ZHENDUAN, search_content) }
    val articleHeaderAdapter by lazy { SearchHeardAdapter(TYPE_ARTICLE, search_content) }
    val doctorHeaderAdapter by lazy { SearchHeardAdapter(TYPE_DOCTOR, search_content) }
    val eventtHeaderAdapter by lazy { SearchHeardAdapter(TYPE_EVENT, search_content) }
    val prescriptionHeaderAdapter by lazy {
        SearchHeardAdapter(
            TYPE_PRESCRIPTION,
            search_content
        )
    }


    /**
     * Builds types so that tab position maps to a request code; for example, with USER_CURRENT ==
     * 2 it becomes [0, 4, 9, 8, 6, 3, 1, 7, 5], otherwise [0, 2, 9, 8, 6, 3, 1, 7].
     */
    override fun initView(savedInstanceState: Bundle?) {
        types.add(0)
        if (USER_CURRENT == 2) {
            types.add(4)
        } else {
            types.add(2)//所有消息
        }
        types.add(9)//所有好友
        types.add(8)//处方
        types.add(6)//医生
        types.add(3)//医嘱
        types.add(1)//我的患者
        types.add(7)//病历
        if (USER_CURRENT == 2) {
            types.add(5)//文献
        }
        // Attaches the empty concatAdapter once; sections are only added and removed inside it
        // afterwards.
        val recyclerView = mDataBind.rvSearch
        recyclerView.vertical().divider {
            setColor(Color.parseColor("#F2F3F4"))
            setDivider(1.dp)
            setOrientation(DividerOrientation.VERTICAL)
        }
        recyclerView.adapter = concatAdapter
        initListener()
    }


    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
        }
    }

    /**
     * Each emission of searchData updates sections in a fixed order: patients, messages, advice,
     * diagnoses, articles, doctors, events, prescriptions, then notifies concatAdapter. Sections
     * with an empty result list are left as they are.
     */
    override fun onRequestSuccess() {

        mViewModel.searchData.observe(
            this,
            Observer {
                // The section is added only when patientList is non-empty, even when USER_CURRENT
                // == 2 fills it from friendList instead.
                if (it.patientList.list.isNotEmpty()) {
                    if (!isPatient) {
                        concatAdapter.addAdapter(patientHeaderAdapter)
                        isPatient = true
                        if (USER_CURRENT == 2) {
                            concatAdapter.addAdapter(searchPatientAdapter)
                        } else {
                            concatAdapter.addAdapter(searchDoctorPatientAdapter)
                        }
                    }
                    patientHeaderAdapter.setList(keytList)
                    if (USER_CURRENT == 2) {
                        searchPatientAdapter.setNewInstance(it.friendList.list)
                    } else {
                        searchDoctorPatientAdapter.setNewInstance(it.patientList.list)
                    }
                }

                // Unlike the other sections, this one is added without checking a flag, and it
                // sets isSUGGEST instead of isAdvise.
                if (it.messageList.list.isNotEmpty()) {
                    // With no keyword the message list is cleared and the whole observer returns,
                    // skipping every later section and the final notifyDataSetChanged.
                    if (TextUtils.isEmpty(search_content)) {
                        searchMsgAdapter.setList(null)
                        searchMsgAdapter.setKeyWords("")
                        return@Observer
                    }
                    concatAdapter.addAdapter(mesaageHeaderAdapter)
                    concatAdapter.addAdapter(searchMsgAdapter)
                    isSUGGEST = true
                    searchMsgAdapter.setKeyWords(search_content)

                    // Page 1 replaces the message rows, later pages append to them; pageNum stays
                    // at 1 in this class.
                    if (pageNum == 1) {
                        searchMsgAdapter.setList(it.messageList.list)
                    } else {
                        searchMsgAdapter.addData(it.messageList.list)
                    }
                    // A new listener is set on every non-empty emission; a tap opens
                    // ChatSearchActivity with the chat partner's friend_id and the current
                    // keyword.
                    searchMsgAdapter.setClickListener(object : ListItemClickListener {
                        override fun onItemClick(model: Any?, position: Int, vararg params: String?) {
                            val message = model as MsgSearchBean.SearchItemBean
                            val intent = Intent(activity, ChatSearchActivity::class.java)
                            intent.putExtra("MESSAGE_ID", message.friend_id)
                            intent.putExtra("search_key", search_content)
                            activity?.startActivity(intent)
                        }
                    })

                } else {
                    // An empty message list is passed on so that earlier message rows are cleared.
                    searchMsgAdapter.setList(it.messageList.list)
                }



                // Advice, diagnosis, article, event and prescription sections follow one pattern:
                // add header then list adapter once per flag, then refresh the header's keyword
                // list and replace the rows.
                if (it.adviceList.list.isNotEmpty()) {
                    if (!isAdvise) {
                        concatAdapter.addAdapter(suggestHeaderAdapter)
                        concatAdapter.addAdapter(searchSuggestAdapter)
                        isAdvise = true
                    }
                    suggestHeaderAdapter.setList(keytList)
                    searchSuggestAdapter.setNewInstance(it.adviceList.list)
                }

                if (it.diagnoseList.list.isNotEmpty()) {
                    if (!isZhengDuan) {
                        concatAdapter.addAdapter(zhenDuanHeaderAdapter)
                        concatAdapter.addAdapter(searchzhenduanAdapter)
                        isZhengDuan = true
                    }
                    zhenDuanHeaderAdapter.setList(keytList)
                    searchzhenduanAdapter.setNewInstance(it.diagnoseList.list)
                }

                if (it.articleList.list.isNotEmpty()) {
                    if (!isArticle) {
                        concatAdapter.addAdapter(articleHeaderAdapter)
                        concatAdapter.addAdapter(searchaArticleAdapter)
                        isArticle = true
                    }
                    articleHeaderAdapter.setList(keytList)
                    searchaArticleAdapter.setNewInstance(it.articleList.list)
                }

                // The doctor header is shared by both roles; only the list adapter behind it
                // differs, and the same choice decides which adapter gets doctorList.
                if (it.doctorList.list.isNotEmpty()) {
                    if (!isDOCTOR) {
                        concatAdapter.addAdapter(doctorHeaderAdapter)
                        isDOCTOR = true
                        if (USER_CURRENT == 2) {
                            concatAdapter.addAdapter(searchPatientDoctorAdapter)
                        } else {
                            concatAdapter.addAdapter(searchDoctorAdapter)
                        }
                    }
                    doctorHeaderAdapter.setList(keytList)
                    if (USER_CURRENT == 2) {
                        searchPatientDoctorAdapter.setNewInstance(it.doctorList.list)
                    } else {
                        searchDoctorAdapter.setNewInstance(it.doctorList.list)
                    }
                }

                if (it.eventList.list.isNotEmpty()) {
                    if (!isEVENT) {
                        concatAdapter.addAdapter(eventtHeaderAdapter)
                        concatAdapter.addAdapter(searchEventAdapter)
                        isEVENT = true
                    }
                    searchEventAdapter.setNewInstance(it.eventList.list)
                    eventtHeaderAdapter.setList(keytList)
                }

                if (it.mnameList.list.isNotEmpty()) {
                    if (!isPRESCRIPTION) {
                        isPRESCRIPTION = true
                        concatAdapter.addAdapter(prescriptionHeaderAdapter)
                        concatAdapter.addAdapter(searchaPrescriptionAdapter)
                    }
                    prescriptionHeaderAdapter.setList(keytList)
                    searchaPrescriptionAdapter.setNewInstance(it.mnameList.list)
                }

                // Refreshes the whole combined list once, after all sections have been updated.
                concatAdapter.notifyDataSetChanged()
            }
        )
    }

    /**
     * Called once from initView; because the adapters are lazy and kept for the fragment's life,
     * these listeners stay attached when resetAdapter removes and re-adds the adapters.
     */
    fun initListener() {
        searchaArticleAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as ArticleBean
            ShareArticleInfoActivity.actionStart(mActivity, model.id, false)
        }
        searchDoctorAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as SearchResponse.DoctorData
            PersenalHomeActivity.actionStart(mActivity, model.id, USER_CURRENT)
        }
        // A row tap opens the patient detail screen, while a tap on a child view of the row opens
        // a chat with the same patient.
        searchDoctorPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as PatientInfoBean
            val intent = Intent(context, PatientDetailActivity::class.java)
            intent.putExtra("patient_id", model.friend_id)
            intent.putExtra("patient_name", model.real_name)
            startActivity(intent)
        }
        searchDoctorPatientAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as PatientInfoBean
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID", model.friend_id)
            intent.putExtra("INTENT_CHAT_ID", model.real_name)
            intent.putExtra("intentType", model.user_type)
            startActivity(intent)
        }

        searchPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as PatientInfoBean

            PersenalHomeActivity.actionStart(mActivity, model.friend_id, USER_CURRENT)
        }

        // Copies the searched event's fields into an EventListNewBean, sent as a Serializable
        // extra, so the edit screen gets the event in the form it reads.
        searchEventAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as SearchResponse.EventListData
            val bean =
                EventListNewBean()
            bean.update_datetime = model.update_datetime
            bean.event_id = model.event_id
            bean.update_datetime = model.update_datetime
            bean.event_date = model.event_date
            bean.title = model.title
            bean.patient_id = model.patient_id
            val intent = Intent(activity, EventEditActivity1::class.java)
            intent.putExtra("model", bean as Serializable)
            intent.putExtra("selectPosition", position)
            intent.putExtra("INTENT_DATE", model.event_date)
            intent.putExtra("INTENT_EVENT_TYPE", true)
            startActivity(intent)
        }

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        val code = loadStatus.requestCode
    }

    /**
     * Stores the keyword before the empty check, so an empty search updates search_content but
     * keeps the sections already shown.
     */
    fun doSearch(keyWords: String) {
        search_content = keyWords
        if (keyWords.isEmpty()) {
            return
        }
        resetAdapter()
        keytList.add(keyWords)
        // Tab 0 asks for the fixed set of codes; any other tab asks for one code. Example:
        // position 3 gives types[3], which is 8 for either role.
        val search_type = if (position == 0) {
            arrayOf(
                1,//我的患者
                2,//所有消息
                3,//医嘱
                6,//医生
                7,//病历
                8,//处方
                9

            )
        } else {
            arrayOf(types[position as Int])
        }
        // Results arrive through searchData and are rendered by the observer in onRequestSuccess.
        mViewModel.doSearchAll(
            true,
            true,
            pageNum,
            show_size,
            pageSize,
            search_content,
            search_type
        )

    }

    /**
     * Removes every list adapter and header adapter from concatAdapter and clears the section
     * flags and keytList, so the next emission rebuilds the sections from nothing; removing an
     * adapter that is not present leaves concatAdapter unchanged.
     */
    private fun resetAdapter() {
        concatAdapter.removeAdapter(searchPatientAdapter)
        concatAdapter.removeAdapter(searchDoctorPatientAdapter)
        concatAdapter.removeAdapter(searchMsgAdapter)

        concatAdapter.removeAdapter(searchSuggestAdapter)
        concatAdapter.removeAdapter(searchzhenduanAdapter)
        concatAdapter.removeAdapter(searchaArticleAdapter)

        concatAdapter.removeAdapter(searchDoctorAdapter)
        concatAdapter.removeAdapter(searchPatientDoctorAdapter)

        concatAdapter.removeAdapter(searchEventAdapter)
        concatAdapter.removeAdapter(searchaPrescriptionAdapter)

        isPatient = false
        isAdvise = false
        isZhengDuan = false
        isArticle = false
        isSUGGEST = false
        isDOCTOR = false
        isEVENT = false
        isPRESCRIPTION = false
        keytList.clear()

        // Search Header Adapter
        concatAdapter.removeAdapter(patientHeaderAdapter)
        concatAdapter.removeAdapter(mesaageHeaderAdapter)
        concatAdapter.removeAdapter(suggestHeaderAdapter)
        concatAdapter.removeAdapter(zhenDuanHeaderAdapter)
        concatAdapter.removeAdapter(articleHeaderAdapter)
        concatAdapter.removeAdapter(doctorHeaderAdapter)
        concatAdapter.removeAdapter(eventtHeaderAdapter)
        concatAdapter.removeAdapter(prescriptionHeaderAdapter)
    }

}
