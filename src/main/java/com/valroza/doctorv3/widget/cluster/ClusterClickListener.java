package com.valroza.doctorv3.widget.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Told which items stand behind a tapped cluster marker.
 */
public interface ClusterClickListener {
    /**
     * clusterItems is the cluster's own list, not a copy.
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
