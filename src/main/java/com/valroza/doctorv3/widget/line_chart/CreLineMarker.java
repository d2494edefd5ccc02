/*
 * Shows three values for the date of a highlighted point on a multi-series line chart.
 * setAllLineBeans must be called first; it builds entries2 with one row per date in getDates(),
 * taking the first matching value from each of the first three items. refreshContent then finds
 * the row whose date equals the entry's data date and writes each value after its label. A label
 * stays bare when its value is empty or no row matches.
 */
package com.valroza.doctorv3.widget.line_chart;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.CreTableBean;
import com.valroza.doctorv3.bean.LineBean;
import com.valroza.utils.ScreenUtils;
import com.allaria.library.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CreLineMarker extends MarkerView {
    private LineBean allLineBeans;
    private TextView tvJG, tvJL,tvND;
    /**
     * Lookup table rebuilt by setAllLineBeans; value1, value2 and value3 come from items 0, 1 and
     * 2.
     */
    List<CreTableBean> entries2 = new ArrayList<CreTableBean>();

    public CreLineMarker(Context context) {
        super(context, R.layout.item_marker_cre);
        tvJG = findViewById(R.id.tv_cre_mark1);
        tvJL = findViewById(R.id.tv_cre_mark2);
        tvND = findViewById(R.id.tv_cre_mark3);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LineBean.ItemsDTO.DatasDTO data= (LineBean.ItemsDTO.DatasDTO) e.getData();
        // Entries without DatasDTO data keep the previous text, and only the library refresh runs.
        if (data==null) {
            super.refreshContent(e, highlight);
            return;
        }
        CreTableBean tem=null;
        // Linear scan where the first row with an equal date string wins, so duplicate dates show
        // the earliest row.
        for(int i=0;i<entries2.size();i++){
            if (data.getDate().equals(entries2.get(i).getDate())){
                tem=entries2.get(i);
                break;
            }
        }

        if(tem==null){
            tvJG.setText("肌酐：");
            tvJL.setText("剂量：");
            tvND.setText("浓度：");
        }else {
            // Columns are shown in reverse item order: value3 goes to the first view, value2 to
            // the second and value1 to the third.
            if(TextUtils.isEmpty(tem.getValue3()))
                tvJG.setText("肌酐：");
            else
            tvJG.setText("肌酐：" + DateUtils.formatFloatStr(tem.getValue3(), 1));
            if(TextUtils.isEmpty(tem.getValue2()))
                tvJL.setText("剂量：");
            else
            tvJL.setText("剂量：" + DateUtils.formatFloatStr(tem.getValue2(), 1));
            if(TextUtils.isEmpty(tem.getValue1()))
                tvND.setText("浓度：");
            else
            tvND.setText("浓度：" + DateUtils.formatFloatStr(tem.getValue1(), 1));

        }


        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred horizontally on the point. Moving up by a full screen height pushes the box past
        // the chart top, and MarkerView's bounds check in getOffsetForDrawingAtPoint then pins it
        // to the top edge.
        return new MPPointF((float) (-getWidth() / 2.0),-ScreenUtils.getScreenHeight(getContext()));
    }

    public void setAllLineBeans(LineBean allLineBeans) {
        this.allLineBeans = allLineBeans;
        entries2.clear();
        // Needs at least three items or get(2) throws; an item with no value for a date leaves an
        // empty string in that column.
        for (int i=0;i<allLineBeans.getDates().size();i++){
            LineBean.ItemsDTO.DatasDTO datasDTO1 = getItemPrescriptionValue(allLineBeans.getDates().get(i),allLineBeans.getItems().get(0).getDatas());
            String value1 = "";
            if (datasDTO1!=null)
                value1 = datasDTO1.getValue();
            LineBean.ItemsDTO.DatasDTO datasDTO2 = getItemPrescriptionValue(allLineBeans.getDates().get(i),allLineBeans.getItems().get(1).getDatas());
            String value2 = "";
            if (datasDTO2!=null)
                value2 = datasDTO2.getValue();
            LineBean.ItemsDTO.DatasDTO datasDTO3 = getItemPrescriptionValue(allLineBeans.getDates().get(i),allLineBeans.getItems().get(2).getDatas());
            String value3 = "";
            if (datasDTO3!=null)
                value3 = datasDTO3.getValue();

            CreTableBean bean = new CreTableBean();
            bean.setDate(allLineBeans.getDates().get(i));
            bean.setValue1(value1);
            bean.setValue2(value2);
            bean.setValue3(value3);
            entries2.add(bean);
        }
    }

    private LineBean.ItemsDTO.DatasDTO getItemPrescriptionValue(String date,List<LineBean.ItemsDTO.DatasDTO> datasDTOS){
        // Below API 24 (N) the method returns null, so every column becomes an empty string.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
            Optional<LineBean.ItemsDTO.DatasDTO> optional = datasDTOS.stream().filter(datasDTO -> datasDTO.getDate().equals(date)).findFirst();
            if (optional.isPresent()){
                return optional.get();
            }
        }

        return null;
    }

}
