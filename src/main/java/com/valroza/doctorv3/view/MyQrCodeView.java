package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

/**
 * description ：二维码
 */
public interface MyQrCodeView extends BaseView{

}
