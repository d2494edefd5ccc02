// Stand-in for the NetEase quick-login SDK (not served by the registry): the look of the one-tap login screen, held as set.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.List;

public class UnifyUiConfig {
    int navigationHeight;

    String navigationTitle;

    String backgroundImage;

    Drawable backgroundImageDrawable;

    Drawable logoIconDrawable;

    int logoWidth;

    int logoHeight;

    int logoXOffset;

    int logoTopYOffset;

    boolean hideLogo;

    int maskNumberColor;

    int maskNumberSize;

    int maskNumberTopYOffset;

    int maskNumberXOffset;

    int sloganSize;

    int sloganColor;

    int sloganTopYOffset;

    int sloganXOffset;

    String loginBtnText;

    int loginBtnTextColor;

    String loginBtnBackgroundRes;

    int loginBtnWidth;

    int loginBtnHeight;

    int loginBtnTextSize;

    int loginBtnXOffset;

    int loginBtnTopYOffset;

    String privacyTextStart;

    int privacyMarginLeft;

    int privacyMarginRight;

    int privacyTextColor;

    String protocolText;

    String protocolLink;

    String protocol2Text;

    String protocol2Link;

    int privacyProtocolColor;

    boolean hidePrivacyCheckBox;

    boolean privacyState;

    int privacySize;

    int privacyBottomYOffset;

    boolean privacyTextGravityCenter;

    String checkedImageName;

    String unCheckedImageName;

    String protocolPageNavBackIcon;

    int protocolPageNavColor;

    final List<CustomViewHolder> customViews = new ArrayList<>();

    boolean dialogMode;

    int dialogWidth;

    int dialogHeight;

    int dialogX;

    int dialogY;

    boolean bottomDialog;

    private UnifyUiConfig() {
    }

    /**
     * A view added on top of the login screen, with the name it is known by and its listener.
     */
    static class CustomViewHolder {
        final View view;

        final String viewName;

        final int type;

        final LoginUiHelper.CustomViewListener listener;

        CustomViewHolder(View view, String viewName, int type, LoginUiHelper.CustomViewListener listener) {
            this.view = view;
            this.viewName = viewName;
            this.type = type;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final UnifyUiConfig config = new UnifyUiConfig();

        public Builder setNavigationHeight(int value) {
            config.navigationHeight = value;
            return this;
        }

        public Builder setNavigationTitle(String value) {
            config.navigationTitle = value;
            return this;
        }

        public Builder setBackgroundImage(String value) {
            config.backgroundImage = value;
            return this;
        }

        public Builder setBackgroundImageDrawable(Drawable value) {
            config.backgroundImageDrawable = value;
            return this;
        }

        public Builder setLogoIconDrawable(Drawable value) {
            config.logoIconDrawable = value;
            return this;
        }

        public Builder setLogoWidth(int value) {
            config.logoWidth = value;
            return this;
        }

        public Builder setLogoHeight(int value) {
            config.logoHeight = value;
            return this;
        }

        public Builder setLogoXOffset(int value) {
            config.logoXOffset = value;
            return this;
        }

        public Builder setLogoTopYOffset(int value) {
            config.logoTopYOffset = value;
            return this;
        }

        public Builder setHideLogo(boolean value) {
            config.hideLogo = value;
            return this;
        }

        public Builder setMaskNumberColor(int value) {
            config.maskNumberColor = value;
            return this;
        }

        public Builder setMaskNumberSize(int value) {
            config.maskNumberSize = value;
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            config.maskNumberTopYOffset = value;
            return this;
        }

        public Builder setMaskNumberXOffset(int value) {
            config.maskNumberXOffset = value;
            return this;
        }

        public Builder setSloganSize(int value) {
            config.sloganSize = value;
            return this;
        }

        public Builder setSloganColor(int value) {
            config.sloganColor = value;
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            config.sloganTopYOffset = value;
            return this;
        }

        public Builder setSloganXOffset(int value) {
            config.sloganXOffset = value;
            return this;
        }

        public Builder setLoginBtnText(String value) {
            config.loginBtnText = value;
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            config.loginBtnTextColor = value;
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            config.loginBtnBackgroundRes = value;
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            config.loginBtnWidth = value;
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            config.loginBtnHeight = value;
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            config.loginBtnTextSize = value;
            return this;
        }

        public Builder setLoginBtnXOffset(int value) {
            config.loginBtnXOffset = value;
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            config.loginBtnTopYOffset = value;
            return this;
        }

        public Builder setPrivacyTextStart(String value) {
            config.privacyTextStart = value;
            return this;
        }

        public Builder setPrivacyMarginLeft(int value) {
            config.privacyMarginLeft = value;
            return this;
        }

        public Builder setPrivacyMarginRight(int value) {
            config.privacyMarginRight = value;
            return this;
        }

        public Builder setPrivacyTextColor(int value) {
            config.privacyTextColor = value;
            return this;
        }

        public Builder setProtocolText(String value) {
            config.protocolText = value;
            return this;
        }

        public Builder setProtocolLink(String value) {
            config.protocolLink = value;
            return this;
        }

        public Builder setProtocol2Text(String value) {
            config.protocol2Text = value;
            return this;
        }

        public Builder setProtocol2Link(String value) {
            config.protocol2Link = value;
            return this;
        }

        public Builder setPrivacyProtocolColor(int value) {
            config.privacyProtocolColor = value;
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean value) {
            config.hidePrivacyCheckBox = value;
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            config.privacyState = value;
            return this;
        }

        public Builder setPrivacySize(int value) {
            config.privacySize = value;
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            config.privacyBottomYOffset = value;
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            config.privacyTextGravityCenter = value;
            return this;
        }

        public Builder setCheckedImageName(String value) {
            config.checkedImageName = value;
            return this;
        }

        public Builder setUnCheckedImageName(String value) {
            config.unCheckedImageName = value;
            return this;
        }

        public Builder setProtocolPageNavBackIcon(String value) {
            config.protocolPageNavBackIcon = value;
            return this;
        }

        public Builder setProtocolPageNavColor(int value) {
            config.protocolPageNavColor = value;
            return this;
        }

        public Builder addCustomView(View view, String viewName, int type, LoginUiHelper.CustomViewListener listener) {
            config.customViews.add(new CustomViewHolder(view, viewName, type, listener));
            return this;
        }

        public Builder setDialogMode(boolean dialogMode, int width, int height, int x, int y, boolean isBottomDialog) {
            config.dialogMode = dialogMode;
            config.dialogWidth = width;
            config.dialogHeight = height;
            config.dialogX = x;
            config.dialogY = y;
            config.bottomDialog = isBottomDialog;
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return config;
        }
    }
}
