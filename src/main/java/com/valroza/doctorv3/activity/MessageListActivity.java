/*
 * A fragment that shows the message list. onCreateView inflates the layout once and caches it,
 * creating MessageListPresenter and wiring the widgets only on that first call. The presenter owns
 * the RecyclerView and the message operations (refresh, mark all read, pin, delete), and this
 * fragment supplies UI through MessageListView, such as the long-press menu. onResume refreshes
 * data and registers the presenter's message broadcast receiver, and onPause unregisters it, so
 * updates arrive only while the fragment is resumed. Two bottom sheets form a support flow: the
 * first offers a phone option that opens the second, which dials the chosen number.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.patientlist.MsgDatasBean;
import com.valroza.doctorv3.presenter.MessageListPresenter;
import com.valroza.doctorv3.view.MessageListView;
import com.valroza.doctorv3.widget.MessageMenuDialog;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.dialog.DoubleMenuTitleDialog;
import com.valroza.utils.view.OnClickToolbarListener;
import com.noober.menu.FloatMenu;
import com.allaria.library.widget.toolbar.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseFragment implements MessageListView {
    private MessageListPresenter presenter;
    private CustomToolBar customToolBar;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView recyclerView;
    private LinearLayout searchContainer;
    private MessageMenuDialog messageMenuDialog;
    /**
     * view 页面加载优化
     */
    private View view;
    private Point point = new Point();
    /**
     * 底部联系客服
     */
    private BottomSheetDialog mSheetDialog1, mSheetDialog2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check keeps a single view, presenter and set of listeners for the fragment's
        // lifetime. Without it, each recreation of the view would build a new presenter and new
        // dialogs.
        if(view == null){
            view = inflater.inflate(R.layout.activity_message_list, container, false);
            presenter = new MessageListPresenter();
            presenter.setView(this);
            initView();
        }
        return view;
    }

    /**
     * Every lookup goes through view, so this must run after inflation. Both bottom sheets are
     * built before any listener that shows them is attached.
     */
    private void initView() {
        toolBarLayout = view.findViewById(R.id.toolbar);
        searchContainer = view.findViewById(R.id.search_container);
        customToolBar = view.findViewById(R.id.customToolbar);
        // The first sheet's phone option shows mSheetDialog2, so both sheets must exist before
        // either can be opened.
        initBottomDialog1();
        initBottomDialog2();
        // ImmersionBar treats customToolBar as the title bar so it sits below the status bar, and
        // it sets white status and navigation bars with dark navigation icons.
        ImmersionBar.with(this)
                .titleBar(customToolBar)
                .navigationBarColor(R.color.colorWhite)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init();
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
            }

            @Override
            public void onMenuTextClick() {
                presenter.allRead();
            }
        });

        view.findViewById(R.id.btn_kf).setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog1.show();
        }));

        RecyclerView recyclerView = view.findViewById(R.id.message_list);
        // The presenter configures the list's adapter and layout itself.
        presenter.initList(recyclerView);
        searchContainer.setOnClickListener(v -> {
            goNext(ChatSearchBaseActivity.class);
        });
    }

    private void showMenuDialog(){
        if(messageMenuDialog == null){
            messageMenuDialog = new MessageMenuDialog(getActivity());
        }
        messageMenuDialog.show();
        messageMenuDialog.setClickListener(position -> {
            messageMenuDialog.cancel();
            if(position == 0){
              presenter.allRead();
            }else if(position == 1){
                Intent intent = new Intent(getContext(), ExitActivity.class);
                intent.putExtra("MESSAGE_ID", "100");
                intent.putExtra("MESSAGE_NAME", "所有患者");
                intent.putExtra("intentType", "0");
                goNext(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshMsgData();
        presenter.registerMsgBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unrigisterReceiver();
    }

    @Override
    public void showLongClickWindow(MsgDatasBean.ContactPersonBean view, int position, View v) {
        FloatMenu menu = new FloatMenu(getActivity());
        List<String> items = new ArrayList<>();
        if (view.getTop_status() == 1) {
            items.add("取消置顶");
        } else {
            items.add("置顶聊天");
        }
        items.add("删除");
        menu.items(items.toArray(new String[items.size()]));
        menu.showAsDropDown(v, 0, 0, Gravity.RIGHT);
        menu.setOnItemClickListener((itemView, position1) -> {
            // Items are dispatched by label rather than by index because the first label changes.
            // Each case string must match the label added above exactly, or the click does
            // nothing.
            switch (items.get(position1)) {
                case "删除":
                    // Delete goes through a confirmation dialog first; pin and unpin go straight
                    // to the presenter.
                    showDeleSureDialog(view, position);
                    break;
                case "置顶聊天":
                    presenter.changeMessageTop(view , true);
                    break;
                case "取消置顶":
                    presenter.changeMessageTop(view , false);
                    break;
            }
        });
    }

    /**
     * Only the agree button deletes: it passes the conversation and its row position to the
     * presenter, then closes the dialog. Cancel just leaves without changes.
     */
    private void showDeleSureDialog(MsgDatasBean.ContactPersonBean view, int position) {
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(getActivity());
        dialog.show();
        dialog.setTitleContent("确定删除");
        dialog.setDialogContent("将清空该聊天所有的消息记录");
        dialog.setSurelText(getString(R.string.sure));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setClickAgreeListener(new ClickProxy((v) -> {
            presenter.deleteMessage(view, position);
            dialog.cancel();
        }));
    }

    /**
     * First support sheet. The down arrow closes it, the phone row swaps it for the second sheet,
     * and the other row opens ChatActivity with fixed MESSAGE_ID, intentType and MESSAGE_NAME
     * extras for a support chat.
     */
    private void initBottomDialog1() {
        mSheetDialog1 = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        // Inflated with no parent because the bottom sheet provides its own container when
        // setContentView is called.
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.pt_dialog_bottom_sheet_kf, null, false);
        mSheetDialog1.setContentView(sheetView);
        ImageView iv_down = sheetView.findViewById(R.id.iv_down);
        LinearLayout ll_phone = sheetView.findViewById(R.id.ll_phone);
        LinearLayout ll_sx = sheetView.findViewById(R.id.ll_sx);
        iv_down.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog1.dismiss();
        }));
        ll_phone.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog1.dismiss();
            mSheetDialog2.show();
        }));
        ll_sx.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog1.dismiss();
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("MESSAGE_ID", "82");
            intent.putExtra("intentType", "3");
            intent.putExtra("MESSAGE_NAME", "肾行客服");
            goNext(intent);
        }));
    }

    /**
     * Second support sheet. Each number row closes the sheet and dials the number shown in that
     * row.
     */
    private void initBottomDialog2() {
        mSheetDialog2 = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.pt_dialog_bottom_sheet_phone, null, false);
        mSheetDialog2.setContentView(sheetView);
        ImageView iv_down = sheetView.findViewById(R.id.iv_down);
        TextView tv_phone1 = sheetView.findViewById(R.id.tv_phone1);
        TextView tv_phone2 = sheetView.findViewById(R.id.tv_phone2);
        iv_down.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog2.dismiss();
        }));
        tv_phone1.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog2.dismiss();
            // Dashes are stripped before dialing, so text shown as "12-34" is dialed as "1234".
            callPhoneWait(tv_phone1.getText().toString().replace("-",""));

        }));
        tv_phone2.setOnClickListener(new ClickProxy((v) -> {
            mSheetDialog2.dismiss();
            callPhoneWait(tv_phone2.getText().toString().replace("-",""));
        }));
    }
    /**
     * 拨号等待
     */
    public void callPhoneWait(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(data);
        startActivity(intent);
    }
}
