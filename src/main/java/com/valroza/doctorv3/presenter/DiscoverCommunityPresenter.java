/*
 * Web-view presenter that adds nothing to WebViewBasePresent for this screen.
 */
package com.valroza.doctorv3.presenter;

import com.valroza.doctorv3.view.DiscoverCommunityView;

public class DiscoverCommunityPresenter extends WebViewBasePresent<DiscoverCommunityView> {
}
