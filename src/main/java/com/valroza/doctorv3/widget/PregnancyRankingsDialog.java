/*
 * Shows a centred, full-width ranking dialog whose list is filled from one network request.
 * onCreate inflates the layout and lets initData set up the RecyclerView, its adapter and the
 * close button. It then widens the window and calls getDDPatient, which posts an empty parameter
 * map and hands the parsed PreCountBean list to the adapter. Tapping outside does not close the
 * dialog; the close button dismisses it.
 */
package com.valroza.doctorv3.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.JsonElement;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.adapter.PregnanciesRankingAdapter;
import com.valroza.doctorv3.bean.PreCountBean;
import com.valroza.doctorv3.http.HttpModel;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.dialog.LoadingManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 医生排名
 */
public class PregnancyRankingsDialog extends Dialog {

    protected RecyclerView recyclerView;
    private SegmentTabLayout segmentTabLayout1;
    private SegmentTabLayout segmentTabLayout;
    private PregnanciesRankingAdapter pregnanciesRankingAdapter;
    protected Activity activity;


    public PregnancyRankingsDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pregnancy_rankings);
        setCanceledOnTouchOutside(false);
        initData();
        getWindow().setGravity(Gravity.CENTER);
        Window window = getWindow();
        if (null != window) {
            // The attributes are copied into a fresh object and written back with setAttributes,
            // because the window only applies changes passed through that call. MATCH_PARENT
            // stretches the dialog across the screen width.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Runs after initData so that the adapter already exists when the response arrives.
        getDDPatient();
    }

    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(activity));
        pregnanciesRankingAdapter = new PregnanciesRankingAdapter();
        recyclerView.setAdapter(pregnanciesRankingAdapter);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setHintData();
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void getDDPatient() {
        HttpModel.requestDataNew("https://api.example/pregnancy/count", new HashMap<String, Object>(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only a "0" code counts as success. Any other code leaves the list as it was,
                // which is empty on the first load.
                if ("0".equals(code)) {
                    // The element is parsed as a JSON array of PreCountBean and replaces the
                    // adapter's whole list.
                    List<PreCountBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(PreCountBean.class, jsonElement);
                    pregnanciesRankingAdapter.setList(beans);
                }
            }

            @Override
            public void onStart(Disposable d) {

            }


            @Override
            public void onComplete() {
                // Clears the shared loading indicator when the request completes, even though this
                // dialog does not start one itself.
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private void setHintData() {
    }
}
