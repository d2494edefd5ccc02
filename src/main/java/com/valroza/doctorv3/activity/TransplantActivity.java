/*
 * A screen that filters a list of transplant patients. It lays out groups of selectable tabs for
 * time, sex, age, option and name, plus a search box, and hands the RecyclerView to a
 * TransplantPresenter. The presenter reads the current filters back through the TransplantView
 * getters and reports the match count through showPatientNum. Inside each group, click and text
 * watchers keep one selection at a time: preset tabs come first and a pair of custom-range tabs
 * (or one input tab) comes last, so every getter works by fixed list index. A request is sent when
 * the toolbar's confirm text is tapped, and also on each edit of the search box, whenever
 * presenter.checkParams() allows it.
 */
package com.valroza.doctorv3.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.TransplantPresenter;
import com.valroza.doctorv3.view.TransplantView;
import com.valroza.doctorv3.widget.SelectMenuTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.view.OnClickToolbarListener;

import java.util.ArrayList;
import java.util.List;

public class TransplantActivity extends BaseActivity implements TransplantView {

    //头部toolbar
    private TextToolBarLayout toolbar;
    //移植患者列表
    private RecyclerView transplantList;
    //筛选容器
    private LinearLayout screenContainerLayout;
    //搜索框容器
    FrameLayout search_container;
    //患者数目
    private TextView patientNum;

    //时间标签
    private SelectMenuTabLayout timeAllSlectMenu;
    private SelectMenuTabLayout timeWeekOneMenu;
    private SelectMenuTabLayout timeWeekTwoMenu;
    private SelectMenuTabLayout timeMonthOneMenu;
    private SelectMenuTabLayout timeMonthThreeMenu;
    private SelectMenuTabLayout timeYearHalfMenu;
    private SelectMenuTabLayout timeStartMenu;
    private SelectMenuTabLayout timeEndMenu;
    /**
     * Time tabs in a fixed order: indices 0 to 5 are all, one week, two weeks, one month, three
     * months and half a year; index 6 is the custom start date and 7 the custom end date.
     * getTimeData and the listeners depend on this order, so a new tab must go before the last
     * two.
     */
    private List<SelectMenuTabLayout> timeViews;

    //性别标签
    private SelectMenuTabLayout sexAllMenu;
    private SelectMenuTabLayout sexManMenu;
    private SelectMenuTabLayout sexWomanMenu;
    /**
     * Sex tabs at indices 0 (all), 1 (male) and 2 (female); getSexData maps the selected index to
     * the value sent.
     */
    private List<SelectMenuTabLayout> sexViews;

    //年龄标签
    private SelectMenuTabLayout ageAllMenu;
    private SelectMenuTabLayout ageOneMenu;
    private SelectMenuTabLayout ageTwoMenu;
    private SelectMenuTabLayout ageMinMenu;
    private SelectMenuTabLayout ageMaxMenu;
    /**
     * Age tabs: 0 is all, 1 and 2 are preset ranges, 3 is the custom minimum input and 4 the
     * custom maximum.
     */
    private List<SelectMenuTabLayout> ageViews;

    //选项标签
    private SelectMenuTabLayout optionAllMenu;
    private SelectMenuTabLayout optionOneMenu;
    private SelectMenuTabLayout optionTwoMenu;
    private SelectMenuTabLayout optionMinMenu;
    private SelectMenuTabLayout optionMaxMenu;
    /**
     * Option tabs use the same five-slot layout as the age tabs: all, two presets, then min and
     * max inputs.
     */
    private List<SelectMenuTabLayout> optionViews;

    //名字标签
    private SelectMenuTabLayout nameAllMenu;
    private SelectMenuTabLayout nameInputMenu;
    /**
     * Name tabs: 0 is all names and 1 is a free-text input; the search box text held in name
     * overrides both.
     */
    private List<SelectMenuTabLayout> nameViews;

    //搜索输入内容
    private String name;

    //日期选择
    private DateSelectDialog dateDialog;

    //搜索输入框
    private EditText searchInput;
    //搜索点击按钮
    RelativeLayout searchTopText;

