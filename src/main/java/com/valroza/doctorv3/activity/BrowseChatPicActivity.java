/*
 * Full-screen pager over chat images and videos, passed in as a JSON extra of MsgItemBean items.
 * The presenter builds the pager and its BrowseChatPicAdapter. The activity starts any video in
 * the adapter's current view on open and on page changes, and resets it in onPause. Long presses
 * reported by the presenter open bottom menus: save an image or video to the album, or, when
 * user_type is not "1", save an image as a lab report with a date no later than today.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.BrowseChatPicAdapter;
import com.valroza.doctorv3.presenter.BrowseChatPicPresenter;
import com.valroza.doctorv3.view.BrowseChatPicView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.MsgContent;
import com.valroza.utils.dialog.DateSelectDialog;
import com.valroza.utils.dialog.DoubleMenuBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class BrowseChatPicActivity extends BaseUploadFileActivity implements BrowseChatPicView {

    private BrowseChatPicPresenter presenter;
    private String intentType;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is registered with BaseUploadFileActivity before super.onCreate runs, so
        // the base class holds it for result and permission callbacks.
        presenter = new BrowseChatPicPresenter();
        presenter.setView(this);
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_browse_chat_pic;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        // Compared with "1" in showLongPressPicDialog to decide whether the lab-report option is
        // offered.
        intentType = getIntent().getStringExtra("user_type");

        viewPager = findViewById(R.id.viewpager);
        // Defaults to -1 when the extra is absent, which skips all selection and autoplay setup
        // below.
        int position = getIntent().getIntExtra("SELCT_CHAT_POSITION", -1);
        String data = getIntent().getStringExtra("PIC_CHAT_DATA");
        List<MsgContent.MessagesBean.MsgItemBean> list;
        // A missing or empty extra and JSON that fails to parse both give an empty list, so the
        // pager is still set up, just with no pages.
        if (TextUtils.isEmpty(data)) {
            list = new ArrayList<>();
        } else {
            try {
                Class<MsgContent.MessagesBean.MsgItemBean> clazz = MsgContent.MessagesBean.MsgItemBean.class;
                list = GsonConvertUtil.getInstance().strConvertArray(clazz, data);
            } catch (Exception e) {
                list = new ArrayList<>();
            }
        }

        presenter.initPager(viewPager, list);
        // Selection, page listener, offscreen limit and autoplay are set up only for a valid start
        // position. With 5 items, position 2 qualifies, while -1 or 5 skip all of it, so videos
        // are then never started automatically.
        if (position != -1 && position < list.size()) {
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reads the adapter's current view rather than the page at the passed index.
                    // If no current view is set yet, nothing plays.
                    BrowseChatPicAdapter adapter = (BrowseChatPicAdapter) viewPager.getAdapter();
                    View view = adapter.getmCurrentView();
                    if (view == null) {
                        return;
                    }

                    //如果是滑动到视频的话就播放视频
                    JzvdStd player = (JzvdStd) view.findViewById(R.id.video_play);
                    if (null != player) {
                        player.startPlay();
                        // The player's back button finishes the whole activity.
                        player.backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Keeps three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);

            //播放视频
            playVideo();
        }
    }

    //初始化播放视频
    private void playVideo() {
        // Runs the same lookup as onPageSelected 1000 ms later, after the pager has had time to
        // lay out its first page. If the adapter still reports no current view, it returns
        // quietly.
        viewPager.postDelayed(() -> {
            BrowseChatPicAdapter adapter = (BrowseChatPicAdapter) viewPager.getAdapter();
            View view = adapter.getmCurrentView();
            if (view == null) {
                return;
            }
            //如果是滑动到视频的话就播放视频
            JzvdStd player = (JzvdStd) view.findViewById(R.id.video_play);
            if (null != player) {
                player.startPlay();
                player.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void showLongPressPicDialog(MsgContent.MessagesBean.MsgItemBean chat) {
        DoubleMenuBottomDialog dialog = new DoubleMenuBottomDialog(this);
        dialog.show();
        dialog.setBtn1Text("保存至相册");
        // For user type "1" the second button's text is set to null. Any other type shows two
        // items, which makes index 1 (save as lab report) reachable.
        if(intentType.equals("1")){
            dialog.setBtn2Text(null);
        }else{
            dialog.setShowItemCount(2);
        }

        dialog.setClickSureListener(postion -> {
            if (postion == 0) {
                presenter.savePicToLocal(chat);
            } else if (postion == 1) {
                //保存到化验单
                showSelectDateDialog(chat);
            }
        });
    }

    @Override
    public void showLongPressVideoDialog(MsgContent.MessagesBean.MsgItemBean chat) {
        DoubleMenuBottomDialog dialog = new DoubleMenuBottomDialog(this);
        dialog.show();
        dialog.setBtn2Text("保存至相册");
        dialog.setShowItemCount(1);
        // The listener ignores the index, so any item tapped saves the video.
        dialog.setClickSureListener(postion -> presenter.saveVideoToLocal(chat));
    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    //选中日期
    private void showSelectDateDialog(MsgContent.MessagesBean.MsgItemBean chat) {
        DateSelectDialog dateDialog = new DateSelectDialog(this);
        dateDialog.show();
        dateDialog.setDialogTitle("请选择化验单日期");
        dateDialog.setClickListener( (a,b,c,selectDate) -> {
            // A chosen date later than today shows a hint and leaves the dialog open. Today or an
            // earlier date closes the dialog and saves the image as a lab report with that date.
            boolean isBig = DateUtil.compareIsBig(selectDate, CalendarUtil.getDate());
            if (!isBig) {
                dateDialog.cancel();
                presenter.savePicToInspection(chat, selectDate);
            }else{
                showTextHint("化验单日期不能大于当前日期");
            }
        });
    }

    @Override
    protected void onPause() {
        // Resets the player in the current view and releases all JZVD players before
        // super.onPause, so playback stops when the screen leaves the foreground.
        BrowseChatPicAdapter adapter = (BrowseChatPicAdapter) viewPager.getAdapter();
        View view = adapter.getmCurrentView();
        if (view != null) {
            JzvdStd player = (JzvdStd) view.findViewById(R.id.video_play);
            if (null != player) {
                player.reset();
                JzvdStd.releaseAllVideos();
            }
        }
        super.onPause();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
