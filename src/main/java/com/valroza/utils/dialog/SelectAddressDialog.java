/*
 * A three-wheel province, city and county picker built on address data read once from DBManager
 * when the dialog is created. Changing the province refills the city wheel. Changing the city
 * finds its counties under the current province. At start, all three wheels show the first
 * province and its first city. Confirm sends the three current texts to one ClickListener.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.AddressBean;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectAddressDialog extends Dialog {

    protected      Activity         activity;
    private        ClickListener    clickListener;
    private        WheelView        countyWheel;
    private        WheelView        provinceWheel;
    private        WheelView        cityWheel;
    private        ImageView        cancel;
    private        ImageView        sure;
    /**
     * Loaded in the field initializer, so the database is read when the dialog is constructed, not
     * when it is shown. The keys are province names and the values are their city lists.
     */
    private LinkedHashMap<String, List<AddressBean.CityListBean>> mHashMap = DBManager.getInstance().getAddressData();

    public SelectAddressDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_address);
        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        provinceWheel = findViewById(R.id.dialog_province);
        cityWheel = findViewById(R.id.dialog_city);
        countyWheel = findViewById(R.id.dialog_county);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(new ClickProxy(view -> {
            cancel();
        }));

        sure.setOnClickListener(new ClickProxy(view -> {

            // Sends whatever the three wheels show at the moment of the tap.
            if (clickListener != null) {
                //选择完毕的数据返回
                clickListener.onClick(provinceWheel.getCurText(), cityWheel.getCurText(), countyWheel.getCurText());
            }
            cancel();
        }));

        List<String> provinceList = new ArrayList<>();
        String q = "";
        String cityName = "";
        // LinkedHashMap keeps the order the keys were inserted, so q ends up as the first province
        // and the wheel lists provinces in that order.
        for (String s : mHashMap.keySet()) {
            if (TextUtils.isEmpty(q)) {
                q = s;
            }
            provinceList.add(s);
        }

        provinceWheel.setList(provinceList);
        provinceWheel.setOnWheelChangeListener((index, text) -> {
            //展示选择列表
            List<AddressBean.CityListBean> cityList = mHashMap.get(text);
            List<String> cityStrings = new ArrayList<>();
            for (AddressBean.CityListBean cityListBean : cityList) {
                cityStrings.add(cityListBean.getName());
            }
            cityWheel.setList(cityStrings);
        });
        cityWheel.setOnWheelChangeListener((index, text) -> {
            // The city is searched inside the province currently shown, because city names are
            // only looked up within that province's list.
            List<AddressBean.CityListBean> cityList = mHashMap.get(provinceWheel.getCurText());
            for (AddressBean.CityListBean cityListBean : cityList) {
                if (text.equals(cityListBean.getName())) {
                    //展示选择列表
                    List<String> cityStrings = new ArrayList<>();
                    for (AddressBean.CityListBean.RegionListBean regionListBean : cityListBean.getRegionList()) {
                        cityStrings.add(regionListBean.getName());
                    }
                    countyWheel.setList(cityStrings);
                    // The county wheel resets to its first entry whenever the city changes.
                    countyWheel.setDefault(0);
                    break;
                }
            }
        });
        //初始化时的加载
        List<AddressBean.CityListBean> cityList = mHashMap.get(q);
        List<String> cityStrings = new ArrayList<>();
        for (AddressBean.CityListBean cityListBean : cityList) {
            cityStrings.add(cityListBean.getName());
            // cityName holds the first city, so the initial county list matches the city wheel.
            if (TextUtils.isEmpty(cityName)) {
                cityName = cityListBean.getName();
            }
        }
        cityWheel.setList(cityStrings);

        // Finds the first city again to get its region list, the same way the city change listener
        // does.
        for (AddressBean.CityListBean cityListBean : cityList) {
            if (cityName.equals(cityListBean.getName())) {
                //展示选择列表
                List<String> countyStrings = new ArrayList<>();
                for (AddressBean.CityListBean.RegionListBean regionListBean : cityListBean.getRegionList()) {
                    countyStrings.add(regionListBean.getName());
                }
                countyWheel.setList(countyStrings);
                countyWheel.setDefault(0);
                break;
            }
        }


    }

    /**
     * 设置默认值
     */
    public void setDefaultData(String province, String city, String county) {

        // Must be called after show(), because the wheels are found in onCreate. A null or empty
        // value leaves that wheel as it is.
        if (!TextUtils.isEmpty(province)) {
            provinceWheel.setDefault(province);
        }
        if (!TextUtils.isEmpty(city)) {
            cityWheel.setDefault(city);
        }
        if (!TextUtils.isEmpty(county)) {
            countyWheel.setDefault(county);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String province, String city, String county);
    }
}
