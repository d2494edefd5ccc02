package com.valroza.doctorv3.widget.cluster;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws the marker of a cluster of clusterNum items: getDrawAble gives the picture, getView the
 * marker view built around it.
 */
public interface ClusterRender {
    /**
     * Called at most once per distinct count, because ClusterOverlay caches the resulting icon.
     */
    Drawable getDrawAble(int clusterNum);

    View getView(Drawable drawAble, int clusterNum);
}
