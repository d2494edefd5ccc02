/*
 * Saves a downloaded bundle of base tables into the local database whenever the observed value
 * changes. onChanged casts the value to DefaultTableDataNetBean and handles each non-null section
 * on its own. Reminder data, medicines, medicine rules, areas and departments are each written on
 * a newly started thread. Diagnoses, protopathies, death causes and hospitals are written on the
 * thread that delivers the change. For those last four, the table version read from the activity's
 * versionMap is stored only after the write succeeds, so a failed write leaves the stored version
 * unchanged.
 */
package com.allaria.transplant.ui.activity

import android.util.Log
import androidx.lifecycle.Observer
import com.valroza.doctorv3.bean.DefaultTableDataNetBean
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.DBManager
import com.valroza.utils.db.SharedPerferenceManager
import com.valroza.utils.db.table.Hospital
import com.valroza.utils.db.table.Protopathy
import java.util.ArrayList

/**
 * 保存基础表数据
 */
class BasicDataObserver<T>(private val activity: MainActivity): Observer<T> {

    override fun onChanged(t: T) {
        // A null value makes data null, so the let block below is skipped and nothing is saved; a
        // non-null value of any other type throws ClassCastException here.
        val data = t as DefaultTableDataNetBean?
        Log.e("saveTestMedicineData", "获取到数据:" + GsonConvertUtil.getInstance().beanConvertJson(data))
        data?.let { model ->
            if (model.remind_info != null) {
                Log.e("saveTestMedicineData", "获取到复查提醒数据:" + GsonConvertUtil.getInstance().beanConvertJson(model.remind_info))
                // All reminder parts are saved on one background thread, in the order listed, each
                // only when present. onChanged does not wait for these writes, and nothing orders
                // this thread against the other threads started below.
                object : Thread() {
                    override fun run() {
                        if (model.remind_info.medicine_rule != null) {
                            DBManager.getInstance().saveAllRemindRule(model.remind_info.medicine_rule)
                        }
                        if (model.remind_info.next_purchase != null) {
                            DBManager.getInstance().saveAllRemindNext(model.remind_info.next_purchase)
                        }
                        if (model.remind_info.is_next_purchase_exist != null) {
                            DBManager.getInstance().saveAllRemindExist(model.remind_info.is_next_purchase_exist)
                        }
                        if (model.remind_info.config_blood_remind != null) {
                            DBManager.getInstance().saveAllRemindConfig(model.remind_info.config_blood_remind)
                        }
                        if (model.remind_info.next_post_transplantation_examination != null) {
                            DBManager.getInstance().saveAllRemindNextPostExamination(model.remind_info.next_post_transplantation_examination)
                        }
                        if (model.remind_info.is_next_post_transplantation_examination_all_finished != null) {
                            DBManager.getInstance().saveAllRemindExistPostExaminationAllFinished(model.remind_info.is_next_post_transplantation_examination_all_finished)
                        }
                        if (model.remind_info.config_examination_remind != null) {
                            DBManager.getInstance().saveAllRemindConfigExamination(model.remind_info.config_examination_remind)
                        }
                        if (model.remind_info.hospital != null) {
                            DBManager.getInstance().saveRemindHospital(model.remind_info.hospital)
                        }
                        if (model.remind_info.price != null) {
                            DBManager.getInstance().saveRemindPrice(model.remind_info.price)
                        }
                        if (model.remind_info.purchased != null) {
                            DBManager.getInstance().saveRemindPurchased(model.remind_info.purchased)
                        }
                        if (model.remind_info.un_purchased != null) {
                            DBManager.getInstance().saveRemindUnPurchased(model.remind_info.un_purchased)
                        }
                        // The save time is always recorded at the end of the thread, after
                        // whichever reminder parts were present, so it is stored even when every
                        // part was null.
                        DBManager.getInstance().saveRemindTime(System.currentTimeMillis())
                    }
                }.start()
            }
            if (model.medicine_info != null) {
                // The try covers only creating and starting the thread; anything thrown inside
                // saveMedicines happens on the new thread, outside this block.
                try {
                    model.medicine_info?.let {
                        object : Thread() {
                            override fun run() {
                                DBManager.getInstance().saveMedicines(it)
                            }
                        }.start()
                    }
                } catch (ex: Exception) {

                }
            }
            if (model.medicine_rule != null) {
                try {
                    model.medicine_rule?.let {
                        object : Thread() {
                            override fun run() {
                                DBManager.getInstance().saveMedicineRules(model.medicine_rule)
                            }
                        }.start()
                    }
                } catch (ex: Exception) {

                }
            }
            // Areas and departments each get their own thread, so they may be written in either
            // order and at the same time as the reminder and medicine writes.
            if (model.base_area_info != null) {
                object : Thread() {
                    override fun run() {
                        DBManager.getInstance().saveAllArea(model.base_area_info)
                    }
                }.start()
            }
            if (model.officed_info != null) {
                object : Thread() {
                    override fun run() {
                        DBManager.getInstance().saveAllDepartment(model.officed_info)
                    }
                }.start()
            }
            // From here on the writes run on the delivering thread, one after another, and
            // onChanged returns only after they finish.
            if (model.diagnose_info != null) {
                DBManager.getInstance().saveAllDiagnoseData(model.diagnose_info)
                // The version is stored only after the save call returns. versionMap must hold
                // this key, because !! throws on a missing entry, and its value must parse as an
                // Int.
                SharedPerferenceManager.getInstance()
                    .saveTableVersion(SharedPerferenceManager.DIAGNOSE_INFO, activity.versionMap[SharedPerferenceManager.DIAGNOSE_INFO]!!.toInt())
            }
            if (model.base_protopathy_info != null) {
                // Each entry keeps only its name as content and drops the other fields of the
                // server item; saveTime is the current time at the moment that entry is converted.
                val list = ArrayList<Protopathy>()
                model.base_protopathy_info.forEach {
                    val protopathy = Protopathy()
                    protopathy.content = it.name
                    protopathy.saveTime = System.currentTimeMillis()
                    list.add(protopathy)
                }
                DBManager.getInstance().saveAllProtopathyData(list)
                SharedPerferenceManager.getInstance()
                    .saveTableVersion(SharedPerferenceManager.PROTOPATHY_INFO, activity.versionMap[SharedPerferenceManager.PROTOPATHY_INFO]!!.toInt())
            }
            if (model.death_causes != null) {
                DBManager.getInstance().saveAllDeathCauseData(model.death_causes)
                SharedPerferenceManager.getInstance()
                    .saveTableVersion(SharedPerferenceManager.DEATH_CAUSES, activity.versionMap[SharedPerferenceManager.DEATH_CAUSES]!!.toInt())
            }
            // Groups the flat hospital list by province. The first hospital seen for a province
            // creates a Hospital group that takes its id, city and region from that hospital, with
            // the province name looked up locally as its data. Every hospital, including the
            // first, is then added as an ItemsBean under its group. Example: hospitals 5 (province
            // 11), 8 (province 12) and 9 (province 11) give two groups: id 5 holding 5 and 9, and
            // id 8 holding 8.
            if (model.base_hospital_info != null) {
                try {
                    val hospitals = ArrayList<Hospital>()
                    for (base in model.base_hospital_info) {
                        // With an empty list there is nothing to search, so the group is built
                        // directly; this branch builds the same thing as the !ishas branch below.
                        if (hospitals.size == 0) {
                            val hospital = Hospital()
                            hospital.cityid = base.city_id.toInt()
                            hospital.data = DBManager.getInstance().getProvinceNameById(base.province_id)
                            hospital.id = base.id.toInt()
                            hospital.provinceid = base.province_id.toInt()
                            hospital.regionid = base.region_id
                            val items = ArrayList<Hospital.ItemsBean>()
                            val itemsBean = Hospital.ItemsBean()
                            itemsBean.setPARENT_ID(hospital.id)
                            itemsBean.address = base.address
                            itemsBean.cityid = base.city_id.toInt()
                            itemsBean.contacts = base.contacts
                            itemsBean.cover = base.cover
                            itemsBean.data = base.name
                            itemsBean.description = base.description
                            itemsBean.id = base.id.toInt()
                            itemsBean.office_phone = base.office_phone
                            itemsBean.provinceid = base.province_id.toInt()
                            itemsBean.regionid = base.region_id
                            items.add(itemsBean)
                            hospital.items = items
                            hospitals.add(hospital)
                        } else {
                            // 同一省份的医院归到同一分组
                            var ishas = false
                            for (i in 0 until hospitals.size) {
                                // Matching compares text: the server's province_id is checked
                                // against the group's Int provinceid turned back into a string. An
                                // id written as "011" would therefore not match 11 and would start
                                // a new group.
                                if (base.province_id == hospitals[i].provinceid.toString()) {
                                    ishas = true
                                    val itemsBean = Hospital.ItemsBean()
                                    // PARENT_ID links the item to its group's id, which is the id
                                    // of the first hospital seen for that province.
                                    itemsBean.setPARENT_ID(hospitals[i].id)
                                    itemsBean.address = base.address
                                    itemsBean.cityid = base.city_id.toInt()
                                    itemsBean.contacts = base.contacts
                                    itemsBean.cover = base.cover
                                    itemsBean.data = base.name
                                    itemsBean.description = base.description
                                    itemsBean.id = base.id.toInt()
                                    itemsBean.office_phone = base.office_phone
                                    itemsBean.provinceid = base.province_id.toInt()
                                    itemsBean.regionid = base.region_id
                                    hospitals[i].items.add(itemsBean)
                                    // Groups are searched in creation order, and each hospital is
                                    // added to at most one group.
                                    break
                                }
                            }
                            if (!ishas) {
                                val hospital = Hospital()
                                hospital.cityid = base.city_id.toInt()
                                hospital.data = DBManager.getInstance().getProvinceNameById(base.province_id)
                                hospital.id = base.id.toInt()
                                hospital.provinceid = base.province_id.toInt()
                                hospital.regionid = base.region_id
                                val items = ArrayList<Hospital.ItemsBean>()
                                val itemsBean = Hospital.ItemsBean()
                                itemsBean.setPARENT_ID(hospital.id)
                                itemsBean.address = base.address
                                itemsBean.cityid = base.city_id.toInt()
                                itemsBean.contacts = base.contacts
                                itemsBean.cover = base.cover
                                itemsBean.data = base.name
                                itemsBean.description = base.description
                                itemsBean.id = base.id.toInt()
                                itemsBean.office_phone = base.office_phone
                                itemsBean.provinceid = base.province_id.toInt()
                                itemsBean.regionid = base.region_id
                                items.add(itemsBean)
                                hospital.items = items
                                hospitals.add(hospital)
                            }
                        }
                    }
                    // The whole grouped list is saved in a single call once every item is built. A
                    // non-numeric id, city_id or province_id throws during conversion, which skips
                    // both this save and the version update; the error is only logged below.
                    DBManager.getInstance().saveHospital(hospitals)
                    SharedPerferenceManager.getInstance()
                        .saveTableVersion(SharedPerferenceManager.HOSPITAL_INFO, activity.versionMap[SharedPerferenceManager.HOSPITAL_INFO]!!.toInt())
                } catch (ex: Exception) {
                    Log.e("saveTestMedicineData", "base_hospital_info error:" + ex.message)
                }
            }
        }

    }
}
