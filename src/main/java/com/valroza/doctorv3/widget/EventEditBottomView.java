/*
 * Builds a bottom input bar from an inflated layout with two button rows, a large one and a
 * compact one, plus a voice recording view. One shared ClickProxy dispatches every button by view
 * id. The photo, camera and delete buttons only report to the ClickMenuListener; the voice and
 * input buttons also switch which row is shown and whether the recorder shows. keybordOpen and
 * keybordHide let the host move the bar between the compact and large rows as the soft keyboard
 * comes and goes. canDelete stores the delete state in both delete buttons, and the delete clicks
 * read it back.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;

public class EventEditBottomView extends LinearLayout {

    private ClickMenuListener menuListener;
    /**
     * Still null when the constructor wires the recorder, so the recorder gets its real listener
     * through setRecordListener.
     */
    private VoiceRecordView.RecordListener recordListener;

    public interface ClickMenuListener {
        void clickPhoto();

        void clickCamera();

        void clickVoice();

        void clickInput();

        void clickSmallInput();

        void clickDelete(boolean canDelete);
    }

    private ImageView bigPhoto;
    private ImageView bigCamera;
    private ImageView bigVoice;
    private ImageView bigInput;
    private ImageView bigDelete;
    private ImageView smallPhoto;
    private ImageView smallCamera;
    private ImageView smallVoice;
    private ImageView smallInput;
    private ImageView smallDelete;
    private LinearLayout bigContainer;
    private LinearLayout smallContainer;
    private VoiceRecordView recordView;

    public EventEditBottomView(final Context context) {
        this(context, null);
    }

    public EventEditBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    /**
     * Both shorter constructors lead here; the layout must be inflated into this view before
     * initAttr can find its children.
     */
    public EventEditBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_event_bottom, this, true);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        bigContainer = (LinearLayout) findViewById(R.id.big_container);
        smallContainer = (LinearLayout) findViewById(R.id.small_container);
        bigPhoto = (ImageView) findViewById(R.id.btn_photo_big);
        bigCamera = (ImageView) findViewById(R.id.btn_camera_big);
        bigVoice = (ImageView) findViewById(R.id.btn_voice_big);
        bigInput = (ImageView) findViewById(R.id.btn_input_big);
        bigDelete = (ImageView) findViewById(R.id.btn_delete_big);
        smallPhoto = (ImageView) findViewById(R.id.btn_photo_small);
        smallCamera = (ImageView) findViewById(R.id.btn_camera_small);
        smallVoice = (ImageView) findViewById(R.id.btn_voice_small);
        smallInput = (ImageView) findViewById(R.id.btn_input_small);
        smallDelete = (ImageView) findViewById(R.id.btn_delete_small);
        recordView = (VoiceRecordView) findViewById(R.id.record_voice_view);
        // clickProxy is a field initializer, so it was built after super() returned and before
        // this method runs; it is not null here.
        bigPhoto.setOnClickListener(clickProxy);
        bigCamera.setOnClickListener(clickProxy);
        bigVoice.setOnClickListener(clickProxy);
        bigInput.setOnClickListener(clickProxy);
        bigDelete.setOnClickListener(clickProxy);
        smallPhoto.setOnClickListener(clickProxy);
        smallCamera.setOnClickListener(clickProxy);
        smallVoice.setOnClickListener(clickProxy);
        smallInput.setOnClickListener(clickProxy);
        smallDelete.setOnClickListener(clickProxy);
        recordView.setRecordListener(recordListener);
    }

    public void setMenuListener(ClickMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private ClickProxy clickProxy = new ClickProxy(view -> {
        int i = view.getId();
        if (i == R.id.btn_delete_big) {
            // The delete state is stored inverted as the selected flag: after canDelete(true) the
            // button is not selected, so this passes true. The compact delete button reads the
            // large one's flag, which canDelete keeps in step.
            if (menuListener != null)
                menuListener.clickDelete(!bigDelete.isSelected());
        } else if (i == R.id.btn_photo_big) {
            if (menuListener != null)
                menuListener.clickPhoto();
        } else if (i == R.id.btn_camera_big) {
            if (menuListener != null)
                menuListener.clickCamera();
        } else if (i == R.id.btn_voice_big) {
            // Voice shows the compact row with the recorder and swaps its voice button for the
            // input button, so the next tap in that row takes the input branch.
            smallContainer.setVisibility(View.VISIBLE);
            bigContainer.setVisibility(View.GONE);
            recordView.setVisibility(VISIBLE);
            smallVoice.setVisibility(GONE);
            smallInput.setVisibility(VISIBLE);
            if (menuListener != null)
                menuListener.clickVoice();
        } else if (i == R.id.btn_input_big) {
            // Here the listener is called before the rows switch, while in the voice branch it is
            // called after.
            if (menuListener != null)
                menuListener.clickInput();
            smallContainer.setVisibility(View.GONE);
            bigContainer.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_delete_small) {
            if (menuListener != null)
                menuListener.clickDelete(!bigDelete.isSelected());
        } else if (i == R.id.btn_photo_small) {
            if (menuListener != null)
                menuListener.clickPhoto();
        } else if (i == R.id.btn_camera_small) {
            if (menuListener != null)
                menuListener.clickCamera();
        } else if (i == R.id.btn_voice_small) {
            // The row switch is posted 300 ms later on the recorder's handler, while clickVoice
            // runs at once, so the listener runs while the old layout is still shown.
            recordView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smallContainer.setVisibility(View.VISIBLE);
                    bigContainer.setVisibility(View.GONE);
                    recordView.setVisibility(VISIBLE);
                    smallVoice.setVisibility(GONE);
                    smallInput.setVisibility(VISIBLE);
                }
            }, 300);
            if (menuListener != null)
                menuListener.clickVoice();

        } else if (i == R.id.btn_input_small) {
            if (menuListener != null)
                menuListener.clickSmallInput();
            smallContainer.setVisibility(View.GONE);
            bigContainer.setVisibility(View.VISIBLE);
        }
    });

    public void setRecordListener(VoiceRecordView.RecordListener recordListener) {
        this.recordListener = recordListener;
        // The recorder gets the listener directly, because initAttr could only pass it the null
        // that the field held at construction.
        recordView.setRecordListener(recordListener);
    }

    /**
     * Does nothing if the large row is already shown; otherwise restores it only when the recorder
     * is hidden, so hiding the keyboard during recording keeps the compact row.
     */
    public void keybordHide() {
        if (bigContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        if (recordView.getVisibility() != View.VISIBLE) {
            bigContainer.setVisibility(VISIBLE);
            smallContainer.setVisibility(GONE);
        }
    }

    /**
     * Whatever was shown before, this ends with the compact row showing the voice button and the
     * recorder hidden.
     */
    public void keybordOpen() {
        if (bigContainer.getVisibility() == View.VISIBLE) {
            bigContainer.setVisibility(GONE);
        }
        smallContainer.setVisibility(View.VISIBLE);
        smallInput.setVisibility(View.GONE);
        smallVoice.setVisibility(View.VISIBLE);
        recordView.setVisibility(GONE);
    }

    /**
     * Both buttons get the same inverted flag, so the delete clicks report the same state from
     * either row.
     */
    public void canDelete(boolean canDelete) {
        bigDelete.setSelected(!canDelete);
        smallDelete.setSelected(!canDelete);
    }
}
