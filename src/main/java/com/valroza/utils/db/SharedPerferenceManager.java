/*
 * Persists small app settings and cached text in Android SharedPreferences, one private
 * preferences file per setting, where the file name is the same string as the single key stored in
 * it. Every accessor opens its file through BaseApplication.instance, so that application object
 * must exist before any call. Each call stores the opened preferences in the shared static sp and
 * then reads or writes it, so no method depends on what an earlier call left there. Writes go
 * through apply(), and reads fall back to a fixed default when nothing was saved. The search
 * history is the one value stored as JSON, converted through GsonConvertUtil.
 */
package com.valroza.utils.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroza.utils.GsonConvertUtil;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class SharedPerferenceManager {

    /**
     * Lazily created by getInstance on the first call and kept for the life of the process.
     */
    private static SharedPerferenceManager instance;
    /**
     * Overwritten at the start of every accessor with the file that accessor needs, so its value
     * between calls carries no meaning.
     */
    private static SharedPreferences sp;
    private static final String USERPHONE = "userPhone";
    private static final String SEARCH_HISTORY = "searchHistory";
    private static final String TIME = "time";
    private static final String AGREE_PROTOCOL = "agree_protocol";
    private static final String DEATH_CAUSE_DATA = "DEATH_CAUSE_DATA";
    private static final String ADDRESS = "ADDRESS";
    private static final String OFFICE = "OFFICE";
    private static final String HOSPITAL = "HOSPITAL";
    private static final String ORGAN = "ORGAN";

    private static final String PERMISSION_REQUEST_TIME = "PERMISSION_REQUEST_TIME";
    private static final String MESSAGE_HINT = "msgHint";

    private static final String REFRESH_USER_IMG_TIME = "REFRESH_USER_IMG_TIME";
    public static final String REMIND_INFO = "remind_info";
    public static final String DIAGNOSE_INFO = "diagnose_info";
    public static final String MEDICINE_INFO = "medicine_info";
    public static final String PROTOPATHY_INFO = "protopathy_info";
    public static final String EVENT_INFO = "event_info";
    public static final String AREA_INFO = "area_info";
    public static final String HOSPITAL_INFO = "hospital_info";
    public static final String OFFICED_INFO = "officed_info";
    public static final String DEATH_CAUSES = "death_causes";
    /**
     * These five keys, each ending in "_v2", name both the preferences file and the string entry
     * used by the matching save and get pair below.
     */
    public static final String GOOD_DATA = "good_data_v2";
    public static final String RSBFZ_DATA = "rsbfz_data_v2";
    public static final String SCBFZ_DATA = "scbfz_data_v2";
    public static final String XTXJB_DATA = "xtxjb_data_v2";
    public static final String PGCBFZ_DATA = "pgcbfz_data_v2";
    /**
     * String concatenation with the int 0 makes this key "LauncherVersion0".
     */
    private static final String LAUNCHER_STATUS = "LauncherVersion" + 0;
    public static final String MEDICINE_RULE = "medicine_rule";
    public static final String FAST_REPLAY = "fast_replay";
    private static final String CLIENT_ID = "client_id";
    private static final String USER_INFO = "userInfo";

    private SharedPerferenceManager() {
    }

    public static SharedPerferenceManager getInstance() {
        if (instance == null) {
            instance = new SharedPerferenceManager();
        }
        return instance;
    }

    // 存储  是否显示消息提示
    public void saveMsgHintStatus(boolean status) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getMsgHintStatus right after returns the new value, but no success or failure is
        // reported.
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(MESSAGE_HINT, status);
        editor.apply();
    }

    // 获取消息提示状态
    public boolean getMsgHintStatus() {
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        // Returns false until saveMsgHintStatus has been called at least once.
        return sp.getBoolean(MESSAGE_HINT, false);
    }

    // 存储  是否显示消息提示
    public void saveMsgHintStatus(String key, boolean status) {
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, status);
        editor.apply();
    }

    // 获取消息提示状态
    public boolean getMsgHintStatus(String key) {
        sp = BaseApplication.instance.getSharedPreferences(MESSAGE_HINT, Context.MODE_PRIVATE);
        // An unknown key yields false, the same as a key explicitly saved as false.
        return sp.getBoolean(key, false);
    }

    // 存 clientId
    public void saveClientId(String clientId) {
        sp = BaseApplication.instance.getSharedPreferences(CLIENT_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CLIENT_ID, clientId);
        editor.apply();
    }

    public String getClientId() {
        sp = BaseApplication.instance.getSharedPreferences(CLIENT_ID, Context.MODE_PRIVATE);
        // Returns an empty string when no client id has been saved.
        return sp.getString(CLIENT_ID, "");
    }

    // 保存用户信息
    public void saveUserInfo(String  userInfo) {
        sp = BaseApplication.instance.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_INFO, userInfo);
        editor.apply();
    }

    public String getUserInfo() {
        sp = BaseApplication.instance.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // The default "{}" is an empty JSON object, so a caller that parses the result gets an
        // empty object rather than an empty string on first run.
        return sp.getString(USER_INFO, "{}");
    }

    /**
     * 保存时间
     */
    public void saveStatusTime(long time) {
        sp = BaseApplication.instance.getSharedPreferences(TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(TIME, time);
        editor.apply();
    }

    /**
     * @return 返回时间
     */
    public long getStatusTime() {
        sp = BaseApplication.instance.getSharedPreferences(TIME, Context.MODE_PRIVATE);
        // Returns 0 when no time has been saved, which a caller cannot tell apart from an
        // explicitly saved 0.
        return sp.getLong(TIME, 0);
    }


    /**
     * 保存同意条约的状态
     */
    public void saveAgreeStatus() {
        // Only ever writes true, and no method here sets the flag back to false.
        sp = BaseApplication.instance.getSharedPreferences(AGREE_PROTOCOL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(AGREE_PROTOCOL, true);
        editor.apply();
    }

    /**
     * @return 是否同意条约
     */
    public boolean getAgreeStatus() {
        sp = BaseApplication.instance.getSharedPreferences(AGREE_PROTOCOL, Context.MODE_PRIVATE);
        return sp.getBoolean(AGREE_PROTOCOL, false);
    }

    /**
     * 保存地址
     */
    public void saveAddress(String address) {
        sp = BaseApplication.instance.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(ADDRESS, address);
        editor.apply();
    }

    public String getAddress() {
        sp = BaseApplication.instance.getSharedPreferences(ADDRESS, Context.MODE_PRIVATE);
        return sp.getString(ADDRESS, "");
    }

    /**
     * 保存表版本
     */
    public void saveTableVersion(String tableName, int version) {
        // The caller's tableName serves as both the file name and the key, so each table keeps its
        // version in its own file. A name equal to another key in this class, such as "ADDRESS",
        // lands on the same entry that saveAddress writes.
        sp = BaseApplication.instance.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(tableName, version);
        editor.apply();
    }

    public int getTableVersion(String tableName) {
        sp = BaseApplication.instance.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        // A table that has never been saved reports version 0, so any stored version of 1 or more
        // is distinguishable from "never saved".
        return sp.getInt(tableName, 0);
    }

    /**
     * 保存科室
     */
    public void saveOffice(String office) {
        sp = BaseApplication.instance.getSharedPreferences(OFFICE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OFFICE, office);
        editor.apply();
    }

    public String getOffice() {
        sp = BaseApplication.instance.getSharedPreferences(OFFICE, Context.MODE_PRIVATE);
        return sp.getString(OFFICE, "");
    }

    /**
     * 保存医院
     */
    public void saveHospital(String hospital) {
        sp = BaseApplication.instance.getSharedPreferences(HOSPITAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOSPITAL, hospital);
        editor.apply();
    }

    public String getHospital() {
        sp = BaseApplication.instance.getSharedPreferences(HOSPITAL, Context.MODE_PRIVATE);
        return sp.getString(HOSPITAL, "");
    }

    /**
     * Each of these five save methods replaces the whole stored string. The matching getters below
     * return an empty string until the first save.
     */
    public void saveGoodData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(GOOD_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(GOOD_DATA, data);
        editor.apply();
    }

    public void saveRsbfzData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(RSBFZ_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(RSBFZ_DATA, data);
        editor.apply();
    }

    public void saveScbfzData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(SCBFZ_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SCBFZ_DATA, data);
        editor.apply();
    }

    public void saveXtxjbData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(XTXJB_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XTXJB_DATA, data);
        editor.apply();
    }

    public void savePgcbfzData(String data) {
        sp = BaseApplication.instance.getSharedPreferences(PGCBFZ_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PGCBFZ_DATA, data);
        editor.apply();
    }

    public String getGoodData() {
        sp = BaseApplication.instance.getSharedPreferences(GOOD_DATA, Context.MODE_PRIVATE);
        return sp.getString(GOOD_DATA, "");
    }

    public String getRsbfzData() {
        sp = BaseApplication.instance.getSharedPreferences(RSBFZ_DATA, Context.MODE_PRIVATE);
        return sp.getString(RSBFZ_DATA, "");
    }

    /**
     * Reads the XTXJB_DATA entry that saveXtxjbData writes.
     */
    public String getXTXJBData() {
        sp = BaseApplication.instance.getSharedPreferences(XTXJB_DATA, Context.MODE_PRIVATE);
        return sp.getString(XTXJB_DATA, "");
    }

    public String getScbfzData() {
        sp = BaseApplication.instance.getSharedPreferences(SCBFZ_DATA, Context.MODE_PRIVATE);
        return sp.getString(SCBFZ_DATA, "");
    }

    public String getPgcbfzData() {
        sp = BaseApplication.instance.getSharedPreferences(PGCBFZ_DATA, Context.MODE_PRIVATE);
        return sp.getString(PGCBFZ_DATA, "");
    }


    /**
     * Stores under DEATH_CAUSE_DATA ("DEATH_CAUSE_DATA"), which is a different file and key from
     * the public DEATH_CAUSES constant ("death_causes").
     */
    public void saveDeathCauses(String deathCauses) {
        sp = BaseApplication.instance.getSharedPreferences(DEATH_CAUSE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(DEATH_CAUSE_DATA, deathCauses);
        editor.apply();
    }

    /**
     * 获取死亡原因数据
     */
    public String getDeathCause() {
        sp = BaseApplication.instance.getSharedPreferences(DEATH_CAUSE_DATA, Context.MODE_PRIVATE);
        return sp.getString(DEATH_CAUSE_DATA, "");
    }

    public void saveRefreshUserImgTime() {
        sp = BaseApplication.instance.getSharedPreferences(REFRESH_USER_IMG_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The timestamp is taken here, not passed in, so it is always the moment of the call, in
        // milliseconds since the epoch.
        editor.putLong(REFRESH_USER_IMG_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public long getSaveRefreshUserImgTime() {
        sp = BaseApplication.instance.getSharedPreferences(REFRESH_USER_IMG_TIME, Context.MODE_PRIVATE);
        // Returns 0 if never saved. For example, a caller computing System.currentTimeMillis()
        // minus this value then gets the full epoch time, so any "elapsed since last refresh"
        // check passes.
        return sp.getLong(REFRESH_USER_IMG_TIME, 0);
    }

    /**
     * The caller's key is both the file name and the entry. The result is false until
     * saveFastReplayStatus has been called with the same key.
     */
    public boolean getFastReplayStatus(String key) {
        sp = BaseApplication.instance.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Only records true, and nothing in this class clears it.
     */
    public void saveFastReplayStatus(String key) {
        sp = BaseApplication.instance.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor ore = sp.edit();
        ore.putBoolean(key, true);
        ore.apply();
    }

    /**
     * Becomes true once saveLauncherStatus has run. Because the key embeds the number 0, a
     * different number would start again from false.
     */
    public boolean getLauncherStatus() {
        sp = BaseApplication.instance.getSharedPreferences(LAUNCHER_STATUS, Context.MODE_PRIVATE);
        return sp.getBoolean(LAUNCHER_STATUS, false);
    }

    public void saveLauncherStatus() {
        sp = BaseApplication.instance.getSharedPreferences(LAUNCHER_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor ore = sp.edit();
        ore.putBoolean(LAUNCHER_STATUS, true);
        ore.apply();
    }

    // 获取搜索记录
    public List<String> getSearchHistory() {
        sp = BaseApplication.instance.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        // When nothing is stored, "[]" is handed to the converter, so it always receives a JSON
        // array string.
        String history = sp.getString(SEARCH_HISTORY, "[]");
        return GsonConvertUtil.getInstance().strConvertArray(String.class, history);
    }

    // 保存搜索记录
    public void saveSearchHistory(List<String> searchList) {
        sp = BaseApplication.instance.getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The stored JSON is replaced by the given list as a whole, so a caller adding one search
        // must pass the earlier entries too, typically by reading getSearchHistory first.
        editor.putString(SEARCH_HISTORY, GsonConvertUtil.getInstance().beanConvertJson(searchList));
        editor.apply();
    }
}
