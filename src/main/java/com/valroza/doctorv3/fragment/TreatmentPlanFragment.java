/*
 * Shows and edits a plan form: a status radio group, a total, two date fields and a list of rows
 * edited through pickers and dialogs. onCreateView builds a new PlanPresenter, wires the views and
 * calls presenter.getPlan(); a loaded PlanBean comes back through showSuccessData, which fills
 * every field and the adapter. The PlanBaseView getters expose the current form values and the
 * adapter's rows, and saveCurrentData hands saving to presenter.savePlan. Row edits are written to
 * the row views, deletes also reset the row objects, and the total is recomputed from the rows
 * whenever the adapter's listener fires.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DateInfoActivity;
import com.valroza.doctorv3.activity.PeritonealDialysisActivity;
import com.valroza.doctorv3.adapter.PlanListAdapter;
import com.valroza.doctorv3.bean.PlanBean;
import com.valroza.doctorv3.bean.TodatMedicineCalendarBean;
import com.valroza.doctorv3.presenter.PlanPresenter;
import com.valroza.doctorv3.view.PlanBaseView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.TimeDialog;

import java.util.ArrayList;
import java.util.List;

public class TreatmentPlanFragment extends BaseFragment implements PlanBaseView {
    /**
     * Unlike a cached view, this is rebuilt on every onCreateView along with the presenter, so the
     * form starts again from the layout and reloads through getPlan each time.
     */
    private View view;
    private RecyclerView rvContent;
    private TextView tvTotal;
    private TextView tvTubeDate;
    private TextView tvCatheterizationDate;
    private RadioGroup radioGroup;
    /**
     * Holds the tube title view; clicking it opens DateInfoActivity rather than a date picker.
     */
    private TextView tv1eDate;

    private PlanListAdapter mContentAdapter;

    private PlanPresenter presenter;
    private BottomSheetDialog mDeleteSheetDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container; a fresh presenter is bound each time.
        view = inflater.inflate(R.layout.fragment_treatment_plan, null);
        presenter=new PlanPresenter();
        presenter.setView(this);

        initView();
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView() {
        rvContent = view.findViewById(R.id.rv_plan);
        tvTotal = view.findViewById(R.id.item_total);
        tvTubeDate = view.findViewById(R.id.tv_tube_date);
        tvCatheterizationDate = view.findViewById(R.id.tv_catheterization_date);
        radioGroup = view.findViewById(R.id.radioGroup);
        // rb1 is checked before the change listener is set, so this default never reaches the
        // listener; showSuccessData sets the real value from a loaded plan.
        radioGroup.check(R.id.rb1);
        tv1eDate = view.findViewById(R.id.tv_tube_title);
        tv1eDate.setOnClickListener(clickProxy);
        tvTubeDate.setOnClickListener(clickProxy);
        tvCatheterizationDate.setOnClickListener(clickProxy);

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb1) {
                //长期
            } else if (checkedId == R.id.rb2) {
                //临时
            }
        });
        initContentAdapter();
        // The adapter must already exist here, because showSuccessData fills mContentAdapter.
        presenter.getPlan();
    }



    //----------------getter setter--------------------
    @Override
    public String getPatientId(){
        // Requires the host activity to be a PeritonealDialysisActivity, or the cast throws
        // ClassCastException; while the fragment is detached, getActivity() returns null.
        PeritonealDialysisActivity activity =  (PeritonealDialysisActivity)getActivity();
        return activity.getPatientId();
    }

    @Override
    public String getTotal(){
       return tvTotal.getText().toString();
    }
    @Override
    public String getStatus(){
       // Returns "1" for rb1 and "2" for anything else, including when no button is checked (id
       // -1).
       if (radioGroup.getCheckedRadioButtonId() == R.id.rb1) {
           return "1";
       }else {
           return "2";
       }
    }


    private void initNoLinkOptionsPicker(View view) {// 不联动的多级选项
        // The callback receives indexes, and options1 indexes into a freshly built get_knj() list,
        // so index 1 writes the second entry. view is the clicked item_gai TextView itself,
        // because findViewById on a view matches its own id first, and the choice goes into that
        // TextView's text.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            TextView textView = view.findViewById(R.id.item_gai);
            textView.setText(get_knj().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        // setSelectOptions starts the picker on index 0, the first entry.
        pvNoLinkOptions.setPicker(get_knj());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    private void initNoLinkOptionsPicker2(View view) {// 不联动的多级选项
        // Same picker as initNoLinkOptionsPicker, but it writes a get_bfh() entry into item_du;
        // for example, options1 of 2 writes "4.25".
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            TextView textView = view.findViewById(R.id.item_du);
            textView.setText(get_bfh().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(get_bfh());
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }



    /**
     * A new list is built on each call; the pickers depend on the same order both when filling the
     * wheel and when reading the chosen index.
     */
    public List<String> get_knj() {
        List<String> list = new ArrayList<>();
        list.add("低钙");
        list.add("高钙");
        return list;
    }

    public List<String> get_bfh() {
        List<String> list = new ArrayList<>();
        list.add("1.5");
        list.add("2.5");
        list.add("4.25");
        return list;
    }

    @Override
    public String getTubeDateStr(){
        return tvTubeDate.getText().toString();
    }
    @Override
    public String getCatheterizationDateStr(){
        return tvCatheterizationDate.getText().toString();
    }

    @Override
    public List<PlanBean.ContentBean> getContentData(){
       // Returns whatever list the adapter exposes; showDeleteDialog edits row objects through the
       // same getData() call.
       return mContentAdapter.getData();
    }


    @Override
    public void showSuccessData(PlanBean bean) {
        // A reserve of "2" checks rb2 and any other value checks rb1, the reverse of the mapping
        // in getStatus.
        radioGroup.check( bean.getReserve().equals("2")?R.id.rb2:R.id.rb1);
        tvTotal.setText(bean.getTotal_irrigation());
        tvTubeDate.setText(bean.getTube_date());
        tvCatheterizationDate.setText(bean.getCatheterization_date());
        mContentAdapter.setList(bean.getContent());
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void showDeleteDialog(View view, int position){
        // Each long press builds a new sheet and replaces the one stored in this field.
        mDeleteSheetDialog = new BottomSheetDialog(getActivity(),R.style.BottomSheetDialog);
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(sheetView);

        TextView tvTitle = sheetView.findViewById(R.id.pt_tv_title);
        TextView btnLogout = sheetView.findViewById(R.id.pt_btn_logout);


        tvTitle.setText("您确定要清除此行数据吗？");
        btnLogout.setText("清除");

        // Confirming clears five TextViews in the long-pressed row and the five matching fields of
        // the row object at position; cancel only dismisses the sheet.
        sheetView.findViewById(R.id.pt_btn_logout).setOnClickListener(e->{
            mDeleteSheetDialog.dismiss();
            ((TextView) view.findViewById(R.id.item_time)).setText("");
            ((TextView) view.findViewById(R.id.item_du)).setText("");
            ((TextView) view.findViewById(R.id.item_gai)).setText("");
            ((TextView) view.findViewById(R.id.item_value)).setText("");
            ((TextView) view.findViewById(R.id.item_date)).setText("");
            mContentAdapter.getData().get(position).setCalcium("");
            mContentAdapter.getData().get(position).setConcentration("");
            mContentAdapter.getData().get(position).setIrrigation("");
            mContentAdapter.getData().get(position).setDalysis_time("");
            mContentAdapter.getData().get(position).setRetention_time("");
        });
        sheetView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(e->{
            mDeleteSheetDialog.dismiss();
        });
        mDeleteSheetDialog.show();

    }


    public void initContentAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentAdapter = new PlanListAdapter();
        rvContent.setAdapter(mContentAdapter);
        mContentAdapter.setListener(num -> {
            // Sums the irrigation of every row with a non-empty value, so rows "2000", "" and
            // "1500" give 3500. Each value must parse as an int, or Integer.valueOf throws
            // NumberFormatException.
            int a = 0;
            for (int i = 0; i < mContentAdapter.getData().size(); i++) {
                if (!TextUtils.isEmpty(mContentAdapter.getData().get(i).getIrrigation())) {
                    int b = Integer.valueOf(mContentAdapter.getData().get(i).getIrrigation());
                    a = a + b;
                }
            }
            tvTotal.setText(a + "");
        });
        // The listener receives the clicked child view and its row object: item_gai and item_du
        // open pickers, and item_time opens the time dialog.
        mContentAdapter.setOnChildClickListener((view, ll_main_item) -> {
            int id = view.getId();
            if (id == R.id.item_gai) {
                //检查钙
                initNoLinkOptionsPicker(view);
            } else if (id == R.id.item_du) {
                //检查浓度
                initNoLinkOptionsPicker2(view);
            } else if (id == R.id.item_time) {
                showTimeSelectDialog(ll_main_item, view);
            }
        });
        mContentAdapter.setOnItemLongClickListener((view, ll_main_item) -> {
            // indexOf returns the first row equal to the pressed one, and showDeleteDialog clears
            // the row at that index.
            int position = mContentAdapter.getData().indexOf(ll_main_item);
            showDeleteDialog(view,position);
        });

    }

    private void showTimeSelectDialog(PlanBean.ContentBean ll_main_item, View view) {
        final TimeDialog timeDialog = new TimeDialog(getActivity());
        timeDialog.show();
        timeDialog.setTitleContent(getString(R.string.select_time));
        // The stored time is read as "HH:mm", so "08:30" splits into "08" and "30" to preset the
        // dialog; an empty value leaves the dialog's own default.
        if (!TextUtils.isEmpty(ll_main_item.getDalysis_time())) {
            timeDialog.setInitHourAndMin(
                    ll_main_item.getDalysis_time().substring(0, 2),
                    ll_main_item.getDalysis_time().substring(3, 5));
        }

        timeDialog.setClickSureListener((hour, minute) -> {
            TextView textView = view.findViewById(R.id.item_time);
            // The picked hour and minute are joined with a colon into the row's item_time text.
            textView.setText(hour + ":" + minute);
            timeDialog.cancel();
        });

    }

    /**
     * Public entry point for the host to trigger a save; the presenter does the work.
     */
    public void saveCurrentData(){
        presenter.savePlan();
    }

    /**
     * Created as a field initializer, so it already exists when initView attaches it to the three
     * header views.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.tv_tube_date) {
            //接管时间
            showTubeSelectDialog();
        } else if (id == R.id.tv_catheterization_date) {
            //置管时间
            showCatheterizationSelectDialog();
        } else if (id == R.id.tv_tube_title) {
            //冲洗液盒内说明
            Intent intent = new Intent(getActivity(), DateInfoActivity.class);
            // The patient id comes from the host activity, so this path also needs a
            // PeritonealDialysisActivity host.
            intent.putExtra("patient_id", getPatientId());
            goNext(intent);
        }
    });

    private void showTubeSelectDialog() {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("接管日期");

        // A non-empty date text must have a four-digit year at 0–4, the month at 5–7 and the day
        // at 8–10 to preset the dialog.
        String tubeStr = tvTubeDate.getText().toString();
        if (!TextUtils.isEmpty(tubeStr)) {
            dateSelectDialog.setDefaultDate(
                    tubeStr.substring(0, 4),
                    tubeStr.substring(5, 7),
                    tubeStr.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            // When compareIsBig(date, today) is false, the date is written and the dialog closes;
            // otherwise a hint is shown and the dialog stays open for another choice.
            String currentTime = CalendarUtil.getDate();
            if (!DateUtil.compareIsBig(date, currentTime)) {
                tvTubeDate.setText(date);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }


    private void showCatheterizationSelectDialog() {
        DateSelectDialog dateSelectDialog = new DateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("置管日期");

        // Same parsing and today check as showTubeSelectDialog, but the result goes into the
        // catheterization field.
        String catheterizationStr = tvCatheterizationDate.getText().toString();
        if (!TextUtils.isEmpty(catheterizationStr)) {
            dateSelectDialog.setDefaultDate(
                    catheterizationStr.substring(0, 4),
                    catheterizationStr.substring(5, 7),
                    catheterizationStr.substring(8, 10));
        }
        dateSelectDialog.setClickListener((year, month, day, date) -> {
            String currentTime = CalendarUtil.getDate();
            if (!DateUtil.compareIsBig(date, currentTime)) {
                tvCatheterizationDate.setText(date);
                dateSelectDialog.cancel();
            } else {
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    @Override
    public void showCalendarData(List<TodatMedicineCalendarBean> totalData) {
        
    }

    @Override
    public String getDateStr() {
        return "";
    }
}
