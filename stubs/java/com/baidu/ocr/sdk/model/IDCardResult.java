// Stand-in for the Baidu OCR SDK (not served by the registry): the fields recognised on an ID card.
package com.baidu.ocr.sdk.model;

/**
 * No field is ever set, so every getter here returns null, while the SDK fills them from the
 * recognition result.
 */
public class IDCardResult {
    private Word name;

    private Word idNumber;

    private Word gender;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getGender() {
        return gender;
    }
}
