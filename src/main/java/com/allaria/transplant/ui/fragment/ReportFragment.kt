/*
 * Inflates fragment_three with a TestViewModel and leaves view setup and click binding empty, so
 * it shows only the static layout.
 */
package com.allaria.transplant.ui.fragment

import android.os.Bundle
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentThreeBinding
import com.allaria.transplant.ui.viewmodel.TestViewModel

class ReportFragment : BaseDbFragment<TestViewModel,FragmentThreeBinding >(){
    override fun getLayoutId(): Int = R.layout.fragment_three

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onBindViewClick() {
    }


}
