/*
 * Asks the host to forward a business card; ChatBottomView passes "1" or "2".
 */
package com.valroza.doctorv3.widget.chat;

public interface ForwardBusinessCardListener {
    void onForward(String type);
}
