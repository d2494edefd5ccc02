package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.base.BaseViewModel

/**
 * View model of the screens that load nothing through a view model of their own.
 */
class TestViewModel : BaseViewModel()
