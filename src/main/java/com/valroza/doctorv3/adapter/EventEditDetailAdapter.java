/*
 * Binds a mixed diary-edit list whose layout is chosen by each item's mult type: 0 video, 1
 * picture, 2 voice, 3 text input, as registered in onMult. Text typed into an input row is written
 * straight back to its bean, so the data list itself holds the edited content. Taps on media, and
 * a backspace at the start of an input, go to the one ItemClickListener given to setListener;
 * until it is set, those events are dropped.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventDataBean;
import com.valroza.doctorv3.widget.VoiceView;
import com.valroza.doctorv3.widget.XZEditView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

/**
 * 日记编辑
 */
public class EventEditDetailAdapter extends BaseCommonMultAdapter<EventDataBean> {
    /**
     * Null until setListener is called; each callback site checks for null before calling it.
     */
    private ItemClickListener listener;

    public EventEditDetailAdapter(List<EventDataBean> data) {
        super(data);
        setHasStableIds(true);
    }

    @Override
    protected void onMult() {
        addMult(0, R.layout.item_event_detail_video);
        addMult(1, R.layout.item_event_detail_pic);
        addMult(2, R.layout.item_event_detail_voice);
        addMult(3, R.layout.item_event_detail_input);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventDataBean model, int position) {
        // A non-recyclable holder is not reused for another position, so the TextWatcher added in
        // inputData keeps writing to this row's bean.
        holder.setIsRecyclable(false);
        // Each row sizes to its content.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A mult type outside 0–3 gets no content binding, only the wrap-content height.
        switch (model.getMultType()) {
            case 0:
                videoData(holder, model, position);
                break;
            case 1:
                picData(holder, model, position);
                break;
            case 2:
                voiceData(holder, model, position);
                break;
            case 3:
                inputData(holder, model, position);
                break;
        }
    }

    private void inputData(RecyclerHolder holder, EventDataBean model, int position) {
        if (model == null) return;
        XZEditView editText = (XZEditView) holder.getView(R.id.edit_view);
        // A null or empty text shows as an empty field.
        if (TextUtils.isEmpty(model.text)) {
            editText.setText("");
        } else {
            editText.setText(model.text);
        }

        // Only the row at position 0 shows the input hint; input rows further down stay blank when
        // empty.
        if (position == 0) {
            editText.setHint(editText.getContext().getString(R.string.hint_event_input));
        } else {
            editText.setHint("");
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is copied into model.text, so reading the data list later gives the
                // current text without querying the views.
                model.text = s.toString();
            }
        });

        editText.setOnBackspacePressListener(() -> {
            // A backspace is reported only when the cursor is at the start. The flag is true if
            // the field still holds text: "ab" with the cursor at 0 gives true, and an empty field
            // gives false.
            if (editText.getSelectionStart() == 0) {
                String text = editText.getText().toString();
                if (listener != null) {
                    listener.inputClear(model, position, text.length() != 0);
                }
            }
        });

    }

    private void voiceData(RecyclerHolder holder, EventDataBean model, int position) {
        holder.setIsRecyclable(false);
        if (model == null) return;
        VoiceView voiceView = (VoiceView) holder.getView(R.id.voice_view);

        // voice_time must be a numeric string; a null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        voiceView.setCurrentLength(Long.parseLong(model.getVoice_time()));

        // The playing animation is driven by the bean's flag, so it matches that flag each time
        // the row is bound.
        if (model.isVoiceIsPlaying()) {
            voiceView.playStart();
        } else {
            voiceView.playStop();
        }

        voiceView.setClickListener(new ClickProxy(v -> {
            if (listener != null) listener.playVoice(model, position);
        }));
    }

    private void picData(RecyclerHolder holder, EventDataBean model, int position) {
        if (model == null) return;
        ImageView imageView = (ImageView) holder.getView(R.id.event_item_img);
        String url = model.getAllPicUrl();
        // The view's tag remembers the URL last loaded into it, so rebinding the same picture
        // skips a new Glide request.
        if (!url.equals(imageView.getTag(R.id.event_item_img))) {
            Glide.with(BaseApplication.instance).load(model.getAllPicUrl()).into(imageView);
            imageView.setTag(R.id.event_item_img, url);
        }
        holder.getView(R.id.pic_container).setOnClickListener(new ClickProxy(v -> {
            if (listener != null) listener.lookPic(model, position);
        }));
    }

    private void videoData(RecyclerHolder holder, EventDataBean model, int position) {
        if (model == null) return;
        ImageView event_item_video = (ImageView) holder.getView(R.id.event_item_video);
        // Same tag check as for pictures, keyed on the video thumbnail URL.
        if (!model.getAllVideoPicUrl().equals(event_item_video.getTag(R.id.event_item_video))) {
            GlideUtil.loadPic(event_item_video, model.getAllVideoPicUrl());
            event_item_video.setTag(R.id.event_item_video, model.getAllVideoPicUrl());
        }
        holder.getView(R.id.video_container).setOnClickListener(new ClickProxy(v -> {
            if (listener != null) listener.playVideo(model, position);
        }));
    }


    /**
     * Each position argument is the adapter position captured when the row was bound.
     */
    public interface ItemClickListener {
        void inputClear(EventDataBean model, int position, boolean isDelete);

        void playVoice(EventDataBean model, int position);

        void lookPic(EventDataBean model, int position);

        void playVideo(EventDataBean model, int position);
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
