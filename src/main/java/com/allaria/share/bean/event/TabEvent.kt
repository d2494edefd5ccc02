/*
 * Carries one integer currentTab value, and no range is checked here.
 */
package com.allaria.share.bean.event

data class TabEvent(val currentTab: Int)
