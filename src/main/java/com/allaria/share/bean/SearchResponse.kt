/*
 * Holds the result of one search split into categories, with one property per category on
 * SearchResponse. Articles, doctors, events, patients, diagnoses, friends, advice and medicine
 * names each use a small nested wrapper whose only field is a mutable list of row records.
 * Messages use ApiPagerResponse of MsgSearchBean.SearchItemBean instead of such a wrapper. All
 * types are plain mutable data classes with no behaviour of their own, so equality, copy and
 * toString come from the generated data-class members. Medicine rows add a second level through
 * their use_detail list.
 */
package com.allaria.share.bean

import com.valroza.doctorv3.bean.patientlist.MsgSearchBean
import com.valroza.utils.db.table.PatientInfoBean
import com.allaria.library.net.entity.base.ApiPagerResponse

/**
 * No constructor parameter has a default, so all nine categories must be passed when building an
 * instance. None of the property types is nullable, so an empty category is a wrapper with an
 * empty list, not null.
 */
data class SearchResponse(
    var articleList: ArticleList,
    var doctorList: DoctorList,
    var eventList: EventList,
    var patientList: PatientList,
    var diagnoseList: DiagnoseList,
    var friendList: FriendList,
    var adviceList: AdviceList,
    var messageList: ApiPagerResponse<MsgSearchBean.SearchItemBean>,
    var mnameList: MnameList
) {
    /**
     * The list defaults to a fresh ArrayList for each instance, so ArticleList() starts empty and
     * no two wrappers share one list. The other list wrappers below follow the same pattern.
     */
    data class ArticleList(
        var list: MutableList<ArticleBean> = ArrayList()
    )

    data class DoctorList(
        var list: MutableList<DoctorData> = ArrayList()
    )


    data class EventList(
        var list: MutableList<EventListData> = ArrayList()
    )

    /**
     * PatientList and FriendList both hold PatientInfoBean rows, so code that reads one category
     * can read the other the same way.
     */
    data class PatientList(
        var list: MutableList<PatientInfoBean> = ArrayList()
    )

    data class DiagnoseList(
        var list: MutableList<DiagnoseListData> = ArrayList()
    )

    data class FriendList(
        var list: MutableList<PatientInfoBean> = ArrayList()
    )


    data class AdviceList(
        var list: MutableList<AdviceData> = ArrayList()
    )

    data class MnameList(
        var list: MutableList<MnameListData> = ArrayList()
    )


    /**
     * No field has a default, and all are non-null Strings, ids and dates included, so every value
     * must be supplied when constructing one.
     */
    data class AdviceData(
        var json_advice: String,
        var update_datetime: String,
        var patient_icon: String,
        var inspection_date: String,
        var diagnose_id: String,
        var doctor_icon: String,
        var content: String,
        var doctor_id: String,
        var inspection_id: String,
        var patient_id: String,
        var create_datetime: String,
        var patient_name: String,
        var id: String,
        var doctor_name: String,
        var status: String
    )

    /**
     * use_detail has a default but sits before status, which has none. A call that leaves out
     * use_detail must therefore pass status by name, as in MnameListData(..., status = value).
     */
    data class MnameListData(
        var medicine_id: String,
        var use_way: String,
        var remind_sign: String,
        var update_datetime: String,
        var patient_icon: String,
        var doctot_icon: String,
        var remark: String,
        var prescription_id: String,
        var mname: String,
        var packages: String,
        var period_begindate: String,
        var prescription_date: String,
        var doctor_id: String,
        var patient_id: String,
        var use_interval: String,
        var create_datetime: String,
        var patient_name: String,
        var producer: String,
        var doctor_name: String,
        var period_length: String,
        var dimension: String,
        var dose_name: String,
        var use_detail: List<UseDetail> = ArrayList(),
        var status: String
    )


    data class DiagnoseListData(
        var update_datetime: String,
        var patient_icon: String,
        var doctot_icon: String,
        var inspection_date: String,
        var diagnose_id: String,
        var content: String,
        var doctor_id: String,
        var patient_id: String,
        var inspection_id: String,
        var create_datetime: String,
        var patient_name: String,
        var doctor_name: String,
        var id: String,
        var status: String
    )

    /**
     * Flags such as hide, special and common are Strings like every other field here, so any check
     * on them is a string comparison.
     */
    data class EventListData(
        var file_content: String,
        var update_datetime: String,
        var length: String,
        var patient_icon: String,
        var doctot_icon: String,
        var type: String,
        var title: String,
        var content: String,
        var special: String,
        var doctor_id: String,
        var hide: String,
        var event_id: String,
        var common: String,
        var patient_id: String,
        var create_datetime: String,
        var event_date: String,
        var patient_name: String,
        var doctor_name: String,
        var editor_type: String,
        var id: String,
        var status: String
    )

    /**
     * Every field has a default, so PatientData() is valid. Text fields start empty, age and
     * user_type start at 0, and sex starts at a fixed preset value rather than empty.
     */
    data class PatientData(
        var birthday: String = "",
        var address: String = "",
        var months: String = "",
        var update_datetime: String = "",
        var create_datetime: String = "",
        var sex: String = "男",
        var age: Int = 0,
        var user_type: Int = 0,
        var dialysis_way: String = "",
        var patientType: String = "",
        var province: String = "",
        var city: String = "",
        var district: String = "",
        var phone: String = "",
        var icon: String = "",
        var real_name: String = "",
        var blood_type: String = "",
        var dialysis_date: String = "",
        var id: String = "",
        var status: String = ""
    )

    /**
     * Uses the same default scheme as PatientData. DoctorData() yields empty strings, zero for age
     * and user_type, and the same preset sex value.
     */
    data class DoctorData(
        var birthday: String = "",
        var update_datetime: String = "",
        var create_datetime: String = "",
        var sex: String = "男",
        var age: Int = 0,
        var user_type: Int = 0,
        var signature: String = "",
        var patientType: String = "",
        var patients_num: String = "",
        var praise_rate: String = "",
        var id_card: String = "",
        var synopsis: String = "",
        var phone: String = "",
        var icon: String = "",
        var real_name: String = "",
        var blood_type: String = "",
        var officed: String = "",
        var position: String = "",
        var hospital: String = "",
        var score: String = "",
        var id: String = "",
        var status: String = ""
    )

    /**
     * Holds one entry of MnameListData.use_detail. Every field defaults to an empty string, so
     * UseDetail() is a valid blank entry.
     */
    data class UseDetail(
        var use_time: String = "",
        var use_order: String = "",
        var detail_id: String = "",
        var use_number: String = ""
    )
}
