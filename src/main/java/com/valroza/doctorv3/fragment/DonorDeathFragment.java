/*
 * Lists patients of one data type in a RecyclerView, using the fragment_donor_clan layout, a
 * ContactBar index and a search box, all backed by DonorDeathPresenter. getInstance stores the
 * type in the arguments. onCreateView reads it back before the one-time inflation and wiring, and
 * onResume and refreshData pass it as a string to requestPatient. Search text goes through
 * searchKey to the presenter, and clearSearchStatus leaves search mode from outside.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.presenter.DonorDeathPresenter;
import com.valroza.doctorv3.view.DonorDeathView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.db.table.PatientInfoBean;

public class DonorDeathFragment extends PatientBaseFragment implements DonorDeathView {
    private View view;
    private DonorDeathPresenter presenter;
    private RecyclerView recyclerView;
    private ContactBar contactBar;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    private String searchKey = "";
    /**
     * Stays 0 unless a type comes through getInstance or setDataType.
     */
    private int dataType = 0;

    /**
     * Factory that fixes dataType before the fragment is shown; it is kept in the arguments so
     * instances recreated by the system get the same type.
     */
    public static DonorDeathFragment getInstance(int type) {
        DonorDeathFragment clan = new DonorDeathFragment();
        // The arguments must exist before setDataType is called, because it only writes into a
        // Bundle that is already set.
        clan.setArguments(new Bundle());
        clan.setDataType(type);
        return clan;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every call, with the field as the default, so a type kept in the arguments
        // survives recreation; getInstance(2), for example, stores 2 and it is read back here.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType", dataType);
        }
        if (view == null) {
            // The presenter is built before initData, whose bar listener and initList call rely on
            // it.
            presenter = new DonorDeathPresenter();
            presenter.setView(this);

            view = inflater.inflate(R.layout.fragment_donor_clan, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            initData();
        }
        return view;
    }

    private void initData() {
        // The search widgets are found only once, on the first inflation of the kept view.
        searchInput = view.findViewById(R.id.search_input);
        searchTopText = view.findViewById(R.id.search_top);
        searchBlackTranView = view.findViewById(R.id.search_black_tran);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the overlay and empty text shows it; the text is then
                // passed to searchKey either way.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
                }
                searchKey(s.toString());
            }
        });
        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);

        // Bar selections are passed straight to the presenter's barScroll.
        contactBar.setOnBarChangeListener((item) -> {
            presenter.barScroll(item);
        });
        presenter.initList(recyclerView);
    }

    /**
     * The top bar turns search mode on with focus, keyboard, icon and hint; the overlay turns all
     * of it off.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.search_top) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();

            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable searchDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // Bounds are set first because setCompoundDrawables does not draw a drawable that has
            // no bounds.
            searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
            searchInput.setCompoundDrawables(searchDrawable, null, null, null);
            searchInput.setHint("搜索");
        } else if (id == R.id.search_black_tran) {
            // Turning focusability off drops focus from the box but keeps its text.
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
        // Reloads only when no search is stored; dataType is turned into a string, so type 2 is
        // sent as "2".
        if (TextUtils.isEmpty(searchKey)) {
            presenter.requestPatient("" + dataType);
        }
    }

    @Override
    public void searchKey(String key) {
        // Stored even before a presenter exists, so the onResume check always sees the latest
        // text.
        searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void refreshData() {
        // Does nothing until onCreateView has created the presenter, and otherwise re-requests
        // with the current type.
        if (presenter == null) return;
        presenter.requestPatient("" + dataType);
    }

    public void clearSearchStatus() {
        // Simulates a tap on the overlay to leave search mode; nothing happens before the view has
        // been created.
        if (searchBlackTranView != null) {
            onClick.onClick(searchBlackTranView);
        }
    }

    @Override
    public void showPopWindow(PatientInfoBean patientInfo) {
    }

    /**
     * Updates the field at once, but the arguments only if they already exist, so without
     * getInstance a recreated fragment falls back to 0.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
        if (getArguments() != null) {
            getArguments().putInt("dataType", dataType);
        }
    }
}
