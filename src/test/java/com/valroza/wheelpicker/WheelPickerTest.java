package com.valroza.wheelpicker;

import static org.junit.Assert.assertArrayEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The blood-type picker the patient forms open: its two columns come from the raw list and the
 * choice comes back as the two texts the forms check for "Rh-".
 */
@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    @Test
    public void bloodPickerReturnsTypeAndRh() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array, because the lambda can only write into an effectively final local.
        String[][] result = new String[1][];
        DoubleWheelPicker picker = DoubleWheelPicker.getInstance().setTitle("选择血型").setPlaySound(true)
                .setResource(R.raw.picker_blood_type).setDefValues("AB型", "Rh-")
                .setPickerListener((index, strs) -> result[0] = strs).build();
        picker.show(activity.getSupportFragmentManager(), "选择血型");
        // This runs the posted fragment transaction, so the dialog's view exists before getView is
        // used.
        ShadowLooper.idleMainLooper();
        picker.getView().findViewById(R.id.picker_sure).performClick();
        assertArrayEquals(new String[]{"AB型", "Rh-"}, result[0]);
    }
}
