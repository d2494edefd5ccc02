/*
 * Rebuilds the markers each time assignClusters runs, once just after construction and again
 * whenever the camera stops. Each run turns the pixel radius into metres for the current zoom and
 * drops the old markers. It then groups the visible items around the first item of each group and
 * adds one marker per group, with its Cluster set as the marker object. onMarkerClick reads that
 * object back to find the items. Marker icons are kept per item count in mIconCache and reused
 * across runs.
 */
package com.valroza.doctorv3.widget.cluster;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups ClusterItems on an AMap: items closer than clusterSize pixels (at the current zoom) share
 * one marker, drawn by the ClusterRender; tapping a marker hands its items to the
 * ClusterClickListener. Clusters are rebuilt when the camera stops moving.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private final AMap mAMap;
    private final Context mContext;
    private final List<ClusterItem> mClusterItems;
    private final List<Cluster> mClusters = new ArrayList<>();
    private final int mClusterSize;
    private final SparseArray<BitmapDescriptor> mIconCache = new SparseArray<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ClusterClickListener mClusterClickListener;
    private ClusterRender mClusterRender;
    /**
     * Metres matching mClusterSize pixels at the current zoom. It is set at the start of each
     * rebuild and read by getCluster, so it must be updated before grouping begins.
     */
    private double mClusterDistance;

    /**
     * @param clusterSize cluster radius in pixels
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        // The caller's list is kept, not copied, so items added to it later are grouped at the
        // next rebuild; null becomes an empty list.
        mClusterItems = clusterItems == null ? new ArrayList<>() : clusterItems;
        mClusterSize = clusterSize;
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        // posted, so the renderer and click listener set right after construction are used
        mHandler.post(this::assignClusters);
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    /**
     * Nothing happens while the camera moves, so markers from the last rebuild stay until it
     * stops.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true in every case marks the click handled, even when no listener is set or
        // the marker wasn't added by this overlay.
        if (mClusterClickListener == null || !(marker.getObject() instanceof Cluster)) {
            return true;
        }
        mClusterClickListener.onClick(marker, ((Cluster) marker.getObject()).getClusterItems());
        return true;
    }

    private void assignClusters() {
        // getScalePerPixel gives metres per pixel; e.g. 2 m/px times a clusterSize of 100 gives a
        // 200 m grouping distance, so zooming in shrinks it and splits clusters.
        mClusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        // Last run's markers are removed before the list is cleared, otherwise they would stay on
        // the map with no Cluster left to reach them.
        for (Cluster cluster : mClusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
        }
        mClusters.clear();
        for (ClusterItem item : mClusterItems) {
            LatLng latLng = item.getPosition();
            // Items without a position, or outside the visible region, get no cluster or marker;
            // when the bounds are null every positioned item is grouped.
            if (latLng == null || (visibleBounds != null && !visibleBounds.contains(latLng))) {
                continue;
            }
            // Greedy and order-dependent: with a 200 m distance, items A, B 150 m east of A and C
            // 150 m east of B give two clusters, since C is 300 m from A's centre.
            Cluster cluster = getCluster(latLng);
            if (cluster == null) {
                cluster = new Cluster(latLng);
                mClusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        for (Cluster cluster : mClusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(getBitmapDes(cluster.getClusterCount()))
                    .position(cluster.getCenterLatLng());
            Marker marker = mAMap.addMarker(options);
            marker.setObject(cluster);
            cluster.setMarker(marker);
        }
    }

    /**
     * The first cluster whose centre lies within the cluster distance (metres) of latLng.
     */
    private Cluster getCluster(LatLng latLng) {
        for (Cluster cluster : mClusters) {
            // Strict comparison, so an item exactly at the distance starts its own cluster.
            if (AMapUtils.calculateLineDistance(latLng, cluster.getCenterLatLng()) < mClusterDistance) {
                return cluster;
            }
        }
        return null;
    }

    private BitmapDescriptor getBitmapDes(int num) {
        // Keyed by count alone: clusters of equal size share one icon, and a renderer set after a
        // count was first drawn only affects counts not yet cached.
        BitmapDescriptor descriptor = mIconCache.get(num);
        if (descriptor == null) {
            if (mClusterRender == null) {
                descriptor = BitmapDescriptorFactory.defaultMarker();
            } else {
                // getDrawAble's picture is handed to getView, and the resulting view is turned
                // into a bitmap once per count.
                View view = mClusterRender.getView(mClusterRender.getDrawAble(num), num);
                descriptor = BitmapDescriptorFactory.fromView(view);
            }
            mIconCache.put(num, descriptor);
        }
        return descriptor;
    }
}
