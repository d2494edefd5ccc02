package com.valroza.utils.view;

/**
 * Clicks on the title bar: back arrow, title, text menu, image menu and phone menu. Each has an
 * empty default so a screen overrides only what its bar shows.
 */
public interface OnClickToolbarListener {
    /**
     * Empty default: without an override the back arrow does nothing here.
     */
    default void onBackClick() {
    }

    default void onTitleClick() {
    }

    default void onMenuTextClick() {
    }

    default void onMenuImgClick() {
    }

    default void onMenuPhoneClick() {
    }
}
