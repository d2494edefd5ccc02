/*
 * Shows a bottom-anchored two-wheel picker with office categories on the left and their
 * sub-offices on the right. The data is an ordered map loaded from DBManager when the dialog is
 * constructed. onCreate fills the left wheel with the map's keys, shows the first key's items on
 * the right, and refills the right wheel whenever the left selection changes. Confirming passes
 * both wheels' current texts to the ClickListener, then closes.
 */
package com.valroza.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.utils.ClickProxy;
import com.valroza.utils.R;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Office;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectOfficeDialog extends Dialog {

    protected Activity activity;

    private WheelView bigOffice;
    private WheelView smallOffice;
    private TextView cancel;
    private TextView sure;
    /**
     * Loaded at construction; as a LinkedHashMap, its key order sets the left wheel's order and
     * which key is the default.
     */
    private LinkedHashMap<String, List<Office.ItemsBean>> officeDatas = DBManager.getInstance().getOfficeData();

    public SelectOfficeDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_office);

        cancel = findViewById(R.id.tv_cancel);
        sure = findViewById(R.id.tv_ok);
        bigOffice = findViewById(R.id.wheel_1);
        smallOffice = findViewById(R.id.wheel_2);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        cancel.setOnClickListener(new ClickProxy(v -> cancel()));
        // The dialog closes after confirming even when no listener is registered.
        sure.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null) {
                clickListener.onClick(bigOffice.getCurText(), smallOffice.getCurText());
            }
            cancel();
        }));

        // The first non-empty key becomes the default category whose items fill the right wheel at
        // first. The change listener looks the selected text up as a map key, so the left wheel's
        // texts must be the map's keys.
        String defaultKeyBig = "";
        List<String> wheelData1 = new ArrayList<>();
        for (String str : officeDatas.keySet()) {
            if (TextUtils.isEmpty(defaultKeyBig)) {
                defaultKeyBig = str;
            }
            wheelData1.add(str);
        }
        bigOffice.setList(wheelData1);
        bigOffice.setOnWheelChangeListener((pos, str) -> {
            List<Office.ItemsBean> itemsBeans = officeDatas.get(str);
            List<String> wheelData = new ArrayList<>();
            for (Office.ItemsBean itemsBean : itemsBeans) {
                wheelData.add(itemsBean.getData());
            }
            smallOffice.setList(wheelData);
        });

        List<Office.ItemsBean> itemsBeans = officeDatas.get(defaultKeyBig);
        List<String> wheelData2 = new ArrayList<>();
        for (Office.ItemsBean itemsBean : itemsBeans) {
            wheelData2.add(itemsBean.getData());
        }
        smallOffice.setList(wheelData2);
    }

    /**
     * Needs onCreate to have run, since the wheels are bound there; a null or empty string leaves
     * the matching wheel as it is.
     */
    public void setDefaultData(String bigOfficeStr, String smallOfficeStr) {
        if (!TextUtils.isEmpty(bigOfficeStr)) {
            bigOffice.setDefault(bigOfficeStr);
        }

        if (!TextUtils.isEmpty(smallOfficeStr)) {
            smallOffice.setDefault(smallOfficeStr);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(String str1, String str2);
    }

    /**
     * Flattens every category's items from a fresh DBManager read. It returns, as a string, the id
     * of the first item whose text equals name; a null, empty or unmatched name returns an empty
     * string.
     */
    public String getId(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        LinkedHashMap<String, List<Office.ItemsBean>> dataList = DBManager.getInstance().getOfficeData();
        List<Office.ItemsBean> list = new ArrayList<>();
        for (List<Office.ItemsBean> itemsBean : dataList.values()) {
            list.addAll(itemsBean);
        }
        for (Office.ItemsBean itemsBean : list) {
            if (itemsBean.getData().equals(name)) {
                return String.valueOf(itemsBean.getId());
            }
        }
        return "";
    }
}
