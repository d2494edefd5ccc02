/*
 * Shows a donor's Nybery score on a circular gauge with a per-factor breakdown. initDataLocal
 * reads the patient id, the score and the donor detail JSON from the intent, draws the gauge from
 * the passed score and fills nyberyBeans with five rows in a fixed order. initDataNet asks the
 * presenter for the breakdown. refreshDetail then redraws the gauge from the server total,
 * attaches each row's score by position and inflates the rows into container. The rows must
 * therefore be built before refreshDetail runs.
 */
package com.valroza.doctorv3.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DDDetailBean;
import com.valroza.doctorv3.bean.LocalNyberyBean;
import com.valroza.doctorv3.presenter.NyberyDetailPresenter;
import com.valroza.doctorv3.view.NyberyDetailView;
import com.valroza.doctorv3.widget.progress.CircleBarView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.table.DeathCauses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NyberyDetailActivity extends BaseActivity implements NyberyDetailView {
    private CircleBarView nyberyProgress;
    private NyberyDetailPresenter presenter;
    private List<LocalNyberyBean> nyberyBeans = new ArrayList<>();
    private String patientId;
    private DDDetailBean detailBean;
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate so it already exists before any
        // base-class setup runs.
        presenter = new NyberyDetailPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        setFullScreenWhiteText(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_nybery_detail;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        patientId = getIntent().getStringExtra("patient_id");
        String score = getIntent().getStringExtra("NYBERY_SCORE");
        String dataStr = getIntent().getStringExtra("DATA");
        // DATA carries the donor detail as JSON; the value of every row below comes from this
        // parsed bean.
        detailBean = GsonConvertUtil.getInstance().strConvertObj(DDDetailBean.class, dataStr);
        ImageView backImg = findViewById(R.id.tran_back_img);
        nyberyProgress = findViewById(R.id.nybery_progrss);
        TextView nyberyValue = findViewById(R.id.nybery_value);
        container = findViewById(R.id.score_detail_container);
        // The five stops run start, middle, end, middle, start, so the gauge gradient comes back
        // round to its starting color.
        List<Integer> list = Arrays.asList(
                ContextCompat.getColor(this, R.color.donor_gradial_start),
                ContextCompat.getColor(this, R.color.donor_gradial_middle),
                ContextCompat.getColor(this, R.color.donor_gradial_end),
                ContextCompat.getColor(this, R.color.donor_gradial_middle),
                ContextCompat.getColor(this, R.color.donor_gradial_start));
        // The gauge scale tops out at 39, and scores are drawn against that maximum.
        nyberyProgress.setMaxNum(39);
        nyberyProgress.setGrantColor(list);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Arvo-BoldItalic.ttf");
        nyberyValue.setTypeface(typeface);
        float scoreF;
        // A missing or empty score extra puts the gauge at 0 and leaves the label empty instead of
        // reaching Float.parseFloat.
        if (TextUtils.isEmpty(score)) {
            scoreF = 0;
        } else {
            scoreF = Float.parseFloat(score);
        }
        nyberyProgress.setProgressNum(scoreF, 1000);
        nyberyValue.setText(score == null ? "" : score);
        backImg.setOnClickListener(new ClickProxy(v -> onBackPressed()));
        // Rows are only collected into nyberyBeans here; their views are added to container in
        // refreshDetail, once the per-factor scores arrive.
        container.removeAllViews();

        // Rows are added in a fixed order (age, blood-pressure history, creatinine clearance, HLA
        // mismatch, cause of death), and refreshDetail's index switch depends on it.
        LocalNyberyBean bean = new LocalNyberyBean();
        bean.setIcon(R.mipmap.donor_icon_age);
        bean.setName("年龄");
        String birStr = detailBean.getUser_info().getBirthday();
        if (!TextUtils.isEmpty(birStr)) {
            // Only the first four characters of the birthday are read as the birth year; the shown
            // value is the year difference plus one, so a difference of 50 reads 51岁.
            String y = birStr.substring(0, 4);
            int age = CalendarUtil.getYear() - Integer.parseInt(y);
            bean.setValue((age + 1) + "岁");
        } else {
            bean.setValue("");
        }
        nyberyBeans.add(bean);

        LocalNyberyBean bloodBean = new LocalNyberyBean();
        bloodBean.setIcon(R.mipmap.donor_icon_blood);
        bloodBean.setName("高血压病史");
        bloodBean.setValue(detailBean.getDd_info().getBloodpressure_history());
        nyberyBeans.add(bloodBean);

        LocalNyberyBean clearBean = new LocalNyberyBean();
        clearBean.setIcon(R.mipmap.donor_icon_clear);
        clearBean.setName("肌酐清除率");
        clearBean.setValue(detailBean.getDd_info().getCreatinine_clearance() + "ml/min");
        nyberyBeans.add(clearBean);

        LocalNyberyBean HLABean = new LocalNyberyBean();
        HLABean.setIcon(R.mipmap.donor_icon_wrong);
        HLABean.setName("HLA错配数");
        HLABean.setValue(detailBean.getDd_info().getHla_mismatch() + "");
        nyberyBeans.add(HLABean);

        LocalNyberyBean reasonBean = new LocalNyberyBean();
        reasonBean.setIcon(R.mipmap.donor_icon_reason);
        reasonBean.setName("死亡原因");
        // The cause field is a JSON array of objects; each entry's name is appended with a 、
        // separator, and entries without a name still add a DeathCauses.
        List<HashMap> arrayList = GsonConvertUtil.getInstance().strConvertArray(HashMap.class, detailBean.getDd_info().getDied_cause());
        List<DeathCauses> reasonList = new ArrayList<>();
        for (HashMap map : arrayList) {
            DeathCauses bean1 = new DeathCauses();
            if (null != map.get("name")) {
                bean1.setName(map.get("name").toString());
            }
            reasonList.add(bean1);
            SpannableUtil.append(bean1.getName());
            SpannableUtil.append("、");
        }
        String nameStr = SpannableUtil.build().toString();
        // The trailing separator is cut off, e.g. A、B、 becomes A、B; an empty result is kept as is,
        // so substring never gets an end of -1.
        reasonBean.setValue(!TextUtils.isEmpty(nameStr)?nameStr.substring(0, nameStr.length() - 1):nameStr);
        nyberyBeans.add(reasonBean);
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        // The breakdown for patientId is requested here, and the reply arrives in refreshDetail.
        presenter.requestScoreDetail(patientId);
    }

    @Override
    public void refreshDetail(HashMap<String, Object> data) {
        // Server values are numeric strings parsed as double and then truncated, so "12.0" gives
        // 12 and "7.9" gives 7; the gauge is redrawn with the server total.
        int countNyberg = (int) Double.parseDouble((String) data.get("count_nyberg"));
        nyberyProgress.setProgressNum(countNyberg,1000);
        for (int i = 0; i < nyberyBeans.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_score_detail, container, false);
            ImageView itemIcon = itemView.findViewById(R.id.item_icon);
            TextView itemName = itemView.findViewById(R.id.item_name);
            TextView itemValue = itemView.findViewById(R.id.item_value);
            TextView itemScore = itemView.findViewById(R.id.item_score);
            // Index i picks the score key for the row built at that position: 0 age, 1 bp, 2 cc, 3
            // hla, 4 dc.
            switch (i) {
                case 0:
                    nyberyBeans.get(i).setScore((int) Double.parseDouble((String) data.get("count_age"))+"分");
                    break;
                case 1:
                    nyberyBeans.get(i).setScore((int) Double.parseDouble((String) data.get("count_bp"))+"分");
                    break;
                case 2:
                    nyberyBeans.get(i).setScore((int) Double.parseDouble((String) data.get("count_cc"))+"分");
                    break;
                case 3:
                    nyberyBeans.get(i).setScore((int) Double.parseDouble((String) data.get("count_hla"))+"分");
                    break;
                case 4:
                    nyberyBeans.get(i).setScore((int) Double.parseDouble((String) data.get("count_dc"))+"分");
                    break;
            }
            itemIcon.setImageResource(nyberyBeans.get(i).getIcon());
            itemName.setText(nyberyBeans.get(i).getName());
            itemValue.setText(nyberyBeans.get(i).getValue());
            itemScore.setText(nyberyBeans.get(i).getScore());
            // Each call appends a new set of row views to container.
            container.addView(itemView);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
