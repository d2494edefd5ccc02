/*
 * Lets the user pick doctors and patients as share targets and returns the selection to the
 * caller. The presenter owns the list, the search filtering and the checked set. The activity
 * starts it in select mode, feeds it the earlier selection from the intent, passes every search
 * edit to it, and redraws a strip of small avatars whenever it reports a new selection. Confirming
 * returns the checked list as FORWARD_DATA with RESULT_OK. A separate dialog path previews a
 * forwarded message with the chosen avatars and asks the presenter to send it.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ForwardAvatarBean;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.http.GlideRoundTransform;
import com.valroza.doctorv3.presenter.FriendsPresenter;
import com.valroza.doctorv3.view.FriendsListView;
import com.valroza.doctorv3.widget.ContactBar;
import com.valroza.doctorv3.widget.ForwardDialog;
import com.valroza.doctorv3.widget.MessageMenuDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.view.YLCircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class FriendsActivity extends BaseActivity implements FriendsListView {
    private EditText searchInput;
    private View searchTopText;
    private FriendsPresenter presenter;
    private Button bt_complete;
    private TextView tv_finish, tv_select;
    private View searchContainer;
    private LinearLayout ll_headers;
    private MessageMenuDialog messageMenuDialog;
    /**
     * Holds the raw screen position of the latest finger-down touch, updated in
     * dispatchTouchEvent.
     */
    private Point point = new Point();

    @Override
    protected int initView() {
        return R.layout.activity_friends_list;
    }

    private TextToolBarLayout toolBarLayout;

    @Override
    protected void initDataLocal() {
        // The presenter is created here, before any listener that uses it is attached and before
        // initList runs.
        presenter = new FriendsPresenter();
        presenter.setView(this);

        searchContainer = findViewById(R.id.search_container);
        tv_finish = findViewById(R.id.tv_finish);
        tv_select = findViewById(R.id.tv_select);
        bt_complete = findViewById(R.id.bt_complete);
        ll_headers = findViewById(R.id.ll_headers);

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches into select mode and swaps the select label for the complete button.
                presenter.setSelectMode(true);
                tv_select.setVisibility(View.GONE);
                bt_complete.setVisibility(View.VISIBLE);
            }
        });

        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, a hint is shown and the screen stays open. Otherwise
                // select mode is left and the checked list goes back to the caller in the result
                // intent under FORWARD_DATA.
                if (presenter.getCheckedList().isEmpty()) {
                    showTextHint("请选择分享对象");
                    return;
                }
                presenter.setSelectMode(false);
                tv_select.setVisibility(View.VISIBLE);
                bt_complete.setVisibility(View.GONE);
                Intent data = new Intent();
                data.putExtra("FORWARD_DATA", presenter.getCheckedList());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        // Tapping the placeholder above the field makes the field editable: it takes focus, the
        // keyboard opens, the placeholder hides, and the field gets its own search icon and hint.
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
                //必须设置图片的大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                searchInput.setCompoundDrawables(drawable, null, null, null);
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
                // Every edit, clearing included, sends the whole current text to the presenter;
                // typing "li" calls searchKey twice, with "l" and then "li".
                presenter.searchKey(s.toString());
            }
        });

        searchInput.setOnClickListener(v -> {
        });

        // The list and the contact bar are handed to the presenter, and the screen opens straight
        // in select mode, so the complete button shows instead of the select label.
        presenter.initList((RecyclerView) findViewById(R.id.message_list), (ContactBar) findViewById(R.id.cb_bar));
        presenter.setSelectMode(true);
        tv_select.setVisibility(View.GONE);
        bt_complete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDataNet() {
        // The caller's earlier selection arrives as a list of relay beans under FORWARD_DATA and
        // is given to the presenter to restore.
        ArrayList<ForwardRelayResponse.ForwardRelayBean> select_list = (ArrayList<ForwardRelayResponse.ForwardRelayBean>) getIntent().getSerializableExtra("FORWARD_DATA");
        presenter.refreshMsgData(select_list);
    }

    public void showForwardDialog() {
        // The dialog is built from the FORWARD_DATA bean and the FORWARD_CHAT message carried by
        // the intent.
        ForwardBean forwardBean = (ForwardBean) getIntent().getSerializableExtra("FORWARD_DATA");
        MsgContent.MessagesBean.MsgItemBean messagesBean = (MsgContent.MessagesBean.MsgItemBean) getIntent().getSerializableExtra("FORWARD_CHAT");
        ForwardDialog forwardDialog = new ForwardDialog(getContext());
        // Type 5 shows text; types 6 and 1 show as media kind 6; types 7 and 2 show as media kind
        // 7; any other type leaves the dialog without content.
        if (forwardBean.getType() == 5) {
            forwardDialog.setContent(forwardBean.getContent());
        } else if (forwardBean.getType() == 6 || forwardBean.getType() == 1) {
            forwardDialog.setMedia(6, forwardBean.getContent());
        } else if (forwardBean.getType() == 7 || forwardBean.getType() == 2) {
            forwardDialog.setMedia(7, forwardBean.getContent());
        }
        // Adds one avatar per checked entry, carrying its user type and icon.
        presenter.getCheckedList().forEach(new Consumer<ForwardRelayResponse.ForwardRelayBean>() {
            @Override
            public void accept(ForwardRelayResponse.ForwardRelayBean forwardRelayBean) {
                String icon = forwardRelayBean.getIcon();
                ForwardAvatarBean forwardAvatarBean = new ForwardAvatarBean(forwardRelayBean.getUser_type(), icon);
                forwardDialog.addHeaderItem(forwardAvatarBean);
            }
        });
        forwardDialog.setClickListener(new ForwardDialog.DialogClickListener() {
            @Override
            public void onClick(int which) {
                // Button 0 cancels with a toast; any other button forwards the chat message
                // through the presenter and closes the dialog.
                if (which == 0) {
                    //取消发送
                    ToastUtils.showTextToast(getContext(), "取消发送名片");
                    forwardDialog.cancel();
                } else {
                    presenter.forwardMessage(messagesBean);
                    forwardDialog.dismiss();
                }
            }
        });
        forwardDialog.show();
    }

    @Override
    public void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> list) {
        // The strip is rebuilt from scratch on every change, so each call shows exactly the given
        // list, in its order.
        ll_headers.removeAllViews();
        list.forEach((Consumer<ForwardRelayResponse.ForwardRelayBean>) forwardRelayBean -> {
            YLCircleImageView ylCircleImageView = new YLCircleImageView(getContext(), null);
            // Each avatar is 25 dp square and centred vertically. Glide rounds it and shows the
            // default circle while loading, for a null icon and on error.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(25), DimenUtil.dp2px(25));
            params.gravity = Gravity.CENTER_VERTICAL;
            ll_headers.addView(ylCircleImageView, params);
            Glide.with(FriendsActivity.this.getContext()).load(forwardRelayBean.getIcon())
                    .apply(new RequestOptions().transform(new GlideRoundTransform(25)))
                    .placeholder(R.mipmap.doctor_public_circle)
                    .fallback(R.mipmap.doctor_public_circle)
                    .error(R.mipmap.doctor_public_circle).into(ylCircleImageView);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN records coordinates; every event still goes on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void complete() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
