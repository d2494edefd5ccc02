/*
 * Base for presenters that hold one attached view and share helpers for clearing the account,
 * building date strings and building common request parameters. setView attaches the view,
 * resetView or recycler drops it, and viewIsInit lets callers check for it before using it. The
 * string helpers read templates from the app's resources through BaseApplication.instance and fill
 * them with CalendarUtil's current time fields.
 */
package com.valroza.utils.base;

import com.valroza.utils.CalendarUtil;
import com.valroza.utils.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;

public abstract class BasePresenter<T extends BaseView> {

    protected T view;

    public void setView(T mView) {
        view = mView;
    }

    public T getView() {
        return view;
    }

    public boolean viewIsInit() {
        return view != null;
    }

    public void resetView() {
        view = null;
    }

    /**
     * Detaches the view; call it when the view goes away so the presenter keeps no reference to
     * it.
     */
    public void recycler() {
        resetView();
    }

    /**
     * 清除数据
     */
    public void quiteAccount() {
        // Clears user info in the database and zeroes the status time kept in preferences.
        DBManager.getInstance().clearUserInfo();
        SharedPerferenceManager.getInstance().saveStatusTime(0L);
    }

    /**
     * 获取当前日期
     */
    public String getDate() {
        String selectData = BaseApplication.instance.getApplicationContext().getResources().getString(R.string.http_date,
                CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        return selectData;
    }

    /**
     * 获取选择日期
     */
    public String getDetailDate(String date) {
        String selectData = BaseApplication.instance.getApplicationContext().getResources().getString(R.string.detail_date,
                date);
        return selectData;
    }

    /**
     * 获取当前时间
     */
    public String getSecond() {
        String selectData = BaseApplication.instance.getResources().getString(R.string.http_second,
                CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays(), CalendarUtil.getHours(), CalendarUtil.getMinutes(),
                CalendarUtil.getSeconds());
        return selectData;
    }

    /**
     * 返回用药时间
     */
    public String getMedicineDate(String date, String time) {
        // date must have at least 10 characters, with the year at 0–3, the month at 5–6 and the
        // day at 8–9. Only the first five characters of time are kept. Shorter strings make
        // substring throw StringIndexOutOfBoundsException.
        String medicineDate = BaseApplication.instance.getResources().getString(R.string.http_time,
                date.substring(0,4), date.substring(5,7), date.substring(8,10), time.substring(0,5));
        return medicineDate;
    }

    /**
     * 返回请求参数
     */
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Needs stored user info; user_type is always the string "1".
        params.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("user_type", "1");
        return params;
    }

}
