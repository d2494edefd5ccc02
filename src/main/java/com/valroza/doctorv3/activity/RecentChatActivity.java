/*
 * Lets the user pick recent chat targets and forward the message passed in through the launching
 * Intent's "FORWARD_DATA" (a ForwardBean) and "FORWARD_CHAT" (a MsgItemBean) extras. The activity
 * is the view for RecentChatPresenter: it hands over the RecyclerView, the search text and the
 * select-mode switches, and the presenter calls back into showSelectDialog, onSelectListChanged
 * and close. Multi-target forwarding runs through the select and complete buttons into the
 * no-argument showForwardDialog. Extra targets can be picked in FriendsActivity, and that result
 * is merged back in onActivityResult. Both dialog builders read the same extras and call getType
 * without a null check, so the activity must be started with "FORWARD_DATA".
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

import com.google.gson.Gson;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.ArticleBean;
import com.valroza.doctorv3.bean.ForwardAvatarBean;
import com.valroza.doctorv3.bean.ForwardBean;
import com.valroza.doctorv3.bean.ForwardCardBean;
import com.valroza.doctorv3.bean.ForwardRelayResponse;
import com.valroza.doctorv3.presenter.RecentChatPresenter;
import com.valroza.doctorv3.view.RecentListView;
import com.valroza.doctorv3.widget.ForwardDialog;
import com.valroza.doctorv3.widget.MessageMenuDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.view.YLCircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecentChatActivity extends BaseActivity implements RecentListView {
    /**
     * Request code for the FriendsActivity launch; onActivityResult compares against it to
     * recognise that result.
     */
    public static final int requestCode = 10010;
    private RecentChatPresenter presenter;
    private TextToolBarLayout toolBarLayout;
    private EditText searchInput;
    private MessageMenuDialog messageMenuDialog;
    private View searchTopText;
    private View searchContainer;
    private TextView tv_finish;
    private TextView tv_select;
    private Button bt_complete;
    private LinearLayout ll_headers;
    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, updated in dispatchTouchEvent before
     * the touch is delivered.
     */
    private Point point = new Point();

    @Override
    protected int initView() {
        return R.layout.activity_recent_list;
    }

    @Override
    public void showSelectDialog(ForwardRelayResponse.ForwardRelayBean data) {
        // Presenter callback for a single target; the dialog it opens forwards only to this one
        // target.
        showForwardDialog(data);
    }

    /**
     * Builds the preview from the forwarded type: 5 shows the text content, 6 or 1 go to media
     * slot 6, 7 or 2 go to media slot 7, 10 (article) parses the JSON content for its title, and
     * 19 (card) parses the message for the user name. For example, type 2 ends in setMedia(7,
     * content). Any other type leaves the preview empty but still shows the target's avatar.
     */
    private void showForwardDialog(ForwardRelayResponse.ForwardRelayBean data) {
        ForwardBean forwardBean = (ForwardBean) getIntent().getSerializableExtra("FORWARD_DATA");
        MsgContent.MessagesBean.MsgItemBean msgItemBean = (MsgContent.MessagesBean.MsgItemBean) getIntent().getSerializableExtra("FORWARD_CHAT");
        ForwardDialog forwardDialog = new ForwardDialog(getContext());
        if (forwardBean.getType() == 5) {
            forwardDialog.setContent(forwardBean.getContent());
        } else if (forwardBean.getType() == 6 || forwardBean.getType() == 1) {
            forwardDialog.setMedia(6, forwardBean.getContent());
        } else if (forwardBean.getType() == 7 || forwardBean.getType() == 2) {
            forwardDialog.setMedia(7, forwardBean.getContent());
        } else if (forwardBean.getType() == 10) {
            //文章
            forwardDialog.setMedia(10, forwardBean.getContent());
            forwardDialog.setText(data.getReal_name());
            ArticleBean articleBean = GsonConvertUtil.getInstance().strConvertObj(ArticleBean.class, msgItemBean.getJson_message_content());
            forwardDialog.setContent("[文章]" + articleBean.getTitle());
        } else if (forwardBean.getType() == 19) {
            //名片
            ForwardCardBean cardBean = new Gson().fromJson(msgItemBean.getMessage(), ForwardCardBean.class);
            forwardDialog.setContent("[个人名片]" + cardBean.getUser_name());
            forwardDialog.setText(cardBean.getUser_name());
        }
        String icon = data.getIcon();
        // Only one header avatar, built from the single target's user type and icon.
        ForwardAvatarBean avatarBean = new ForwardAvatarBean(data.getUser_type(), icon);
        forwardDialog.addHeaderItem(avatarBean);
        forwardDialog.setClickListener(new ForwardDialog.DialogClickListener() {
            @Override
            public void onClick(int l) {
                // Button index 0 cancels with a toast; any other index forwards to this target and
                // dismisses the dialog.
                if (l == 0) {
                    ToastUtils.showTextToast(getContext(), "取消发送名片");
                    forwardDialog.cancel();
                } else {
                    presenter.forwardSingleMessage(msgItemBean, data);
                    forwardDialog.dismiss();
                }
            }
        });
        forwardDialog.show();
    }

    @Override
    public void close() {
        ToastUtils.showTextToast(getContext(), "已转发");
        // Called by the presenter once forwarding is done; shows a toast and then closes the
        // activity.
        RecentChatActivity.this.finish();
    }

    @Override
    protected void initDataLocal() {
        // The presenter is created and bound first because every listener below and the initList
        // call at the end use it.
        presenter = new RecentChatPresenter();
        presenter.setView(this);
        searchContainer = findViewById(R.id.search_container);
        tv_finish = findViewById(R.id.tv_finish);
        tv_select = findViewById(R.id.tv_select);
        bt_complete = findViewById(R.id.bt_complete);
        ll_headers = findViewById(R.id.ll_headers);
        findViewById(R.id.iv_contact_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FriendsActivity.class);
                // The current checked list goes out under the same "FORWARD_DATA" key that
                // onActivityResult reads the returned list from.
                intent.putExtra("FORWARD_DATA", presenter.getCheckedList());
                startActivityForResult(intent, requestCode);
            }
        });

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentChatActivity.this.finish();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns on multi-select and swaps the select text for the complete button; the
                // complete handler swaps them back.
                presenter.setSelectMode(true);
                tv_select.setVisibility(View.GONE);
                bt_complete.setVisibility(View.VISIBLE);
            }
        });
        bt_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, only a hint is shown and select mode stays on, so the user
                // can keep picking.
                if (presenter.getCheckedList().isEmpty()) {
                    showTextHint("请选择分享对象");
                    return;
                }
                presenter.setSelectMode(false);
                tv_select.setVisibility(View.VISIBLE);
                bt_complete.setVisibility(View.GONE);
                showForwardDialog();
            }
        });
        searchInput = findViewById(R.id.search_input);
        searchTopText = findViewById(R.id.search_top);
        searchTopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is made focusable before focus is requested, and the keyboard is
                // opened on it; the search_top overlay is hidden so the field is visible.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                searchInput.findFocus();
                InputUtil.openKeybord(searchInput);
                searchTopText.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_search);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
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
                // Each edit, including clearing the field to an empty string, passes the whole
                // current text to the presenter.
                presenter.searchKey(s.toString());
            }
        });
        searchInput.setOnClickListener(v -> {
        });
        presenter.initList((RecyclerView) findViewById(R.id.message_list));
        ForwardBean forwardBean = (ForwardBean) getIntent().getSerializableExtra("FORWARD_DATA");
        int type = forwardBean.getType();
    }

    @Override
    protected void initDataNet() {
        // Loads the recent-chat list data through the presenter after local setup.
        presenter.refreshMsgData();
    }

    /**
     * Multi-target version of the dialog. It uses the same type-to-preview mapping, except that
     * type 10 sets no extra text and type 19 parses the card from getJson_message_content. It
     * shows one avatar per checked entry, and confirming calls forwardMessage with the message
     * item alone.
     */
    public void showForwardDialog() {
        ForwardBean forwardBean = (ForwardBean) getIntent().getSerializableExtra("FORWARD_DATA");
        MsgContent.MessagesBean.MsgItemBean msgItemBean = (MsgContent.MessagesBean.MsgItemBean) getIntent().getSerializableExtra("FORWARD_CHAT");
        ForwardDialog forwardDialog = new ForwardDialog(getContext());
        if (forwardBean.getType() == 5) {
            forwardDialog.setContent(forwardBean.getContent());
        } else if (forwardBean.getType() == 6 || forwardBean.getType() == 1) {
            forwardDialog.setMedia(6, forwardBean.getContent());
        } else if (forwardBean.getType() == 7 || forwardBean.getType() == 2) {
            forwardDialog.setMedia(7, forwardBean.getContent());
        } else if (forwardBean.getType() == 10) {
            //文章
            forwardDialog.setMedia(10, forwardBean.getContent());
            ArticleBean articleBean = GsonConvertUtil.getInstance().strConvertObj(ArticleBean.class, msgItemBean.getJson_message_content());
            forwardDialog.setContent("[文章]" + articleBean.getTitle());
        } else if (forwardBean.getType() == 19) {
            //名片
            ForwardCardBean cardBean = new Gson().fromJson(msgItemBean.getJson_message_content(), ForwardCardBean.class);
            forwardDialog.setContent("[个人名片]" + cardBean.getUser_name());
        }
        presenter.getCheckedList().forEach(data -> {
            String icon = data.getIcon();
            ForwardAvatarBean avatarBean = new ForwardAvatarBean(data.getUser_type(), icon);
            forwardDialog.addHeaderItem(avatarBean);
        });
        forwardDialog.setClickListener(new ForwardDialog.DialogClickListener() {
            @Override
            public void onClick(int l) {
                if (l == 0) {
                    ToastUtils.showTextToast(getContext(), "取消发送名片");
                    forwardDialog.cancel();
                } else {
                    presenter.forwardMessage(msgItemBean);
                    forwardDialog.dismiss();
                }
            }
        });
        forwardDialog.show();
    }

    @Override
    public void onSelectListChanged(List<ForwardRelayResponse.ForwardRelayBean> data) {
        // The avatar strip is cleared and rebuilt from the full list on each change, so an empty
        // list leaves it empty. Each icon is a 25dp square, vertically centred, with
        // doctor_public_circle as the placeholder image.
        ll_headers.removeAllViews();
        data.forEach(value -> {
            YLCircleImageView circleImageView = new YLCircleImageView(getContext(), null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dp2px(25), DimenUtil.dp2px(25));
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            ll_headers.addView(circleImageView, layoutParams);
            GlideUtil.loadCirclePic(circleImageView, value.getIcon(), R.mipmap.doctor_public_circle);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this activity's own request with non-null data is handled; the result code is not
        // consulted.
        if (RecentChatActivity.requestCode == requestCode && data != null) {
            ArrayList<ForwardRelayResponse.ForwardRelayBean> list = (ArrayList<ForwardRelayResponse.ForwardRelayBean>) data.getSerializableExtra("FORWARD_DATA");
            // The returned list goes to the presenter even when it is null or empty. Select mode
            // is switched on only when at least one entry came back.
            presenter.filterSelectList(list);
            if (list!=null&&list.size()>0) {
                presenter.setSelectMode(true);
                tv_select.setVisibility(View.GONE);
                bt_complete.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press-down event is recorded; every event is still passed on to the default
        // dispatch.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN)) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
