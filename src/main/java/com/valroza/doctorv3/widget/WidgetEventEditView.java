/*
 * Edits one event as an ordered column of items in containerView: text inputs mixed with picture,
 * video and voice items, where the child order is the content order. setDataBeans builds the
 * column from EventDataBean objects and getDataBeans walks it top to bottom to read them back.
 * Each media item has a left and a right input. Typing in one inserts a new text item before or
 * after that item, and backspace in one deletes the item above or the item itself, after which
 * focus moves up. Media taps go to the listeners set here, and onLayoutChange keeps the prompt
 * hint only on a lone text item.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventDataBean;

import java.util.ArrayList;
import java.util.List;

public class WidgetEventEditView extends LinearLayout implements View.OnLayoutChangeListener {
    /**
     * Holds the items in display order; every position and index in this class refers to this
     * container's children, not to this view's.
     */
    private LinearLayout  containerView;
    /**
     * Outer receivers for taps relayed from media items; each may stay null, and a tap that
     * arrives while its receiver is null is dropped.
     */
    private ClickEventPicListener clickEventPicListener;
    private ClickEventVideoListener clickEventVideoListener;
    private ClickEventVoiceListener clickEventVoiceListener;
    public WidgetEventEditView(Context context) {
        this(context,null);
    }

    public WidgetEventEditView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WidgetEventEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the container becomes a child of this view and
        // widget_container can be found on the next line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_event_container,this,true);
        containerView = findViewById(R.id.widget_container);
        // Listens to its own layout passes so the hint rule in onLayoutChange runs again after
        // items are added or removed.
        addOnLayoutChangeListener(this);
    }
    /**
     * Returns a new list on each call, built in child order. A text item yields a fresh bean
     * holding the current text with file_type "0". Media items add the bean their layout holds;
     * for pictures this is the same object that was passed to setDataBean. An empty container
     * gives an empty list.
     */
    public List<EventDataBean> getDataBeans(){
        List<EventDataBean> listData = new ArrayList<>();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View itemView = containerView.getChildAt(i);
            if (itemView == null){
                continue;
            }
            XZEditView editText = itemView.findViewById(R.id.event_input);
            if (editText != null){
                EventDataBean dataBean = new EventDataBean();
                dataBean.text = editText.getText().toString();
                dataBean.file_type = "0";
                listData.add(dataBean);
            }

            WidgetEventPicLayout picItem = itemView.findViewById(R.id.pic_item);
            if (picItem != null){
                listData.add(picItem.getDataBean());
            }

            WidgetEventVideoLayout videoItem = itemView.findViewById(R.id.video_item);
            if (videoItem != null){

                listData.add(videoItem.getDataBean());
            }

            WidgetEventVoiceLayout voiceItem = itemView.findViewById(R.id.voice_item);
            if (voiceItem != null){

                listData.add(voiceItem.getDataBean());
            }
        }
        return listData;
    }
    /**
     * Replaces every item. A null or empty list still leaves one blank text item at position 0, so
     * there is an input to type into. Beans of no known kind are skipped. Each insert position
     * comes from list.indexOf(bean), the index of the first equal bean. isDelete is false here, so
     * a leading blank text item is never merged away.
     */
    public void setDataBeans(List<EventDataBean> list){
        containerView.removeAllViews();
        if (list == null || list.size()==0){
            insertTextView("",0);
            return;
        }
        for (EventDataBean bean : list) {
            if (bean.isText()){
                insertTextView(bean.text,list.indexOf(bean));
            }else if (bean.isPic()){
                insertPicView(bean,list.indexOf(bean),false);
            }else if (bean.isVideo()){
                insertVideoView(bean,list.indexOf(bean),false);
            }else if (bean.isVoice()){
                insertVoiceView(bean,list.indexOf(bean),false);
            }
        }
    }
    /**
     * Adds a text item at position, and the new input takes focus. Only position 0 gets the prompt
     * hint when it is created; onLayoutChange later sets the hints again once the final child
     * count is known.
     */
    public void insertTextView(CharSequence text, int position){
        LayoutInflater in = LayoutInflater.from(containerView.getContext());
        View  view = in.inflate(R.layout.layout_widget_event_text,containerView,false);
        XZEditView xzEditView = view.findViewById(R.id.event_input);
        if (position == 0){
            xzEditView.setHint(getContext().getString(R.string.hint_event_input));
        }else {
            xzEditView.setHint("");
        }
        // The text and index are read when backspace is pressed, not when the item is inserted,
        // because later inserts and removals shift positions. clickInputDelete only acts when that
        // text is empty.
        xzEditView.setOnBackspacePressListener(() -> clickInputDelete(xzEditView.getText().toString(), containerView.indexOfChild(xzEditView)));
        if (text != null){
            xzEditView.setText(text);
        }
        xzEditView.requestFocus();
        xzEditView.setFocusable(true);
        containerView.addView(view,position);
    }

    /**
     * EditView查看它是否可以继续滚动（即输入框的文字行数是否超过最大行数，超过则可以滚动）。
     */
    private boolean canVerticalScroll(EditText editText) {
        return editText.getLineCount() > editText.getMaxLines();
    }
    /**
     * Adds a picture item. With isDelete true and position 1, a blank text item at index 0 is
     * removed first and the picture goes to index 0. For example, children [empty text] with
     * position 1 end up as [picture].
     */
    public void insertPicView(EventDataBean bean,int position,boolean isDelete){
        if (isDelete && !insertOtherViewCheck(position)){
            position = position -1;
        }
        LayoutInflater in = LayoutInflater.from(containerView.getContext());
        View  view = in.inflate(R.layout.layout_event_pic_item,containerView,false);
        WidgetEventPicLayout pic_item = view.findViewById(R.id.pic_item);
        pic_item.setDataBean(bean);
        // Each listener below looks up the item's current index when it fires, so it stays right
        // after other items move.
        containerView.addView(view,position);
        // Backspace in the left input removes the media item just above, or focuses the text item
        // just above.
        pic_item.setLeftBackListener(() -> removeViewFromPosition(containerView.indexOfChild(pic_item)));
        // Text from the left input becomes a new text item at this item's index, which pushes the
        // picture down one place; text from the right input is inserted at index + 1, just below
        // it.
        pic_item.setLeftChangeListener((view1, s) -> insertTextView(s,containerView.indexOfChild(pic_item)));

        // Backspace in the right input removes this picture itself.
        pic_item.setRightBackListener(() -> removeCurrentView(containerView.indexOfChild(pic_item)));
        pic_item.setRightChangeListener((view12, s) -> insertTextView(s,containerView.indexOfChild(pic_item)+1));

        // The outer listener is read when the tap happens, so setClickEventPicListener may be
        // called after items already exist.
        pic_item.setClickEventPicListener((clickEventPicListener, pos) -> {
            if (WidgetEventEditView.this.clickEventPicListener != null){
                WidgetEventEditView.this.clickEventPicListener.lookPicDetail(clickEventPicListener,pos);
            }
        });
    }
    /**
     * Follows the same position rule and listener wiring as insertPicView, for a video item.
     */
    public void insertVideoView(EventDataBean bean,int position,boolean isDelete){
        if (isDelete && !insertOtherViewCheck(position)){
            position = position -1;
        }
        LayoutInflater in = LayoutInflater.from(containerView.getContext());
        View  view = in.inflate(R.layout.layout_event_video_item,containerView,false);
        WidgetEventVideoLayout video_item = view.findViewById(R.id.video_item);
        video_item.setDataBean(bean);
        containerView.addView(view,position);

        video_item.setLeftBackListener(() -> removeViewFromPosition(containerView.indexOfChild(video_item)));
        video_item.setLeftChangeListener((view1, s) -> insertTextView(s,containerView.indexOfChild(video_item)));

        video_item.setRightBackListener(() -> removeCurrentView(containerView.indexOfChild(video_item)));
        video_item.setRightChangeListener((view12, s) -> insertTextView(s,containerView.indexOfChild(video_item)+1));
        video_item.setClickEventVideoListener((clickEventVideoListener, pos) -> {
            if (WidgetEventEditView.this.clickEventVideoListener != null){
                WidgetEventEditView.this.clickEventVideoListener.lookVideoDetail(clickEventVideoListener,pos);
            }
        });
    }
    /**
     * Follows the same rules as insertPicView, for a voice item; its tap also passes the play
     * button view on to the outer playVoice.
     */
    public void insertVoiceView(EventDataBean bean,int position,boolean isDelete){
        if (isDelete && !insertOtherViewCheck(position)){
            position = position -1;
        }
        LayoutInflater in = LayoutInflater.from(containerView.getContext());
        View  view = in.inflate(R.layout.layout_event_voice_item,containerView,false);
        WidgetEventVoiceLayout voice_item = view.findViewById(R.id.voice_item);
        voice_item.setDataBean(bean);
        containerView.addView(view,position);

        voice_item.setLeftBackListener(() -> removeViewFromPosition(containerView.indexOfChild(voice_item)));
        voice_item.setLeftChangeListener((view12, s) -> insertTextView(s,containerView.indexOfChild(voice_item)));

        voice_item.setRightBackListener(() -> removeCurrentView(containerView.indexOfChild(voice_item)));
        voice_item.setRightChangeListener((view13, s) -> insertTextView(s,containerView.indexOfChild(voice_item)+1));
        voice_item.setClickEventVoiceListener((clickEventVoiceListener, pos, iv) -> {
            if (WidgetEventEditView.this.clickEventVoiceListener != null){
                WidgetEventEditView.this.clickEventVoiceListener.playVoice(clickEventVoiceListener,pos,iv);
            }
        });
    }
    /**
     * Returns false only after it has removed a child. When otherViewIndex is 1 and child 0 is a
     * text item with empty text, child 0 is removed, so the caller must lower its index by one.
     * Any other index, a missing child 0 or non-empty text returns true and changes nothing.
     */
    public boolean insertOtherViewCheck(int otherViewIndex){
        if (otherViewIndex == 1){
            View lastView = containerView.getChildAt(0);
            if (lastView == null){
                return true;
            }
            XZEditView editText = lastView.findViewById(R.id.event_input);
            if (editText != null && TextUtils.isEmpty(editText.getText().toString())){
                containerView.removeViewAt(0);
                return false;
            }
        }
        return true;
    }
    /**
     * 删除当前View，并且当前View的上一个文本框等获取焦点
     * @param position  删除当前View的位置
     */
    private void removeCurrentView(int position){
        // An index outside the child range skips the removal but still runs the refocus steps
        // below.
        if (position< containerView.getChildCount()){
            containerView.removeViewAt(position);
        }
        //判断VIew是否全部被删除
        if (containerView.getChildCount() == 0){
            // Puts back a blank text item so the editor is never left with no input.
            insertTextView("",0);
            return;
        }
        //请求去掉他后的View
        View last_view = containerView.getChildAt(position-1);
        if (last_view == null){
            return;
        }
        XZEditView last_editText = last_view.findViewById(R.id.event_input);
        if (last_editText != null){
            last_editText.requestFocus();
            last_editText.setFocusable(true);
            return;
        }
        WidgetEventPicLayout last_pic = last_view.findViewById(R.id.pic_item);
        if (last_pic != null){
            // A media item above gets focus in its right input, so the cursor sits just after that
            // media.
            last_pic.requestRightFocus();
            return;
        }
        WidgetEventVideoLayout last_video = last_view.findViewById(R.id.video_item);
        if (last_video != null){
            last_video.requestRightFocus();
            return;
        }
        WidgetEventVoiceLayout last_voice = last_view.findViewById(R.id.voice_item);
        if (last_voice != null){
            last_voice.requestRightFocus();
            return;
        }
    }
    /**
     * Handles backspace in the left input of the media item at indexOfChild. A text item just
     * above only gets focus; a picture, video or voice item just above is removed. At index 0
     * nothing happens, and the calling item itself is never removed here.
     */
    private void removeViewFromPosition(int indexOfChild) {
        //请求前一个View的焦点
        View last_view = containerView.getChildAt(indexOfChild-1 );
        if (last_view == null){
            return;
        }
        XZEditView last_editText = last_view.findViewById(R.id.event_input);
        if (last_editText != null){
            last_editText.requestFocus();
            last_editText.setFocusable(true);
        }
        WidgetEventPicLayout last_pic = last_view.findViewById(R.id.pic_item);
        if (last_pic != null){
            // Removing index - 1 moves the calling item up by one. For example, children [picture,
            // video] with backspace to the left of the video at index 1 leave [video].
            containerView.removeViewAt(indexOfChild-1);
            return;
        }
        WidgetEventVideoLayout last_video = last_view.findViewById(R.id.video_item);
        if (last_video != null){
            containerView.removeViewAt(indexOfChild-1);
            return;
        }
        WidgetEventVoiceLayout last_voice = last_view.findViewById(R.id.voice_item);
        if (last_voice != null){
            containerView.removeViewAt(indexOfChild-1);
        }

    }
    /**
     * Runs on backspace in a text item. Only an empty item that is not the first is removed. After
     * that, the item now at position - 1, the one above, takes focus, and a media item takes it in
     * its right input.
     */
    private void clickInputDelete(String data,int position){
        if (TextUtils.isEmpty(data)){
            if (position == 0){
                return;
            }
            containerView.removeViewAt(position);
            //请求去掉他后的View
            View last_view = containerView.getChildAt(position-1);
            if (last_view == null){
                return;
            }
            XZEditView last_editText = last_view.findViewById(R.id.event_input);
            if (last_editText != null){
                last_editText.requestFocus();
                last_editText.setFocusable(true);
                return;
            }
            WidgetEventPicLayout last_pic = last_view.findViewById(R.id.pic_item);
            if (last_pic != null){
                last_pic.requestRightFocus();
                return;
            }
            WidgetEventVideoLayout last_video = last_view.findViewById(R.id.video_item);
            if (last_video != null){
                last_video.requestRightFocus();
                return;
            }
            WidgetEventVoiceLayout last_voice = last_view.findViewById(R.id.voice_item);
            if (last_voice != null){
                last_voice.requestRightFocus();
                return;
            }
        }

    }

    /**
     * 获取当前获取焦点的Item
     */
    public int getCurrentFocusPosition(){
        // Returns the index of the first item that reports focus, trying its text input and then
        // each media kind; returns -1 when no item does. Media items report this through their own
        // haveFocus flag.
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View childView = containerView.getChildAt(i);
            XZEditView editText = childView.findViewById(R.id.event_input);
            if (editText != null && editText.isHaveFocus()){
                //说明焦点在这里
                return i ;
            }
            WidgetEventPicLayout pic_item = childView.findViewById(R.id.pic_item);
            if (pic_item != null && pic_item.isHaveFocus()){
                return i;
            }
            WidgetEventVideoLayout video_item = childView.findViewById(R.id.video_item);
            if (video_item != null && video_item.isHaveFocus()){
                return i;
            }
            WidgetEventVoiceLayout voice_item = childView.findViewById(R.id.voice_item);
            if (voice_item != null && voice_item.isHaveFocus()){
                return i;
            }
        }
        return -1;
    }

    public void setClickEventPicListener(ClickEventPicListener clickEventPicListener) {
        this.clickEventPicListener = clickEventPicListener;
    }

    public ClickEventPicListener getClickEventPicListener() {
        return clickEventPicListener;
    }

    public void setClickEventVideoListener(ClickEventVideoListener clickEventVideoListener) {
        this.clickEventVideoListener = clickEventVideoListener;
    }

    public ClickEventVideoListener getClickEventVideoListener() {
        return clickEventVideoListener;
    }

    public void setClickEventVoiceListener(ClickEventVoiceListener clickEventVoiceListener) {
        this.clickEventVoiceListener = clickEventVoiceListener;
    }

    public ClickEventVoiceListener getClickEventVoiceListener() {
        return clickEventVoiceListener;
    }

    /**
     * 停止播放所有的音频
     */
    public void stopAllVoice(){
        // Calls stopPlay on every voice item, whether or not it is playing.
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View childView = containerView.getChildAt(i);
            WidgetEventVoiceLayout voice_item = childView.findViewById(R.id.voice_item);
            if (voice_item != null){
                voice_item.stopPlay();
            }
        }
    }

    /**
     * 播放或者停止
     * @param dataBean 播放或者停止的对象
     * @param position 位置
     * @param iv 按钮View
     */
    public boolean playVoice(EventDataBean dataBean, int position, View iv){
        // Toggles playback for dataBean. A voice item whose bean equals it is stopped if that bean
        // says it is playing, and otherwise it is picked to start; any other voice item whose bean
        // is playing is stopped along the way. If several items match, the last one picked wins.
        WidgetEventVoiceLayout voice_item = null;
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View childView = containerView.getChildAt(i);
            WidgetEventVoiceLayout temp_voice_item = childView.findViewById(R.id.voice_item);
            if (temp_voice_item != null){
                EventDataBean temp_bean = temp_voice_item.getDataBean();
                if (temp_bean.equals(dataBean)){
                    if (dataBean.isVoiceIsPlaying()){
                        temp_voice_item.stopPlay();
                    }else {
                        voice_item = temp_voice_item;
                    }
                }else {
                    //如果有正在播放的则停止
                    if (temp_bean.isVoiceIsPlaying()){
                        temp_voice_item.stopPlay();
                    }
                }
            }
        }
        // The start comes after the loop, so the other items are stopped before the chosen one
        // plays. The method returns true only when it started playback.
        if (voice_item != null) {
            voice_item.startPlay();
        }
        return voice_item != null;
    }
    /**
     * Puts focus at the end of the editor: in the last item's text input, or in the right input of
     * a last media item.
     */
    public void requestLastFocus(){
        View last_view = containerView.getChildAt(containerView.getChildCount()-1);
        XZEditView last_editText = last_view.findViewById(R.id.event_input);
        if (last_editText != null){
            last_editText.requestFocus();
            last_editText.setFocusable(true);
        }
        WidgetEventPicLayout last_pic = last_view.findViewById(R.id.pic_item);
        if (last_pic != null){
            last_pic.requestRightFocus();
        }
        WidgetEventVideoLayout last_video = last_view.findViewById(R.id.video_item);
        if (last_video != null){
            last_video.requestRightFocus();
        }
        WidgetEventVoiceLayout last_voice = last_view.findViewById(R.id.voice_item);
        if (last_voice != null){
            last_voice.requestRightFocus();
        }
    }

    /**
     * Clears focus from every item; text items clear their input and media items clear both of
     * their inputs.
     */
    public void clearAllFocus() {
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View childView = containerView.getChildAt(i);
            XZEditView editText = childView.findViewById(R.id.event_input);
            if (editText != null){
                editText.clearFocus();
                continue;
            }
            WidgetEventPicLayout pic_item = childView.findViewById(R.id.pic_item);
            if (pic_item != null){
                pic_item.clearAllFocus();
                continue;
            }
            WidgetEventVideoLayout video_item = childView.findViewById(R.id.video_item);
            if (video_item != null){
               video_item.clearAllFocus();
               continue;
            }
            WidgetEventVoiceLayout voice_item = childView.findViewById(R.id.voice_item);
            if (voice_item != null){
                voice_item.clearAllFocus();
            }
        }
    }

    /**
     * Runs after each layout of this view. With exactly one item, its text input gets the prompt
     * hint; with more items, every text hint is blanked. Each hint is compared first and written
     * only when it differs. For example, once a picture is added below the first text item the
     * count is 2, so the prompt disappears.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //如果只有一个View则显示提示文字 否则为空
        if (containerView.getChildCount() == 1){
            View childView = containerView.getChildAt(0);
            XZEditView editText = childView.findViewById(R.id.event_input);
            if (editText != null && !getContext().getString(R.string.hint_event_input).equals(editText.getHint().toString())){
                editText.setHint(getContext().getString(R.string.hint_event_input));
            }
        }else {
            for (int i = 0; i < containerView.getChildCount(); i++) {
                View childView = containerView.getChildAt(i);
                XZEditView editText = childView.findViewById(R.id.event_input);
                if (editText != null && !"".equals(editText.getHint().toString())){
                    editText.setHint("");
                }
            }
        }
    }
}
