package com.valroza.doctorv3.widget.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that ClusterOverlay groups by its position on the map.
 */
public interface ClusterItem {
    /**
     * Items with a null position are skipped when clusters are built.
     */
    LatLng getPosition();
}
