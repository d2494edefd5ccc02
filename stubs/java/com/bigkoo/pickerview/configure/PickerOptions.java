// Stand-in for Android-PickerView (not served by the registry): the settings a picker builder collects and its view applies.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";

    /** Button and title sizes are in sp, wheel text in dp. */
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;

    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
    /**
     * True here; Android-PickerView defaults it to false, so unless the builder sets it every
     * wheel item shows its label, not just the centre one.
     */
    public boolean isCenterLabel = true;
    public boolean isAlphaGradient = false;
    public boolean isDialog = false;
    public boolean cancelable = true;
    public Typeface font = Typeface.MONOSPACE;

    public int option1;
    public int option2;
    public int option3;

    /** Year, month, day, hour, minute, second. */
    public boolean[] type = new boolean[]{true, true, true, true, true, true};
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
