/*
 * Lets the user enter, edit or delete one HLA/PRA matching record for a patient, shown as two
 * panels of typed values plus a mismatch count and a lymphotoxin percentage. onCreateView inflates
 * the layout once and wires every value TextView to a shared click handler that opens an
 * InputWidgetDialog; confirmed input is written back into the TextView, so the views themselves
 * hold the form state. If a MatchBean was passed in through setIntentMatchBean before the view is
 * built, initIntentData parses its JSON fields into the views and the delete button is shown.
 * saveCurrentData reads every view back into nested maps, serialises them to JSON and hands the
 * result to the presenter, which calls editSuccess to close the screen. Between onResume and
 * onPause a layout listener collapses the delete button when the root view shrinks by more than a
 * third of the screen height.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.MatchActivity;
import com.valroza.doctorv3.bean.MatchBean;
import com.valroza.doctorv3.presenter.PatientMatchingPresenter;
import com.valroza.doctorv3.view.PatientMatchingView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.DeleteDialog;
import com.valroza.utils.dialog.InputWidgetDialog;
import com.valroza.utils.view.InputMaxNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PatientMatchingView so the presenter can call back into editSuccess and getContext,
 * and OnLayoutChangeListener so the delete button reacts to the keyboard.
 */
public class PatientMatchingFragment extends Fragment implements PatientMatchingView, View.OnLayoutChangeListener {

    /**
     * Cached root view; it survives repeated onCreateView calls, so inflation, presenter creation
     * and listener wiring happen once per fragment instance.
     */
    private View view;

    private PatientMatchingPresenter presenter;

    private EditText errNum;
    /**
     * Lymphotoxin percentage field; initView caps it at 100.
     */
    private InputMaxNumberEditText lbNum;

    private TextView deleteView;

    /**
     * Record being edited, or null for a new entry. It is read once in initView, so it must be set
     * before onCreateView runs to take effect.
     */
    private MatchBean intentMatchBean;
    private String patientId;
    private String patientName;
    /**
     * Naming scheme: M is the first panel and O the second; A, B, DR and DQ are the locus; J and X
     * are the genotype and serotype rows, matching the dialog titles; 1 and 2 are the two slots.
     * On save, J1, J2, X1 and X2 become keys 1 to 4 of the locus map, e.g. a1 to a4.
     */
    private TextView hlaMAJ1;
    private TextView hlaMAJ2;
    private TextView hlaMAX1;
    private TextView hlaMAX2;
    private TextView hlaMBJ1;
    private TextView hlaMBJ2;
    private TextView hlaMBX1;
    private TextView hlaMBX2;
    private TextView hlaMDRJ1;
    private TextView hlaMDRJ2;
    private TextView hlaMDRX1;
    private TextView hlaMDRX2;
    private TextView hlaMDQJ1;
    private TextView hlaMDQJ2;
    private TextView hlaMDQX1;
    private TextView hlaMDQX2;
    private TextView hlaOAJ1;
    private TextView hlaOAJ2;
    private TextView hlaOAX1;
    private TextView hlaOAX2;
    private TextView hlaOBJ1;
    private TextView hlaOBJ2;
    private TextView hlaOBX1;
    private TextView hlaOBX2;
    private TextView hlaODRJ1;
    private TextView hlaODRJ2;
    private TextView hlaODRX1;
    private TextView hlaODRX2;
    private TextView hlaODQJ1;
    private TextView hlaODQJ2;
    private TextView hlaODQX1;
    private TextView hlaODQX2;
    /**
     * PRA values; they are shown with a trailing % and saved without it.
     */
    private TextView praMNc1;
    private TextView praMNc2;
    private TextView praMNc2Rate;

    /**
     * Every tappable value view, gathered only so one click handler can be attached to all of
     * them.
     */
    private List<View> allViews = new ArrayList<>();

    private TextView mineTitle;
    private TextView otherTitle;

