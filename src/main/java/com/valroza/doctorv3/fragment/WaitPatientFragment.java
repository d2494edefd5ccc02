/*
 * Shows a patient list whose content is chosen by an integer dataType and loaded by
 * WaitPatientPresenter into a RecyclerView. Each change in the search field is forwarded to the
 * presenter as a search key. A translucent overlay and a top label switch the field between an
 * idle look and an active search look. Scrolling on the ContactBar goes to presenter.barScroll. On
 * resume the full list is requested again only when no search key is set, so an active search is
 * left as it is.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.WaitPatientPresenter;
import com.valroza.doctorv3.view.WaitPatientView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.db.table.PatientInfoBean;

public class WaitPatientFragment extends PatientBaseFragment implements WaitPatientView {
    private View view;
    private RecyclerView recyclerView;
    private ContactBar contactBar;
    /**
     * Last text typed in the search field; empty means no search is active and onResume may reload
     * the full list.
     */
    private String searchKey = "";
    private WaitPatientPresenter presenter;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    /**
     * Sent to the presenter as a string, for example 1 becomes "1".
     */
    private int dataType = 0;

    /**
     * A factory is used instead of fragment arguments, so dataType is a plain field that is kept
     * in the saved instance state and restored after the fragment is recreated.
     */
    public static WaitPatientFragment getInstance(int dataType) {
        WaitPatientFragment instance = new WaitPatientFragment();
        instance.setDataType(dataType);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved value wins after recreation; if the key is missing, the current field
            // value is kept.
            dataType = savedInstanceState.getInt("dataType", dataType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dataType", dataType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenter, layout and views are all created only on the first call; the presenter must
        // exist before initData asks it to set up the list.
        if (view == null) {
            presenter = new WaitPatientPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_donor_clan, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);

            initData();
        }
        return view;
    }

    private void initData() {

        searchInput = view.findViewById(R.id.search_input);
        searchTopText = view.findViewById(R.id.search_top);
        searchBlackTranView = view.findViewById(R.id.search_black_tran);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The overlay shows only while the field is empty, and every change, including
                // clearing the field to empty, is passed on to searchKey.
                if (editable.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
                }
                searchKey(editable.toString());
            }
        });

        // Applies the same overlay rule on a click, because a click can happen without any text
        // change.
        searchInput.setOnClickListener(view -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });

        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);


        contactBar.setOnBarChangeListener(s -> presenter.barScroll(s));

        presenter.initList(recyclerView);
    }

    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.search_top) {
            // Switches to active search: the field becomes focusable, the keyboard opens, the
            // overlay shows, the label hides, and a search icon and hint are added.
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();
            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchInput.setCompoundDrawables(drawable, null, null, null);
            searchInput.setHint("搜索");
        } else if (id == R.id.search_black_tran) {
            // Tapping the overlay reverses the active look, but the typed text and searchKey are
            // left unchanged.
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);
            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        }
    });

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public ContactBar getContactBar() {
        return contactBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(searchKey)) {
            // Skipped while a search key is set, so returning to the screen does not replace the
            // search results with the full list.
            presenter.requestPatient("" + dataType);
        }
    }

    @Override
    public void searchKey(String key) {
        searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void refreshData() {
        if (presenter != null) {
            presenter.requestPatient("" + dataType);
        }
    }

    /**
     * Reuses the overlay branch of the click handler; the null check covers calls made before the
     * view has been created.
     */
    public void clearSearchStatus() {
        if (searchBlackTranView != null) {
            onClick.onClick(searchBlackTranView);
        }
    }

    /**
     * The new value is not used until the next request, such as onResume or refreshData, and is
     * stored only when onSaveInstanceState runs.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public void showPopWindow(PatientInfoBean data) {

    }
}
