/*
 * Shows a list of medicine name strings and colours every case-insensitive occurrence of the
 * current search term. setCheckStr stores the term and redraws all rows. For each row, convert
 * lowercases the term, and matcherSearchText searches a lowercased copy of the name. The colour
 * spans are then placed at the same offsets on the original text.
 */
package com.valroza.doctorv3.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchMedicineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Raw search term as passed to setCheckStr; it may be null or empty.
     */
    private String mCheckStr;

    public SearchMedicineAdapter() {
        super(R.layout.medicine_search_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String itemInfo) {
        // The pattern is mCheckStr in lower case, matching the lower-cased item text;
        // an empty pattern matches zero-length spans everywhere.
        String checkStr = TextUtils.isEmpty(mCheckStr) ? "" : mCheckStr.toLowerCase();
        SpannableString medicineNameString = matcherSearchText(itemInfo, checkStr);
        holder.setText(R.id.tv_medicine_name, medicineNameString);
    }


    /**
     * 使用java正则表达式去看文本中是否包含搜索的关键字
     *
     * @param text    原始文本
     * @param keyword 关键字
     */
    private SpannableString matcherSearchText(String text, String keyword) {
        // Spans are added to a copy of the original text, so the displayed casing is kept.
        SpannableString spannableString = new SpannableString(text);
        //创建一个 正则表达式
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        //循环查找需要高亮的地方
        Matcher matcher = pattern.matcher(new SpannableString(text.toLowerCase()));
        // Pattern.quote makes the term literal, so "a+b" matches only that text. Offsets found in
        // the lowercased copy are reused on the original, which lines up as long as lowercasing
        // does not change the length.
        while(matcher.find()){
            int start = matcher.start();
            int end = matcher.end();
            //设置需要高亮的区域
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            getContext().getResources().getColor(R.color.color_text_4B)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Every row is redrawn because any name may gain or lose coloured parts when the term changes.
     */
    public void setCheckStr(String checkStr) {
        this.mCheckStr = checkStr;
        notifyDataSetChanged();
    }
}
