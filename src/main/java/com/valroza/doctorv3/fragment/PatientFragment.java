/*
 * Hosts the patient screen: a ViewPager of child patient lists from PatientAdapter, a tab strip, a
 * shared search box and a toolbar menu. Text typed in the search box goes to the current page's
 * fragment as a PatientBaseFragment through searchKey. Changing page clears the search and calls
 * refreshData on the newly selected page. Child fragments report their counts back through the two
 * CallBackValue interfaces, which rewrite tab titles 0 and 1. The search box has an expanded and a
 * collapsed state, switched by the onClick proxy through focusability, keyboard, icon, hint and a
 * dimming overlay.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.activity.AddDoctorActivity;
import com.valroza.doctorv3.activity.AddPatientActivity;
import com.valroza.doctorv3.adapter.PatientAdapter;
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.widget.PatientListMenuDialog;
import com.valroza.doctorv3.widget.TextTabLayout;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.widget.toolbar.CustomToolBar;

import java.util.List;

public class PatientFragment extends Fragment implements PatientHealthFragment.CallBackValue, MinePatientFragment.CallBackValue {


    private View view;
    private TextToolBarLayout toolbar;
    private CustomToolBar customToolBar;
    private ViewPager patientPager;

    private TextTabLayout patientTab;

    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    private boolean pageChangeClear = false; // 切换页面清空搜索时不显示遮罩

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_patient, container, false);
            initView();
        }
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView() {
        toolbar = view.findViewById(R.id.toolbar);
        customToolBar = view.findViewById(R.id.customToolbar);
        patientPager = view.findViewById(R.id.patient_pager);
        patientTab = view.findViewById(R.id.patient_tab);
        searchInput = view.findViewById(R.id.search_input);
        searchTopText = view.findViewById(R.id.search_top);
        searchBlackTranView = view.findViewById(R.id.search_black_tran);

        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(customToolBar)
                .navigationBarColor(R.color.colorWhite)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init();

        // Child fragments belong to the child fragment manager, so their lifecycle follows this
        // fragment; an offscreen limit of 3 keeps neighbouring pages alive instead of destroying
        // them.
        PatientAdapter adapter = new PatientAdapter(getChildFragmentManager());
        patientPager.setAdapter(adapter);
        patientPager.setOffscreenPageLimit(3);
        patientTab.setViewPager(patientPager);
        // Item 1 is selected before the page listener is added below, so this first selection does
        // not clear the search or call refreshData.
        patientPager.setCurrentItem(1);

        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text hides the overlay. Empty text shows it, unless the clear came
                // from a page change. The flag is reset after one use, so a later manual clear
                // shows the overlay again.
                if (editable.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    if (pageChangeClear) {
                        searchBlackTranView.setVisibility(View.GONE);
                    } else {
                        searchBlackTranView.setVisibility(View.VISIBLE);
                    }
                    pageChangeClear = false;
                }

                // The keyword goes only to the fragment at the current pager position; the
                // adapter's item is assumed to be a PatientBaseFragment.
                Fragment item = adapter.getItem(patientPager.getCurrentItem());
                ((PatientBaseFragment)item).searchKey(editable.toString());
            }
        });

        // Tapping the input restores the overlay when there is no text, matching the empty-text
        // case above.
        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });

        patientPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting the flag before clearing the text lets afterTextChanged keep the overlay
                // hidden for this programmatic clear.
                pageChangeClear = true;
                searchInput.setText("");
                InputUtil.closeKeybord(searchInput);
                Fragment item = adapter.getItem(position);
                ((PatientBaseFragment)item).refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returns true only for the key-up of Enter, so that event is handled here; the key-down
        // passes on.
        searchInput.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuImgClick() {
                PatientListMenuDialog menuDialog = new PatientListMenuDialog(getActivity());
                menuDialog.show();
                menuDialog.setClickListener(v -> {
                    menuDialog.cancel();
                    // Menu choice 0 opens AddPatientActivity and 1 opens AddDoctorActivity, both
                    // with fromType 0. Choice 2 starts a scan activity by class name, passing the
                    // cached login result as "object".
                    if (v == 0) {
                        Intent intent = new Intent(getActivity(), AddPatientActivity.class);
                        intent.putExtra("fromType", 0);
                        startActivity(intent);
                    } else if (v == 1) {
                        Intent intent = new Intent(getActivity(), AddDoctorActivity.class);
                        intent.putExtra("fromType", 0);
                        startActivity(intent);
                    } else if (v == 2) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object", UserController.Companion.getInstance().getLoginResultCache());
                        intent.putExtras(bundle);
                        // Naming the class as a string starts the activity without this module
                        // referring to its type.
                        intent.setClassName(getActivity().getPackageName(), "com.allaria.transplant.ui.activity.ScanActivity");
                        getActivity().startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 切换到全部患者页面
     */
    public void showAllPatientPage() {
        // The pager exists only after the first onCreateView, so calls that arrive earlier are
        // ignored.
        if (patientPager != null) {
            patientPager.setCurrentItem(1);
        }
    }

    /**
     * 刷新好友申请提示
     */
    public void setNewFriendHint(List<ToPassFriendBean> list) {
        if (patientPager != null && patientPager.getAdapter() != null) {
            // Item 1 is assumed to be a MinePatientFragment.
            MinePatientFragment fragment = (MinePatientFragment) (((PatientAdapter) patientPager.getAdapter()).getItem(1));
            if (fragment != null) fragment.setNewFriendHint(list);
        }
    }


    /**
     * search_top puts the box into search mode and search_black_tran (the overlay) takes it back
     * out. Turning focusability on and off means the input can only take focus while in search
     * mode.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        int vId = v.getId();
        if (vId == R.id.search_top) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable searchIcon = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon draws with empty bounds.
            searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
            searchInput.setCompoundDrawables(searchIcon, null, null, null);
            searchInput.setHint("搜索");

        } else if (vId == R.id.search_black_tran) {
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");


        }
    });

    //更新健康顾问标签人数
    @Override
    public void SendMessageValue(String strValue) {
        // Called by PatientHealthFragment.setFriendCount; a value of "5" gives the title
        // "健康顾问(5人)".
        patientTab.getTitleView(0).setText(String.format("健康顾问(%s人)", strValue));
    }

    //更新全部标签人数
    @Override
    public void SendMessageValue2(String strValue) {
        // Same pattern for tab 1, the "全部" (all) tab.
        patientTab.getTitleView(1).setText(String.format("全部(%s人)", strValue));
    }
}
