/*
 * Lists the doctor's contacts in a RecyclerView, with a ContactBar index and a search box, all
 * driven by DoctorFriendPresenter. The first onCreateView inflates the layout, and initData wires
 * the widgets, creates the presenter and hands it the list, the bar and any forward id and type.
 * Typed text goes to searchKey, which stores it and asks the presenter to filter. onResume reloads
 * the full list only while the stored key is empty. Tapping the top bar enters search mode, and
 * tapping the dark overlay leaves it.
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
import com.valroza.doctorv3.presenter.DoctorFriendPresenter;
import com.valroza.doctorv3.view.MineFriendView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

public class DoctorFriendFragment extends PatientBaseFragment implements MineFriendView {
    private View view;
    private RecyclerView recyclerView;
    private DoctorFriendPresenter presenter;
    private ContactBar contactBar;
    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;
    /**
     * Holds the last search text; empty means no search is active, and only then does onResume
     * reload the full list.
     */
    private String searchKey = "";
    private String forwardId;
    private String forwardType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine_friend, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            searchInput = view.findViewById(R.id.search_input);
            searchTopText = view.findViewById(R.id.search_top);
            searchBlackTranView = view.findViewById(R.id.search_black_tran);
            initData();
        }
        return view;
    }

    /**
     * Must be called before the view is created, because initData passes these values to initList
     * once; later calls leave the list unchanged.
     */
    public void setForwardId(String forwardId, String forwardType) {
        this.forwardId = forwardId;
        this.forwardType = forwardType;
    }

    private void initData() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The overlay is hidden while the box has text and shown when it is empty, so
                // deleting the last character brings it back.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
                }
                searchKey(s.toString());
            }
        });
        // Applies the same overlay rule as the watcher when the box is tapped without any change
        // to its text.
        searchInput.setOnClickListener(v -> {
            if (searchInput.getText().toString().length() > 0) {
                searchBlackTranView.setVisibility(View.GONE);
            } else {
                searchBlackTranView.setVisibility(View.VISIBLE);
            }
        });
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);

        // The presenter is created only here, after the listeners are registered; searchKey and
        // refreshData check it for null because they may run before the view exists.
        presenter = new DoctorFriendPresenter();
        presenter.setView(this);
        contactBar.setOnBarChangeListener(item -> {
            presenter.barScroll(item);
        });
        presenter.initList(recyclerView, contactBar, forwardId, forwardType, getActivity());
    }

    /**
     * Handles both search states: the top bar enters search mode and the overlay leaves it.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        if (id == R.id.search_top) {
            // Focus flags are turned back on here because leaving search mode turns them off.
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            searchInput.findFocus();

            InputUtil.openKeybord(searchInput);
            searchBlackTranView.setVisibility(View.VISIBLE);
            searchTopText.setVisibility(View.GONE);
            Drawable searchDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
            // setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds
            // are set from its minimum size first.
            searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
            searchInput.setCompoundDrawables(searchDrawable, null, null, null);
            searchInput.setHint("搜索");
        } else if (id == R.id.search_black_tran) {
            // Making the box unfocusable makes it drop focus, but the typed text stays in place.
            searchInput.setFocusable(false);
            searchInput.setFocusableInTouchMode(false);

            InputUtil.closeKeybord(searchInput);
            searchBlackTranView.setVisibility(View.GONE);
            searchTopText.setVisibility(View.VISIBLE);
            searchInput.setCompoundDrawables(null, null, null, null);
            searchInput.setHint("");
        }
    });

    /**
     * Returns the host activity, so the result is null while the fragment is detached.
     */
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
        // Skips the reload while a search is active, so returning to the screen keeps the filtered
        // list. The presenter is set by now because onCreateView runs before onResume.
        if (TextUtils.isEmpty(searchKey)) {
            presenter.requestMinePatient();
        }
    }

    @Override
    public void searchKey(String key) {
        // The key is stored even when there is no presenter, so clearing the box still re-enables
        // reloads in onResume.
        searchKey = key;
        if (presenter != null) {
            presenter.searchKeyPatient(key);
        }
    }

    @Override
    public void refreshData() {
        if (presenter == null) return;
        presenter.requestMinePatient();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, whether or not search mode was open.
        InputUtil.closeKeybord(searchInput);
    }
}
