/*
 * Lists MedicineTestBean items by name and colours each case-insensitive occurrence of the search
 * term within that name. setCheckStr saves the term and refreshes the whole list. convert
 * lowercases the term, and matcherSearchText scans a lowercased copy of the name. The colour spans
 * are then set at the matched offsets of the original name.
 */
package com.valroza.doctorv3.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.MedicineTestBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchTestAdapter extends BaseQuickAdapter<MedicineTestBean.Item, BaseViewHolder> {

    /**
     * Term set through setCheckStr; it may be null or empty.
     */
    private String mCheckStr;

    public SearchTestAdapter() {
        super(R.layout.medicine_search_test_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedicineTestBean.Item itemInfo) {
        // The pattern is the search term mCheckStr; a null name fails
        // in the SpannableString constructor.
        String checkStr = TextUtils.isEmpty(mCheckStr) ? "" : mCheckStr.toLowerCase();
        SpannableString medicineNameString = matcherSearchText(itemInfo.getName(), checkStr);
        holder.setText(R.id.tv_medicine_name, medicineNameString);
    }


    /**
     * 使用java正则表达式去看文本中是否包含搜索的关键字
     *
     * @param text    原始文本
     * @param keyword 关键字
     */
    private SpannableString matcherSearchText(String text, String keyword) {
        // The returned text keeps the name's original casing; only colour spans are added to it.
        SpannableString spannableString = new SpannableString(text);
        //创建一个 正则表达式
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        //循环查找需要高亮的地方
        Matcher matcher = pattern.matcher(new SpannableString(text.toLowerCase()));
        // Because the term is quoted, characters such as '(' or '.' match literally. Match offsets
        // come from the lowercased name and are applied to the original, which holds while
        // lowercasing keeps the length.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //设置需要高亮的区域
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text_4B)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Stores the term and redraws all rows, so the colouring follows the new term.
     */
    public void setCheckStr(String checkStr) {
        this.mCheckStr = checkStr;
        notifyDataSetChanged();
    }
}
