/*
 * Extends BaseUploadFileView with one callback that receives the loaded file path.
 */
package com.valroza.doctorv3.view;

public interface UserHeaderView extends BaseUploadFileView{

    void fileLoadSuccess(String filePath);
}
