/*
 * Lists the user's contacts in a RecyclerView with a letter side bar, and has a search box that
 * filters the list. initData runs once with the first inflation. It creates the
 * MineFriendPresenter, gives it the list and bar, and routes bar selections and every text change
 * to it. searchKey remembers the current query, and onResume reloads the full list only when that
 * query is empty, so a return to the screen does not wipe search results. Two taps switch the
 * search UI between a collapsed header and an active input with an overlay.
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
import com.valroza.doctorv3.presenter.MineFriendPresenter;
import com.valroza.doctorv3.view.MineFriendView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

public class MineFriendFragment extends PatientBaseFragment implements MineFriendView {

    private View view;
    private RecyclerView recyclerView;
    private MineFriendPresenter presenter;
    private ContactBar contactBar;
    private EditText searchInput;
    private View searchBlackTranView;
    private RelativeLayout searchTopText;
    /**
     * An empty searchKey means no search is active; it is updated by each text change through
     * searchKey.
     */
    private String searchKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mine_friend, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar = view.findViewById(R.id.patient_mine_bar);
            searchInput = view.findViewById(R.id.search_input);
            searchTopText = view.findViewById(R.id.search_top);
            searchBlackTranView = view.findViewById(R.id.search_black_tran);
            // The widgets are looked up before initData, because initData attaches listeners to
            // them and hands the list and bar to the presenter.
            initData();
        }
        return view;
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
                // The overlay is shown while the input is empty and hidden once there is text, and
                // a tap on the field applies the same rule.
                if (s.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
                }
                // Every edit, including deleting back to empty, goes through searchKey; clearing
                // the text therefore resets searchKey to "" so onResume reloads again.
                searchKey(s.toString());
            }
        });

        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchInput.getText().toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
                }
            }
        });
        searchTopText.setOnClickListener(onClick);
        searchBlackTranView.setOnClickListener(onClick);
        presenter = new MineFriendPresenter();
        presenter.setView(this);
        // Each letter picked on the bar is passed to the presenter as barScroll.
        contactBar.setOnBarChangeListener(label -> presenter.barScroll(label));
        presenter.initList(recyclerView, contactBar);
    }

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
        /*使用搜索的时候不进行页面刷新*/
        if (TextUtils.isEmpty(searchKey)) {
            presenter.requestMinePatient();
        }
    }

    @Override
    public void searchKey(String key) {
        searchKey = key;
        // searchKey can be called before the presenter exists; the key is still remembered and
        // simply not sent.
        if (null == presenter) {
            return;
        }
        presenter.searchKeyPatient(key);
    }

    @Override
    public void refreshData() {
        if (null == presenter) {
            return;
        }
        presenter.requestMinePatient();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed when the fragment pauses so that it does not stay open over the
        // next screen.
        InputUtil.closeKeybord(searchInput);
    }

    private ClickProxy onClick = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // Expands the search: the input is made focusable and focused, the keyboard opens, the
            // overlay replaces the header, and a search icon and hint are added.
            if (i == R.id.search_top) {
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchBlackTranView.setVisibility(View.VISIBLE);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchInput.setCompoundDrawables(drawable, null, null, null);
                searchInput.setHint("搜索");

            } else if (i == R.id.search_black_tran) {
                searchInput.setFocusable(false);
                searchInput.setFocusableInTouchMode(false);
                InputUtil.closeKeybord(searchInput);
                searchBlackTranView.setVisibility(View.GONE);
                searchTopText.setVisibility(View.VISIBLE);
                searchInput.setCompoundDrawables(null, null, null, null);
                searchInput.setHint("");
            }
        }
    });
}
