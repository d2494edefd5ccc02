/*
 * Serves as the app's local data gateway. It is a lazily created singleton that caches the
 * signed-in doctor's UserInfo and reads and writes LitePal tables and JSON strings held by
 * SharedPerferenceManager. Reference lists such as hospitals, departments, addresses, diagnoses,
 * organs and death causes are read from their stored copies first, and from bundled asset JSON
 * when those are empty. Some of that asset data is then stored so later reads skip the asset.
 * Chats are soft-deleted by setting localSendStatus to 4, and the conversation queries skip such
 * rows. Message rows hold each conversation's preview, unread count and pin flag, scoped to the
 * cached user's id, so that cache must match the signed-in user.
 */
package com.valroza.utils.db;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import android.content.Context;

import com.valroza.doctorv3.bean.DefaultTableDataNetBean;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PinYinUtil;
import com.valroza.utils.db.table.AddressBean;
import com.valroza.utils.db.table.AddressTempBean;
import com.valroza.utils.db.table.Chat;
import com.valroza.utils.db.table.DeathCauses;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.DraftBean;
import com.valroza.utils.db.table.EventTypeBean;
import com.valroza.utils.db.table.FastReplay;
import com.valroza.utils.db.table.FollowUpBean;
import com.valroza.utils.db.table.ForwardFriendsBean;
import com.valroza.utils.db.table.Hospital;
import com.valroza.utils.db.table.ImportentEventBean;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import com.valroza.utils.db.table.Message;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.db.table.Office;
import com.valroza.utils.db.table.Organ;
import com.valroza.utils.db.table.PatientInfoBean;
import com.valroza.utils.db.table.Protopathy;
import com.valroza.utils.db.table.ProtopathyDataBean;
import com.valroza.utils.db.table.RelationBean;
import com.valroza.utils.db.table.ReviewDBBean;
import com.valroza.utils.db.table.UserImg;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.ChatConvertUtil;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;

import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.litepal.LitePal;

public class DBManager {
    /**
     * Cached row for the signed-in doctor. Chat and message queries read its userId directly.
     * getUserInfo, saveUserInfo and clearUserInfo replace it, and none of them sets it to null.
     */
    private UserInfo userInfo;
    private static DBManager instance;

    /**
     * Creates the shared instance on the first call. The constructor then loads the current user
     * row, so LitePal and UserController must be ready before the first call.
     */
    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    private DBManager() {
        userInfo = getUserInfo();
    }

    /**
     * 创建或者修改用户信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        // Walks the deduplicated account list, and a match on the incoming userId triggers the
        // deletion below. save() then inserts the incoming object as a new row, and that object
        // becomes the cached user.
        for (int i = 0; i < getAllAccount().size(); i++) {
            if (userInfo.getUserId().equals(getAllAccount().get(i).getUserId())) {
                // The stored rows of this doctor go, so the one saved below replaces them.
                LitePal.deleteAll(UserInfo.class, "userId = ?", userInfo.getUserId());
            }
        }
        userInfo.save();
        this.userInfo = userInfo;
    }

    /**
     * Adds the account only when no stored account shares its userId. Unlike saveUserInfo it never
     * replaces an existing row, so changed fields of a known account are not written here.
     */
    public synchronized void saveAccountList(UserInfo accout){
        List<UserInfo> list=new ArrayList<>();
        // The account is added only when no stored account has the same userId.
        for (UserInfo saved : getAllAccount()) {
           if(accout.getUserId().equals(saved.getUserId())){
               return;
           }
        }
        list.add(accout);
        LitePal.saveAll(list);
    }

