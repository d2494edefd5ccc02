/*
 * Describes one profile folder (id, name and item count) for a list, extending LetterBean and
 * adding two boolean flags, editStatus and select, that start false until set.
 */
package com.valroza.doctorv3.bean;

import com.valroza.utils.db.table.LetterBean;

public class ProfileFolderBean extends LetterBean {

    private String folder_id;
    private String folder_name;
    /**
     * The count is kept as a string, not a number, and is passed through unchanged.
     */
    private String count;
    private boolean editStatus;

    private boolean select;

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    /**
     * The accessor pair is named FolderName while the field keeps the folder_name spelling.
     */
    public String getFolderName() {
        return folder_name;
    }

    public void setFolderName(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
