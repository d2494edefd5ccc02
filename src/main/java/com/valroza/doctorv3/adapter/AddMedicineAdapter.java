/*
 * Shows medicine rows in which each name has every match of the current search text tinted with a
 * highlight color, and the dose appears after a fixed label. setCheckStr stores the search text
 * and redraws all rows. convert then reads that stored text for each row it binds.
 */
package com.valroza.doctorv3.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.AddMediniceBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddMedicineAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<AddMediniceBean, BaseViewHolder> {

    private String mCheckStr;

    public AddMedicineAdapter() {
        super(R.layout.medicine_add_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddMediniceBean item) {
        // A null or empty search text becomes "", so matcherSearchText always receives a non-null
        // keyword. A dose that is empty shows as empty text instead of a bare label.
        helper.setText(R.id.tv_medicine_name, matcherSearchText(item.getName(), TextUtils.isEmpty(mCheckStr) ? "" : mCheckStr))
                .setText(R.id.pt_tv_medicine_dose, !TextUtils.isEmpty(item.getDose()) ? "\u89c4\u683c\uff1a" + item.getDose() : "");
    }

    /**
     * Matching runs on a lower-cased copy of the name, while the spans go on the original-case
     * copy, so the offsets line up when lower-casing keeps the length. The keyword is quoted, so
     * regex characters match literally. It is not lower-cased, so only its lower-case letters can
     * match. Example: name "Aspirin" with keyword "spi" tints indices 1 to 4.
     */
    private SpannableString matcherSearchText(String text, String keyword) {

        final SpannableString spannableString = new SpannableString(text);
        final SpannableString spannableString1 = new SpannableString(text.toLowerCase());
        final Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        final Matcher matcher = pattern.matcher(spannableString1);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text_4B)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    /**
     * Every row's highlighting depends on this text, so the whole list is redrawn rather than a
     * single row.
     */
    public void setCheckStr(String checkStr) {
        mCheckStr = checkStr;
        notifyDataSetChanged();
    }
}
