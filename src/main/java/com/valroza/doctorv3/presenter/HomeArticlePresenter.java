/*
 * Article list presenter that adds nothing to the WebView base presenter beyond its view type.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.HomeArticleView;

public class HomeArticlePresenter extends WebViewBasePresent<HomeArticleView> {

}
