package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

/**
 * description ：事件模板设置
 */
public interface EventSettingView extends BaseView{

}
