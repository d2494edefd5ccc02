/*
 * Shows one day of a patient's peritoneal dialysis record and lets the user edit it. A calendar
 * and a seven-column week strip pick the day. A horizontal tab strip picks one group of content
 * rows, and text fields hold weight and blood pressure. Each day change writes tv_date and calls
 * presenter.getPeritonealDialysis(). Results come back through showSuccessData and
 * showCalendarData. The FMTXView getters expose the shown date, the patient id, the typed weight
 * and pressure, weekSign and the current rows. select_position and weekSign are shared by the
 * click handlers and the result callbacks, and patientId stays null until setPatientId is called.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.DialysisLineActivity;
import com.valroza.doctorv3.activity.DialysisListActivity;
import com.valroza.doctorv3.activity.PeritonealHomeostasisListActivity;
import com.valroza.doctorv3.activity.UFVDetailActivity;
import com.valroza.doctorv3.activity.WeekJieActivity;
import com.valroza.doctorv3.adapter.FMTXCountAdapter;
import com.valroza.doctorv3.adapter.FMTXListAdapter;
import com.valroza.doctorv3.adapter.FMTXWeekAdapter;
import com.valroza.doctorv3.bean.FMTXBean;
import com.valroza.doctorv3.bean.FMTXCalendarBean;
import com.valroza.doctorv3.presenter.FMTXPresenter;
import com.valroza.doctorv3.view.FMTXView;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.NumberDateSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FMTXFragment extends BaseFragment implements FMTXView {
    private View view;

    private RoundTextView tv_week,btn_adeq;
    private EditText  tv_weight, tv_systolic, tv_diastole;
    public ViewPager patientPager;
    private RecyclerView rvDate, rvCount, rvContent;
    private LinearLayout dateSelectContainer;
    private WidgetCalendarView calendarView;

    private TextView tv_date;
    private ImageView iv_date;
    private View calendarBgView;

    private LinearLayout calendarContainer;


    private NumberDateSelectDialog registerDateSelectDialog2;

    private boolean pageChangeClear = false;

    private FMTXWeekAdapter mWeekAdapter;
    private FMTXCountAdapter mCountAdapter;
    private FMTXListAdapter mContentAdapter;
    /**
     * Index of the content group whose rows rvContent shows. It is changed by tab clicks, reset to
     * 0 by showSuccessData when out of range, and passed to savePeritonealDialysis.
     */
    private int select_position = 0;
    private FMTXPresenter presenter;
    /**
     * Last bean given to showSuccessData; it is read by tab clicks and sent as JSON to
     * WeekJieActivity.
     */
    private FMTXBean mFMTXBean;

    private String patientName;
    private String patientId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fmtx_type, null);
        // The presenter is created here, so it exists before onStart sends the first request.
        presenter = new FMTXPresenter();
        presenter.setView(this);
        initView();
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Only a calendar scroll updates this. Requests take the date from tv_date through getDateStr
     * instead.
     */
    private String selectDate=CalendarUtil.getDate();

    private void initView() {
        tv_date = view.findViewById(R.id.tv_date);
        iv_date = view.findViewById(R.id.iv_date);
        tv_week = view.findViewById(R.id.btn_week);
        btn_adeq = view.findViewById(R.id.btn_adeq);
        tv_weight = view.findViewById(R.id.tv_weight);
        tv_systolic = view.findViewById(R.id.tv_systolic);
        tv_diastole = view.findViewById(R.id.tv_diastole);

        patientPager = view.findViewById(R.id.patient_pager);

        rvDate = view.findViewById(R.id.rv_week);
        rvCount = view.findViewById(R.id.rv_count);
        rvContent = view.findViewById(R.id.rv_content);

        calendarContainer = view.findViewById(R.id.calendar_layout);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarBgView = view.findViewById(R.id.calendar_back_view);

        // tv_date starts at today. Its text is the date getDateStr reports, and showSuccessData
        // matches it against dateList to highlight the day.
        tv_date.setText(DateUtil.getCurrentDate());

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog2(tv_date.getText().toString());
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekJieActivity.class);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_name", patientName);
                intent.putExtra("data", GsonConvertUtil.getInstance().beanConvertJson(mFMTXBean));
                goNext(intent);
            }
        });
        btn_adeq.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DialysisListActivity.class);
            intent.putExtra("patient_id", patientId);
            intent.putExtra("patient_name", patientName);
            goNext(intent);
        });
        view.findViewById(R.id.btn_fmph).setOnClickListener(v -> {
            Intent intent = new Intent(getView().getContext(), PeritonealHomeostasisListActivity.class);
            intent.putExtra("patient_id", getPatientId());
            goNext(intent);
        });
        // The adapters are created here, before onStart's request, so showSuccessData always has
        // adapters to fill.
        initCalendarView();
        initWeekAdapter();
        initCountAdapter();
        initContentAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, including after returning from the activities opened by this
        // fragment.
        presenter.getPeritonealDialysis();
    }

    private void initCalendarView() {
        calendarView.setTagStr("一周小结");
        calendarView.setTagName("结");
        calendarView.setHideError();
        // When isScroll is true, the calendar is hidden and the chosen day is loaded. Otherwise
        // only that month's calendar markers are requested.
        calendarView.setChangeListener((_year, _month, _date, days, isScroll) -> {
            if (isScroll) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(_year, _month, _date, days, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(_year, _month, _date, days, false);
            }

        });
        // A click listener makes the container clickable, so taps on it are consumed and do not
        // reach the views beneath.
        calendarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
    /**
     * The month, stored as given, that was last passed to requestCalendarMedicines.
     */
    private String cYears;
    private String cMonth;
    private String cMaxDays;
    private void calendarChange(String _year, String _month, String _date, String days, boolean isScroll) {
        if (isScroll) {
            // The parts are joined with hyphens exactly as given, so any zero padding must come
            // from the calendar.
            selectDate=_year + "-" + _month + "-" + _date;
            calendarScroll(_year + "-" + _month + "-" + _date);
            // tv_date is set before the request so that getDateStr already returns the new day.
            tv_date.setText(selectDate);
            presenter.getPeritonealDialysis();
        } else {
            this.cYears=_year;
            this.cMonth=_month;
            this.cMaxDays=days;
            presenter.requestCalendarMedicines(_year,_month,days);
        }
    }

    /**
     * 返回今天或者输入日期所在月份
     */
    protected void calendarScroll(String time) {
        if (null != calendarContainer) {
            // Moves the calendar to the month containing time.
            calendarView.setScroll(time);
        }
    }
    private void showDateSelectDialog2(String time) {
        // Toggles the calendar by its current visibility and flips the arrow icon and the selected
        // state with it.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
            iv_date.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.arrow_down));
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
            iv_date.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.down_facing_up));
        }

    }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> data) {
        calendarView.setCalendarData(data);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getDateStr() {
        // Whatever tv_date shows is the date the view reports.
        return tv_date.getText().toString();
    }

    @Override
    public void showSuccessData(FMTXBean mFMTXBean) {
        this.mFMTXBean = mFMTXBean;
        mWeekAdapter.setList(mFMTXBean.getDateList());
        // Only the count matters here: one blank entry per content group, so three groups give
        // three tabs.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mFMTXBean.getContent().size(); i++) {
            strings.add("");
        }
        mCountAdapter.setList(strings);
        // Only the tab at select_position is shown. It is reset to the first tab when the new
        // content list is shorter than the old one, and an empty list shows no rows.
        if (select_position >= mFMTXBean.getContent().size()) {
            select_position = 0;
            mCountAdapter.changePosition(select_position);
        }
        mContentAdapter.setList(mFMTXBean.getContent().isEmpty()
                ? new ArrayList<FMTXBean.ContentBean>()
                : mFMTXBean.getContent().get(select_position));
        // Loaded weight replaces anything typed before.
        tv_weight.setText(mFMTXBean.getWeight());
        if (mFMTXBean.getBlood_pressure() != null) {
            tv_systolic.setText(mFMTXBean.getBlood_pressure().getSystolic());
            tv_diastole.setText(mFMTXBean.getBlood_pressure().getDiastole());
        } else {
            tv_systolic.setText("");
            tv_diastole.setText("");
        }
        // Highlights the week day whose date equals tv_date and takes its week sign. If nothing
        // matches, weekSign keeps its old value; if several match, the last one wins.
        for (int i = 0; i < mFMTXBean.getDateList().size(); i++) {
            if (tv_date.getText().toString().equals(mFMTXBean.getDateList().get(i).getDate())) {
                mWeekAdapter.changePosition(i);
                weekSign=mFMTXBean.getDateList().get(i).getWeek_sign();
            }

        }
    }

    @Override
    public String getWeight() {
        // Weight, systolic and diastolic are returned as the user typed them, not as loaded.
        return tv_weight.getText().toString();
    }

    @Override
    public String getSystolic() {
        return tv_systolic.getText().toString();
    }

    @Override
    public String getDiastole() {
        return tv_diastole.getText().toString();
    }

    @Override
    public String getWeekSign() {
        // Starts at "0" and is updated by week-day clicks and by reloads that match a day.
        return weekSign;
    }

    @Override
    public List<FMTXBean.ContentBean> getContentData() {
        // The rows of the group currently shown, as held by the adapter.
        return mContentAdapter.getData();
    }

    public void initWeekAdapter() {
        // Seven columns, one row of days.
        rvDate.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mWeekAdapter = new FMTXWeekAdapter();
        rvDate.setAdapter(mWeekAdapter);
        mWeekAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // tv_week is shown only when the tapped day's week sign is "1". tv_date is set
                // before the reload so the request uses the tapped date.
                mWeekAdapter.changePosition(i);
                weekSign = mWeekAdapter.getItem(i).getWeek_sign();
                if (!TextUtils.isEmpty(mWeekAdapter.getItem(i).getWeek_sign())
                        && mWeekAdapter.getItem(i).getWeek_sign().equals("1")) {
                    tv_week.setVisibility(View.VISIBLE);
                } else {
                    tv_week.setVisibility(View.GONE);
                }

                tv_date.setText(mWeekAdapter.getItem(i).getDate());
                presenter.getPeritonealDialysis();
            }
        });
    }

    public void initCountAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCount.setLayoutManager(linearLayoutManager);
        mCountAdapter = new FMTXCountAdapter();
        rvCount.setAdapter(mCountAdapter);
        mCountAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mCountAdapter.changePosition(position);
            // Remembering the tab keeps it selected across reloads and tells saveCurrentData which
            // group to save.
            select_position = position;
            mContentAdapter.setList(mFMTXBean.getContent().get(position));
        });
    }

    public void initContentAdapter() {
        mContentAdapter = new FMTXListAdapter();
        rvContent.setAdapter(mContentAdapter);
        // Tapping a row name opens UFVDetailActivity for "超滤量", does nothing for "换液时间", and opens
        // DialysisLineActivity for any other name. Tapping a value opens a time picker for "换液时间"
        // or a choice picker for names containing "浓度".
        mContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.item_name) {
                if (mContentAdapter.getItem(position).getName().equals("换液时间")) {
                } else if (mContentAdapter.getItem(position).getName().equals("超滤量")) {
                    Intent intent = new Intent(getActivity(), UFVDetailActivity.class);
                    intent.putExtra("patient_id", patientId);
                    intent.putExtra("patient_name", patientName);
                    intent.putExtra("itemName", mContentAdapter.getItem(position).getName());
                    goNext(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DialysisLineActivity.class);
                    intent.putExtra("patient_id", patientId);
                    intent.putExtra("patient_name", patientName);
                    intent.putExtra("itemName", mContentAdapter.getItem(position).getName());
                    goNext(intent);
                }
            } else if (id == R.id.item_value_text) {
                if (mContentAdapter.getItem(position).getName().equals("换液时间")) {
                    initDatePickersj(view);
                } else if (mContentAdapter.getItem(position).getName().contains("浓度")) {
                    initNoLinkOptionsPicker(view);
                }
            }
        });
    }

    /**
     * Shows a one-column picker of the get_bfh values and writes the choice into the tapped row's
     * value view.
     */
    private void initNoLinkOptionsPicker(View view) {
//条件选择器
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            ((TextView) view.findViewById(R.id.item_value_text)).setText(get_bfh().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3F)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0XFF3E83F9)
                .setCancelColor(0XFF7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)

                .build();

        pvNoLinkOptions.setPicker(get_bfh());
        // Preselects index 0 of the only column; the other two indices refer to columns that were
        // never set.
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Builds a new list on each call with the same three values in the same order. The picker
     * callback can therefore index a fresh list, so options1 2 gives "4.25".
     */
    public List<String> get_bfh() {
        List<String> list = new ArrayList<>();
        list.add("1.5");
        list.add("2.5");
        list.add("4.25");
        return list;
    }

    /**
     * The type flags follow the year, month, day, hour, minute, second order, so only hours and
     * minutes can be picked. Times are limited to no later than now, and the chosen time is
     * written into the tapped row's value view.
     */
    private void initDatePickersj(View view) {
        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((TextView) view.findViewById(R.id.item_value_text)).setText(DateUtil.getDateTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{false, false, false, true, true, false})
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                }).setItemVisibleCount(5).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(18)
                .setRangDate(null, Calendar.getInstance())
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7F)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0XFF3E83F9)
                .setCancelColor(0XFF7C7D7E)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)

                .isAlphaGradient(true).build().show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void setPatientId(String patientId) {
        // Must be called before any request that needs the patient id.
        this.patientId = patientId;
    }


    public void saveCurrentData() {
        // Passes the index of the group currently shown; saving itself is left to the presenter.
        presenter.savePeritonealDialysis(select_position);
    }

    private String weekSign="0";

}
