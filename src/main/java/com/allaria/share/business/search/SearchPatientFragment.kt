/*
 * Shows one tab of search results for a keyword kept by the host PatientSearchActivity. The tab
 * position, stored in the arguments, picks a search type code from types and the adapter shown in
 * the list. Pull to refresh, load more and doSearch each call mViewModel.doSearchAll with the
 * current page. The searchData observer registered in onRequestSuccess gives every section of the
 * response to its own adapter, replacing rows on page 1 and appending them on later pages.
 * initView must fill types before onResume triggers the first auto refresh, because every request
 * reads types by position.
 */
package com.allaria.share.business.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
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
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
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
import com.allaria.share.business.search.adapter.SearchPatientAdapter
import com.allaria.share.business.search.adapter.SearchPatientDoctorAdapter
import com.allaria.share.business.search.adapter.SearchSuggestAdapter
import com.allaria.share.business.search.adapter.SearchaArticleAdapter
import com.allaria.share.business.search.adapter.SearchaPrescriptionAdapter
import com.allaria.share.business.search.adapter.SearchzhenduanAdapter
import com.allaria.share.common.ShareBaseFragment
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.databinding.ShareSearchPatientFragmentBinding

class SearchPatientFragment : ShareBaseFragment<SearchViewModel,ShareSearchPatientFragmentBinding>(){
    companion object {
        /**
         * Bundle key under which creatInstance stores the tab position and from which position
         * reads it back.
         */
        const val EXT_POSITION = "position"
        /**
         * Builds the fragment with its tab position in the arguments, which is where position
         * looks for it.
         */
        fun creatInstance(position: Int): SearchPatientFragment {
            return SearchPatientFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXT_POSITION, position)
                }
            }
        }
    }
    /**
     * Read lazily as an untyped value and cast to Int at each use, so the fragment must be built
     * through creatInstance for those casts to succeed.
     */
    val position by lazy { arguments?.get(EXT_POSITION) }
    /**
     * Lets onResume start the automatic refresh only on the first resume, so returning from a
     * detail screen keeps the rows already loaded.
     */
    var isFirstLoad=true
    /**
     * Filled once in initView with eight codes, so only positions 0 to 7 can be looked up in it.
     */
    var types= mutableListOf<Int>()
    val searchPatientAdapter by lazy { SearchPatientAdapter() }
    val searchMsgAdapter by lazy { ChatSearchBaseAdapter(null) }
    val searchSuggestAdapter by lazy { SearchSuggestAdapter() }
    val searchzhenduanAdapter by lazy { SearchzhenduanAdapter() }
    val searchaArticleAdapter by lazy { SearchaArticleAdapter() }
    val searchDoctorAdapter by lazy { SearchDoctorAdapter() }
    val searchPatientDoctorAdapter by lazy { SearchPatientDoctorAdapter() }
    val searchEventAdapter by lazy { SearchEventAdapter() }
    val searchDoctorPatientAdapter by lazy { SearchDoctorPatientAdapter() }
    val searchaPrescriptionAdapter by lazy { SearchaPrescriptionAdapter() }

    /**
     * Keyword of the last search; while it is empty, refresh, load more and doSearch send no
     * request.
     */
    var search_content = ""
    /**
     * One-based page number, reset to 1 by refresh and doSearch and raised by load more; the
     * observer reads it to choose between replacing and appending rows.
     */
    var pageNum:Int = 1
    /**
     * pageSize and show_size are both 10 and are passed to doSearchAll unchanged on every call.
     */
    var pageSize = 10
    var show_size= 10;

    override fun initView(savedInstanceState: Bundle?) {
        // search type codes, indexed by the tab position
        types.add(0)
        types.add(2)
        types.add(9)
        types.add(8)
        types.add(6)
        types.add(3)
        types.add( 1)
        types.add(7)
        // A refresh starts again at page 1 and reads the keyword afresh from the host, so the host
        // must be a PatientSearchActivity or the cast fails.
        mDataBind.refresh.refresh {
            pageNum=1;
            // For tab 3 this is types[3], which is 8, giving searchTypes = [8].
            val searchTypes = arrayOf(types[position as Int])
            search_content = (activity as PatientSearchActivity).keywords
            if(search_content.isNotEmpty()){
                mViewModel.doSearchAll(true,true,pageNum,show_size,pageSize,search_content, searchTypes)
            }else{
                // No request is sent for an empty keyword, so no observer callback will close the
                // refresh indicator; it is closed here instead.
                mDataBind.refresh.finishRefresh();
            }

        }.loadMore {
            // The page is raised before the request, so after page 1 the next call asks for page
            // 2. Load more reuses the stored keyword and does not read it from the host again.
            pageNum++;
            if(search_content.isNotEmpty()){
                mViewModel.doSearchAll(false,true,pageNum,show_size,pageSize,search_content, arrayOf(types[position as Int]))
            }else{
                mDataBind.refresh.loadMore();
            }
        }
        // Vertical list with 4dp dividers in a light gray.
        mDataBind.rvSearch.apply {
            vertical()
            divider {
                color = Color.parseColor("#F2F3F4")
                setDivider(4.getDp())
                orientation = DividerOrientation.VERTICAL
            }
        }.apply{
            // The adapter is chosen by tab position. Positions 0 and 1, and any position outside 2
            // to 7, show searchDoctorPatientAdapter. The observer still fills every section's
            // adapter, even those this tab does not show.
            adapter = when (position) {
                0 -> searchDoctorPatientAdapter
                1 -> searchDoctorPatientAdapter
                2 -> searchMsgAdapter
                3 -> searchSuggestAdapter
                4 -> searchzhenduanAdapter
                5 -> searchaArticleAdapter
                6 -> searchDoctorAdapter
                7 -> searchEventAdapter
                else -> searchDoctorPatientAdapter
            }
        }
        // Adapters are lazy, so registering listeners here creates every adapter that a listener
        // is set on.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if(isFirstLoad){
            // Triggers the refresh listener above, which runs the first search for this tab.
            mDataBind.refresh.autoRefresh()
            isFirstLoad=false;
        }
    }


    /**
     * Registers the item click handlers for the adapters. The message adapter gets its click
     * handler in the observer instead, because it needs the keyword current at that time.
     */
    fun initListener() {
        searchaArticleAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as ArticleBean
            ShareArticleInfoActivity.actionStart(mActivity,data.id,false)
        }
        searchDoctorAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as SearchResponse.DoctorData
            PersenalHomeActivity.actionStart(mActivity,data.id,USER_CURRENT)
        }
        // A tap on a patient row opens PatientDetailActivity with the row's friend_id and
        // real_name.
        searchDoctorPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as PatientInfoBean
            val intent = Intent(context, PatientDetailActivity::class.java)
            intent.putExtra("patient_id", data.friend_id)
            intent.putExtra("patient_name", data.real_name)
            startActivity(intent)
        }
        // A tap on a child view of a patient row opens ChatActivity with friend_id, real_name as
        // the chat extra and user_type.
        searchDoctorPatientAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as PatientInfoBean
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID",data.friend_id)
            intent.putExtra("INTENT_CHAT_ID", data.real_name)
            intent.putExtra("intentType", data.user_type)
            startActivity(intent)
        }
        searchDoctorPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as PatientInfoBean
            val intent = Intent(context, PatientDetailActivity::class.java)
            intent.putExtra("patient_id", data.friend_id)
            intent.putExtra("patient_name", data.real_name)
            startActivity(intent)
        }
        searchDoctorPatientAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as PatientInfoBean
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID",data.friend_id)
            intent.putExtra("INTENT_CHAT_ID", data.real_name)
            intent.putExtra("intentType", data.user_type)
            startActivity(intent)
        }
        // A tap on a row opens the personal home screen for the row's friend_id, as the current
        // user type.
        searchPatientAdapter.setOnItemClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as PatientInfoBean
            PersenalHomeActivity.actionStart(mActivity,data.friend_id,USER_CURRENT)
        }
        // Builds an EventListNewBean from the search row's fields and passes it to the event
        // editor as "model", together with the row position, the event date and INTENT_EVENT_TYPE
        // set to true.
        searchEventAdapter.setOnItemClickListener { adapter, view, position ->
            val item= adapter.getItem(position) as SearchResponse.EventListData
            val eventListBean =EventListNewBean()
            eventListBean.update_datetime=item.update_datetime
            eventListBean.event_id=item.event_id
            eventListBean.update_datetime=item.update_datetime
            eventListBean.event_date=item.event_date
            eventListBean.title=item.title
            eventListBean.patient_id=item.patient_id
            val intent = Intent(activity, EventEditActivity1::class.java)
            intent.putExtra("model", eventListBean)
            intent.putExtra("selectPosition", position)
            intent.putExtra("INTENT_DATE", item.event_date)
            intent.putExtra("INTENT_EVENT_TYPE", true)
            startActivity(intent)
        }
    }

    /**
     * Observes searchData with the fragment as lifecycle owner, so updates arrive only while the
     * fragment is active.
     */
    override fun onRequestSuccess() {
        mViewModel.apply {
            searchData.observe(this@SearchPatientFragment,{
                // Closes whichever indicator is running before the lists change, whether the
                // response came from a refresh or from load more.
                if(mDataBind.refresh.isLoading) mDataBind.refresh.finishLoadMore()
                if(mDataBind.refresh.isRefreshing) mDataBind.refresh.finishRefresh()
                // Each section follows one rule: page 1 replaces the list, later pages append, and
                // an empty result on page 1 replaces the list with the empty one. A refresh that finds
                // nothing therefore clears the earlier rows.
                if(it.patientList!!.list.isNotEmpty()){
                    if(pageNum == 1){
                        searchDoctorPatientAdapter.setNewInstance(it.patientList!!.list)
                    }else{
                        searchDoctorPatientAdapter.data.addAll(it.patientList!!.list)
                        searchDoctorPatientAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1){
                    searchDoctorPatientAdapter.setNewInstance(it.patientList!!.list)
                }
                // If the keyword has been cleared, the message rows and keyword are reset and the
                // return leaves the observer early, so no section after this one is updated for
                // that response.
                if(it.messageList!!.list.isNotEmpty()){
                    if(TextUtils.isEmpty(search_content)){
                        searchMsgAdapter.setList(null)
                        searchMsgAdapter.setKeyWords("")
                        return@observe
                    }else{
                        // The adapter gets the current keyword together with the rows of this
                        // page.
                        searchMsgAdapter.setKeyWords(search_content)
                        if(pageNum == 1){
                            searchMsgAdapter.setList(it.messageList.list)
                        }else{
                            searchMsgAdapter.addData(it.messageList!!.list)
                        }
                        // Replaced on each response that has messages; a tap opens
                        // ChatSearchActivity with the row's friend_id and the keyword that was
                        // searched.
                        searchMsgAdapter.setClickListener(ListItemClickListener { `object`, type, groupID ->
                            val msgSearchBean = `object` as MsgSearchBean.SearchItemBean
                            val intent = Intent(activity, ChatSearchActivity::class.java)
                            intent.putExtra("MESSAGE_ID", msgSearchBean.friend_id)
                            intent.putExtra("search_key", search_content)
                            activity?.startActivity(intent)
                        })
                    }
                }else if(pageNum == 1){
                    // An empty first page clears earlier message rows, matching the rule used for
                    // the other sections.
                    searchMsgAdapter.setList(it.messageList!!.list)
                }
                if(it.adviceList!!.list.isNotEmpty()){
                    if(pageNum == 1){
                        searchSuggestAdapter.setNewInstance(it.adviceList!!.list)
                    }else{
                        searchSuggestAdapter.data.addAll(it.adviceList!!.list)
                        searchSuggestAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1){
                    searchSuggestAdapter.setNewInstance(it.adviceList!!.list)
                }

                if(it.diagnoseList!!.list.isNotEmpty()){
                    if(pageNum == 1){
                        searchzhenduanAdapter.setNewInstance(it.diagnoseList!!.list)
                    }else{
                        searchzhenduanAdapter.data.addAll(it.diagnoseList!!.list)
                        searchzhenduanAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1){
                    searchzhenduanAdapter.setNewInstance(it.diagnoseList!!.list)
                }
                if(it.articleList!!.list.isNotEmpty()){
                    if(pageNum == 1){
                        searchaArticleAdapter.setNewInstance(it.articleList!!.list)
                    }else{
                        searchaArticleAdapter.data.addAll(it.articleList!!.list)
                        searchaArticleAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1){
                    searchaArticleAdapter.setNewInstance(it.articleList!!.list)
                }

                if(it.doctorList!!.list.isNotEmpty()){
                    if(pageNum == 1){
                        searchDoctorAdapter.setNewInstance(it.doctorList!!.list)
                    }else{
                        searchDoctorAdapter.data.addAll(it.doctorList!!.list)
                        searchDoctorAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1){
                    searchDoctorAdapter.setNewInstance(it.doctorList!!.list)
                }

                if(it.eventList!!.list.isNotEmpty()){
                    if(pageNum == 1){
                        searchEventAdapter.setNewInstance(it.eventList!!.list)
                    }else{
                        searchEventAdapter.data.addAll(it.eventList!!.list)
                        searchEventAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1){
                    searchEventAdapter.setNewInstance(it.eventList!!.list)
                }
                // Prescription rows are kept only when USER_CURRENT is 2, where an empty later page
                // keeps them too; in every other case the adapter is given the response list
                // through the replace branch.
                if(it.mnameList.list.isNotEmpty()&&USER_CURRENT==2){
                    if(pageNum == 1){
                        searchaPrescriptionAdapter.setNewInstance(it.mnameList!!.list)
                    }else{
                        searchaPrescriptionAdapter.data.addAll(it.mnameList!!.list)
                        searchaPrescriptionAdapter.notifyDataSetChanged()
                    }
                }else if(pageNum == 1 || USER_CURRENT != 2){
                    searchaPrescriptionAdapter.setNewInstance(it.mnameList!!.list)
                }

            })

        }

    }




    /**
     * Only the request code "questionnaire/getUserQues" is handled here. For it, both indicators
     * are closed and the error is shown through searchPatientAdapter. Errors with any other code
     * fall through the when with no action.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode){
            "questionnaire/getUserQues" -> {
                if(mDataBind.refresh.isLoading) mDataBind.refresh.finishLoadMore()
                if(mDataBind.refresh.isRefreshing) mDataBind.refresh.finishRefresh()
                searchPatientAdapter.loadListError(loadStatus,uiStatusManger,mDataBind.refresh)
            }
        }
    }


    /**
     * Passes the empty result on to the base fragment with no handling of its own.
     */
    override fun onRequestEmpty(loadStatus: LoadStatusEntity) {
        super.onRequestEmpty(loadStatus)
    }
    /**
     * Saves the keyword even when it is empty, so a later load more also skips the request. The
     * request starts again from page 1.
     */
    fun doSearch(keyWords: String) {
        search_content=keyWords
        pageNum=1
        if(keyWords.isEmpty()){
           return
        }
        // Uses the same type lookup as refresh. Because pageNum is now 1, the observer replaces
        // the rows of every section instead of appending to them.
        mViewModel.doSearchAll(true,true,pageNum,show_size,pageSize,search_content, arrayOf(types[position as Int]))
    }

}
