/*
 * Chat upload bean that presets belongto_model to "5" and adds localId.
 */
package com.valroza.doctorv3.cos;

public class ChatFileUploadBean extends BaseFileUploadBean{
    public String localId;
    public ChatFileUploadBean() {
        this.belongto_model = "5";
    }
}
