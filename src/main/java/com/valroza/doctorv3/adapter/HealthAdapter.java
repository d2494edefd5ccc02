/*
 * Renders a health-history timeline with the three row types registered in onMult: a birthday
 * header (0), a date-and-title row (1) and a row that adds doctor and hospital (2). onNext
 * dispatches on getMultType. Types 1 and 2 pick an icon from getType and pass taps to
 * HealthHistoryPresenter.clickItem once a presenter is set. Type 2 rows resize their vertical
 * timeline line after layout, so the line grows with the title's line count.
 */
package com.valroza.doctorv3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HealthBean;
import com.valroza.doctorv3.presenter.HealthHistoryPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class HealthAdapter extends BaseCommonMultAdapter<HealthBean> {

    private HealthHistoryPresenter presenter;

    public HealthAdapter(List<HealthBean> data) {
        super(data);
    }

    @Override
    protected void onMult() {
        // These keys 0, 1 and 2 are the values onNext switches on, so a bean's getMultType must
        // use the same numbers.
        addMult(0, R.layout.health_header_item);
        addMult(1, R.layout.health_item_one);
        addMult(2, R.layout.health_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HealthBean data, int pos) {
        TextView title = holder.getView(R.id.title_content);

     switch (data.getMultType()){
         case 0:
             // With no date, the header shows placeholder text. Otherwise it shows the formatted
             // birthday and the age, so an age string of "30" ends in "(30岁)". parseInt throws if
             // getAge does not return an integer string.
             if (TextUtils.isEmpty(data.getDate())){
                 title.setText("暂未填写出生日期");
             }else {
                 title.setText(DateUtil.changeBirthday(data.getDate()) + "(" + Integer.parseInt(DateUtil.getAge(data.getDate())) + "岁)");
             }
             break;
         case 1:
             typeOnteData(holder, data, pos);
             break;
         case 2:
             typeTwoData(holder, data, pos);
             break;
     }

        // Runs for every row type, so all three layouts must contain dot_line. Its software layer
        // means whatever it draws bypasses hardware acceleration.
        View dotLineView = holder.getView(R.id.dot_line);
        dotLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }


    /**
     * 显示带医生和医院信息的条目，并按标题行数调整左侧竖线高度
     */
    private void typeTwoData(RecyclerHolder holder, HealthBean entity, int pos){
        ImageView icon = holder.getView(R.id.item_icon);
        TextView date = holder.getView(R.id.date_content);
        TextView title = holder.getView(R.id.title_content);
        TextView doctor = holder.getView(R.id.doctor_detail);

        LinearLayout holderContain = holder.getView(R.id.container);

        // getType values 1 to 5 pick an icon. Any other value leaves the icon the recycled view
        // already had.
        switch (entity.getType()){
            case 1:
                icon.setImageResource(R.mipmap.sign_icon_surgery);
                break;
            case 2:
                icon.setImageResource(R.mipmap.sign_icon_diagnosis);
                break;
            case 3:
                icon.setImageResource(R.mipmap.sign_icon_symptom);
                break;
            case 4:
                icon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_yfb);
                break;
            case 5:
                icon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_tx);
                break;
        }

        date.setText(entity.getDate());
        title.setText(entity.getTitle());

        // With both doctor and hospital the line reads "Doctor(Hospital)". With only one of them,
        // that one is shown alone. With neither, the text is cleared.
        if (TextUtils.isEmpty(entity.getDoctorName())){
            if (TextUtils.isEmpty(entity.getHospitalName())){
                doctor.setText("");
            }else {
                doctor.setText(entity.getHospitalName());
            }
        }else {
            if (TextUtils.isEmpty(entity.getHospitalName())){
                doctor.setText(entity.getDoctorName());
            }else {
                doctor.setText(entity.getDoctorName() + "(" + entity.getHospitalName() + ")");
            }
        }

        holderContain.setOnClickListener(new ClickProxy(v -> {
            if (null != presenter){
                presenter.clickItem(entity, pos);
            }
        }));

        // The line view is stored on the title's tag so the pre-draw callback reads it from the
        // title rather than from the holder.
        title.setTag(R.id.idv_view, holder.getView(R.id.ldv_line));
        // The listener removes itself on its first call, so it runs once per bind, after the title
        // has been measured and getLineCount is valid. Returning false cancels that draw pass so
        // the frame is laid out again with the new height.
        title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = title.getLineCount();
                title.getViewTreeObserver().removeOnPreDrawListener(this);
                View lineView = (View) title.getTag(R.id.idv_view);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
                layoutParams.width = DimenUtil.dp2px(2);
                // The line is 2dp wide. One title line gives 149dp, and each extra line adds 18dp,
                // so three lines give 149 + 2 × 18 = 185dp.
                if (lineCount == 1){
                    layoutParams.height = DimenUtil.dp2px(149);
                }else {
                    layoutParams.height = DimenUtil.dp2px(149 + ((lineCount-1) * 18));
                }
                lineView.setLayoutParams(layoutParams);
                return false;
            }
        });

    }


    /**
     * 显示只有日期和标题的条目
     */
    private void typeOnteData(RecyclerHolder holder, HealthBean entity, int pos){
        // The same icon mapping and tap forwarding as typeTwoData, but with no doctor text and no
        // line resizing.
        ImageView icon = holder.getView(R.id.item_icon);
        TextView date = holder.getView(R.id.date_content);
        TextView title = holder.getView(R.id.title_content);

        LinearLayout holderContain = holder.getView(R.id.container);

        switch (entity.getType()){
            case 1:
                icon.setImageResource(R.mipmap.sign_icon_surgery);
                break;
            case 2:
                icon.setImageResource(R.mipmap.sign_icon_diagnosis);
                break;
            case 3:
                icon.setImageResource(R.mipmap.sign_icon_symptom);
                break;
            case 4:
                icon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_yfb);
                break;
            case 5:
                icon.setImageResource(R.mipmap.txl_hzzy_hyjl_jks_icon_tx);
                break;
        }

        date.setText(entity.getDate());
        title.setText(entity.getTitle());

        holderContain.setOnClickListener(new ClickProxy(v -> {
            if (null != presenter){
                presenter.clickItem(entity, pos);
            }
        }));

    }

    /**
     * Until this is called, taps on history rows are ignored.
     */
    public void setPresenter(HealthHistoryPresenter presenter) {
        this.presenter = presenter;
    }
}
