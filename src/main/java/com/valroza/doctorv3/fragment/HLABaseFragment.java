/*
 * Hosts the HLA screen: a date bar, a drop-down calendar and a two-page tab pager whose pages are
 * Match1Fragment and MatchListFragment. The presenter is bound in onCreateView before initView,
 * because the calendar listener set up there calls it when the month changes. Tapping a day stores
 * the date in selectDate and tv_date, then reloads both pages. saveHla saves only the visible
 * page. setmFromType and setDateStr may be called before the view exists, so they keep state that
 * initView reads later.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.HlaActivity;
import com.valroza.doctorv3.adapter.HLAFragmentAdapter;
import com.valroza.doctorv3.bean.TodatMedicineCalendarBean;
import com.valroza.doctorv3.presenter.MatchBasePresenter;
import com.valroza.doctorv3.view.MatchBaseView;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.WidgetCalendarView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.NumberDateSelectDialog;

import java.util.List;

public class HLABaseFragment extends BaseFragment implements MatchBaseView {
    private View view;
    public ViewPager patientPager;
    private TextTabLayout patientTab;
    private HLAFragmentAdapter patientAdapter;
    private LinearLayout calendarContainer;
    private WidgetCalendarView calendarView;
    private View calendarBgView;
    private NumberDateSelectDialog registerDateSelectDialog2;
    private String selectDate;
    private TextView tv_date;
    private LinearLayout dateSelectContainer;
    /**
     * The last year, month and day count the calendar reported, kept from the latest sign request.
     */
    private boolean pageChangeClear = false;
    private String cYears;
    private String cMonth;
    private String cMaxDays;
    private MatchBasePresenter presenter;
    private String mFromType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated again on every call and is not cached, so each view rebuild also
        // creates a new presenter and a new adapter.
        view = inflater.inflate(R.layout.fragment_hla_type, null);
        presenter = new MatchBasePresenter();
        presenter.setView(this);
        initView();
        return view;
    }

    @Override
    public Context getContext() {
        // Overridden so the MatchBaseView contract hands the presenter the host activity.
        return getActivity();
    }

    private void initView() {
        tv_date = view.findViewById(R.id.tv_date);
        patientPager = view.findViewById(R.id.patient_pager);
        patientTab = view.findViewById(R.id.patient_tab);
        calendarContainer = view.findViewById(R.id.calendar_layout);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarBgView = view.findViewById(R.id.calendar_back_view);
        patientAdapter = new HLAFragmentAdapter(getChildFragmentManager());
        patientPager.setAdapter(patientAdapter);
        patientPager.setOffscreenPageLimit(1);
        patientTab.setViewPager(patientPager);
        patientPager.setCurrentItem(0);
        // setDateStr may have filled selectDate before the view existed; only when it is still
        // empty does the bar default to today.
        if (TextUtils.isEmpty(selectDate)){
            selectDate = CalendarUtil.getDate();
        }
        tv_date.setText(selectDate);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text passed here is ignored, because the tap only shows or hides the
                // calendar.
                showDateSelectDialog2(tv_date.getText().toString());
            }
        });
        patientTab.setOnTabChangeListener(new TextTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // mFromType must be set before onCreateView for this row to be hidden, while getDateStr
        // checks the same value again at call time.
        if (!TextUtils.isEmpty(mFromType) && mFromType.equals("999")){
            view.findViewById(R.id.view_date).setVisibility(View.GONE);
        }

        initCalendarView();
    }

    private void initCalendarView() {
        calendarView.setTagStr("");
        calendarView.setTagName("");
        calendarView.setHideSign();
        // isDateClick separates a day tap from any other change the calendar reports, such as a
        // new month.
        calendarView.setChangeListener((cYears, cMonth, day, cMaxDays, isDateClick) -> {
            if (isDateClick) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(cYears, cMonth, day, cMaxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(cYears, cMonth, day, cMaxDays, false);
            }
        });

    }

    private void calendarChange(String cYears, String cMonth, String day, String cMaxDays, boolean isDateClick) {
        // Both pages reload only after tv_date is updated, so anything that reads getDateStr
        // during loadData sees the new date.
        if (isDateClick) {
            // The parts are joined with hyphens exactly as the calendar passes them, with no
            // padding added here.
            selectDate = cYears + "-" + cMonth + "-" + day;
            calendarScroll(selectDate);
            tv_date.setText(selectDate);
            ((Match1Fragment) patientAdapter.getItem(0)).loadData();
            ((MatchListFragment) patientAdapter.getItem(1)).loadData();
        } else {
            this.cYears = cYears;
            this.cMonth = cMonth;
            this.cMaxDays = cMaxDays;
            // Asks for the sign markers for the reported month, which come back through
            // showCalendarData.
            presenter.getHLASign(cYears, cMonth, cMaxDays);
        }
    }

    protected void calendarScroll(String date) {
        // Guards calls from setDateStr made before initView, when no view fields are assigned yet.
        if (calendarContainer != null) {
            calendarView.setScroll(date);
        }
    }

    private void showDateSelectDialog2(String date) {
        // The container's selected state is kept equal to whether the calendar is shown.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
        }
    }

    @Override
    public void showCalendarData(List<TodatMedicineCalendarBean> list) {
        calendarView.setCalendarData(list);
    }

    @Override
    public String getPatientId() {
        // Works only while the fragment is hosted by HlaActivity, or the cast throws.
        return ((HlaActivity) getActivity()).getPatientId();
    }

    @Override
    public String getDateStr() {
        // In the "999" mode the date row is hidden and no date is reported.
        if (!TextUtils.isEmpty(mFromType) && mFromType.equals("999")){
            return "";
        }
        return tv_date.getText().toString();
    }

    public void saveHla() {
        // Page indices other than 0 and 1 save nothing.
        if (patientPager.getCurrentItem() == 0) {
            ((Match1Fragment) patientAdapter.getItem(0)).saveData();
        } else if (patientPager.getCurrentItem() == 1) {
            ((MatchListFragment) patientAdapter.getItem(1)).saveData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setDateStr(String selectDate) {
        // An empty argument resets to today without scrolling the calendar, and a non-empty one
        // scrolls it, which does nothing before the view exists.
        if (!TextUtils.isEmpty(selectDate)){
            this.selectDate = selectDate;
            calendarScroll(selectDate);
        }else {
            this.selectDate = CalendarUtil.getDate();
        }
        // Before the view exists, initView shows the stored selectDate later.
        if (tv_date != null) {
            tv_date.setText(this.selectDate);
        }
    }

    public String getmFromType() {
        return mFromType;
    }

    public void setmFromType(String mFromType) {
        this.mFromType = mFromType;
    }
}
