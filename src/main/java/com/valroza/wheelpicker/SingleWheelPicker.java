package com.valroza.wheelpicker;

import android.view.Gravity;

import com.valroza.wheelpicker.bean.Data;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker with one wheel over a raw option list (see DataParser). Built with
 * getInstance()...build(), then shown as a dialog fragment; the sure button reports the chosen
 * position and text (result[0]) and closes.
 */
public class SingleWheelPicker extends WheelPickerDialog {

    private WheelView wheel;

    public static Builder getInstance() {
        return new Builder();
    }

    @Override
    protected void initWheels(List<Data> options) {
        // The only wheel. Its rows follow options in order, so position i is options.get(i).
        wheel = addWheel();
        List<String> texts = new ArrayList<>();
        for (Data item : options) texts.add(item.data);
        wheel.setList(texts);
        // Only the first value is used. A null or empty defValues leaves the wheel where it
        // starts.
        if (defValues != null && defValues.length > 0) {
            wheel.setDefault(defValues[0]);
        }
        // Clicks on each change only when playSound is set.
        wheel.setOnWheelChangeListener((index, text) -> playSound());
    }

    @Override
    protected int[] getPositions() {
        // One-element arrays, so listeners read index 0 only.
        return new int[]{wheel.getSelectPosition()};
    }

    @Override
    protected String[] getValues() {
        return new String[]{wheel.getCurText()};
    }

    public static class Builder {
        /**
         * Writes into this one instance, and build() returns that same object.
         */
        private final SingleWheelPicker picker = new SingleWheelPicker();

        public Builder setTitle(String title) {
            picker.title = title;
            return this;
        }

        /**
         * @param gravity where the dialog sits, e.g. {@link Gravity#BOTTOM}
         */
        public Builder setGravity(int gravity) {
            picker.gravity = gravity;
            return this;
        }

        public Builder setPlaySound(boolean playSound) {
            picker.playSound = playSound;
            return this;
        }

        public Builder setResource(int rawId) {
            picker.resource = rawId;
            return this;
        }

        /**
         * Option selected when the picker opens; text not in the list leaves the first one.
         */
        public Builder setDefValues(String... values) {
            picker.defValues = values;
            return this;
        }

        public Builder setPickerListener(OnPickerListener listener) {
            picker.listener = listener;
            return this;
        }

        public SingleWheelPicker build() {
            return picker;
        }
    }
}
