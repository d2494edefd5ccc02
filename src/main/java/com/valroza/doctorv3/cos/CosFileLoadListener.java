/*
 * Callback for file loading: a start signal, the finished bean list, and an optional per-bean
 * local-save hook whose default does nothing.
 */
package com.valroza.doctorv3.cos;

import java.util.List;

public interface CosFileLoadListener {
    void fileLoadStart();
    <T extends BaseFileUploadBean> void fileLoadFinish(List<T> list);
    default <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean bean){};
}
