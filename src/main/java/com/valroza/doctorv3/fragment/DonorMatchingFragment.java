/*
 * Collects and shows the HLA matching data for a donor: a mismatch count typed into an EditText,
 * plus sixteen tappable TextViews, four for each locus (A, B, DR, DQ). Every cell shares one click
 * handler, which reads the cell's tag to build a dialog title, opens an input dialog, and writes
 * the confirmed text back into that cell. getData packs the cells into nested maps under hla_match
 * → my_match → locus, with the mismatch count under hla_mismatch. checkInputData finds empty
 * fields before saving. showDonorDetail parses the same JSON shape back into the cells.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.view.PatientMatchingView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.dialog.InputWidgetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DonorMatchingFragment extends Fragment implements PatientMatchingView {

    /**
     * Inflated only on the first onCreateView and returned again after that, so initView and the
     * listener wiring run once per fragment instance.
     */
    private View view;
    private EditText errNum;//错配数
    // HLA-A*基因型、血清型
    private TextView hlaMAJ1, hlaMAJ2, hlaMAX1, hlaMAX2;
    // HLA-B*基因型、血清型
    private TextView hlaMBJ1, hlaMBJ2, hlaMBX1, hlaMBX2;
    /**
     * DR row, in the same order as the A and B rows: two genotype cells (J) and then two serotype
     * cells (X).
     */
    private TextView hlaMDRJ1, hlaMDRJ2, hlaMDRX1, hlaMDRX2;
    /**
     * DQ row, in the same order as the other rows.
     */
    private TextView hlaMDQJ1, hlaMDQJ2, hlaMDQX1, hlaMDQX2;

    /**
     * Holds the sixteen HLA cells in A, B, DR, DQ order; errNum is not in it. checkInputData walks
     * this order, so the first empty cell it reports is the earliest one in this list.
     */
    private List<View> allViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Skips the inflation when the view already exists, so text typed before the view
        // hierarchy was torn down stays in the cells.
        if (null == view) {
            view = inflater.inflate(R.layout.layout_donor_matching, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        // The ids must exist in layout_donor_matching; getData and showDonorDetail use these
        // fields without null checks.
        errNum = view.findViewById(R.id.err_input);
        // HLA-A*基因型、血清型
        hlaMAJ1 = view.findViewById(R.id.hla_m_a_j_1);
        hlaMAJ2 = view.findViewById(R.id.hla_m_a_j_2);
        hlaMAX1 = view.findViewById(R.id.hla_m_a_x_1);
        hlaMAX2 = view.findViewById(R.id.hla_m_a_x_2);
        // HLA-B*基因型、血清型
        hlaMBJ1 = view.findViewById(R.id.hla_m_b_j_1);
        hlaMBJ2 = view.findViewById(R.id.hla_m_b_j_2);
        hlaMBX1 = view.findViewById(R.id.hla_m_b_x_1);
        hlaMBX2 = view.findViewById(R.id.hla_m_b_x_2);
        // HLA-DR*基因型、血清型
        hlaMDRJ1 = view.findViewById(R.id.hla_m_dr_j_1);
        hlaMDRJ2 = view.findViewById(R.id.hla_m_dr_j_2);
        hlaMDRX1 = view.findViewById(R.id.hla_m_dr_x_1);
        hlaMDRX2 = view.findViewById(R.id.hla_m_dr_x_2);
        // HLA-DQ*基因型、血清型
        hlaMDQJ1 = view.findViewById(R.id.hla_m_dq_j_1);
        hlaMDQJ2 = view.findViewById(R.id.hla_m_dq_j_2);
        hlaMDQX1 = view.findViewById(R.id.hla_m_dq_x_1);
        hlaMDQX2 = view.findViewById(R.id.hla_m_dq_x_2);
        // HLA-A*基因型、血清型
        allViews.add(hlaMAJ1);
        allViews.add(hlaMAJ2);
        allViews.add(hlaMAX1);
        allViews.add(hlaMAX2);

        // HLA-B*基因型、血清型
        allViews.add(hlaMBJ1);
        allViews.add(hlaMBJ2);
        allViews.add(hlaMBX1);
        allViews.add(hlaMBX2);

        // HLA-DR*基因型、血清型
        allViews.add(hlaMDRJ1);
        allViews.add(hlaMDRJ2);
        allViews.add(hlaMDRX1);
        allViews.add(hlaMDRX2);

        // HLA-DQ*基因型、血清型
        allViews.add(hlaMDQJ1);
        allViews.add(hlaMDQJ2);
        allViews.add(hlaMDQX1);
        allViews.add(hlaMDQX2);
        // Every cell shares one ClickProxy. The handler tells cells apart only by their tag, which
        // it casts to String and lowercases, so each cell needs a String tag in the layout.
        for (View view1 : allViews) {
            view1.setOnClickListener(clickProxy);
        }
    }

    /**
     * Writes an empty string when the value is null or empty, so a key missing from the parsed map
     * clears the cell instead of showing the text "null".
     */
    private void showData(TextView tvData, String data) {
        if (TextUtils.isEmpty(data)) {
            tvData.setText("");
        } else {
            tvData.setText(data);
        }
    }

    /**
     * Field initializers run before onCreateView, so this proxy already exists when initView
     * attaches it. Example title lookup: tag "hla_m_dr_x_1" starts with "hla", contains "_dr_" and
     * then "_x_", so the title is "血清型/HLA-DR*".
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        String tag = ((String) view.getTag()).toLowerCase();
        String title = "";
        String hint = "请输入结果";
        // The two name tags are compared with the tag exactly as set, not with the lowercased copy
        // used by the checks below.
        if (view.getTag().equals("pra_m_iname")) {
//            患者姓名
            title = "患者姓名";
        } else if (view.getTag().equals("pra_o_iname")) {
//            亲属姓名
            title = "亲属姓名";
            hint = "请输入亲属姓名";
        } else {
            // A tag that matches none of these patterns leaves the title empty, and the dialog
            // still opens.
            if (tag.startsWith("hla")) {
                if (tag.contains("_a_")) {
                    if (tag.contains("_j_")) title = "基因型/HLA-A*";
                    else if (tag.contains("_x_")) title = "血清型/HLA-A*";
                } else if (tag.contains("_b_")) {
                    if (tag.contains("_j_")) title = "基因型/HLA-B*";
                    else if (tag.contains("_x_")) title = "血清型/HLA-B*";
                } else if (tag.contains("_dr_")) {
                    if (tag.contains("_j_")) title = "基因型/HLA-DR*";
                    else if (tag.contains("_x_")) title = "血清型/HLA-DR*";
                } else if (tag.contains("_dq_")) {
                    if (tag.contains("_j_")) title = "基因型/HLA-DQ*";
                    else if (tag.contains("_x_")) title = "血清型/HLA-DQ*";
                }
            }
        }
        // The dialog is shown first, and its hint, title and limits are set afterwards.
        InputWidgetDialog widgetDialog = new InputWidgetDialog(getActivity());
        widgetDialog.show();
        widgetDialog.setInputHint(hint);
        widgetDialog.setDialogTitle(title);
        // Tags that contain "lb" get a numeric maximum of 100 and a length of 3. All other tags
        // allow 10 characters.
        if (tag.contains("lb")) {
            widgetDialog.setInputMaxNumberStyle(100);
            widgetDialog.setInputLength(3);
        } else {
            widgetDialog.setInputLength(10);
        }
        widgetDialog.setDefaultInput(((TextView) view).getText().toString());
        // A type of 1 closes the dialog without writing anything. Any other type writes the input
        // into the tapped cell.
        widgetDialog.setClickListener(type -> {
            if (type == 1) {
                widgetDialog.closeKeyBord();
                widgetDialog.cancel();
                return;
            }
            String data = widgetDialog.getInputContent();
            // For "lb" tags the input goes through Integer.parseInt, so for example "007" is shown
            // as "7".
            if (tag.contains("lb")) {
                if (TextUtils.isEmpty(data)) {
                    ((TextView) view).setText("");
                } else {
                    ((TextView) view).setText(Integer.parseInt(data) + "");
                }
            } else {
                ((TextView) view).setText(widgetDialog.getInputContent());
            }

            widgetDialog.closeKeyBord();
            widgetDialog.cancel();
        });
    });

    /**
     * Answers PatientMatchingView with the host activity instead of the fragment's own context.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void editSuccess() {
        // After a successful edit, goes back through the host activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * Resulting shape: {"hla_match": {"my_match": {"HLA-A*": {"a1".."a4"}, "HLA-B*": {"b1".."b4"},
     * "HLA-DR*": {...}, "HLA-DQ*": {...}}}, "hla_mismatch": text}. Keys 1 and 2 are the genotype
     * cells and keys 3 and 4 are the serotype cells. Values are the raw cell text, including empty
     * strings.
     */
    public HashMap<String, Object> getData() {
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> hla_match = new HashMap<>();
        HashMap<String, Object> my_match = new HashMap<>();
        HashMap<String, Object> a = new HashMap<>();
        a.put("a1", hlaMAJ1.getText().toString());
        a.put("a2", hlaMAJ2.getText().toString());
        a.put("a3", hlaMAX1.getText().toString());
        a.put("a4", hlaMAX2.getText().toString());
        HashMap<String, Object> b = new HashMap<>();
        b.put("b1", hlaMBJ1.getText().toString());
        b.put("b2", hlaMBJ2.getText().toString());
        b.put("b3", hlaMBX1.getText().toString());
        b.put("b4", hlaMBX2.getText().toString());
        HashMap<String, Object> dr = new HashMap<>();
        dr.put("dr1", hlaMDRJ1.getText().toString());
        dr.put("dr2", hlaMDRJ2.getText().toString());
        dr.put("dr3", hlaMDRX1.getText().toString());
        dr.put("dr4", hlaMDRX2.getText().toString());
        HashMap<String, Object> dq = new HashMap<>();
        dq.put("dq1", hlaMDQJ1.getText().toString());
        dq.put("dq2", hlaMDQJ2.getText().toString());
        dq.put("dq3", hlaMDQX1.getText().toString());
        dq.put("dq4", hlaMDQX2.getText().toString());
        my_match.put("HLA-A*", a);
        my_match.put("HLA-B*", b);
        my_match.put("HLA-DR*", dr);
        my_match.put("HLA-DQ*", dq);
        hla_match.put("my_match", my_match);
        data.put("hla_match", hla_match);
        data.put("hla_mismatch", errNum.getText().toString());
        return data;
    }

    /**
     * The mismatch count is checked first. After that, the method returns false at the first empty
     * HLA cell and shows its title in the hint.
     */
    public boolean checkInputData() {
        if (TextUtils.isEmpty(errNum.getText().toString())) {
            showTextHint("请输入错配数");
            return false;
        }
        String tag;
        // Declared outside the loop and never reset, but the method returns as soon as it becomes
        // non-empty, so it is only ever set for the cell that is reported.
        String showHint = "";
        for (View view : allViews) {
            TextView textView = (TextView) view;
            if (TextUtils.isEmpty(textView.getText())) {
                tag = ((String) view.getTag()).toLowerCase();
                if (tag.startsWith("hla")) {
                    if (tag.contains("_a_")) {
                        if (tag.contains("_j_")) showHint = "基因型/HLA-A*";
                        else if (tag.contains("_x_")) showHint = "血清型/HLA-A*";
                    } else if (tag.contains("_b_")) {
                        if (tag.contains("_j_")) showHint = "基因型/HLA-B*";
                        else if (tag.contains("_x_")) showHint = "血清型/HLA-B*";
                    } else if (tag.contains("_dr_")) {
                        if (tag.contains("_j_")) showHint = "基因型/HLA-DR*";
                        else if (tag.contains("_x_")) showHint = "血清型/HLA-DR*";
                    } else if (tag.contains("_dq_")) {
                        if (tag.contains("_j_")) showHint = "基因型/HLA-DQ*";
                        else if (tag.contains("_x_")) showHint = "血清型/HLA-DQ*";
                    }
                }
                // An empty cell whose tag matches no locus and type pattern leaves showHint empty,
                // so that cell is passed over and not reported.
                if (!TextUtils.isEmpty(showHint)) {
                    showTextHint("请输入" + showHint);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 显示捐赠者信息
     */
    public void showDonorDetail(DDDetailBean.DdInfoBean ddInfoBean) {
        // Returns before touching any view when the bean or its hla_match string is missing, so
        // the mismatch count is set only when match JSON exists.
        if (null == ddInfoBean) return;
        if (TextUtils.isEmpty(ddInfoBean.getHla_match())) return;
        errNum.setText(ddInfoBean.getHla_mismatch());
        // 解析 my_match
        JsonObject jsonObject = GsonConvertUtil.getInstance()
                .strConvertObj(JsonObject.class, ddInfoBean.getHla_match());
        // Each locus object under my_match is turned into a plain key-to-text map. The keys are
        // the same a1..dq4 keys that getData writes.
        HashMap<String, String> resultA = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonObject.getAsJsonObject("my_match").getAsJsonObject("HLA-A*"));
        HashMap<String, String> resultB = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonObject.getAsJsonObject("my_match").getAsJsonObject("HLA-B*"));
        HashMap<String, String> resultDQ = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonObject.getAsJsonObject("my_match").getAsJsonObject("HLA-DQ*"));
        HashMap<String, String> resultDR = GsonConvertUtil.getInstance()
                .jsonConvertObj(HashMap.class, jsonObject.getAsJsonObject("my_match").getAsJsonObject("HLA-DR*"));
        // Only DQ has a fallback: if "HLA-DQ*" gives null, the key "HLA-DQ" without the asterisk
        // is tried, so DQ data stored under either key is shown.
        if (null == resultDQ) {
            resultDQ = GsonConvertUtil.getInstance()
                    .jsonConvertObj(HashMap.class, jsonObject.getAsJsonObject("my_match").getAsJsonObject("HLA-DQ"));
        }
        // 展示数据
        showData(hlaMAJ1, resultA.get("a1"));
        showData(hlaMAJ2, resultA.get("a2"));
        showData(hlaMAX1, resultA.get("a3"));
        showData(hlaMAX2, resultA.get("a4"));
        showData(hlaMBJ1, resultB.get("b1"));
        showData(hlaMBJ2, resultB.get("b2"));
        showData(hlaMBX1, resultB.get("b3"));
        showData(hlaMBX2, resultB.get("b4"));
        showData(hlaMDRJ1, resultDR.get("dr1"));
        showData(hlaMDRJ2, resultDR.get("dr2"));
        showData(hlaMDRX1, resultDR.get("dr3"));
        showData(hlaMDRX2, resultDR.get("dr4"));
        showData(hlaMDQJ1, resultDQ.get("dq1"));
        showData(hlaMDQJ2, resultDQ.get("dq2"));
        showData(hlaMDQX1, resultDQ.get("dq3"));
        showData(hlaMDQX2, resultDQ.get("dq4"));
    }
}
