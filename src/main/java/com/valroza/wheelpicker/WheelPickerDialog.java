/*
 * Hosts the pickers in a full-width dialog fragment. onCreateView inflates the layout, wires
 * cancel and sure, and, when a list resource is set, parses it and hands it to the subclass's
 * initWheels, which calls addWheel for each wheel. On sure the listener gets the subclass's
 * getPositions and getValues before the dialog closes; onStart places the window at the set
 * gravity.
 */
package com.valroza.wheelpicker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valroza.utils.view.WheelView;
import com.valroza.wheelpicker.bean.Data;
import com.valroza.wheelpicker.parser.DataParser;

import java.util.List;

/**
 * What the single and double pickers share: the picker_dialog layout (cancel, title, sure and the
 * row the wheels go in), the window placement and the sure/cancel handling.
 */
public abstract class WheelPickerDialog extends DialogFragment {

    protected String title;
    protected int gravity = Gravity.BOTTOM;
    protected boolean playSound;
    protected int resource;
    /**
     * Texts to preselect, one per wheel in wheel order; may be null.
     */
    protected String[] defValues;
    protected OnPickerListener listener;

    private LinearLayout wheelContainer;

    protected abstract void initWheels(List<Data> options);

    protected abstract int[] getPositions();

    protected abstract String[] getValues();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picker_dialog, container, false);
        wheelContainer = view.findViewById(R.id.picker_wheel_container);
        ((TextView) view.findViewById(R.id.picker_title)).setText(title);
        view.findViewById(R.id.picker_cancel).setOnClickListener(v -> dismiss());
        // Positions and values are read at click time, so they match the wheels as they stand;
        // with no listener the button only closes.
        view.findViewById(R.id.picker_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPicker(getPositions(), getValues());
            }
            dismiss();
        });
        // A picker recreated by the system has lost its builder settings: it closes.
        if (resource == 0) {
            dismissAllowingStateLoss();
            return view;
        }
        // Runs after wheelContainer is assigned, which addWheel needs; the list is parsed without
        // preselecting its first entry.
        initWheels(DataParser.parserData(requireContext(), resource, false));
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog's content is set, so it is done
        // as the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Done in onStart, when the dialog's window exists: the transparent background lets
            // the layout's own background show, and the width fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(requireContext());
        wheel.setLoop(false);
        // Zero width with weight 1 makes the wheels split the row equally.
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected void playSound() {
        // Sound plays only when enabled and once the view has been built.
        if (playSound && wheelContainer != null) {
            wheelContainer.playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    public interface OnPickerListener {
        /**
         * @param positions chosen index on each wheel
         * @param values    chosen text on each wheel
         */
        void onPicker(int[] positions, String[] values);
    }
}
