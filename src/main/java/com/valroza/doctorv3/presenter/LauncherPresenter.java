/*
 * Keeps the locally stored reference tables in step with the server. requestBaseVersion fetches
 * each table's server version number and records it in versionMap. For every table whose stored
 * version is lower, it calls getTableLastData, which fetches that table's rows, converts them into
 * the shapes the local database stores, saves them, and then writes the version from versionMap so
 * the table is not fetched again. Medicine, medicine rule, area and office saves run on their own
 * threads; the other tables are saved inside the response callback. The areaLock flags hold back
 * hospital data until a pending area upgrade has been saved, so the hospital province-name lookups
 * run only after the new area rows are stored.
 */
package com.valroza.doctorv3.presenter;

import android.util.Log;

import com.valroza.doctorv3.bean.BaseVersionBean;
import com.valroza.doctorv3.bean.DefaultTableDataNetBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.AddressBean;
import com.valroza.utils.db.table.DeathCauses;
import com.valroza.utils.db.table.Hospital;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.Office;
import com.valroza.utils.db.table.Protopathy;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LauncherPresenter extends BasePresenter<BaseView> {

    /**
     * Server version number per table name, taken from the latest version response. Each save step
     * reads its own table's entry when recording the stored version, so an entry must be put
     * before that table's data is requested.
     */
    private HashMap<String, Integer> versionMap = new HashMap<>();

    /** Guards areaPending and hospitalDeferred. */
    private final Object areaLock = new Object();
    // True while an area upgrade requested in this launch has not been saved yet.
    private boolean areaPending = false;
    // True when the hospital table arrived while the area upgrade was still pending.
    private boolean hospitalDeferred = false;

    // 请求表版本号
    public void requestBaseVersion() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        Log.e("saveTestMedicineData", "requestBaseVersion");

        HttpModel.requestData("https://server.example:8800/user/base-version-info/getbaseversion", params, (responseData, code) -> {
            // Any response code other than "0" is ignored, so no table is fetched and all stored
            // versions stay as they were.
            if ("0".equals(code)) {
                // Each element names a table and carries its server version as text, which is
                // parsed to an int below. Tables missing from this list are never compared or
                // refreshed.
                List<BaseVersionBean> list = GsonConvertUtil.getInstance().jsonConvertArray(BaseVersionBean.class, responseData);
                for (BaseVersionBean bean : list) {
                    int localVersion = SharedPerferenceManager.getInstance().getTableVersion(bean.getName());
                    int netVersion = Integer.parseInt(bean.getVersion_num());
                    Log.e("saveTestMedicineData", "localVersion:" + localVersion);
                    Log.e("saveTestMedicineData", "netVersion:" + netVersion);
                    // Recorded for every table in the response, upgraded or not, before that
                    // table's data request is sent.
                    versionMap.put(bean.getName(), netVersion);
                    // Only a strictly newer server version triggers a fetch: local 3 and net 3
                    // does nothing, while local 3 and net 4 fetches. The local version is written
                    // only after a save step finishes, so a table whose save never completes is
                    // compared and fetched again on the next call.
                    if (localVersion < netVersion) {
                        Log.e("saveTestMedicineData", "升级版本:" + bean.getName());
                        // The flag goes up before the area request is sent and is lowered only by
                        // the area save thread. A hospital response that arrives in between is
                        // therefore deferred rather than grouped before the new areas are saved.
                        if ("area_info".equals(bean.getName())) {
                            synchronized (areaLock) {
                                areaPending = true;
                            }
                        }
                        // 利用对应的表获取对应的表数据
                        getTableLastData(bean.getName(), netVersion);
                    }
                }
            }
        });
    }

    // 请求表数据
    public void getTableLastData(String tableName, int version) {
        // Starts from the presenter's shared request parameters and adds the one table name
        // wanted.
        HashMap<String, Object> params = getRequestParams();
        params.put("table_names", tableName);

        HttpModel.requestData("https://server.example:8800/user/base-version-info/gettableupdate", params, (responseData, code) -> {
            Log.e("saveTestMedicineData", "升级版本:" + tableName + ":" + responseData);
            // A non-"0" code leaves the table's stored version unchanged, so it is requested again
            // next time.
            if ("0".equals(code)) {
                // One response object carries a field per table, and each non-null field is
                // handled on its own below. A response holding several tables therefore saves all
                // of them.
                DefaultTableDataNetBean bean = GsonConvertUtil.getInstance().jsonConvertObj(DefaultTableDataNetBean.class, responseData);
                // 保存药品
                if (bean.getMedicine_info() != null) {
                    // Sorting and saving medicines run on a new thread, and the version is stored
                    // only after saveMedicines returns.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // 保存药品
                            sortMedicineData(bean.getMedicine_info());
                            DBManager.getInstance().saveMedicines(bean.getMedicine_info());
                            // 保存版本号
                            SharedPerferenceManager.getInstance().saveTableVersion("medicine_info", versionMap.get("medicine_info"));
                        }
                    }.start();
                }

                // 规格表
                if (bean.getMedicine_rule() != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // 保存规格表
                            DBManager.getInstance().saveMedicineRules(bean.getMedicine_rule());
                            // 保存版本号
                            SharedPerferenceManager.getInstance().saveTableVersion("medicine_rule", versionMap.get("medicine_rule"));
                        }
                    }.start();
                }

                // 省市区
                if (bean.getBase_area_info() != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Turns the flat area list into a three-level tree. Entries whose
                            // parent_id is "0" are skipped, "1" marks a top-level province, and
                            // every other entry hangs under the node whose code equals its
                            // parent_id.
                            List<DefaultTableDataNetBean.NetAddressBean> list = bean.getBase_area_info();
                            List<AddressBean> addressBeans = new ArrayList<>();
                            for (DefaultTableDataNetBean.NetAddressBean item : list) {
                                if ("0".equals(item.getParent_id())) {
                                    continue;
                                }
                                if ("1".equals(item.getParent_id())) {
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.setCityList(new ArrayList<>());
                                    addressBean.setName(item.getName());
                                    addressBean.setCode(item.getId());
                                    addressBeans.add(addressBean);
                                }
                            }

                            // 放入市
                            for (AddressBean addressBean : addressBeans) {
                                for (DefaultTableDataNetBean.NetAddressBean item : list) {
                                    if ("0".equals(item.getParent_id())) {
                                        continue;
                                    }
                                    if ("1".equals(item.getParent_id())) {
                                        continue;
                                    }
                                    if (item.getParent_id().equals(addressBean.getCode())) {
                                        List<AddressBean.CityListBean> cityListBeans = addressBean.getCityList();
                                        AddressBean.CityListBean cityListBean = new AddressBean.CityListBean();
                                        cityListBean.setRegionList(new ArrayList<>());
                                        cityListBean.setCode(item.getId());
                                        cityListBean.setName(item.getName());
                                        cityListBeans.add(cityListBean);
                                    }

                                }
                            }

                            // 放入区
                            for (AddressBean addressBean : addressBeans) {
                                for (AddressBean.CityListBean cityListBean : addressBean.getCityList()) {
                                    for (DefaultTableDataNetBean.NetAddressBean item : list) {
                                        if ("0".equals(item.getParent_id())) {
                                            continue;
                                        }
                                        if ("1".equals(item.getParent_id())) {
                                            continue;
                                        }
                                        if (item.getParent_id().equals(cityListBean.getCode())) {
                                            List<AddressBean.CityListBean.RegionListBean> regionListBeans = cityListBean.getRegionList();
                                            AddressBean.CityListBean.RegionListBean regionListBean = new AddressBean.CityListBean.RegionListBean();
                                            regionListBean.setCode(item.getId());
                                            regionListBean.setName(item.getName());
                                            regionListBeans.add(regionListBean);
                                        }

                                    }
                                }
                            }
                            // The area version is recorded only after saveAddress has been called.
                            DBManager.getInstance().saveAddress(addressBeans);
                            SharedPerferenceManager.getInstance().saveTableVersion("area_info", versionMap.get("area_info"));
                            boolean requestHospital;
                            // Clearing areaPending and reading hospitalDeferred in one locked
                            // block means no hospital response is lost. Either the response saw
                            // the flag up and set hospitalDeferred, which is read here, or it
                            // arrives afterwards and saves itself.
                            synchronized (areaLock) {
                                areaPending = false;
                                requestHospital = hospitalDeferred;
                                hospitalDeferred = false;
                            }
                            if (requestHospital) {
                                // The deferred hospital data was dropped, so it is requested again
                                // from the server, outside the lock.
                                getTableLastData("hospital_info", versionMap.get("hospital_info"));
                            }
                        }
                    }.start();
                }

                // 科室
                if (bean.getOfficed_info() != null) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // Builds a two-level office list. Entries with p_id "0" become
                            // top-level offices, and the others are attached under the office
                            // whose id they name.
                            List<DefaultTableDataNetBean.NetOfficeBean> list = bean.getOfficed_info();
                            List<Office> offices = new ArrayList<>();
                            // 第一遍遍历, 一级科室
                            for (DefaultTableDataNetBean.NetOfficeBean item : list) {
                                if ("0".equals(item.getP_id())) {
                                    Office office = new Office();
                                    office.setData(item.getName());
                                    office.setId(Integer.parseInt(item.getId()));
                                    office.setItems(new ArrayList<>());
                                    offices.add(office);
                                }
                            }

                            // 第二遍遍历, 添加二级科室
                            for (Office item : offices) {
                                for (DefaultTableDataNetBean.NetOfficeBean officeBean : list) {
                                    if ("0".equals(officeBean.getP_id())) {
                                        continue;
                                    }
                                    // The parent id is compared as the parsed int turned back into
                                    // text, so a child's p_id must be written the same way: parent
                                    // id "7" becomes 7 and matches p_id "7" but not "07". Children
                                    // of second-level offices are not kept.
                                    if (officeBean.getP_id().equals(String.valueOf(item.getId()))) {
                                        Office.ItemsBean itemsBean = new Office.ItemsBean();
                                        itemsBean.setData(officeBean.getName());
                                        itemsBean.setId(Integer.parseInt(officeBean.getId()));
                                        itemsBean.setPARENT_ID(item.getId());
                                        item.getItems().add(itemsBean);
                                    }
                                }
                            }

                            DBManager.getInstance().saveOffice(offices);
                            SharedPerferenceManager.getInstance().saveTableVersion("officed_info", versionMap.get("officed_info"));
                        }
                    }.start();
                }

                // 诊断
                if (bean.getDiagnose_info() != null) {
                    // Diagnose, protopathy and death-cause data are saved directly inside the
                    // callback, not on a new thread.
                    DBManager.getInstance().saveAllDiagnoseData(bean.getDiagnose_info());
                    SharedPerferenceManager.getInstance()
                            .saveTableVersion("diagnose_info", versionMap.get("diagnose_info"));
                }

                // 现病史 (跟服务器的格式不一样，要自己转)
                if (bean.getBase_protopathy_info() != null) {
                    List<DefaultTableDataNetBean.NetProtopathyBean> list = bean.getBase_protopathy_info();
                    List<Protopathy> proDatas = new ArrayList<>();
                    // Only the name is kept, stored as content, and every row gets the current
                    // time as its save time.
                    for (DefaultTableDataNetBean.NetProtopathyBean beanItem : list) {
                        Protopathy pro = new Protopathy();
                        pro.setContent(beanItem.getName());
                        pro.setSaveTime(System.currentTimeMillis());
                        proDatas.add(pro);
                    }
                    DBManager.getInstance().saveAllProtopathyData(proDatas);
                    SharedPerferenceManager.getInstance()
                            .saveTableVersion("protopathy_info", versionMap.get("protopathy_info"));
                }

                // 死因
                if (bean.getDeath_causes() != null) {
                    List<DeathCauses> causesList = bean.getDeath_causes();
                    DBManager.getInstance().saveAllDeathCauseData(causesList);
                    SharedPerferenceManager.getInstance()
                            .saveTableVersion("death_causes", versionMap.get("death_causes"));
                }

                // 医院
                if (bean.getBase_hospital_info() != null) {
                    // While the area upgrade is still pending, this hospital data is dropped and
                    // hospitalDeferred tells the area thread to fetch it again once the areas are
                    // saved. The return ends the callback, and because this is the last block
                    // nothing else in the response is skipped.
                    synchronized (areaLock) {
                        if (areaPending) {
                            hospitalDeferred = true;
                            return;
                        }
                    }
                    // Groups hospitals by province. The first hospital seen for a province becomes
                    // the group header, taking that hospital's id, city and region plus the
                    // province name from DBManager, and is also the group's first item. For
                    // example, hospitals id 5 province 3, id 8 province 3 and id 9 province 4 give
                    // two groups: group 5 with items 5 and 8, and group 9 with item 9. Each item's
                    // PARENT_ID is its group's id.
                    List<DefaultTableDataNetBean.NetHospitalBean> netList = bean.getBase_hospital_info();
                    List<Hospital> list = new ArrayList<>();
                    for (DefaultTableDataNetBean.NetHospitalBean beaner : netList) {
                        // 第一条数据直接放
                        if (list.size() == 0) {
                            Hospital hos1 = new Hospital();
                            hos1.setCityid(Integer.parseInt(beaner.getCity_id()));
                            hos1.setData(DBManager.getInstance().getProvinceNameById(beaner.getProvince_id()));
                            hos1.setId(Integer.parseInt(beaner.getId()));
                            hos1.setProvinceid(Integer.parseInt(beaner.getProvince_id()));
                            hos1.setRegionid(beaner.getRegion_id());
                            List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                            Hospital.ItemsBean itemsBean1 = new Hospital.ItemsBean();
                            itemsBean1.setPARENT_ID(hos1.getId());
                            itemsBean1.setAddress(beaner.getAddress());
                            itemsBean1.setCityid(Integer.parseInt(beaner.getCity_id()));
                            itemsBean1.setContacts(beaner.getContacts());
                            itemsBean1.setCover(beaner.getCover());
                            itemsBean1.setData(beaner.getName());
                            itemsBean1.setDescription(beaner.getDescription());
                            itemsBean1.setId(Integer.parseInt(beaner.getId()));
                            itemsBean1.setOffice_phone(beaner.getOffice_phone());
                            itemsBean1.setProvinceid(Integer.parseInt(beaner.getProvince_id()));
                            itemsBean1.setRegionid(beaner.getRegion_id());
                            itemsBeans.add(itemsBean1);
                            hos1.setItems(itemsBeans);
                            list.add(hos1);
                            continue;
                        }
                        // 遍历查找跟当前同样的省份医院，如果不同放在新的位置
                        boolean isLoop = false;
                        for (Hospital hosBean : list) {
                            // 有相同的，继续添加
                            if (beaner.getProvince_id().equals("" + (hosBean.getProvinceid()))) {
                                isLoop = true;
                                Hospital.ItemsBean itemsBean = new Hospital.ItemsBean();
                                itemsBean.setPARENT_ID(hosBean.getId());
                                itemsBean.setAddress(beaner.getAddress());
                                itemsBean.setCityid(Integer.parseInt(beaner.getCity_id()));
                                itemsBean.setContacts(beaner.getContacts());
                                itemsBean.setCover(beaner.getCover());
                                itemsBean.setData(beaner.getName());
                                itemsBean.setDescription(beaner.getDescription());
                                itemsBean.setId(Integer.parseInt(beaner.getId()));
                                itemsBean.setOffice_phone(beaner.getOffice_phone());
                                itemsBean.setProvinceid(Integer.parseInt(beaner.getProvince_id()));
                                itemsBean.setRegionid(beaner.getRegion_id());
                                hosBean.getItems().add(itemsBean);
                                break;
                            }
                        }

                        // 没有相同的，放在新的位置
                        if (!isLoop) {
                            Hospital hos1 = new Hospital();
                            hos1.setCityid(Integer.parseInt(beaner.getCity_id()));
                            hos1.setData(DBManager.getInstance().getProvinceNameById(beaner.getProvince_id()));
                            hos1.setId(Integer.parseInt(beaner.getId()));
                            hos1.setProvinceid(Integer.parseInt(beaner.getProvince_id()));
                            hos1.setRegionid(beaner.getRegion_id());
                            List<Hospital.ItemsBean> itemsBeans = new ArrayList<>();
                            Hospital.ItemsBean itemsBean1 = new Hospital.ItemsBean();
                            itemsBean1.setPARENT_ID(hos1.getId());
                            itemsBean1.setAddress(beaner.getAddress());
                            itemsBean1.setCityid(Integer.parseInt(beaner.getCity_id()));
                            itemsBean1.setContacts(beaner.getContacts());
                            itemsBean1.setCover(beaner.getCover());
                            itemsBean1.setData(beaner.getName());
                            itemsBean1.setDescription(beaner.getDescription());
                            itemsBean1.setId(Integer.parseInt(beaner.getId()));
                            itemsBean1.setOffice_phone(beaner.getOffice_phone());
                            itemsBean1.setProvinceid(Integer.parseInt(beaner.getProvince_id()));
                            itemsBean1.setRegionid(beaner.getRegion_id());
                            itemsBeans.add(itemsBean1);
                            hos1.setItems(itemsBeans);
                            list.add(hos1);
                        }
                    }
                    // The hospital version is recorded only after saveHospital has been called.
                    DBManager.getInstance().saveHospital(list);
                    SharedPerferenceManager.getInstance()
                            .saveTableVersion("hospital_info", versionMap.get("hospital_info"));
                }
            }
        });
    }

    /**
     * Sets each medicine's full pinyin and uses its first character as the index letter. It then
     * sorts the same list in place by pinyin with an English-locale collator, so callers see the
     * new order in the list they passed.
     */
    public void sortMedicineData(List<MedicineInfo> list) {
        // 给每个赋值拼音值
        for (MedicineInfo item : list) {
            item.setAllLetter(PinYinUtil.getPingYin(item.getName()));
            item.setLetter("" + item.getAllLetter().charAt(0));
        }
        // 排序
        Collections.sort(list, (o1, o2) -> Collator.getInstance(Locale.ENGLISH).compare(o1.getAllLetter(), o2.getAllLetter()));
    }
}