    /**
     * Pixel threshold for detecting the keyboard, one third of the screen height; it stays 0 until
     * setKeyHeight runs.
     */
    private int keyHeight = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Fragments can call onCreateView again after their view is destroyed; reusing the cached
        // view keeps the entered values and avoids registering listeners twice.
        if (view == null) {
            presenter = new PatientMatchingPresenter();
            // The presenter gets this fragment as its view before any save or delete can be
            // triggered.
            presenter.setView(this);
            view = inflater.inflate(R.layout.layout_patient_matching, container, false);
            initView();
            // Runs after initView, which does not use keyHeight; only onLayoutChange reads it.
            setKeyHeight();
        }
        return view;
    }

    private void setKeyHeight() {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        // For example, a display 1920 pixels tall gives keyHeight = 640.
        keyHeight = metrics.heightPixels / 3;
    }

    private void initView() {
        errNum = view.findViewById(R.id.err_input);
        lbNum = view.findViewById(R.id.lb_input);
        deleteView = view.findViewById(R.id.delete_btn);
        // Tapping delete asks for confirmation first; nothing is deleted until the dialog is
        // confirmed.
        deleteView.setOnClickListener(new ClickProxy(new ClickProxy.OnClickProxy() {
            @Override
            public void onClickEffect(View v) {
                showDeleteDialog();
            }
        }));

        //我方配型
        hlaMAJ1 = view.findViewById(R.id.hla_m_a_j_1);
        hlaMAJ2 = view.findViewById(R.id.hla_m_a_j_2);
        hlaMAX1 = view.findViewById(R.id.hla_m_a_x_1);
        hlaMAX2 = view.findViewById(R.id.hla_m_a_x_2);

        hlaMBJ1 = view.findViewById(R.id.hla_m_b_j_1);
        hlaMBJ2 = view.findViewById(R.id.hla_m_b_j_2);
        hlaMBX1 = view.findViewById(R.id.hla_m_b_x_1);
        hlaMBX2 = view.findViewById(R.id.hla_m_b_x_2);

        hlaMDRJ1 = view.findViewById(R.id.hla_m_dr_j_1);
        hlaMDRJ2 = view.findViewById(R.id.hla_m_dr_j_2);
        hlaMDRX1 = view.findViewById(R.id.hla_m_dr_x_1);
        hlaMDRX2 = view.findViewById(R.id.hla_m_dr_x_2);

        hlaMDQJ1 = view.findViewById(R.id.hla_m_dq_j_1);
        hlaMDQJ2 = view.findViewById(R.id.hla_m_dq_j_2);
        hlaMDQX1 = view.findViewById(R.id.hla_m_dq_x_1);
        hlaMDQX2 = view.findViewById(R.id.hla_m_dq_x_2);

        //对方配型
        hlaOAJ1 = view.findViewById(R.id.hla_o_a_j_1);
        hlaOAJ2 = view.findViewById(R.id.hla_o_a_j_2);
        hlaOAX1 = view.findViewById(R.id.hla_o_a_x_1);
        hlaOAX2 = view.findViewById(R.id.hla_o_a_x_2);

        hlaOBJ1 = view.findViewById(R.id.hla_o_b_j_1);
        hlaOBJ2 = view.findViewById(R.id.hla_o_b_j_2);
        hlaOBX1 = view.findViewById(R.id.hla_o_b_x_1);
        hlaOBX2 = view.findViewById(R.id.hla_o_b_x_2);

        hlaODRJ1 = view.findViewById(R.id.hla_o_dr_j_1);
        hlaODRJ2 = view.findViewById(R.id.hla_o_dr_j_2);
        hlaODRX1 = view.findViewById(R.id.hla_o_dr_x_1);
        hlaODRX2 = view.findViewById(R.id.hla_o_dr_x_2);

        hlaODQJ1 = view.findViewById(R.id.hla_o_dq_j_1);
        hlaODQJ2 = view.findViewById(R.id.hla_o_dq_j_2);
        hlaODQX1 = view.findViewById(R.id.hla_o_dq_x_1);
        hlaODQX2 = view.findViewById(R.id.hla_o_dq_x_2);

        praMNc1 = view.findViewById(R.id.pra_m_nc_1l);
        praMNc2 = view.findViewById(R.id.pra_m_nc_2l);
        praMNc2Rate = view.findViewById(R.id.pra_m_nc_2lb);

        mineTitle = view.findViewById(R.id.mine_hla_title);
        otherTitle = view.findViewById(R.id.other_hla_title);

        allViews.add(hlaMAJ1);
        allViews.add(hlaMAJ2);
        allViews.add(hlaMAX1);
        allViews.add(hlaMAX2);

        allViews.add(hlaMBJ1);
        allViews.add(hlaMBJ2);
        allViews.add(hlaMBX1);
        allViews.add(hlaMBX2);

        allViews.add(hlaMDRJ1);
        allViews.add(hlaMDRJ2);
        allViews.add(hlaMDRX1);
        allViews.add(hlaMDRX2);

        allViews.add(hlaMDQJ1);
        allViews.add(hlaMDQJ2);
        allViews.add(hlaMDQX1);
        allViews.add(hlaMDQX2);

        //对方配型
        allViews.add(hlaOAJ1);
        allViews.add(hlaOAJ2);
        allViews.add(hlaOAX1);
        allViews.add(hlaOAX2);

        allViews.add(hlaOBJ1);
        allViews.add(hlaOBJ2);
        allViews.add(hlaOBX1);
        allViews.add(hlaOBX2);

        allViews.add(hlaODRJ1);
        allViews.add(hlaODRJ2);
        allViews.add(hlaODRX1);
        allViews.add(hlaODRX2);

        allViews.add(hlaODQJ1);
        allViews.add(hlaODQJ2);
        allViews.add(hlaODQX1);
        allViews.add(hlaODQX2);

        allViews.add(praMNc1);
        allViews.add(praMNc2);
        allViews.add(praMNc2Rate);

        // clickProxy reads each view's tag as a String to pick the dialog title and input style,
        // so every view added here needs a String tag in the layout.
        for (View view : allViews) {
            view.setOnClickListener(clickProxy);
        }

        // The delete button only makes sense for an existing record, which is also the only case
        // with data to load.
        if (intentMatchBean == null) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            initIntentData();
        }

        // Keeps the lymphotoxin value within a 0 to 100 percentage range.
        lbNum.setMaxNumber(100);

        // Requires the host activity to be a MatchActivity. Patient type "1" titles the first
        // panel as donor and the second as recipient; any other value, including null, swaps them.
        if ("1".equals(((MatchActivity) getActivity()).getPatientType())) {
            mineTitle.setText("供者配型");
            otherTitle.setText("受者配型");
        } else {
            mineTitle.setText("受者配型");
            otherTitle.setText("供者配型");
        }
    }

    private void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setTitleContent("您确定要删除该配型信息吗？");
        deleteDialog.setDeleteBtnText(getString(R.string.delete));
        deleteDialog.setClickSureListener(new DeleteDialog.ClickListener() {
            @Override
            public void onClick(int which) {
                // Button 0 confirms. Deletion goes through the same presenter call as saving, with
                // the flag true, an empty MatchBean and the existing record.
                if (which == 0) {
                    //删除
                    presenter.saveCurrentData(true, new MatchBean(), intentMatchBean,
                            patientId);
                }
            }
        });
    }

    /**
     * Fills the form from intentMatchBean: json_hla holds my_match and other_match, each with one
     * map per locus, and json_pra holds the PRA maps, of which only nc_one is displayed.
     */
    private void initIntentData() {
        // Mismatch count and lymphotoxin are shown exactly as stored, with no % handling.
        errNum.setText(intentMatchBean.getMis_match());
        lbNum.setText(intentMatchBean.getLymphotoxin());

        //DQ 数据可能以不带*的键保存
        JsonObject jsonHla = GsonConvertUtil.getInstance()
                .strConvertObj(JsonObject.class, intentMatchBean.getJson_hla());
        // A, B and DR are read only under their starred keys; DQ alone has the unstarred fallback
        // below.
        Map<String, String> myA = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("my_match").getAsJsonObject("HLA-A*"));
        Map<String, String> myB = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("my_match").getAsJsonObject("HLA-B*"));
        Map<String, String> myDQ = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("my_match").getAsJsonObject("HLA-DQ*"));
        Map<String, String> myDR = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("my_match").getAsJsonObject("HLA-DR*"));

        // If there is no starred DQ entry, the unstarred key is tried instead, so records that use
        // either key still load.
        if (myDQ == null)
            myDQ = GsonConvertUtil.getInstance()
                    .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("my_match").getAsJsonObject("HLA-DQ"));

        Map<String, String> otherA = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("other_match").getAsJsonObject("HLA-A*"));
        Map<String, String> otherB = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("other_match").getAsJsonObject("HLA-B*"));
        Map<String, String> otherDQ = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("other_match").getAsJsonObject("HLA-DQ*"));
        Map<String, String> otherDR = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("other_match").getAsJsonObject("HLA-DR*"));
        if (otherDQ == null)
            otherDQ = GsonConvertUtil.getInstance()
                    .jsonConvertObj(HashMap.class, jsonHla.getAsJsonObject("other_match").getAsJsonObject("HLA-DQ"));

        JsonObject jsonPra = GsonConvertUtil.getInstance()
                .strConvertObj(JsonObject.class, intentMatchBean.getJson_pra());

        Map<String, String> ncOne = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonPra.getAsJsonObject("nc_one"));
        Map<String, String> nameOne = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonPra.getAsJsonObject("name_one"));
        Map<String, String> ncTwo = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonPra.getAsJsonObject("nc_two"));
        Map<String, String> nameTwo = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonPra.getAsJsonObject("name_two"));
        // Slots 1 and 2 of each locus fill the genotype row and slots 3 and 4 fill the serotype
        // row, the inverse of the mapping used in saveCurrentData.
        showData(hlaMAJ1, myA.get("a1"));
        showData(hlaMAJ2, myA.get("a2"));
        showData(hlaMAX1, myA.get("a3"));
        showData(hlaMAX2, myA.get("a4"));

        showData(hlaMBJ1, myB.get("b1"));
        showData(hlaMBJ2, myB.get("b2"));
        showData(hlaMBX1, myB.get("b3"));
        showData(hlaMBX2, myB.get("b4"));

        showData(hlaMDRJ1, myDR.get("dr1"));
        showData(hlaMDRJ2, myDR.get("dr2"));
        showData(hlaMDRX1, myDR.get("dr3"));
        showData(hlaMDRX2, myDR.get("dr4"));

        showData(hlaMDQJ1, myDQ.get("dq1"));
        showData(hlaMDQJ2, myDQ.get("dq2"));
        showData(hlaMDQX1, myDQ.get("dq3"));
        showData(hlaMDQX2, myDQ.get("dq4"));

        showData(hlaOAJ1, otherA.get("a1"));
        showData(hlaOAJ2, otherA.get("a2"));
        showData(hlaOAX1, otherA.get("a3"));
        showData(hlaOAX2, otherA.get("a4"));

        showData(hlaOBJ1, otherB.get("b1"));
        showData(hlaOBJ2, otherB.get("b2"));
        showData(hlaOBX1, otherB.get("b3"));
        showData(hlaOBX2, otherB.get("b4"));

        showData(hlaODRJ1, otherDR.get("dr1"));
        showData(hlaODRJ2, otherDR.get("dr2"));
        showData(hlaODRX1, otherDR.get("dr3"));
        showData(hlaODRX2, otherDR.get("dr4"));

        showData(hlaODQJ1, otherDQ.get("dq1"));
        showData(hlaODQJ2, otherDQ.get("dq2"));
        showData(hlaODQX1, otherDQ.get("dq3"));
        showData(hlaODQX2, otherDQ.get("dq4"));

        // PRA values are stored as plain numbers and get the % suffix back for display; e.g.
        // stored "25" shows "25%", while an empty value stays empty so saving writes "" again.
        showData(praMNc1, TextUtils.isEmpty(ncOne.get("no1")) ? "" : ncOne.get("no1") + "%");
        showData(praMNc2, TextUtils.isEmpty(ncOne.get("no2")) ? "" : ncOne.get("no2") + "%");
        showData(praMNc2Rate, TextUtils.isEmpty(ncOne.get("no3")) ? "" : ncOne.get("no3") + "%");
    }

    /**
     * Null and empty both become "", so a missing map entry never shows as the text null.
     */
    private void showData(TextView textView, String data) {
        if (TextUtils.isEmpty(data)) {
            textView.setText("");
        } else {
            textView.setText(data);
        }
    }

    /**
     * Shared handler for every value view. The tag is lowercased and matched by substring to
     * choose the dialog title and input style; e.g. tag "hla_m_dr_x_1" starts with hla and
     * contains _dr_ and _x_, so it gets the DR serotype title.
     */
    private ClickProxy clickProxy = new ClickProxy(new ClickProxy.OnClickProxy() {
        @Override
        public void onClickEffect(View v) {
            String type = ((String) v.getTag()).toLowerCase();
            String title = "";
            String inputHint = "请输入结果";

            // These two tags are compared before lowercasing, so only an exact match gets the name
            // titles and the name hint.
            if (v.getTag().equals("pra_m_iname")) {
                title = "患者姓名";
            } else if (v.getTag().equals("pra_o_iname")) {
                title = "亲属姓名";
                inputHint = "请输入亲属姓名";
            } else if (type.startsWith("hla")) {
                if (type.contains("_a_")) {
                    if (type.contains("_j_")) {
                        title = "基因型/HLA-A*";
                    } else if (type.contains("_x_")) {
                        title = "血清型/HLA-A*";
                    }
                } else if (type.contains("_b_")) {
                    if (type.contains("_j_")) {
                        title = "基因型/HLA-B*";
                    } else if (type.contains("_x_")) {
                        title = "血清型/HLA-B*";
                    }
                } else if (type.contains("_dr_")) {
                    if (type.contains("_j_")) {
                        title = "基因型/HLA-DR*";
                    } else if (type.contains("_x_")) {
                        title = "血清型/HLA-DR*";
                    }
                } else if (type.contains("_dq_")) {
                    if (type.contains("_j_")) {
                        title = "基因型/HLA-DQ*";
                    } else if (type.contains("_x_")) {
                        title = "血清型/HLA-DQ*";
                    }
                }
            } else if (type.startsWith("pra")) {
                if (type.contains("_m_")) {
                    if (type.contains("_nc_")) {
                        // _2lb is tested before _2l because a tag ending in _2lb also contains _2l
                        // and would otherwise get the class II title.
                        if (type.contains("_2lb")) {
                            title = "百分比(%)";
                        } else if (type.contains("_1l")) {
                            title = "I类";
                        } else if (type.contains("_2l")) {
                            title = "II类";
                        }
                    }
                }
            }

            InputWidgetDialog inputWidgetDialog = new InputWidgetDialog(getActivity());
            inputWidgetDialog.show();
            inputWidgetDialog.setInputHint(inputHint);
            inputWidgetDialog.setDialogTitle(title);

            // Percentage fields, whose tags contain lb, _1l or _2l, get a numeric input capped at
            // 100 and 3 characters; all other fields get free text of up to 10 characters,
            // prefilled with the current value.
            if (!type.contains("lb") && !type.contains("_1l") && !type.contains("_2l")) {
                inputWidgetDialog.setInputLength(10);
                inputWidgetDialog.setDefaultInput(((TextView) v).getText().toString());
            } else {
                inputWidgetDialog.setInputMaxNumberStyle(100);
                inputWidgetDialog.setInputLength(3);

                String dd = ((TextView) v).getText().toString();
                if (TextUtils.isEmpty(dd)) {
                    inputWidgetDialog.setDefaultInput("");
                } else {
                    // The shown value carries a %; it is removed so the dialog edits only the
                    // number.
                    if (dd.contains("%")) {
                        inputWidgetDialog.setDefaultInput(dd.replace("%", ""));
                    } else {
                        inputWidgetDialog.setDefaultInput(dd);
                    }
                }
            }

            inputWidgetDialog.setClickListener(new InputWidgetDialog.DialogClickListener() {
                @Override
                public void onClick(int which) {
                    // Button 1 cancels without touching the view; any other button writes the
                    // input back.
                    if (which == 1) {
                        inputWidgetDialog.closeKeyBord();
                        inputWidgetDialog.cancel();
                    } else {

                        String content = inputWidgetDialog.getInputContent();
                        // Integer.parseInt normalises the number before adding %, e.g. input "007"
                        // becomes "7%". This relies on the numeric input style set above keeping
                        // the content to digits.
                        if (type.contains("lb") || type.contains("_1l") || type.contains("_2l")) {
                            if (TextUtils.isEmpty(content)) {
                                ((TextView) v).setText("");
                            } else {
                                ((TextView) v).setText(Integer.parseInt(content) + "%");
                            }
                        } else {
                            ((TextView) v).setText(inputWidgetDialog.getInputContent());
                        }
                        // The keyboard is hidden before the dialog is cancelled in both branches.
                        inputWidgetDialog.closeKeyBord();
                        inputWidgetDialog.cancel();
                    }
                }
            });
        }
    });

    /**
     * Returns the host activity, which is what the presenter gets when it asks this view for a
     * context.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Must be called before the view is created, because initView reads the value only once.
     */
    public void setIntentMatchBean(MatchBean intentMatchBean) {
        this.intentMatchBean = intentMatchBean;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Called by the presenter after a save or delete succeeds; leaving the screen through back
     * navigation.
     */
    @Override
    public void editSuccess() {
        getActivity().onBackPressed();
    }

    /**
     * Rebuilds a whole MatchBean from the current view text, so it reflects whatever the dialogs
     * last wrote, including empty fields.
     */
    public void saveCurrentData() {
        MatchBean matchBean = new MatchBean();
        matchBean.setStatus("1");
        matchBean.setMis_match(errNum.getText().toString());

        // A non-empty value is passed through parseInt to drop leading zeros, e.g. "050" is saved
        // as "50"; an empty value is saved as "".
        String lb = lbNum.getText().toString();
        if (TextUtils.isEmpty(lb)) {
            matchBean.setLymphotoxin(lb);
        } else {
            matchBean.setLymphotoxin(Integer.parseInt(lb) + "");
        }

        // Same nesting that initIntentData reads: my_match and other_match, each mapping a locus
        // key to its four slots.
        Map<String, Object> jsonHla = new HashMap<>();

        //我配型
        Map<String, Object> myHLA = new HashMap<>();
        Map<String, String> myHLAA = new HashMap<>();
        // Genotype slots become keys 1 and 2 and serotype slots keys 3 and 4; initIntentData
        // depends on this order.
        myHLAA.put("a1", hlaMAJ1.getText().toString());
        myHLAA.put("a2", hlaMAJ2.getText().toString());
        myHLAA.put("a3", hlaMAX1.getText().toString());
        myHLAA.put("a4", hlaMAX2.getText().toString());
        Map<String, String> myHLAB = new HashMap<>();
        myHLAB.put("b1", hlaMBJ1.getText().toString());
        myHLAB.put("b2", hlaMBJ2.getText().toString());
        myHLAB.put("b3", hlaMBX1.getText().toString());
        myHLAB.put("b4", hlaMBX2.getText().toString());
        Map<String, String> myHLADR = new HashMap<>();
        myHLADR.put("dr1", hlaMDRJ1.getText().toString());
        myHLADR.put("dr2", hlaMDRJ2.getText().toString());
        myHLADR.put("dr3", hlaMDRX1.getText().toString());
        myHLADR.put("dr4", hlaMDRX2.getText().toString());
        Map<String, String> myHLADQ = new HashMap<>();
        myHLADQ.put("dq1", hlaMDQJ1.getText().toString());
        myHLADQ.put("dq2", hlaMDQJ2.getText().toString());
        myHLADQ.put("dq3", hlaMDQX1.getText().toString());
        myHLADQ.put("dq4", hlaMDQX2.getText().toString());
        myHLA.put("HLA-A*", myHLAA);
        myHLA.put("HLA-B*", myHLAB);
        myHLA.put("HLA-DR*", myHLADR);
        // DQ is always written under the starred key, so a record loaded through the unstarred
        // fallback is saved back under HLA-DQ*.
        myHLA.put("HLA-DQ*", myHLADQ);
        jsonHla.put("my_match", myHLA);

        Map<String, Object> otherHLA = new HashMap<>();
        Map<String, String> otherHLAA = new HashMap<>();
        otherHLAA.put("a1", hlaOAJ1.getText().toString());
        otherHLAA.put("a2", hlaOAJ2.getText().toString());
        otherHLAA.put("a3", hlaOAX1.getText().toString());
        otherHLAA.put("a4", hlaOAX2.getText().toString());
        Map<String, String> otherHLAB = new HashMap<>();
        otherHLAB.put("b1", hlaOBJ1.getText().toString());
        otherHLAB.put("b2", hlaOBJ2.getText().toString());
        otherHLAB.put("b3", hlaOBX1.getText().toString());
        otherHLAB.put("b4", hlaOBX2.getText().toString());
        Map<String, String> otherHLADR = new HashMap<>();
        otherHLADR.put("dr1", hlaODRJ1.getText().toString());
        otherHLADR.put("dr2", hlaODRJ2.getText().toString());
        otherHLADR.put("dr3", hlaODRX1.getText().toString());
        otherHLADR.put("dr4", hlaODRX2.getText().toString());
        Map<String, String> otherHLADQ = new HashMap<>();
        otherHLADQ.put("dq1", hlaODQJ1.getText().toString());
        otherHLADQ.put("dq2", hlaODQJ2.getText().toString());
        otherHLADQ.put("dq3", hlaODQX1.getText().toString());
        otherHLADQ.put("dq4", hlaODQX2.getText().toString());
        otherHLA.put("HLA-A*", otherHLAA);
        otherHLA.put("HLA-B*", otherHLAB);
        otherHLA.put("HLA-DR*", otherHLADR);
        otherHLA.put("HLA-DQ*", otherHLADQ);
        jsonHla.put("other_match", otherHLA);

        matchBean.setJson_hla(GsonConvertUtil.getInstance().beanConvertJson(jsonHla));

        // Only nc_one carries values from the form; nc_two, name_two and name_one are written with
        // fixed empty entries and names.
        Map<String, Object> jsonPra = new HashMap<>();
        Map<String, String> nc2 = new HashMap<>();
        nc2.put("nt1", "");
        nc2.put("nt2", "");
        nc2.put("nt3", "");
        nc2.put("nt4", "");
        nc2.put("name", "NC");

        Map<String, String> na2 = new HashMap<>();
        na2.put("nt1", "");
        na2.put("nt2", "");
        na2.put("nt3", "");
        na2.put("nt4", "");
        na2.put("name", "");

        Map<String, String> nc1 = new HashMap<>();
        // The % added for display is removed so the stored value is a plain number, as
        // initIntentData expects when it adds the % back.
        nc1.put("no1", praMNc1.getText().toString().replace("%", ""));
        nc1.put("no2", praMNc2.getText().toString().replace("%", ""));
        nc1.put("no3", praMNc2Rate.getText().toString().replace("%", ""));
        nc1.put("no4", "");
        nc1.put("name", "NC");

        Map<String, String> na1 = new HashMap<>();
        na1.put("na1", "");
        na1.put("na2", "");
        na1.put("na3", "");
        na1.put("na4", "");
        na1.put("name", "");

        jsonPra.put("nc_two", nc2);
        jsonPra.put("name_two", na2);
        jsonPra.put("nc_one", nc1);
        jsonPra.put("name_one", na1);

        matchBean.setJson_pra(GsonConvertUtil.getInstance().beanConvertJson(jsonPra));
        matchBean.setPatient_id(patientId);
        matchBean.setStatus("1");

        // false marks a save rather than a delete. The original record goes along too, which is
        // null for a new entry.
        presenter.saveCurrentData(false, matchBean, intentMatchBean, patientId);
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            // Attached in onResume and removed in onPause, so keyboard tracking runs only while
            // the fragment is visible and the listener is never registered twice.
            view.findViewById(R.id.root_view).addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (view != null) {
            view.findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // Without an existing record the delete button stays hidden, so there is nothing to
        // resize.
        if (intentMatchBean == null)
            return;
        // 键盘弹出时隐藏删除按钮，收起时恢复
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteView.getLayoutParams();
        // Zero bounds are skipped so the first layout pass does not count as a jump. With
        // keyHeight 640, bottom falling from 1800 to 1000 (a drop of 800) collapses the button,
        // and rising back by 800 restores it to 49 dp; smaller changes leave the height as it is.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            layoutParams.height = 0;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            layoutParams.height = DimenUtil.dp2px(49);
        }
        // The params are written back on every call, even when neither branch changed the height.
        deleteView.setLayoutParams(layoutParams);
    }
}
