/*
 * Builds a centered confirmation dialog for forwarding. It previews a card or text, an optional
 * image thumbnail and a grid of recipient avatars, then reports the user's choice. Callers fill
 * the fields through the setters and then show the dialog. onCreate inflates the layout, and
 * initData reads those fields once, so later changes are not applied by that pass. The two buttons
 * only notify the DialogClickListener and never dismiss the dialog themselves.
 */
package com.valroza.doctorv3.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.bean.ForwardAvatarBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.R;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class ForwardDialog extends Dialog {
    private ImageView iv_header, iv_media, iv_play;
    private RecyclerView lg_Group;
    private TextView tv_name, tv_card, cancelBtn, sureBtn;
    private List<ForwardAvatarBean> headerList = new ArrayList<>();
    private String name, mediaPath, content;
    private int type;
    private DialogClickListener clickListener;
    private AvatarListAdapter mAvatarAdapter;

    public ForwardDialog(Context context) {
        super(context, R.style.widgetDialogStyleRoundBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.valroza.doctorv3.R.layout.dailog_friend_bussiness_card);
        initData();
    }

    protected void initData() {
        iv_header = findViewById(com.valroza.doctorv3.R.id.iv_header);
        tv_name = findViewById(com.valroza.doctorv3.R.id.tv_name);
        tv_card = findViewById(com.valroza.doctorv3.R.id.tv_card);
        iv_media = findViewById(com.valroza.doctorv3.R.id.iv_media);
        iv_play = findViewById(com.valroza.doctorv3.R.id.iv_play);
        cancelBtn = findViewById(com.valroza.doctorv3.R.id.btn_cancel);
        sureBtn = findViewById(com.valroza.doctorv3.R.id.btn_sure);
        lg_Group = findViewById(com.valroza.doctorv3.R.id.rv_list);
        // A non-empty name prefixes the card label and narrows the avatar grid to 45dp; the cast
        // requires the grid's parent in the layout to be a LinearLayout.
        if (!TextUtils.isEmpty(name)) {
            tv_card.setText("[个人名片]" + name);
            tv_name.setText(name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lg_Group.getLayoutParams();
            layoutParams.width = DimenUtil.dp2px(45);
            lg_Group.setLayoutParams(layoutParams);
        }
        // Runs after the name branch, so when both are set, content replaces the card label text.
        if (!TextUtils.isEmpty(content)) {
            tv_card.setText(content);
        }
        // The media view appears only for a non-empty path; type 7 also shows the play overlay,
        // and type 6 or any other value shows the image alone.
        if (!TextUtils.isEmpty(mediaPath)) {
            iv_media.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(mediaPath).into(iv_media);
            if (type == 6) {

            } else if (type == 7) {
                iv_play.setVisibility(View.VISIBLE);
            }
        }
        // With two or more recipients the single name label is hidden, leaving only the avatar
        // grid.
        if (headerList.size() > 1) {
            tv_name.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(0);
            }
        });
        sureBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        });
        // The grid uses six columns per row, and the adapter is built from headerList as it stands
        // when the dialog is created.
        lg_Group.setLayoutManager(new CrashGridLayoutManager(getContext(), 6));
        mAvatarAdapter = new AvatarListAdapter(headerList);
        lg_Group.setAdapter(mAvatarAdapter);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setText(String desc) {
        this.name = desc;
    }

    /**
     * The type is consulted only when path is non-empty; 7 adds the play overlay.
     */
    public void setMedia(int t, String path) {
        this.type = t;
        this.mediaPath = path;
    }

    /**
     * Add items before the dialog is first shown; nothing here notifies the adapter of later
     * additions.
     */
    public void addHeaderItem(ForwardAvatarBean url) {
        headerList.add(url);
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * r is 0 for the cancel button and 1 for the confirm button.
     */
    public interface DialogClickListener {
        void onClick(int r);
    }


    private class AvatarListAdapter extends BaseCommonAdapter<ForwardAvatarBean> {

        public AvatarListAdapter(final List<ForwardAvatarBean> groups) {
            super(groups, com.valroza.doctorv3.R.layout.item_forward_avatar);
        }

        @Override protected void onNext(RecyclerHolder holder, ForwardAvatarBean gp, int position) {
            ImageView iv_header = (ImageView) holder.getView(com.valroza.doctorv3.R.id.iv_header);
            String url = gp.getAvartarUrl();
            // getUserType must be non-null or equals throws; "1" passes the doctor placeholder
            // resource, and any other value passes the patient one.
            if(gp.getUserType().equals("1")) { //普通医生
                GlideUtil.loadCirclePic(iv_header, url, com.valroza.doctorv3.R.mipmap.doctor_public_circle);
            } else {
                GlideUtil.loadCirclePic(iv_header, url, com.valroza.doctorv3.R.mipmap.patient_avatar);
            }
        }
    }



}
