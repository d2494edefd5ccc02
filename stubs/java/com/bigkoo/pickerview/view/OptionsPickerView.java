// Stand-in for Android-PickerView (not served by the registry): one to three linked option wheels; the chosen indexes go to the listener on submit.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;

    private List<T> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wvOption1 = addWheel();
        wvOption2 = addWheel();
        wvOption3 = addWheel();
        wvOption2.setVisibility(View.GONE);
        wvOption3.setVisibility(View.GONE);

        wvOption1.setOnItemSelectedListener(index -> {
            fillOption2(wvOption2.getCurrentItem());
            fillOption3(wvOption3.getCurrentItem());
            notifyChanged();
        });
        wvOption2.setOnItemSelectedListener(index -> {
            fillOption3(wvOption3.getCurrentItem());
            notifyChanged();
        });
        wvOption3.setOnItemSelectedListener(index -> notifyChanged());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Second level is indexed by the first wheel, third by the first two. */
    public void setPicker(List<T> options1Items,
                          List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        applySelectOptions();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        applySelectOptions();
    }

    private void applySelectOptions() {
        if (options1Items == null) {
            return;
        }
        wvOption1.setCurrentItem(mPickerOptions.option1);
        fillOption2(mPickerOptions.option2);
        fillOption3(mPickerOptions.option3);
    }

    private void fillOption2(int selected) {
        if (options2Items == null) {
            return;
        }
        wvOption2.setAdapter(new ArrayWheelAdapter<>(itemAt(options2Items, wvOption1.getCurrentItem())));
        wvOption2.setCurrentItem(selected);
    }

    private void fillOption3(int selected) {
        if (options3Items == null) {
            return;
        }
        List<?> second = itemAt(options3Items, wvOption1.getCurrentItem());
        Object third = second.isEmpty() ? null
                : second.get(Math.max(0, Math.min(wvOption2.getCurrentItem(), second.size() - 1)));
        wvOption3.setAdapter(new ArrayWheelAdapter<>(third instanceof List ? (List<?>) third : Collections.emptyList()));
        wvOption3.setCurrentItem(selected);
    }

    private static List<?> itemAt(List<? extends List<?>> lists, int index) {
        if (lists == null || lists.isEmpty()) {
            return Collections.emptyList();
        }
        List<?> list = lists.get(Math.max(0, Math.min(index, lists.size() - 1)));
        return list == null ? Collections.emptyList() : list;
    }

    private int[] currentItems() {
        return new int[]{
                wvOption1.getCurrentItem(),
                options2Items == null ? 0 : wvOption2.getCurrentItem(),
                options3Items == null ? 0 : wvOption3.getCurrentItem()};
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            int[] items = currentItems();
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(items[0], items[1], items[2]);
        }
    }

    @Override
    protected void returnData(View submitView) {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] items = currentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], submitView);
        }
    }
}
