/*
 * Links two wheels so the second lists the children of the option shown on the first. initWheels
 * fills the first wheel from the parsed options and refills the second from the chosen option's
 * items each time the first changes; getPositions and getValues read both wheels when the dialog's
 * sure button is pressed. The Builder writes straight into one picker instance, so build hands
 * back that same object.
 */
package com.valroza.wheelpicker;

import android.view.Gravity;

import com.valroza.utils.view.WheelView;
import com.valroza.wheelpicker.bean.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker with two wheels: the second shows the items of the option chosen on the first
 * (e.g. blood type, then Rh). The sure button reports both texts (result[0], result[1]) and
 * closes.
 */
public class DoubleWheelPicker extends WheelPickerDialog {

    private WheelView firstWheel;
    private WheelView secondWheel;
    private List<Data> options;

    public static Builder getInstance() {
        return new Builder();
    }

    @Override
    protected void initWheels(List<Data> options) {
        this.options = options;
        firstWheel = addWheel();
        secondWheel = addWheel();
        // The second wheel's list is set only here, from the chosen option's items; an option with
        // null items leaves it empty.
        firstWheel.setOnWheelChangeListener((index, text) -> {
            playSound();
            List<String> children = new ArrayList<>();
            List<Data> items = options.get(index).items;
            if (items != null) {
                for (Data item : items) children.add(item.data);
            }
            secondWheel.setList(children);
        });
        secondWheel.setOnWheelChangeListener((index, text) -> playSound());
        List<String> texts = new ArrayList<>();
        for (Data item : options) texts.add(item.data);
        firstWheel.setList(texts);
        // Defaults apply in wheel order: the first entry to the first wheel, a second entry, if
        // given, to the second.
        if (defValues != null && defValues.length > 0) {
            firstWheel.setDefault(defValues[0]);
            if (defValues.length > 1) secondWheel.setDefault(defValues[1]);
        }
    }

    @Override
    protected int[] getPositions() {
        return new int[]{firstWheel.getSelectPosition(), secondWheel.getSelectPosition()};
    }

    @Override
    protected String[] getValues() {
        return new String[]{firstWheel.getCurText(), secondWheel.getCurText()};
    }

    public static class Builder {
        /**
         * Every setter changes this one instance; calling build twice returns the same picker.
         */
        private final DoubleWheelPicker picker = new DoubleWheelPicker();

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

        /**
         * Raw resource holding the option list; left at 0, the dialog closes as soon as its view
         * is built.
         */
        public Builder setResource(int rawId) {
            picker.resource = rawId;
            return this;
        }

        /**
         * Texts selected on the two wheels when the picker opens.
         */
        public Builder setDefValues(String... values) {
            picker.defValues = values;
            return this;
        }

        public Builder setPickerListener(OnPickerListener listener) {
            picker.listener = listener;
            return this;
        }

        public DoubleWheelPicker build() {
            return picker;
        }
    }
}
