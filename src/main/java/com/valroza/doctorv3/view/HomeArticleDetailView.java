package com.valroza.doctorv3.view;

import com.valroza.utils.base.BaseView;

/**
 * description ：文章详情
 */
public interface HomeArticleDetailView extends BaseView{

}
