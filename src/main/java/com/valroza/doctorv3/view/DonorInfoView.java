/*
 * Upload-file view that receives an uploaded file URL, a DDDetailBean, and a save confirmation.
 */
package com.valroza.doctorv3.view;

import com.valroza.doctorv3.bean.DDDetailBean;

public interface DonorInfoView extends BaseUploadFileView {

    void saveSuccess();

    void uploadFileSuccess(String fileUrl);

    void showDonorDetail(DDDetailBean bean);

}
