/*
 * Binds form rows of FMTXBean.ContentBean, each with a name, a value and a unit. Rows for the
 * change time, concentrations and ultrafiltration show read-only text, and all other rows show an
 * editable field. Every edit is written back into the bean, and an edit to the infused or drained
 * row recomputes the ultrafiltration row as drained minus infused. The result goes into that row's
 * bean and into its views when they are on screen.
 */
package com.valroza.doctorv3.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.FMTXBean;
import com.valroza.utils.view.AlterEditText;
import com.allaria.library.common.util.DateUtils;

public class FMTXListAdapter extends BaseQuickAdapter<FMTXBean.ContentBean, BaseViewHolder> {

    public FMTXListAdapter() {
        super(R.layout.item_fmtx_item_middle);
        // Taps on the name and on the read-only value are reported to the host's child-click
        // listener.
        addChildClickViewIds(R.id.item_name,R.id.item_value_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, FMTXBean.ContentBean bean) {
        // Each bind adds new TextWatchers, so holders are kept out of reuse; a recycled view would
        // otherwise carry an earlier row's watcher and write into the wrong bean.
        holder.setIsRecyclable(false);
            TextView item_name = holder.getView(R.id.item_name);
            AlterEditText item_value = holder.getView(R.id.item_value);
            TextView item_dose = holder.getView(R.id.item_dose);
            TextView item_value_textview = holder.getView(R.id.item_value_text);
            item_name.setText(bean.getName());
            // Text is set before this bind attaches its watchers, so filling the row does not
            // trigger the recalculation below.
            item_value.setText(bean.getValue());
            item_value_textview.setText(bean.getValue());
            item_dose.setText(bean.getDose());


        // Matching is by the displayed name: an exact match for the change time, and a substring
        // match for concentration and ultrafiltration.
        if (bean.getName().equals("换液时间")|| bean.getName().contains("浓度")||bean.getName().contains("超滤量")){
            item_value_textview.setVisibility(View.VISIBLE);
            item_value.setVisibility(View.GONE);
        }else {
            item_value_textview.setVisibility(View.GONE);
            item_value.setVisibility(View.VISIBLE);
        }
        // Percent rows are capped at 100; other units get a much larger ceiling and their own
        // filter arguments.
        if(bean.getDose().equals("%"))
        {
            item_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            item_value.setNumberFilter(2,7);
            item_value.setMaxInput(100);
        }else
        {
            item_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            item_value.setNumberFilter(2,20);

            item_value.setMaxInput( 10000000000000000000000f);
        }
        item_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is copied into the bean, so getData() always holds what the form
                // shows.
                bean.setValue(s.toString());
                // ultrafiltration = drained volume - infused volume
                if("灌入量".equals(bean.getName())||"引流量".equals(bean.getName()))
                {
                    String flow_in="";
                    String flow_out="";
                    FMTXBean.ContentBean ultraBean=null;
                    // The whole list is scanned by name; if a name appears more than once, the
                    // last match wins.
                    for (int i = 0; i < getData().size(); i++) {
                        if ("灌入量".equals(getData().get(i).getName())) {
                            flow_in = getData().get(i).getValue();
                        }else if ("引流量".equals(getData().get(i).getName())) {
                            flow_out = getData().get(i).getValue();
                        }else if ("超滤量".equals(getData().get(i).getName())) {
                            ultraBean = getData().get(i);
                        }
                    }
                    if(!TextUtils.isEmpty(flow_in)&&!TextUtils.isEmpty(flow_out))
                    {
                        // For infused "2000" and drained "2150", the difference 150.0 is turned
                        // into a string and then formatted by formatFloatStr with 0 as its second
                        // argument.
                        String ultra_value=(Float.parseFloat(flow_out)-Float.parseFloat(flow_in))+"";
                        ultra_value = DateUtils.formatFloatStr(ultra_value,0);
                        // Stopping when the value is unchanged matters because setting the views'
                        // text fires their own watchers, and the read-only text watcher writes
                        // back into ultraBean.
                        if(ultra_value.equals(ultraBean.getValue()))return;
                        ultraBean.setValue(ultra_value);
                        // getViewByPosition finds views only for rows currently laid out, hence
                        // the null checks; the bean is already updated, so an off-screen row shows
                        // the new value when it is next bound.
                        TextView valueText = (TextView) getViewByPosition(getData().indexOf(ultraBean),R.id.item_value_text);
                        AlterEditText valueEdit= (AlterEditText) getViewByPosition(getData().indexOf(ultraBean),R.id.item_value);

                        if (valueText != null) valueText.setText(ultra_value);
                        if (valueEdit != null) valueEdit.setText(ultra_value);
                    }else {
                        // If either input is blank, the ultrafiltration value is cleared instead,
                        // and an already empty value ends the update early.
                        if("".equals(ultraBean.getValue()))return;
                        ultraBean.setValue("");
                        TextView valueText = (TextView) getViewByPosition(getData().indexOf(ultraBean),R.id.item_value_text);
                        AlterEditText valueEdit= (AlterEditText) getViewByPosition(getData().indexOf(ultraBean),R.id.item_value);
                        if (valueText != null) valueText.setText("");
                        if (valueEdit != null) valueEdit.setText("");
                    }



                }
            }
        });
        // Programmatic changes to the read-only text, such as the computed ultrafiltration, are
        // copied into the bean through this watcher.
        item_value_textview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.setValue(s.toString());
            }
        });
    }
}
