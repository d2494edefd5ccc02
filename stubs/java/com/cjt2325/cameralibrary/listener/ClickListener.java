// Stand-in for CameraView by cjt2325 (not served by the registry): a click on one of the side buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