    /**
     * Synchronized on the singleton, as saveAccountList is; that method calls this one while
     * already holding the same lock.
     */
    public synchronized List<UserInfo> getAllAccount(){
        List<UserInfo> list=LitePal.findAll(UserInfo.class);
        // A null result from findAll becomes an empty list so callers can iterate without a check.
        if(list==null){
            return new ArrayList<>();
        }
        List<UserInfo> userlist=new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           // The TreeSet is keyed on getUserId, so it keeps the first row seen for each id, drops
           // later duplicates and yields the list sorted by userId. For example, rows with ids [b,
           // a, b] give [a, b], where b is the first b row.
           userlist= list.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(UserInfo::getUserId))), ArrayList::new));
        }
        return userlist;
    }


    /**
     * Removes every stored row for the given userId, but only while a cached user object is held.
     * The cached field is not cleared, so it may still describe the deleted user.
     */
    public void deleteUserInfo(String userId) {
        if (userInfo != null) {
            LitePal.deleteAll(UserInfo.class, "userId = ?", userId);
        }
    }

    /**
     * Reloads the current user from the database before writing. The token therefore goes onto the
     * stored row for UserController's user id rather than onto whatever was cached, and the reload
     * also replaces the cached field.
     */
    public void saveUserToken(String token) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        userInfo.setToken(token);
        userInfo.save();
    }

    /**
     * Same reload-then-save path as saveUserToken, writing only the phone field.
     */
    public void saveUserPhone(String phone) {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return;
        }
        userInfo.setPhone(phone);
        userInfo.save();
    }


    /**
     * Matches the userId column against UserController's current user id, then caches and returns
     * the first row found. With no match, a new unsaved UserInfo is cached instead, so the result
     * is never null but may carry no userId.
     */
    public UserInfo getUserInfo() {
        List<UserInfo> userInfoList = LitePal.where("userId = ?", UserController.Companion.getInstance().user_id()).find(UserInfo.class);
        if (userInfoList != null && userInfoList.size() > 0) {
            userInfo = userInfoList.get(0);
        } else {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * Drops every account row and replaces the cache with an empty UserInfo. Methods that read
     * userInfo.getUserId() see that empty object until getUserInfo or saveUserInfo runs again.
     */
    public void clearUserInfo() {
        userInfo = new UserInfo();
        LitePal.deleteAll(UserInfo.class);
    }


    /**
     * Synchronized like saveMedicines, so this read cannot run in the middle of that method's
     * delete-then-save replacement. A null result from findAll becomes an empty list.
     */
    public synchronized List<MedicineInfo> getMedicines() {
        List<MedicineInfo> list = LitePal.findAll(MedicineInfo.class);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Replaces the whole medicine table: all rows are deleted, then the given list is inserted. An
     * empty list therefore leaves the table empty.
     */
    public synchronized void saveMedicines(List<MedicineInfo> medicineInfos){
        LitePal.deleteAll(MedicineInfo.class);
        LitePal.saveAll(medicineInfos);
    }

    public synchronized List<MedicineRuleInfo> getMedicineRules(){
        List<MedicineRuleInfo> list=LitePal.findAll(MedicineRuleInfo.class);
        if(list==null){
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * Replaces the whole rule table in the same delete-then-insert order as saveMedicines.
     */
    public synchronized void saveMedicineRules(List<MedicineRuleInfo> medicineRuleInfos){
        LitePal.deleteAll(MedicineRuleInfo.class);
        LitePal.saveAll(medicineRuleInfos);
    }



    /**
     * Loads the bundled rule JSON and replaces the stored rules with it. An exception while
     * reading or parsing is caught before saveMedicineRules runs, so the table is left as it was.
     */
    public void saveTestRuleData(){
        try {
            String jsonString=GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance,"medicine_rule.json");
            List<MedicineRuleInfo> medicineRuleInfos=GsonConvertUtil.getInstance().strConvertArray(MedicineRuleInfo.class,jsonString);
            saveMedicineRules(medicineRuleInfos);
        }catch (Exception e){

        }


    }



    /**
     * Fills each item's full pinyin, initials and index letter from its name, then sorts the list
     * in place by full pinyin. The index letter is the first character of the pinyin, so every
     * name must give a non-empty pinyin string.
     */
    public void sortMedicineData(List<MedicineInfo> mSourceDatas) {
        for (MedicineInfo medicineInfo : mSourceDatas) {
            medicineInfo.setAllLetter(PinYinUtil.getPingYin(medicineInfo.getName()));
            medicineInfo.setShort_name_en(PinYinUtil.ChineseToFirstLetter(medicineInfo.getName()));
            medicineInfo.setLetter(medicineInfo.getAllLetter().charAt(0) + "");
        }
        // Uses an English-locale Collator, so the ASCII pinyin strings sort alphabetically. For
        // example, a name whose pinyin starts with "a" comes before one starting with "zh".
        Collections.sort(mSourceDatas, (c1, c2) -> {
            return Collator.getInstance(Locale.ENGLISH).compare(c1.getAllLetter(), c2.getAllLetter());
        });
    }

    /**
     * Parses the bundled emoji asset into a list of strings on every call; nothing is cached or
     * stored.
     */
    public List<String> getEmojiData() {
        String jsonString = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "emoji_datas.json");
        return GsonConvertUtil.getInstance().strConvertArray(String.class, jsonString);
    }

    /**
     * 按省份分组医院数据
     */
    public LinkedHashMap<String, List<Hospital.ItemsBean>> getHospitalData() {
        // Groups hospitals under each entry's data key in the order keys first appear. Entries
        // that share a key are merged; for example, [(A,[h1]), (B,[h2]), (A,[h3])] gives
        // {A:[h1,h3], B:[h2]}.
        LinkedHashMap<String, List<Hospital.ItemsBean>> mHospitalDatas = new LinkedHashMap<>();
        try {
            // The JSON comes from preferences. When that string is null or empty, the bundled
            // asset is used and then stored, so later calls read it from preferences.
            String hospital = SharedPerferenceManager.getInstance().getHospital();
            if (TextUtils.isEmpty(hospital)) {
                hospital = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
                SharedPerferenceManager.getInstance().saveHospital(hospital);
            }
            List<Hospital> hospitalArr = GsonConvertUtil.getInstance().strConvertArray(Hospital.class, hospital);
            for (Hospital data : hospitalArr) {
                if (mHospitalDatas.get(data.getData()) == null) {
                    List<Hospital.ItemsBean> items = new ArrayList<>();
                    // The items are copied into a new list, so later addAll calls for the same key
                    // do not change the parsed Hospital object's own list.
                    items.addAll(data.getItems());
                    mHospitalDatas.put(data.getData(), items);
                } else {
                    mHospitalDatas.get(data.getData()).addAll(data.getItems());
                }
            }
        } catch (Exception e) {
        }
        // Any exception, for instance from parsing, is caught and whatever was grouped so far is
        // returned, possibly an empty map.
        return mHospitalDatas;
    }

    /**
     * Builds the same province grouping as getHospitalData, but as a list of AddressTempBean in
     * first-seen order. Unlike getHospitalData, it does not store the asset JSON when preferences
     * are empty.
     */
    public List<AddressTempBean> getHospitalSortData() {
        List<AddressTempBean> mHospitalDatas = new ArrayList<>();
        try {
            String hospital = SharedPerferenceManager.getInstance().getHospital();
            if (TextUtils.isEmpty(hospital)) {
                hospital = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
            }
            List<Hospital> hospitalArr = GsonConvertUtil.getInstance().strConvertArray(Hospital.class, hospital);
            for (Hospital data : hospitalArr) {
                // The first entry opens a new bucket, as does any later entry whose province key
                // no bucket holds yet.
                if (mHospitalDatas.size() == 0) {
                    AddressTempBean addressTempBean = new AddressTempBean();
                    List<Hospital.ItemsBean> items = new ArrayList<>();
                    items.addAll(data.getItems());
                    addressTempBean.setDataBeans(items);
                    addressTempBean.setProvinceKey(data.getData());
                    mHospitalDatas.add(addressTempBean);
                } else {
                    // Scans the existing buckets for the same province key and appends the items
                    // to a match; otherwise a new bucket is added at the end. With n entries and k
                    // provinces, this costs about n times k comparisons.
                    boolean isNext = false;
                    for (int i = 0; i < mHospitalDatas.size(); i++) {
                        if (mHospitalDatas.get(i).getProvinceKey().equals(data.getData())) {
                            List<Hospital.ItemsBean> pHospitaltems = mHospitalDatas.get(i).getDataBeans();
                            pHospitaltems.addAll(data.getItems());
                            mHospitalDatas.get(i).setDataBeans(pHospitaltems);
                            isNext = true;
                        }
                    }
                    if (!isNext) {
                        AddressTempBean addressTempBean = new AddressTempBean();
                        List<Hospital.ItemsBean> items = new ArrayList<>();
                        items.addAll(data.getItems());
                        addressTempBean.setDataBeans(items);
                        addressTempBean.setProvinceKey(data.getData());
                        mHospitalDatas.add(addressTempBean);
                    }
                }
            }
        } catch (Exception e) {
        }

        return mHospitalDatas;
    }


    /**
     * Applies the same grouping as getHospitalData to departments: items are merged under each top
     * department's name. The JSON is read from preferences or, failing that, from the department
     * asset, which is then stored.
     */
    public LinkedHashMap<String, List<Office.ItemsBean>> getOfficeData() {
        LinkedHashMap<String, List<Office.ItemsBean>> mOfficeDatas = new LinkedHashMap<>();
        try {
            String office = SharedPerferenceManager.getInstance().getOffice();
            if (TextUtils.isEmpty(office)) {
                office = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "new_departmentinfo.json");
                SharedPerferenceManager.getInstance().saveOffice(office);
            }
            List<Office> officeArr = GsonConvertUtil.getInstance().strConvertArray(Office.class, office);
            for (Office data : officeArr) {
                if (mOfficeDatas.get(data.getData()) == null) {
                    List<Office.ItemsBean> items = new ArrayList<>();
                    items.addAll(data.getItems());
                    mOfficeDatas.put(data.getData(), items);
                } else {
                    mOfficeDatas.get(data.getData()).addAll(data.getItems());
                }
            }
        } catch (Exception e) {
        }
        return mOfficeDatas;
    }

    /**
     * Maps each province name to its cities, merging the city lists of repeated names. It uses the
     * same preferences-then-asset fallback and stores the asset text when it is used.
     */
    public LinkedHashMap<String, List<AddressBean.CityListBean>> getAddressData() {
        LinkedHashMap<String, List<AddressBean.CityListBean>> mAddressDatas = new LinkedHashMap<>();
        try {
            String addressBeans = SharedPerferenceManager.getInstance().getAddress();
            if (TextUtils.isEmpty(addressBeans)) {
                addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
                SharedPerferenceManager.getInstance().saveAddress(addressBeans);
            }
            List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
            for (AddressBean data : addressBeanArr) {
                if (mAddressDatas.get(data.getName()) == null) {
                    List<AddressBean.CityListBean> items = new ArrayList<>();
                    items.addAll(data.getCityList());
                    mAddressDatas.put(data.getName(), items);
                } else {
                    mAddressDatas.get(data.getName()).addAll(data.getCityList());
                }
            }
        } catch (Exception e) {
        }
        return mAddressDatas;
    }


    /**
     * Returns the parsed provinces as they stand, each with its nested city and region lists. An
     * exception yields whatever was added, normally an empty list.
     */
    public List<AddressBean> getAddressArrData() {
        List<AddressBean> mAddressBeans = new ArrayList<>();
        try {
            String addressBeans = SharedPerferenceManager.getInstance().getAddress();
            if (TextUtils.isEmpty(addressBeans)) {
                addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
                SharedPerferenceManager.getInstance().saveAddress(addressBeans);
            }
            List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
            mAddressBeans.addAll(addressBeanArr);
        } catch (Exception e) {
        }
        return mAddressBeans;
    }

    /**
     * 获取既往病数据
     */
    public List<Protopathy> getProtopathyData() {
        // When the table is empty, seeds it from the bundled string list, stamping each new row
        // with the current time. It then calls itself, so the returned rows are those read back
        // from the database.
        List<Protopathy> protopathyList = LitePal.findAll(Protopathy.class);
        if (protopathyList == null || protopathyList.size() == 0) {
            //默认处理
            LitePal.deleteAll(Protopathy.class);
            String jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "protopathy_json.json");
            List<String> protopathyStr = GsonConvertUtil.getInstance().strConvertArray(String.class, jsonStr);
            List<Protopathy> protos = new ArrayList<>();
            for (String data : protopathyStr) {
                Protopathy pro = new Protopathy();
                pro.setSaveTime(System.currentTimeMillis());
                pro.setContent(data);
                protos.add(pro);
            }
            LitePal.saveAll(protos);
            // The recursive read returns the freshly saved rows rather than the in-memory objects
            // built above.
            return getProtopathyData();
        }
        return protopathyList;
    }

    /**
     * Appends one row stamped with the current time; it does not check for existing rows with the
     * same content.
     */
    public void addProtopathyData(String content) {
        Protopathy protopathy = new Protopathy();
        protopathy.setContent(content);
        protopathy.setSaveTime(System.currentTimeMillis());
        protopathy.save();
    }

    /**
     * Replaces the whole table with the given list.
     */
    public void saveAllProtopathyData(List<Protopathy> protopathies) {
        LitePal.deleteAll(Protopathy.class);
        LitePal.saveAll(protopathies);
    }

    /**
     * Reads follow-up stop types from the asset on every call and copies each id into
     * followstop_id, so both fields hold the same value. Any failure returns an empty list.
     */
    public List<FollowUpBean> getFollowData() {
        try {
            String json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "fellowupstoptype.json");
            List<FollowUpBean> followDatas = GsonConvertUtil.getInstance().strConvertArray(FollowUpBean.class, json);
            for (FollowUpBean data : followDatas) {
                data.setFollowstop_id(data.getId());
            }
            return followDatas;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Rebuilds the grouped hospital map and scans all provinces in order; the first item whose
     * name equals hospitalName gives the id. An empty string means not found, and hospitalName
     * must be non-null because equals is called on it.
     */
    public String getHospitalId(String hospitalName) {
        LinkedHashMap<String, List<Hospital.ItemsBean>> hData = getHospitalData();
        Iterator iterator = hData.keySet().iterator();
        while (iterator.hasNext()) {
            List<Hospital.ItemsBean> items = hData.get(iterator.next());
            for (Hospital.ItemsBean data : items) {
                if (hospitalName.equals(data.getData())) {
                    return String.valueOf(data.getId());
                }
            }
        }
        return "";
    }


    /**
     * Same scan as getHospitalId, over the department groups.
     */
    public String getOfficeId(String office) {
        LinkedHashMap<String, List<Office.ItemsBean>> officeDatas = getOfficeData();
        Iterator iterator = officeDatas.keySet().iterator();
        while (iterator.hasNext()) {
            List<Office.ItemsBean> items = officeDatas.get(iterator.next());
            for (Office.ItemsBean data : items) {
                if (office.equals(data.getData())) {
                    return String.valueOf(data.getId());
                }
            }
        }
        return "";
    }


    /**
     * Maps the six fixed job titles to ids "1" to "6"; for example, 主任医师 gives "2". Any other
     * title gives an empty string.
     */
    public String getPositionId(String position) {
        switch (position) {
            case "科主任":
                return "1";
            case "主任医师":
                return "2";
            case "副主任医师":
                return "3";
            case "主治医生":
                return "4";
            case "住院医生":
                return "5";
            case "护士":
                return "6";

        }
        return "";
    }


    /**
     * Returns the code of the first province whose name equals name. Empty input or no match gives
     * an empty string, and the address JSON is read and parsed again on every call.
     */
    public String getProvinceId(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (name.equals(data.getName())) {
                return String.valueOf(data.getCode());
            }
        }
        return "";
    }


    /**
     * The reverse of getProvinceId: returns the name of the first province whose code equals id,
     * or an empty string.
     */
    public String getProvinceNameById(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (id.equals(data.getCode())) {
                return data.getName();
            }
        }
        return "";
    }

    /**
     * Walks province and then city by name and returns the city's code as text. Both names are
     * required, and a miss at either level gives an empty string.
     */
    public String getCityId(String provinceName, String cityName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            return "";
        }

        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }

        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (provinceName.equals(data.getName())) {
                List<AddressBean.CityListBean> cityList = data.getCityList();
                for (AddressBean.CityListBean cityChild : cityList) {
                    if (cityName.equals(cityChild.getName())) {
                        return String.valueOf(cityChild.getCode());
                    }
                }
            }
        }
        return "";
    }

    /**
     * Follows the same province and city walk as getCityId but returns the matched city's name. A
     * hit therefore yields cityName itself, and a miss yields an empty string.
     */
    public String getCityNameId(String provinceName, String cityName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)) {
            return "";
        }

        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (provinceName.equals(data.getName())) {
                List<AddressBean.CityListBean> cityList = data.getCityList();
                for (AddressBean.CityListBean cityChild : cityList) {
                    if (cityName.equals(cityChild.getName())) {
                        return String.valueOf(cityChild.getName());
                    }
                }
            }
        }
        return "";
    }


    /**
     * Walks province, city and region by name and returns the region's code as text. All three
     * names must be non-empty.
     */
    public String getRegionId(String provinceName, String cityName, String regionName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(regionName)) {
            return "";
        }

        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (provinceName.equals(data.getName())) {
                List<AddressBean.CityListBean> cityList = data.getCityList();
                for (AddressBean.CityListBean cityChild : cityList) {
                    if (cityName.equals(cityChild.getName())) {
                        List<AddressBean.CityListBean.RegionListBean> regionList = cityChild.getRegionList();
                        for (AddressBean.CityListBean.RegionListBean regionChild : regionList) {
                            if (regionName.equals(regionChild.getName())) {
                                return String.valueOf(regionChild.getCode());
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Same walk as getRegionId, but returns the matched region's name, which equals regionName
     * when found.
     */
    public String getRegionNameById(String provinceName, String cityName, String regionName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(regionName)) {
            return "";
        }
        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (provinceName.equals(data.getName())) {
                List<AddressBean.CityListBean> cityList = data.getCityList();
                for (AddressBean.CityListBean cityChild : cityList) {
                    if (cityName.equals(cityChild.getName())) {
                        List<AddressBean.CityListBean.RegionListBean> regionList = cityChild.getRegionList();
                        for (AddressBean.CityListBean.RegionListBean regionChild : regionList) {
                            if (regionName.equals(regionChild.getName())) {
                                return String.valueOf(regionChild.getName());
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Same three-level walk, returning the region's latitude converted to text with
     * String.valueOf.
     */
    public String getRegionLatById(String provinceName, String cityName, String regionName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(regionName)) {
            return "";
        }

        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (provinceName.equals(data.getName())) {
                List<AddressBean.CityListBean> cityList = data.getCityList();
                for (AddressBean.CityListBean cityChild : cityList) {
                    if (cityName.equals(cityChild.getName())) {
                        List<AddressBean.CityListBean.RegionListBean> regionList = cityChild.getRegionList();
                        for (AddressBean.CityListBean.RegionListBean regionChild : regionList) {
                            if (regionName.equals(regionChild.getName())) {
                                return String.valueOf(regionChild.getLat());
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * Same three-level walk, returning the region's longitude as text.
     */
    public String getRegionLonById(String provinceName, String cityName, String regionName) {
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(regionName)) {
            return "";
        }

        String addressBeans = SharedPerferenceManager.getInstance().getAddress();
        if (TextUtils.isEmpty(addressBeans)) {
            addressBeans = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "address_data.json");
            SharedPerferenceManager.getInstance().saveAddress(addressBeans);
        }
        List<AddressBean> addressBeanArr = GsonConvertUtil.getInstance().strConvertArray(AddressBean.class, addressBeans);
        for (AddressBean data : addressBeanArr) {
            if (provinceName.equals(data.getName())) {
                List<AddressBean.CityListBean> cityList = data.getCityList();
                for (AddressBean.CityListBean cityChild : cityList) {
                    if (cityName.equals(cityChild.getName())) {
                        List<AddressBean.CityListBean.RegionListBean> regionList = cityChild.getRegionList();
                        for (AddressBean.CityListBean.RegionListBean regionChild : regionList) {
                            if (regionName.equals(regionChild.getName())) {
                                return String.valueOf(regionChild.getLng());
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Replaces the stored patient list: every existing row is deleted first.
     */
    public void saveMinePatient(List<PatientInfoBean> patientInfoBeans) {
        LitePal.deleteAll(PatientInfoBean.class);
        LitePal.saveAll(patientInfoBeans);
    }

    /**
     * Returns every stored patient row exactly as LitePal gives it.
     */
    public List<PatientInfoBean> getSavePatient() {
        return LitePal.findAll(PatientInfoBean.class);
    }


    /**
     * Loads the bundled medicine asset, fills the pinyin fields and sorts it, then replaces the
     * stored medicines, so rows are inserted in pinyin order. Failures are only logged.
     */
    public void saveTestMedicineData() {
        try {
            String jsonString = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "medicine_info.json");
            List<MedicineInfo> medicineInfos = GsonConvertUtil.getInstance().strConvertArray(MedicineInfo.class, jsonString);
            sortMedicineData(medicineInfos);
            saveMedicines(medicineInfos);
        } catch (Exception e) {
            Log.e("saveTestMedicineData", "dasdsadasasdasdas:" + e.getMessage());
        }
    }


    /**
     * Seeds the diagnosis table from its asset when it is empty and re-reads it through the
     * recursive call; otherwise returns the stored rows.
     */
    public List<DiagnoseDBBean> getDiagnoseData() {
        List<DiagnoseDBBean> dbList = LitePal.findAll(DiagnoseDBBean.class);
        if (dbList == null || dbList.size() == 0) {
            LitePal.deleteAll(DiagnoseDBBean.class);
            String json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "diagnose_info.json");
            List<DiagnoseDBBean> diagnoseDBS = GsonConvertUtil.getInstance().strConvertArray(DiagnoseDBBean.class, json);
            LitePal.deleteAll(DiagnoseDBBean.class);
            LitePal.saveAll(diagnoseDBS);
            return getDiagnoseData();
        }
        return dbList;
    }


    /**
     * Applies the same pinyin fill and collator sort as sortMedicineData, driven by each diagnosis
     * message. Every message must give a non-empty pinyin string.
     */
    public void sortDiagnoseData(List<DiagnoseDBBean> dataList) {
        for (DiagnoseDBBean medicineInfo : dataList) {
            medicineInfo.setAllLetter(PinYinUtil.getPingYin(medicineInfo.getMessage()));
            medicineInfo.setShort_name_en(PinYinUtil.ChineseToFirstLetter(medicineInfo.getMessage()));
            medicineInfo.setLetter(medicineInfo.getAllLetter().charAt(0) + "");
        }
        Collections.sort(dataList, (c1, c2) -> {
            return Collator.getInstance(Locale.ENGLISH).compare(c1.getAllLetter(), c2.getAllLetter());
        });
    }

    /**
     * Replaces the whole diagnosis table with the given list.
     */
    public void saveAllDiagnoseData(List<DiagnoseDBBean> dbList) {
        LitePal.deleteAll(DiagnoseDBBean.class);
        LitePal.saveAll(dbList);
    }

    /**
     * Finds diagnoses whose message column equals content exactly and returns the first one's
     * dataId, or an empty string when none matches.
     */
    public String getDiagnoseIdForContent(String content) {
        LitePal.findAll(DiagnoseDBBean.class);
        List<DiagnoseDBBean> dbList = LitePal.where("message = ?", content).find(DiagnoseDBBean.class);
        return dbList == null || dbList.size() == 0 ? "" : dbList.get(0).getDataId();
    }

    /**
     * Parses relation options from the asset on every call; nothing is stored.
     */
    public List<RelationBean> getRelationData() {
        String json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "json_relation.json");
        return GsonConvertUtil.getInstance().strConvertArray(RelationBean.class, json);
    }

    /**
     * Seeds the event table from the asset when it is empty, then re-reads it through the
     * recursive call.
     */
    public List<ImportentEventBean> getImpotentEventData() {
        List<ImportentEventBean> importentEventBeans = LitePal.findAll(ImportentEventBean.class);
        if (importentEventBeans == null || importentEventBeans.size() == 0) {
            LitePal.deleteAll(ImportentEventBean.class);
            String jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "impotent_event_json.json");
            List<ImportentEventBean> aties = GsonConvertUtil.getInstance().strConvertArray(ImportentEventBean.class, jsonStr);
            LitePal.saveAll(aties);
            return getImpotentEventData();
        }
        return importentEventBeans;
    }


    /**
     * Replaces the whole event table with the given list.
     */
    public void saveImpotentEventData(List<ImportentEventBean> eventBeans) {
        LitePal.deleteAll(ImportentEventBean.class);
        LitePal.saveAll(eventBeans);
    }


    /** Provinces (parent "1"), their cities and the cities' regions from the flat area list. */
    public void saveAllArea(List<DefaultTableDataNetBean.NetAddressBean> list) {
        // Builds a province, city and region tree from a flat list linked by parent ids, then
        // stores it as the address JSON. Every later address lookup reads that JSON instead of the
        // asset. For example, {id 10, parent 1}, {id 11, parent 10} and {id 12, parent 11} give
        // province 10 holding city 11, which holds region 12.
        List<AddressBean> provinces = new ArrayList<>();
        for (DefaultTableDataNetBean.NetAddressBean item : list) {
            if ("1".equals(item.getParent_id())) {
                AddressBean province = new AddressBean();
                province.setCityList(new ArrayList<>());
                province.setName(item.getName());
                province.setCode(item.getId());
                provinces.add(province);
            }
        }
        for (AddressBean province : provinces) {
            // Each province scans the whole list for its cities, and each city scans it again for
            // its regions. Items below region level, or whose parent is not a province or city
            // found here, are left out. Every item's parent id must be non-null, since equals is
            // called on it.
            for (DefaultTableDataNetBean.NetAddressBean item : list) {
                if (item.getParent_id().equals(province.getCode())) {
                    AddressBean.CityListBean city = new AddressBean.CityListBean();
                    city.setRegionList(new ArrayList<>());
                    city.setCode(item.getId());
                    city.setName(item.getName());
                    province.getCityList().add(city);
                }
            }
            for (AddressBean.CityListBean city : province.getCityList()) {
                for (DefaultTableDataNetBean.NetAddressBean item : list) {
                    if (item.getParent_id().equals(city.getCode())) {
                        AddressBean.CityListBean.RegionListBean region = new AddressBean.CityListBean.RegionListBean();
                        region.setCode(item.getId());
                        region.setName(item.getName());
                        city.getRegionList().add(region);
                    }
                }
            }
        }
        saveAddress(provinces);
    }

    /** Top departments (p_id "0") with their sub-departments from the flat department list. */
    public void saveAllDepartment(List<DefaultTableDataNetBean.NetOfficeBean> list) {
        // Each top department gets every item whose p_id equals its id as a sub-department, with
        // PARENT_ID set to that id. Ids go through Integer.parseInt, so a non-numeric id throws
        // NumberFormatException before anything is stored.
        List<Office> offices = new ArrayList<>();
        for (DefaultTableDataNetBean.NetOfficeBean item : list) {
            if ("0".equals(item.getP_id())) {
                Office office = new Office();
                office.setData(item.getName());
                office.setId(Integer.parseInt(item.getId()));
                office.setItems(new ArrayList<>());
                offices.add(office);
            }
        }
        for (Office office : offices) {
            for (DefaultTableDataNetBean.NetOfficeBean item : list) {
                // The parent id is turned back into text for the comparison, so p_id must be
                // written the same way. For example, "12" matches parent 12 but "012" does not.
                if (item.getP_id().equals(String.valueOf(office.getId()))) {
                    Office.ItemsBean sub = new Office.ItemsBean();
                    sub.setData(item.getName());
                    sub.setId(Integer.parseInt(item.getId()));
                    sub.setPARENT_ID(office.getId());
                    office.getItems().add(sub);
                }
            }
        }
        saveOffice(offices);
    }

    /** The reminder settings of the base data, each kept as JSON under its name. */
    private void saveRemind(String key, Object value) {
        // Writes to the REMIND_INFO preferences with apply(), which commits asynchronously. A
        // later value under the same key replaces the earlier one.
        BaseApplication.getInstance().getSharedPreferences(SharedPerferenceManager.REMIND_INFO, Context.MODE_PRIVATE)
                .edit().putString(key, GsonConvertUtil.getInstance().beanConvertJson(value)).apply();
    }

    /**
     * Each wrapper below stores its value as JSON under its own fixed key in the reminder
     * preferences.
     */
    public void saveAllRemindRule(Object data) { saveRemind("medicine_rule", data); }
    public void saveAllRemindNext(Object data) { saveRemind("next_purchase", data); }
    public void saveAllRemindExist(Object data) { saveRemind("is_next_purchase_exist", data); }
    public void saveAllRemindConfig(Object data) { saveRemind("config_blood_remind", data); }
    public void saveAllRemindNextPostExamination(Object data) { saveRemind("next_post_transplantation_examination", data); }
    public void saveAllRemindExistPostExaminationAllFinished(Object data) { saveRemind("is_next_post_transplantation_examination_all_finished", data); }
    public void saveAllRemindConfigExamination(Object data) { saveRemind("config_examination_remind", data); }
    public void saveRemindHospital(Object data) { saveRemind("hospital", data); }
    public void saveRemindPrice(Object data) { saveRemind("price", data); }
    public void saveRemindPurchased(Object data) { saveRemind("purchased", data); }
    public void saveRemindUnPurchased(Object data) { saveRemind("un_purchased", data); }

    /**
     * The remind time is stored as a raw long under remind_time rather than as JSON.
     */
    public void saveRemindTime(long time) {
        BaseApplication.getInstance().getSharedPreferences(SharedPerferenceManager.REMIND_INFO, Context.MODE_PRIVATE)
                .edit().putLong("remind_time", time).apply();
    }

    /**
     * Stores the address tree as JSON in preferences. The address lookups in this class read that
     * string before falling back to the asset.
     */
    public void saveAddress(List<AddressBean> datas) {
        SharedPerferenceManager.getInstance().saveAddress(GsonConvertUtil.getInstance().beanConvertJson(datas));
    }

    /**
     * Stores the department list as JSON; getOfficeData, getOfficeId and getOfficeStr read this
     * first.
     */
    public void saveOffice(List<Office> datas) {
        SharedPerferenceManager.getInstance().saveOffice(GsonConvertUtil.getInstance().beanConvertJson(datas));
    }


    /**
     * Stores the hospital list as JSON; getHospitalData, getHospitalSortData and getHospitalStr
     * read this first.
     */
    public void saveHospital(List<Hospital> datas) {
        SharedPerferenceManager.getInstance().saveHospital(GsonConvertUtil.getInstance().beanConvertJson(datas));
    }

    /**
     * Returns the raw hospital JSON, falling back to the asset text without storing it.
     */
    public String getHospitalStr() {
        String jsonStr = SharedPerferenceManager.getInstance().getHospital();
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "new_hospital_info.json");
        }
        return jsonStr;
    }

    /**
     * Returns the raw department JSON, falling back to the asset text without storing it.
     */
    public String getOfficeStr() {
        String jsonStr = SharedPerferenceManager.getInstance().getOffice();
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "new_departmentinfo.json");
        }
        return jsonStr;
    }


    /**
     * Replaces the whole organ table with the given list.
     */
    public void saveOrgan(List<Organ> datas) {
        LitePal.deleteAll(Organ.class);
        LitePal.saveAll(datas);
    }


    /**
     * Writes the ten default organs when the table is empty or its first row has no organId,
     * replacing every stored row through saveOrgan. It then re-reads, so the returned rows come
     * from the database.
     */
    public List<Organ> getOragns() {
        List<Organ> organs = LitePal.findAll(Organ.class);
        if (organs == null || organs.size() == 0 || TextUtils.isEmpty(organs.get(0).getOrganId())) {
            List<Organ> data = new ArrayList<>();
            data.add(new Organ("1", "左肾"));
            data.add(new Organ("2", "右肾"));
            data.add(new Organ("3", "肝脏"));
            data.add(new Organ("4", "心脏"));
            data.add(new Organ("5", "左肺"));
            data.add(new Organ("6", "右肺"));
            data.add(new Organ("7", "胰腺"));
            data.add(new Organ("8", "子宫"));
            data.add(new Organ("9", "角膜"));
            data.add(new Organ("10", "小肠"));
            saveOrgan(data);
            organs = LitePal.findAll(Organ.class);
        }
        return organs;
    }

    public List<DeathCauses> getDeathCause() {
        // Death causes are kept as JSON in preferences rather than in a table. When that list is
        // empty, the asset entries are stamped with the current time, stored, and read back
        // through the recursive call.
        List<DeathCauses> dbList = GsonConvertUtil.getInstance().strConvertArray(DeathCauses.class, SharedPerferenceManager.getInstance().getDeathCause());
        if (dbList == null || dbList.size() == 0) {
            String json = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "death_causes.json");
            List<DeathCauses> diagnoseDBS = GsonConvertUtil.getInstance().strConvertArray(DeathCauses.class, json);
            List<DeathCauses> savelist = new ArrayList<>();
            for (DeathCauses death : diagnoseDBS) {
                death.setSaveTime(System.currentTimeMillis());
                savelist.add(death);
            }
            saveAllDeathCauseData(savelist);
            return getDeathCause();
        }
        return dbList;
    }

    public void saveAllDeathCauseData(List<DeathCauses> save) {
        SharedPerferenceManager.getInstance().saveDeathCauses(GsonConvertUtil.getInstance().beanConvertJson(save));
    }


    /**
     * Merges doctor avatars by doctor_id, and null or empty input does nothing. With no local
     * rows, the whole list is inserted as it is. Otherwise each entry updates icon, real name and
     * sex on the stored row with its doctor_id, or is inserted when no such row exists.
     */
    public void saveUserImgs(List<UserImg> userImgs) {
        if (userImgs == null || userImgs.size() == 0) {
            return;
        }
        List<UserImg> localUserImgs = getUserImgs();
        if (localUserImgs == null || localUserImgs.size() == 0) {
            LitePal.saveAll(userImgs);
            return;
        }
        for (UserImg userImg : userImgs) {
            if (userImg != null && !TextUtils.isEmpty(userImg.getDoctor_id())) {
                // Only one stored row is picked here, so if several rows share a doctor_id, only
                // that one is updated.
                UserImg imgbean = LitePal.where("doctor_id = ?", userImg.getDoctor_id()).findFirst(UserImg.class);
                if (imgbean != null) {
                    imgbean.setIcon(userImg.getIcon());
                    imgbean.setReal_name(userImg.getReal_name());
                    imgbean.setSex(userImg.getSex());
                    imgbean.save();
                } else {
                    userImg.save();
                }
            }
        }

    }


    public List<UserImg> getUserImgs() {
        return LitePal.findAll(UserImg.class);
    }


    /**
     * Returns the last row stored for the doctor, or null when there is none.
     */
    public UserImg getUserImgById(String doctor_id) {
        return LitePal.where("doctor_id = ?", doctor_id).findLast(UserImg.class);
    }

    /**
     * 查询一条聊天数据
     */
    public synchronized Chat getChatFromLocalId(String localId) {

        // An empty localId returns null without a query; otherwise the last row with that local_id
        // is returned.
        if (TextUtils.isEmpty(localId)) {
            return null;
        }
        return LitePal.where("local_id = ?", localId + "").findLast(Chat.class);
    }


    /**
     * Updates a conversation's Message entry after a chat is recalled, and the cached user must
     * have an id. The peer is the receiver when the user sent the chat and the sender otherwise.
     * Nothing happens when that conversation has no visible chats or no Message entry.
     */
    public void saveBackMessage(Chat chat, boolean reloadList) {

        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return;
        }
        String otherId = chat.isMineSend() ? chat.getReceive_id() : chat.getSend_id();
        List<Chat> chatList = getChatByOtherId(otherId);
        if (chatList.size() == 0) {
            return;
        }
        // isUpdate holds only when the recalled chat is the newest visible one, compared by
        // chatid, so recalling an older chat leaves the preview unchanged.
        boolean isUpdate = chat.getChatid().equals(chatList.get(chatList.size() - 1).getChatid());
        Message message;
        if (chat.isMineSend()) {
            message = getMessageById(chat.getReceive_id());
        } else {
            message = getMessageById(chat.getSend_id());
        }

        if (message == null) {
            return;
        }
        // Temp messages keep their preview.
        if (isUpdate && !message.isTempMsg()) {
            if (chatList.size() == 0) {
                message.setLast_msg("");
            } else {
                message.setLast_msg("");
                // The preview text depends on who sent the newest chat: 您撤回了一条消息 when the user
                // sent it, 对方撤回了一条消息 when the peer did.
                if (chatList.get(chatList.size() - 1).isMineSend()) {
                    message.setLast_msg("您撤回了一条消息");
                } else {
                    message.setLast_msg("对方撤回了一条消息");
                }
            }
        }
        // When reloadList is true and the chat was sent less than five minutes (300000 ms) ago,
        // one unread is taken back, never below zero. For example, a chat sent 2 minutes ago with
        // 3 unread leaves 2; with 0 unread it stays 0.
        if (reloadList) {
            long time = System.currentTimeMillis() - DateUtil.getDateMillis(chat.getSend_datetime(), "yyyy-MM-dd HH:mm:ss");
            if (time < 1000 * 60 * 5) {
                message.setUnread_num(message.getUnread_num() > 0 ? message.getUnread_num() - 1 : message.getUnread_num());
            }
        }
        // The Message row is saved even when neither step above changed it.
        message.save();
    }


    /**
     * Ignores null and otherwise saves the chats as given; no check against existing rows is made
     * here.
     */
    public synchronized void saveChats(List<Chat> chats) {
        if (chats == null) {
            return;
        }
        LitePal.saveAll(chats);
    }

    /**
     * Ignores null and otherwise saves the given rows as they are.
     */
    public synchronized void saveForwardDoctorList(List<ForwardFriendsBean> forwardFriendsBeans) {
        if (forwardFriendsBeans == null) {
            return;
        }
        LitePal.saveAll(forwardFriendsBeans);
    }


    /**
     * Matches the keyword as a substring of the name, firstLetter or allLetter column. Because the
     * keyword goes inside LIKE patterns, any % or _ in it acts as a wildcard.
     */
    public List<ForwardFriendsBean> searchForwardDoctorList(String keyword) {
        return LitePal.where("name like ? or firstLetter like ? or allLetter like ?", "%" + keyword + "%",
                "%" + keyword + "%", "%" + keyword + "%").find(ForwardFriendsBean.class);
    }


    /**
     * 查询和医生的聊天信息
     */
    public List<Chat> getChatByOtherId(String other_id) {
        // An empty peer id returns an empty list. Both the peer and the cached user must appear as
        // sender or receiver, soft-deleted rows are skipped, and the result is oldest first.
        // userInfo must be non-null here.
        if (TextUtils.isEmpty(other_id)) {
            return new ArrayList<>();
        }
        String userId = String.valueOf(userInfo.getUserId());
        return LitePal.where("( receive_id = ? OR send_id = ? ) And ( receive_id = ? OR send_id = ? )And localSendStatus !=4",
                other_id, other_id, userId, userId)
                .order("send_datetime asc")
                .find(Chat.class);
    }


    /**
     * 获取有时间节点的聊天记录
     */
    public List<Chat> getTextChatByOtherIdAndTime(String other_id, String timeStr) {
        if (TextUtils.isEmpty(other_id)) {
            return new ArrayList<>();
        }
        // With no timeStr, CalendarUtil.getTime() is the lower bound. send_datetime is compared
        // against it as stored text, and only visible rows of type 'message' after it are
        // returned, oldest first.
        String times = "";
        if (TextUtils.isEmpty(timeStr)) {
            times = CalendarUtil.getTime();
        } else {
            times = timeStr;
        }
        String userId = String.valueOf(userInfo.getUserId());
        return LitePal.where("( receive_id = ? OR send_id = ? ) And ( receive_id = ? OR send_id = ? ) AND ( send_datetime > ? )"
                + " AND localSendStatus != 4 AND message_type = 'message'",
                other_id, other_id, userId, userId, String.valueOf(times))
                .order("send_datetime asc")
                .find(Chat.class);
    }


    /**
     * Soft delete: every chat where other_id is the sender or receiver is marked status 4 and
     * saved back. The rows stay in the table, but the conversation queries skip them, and this
     * match does not check the current user.
     */
    public void deleteChat(String other_id) {
        String otherId = String.valueOf(other_id);
        List<Chat> chats = LitePal.where("receive_id = ? OR send_id = ?", otherId, otherId).find(Chat.class);
        for (Chat chat : chats) {
            chat.setLocalSendStatus("4");
        }
        LitePal.saveAll(chats);
    }


    /**
     * Returns all visible chats sent or received by the cached user, newest first.
     */
    public List<Chat> getAllTextChat() {
        String userId = String.valueOf(userInfo.getUserId());
        List<Chat> datas = LitePal.where("( send_id = ? OR receive_id = ? ) AND ( localSendStatus != 4 )", userId, userId)
                .order("send_datetime desc").find(Chat.class);
        return datas;
    }


    /**
     * Returns the visible chats between the cached user and id, newest first, the reverse of
     * getChatByOtherId's order.
     */
    public List<Chat> getAllTextChatForId(String id) {
        String userId = String.valueOf(userInfo.getUserId());
        String otherId = String.valueOf(id);
        List<Chat> dataArr = LitePal.where("( send_id = ? OR receive_id = ?) " +
                "AND ( send_id = ? OR receive_id = ? ) AND ( localSendStatus != 4 )", userId, userId, otherId, otherId)
                .order("send_datetime desc").find(Chat.class);
        return dataArr;
    }


    /**
     * Returns the newest visible chat between id and the cached user, or null when there is none.
     */
    public Chat getLastChatById(String id) {
        String userId = String.valueOf(userInfo.getUserId());
        String otherId = String.valueOf(id);
        Chat lastChat = LitePal.where("( send_id = ? OR receive_id = ? ) AND ( send_id = ? OR receive_id = ? )AND ( localSendStatus != 4 )",
                otherId, otherId, userId, userId).order("send_datetime asc").findLast(Chat.class);
        return lastChat;
    }

    /**
     * 查询一条聊天数据
     */
    public Chat findChatOneById(String id) {
        // Returns the last row with the given chatid, or null; soft-deleted rows are not excluded
        // here.
        return LitePal.where("chatid = ?", id).findLast(Chat.class);
    }

    /**
     * Keeps one draft per receiver: the stored draft for db's receiver, if any, is deleted before
     * db is saved, and the result of that save is returned.
     */
    public boolean saveDraftBean(DraftBean db) {
        if (db != null) {
            DraftBean chat = LitePal.where("receive = ?", String.valueOf(db.getReceive())).findLast(DraftBean.class);
            if (chat != null) {
                chat.delete();
            }
        }
        return db.save();
    }


    /**
     * Returns the last draft stored for the receiver, or null.
     */
    public DraftBean findDraftOneById(String receive) {
        return LitePal.where("receive = ?", receive).findLast(DraftBean.class);
    }

    /**
     * Returns the cached user's conversation entries, newest msg_time first. The cache is reloaded
     * first only when it is null.
     */
    public synchronized List<Message> getMineMessageList() {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        if (userInfo == null) {
            return new ArrayList<>();
        }
        return LitePal.where("ownerId = ? ", userInfo.getUserId()).order("msg_time desc").find(Message.class);
    }


    /**
     * 根据消息类型转换为字符串
     */
    private String createOtherChatMsg(MsgContent.MessagesBean.MsgItemBean chat_type) {
        // Builds a preview label from the message type by pairing a bracketed tag with element 1
        // of the array ChatConvertUtil returns; advice reuses the diagnose formatter. Unknown
        // types give [其他].
        switch (chat_type.getMessage_type()) {
            case "diagnose":
                return "[诊断]" + ChatConvertUtil.getDiagnoseChatStr(chat_type)[1];
            case "advice":
                return "[建议]" + ChatConvertUtil.getDiagnoseChatStr(chat_type)[1];
            case "prescription":
                return "[调药]" + ChatConvertUtil.getPrescriptionChatStr(chat_type)[1];
            case "inspection":
                return "[化验单]" + ChatConvertUtil.getInspectionChatStr(chat_type)[1];
        }
        return "[其他]";
    }


    /**
     * Any existing entry for msgId is deleted first, so an empty last_msg just removes it.
     * Otherwise a new entry flagged as temp is saved with the current time as msg_time.
     * saveBackMessage leaves the preview of a temp entry unchanged.
     */
    public void saveTempMsg(String last_msg, String msgId, String msg_name) {

        Message message = getInstance().getMessageById(msgId);
        if (message != null) {
            message.delete();
        }

        if (TextUtils.isEmpty(last_msg)) {
            return;
        }

        message = new Message();
        message.setMsgId(msgId);
        message.setOwnerId(userInfo.getUserId());
        message.setMsg_time(CalendarUtil.getTime());
        message.setMsg_name(msg_name);
        message.setLast_msg(last_msg);
        message.setTempMsg(true);
        message.save();
    }


    /**
     * Sums the unread counts of the cached user's conversations; for example, 2, 0 and 5 give 7. A
     * missing user or empty id gives 0.
     */
    public synchronized int getUnReadCount() {
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        if (userInfo == null) {
            return 0;
        }
        String id = userInfo.getUserId();
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        List<Message> msgList = LitePal.where("ownerId = ?", id).find(Message.class);
        if (msgList == null) {
            return 0;
        }
        int size = 0;
        for (Message msg : msgList) {
            size += msg.getUnread_num();
        }
        return size;
    }

    /**
     * 清除消息未读数
     */
    public void clearMsgUnRead(String msg_id) {
        // Resets one conversation's unread count; an unknown id does nothing.
        Message message = getInstance().getMessageById(msg_id);
        if (message != null) {
            message.setUnread_num(0);
            message.save();
        }
    }


    /**
     * Clears every conversation of the cached user one at a time, each with its own lookup and
     * save.
     */
    public void cleatMegUnRead() {
        List<Message> messages = getInstance().getMineMessageList();
        for (Message message : messages) {
            clearMsgUnRead(message.getMsgId());
        }
    }

    /**
     * 删除某条消息下所有聊天记录
     */
    public void deleteMessage(String msg_id) {
        // Removes the Message rows for msg_id under any owner, then soft-deletes the chats with
        // that peer through deleteChat.
        LitePal.deleteAll(Message.class, "msgId = ?", msg_id);
        deleteChat(msg_id);
    }


    /**
     * Sets or clears the pin flag; unknown ids are ignored.
     */
    public void changeMessageTop(String msg_id, boolean top) {
        Message message = getInstance().getMessageById(msg_id);
        if (message != null) {
            message.setTop(top);
            message.save();
        }
    }


    /**
     * Looks up msg_id among the cached user's entries and returns the last match or null; userInfo
     * must be non-null.
     */
    public Message getMessageById(String msg_id) {
        Message message = LitePal.where("msgId = ? AND ownerId = ?", String.valueOf(msg_id),
                String.valueOf(userInfo.getUserId())).findLast(Message.class);
        return message;
    }


    /**
     * 清除聊天记录
     */
    public void clearMessage(String msg_id) {
        // Unlike deleteMessage, this keeps the conversation entry in the list: the chats are
        // soft-deleted, and the preview, unread count and temp flag are reset.
        deleteChat(msg_id);
        Message message = getInstance().getMessageById(msg_id);
        if (message != null) {
            message.setTempMsg(false);
            message.setLast_msg("");
            message.setUnread_num(0);
            message.save();
        }
    }


    /**
     * Records the chat's text as a temp preview on the receiver's conversation through
     * saveTempMsg; an empty text just removes that conversation's entry.
     */
    public void saveBackChat(Chat chat) {
        saveTempMsg(chat.getMessage(), chat.getReceive_id(), chat.getReceive_name());
    }

    /**
     * 医生自带的快捷回复
     */
    public List<FastReplay> getSaveFastReplay() {
        // Returns the cached user's quick replies, newest saveTime first. When there are none and
        // the per-user preference flag is unset, six default replies are saved and the flag is
        // set. Clearing all replies later therefore does not bring the defaults back.
        List<FastReplay> fastRelays = LitePal.where("ownerId = ?", String.valueOf(userInfo.getUserId())).order(" saveTime desc").find(FastReplay.class);
        if ((fastRelays == null || fastRelays.size() == 0) && !SharedPerferenceManager.getInstance().getFastReplayStatus(userInfo.getUserId())) {
            List<String> localData = new ArrayList<>();
            localData.add("请完善近三天日常记录和化验记录");
            localData.add("您好，最近状态如何？");
            localData.add("您好，请多喝水～");
            localData.add("每天的运动量是多少呢？");
            localData.add("挺好的，请继续保持哦～");
            localData.add("不好意思，我在开会稍后回复您...");

            fastRelays = new ArrayList<>();
            for (String data : localData) {
                FastReplay fastRelay = new FastReplay();
                fastRelay.setContent(data);
                fastRelay.setOwnerId(userInfo.getUserId());
                fastRelay.setSaveTime(System.currentTimeMillis());
                fastRelays.add(fastRelay);
            }
            SharedPerferenceManager.getInstance().saveFastReplayStatus(userInfo.getUserId());
            LitePal.saveAll(fastRelays);
        }
        // On the defaults path, the list built above is returned in insertion order rather than
        // ordered by saveTime.
        return fastRelays == null ? new ArrayList<>() : fastRelays;
    }


    /**
     * Deletes the given reply rows one by one.
     */
    public void deleteFastReplay(List<FastReplay> fastReplays) {
        for (FastReplay fastReplay : fastReplays) {
            fastReplay.delete();
        }
    }


    /**
     * Seeds the event type table from the asset when it is empty, then re-reads it through the
     * recursive call.
     */
    public List<EventTypeBean> getEventTypeData() {
        List<EventTypeBean> appliedList = LitePal.findAll(EventTypeBean.class);
        if (appliedList == null || appliedList.size() == 0) {
            LitePal.deleteAll(EventTypeBean.class);
            String jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "json_event_type.json");
            List<EventTypeBean> aties = GsonConvertUtil.getInstance().strConvertArray(EventTypeBean.class, jsonStr);
            LitePal.saveAll(aties);
            return getEventTypeData();
        }
        return appliedList;
    }


    /**
     * Seeds the disease table from the asset when it is empty, then re-reads it through the
     * recursive call.
     */
    public List<ProtopathyDataBean> getProtoData() {
        List<ProtopathyDataBean> appliedList = LitePal.findAll(ProtopathyDataBean.class);
        if (appliedList == null || appliedList.size() == 0) {
            //默认处理
            LitePal.deleteAll(ProtopathyDataBean.class);
            String jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "protopathy_info.json");
            List<ProtopathyDataBean> aties = GsonConvertUtil.getInstance().strConvertArray(ProtopathyDataBean.class, jsonStr);
            LitePal.saveAll(aties);
            return getProtoData();
        }
        return appliedList;
    }


    /**
     * Replaces the stored list with copies that keep proId, parent_id, description and name but
     * reset begin_date to empty and selected to false. Selection state is therefore never stored
     * by this method.
     */
    public void saveProtoData(List<ProtopathyDataBean> datas) {
        List<ProtopathyDataBean> protopathyDataBeans = new ArrayList();
        for (ProtopathyDataBean data : datas) {
            ProtopathyDataBean bean = new ProtopathyDataBean();
            bean.setBegin_date("");
            bean.setSelected(false);
            bean.setProId(data.getProId());
            bean.setParent_id(data.getParent_id());
            bean.setDescription(data.getDescription());
            bean.setName(data.getName());
            protopathyDataBeans.add(bean);
        }
        LitePal.deleteAll(ProtopathyDataBean.class);
        LitePal.saveAll(protopathyDataBeans);
    }


    /**
     * Reads preferences JSON first and the bundled asset otherwise. The asset text is not written
     * back, so each call parses it again until saveGoodData runs.
     */
    public List<String> getGoodData() {
        String jsonStr = SharedPerferenceManager.getInstance().getGoodData();
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "good_data.json");
        }
        return GsonConvertUtil.getInstance().strConvertArray(String.class, jsonStr);
    }


    public void saveGoodData(List<String> good) {
        SharedPerferenceManager.getInstance().saveGoodData(GsonConvertUtil.getInstance().beanConvertJson(good));
    }


    /**
     * Same preferences-then-asset read as getGoodData, for the rsbfz list.
     */
    public List<String> getRabfzData() {
        String jsonStr = SharedPerferenceManager.getInstance().getRsbfzData();
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "rsbfz_data.json");
        }
        return GsonConvertUtil.getInstance().strConvertArray(String.class, jsonStr);
    }


    public void saveRsbfzData(List<String> rsbfz) {
        SharedPerferenceManager.getInstance().saveRsbfzData(GsonConvertUtil.getInstance().beanConvertJson(rsbfz));
    }


    /**
     * Same preferences-then-asset read, logging the raw JSON at each step.
     */
    public List<String> getXtxjbData() {
        String jsonStr = SharedPerferenceManager.getInstance().getXTXJBData();

        Log.d("getXtxjbData--->1",jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "xtxjb_data.json");
            Log.d("getXtxjbData--->2",jsonStr);
        }



        return GsonConvertUtil.getInstance().strConvertArray(String.class, jsonStr);
    }


    public void saveXtxjbData(List<String> xtxjb) {
        SharedPerferenceManager.getInstance().saveXtxjbData(GsonConvertUtil.getInstance().beanConvertJson(xtxjb));
    }


    /**
     * Same preferences-then-asset read, for the scbfz list.
     */
    public List<String> getScbfzData() {
        String jsonStr = SharedPerferenceManager.getInstance().getScbfzData();
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "scbfz_data.json");
        }
        return GsonConvertUtil.getInstance().strConvertArray(String.class, jsonStr);
    }


    public void saveScbfzData(List<String> scbfz) {
        SharedPerferenceManager.getInstance().saveScbfzData(GsonConvertUtil.getInstance().beanConvertJson(scbfz));
    }


    /**
     * Same preferences-then-asset read, which falls back to the pfscbfz asset.
     */
    public List<String> getPgcbfzData() {
        String jsonStr = SharedPerferenceManager.getInstance().getPgcbfzData();
        if (TextUtils.isEmpty(jsonStr)) {
            jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "pfscbfz_data.json");
        }
        return GsonConvertUtil.getInstance().strConvertArray(String.class, jsonStr);
    }


    public void savePgcbfzData(List<String> pgcbfz) {
        SharedPerferenceManager.getInstance().savePgcbfzData(GsonConvertUtil.getInstance().beanConvertJson(pgcbfz));
    }


    /**
     * Returns the stored reviews, or the asset list (not saved) when the table is empty, sorted
     * oldest first by create_datetime in MM/dd/yyyy HH:mm:ss form. A pair with an unparsable date
     * compares as equal, and its stack trace is printed.
     */
    public List<ReviewDBBean> getReviewData() {
        List<ReviewDBBean> reviews = LitePal.findAll(ReviewDBBean.class);
        if (reviews == null || reviews.size() == 0) {
            String jsonStr = GsonConvertUtil.getInstance().getAssetsJson(BaseApplication.instance, "review_json.json");
            reviews = GsonConvertUtil.getInstance().strConvertArray(ReviewDBBean.class, jsonStr);
        }
        Collections.sort(reviews, new Comparator<ReviewDBBean>() {
            @Override
            public int compare(ReviewDBBean o1, ReviewDBBean o2) {
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                try {
                    return formatter.parse(o1.getCreate_datetime()).compareTo
                            (formatter.parse(o2.getCreate_datetime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        return reviews;
    }

    /**
     * Replaces the whole review table with the given list.
     */
    public void saveReviewData(List<ReviewDBBean> reviews) {
        LitePal.deleteAll(ReviewDBBean.class);
        LitePal.saveAll(reviews);
    }

}
