/*
 * Lists the doctor's friends in a RecyclerView with an alphabet ContactBar, a local search box and
 * a long-press style pop-up menu. PatientFriendsPresenter owns the list. The fragment sends it bar
 * letters, search keywords and reload requests, and also passes a forward target set beforehand by
 * setForwardId. The search box uses the same expand and collapse overlay logic as PatientFragment,
 * but filters only this fragment's list. onResume reloads the list only while no search keyword is
 * stored.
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
import com.valroza.doctorv3.bean.ToPassFriendBean;
import com.valroza.doctorv3.presenter.PatientFriendsPresenter;
import com.valroza.doctorv3.view.PatientMineView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.db.table.PatientInfoBean;
import com.noober.menu.FloatMenu;

import java.util.ArrayList;
import java.util.List;

public class PatientFriendsFragment extends PatientBaseFragment implements PatientMineView {
    private View view;
    private RecyclerView recyclerView;
    /**
     * Empty means no active search; onResume reads this to decide whether a full reload is
     * allowed.
     */
    private String searchKey="";

    private PatientFriendsPresenter presenter;
    private ContactBar contactBar;

    private String forwardId;  //转发的内容id
    private String forwardType;

    /**
     * Must be called before the view is first created, because initData passes these values to the
     * presenter once.
     */
    public void setForwardId(String forwardId, String type) {
        this.forwardId = forwardId;
        this.forwardType = type;
    }

    private EditText searchInput;
    private RelativeLayout searchTopText;
    private View searchBlackTranView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its presenter are built once; later calls return the cached view without
        // creating another presenter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_friends, container, false);
            recyclerView = view.findViewById(R.id.mine_patient);
            contactBar= view.findViewById(R.id.patient_mine_bar);
            searchInput = view.findViewById(R.id.search_input);
            searchTopText = view.findViewById(R.id.search_top);
            searchBlackTranView = view.findViewById(R.id.search_black_tran);
            initData();
        }
        return view;
    }

    private void initData() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike PatientFragment there is no page-change flag here, so any empty text
                // shows the overlay.
                if (editable.toString().length() > 0) {
                    searchBlackTranView.setVisibility(View.GONE);
                } else {
                    searchBlackTranView.setVisibility(View.VISIBLE);
                }
                searchKey(editable.toString());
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

        try {
            presenter = new PatientFriendsPresenter();
            presenter.setView(this);
            //最右侧的筛选
            contactBar.setOnBarChangeListener(new ContactBar.OnBarChangeListener() {
                @Override
                public void onIndexChanged(String index) {
                    presenter.barScroll(index);
                }

            });
            // The forward id and type go to the presenter here only, so changes made later through
            // setForwardId do not reach the list.
            presenter.initList(recyclerView,contactBar, forwardId, forwardType, getActivity());
        } catch (Exception e) {

        }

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
    public void refreshData() {
        // presenter is null until onCreateView has run initData.
        if (presenter==null)return;
        presenter.requestMinePatient();
    }

    @Override
    public void refreshNewFriend() {

    }

    @Override
    public void searchKey(String keyword) {
        // The keyword is kept so onResume can skip a reload that would replace the filtered
        // results.
        searchKey=keyword;
        if (presenter!=null){
            presenter.searchKeyPatient(keyword);
        }

    }

    @Override
    public void showPopWindow(PatientInfoBean bean) {
        // A DV MainActivity host places the menu at its stored touch point; another host, mid-list.
        Point point = getActivity() instanceof MainActivity ? ((MainActivity) getActivity()).getPoint() : new Point(view.getWidth() / 2, view.getHeight() / 2);
        // The menu offers "终止随访" (stop follow-up) and "删除" (delete); a click on either item only
        // dismisses the menu.
        FloatMenu floatMenu = new FloatMenu(getActivity());
        final List<String> list = new ArrayList<>();
        list.add("终止随访");
        list.add("删除");
        floatMenu.items(list.toArray(new String[list.size()]));

        floatMenu.show(point);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                floatMenu.dismiss();
            }
        });
    }

    @Override
    public void setFriendCount(int count) {
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // A stored keyword means a search is showing, so the full list is not requested again.
            if (TextUtils.isEmpty(searchKey)){
                presenter.requestMinePatient();
            }
        } catch (Exception e) {

        }


    }


    @Override
    public void setNewFriendHint(List<ToPassFriendBean> dataBeans) {

    }

    /**
     * search_top enters search mode with focus, keyboard, search icon and hint; tapping the
     * overlay reverses each of those steps.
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
}
