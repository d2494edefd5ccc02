/*
 * Checks the utils module's dialogs and toasts under Robolectric, each built on a bare Activity.
 * The main test sets up a login and the area, hospital and department lists first. It then shows
 * every dialog in turn and compares its content's view tree with its layout inflated alone. Both
 * sides are reduced by outline() to class-and-id strings in depth-first order, so any added,
 * missing, moved or retyped view fails with the dialog and layout names. Further tests check the
 * values that the date and ruler dialogs report, and the gravity that the two toast helpers set.
 */
package com.valroza.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allaria.library.common.core.user.UserController;
import com.valroza.utils.R;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.db.SharedPerferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Every utils dialog shows, and what it shows is its own layout: the same views, in the same
 * order, as that layout inflated on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsShowTest {

    @Test
    public void eachDialogShowsItsOwnLayout() {
        // One resumed Activity hosts every dialog, each one dismissed before the next is shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Signed in, as on the screens that open these dialogs.
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("7");
        UserController.Companion.getInstance().saveLoginResultCache(login);
        // The area, hospital and department lists the launcher stores from the server.
        SharedPerferenceManager.getInstance().saveAddress("[{\"name\":\"浙江省\",\"code\":\"33\",\"cityList\":"
                + "[{\"name\":\"杭州市\",\"code\":\"3301\",\"regionList\":[{\"name\":\"西湖区\",\"code\":\"330106\"}]}]}]");
        SharedPerferenceManager.getInstance().saveHospital("[{\"id\":\"33\",\"data\":\"浙江省\",\"items\":"
                + "[{\"provinceid\":33,\"id\":\"1\",\"data\":\"省人民医院\"}]}]");
        SharedPerferenceManager.getInstance().saveOffice("[{\"id\":\"1\",\"data\":\"内科\",\"items\":"
                + "[{\"id\":\"11\",\"data\":\"肾内科\"}]}]");
        // LinkedHashMap keeps insertion order, so dialogs are shown and failures reported in the
        // order listed. Each key is a new constructor reference or lambda object, so every entry
        // stays separate.
        Map<Function<Activity, Dialog>, Integer> dialogs = new LinkedHashMap<>();
        dialogs.put(AddInspectionDialog::new, R.layout.layout_add_inspection);
        dialogs.put(CallPhoneDialog::new, R.layout.layout_call_phone);
        dialogs.put(DeleteDialog::new, R.layout.layout_delete_inspec);
        dialogs.put(DiagnoseItemDialog::new, R.layout.layout_diahnose_item);
        dialogs.put(DoubleMenuDialog::new, R.layout.layout_double_menu);
        dialogs.put(InputDiagnoseDialog::new, R.layout.layout_input_diagnose_dialog);
        dialogs.put(InputMaxMinDialog::new, R.layout.layout_input_max_min);
        dialogs.put(InputReviewHintDialog::new, R.layout.layout_input_review_hint_dialog);
        dialogs.put(InputTitleDialog::new, R.layout.layout_input_title_dialog);
        dialogs.put(InputWidgetDialog::new, R.layout.layout_input_widget_dialog);
        dialogs.put(InspectionTipDialog::new, R.layout.layout_tip_menu);
        dialogs.put(LoadingDialog::new, R.layout.dialog_loading);
        dialogs.put(OneMenuDialog::new, R.layout.layout_one_menu);
        dialogs.put(OneMenuTitleDialog::new, R.layout.layout_one_menu_title);
        // PatientDialog takes an extra int, and this test uses it with 1.
        dialogs.put(a -> new PatientDialog(a, 1), R.layout.layout_delete_patient);
        dialogs.put(PicMenuDialog::new, R.layout.layout_pic_menu);
        dialogs.put(ProgressDialog::new, R.layout.layout_progress);
        dialogs.put(ReviewHintTypeSelectDialog::new, R.layout.layout_review_hint_type_select);
        dialogs.put(SelectPhotoDialog::new, R.layout.layout_select_photo);
        dialogs.put(SinglePicLookDialog::new, R.layout.layout_single_pic_look);
        dialogs.put(SuggestItemDialog::new, R.layout.layout_suggest_item);
        dialogs.put(SuggestSelectDialog::new, R.layout.layout_suggest_select);
        dialogs.put(TitleDoubleMenuInputDialog::new, R.layout.layout_title_double_menu_input);
        dialogs.put(UpdateVersionHintDialog::new, R.layout.layout_update_version);
        dialogs.put(DateSelectDialog::new, R.layout.layout_select_date);
        dialogs.put(DoubleMenuBottomDialog::new, R.layout.layout_double_bottom_menu);
        dialogs.put(DoubleMenuTitleDialog::new, R.layout.layout_title_double_menu);
        dialogs.put(SearchStatusDialog::new, R.layout.layout_search_status);
        dialogs.put(SelectAddressDialog::new, R.layout.layout_select_address);
        dialogs.put(SelectHospitalDialog::new, R.layout.layout_select_hospital);
        dialogs.put(SelectOfficeDialog::new, R.layout.layout_select_office);
        dialogs.put(NumberDateMineSelectDialog::new, R.layout.layout_select_number_date_min);
        dialogs.put(NumberDateSelectDialog::new, R.layout.layout_select_number_date);
        dialogs.put(NumberWeekMineSelectDialog::new, R.layout.layout_select_number_week_min);
        dialogs.put(QualitativeDialog::new, R.layout.layout_qualitative);
        dialogs.put(SelectDateAfterDialog::new, R.layout.layout_select_date_afternoon);
        // SingleSelectDialog is expected to use the same layout as QualitativeDialog.
        dialogs.put(SingleSelectDialog::new, R.layout.layout_qualitative);
        dialogs.put(SlectTimeDoubleDialog::new, R.layout.layout_select_double_time);
        dialogs.put(TimeDialog::new, R.layout.layout_time_dialog);
        dialogs.put(TwelveTimeDialog::new, R.layout.layout_time_twelve_dialog);
        // Each SelectRulerDialog type argument picks a different ruler layout, as the pairs below
        // show.
        dialogs.put(a -> new SelectRulerDialog(a, 1), R.layout.layout_select_ruler_height_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 2), R.layout.layout_select_ruler_weight_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 4), R.layout.layout_select_ruler_high_press_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 5), R.layout.layout_select_ruler_low_press_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 9), R.layout.layout_select_ruler_out_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 20), R.layout.layout_select_ruler_jg_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 21), R.layout.layout_select_ruler_stop_time_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 22), R.layout.layout_select_ruler_hot_time_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 23), R.layout.layout_select_ruler_cool_time_dialog);
        dialogs.put(a -> new SelectRulerDialog(a, 24), R.layout.layout_select_ruler_blood_enough_dialog);

        for (Map.Entry<Function<Activity, Dialog>, Integer> entry : dialogs.entrySet()) {
            Dialog dialog = entry.getKey().apply(activity);
            dialog.show();
            // Runs posted work such as list loading, so the tree is complete before it is
            // compared.
            ShadowLooper.idleMainLooper();
            // Dialog class plus layout resource name, used as the failure message for both
            // assertions.
            String name = dialog.getClass().getSimpleName() + " / " + activity.getResources().getResourceEntryName(entry.getValue());
            assertTrue(name, dialog.isShowing());
            // The window's content frame holds the dialog's own root view as its first child.
            ViewGroup content = dialog.findViewById(android.R.id.content);
            // The expected tree is inflated from the same dialog context, so themed view classes
            // resolve the same way.
            View expected = LayoutInflater.from(dialog.getContext()).inflate(entry.getValue(), null);
            assertEquals(name, outline(expected), outline(content.getChildAt(0)));
            // Dismissing keeps only one dialog showing at a time, and each dialog is checked on
            // its own.
            dialog.dismiss();
        }
    }

    @Test
    public void dateDialogReportsThePaddedDateItWasSetTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberDateSelectDialog dialog = new NumberDateSelectDialog(activity);
        dialog.show();
        // A leap day is set with a zero-padded month and day.
        dialog.setDefaultDate("2020", "02", "29");
        String[] picked = new String[4];
        // The listener is set after the default date; tapping OK reports year, month, day and the
        // joined date.
        dialog.setClickListener((year, month, day, date) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
            picked[3] = date;
        });
        dialog.findViewById(R.id.tv_ok).performClick();
        // The joined date is year-month-day with hyphens, and the month keeps its leading zero.
        assertEquals("2020-02-29", picked[3]);
        assertEquals("02", picked[1]);
    }

    @Test
    public void rulerGivesWholeNumbersForPressureAndDecimalsForWeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] value = new String[1];
        // Type 4 is one of the whole-number rulers.
        SelectRulerDialog pressure = new SelectRulerDialog(activity, 4);
        pressure.show();
        pressure.setShowDefaultValue(121.6f);
        pressure.setClickSureListener(v -> value[0] = v);
        pressure.findViewById(R.id.tv_ok).performClick();
        // 121.6 rounds to the nearest whole number, so the result is "122".
        assertEquals("122", value[0]);
        // Type 2 keeps one decimal place, so 60.5 is reported unchanged as "60.5".
        SelectRulerDialog weight = new SelectRulerDialog(activity, 2);
        weight.show();
        weight.setShowDefaultValue(60.5f);
        // The same one-slot array is reused, so this listener overwrites the pressure result.
        weight.setClickSureListener(v -> value[0] = v);
        weight.findViewById(R.id.tv_ok).performClick();
        assertEquals("60.5", value[0]);
    }

    /** Class and id of every view, depth first. */
    private static List<String> outline(View view) {
        List<String> out = new ArrayList<>();
        // Views without an id show -1 (View.NO_ID), so unnamed views still take part in the
        // comparison.
        out.add(view.getClass().getName() + "#" + view.getId());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are added right after their parent, so a change in nesting or order
                // changes the list.
                out.addAll(outline(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void bottomTextToastShowsAtTheBottomAndCentredOnesStayCentred() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain text toast is centred.
        ToastUtils.showTextToast(activity, "保存成功");
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // The bottom variant sets BOTTOM gravity on its toast.
        ToastUtils.showTextBottomToast(activity, "已复制");
        assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
        // A later plain toast is centred again, so the bottom gravity does not carry over to the
        // next toast.
        ToastUtils.showTextToast(activity, "保存成功");
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }
}
