/*
 * Shows patients in a RecyclerView, with a ContactBar index and a search box, backed by
 * DonorClanPresenter. The first onCreateView creates and binds the presenter, inflates the layout
 * and runs initData, which wires the search widgets and hands the list to the presenter. Text
 * typed in the box goes through searchKey to the presenter's filter, and onResume and refreshData
 * re-request the full list. showPopWindow opens a two-item float menu at a point that MainActivity
 * supplies, and clearSearchStatus lets callers leave search mode from outside.
 */
package com.valroza.doctorv3.fragment;

import android.content.Context;
import android.graphics.Point;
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
import com.valroza.doctorv3.activity.MainActivity;
import com.valroza.doctorv3.presenter.DonorClanPresenter;
import com.valroza.doctorv3.view.DonorClanView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.db.table.PatientInfoBean;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

public class DonorClanFragment extends PatientBaseFragment implements DonorClanView {
    private View view;
    private DonorClanPresenter presenter;
    private RecyclerView recyclerView;
    private ContactBar contactBar;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    /**
     * Empty means no search is active; onResume reloads the list only in that case.
     */
    private String searchKey = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // The presenter is made before inflation and initData, because the callbacks that
            // initData registers call it.
            presenter = new DonorClanPresenter();
            presenter.setView(this);

            view = inflater.inflate(R.layout.fragment_donor_clan, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            initData();
        }
        return view;
    }

    private void initData() {
        // The search widgets are looked up here, so these fields stay null until the first
        // onCreateView.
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
                // Hides the overlay while there is text and shows it on an empty box, then
                // forwards the text, empty or not, to the filter.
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

        // Each selection on the index bar is passed to the presenter's barScroll.
        contactBar.setOnBarChangeListener((item) -> {
            presenter.barScroll(item);
        });
        presenter.initList(recyclerView);
    }

    /**
     * The top bar opens search mode with focus, keyboard, icon and hint; the overlay reverses all
     * of these.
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
            // setCompoundDrawables ignores drawables that have no bounds, so the bounds are taken
            // from the minimum size first.
            searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
            searchInput.setCompoundDrawables(searchDrawable, null, null, null);
            searchInput.setHint("搜索");
        } else if (id == R.id.search_black_tran) {
            // Removing focusability drops focus from the box; the typed text and the current
            // filter stay as they are.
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
    public void showPopWindow(PatientInfoBean patientInfo) {
        // The host must be MainActivity, because its getPoint supplies the menu anchor; any other
        // host fails this cast.
        Point point = ((MainActivity) getActivity()).getPoint();
        FloatMenu floatMenu = new FloatMenu(getActivity());
        // Two fixed labels are collected and converted to an array for FloatMenu.items.
        List<String> items = new ArrayList<>();
        items.add("终止随访");
        items.add("删除");
        floatMenu.items(items.toArray(new String[items.size()]));
        floatMenu.show(point);
        floatMenu.setOnItemClickListener((view1, position) -> {
            floatMenu.dismiss();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The full list is requested only when no search text is stored, so an active filter isn't
        // replaced on return.
        if (TextUtils.isEmpty(searchKey)) {
            presenter.requestPatient();
        }
    }

    @Override
    public void searchKey(String key) {
        // The key is recorded before the presenter check, so an empty key still re-enables reloads
        // on resume.
        searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    /**
     * Leaves search mode from outside by running the overlay branch of the click handler, while
     * the typed text stays. Before the view exists the field is null and nothing happens.
     */
    public void clearSearchStatus() {
        if (searchBlackTranView != null) {
            onClick.onClick(searchBlackTranView);
        }
    }

    @Override
    public void refreshData() {
        // Returns silently until onCreateView has created the presenter.
        if (presenter == null) return;
        presenter.requestPatient();
    }
}
