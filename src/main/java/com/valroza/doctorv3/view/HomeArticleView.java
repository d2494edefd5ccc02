package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

/**
 * description ：医学研究院
 */
public interface HomeArticleView extends BaseView{

}
