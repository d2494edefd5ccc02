/*
 * Shows patients as clustered markers on an AMap map. initDataNet asks the presenter for patients,
 * and the presenter answers through showPatientData. That method drops bad entries, gives each
 * patient a LatLng and, one second later, builds a ClusterOverlay that uses this activity as both
 * click listener and renderer. The MapView is driven by the activity lifecycle: it gets the saved
 * bundle on create, and resume, pause, destroy and state saving are forwarded to it. Tapping a
 * cluster of one patient opens that patient's detail page, and a larger cluster opens
 * DataPatientListActivity with the cluster's patients.
 */
package com.valroza.doctorv3.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.DataPatientBean;
import com.valroza.doctorv3.presenter.DataMapPresenter;
import com.valroza.doctorv3.view.DataMapView;
import com.valroza.doctorv3.widget.TextToolBarLayout;
import com.valroza.doctorv3.widget.cluster.ClusterClickListener;
import com.valroza.doctorv3.widget.cluster.ClusterItem;
import com.valroza.doctorv3.widget.cluster.ClusterOverlay;
import com.valroza.doctorv3.widget.cluster.ClusterRender;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.view.OnClickToolbarListener;
import com.valroza.utils.view.YLCircleImageView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class DataMapActivity extends BaseActivity implements DataMapView, ClusterClickListener, ClusterRender {
    private ImageView locationIcon;
    private TextToolBarLayout toolBarLayout;
    private AMap aMap;
    private MapView mMapView;
    private UiSettings mapSetting;
    private DataMapPresenter presenter;
    private Bundle createBundle;
    private ClusterOverlay mClusterOverlay;
    /**
     * Cluster radius in dp, converted to pixels with DimenUtil.dp2px when the overlay is built.
     */
    private int clusterRadius = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new DataMapPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // Kept so that initDataLocal can hand the saved state to mMapView.onCreate.
        createBundle = savedInstanceState;
    }

    @Override
    protected int initView() {
        return R.layout.activity_data_map;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        locationIcon = (ImageView) findViewById(R.id.location_icon);
        mMapView = (MapView) findViewById(R.id.map_view);
        mMapView.onCreate(createBundle);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        checkLocationPermissionRequest();
        initMapStyle();
        // The custom locate button clears its selected flag and moves the camera to the current
        // fix.
        locationIcon.setOnClickListener(view -> {
            locationIcon.setSelected(false);
            Location myLocation = aMap.getMyLocation();
            // no location fix yet (e.g. permission denied)
            if (myLocation == null) {
                return;
            }
            // The camera targets the user's latitude and longitude at zoom 12 with zero tilt and
            // zero bearing.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 12, 0, 0)));
        });
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Opens the list with no INTENT_DATA extra, so that page loads its patients from
                // the network itself.
                Intent intent = new Intent(DataMapActivity.this, DataPatientListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        presenter.requestPatientData();
    }

    public void checkLocationPermissionRequest() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        // If the permission is denied, the code only shows a hint and blocks nothing; the locate
        // button then finds no fix and returns early.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (!granted) {
                showTextHint("请打开定位权限～");
                return;
            }
        });
    }

    /**
     * 初始化地图样式配置
     */
    private void initMapStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        mapSetting = aMap.getUiSettings();
        mapSetting.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        mapSetting.setZoomControlsEnabled(false);
        mapSetting.setScaleControlsEnabled(false);
        mapSetting.setLogoPosition(2);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // The map starts zoomed out to level 5 until the user moves it or taps locate.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(5));// 设置缩放级别
        // Dragging the map sets the locate button's selected state, and tapping the button clears
        // it again.
        aMap.setOnMapTouchListener(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                locationIcon.setSelected(true);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // Only clusters whose first item is a DataPatientBean are handled; an empty cluster or
        // another item type does nothing.
        if (clusterItems.size() > 0 && clusterItems.get(0) instanceof DataPatientBean) {
            if (clusterItems.size() == 1) {
                Intent intent = new Intent(this, PatientDetailActivity.class);
                intent.putExtra("patient_id", ((DataPatientBean) clusterItems.get(0)).getPatient_id());
                intent.putExtra("patient_name", ((DataPatientBean) clusterItems.get(0)).getPatient_name());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, DataPatientListActivity.class);
                // The cluster's items are sent as a Gson JSON string, which
                // DataPatientListActivity parses and shows instead of fetching.
                intent.putExtra("INTENT_DATA", GsonConvertUtil.getInstance().beanConvertJson(clusterItems));
                startActivity(intent);
            }
        }
    }

    @Override
    public Drawable getDrawAble(int clusterNum) {
        // No drawable is supplied for any cluster count.
        return null;
    }

    @Override
    public View getView(Drawable drawAble, int clusterNum) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_map_cluster, null);
        YLCircleImageView circleImageView = (YLCircleImageView) view.findViewById(R.id.iv_float);
        TextView textView = view.findViewById(R.id.msg_hint);
        circleImageView.setImageDrawable(drawAble);
        // The count badge appears only for real clusters; for example, 3 patients show "3", while
        // a single patient hides the badge.
        if (clusterNum > 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + clusterNum);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText("0");
        }
        return view;
    }

    @Override
    public void showPatientData(List<DataPatientBean> patientList) {
        List<ClusterItem> items = new ArrayList<>();
        // Entries flagged by isErrData are removed from patientList in place, and i-- steps back
        // so the element that shifts into slot i is still checked. Every other entry gets a LatLng
        // parsed from its latitude and longitude strings.
        for (int i = 0; i < patientList.size(); i++) {
            DataPatientBean valueItem = patientList.get(i);
            if (valueItem.isErrData()) {
                patientList.remove(i);
                i--;
            } else {
                valueItem.setmLatLng(new LatLng(Double.parseDouble(patientList.get(i).getLatitude()), Double.parseDouble(patientList.get(i).getLongitude()), false));
                items.add(valueItem);
            }
        }
        // The overlay is built only when at least one valid patient remains, 1000 ms later on the
        // map view's queue; each call replaces mClusterOverlay with a new overlay.
        if (items.size() > 0) {
            mMapView.postDelayed(() -> {
                mClusterOverlay = new ClusterOverlay(aMap, items,
                    DimenUtil.dp2px(clusterRadius), getApplicationContext());
                mClusterOverlay.setOnClusterClickListener(this);
                mClusterOverlay.setClusterRenderer(this);
            }, 1000);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
