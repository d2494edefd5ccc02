/*
 * Event upload bean that adds only a free text field to the base fields.
 */
package com.valroza.doctorv3.cos;

/***
 * 类用途: 事件的上传的文件
 */
public class EventFileUploadBean extends BaseFileUploadBean{
    public String text;
}
