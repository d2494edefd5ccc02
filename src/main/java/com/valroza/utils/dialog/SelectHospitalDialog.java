/*
 * Shows a bottom-anchored two-wheel picker: the left wheel lists provinces and the right wheel
 * lists the hospitals of the selected province. onCreate loads province groups from DBManager,
 * sorts them by province id and fills the province wheel. It shows the first province's hospitals
 * and refills the hospital wheel whenever the province changes. Confirming hands both wheels'
 * current texts to the ClickListener and closes the dialog. Views are bound only in onCreate, so
 * setDefaultData and the title setters need the dialog to be shown first.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.AddressTempBean;
import com.valroza.utils.db.table.Hospital;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectHospitalDialog extends Dialog {

    protected Activity activity;
    private WheelView provinceWheel;
    private WheelView hospitalWheel;
    private TextView cancel;
    private TextView sure;
    private TextView title;
    List<AddressTempBean> hospitalDatas = new ArrayList<>();

    public SelectHospitalDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_hospital);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        provinceWheel = findViewById(R.id.dialog_province);
        hospitalWheel = findViewById(R.id.dialog_hospital);
        title = findViewById(R.id.title_tv);

        // Anchors the window to the bottom edge and removes decor padding; width and height are
        // then set on the window's layout attributes.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        cancel.setOnClickListener(new ClickProxy(v -> cancel()));
        // Confirm reports the shown province and hospital texts, then closes; it still closes when
        // no listener is set.
        sure.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClick(provinceWheel.getCurText(), hospitalWheel.getCurText());
            }
            cancel();
        }));

        // Each group must hold at least one hospital, because the comparator reads the province id
        // from its first item. Ids sort ascending: groups whose first hospitals have province ids
        // 3, 1, 2 end up ordered 1, 2, 3.
        List<AddressTempBean> sortHos = DBManager.getInstance().getHospitalSortData(); //根据原来的省份id进行排序
        Collections.sort(sortHos, (o1, o2) -> {
            int oc1ProvinceID = o1.getDataBeans().get(0).getProvinceid();
            int oc2ProvinceID = o2.getDataBeans().get(0).getProvinceid();
            if (oc1ProvinceID == oc2ProvinceID) {
                return 0;
            }
            if (oc1ProvinceID > oc2ProvinceID) {
                return 1;
            }
            if (oc1ProvinceID < oc2ProvinceID) {
                return -1;
            }
            return 0;
        });
        hospitalDatas.clear();
        hospitalDatas.addAll(sortHos);

        // The first non-empty province key becomes the default; with no groups it stays empty and
        // both wheels get empty lists.
        String defaultProvince = "";
        List<String> wheelData1 = new ArrayList<>();
        for (AddressTempBean addressTempBean : sortHos) {
            if (TextUtils.isEmpty(defaultProvince)) {
                defaultProvince = addressTempBean.getProvinceKey();
            }
            wheelData1.add(addressTempBean.getProvinceKey());
        }
        provinceWheel.setList(wheelData1);
        // The first group whose key equals the selected text supplies the hospital names; if no
        // key matches, the hospital wheel gets an empty list.
        provinceWheel.setOnWheelChangeListener((pos, str) -> {
            List<Hospital.ItemsBean> hospitalBeans = new ArrayList<>();
            for (AddressTempBean addressTempBean : sortHos) {
                if (str.equals(addressTempBean.getProvinceKey())) {
                    hospitalBeans.addAll(addressTempBean.getDataBeans());
                    break;
                }
            }
            List<String> hostpiallist = new ArrayList<>();
            for (Hospital.ItemsBean hospitalBean : hospitalBeans) {
                hostpiallist.add(hospitalBean.getData());
            }
            hospitalWheel.setList(hostpiallist);
        });

        List<Hospital.ItemsBean> provinceList = new ArrayList<>();
        for (AddressTempBean addressTempBean : sortHos) {
            if (defaultProvince.equals(addressTempBean.getProvinceKey())) {
                provinceList.addAll(addressTempBean.getDataBeans());
                break;
            }
        }
        List<String> wheelData2 = new ArrayList<>();
        for (Hospital.ItemsBean hospitalBean : provinceList) {
            wheelData2.add(hospitalBean.getData());
        }
        hospitalWheel.setList(wheelData2);
    }

    /**
     * Arguments are display texts, not ids; a null or empty argument leaves that wheel untouched.
     */
    public void setDefaultData(String bigOfficeStr, String smallOfficeStr) {
        if (!TextUtils.isEmpty(bigOfficeStr)) {
            provinceWheel.setDefault(bigOfficeStr);
        }

        if (!TextUtils.isEmpty(smallOfficeStr)) {
            hospitalWheel.setDefault(smallOfficeStr);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitleColor(int resColor) {
        this.title.setTextColor(resColor);
    }

    public void setDialogTitle(String content) {
        this.title.setText(content);
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        this.title.setOnClickListener(listener);
    }

    /**
     * Reads fresh data from DBManager rather than the dialog's fields, so it works without the
     * dialog being shown. The first hospital in any province whose text equals the name wins, and
     * its id comes back as a string. A null, empty or unknown name gives an empty string.
     */
    public String getId(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        List<AddressTempBean> dataList = DBManager.getInstance().getHospitalSortData();
        List<Hospital.ItemsBean> list = new ArrayList<>();
        for (AddressTempBean addressTempBean : dataList) {
            list.addAll(addressTempBean.getDataBeans());
        }
        for (Hospital.ItemsBean itemsBean : list) {
            if (itemsBean.getData().equals(name)) {
                return String.valueOf(itemsBean.getId());
            }
        }
        return "";
    }


    private ClickListener clickListener;

    /**
     * str1 is the province text and str2 the hospital text, as shown on the wheels at confirm
     * time.
     */
    public interface ClickListener {
        void onClick(String str1, String str2);
    }
}