    //请求
    private TransplantPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and bound to this view before super.onCreate. That way it is
        // already set for any setup the base class runs inside that call, and the listeners
        // created later can call it.
        presenter = new TransplantPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_transplant;
    }

    /**
     * Finds every view, wires the search box and toolbar, and fills the tab lists in the index
     * order the getters expect. It then attaches the tab listeners and gives the RecyclerView to
     * the presenter. initViewParams must run after the lists are filled, because it indexes into
     * them.
     */
    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        toolbar = (TextToolBarLayout) findViewById(R.id.toolbar);
        transplantList = (RecyclerView) findViewById(R.id.transplant_list);
        screenContainerLayout = (LinearLayout) findViewById(R.id.screen_container);

        patientNum = (TextView) findViewById(R.id.patient_num);
        timeAllSlectMenu = (SelectMenuTabLayout) findViewById(R.id.time_all_menu);
        search_container =  findViewById(R.id.search_container);
        timeWeekOneMenu = (SelectMenuTabLayout) findViewById(R.id.time_week_one_menu);
        timeWeekTwoMenu = (SelectMenuTabLayout) findViewById(R.id.time_week_two_menu);
        timeMonthOneMenu = (SelectMenuTabLayout) findViewById(R.id.time_month_one_menu);
        timeMonthThreeMenu = (SelectMenuTabLayout) findViewById(R.id.time_month_three_menu);
        searchInput = findViewById(R.id.search_input);
        timeYearHalfMenu = (SelectMenuTabLayout) findViewById(R.id.time_year_half_menu);
        timeStartMenu = (SelectMenuTabLayout) findViewById(R.id.time_start_menu);
        timeEndMenu = (SelectMenuTabLayout) findViewById(R.id.time_end_menu);
        sexAllMenu = (SelectMenuTabLayout) findViewById(R.id.sex_all_menu);
        sexManMenu = (SelectMenuTabLayout) findViewById(R.id.sex_man_menu);
        sexWomanMenu = (SelectMenuTabLayout) findViewById(R.id.sex_woman_menu);
        ageAllMenu = (SelectMenuTabLayout) findViewById(R.id.age_all_menu);
        ageOneMenu = (SelectMenuTabLayout) findViewById(R.id.age_one_menu);
        ageTwoMenu = (SelectMenuTabLayout) findViewById(R.id.age_two_menu);
        ageMinMenu = (SelectMenuTabLayout) findViewById(R.id.age_min_menu);
        ageMaxMenu = (SelectMenuTabLayout) findViewById(R.id.age_max_menu);
        optionAllMenu = (SelectMenuTabLayout) findViewById(R.id.option_all_menu);
        optionOneMenu = (SelectMenuTabLayout) findViewById(R.id.option_one_menu);
        optionTwoMenu = (SelectMenuTabLayout) findViewById(R.id.option_two_menu);
        optionMinMenu = (SelectMenuTabLayout) findViewById(R.id.option_min_menu);
        optionMaxMenu = (SelectMenuTabLayout) findViewById(R.id.option_max_menu);
        nameAllMenu = (SelectMenuTabLayout) findViewById(R.id.name_all_menu);
        nameInputMenu = (SelectMenuTabLayout) findViewById(R.id.name_input_menu);
        // Shows a count of zero until the presenter reports a real count; the view is hidden a few
        // lines below anyway.
        patientNum.setText(getString(R.string.transplant_num,"0"));

        searchTopText = findViewById(R.id.search_top);
        // Tapping the overlay above the search box turns the real input on. It makes the input
        // focusable, focuses it, opens the keyboard, hides the overlay and gives the input a
        // leading search icon and hint.
        searchTopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set here
                // to its intrinsic minimum size; otherwise the icon would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable,null,null,null);
                searchInput.setHint("搜索");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the full text in name, which getNameData prefers over the name
                // tabs. If the presenter's check passes, the list is requested again, so every
                // keystroke, including clearing the box, can trigger a new query.
                name = s.toString();
                if (presenter.checkParams()) {
                    presenter.getTransplantList();
                }
            }
        });

        // The toolbar's right-hand text is the confirm action; its click runs the same
        // check-then-load step as the search box.
        toolbar.setMenuContent("确定");

        InputUtil.closeKeybord(searchInput);

        // The screen starts in filter mode: the filter panel is visible while the search container
        // and the patient count are hidden.
        screenContainerLayout.setVisibility(View.VISIBLE);
        search_container.setVisibility(View.GONE);
        patientNum.setVisibility(View.GONE);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Confirm: presenter.checkParams() decides whether the current filters are
                // acceptable before getTransplantList reads them through the getters.
                if (presenter.checkParams()) {
                    presenter.getTransplantList();
                }
            }
        });

        // The lists are created only if absent and are then appended to, so their contents come
        // from this single pass in the order written below.
        if (timeViews == null) {
            timeViews = new ArrayList<>();
        }
        if (sexViews == null) {
            sexViews = new ArrayList<>();
        }
        if (ageViews == null) {
            ageViews = new ArrayList<>();
        }
        if (optionViews == null) {
            optionViews = new ArrayList<>();
        }
        if (nameViews == null) {
            nameViews = new ArrayList<>();
        }

        // 时间
        timeViews.add(timeAllSlectMenu);
        timeViews.add(timeWeekOneMenu);
        timeViews.add(timeWeekTwoMenu);
        timeViews.add(timeMonthOneMenu);
        timeViews.add(timeMonthThreeMenu);
        timeViews.add(timeYearHalfMenu);
        timeViews.add(timeStartMenu);
        timeViews.add(timeEndMenu);

        // 性别
        sexViews.add(sexAllMenu);
        sexViews.add(sexManMenu);
        sexViews.add(sexWomanMenu);

        // 年龄
        ageViews.add(ageAllMenu);
        ageViews.add(ageOneMenu);
        ageViews.add(ageTwoMenu);
        ageViews.add(ageMinMenu);
        ageViews.add(ageMaxMenu);

        // 选项
        optionViews.add(optionAllMenu);
        optionViews.add(optionOneMenu);
        optionViews.add(optionTwoMenu);
        optionViews.add(optionMinMenu);
        optionViews.add(optionMaxMenu);

        // 名字
        nameViews.add(nameAllMenu);
        nameViews.add(nameInputMenu);

        initViewParams();

        // The presenter gets the RecyclerView only after all filter views and listeners exist, so
        // the getters it calls can already read the tabs.
        presenter.initList(transplantList);
    }

    /**
     * Returns the date range as two yyyy-MM-dd strings. The start is now minus N days and the end
     * is CalendarUtil.getDate(); with "all" selected an empty array means no time filter. If no
     * preset is selected, the texts of the custom start and end tabs are used as shown, possibly
     * empty.
     */
    @Override
    public String[] getTimeData() {
        String[] dateArray = new String[2];
        if (timeViews.get(0).isSelected()) {
            return new String[0];
        } else if (timeViews.get(1).isSelected()) {
            // Seven days is 7*24*3600*1000 = 604,800,000 ms, and fourteen days is 1,209,600,000
            // ms; both fit in int arithmetic.
            dateArray[0] = DateUtil.dateFormat(System.currentTimeMillis() - 7 * 24 * 3600 * 1000, "yyyy-MM-dd");
            dateArray[1] = CalendarUtil.getDate();
        } else if (timeViews.get(2).isSelected()) {
            dateArray[0] = DateUtil.dateFormat(System.currentTimeMillis() - 14 * 24 * 3600 * 1000, "yyyy-MM-dd");
            dateArray[1] = CalendarUtil.getDate();
        } else if (timeViews.get(3).isSelected()) {
            // Thirty days is 2,592,000,000 ms, which is larger than Integer.MAX_VALUE
            // (2,147,483,647). The float literal 1000f makes this product and the longer ones
            // below use floating-point math, and the result is cast back to long.
            dateArray[0] = DateUtil.dateFormat((long) (System.currentTimeMillis() - 30 * 24 * 3600 * 1000f), "yyyy-MM-dd");
            dateArray[1] = CalendarUtil.getDate();
        } else if (timeViews.get(4).isSelected()) {
            dateArray[0] = DateUtil.dateFormat((long) (System.currentTimeMillis() - 90 * 24 * 3600 * 1000f), "yyyy-MM-dd");
            dateArray[1] = CalendarUtil.getDate();
        } else if (timeViews.get(5).isSelected()) {
            dateArray[0] = DateUtil.dateFormat((long) (System.currentTimeMillis() - 180 * 24 * 3600 * 1000f), "yyyy-MM-dd");
            dateArray[1] = CalendarUtil.getDate();
        } else {
            // Custom range: the second-to-last tab holds the start date and the last tab holds the
            // end date, as written by showDateDialog.
            dateArray[0] = timeViews.get(timeViews.size() - 2).getShowText();
            dateArray[1] = timeViews.get(timeViews.size() - 1).getShowText();
        }
        return dateArray;
    }

    /**
     * "All" and the case where no sex tab is selected both give an empty string, which stands for
     * no sex filter; tabs 1 and 2 give the Chinese words for male and female.
     */
    @Override
    public String getSexData() {
        if (sexViews.get(0).isSelected()) {
            return "";
        } else if (sexViews.get(1).isSelected()) {
            return "男";
        } else if (sexViews.get(2).isSelected()) {
            return "女";
        }
        return "";
    }

    /**
     * Returns {min, max} ages as strings, or an empty array for "all". For example, tab 1 gives
     * {"22","44"} and tab 2 gives {"45","74"}. Any other state reads the two custom inputs as
     * typed, possibly empty.
     */
    @Override
    public String[] getAgeDataData() {
        String[] array = new String[2];
        // The two assignments have no effect on the result, since a new empty array is returned
        // instead of array.
        if (ageViews.get(0).isSelected()) {
            array[0] = "";
            array[1] = "";
            return new String[0];
        } else if (ageViews.get(1).isSelected()) {
            array[0] = "22";
            array[1] = "44";
        } else if (ageViews.get(2).isSelected()) {
            array[0] = "45";
            array[1] = "74";
        } else {
            // If reading either custom input throws, the range falls back to 0 to 200.
            try {
                array[0] = ageViews.get(3).getInputText();
                array[1] = ageViews.get(4).getInputText();
            } catch (Exception e) {
                array[0] = "0";
                array[1] = "200";
            }
        }
        return array;
    }

    /**
     * Works like getAgeDataData on the option tabs: empty array for "all", {"22","44"} or
     * {"45","74"} for the presets, otherwise the raw min and max inputs.
     */
    @Override
    public String[] getOptionAgeData() {
        String[] array = new String[2];
        if (optionViews.get(0).isSelected()) {
            array[0] = "";
            array[1] = "";
            return new String[0];
        } else if (optionViews.get(1).isSelected()) {
            array[0] = "22";
            array[1] = "44";
        } else if (optionViews.get(2).isSelected()) {
            array[0] = "45";
            array[1] = "74";
        } else {
            // No exception fallback here: the custom inputs are returned as typed, so empty
            // strings reach the presenter when a field is blank.
            array[0] = optionViews.get(3).getInputText();
            array[1] = optionViews.get(4).getInputText();
        }
        return array;
    }

    @Override
    public String getNameData() {
        // Text typed into the search box is the filter when present. Otherwise index 0 is "all
        // names" and returns an empty filter, else the text typed into the input tab is the filter,
        // possibly empty.
        if (name != null && name.length() > 0) {
            return name;
        }
        if (nameViews.get(0).isSelected()) {
            return "";
        } else {
            return nameViews.get(1).getInputText();
        }
    }

    @Override
    protected void initDataNet() {

    }

    /**
     * Attaches the single-choice behaviour to every group. Preset tabs are selected by click, and
     * custom fields are selected by text watchers that compare the two range inputs. The custom
     * fields are always cleared when a preset is chosen.
     */
    private void initViewParams() {


        // 时间
        for (int i = 0; i < timeViews.size() - 2; i++) {
            // One listener per preset tab finds the clicked tab by matching view ids. It selects
            // that preset and deselects the other presets, then empties the custom start and end
            // fields so a preset and a custom range are never both in effect.
            timeViews.get(i).setOnClickListener(view -> {
                for (int j = 0; j < timeViews.size() - 2; j++) {
                    if (view.getId() == timeViews.get(j).getId()) {
                        timeViews.get(j).setSelected(true);
                    } else {
                        timeViews.get(j).setSelected(false);
                    }
                }
                // Clearing the custom fields changes their text, which can fire the date watchers
                // attached below.
                timeViews.get(timeViews.size() - 2).clearFocus();
                timeViews.get(timeViews.size() - 2).clearInputText();
                timeViews.get(timeViews.size() - 1).clearFocus();
                timeViews.get(timeViews.size() - 1).clearInputText();
            });
        }
        //开始时间
        timeViews.get(timeViews.size() - 2).setOnClickListener(view -> {
            // Tapping a custom date tab opens the picker; 1 means the start date and 2 the end
            // date, matching the type check in showDateDialog.
            showDateDialog(1);
        });
        //结束时间
        timeViews.get(timeViews.size() - 1).setOnClickListener(view -> {
            showDateDialog(2);
        });

        /**
         * 结束时间的输入
         */
        timeViews.get(timeViews.size() - 1).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the end field reports a cleared state, both custom tabs are deselected and
                // the rest of the watcher is skipped.
                if (timeViews.get(timeViews.size() - 1).isClearStatus()) {
                    timeViews.get(timeViews.size() - 1).setSelected(false);
                    timeViews.get(timeViews.size() - 2).setSelected(false);
                    return;
                }
                // Once both dates have text, changeTimeState(-1) deselects every time tab, because
                // no index equals -1, and then only the two custom tabs are reselected. If either
                // date is empty, the "all" tab is selected instead.
                if (timeViews.get(timeViews.size() - 1).getShowText().length() > 0 &&
                        timeViews.get(timeViews.size() - 2).getShowText().length() > 0) {
                    // 设置标签的状态
                    changeTimeState(-1);
                    timeViews.get(timeViews.size() - 1).setSelected(true);
                    timeViews.get(timeViews.size() - 2).setSelected(true);
                } else {
                    // 开始时间或结束时间为空的情况下
                    changeTimeState(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirror of the end-date watcher for the start field, so filling the two dates in either
        // order ends in the same selection.
        timeViews.get(timeViews.size() - 2).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (timeViews.get(timeViews.size() - 2).isClearStatus()) {
                    timeViews.get(timeViews.size() - 1).setSelected(false);
                    timeViews.get(timeViews.size() - 2).setSelected(false);
                    return;
                }
                if (timeViews.get(timeViews.size() - 1).getShowText().length() > 0
                        && timeViews.get(timeViews.size() - 2).getShowText().length() > 0) {
                    // 设置标签的状态
                    changeTimeState(-1);
                    timeViews.get(timeViews.size() - 1).setSelected(true);
                    timeViews.get(timeViews.size() - 2).setSelected(true);
                } else {
                    // 开始时间或结束时间为空的情况下
                    changeTimeState(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Each sex tab selects its own index and deselects the other two.
        sexViews.get(0).setOnClickListener(view -> {
            changeSexState(0);
        });
        sexViews.get(1).setOnClickListener(view -> {
            changeSexState(1);
        });
        sexViews.get(2).setOnClickListener(view -> {
            changeSexState(2);
        });
// 年龄
        ageViews.get(0).setOnClickListener(view -> {
            // A preset age click empties both custom inputs first and sets the selection last. The
            // chosen preset therefore stays selected even if clearing the inputs sets a selection
            // through the watchers below.
            ageViews.get(3).clearFocus();
            ageViews.get(3).clearInputText();
            ageViews.get(4).clearFocus();
            ageViews.get(4).clearInputText();
            changeAgeState(0);
        });
        ageViews.get(1).setOnClickListener(view -> {
            ageViews.get(3).clearFocus();
            ageViews.get(3).clearInputText();
            ageViews.get(4).clearFocus();
            ageViews.get(4).clearInputText();
            changeAgeState(1);
        });
        ageViews.get(2).setOnClickListener(view -> {
            ageViews.get(3).clearFocus();
            ageViews.get(3).clearInputText();
            ageViews.get(4).clearFocus();
            ageViews.get(4).clearInputText();
            changeAgeState(2);
        });

        //年龄范围
        ageViews.get(3).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses afterTextChanged and getInputText, unlike the date watchers, which use
                // onTextChanged and the shown text. A cleared minimum deselects both range tabs
                // and stops here.
                if (ageViews.get(3).isClearStatus()) {
                    ageViews.get(3).setSelected(false);
                    ageViews.get(4).setSelected(false);
                    return;
                }
                // With both min and max typed, every age tab is deselected through -1 and the two
                // range tabs are selected; if either is empty, "all" is selected. For example,
                // typing 30 then 50 selects only tabs 3 and 4.
                if (ageViews.get(3).getInputText().length() > 0
                        && ageViews.get(4).getInputText().length() > 0) {
                    // 设置标签的状态
                    changeAgeState(-1);
                    ageViews.get(3).setSelected(true);
                    ageViews.get(4).setSelected(true);
                } else {
                    // 最小值或最大值为空的情况下
                    changeAgeState(0);
                }
            }
        });

        ageViews.get(4).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ageViews.get(4).isClearStatus()) {
                    ageViews.get(3).setSelected(false);
                    ageViews.get(4).setSelected(false);
                    return;
                }
                if (ageViews.get(3).getInputText().length() > 0
                        && ageViews.get(4).getInputText().length() > 0) {
                    // 设置标签的状态
                    changeAgeState(-1);
                    ageViews.get(3).setSelected(true);
                    ageViews.get(4).setSelected(true);
                } else {
                    // 最小值或最大值为空的情况下
                    changeAgeState(0);
                }
            }
        });



        // 选项
        optionViews.get(0).setOnClickListener(view -> {
            // Option presets follow the age pattern: clear both custom inputs, then select the
            // clicked index.
            optionViews.get(3).clearFocus();
            optionViews.get(3).clearInputText();
            optionViews.get(4).clearFocus();
            optionViews.get(4).clearInputText();
            changeOptionState(0);
        });
        optionViews.get(1).setOnClickListener(view -> {
            optionViews.get(3).clearFocus();
            optionViews.get(3).clearInputText();
            optionViews.get(4).clearFocus();
            optionViews.get(4).clearInputText();
            changeOptionState(1);
        });
        optionViews.get(2).setOnClickListener(view -> {
            optionViews.get(3).clearFocus();
            optionViews.get(3).clearInputText();
            optionViews.get(4).clearFocus();
            optionViews.get(4).clearInputText();
            changeOptionState(2);
        });

        optionViews.get(3).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Option range watchers repeat the age logic: a cleared field deselects both, both
                // fields filled selects tabs 3 and 4 only, and anything else falls back to "all".
                if (optionViews.get(3).isClearStatus()) {
                    optionViews.get(3).setSelected(false);
                    optionViews.get(4).setSelected(false);
                    return;
                }
                if (optionViews.get(3).getInputText().length() > 0
                        && optionViews.get(4).getInputText().length() > 0) {
                    // 设置标签的状态
                    changeOptionState(-1);
                    optionViews.get(3).setSelected(true);
                    optionViews.get(4).setSelected(true);
                } else {
                    // 最小值或最大值为空的情况下
                    changeOptionState(0);
                }
            }
        });

        optionViews.get(4).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (optionViews.get(4).isClearStatus()) {
                    optionViews.get(3).setSelected(false);
                    optionViews.get(4).setSelected(false);
                    return;
                }
                if (optionViews.get(3).getInputText().length() > 0
                        && optionViews.get(4).getInputText().length() > 0) {
                    // 设置标签的状态
                    changeOptionState(-1);
                    optionViews.get(3).setSelected(true);
                    optionViews.get(4).setSelected(true);
                } else {
                    // 最小值或最大值为空的情况下
                    changeOptionState(0);
                }
            }
        });

        // 名字
        nameViews.get(0).setOnClickListener(view -> {
            // Choosing "all names" selects tab 0 and empties the input. The input's watcher then
            // sees length 0 and confirms tab 0 selected and tab 1 not.
            nameViews.get(0).setSelected(true);
            nameViews.get(1).clearFocus();
            nameViews.get(1).clearInputText();
        });
        nameViews.get(1).setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing a name moves the selection to the input tab, and emptying it moves the
                // selection back to "all", so exactly one name tab is selected after each edit.
                if (nameViews.get(1).getInputText().length() > 0) {
                    nameViews.get(0).setSelected(false);
                    nameViews.get(1).setSelected(true);
                } else {
                    nameViews.get(0).setSelected(true);
                    nameViews.get(1).setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 展示日期选择器
     */
    private void showDateDialog(int type) {
        // One dialog is created on first use and reused for both fields. Its title and click
        // listener are replaced on every call, so the captured type always matches the field the
        // user just tapped.
        if (dateDialog == null) {
            dateDialog = new DateSelectDialog(TransplantActivity.this);
        }
        dateDialog.show();
        dateDialog.setDialogTitle(type == 1 ? "选择开始日期" : "选择结束日期");
        // A pick closes the dialog and writes the date string to the matching custom tab. That
        // text change fires the tab's watcher, which selects the custom range once both dates are
        // set.
        dateDialog.setClickListener((year, month, day, date) -> {
            dateDialog.cancel();
            // 日期选择
            if (type == 1) {
                timeViews.get(timeViews.size() - 2).setShowText(date);
            } else if (type == 2) {
                timeViews.get(timeViews.size() - 1).setShowText(date);
            }
        });
    }

    /**
     * 显示选中的日期标签
     */
    private void changeTimeState(int which) {
        // Selects the tab at index which and deselects the rest; a value outside the list, such as
        // -1, deselects them all.
        for (int i = 0; i < timeViews.size(); i++) {
            if (which == i) {
                timeViews.get(i).setSelected(true);
            } else {
                timeViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * 显示选中的性别标签
     */
    private void changeSexState(int which) {
        // Same single-selection loop over the three sex tabs.
        for (int i = 0; i < sexViews.size(); i++) {
            if (which == i) {
                sexViews.get(i).setSelected(true);
            } else {
                sexViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * 显示选中的年龄标签
     */
    private void changeAgeState(int which) {
        // Single-selection loop over the five age tabs; -1 clears every selection so the range
        // watchers can then select the two custom tabs themselves.
        for (int i = 0; i < ageViews.size(); i++) {
            if (which == i) {
                ageViews.get(i).setSelected(true);
            } else {
                ageViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * 显示选中的选项标签
     */
    private void changeOptionState(int which) {
        // Single-selection loop for the option tabs; a negative index matches none of the looped
        // tabs, so the watchers call it with -1 before they select the range pair.
        for (int i = 0; i < ageViews.size(); i++) {
            if (which == i) {
                optionViews.get(i).setSelected(true);
            } else {
                optionViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void showPatientNum(int count) {
        // A count of zero hides the label but keeps its space (INVISIBLE rather than GONE). Any
        // other count is formatted into the transplant_num string, for example 12 becomes the
        // string with "12" inserted.
        if (count == 0) {
            patientNum.setVisibility(View.INVISIBLE);
        } else {
            patientNum.setText(getString(R.string.transplant_num,count+""));
            patientNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // After the base back handling, focus moves to the toolbar and the keyboard is closed
        // through it, so the search input does not keep the keyboard open.
        super.onBackPressed();
        toolbar.requestFocus();
        InputUtil.closeKeybord(toolbar);
    }

    /**
     * Both accessors return this activity for the presenter, which reaches the UI only through the
     * TransplantView interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
