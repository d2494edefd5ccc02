/*
 * Article detail presenter that adds nothing to the WebView base presenter beyond its view type.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.HomeArticleDetailView;

public class HomeArticleDetailPresenter extends WebViewBasePresent<HomeArticleDetailView> {

}
