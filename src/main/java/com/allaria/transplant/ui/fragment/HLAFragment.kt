/*
 * Shows one or two four-column grids of HLA entries plus a file-upload control, chosen by the page
 * position kept in the fragment arguments. Page 0 shows only the first grid. Any other page also
 * shows the second grid and sets both section titles. Tapping the ll_follow_friends child view in
 * either grid opens a text-input dialog. The upload control's add action asks for storage
 * permissions before launching the system content picker.
 */
package com.allaria.transplant.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputType
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.util.InputInfo
import com.kongzue.dialog.v3.InputDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.visible
import com.allaria.transplant.R
import com.allaria.transplant.databinding.FragmentHlaBinding
import com.allaria.transplant.ui.adapter.HLAAdapter
import com.allaria.transplant.ui.viewmodel.TestViewModel
import com.allaria.transplant.widget.upload.UpLoadFileView

class HLAFragment(position: Int = 0) : BaseDbFragment<TestViewModel, FragmentHlaBinding>() {

    // The page is kept in the arguments, which the system hands back to the fragment it recreates
    // with the no-argument constructor.
    init {
        arguments = Bundle().apply { putInt("position", position) }
    }

    /**
     * The page is read from the arguments on each access rather than from the constructor
     * parameter, so it stays correct after the fragment is recreated; requireArguments throws if
     * the arguments are missing.
     */
    val position get() = requireArguments().getInt("position")

    /**
     * Each grid gets its own adapter so it keeps its own items and click listener; because
     * creation is lazy, the second adapter is only built on a non-zero page.
     */
    private val mHLAAdapter1 by lazy { HLAAdapter() }
    private val mHLAAdapter2 by lazy { HLAAdapter() }

    private val rxPermissions by lazy {
        RxPermissions(this)
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.hlaRv1.run {
            grid(4)
            adapter = mHLAAdapter1
        }.apply {
            // The child id has to be registered before the adapter will report clicks on it to the
            // item-child listener below.
            mHLAAdapter1.addChildClickViewIds(R.id.ll_follow_friends)
            mHLAAdapter1.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ll_follow_friends -> {
                        showInputDialog()
                    }
                }
            }
        }

        // Page 0 hides the second title, grid and its companion view; the first title keeps the
        // text from the layout, since the rich titles are only set on the other branch.
        if(position == 0){
            mDataBind.tvHlaTitle2.gone()
            mDataBind.hlaRv2.gone()
            mDataBind.tvHlaLinear2.gone()
        }else{
            mDataBind.hlaRv2.run {
                grid(4)
                adapter = mHLAAdapter2
            }.apply {
                mHLAAdapter2.addChildClickViewIds(R.id.ll_follow_friends)
                mHLAAdapter2.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.ll_follow_friends -> {
                            showInputDialog()
                        }
                    }
                }
            }

            // Html.fromHtml renders the font tag, so the bracketed part of each title appears in
            // red.
            mDataBind.tvHlaTitle1.text = Html.fromHtml("编辑HLA<font color='#FF3000'>（I类阳性抗体）</font>信息")
            mDataBind.tvHlaTitle2.text = Html.fromHtml("编辑HLA<font color='#FF3000'>（II类阳性抗体）</font>信息")

            // The second section is shown explicitly, so it appears whatever its initial
            // visibility in the layout.
            mDataBind.tvHlaTitle2.visible()
            mDataBind.hlaRv2.visible()
            mDataBind.tvHlaLinear2.visible()
        }


        mDataBind.upload.addFileClickListener = object : UpLoadFileView.AddFileClickListener {
            override fun addFile() {
                openFileManager()
            }
        }
    }

    fun openFileManager() {
        // RxPermissions emits a single true only when both storage permissions are granted; on a
        // denial nothing happens and no message is shown.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe {
                if (it) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"//无类型限制
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent, 1000)
                }
            }
    }

    private fun showInputDialog() {
        // The cast assumes the host is an AppCompatActivity and fails if the fragment is detached
        // or hosted by another kind of activity.
        InputDialog.build(activity as AppCompatActivity)
            .setTitle("基因型/HLA-A*")
            .setMessage(null)
            .setOkButton("确定") { dialog, v, inputStr ->
                if (inputStr.isNullOrEmpty()) {
                    "请输入结果".showToast()
                    // Returning true keeps the dialog open after an empty entry, so the user sees
                    // the toast and can type again.
                    return@setOkButton true
                }
                // Returning false lets the dialog close; the entered text is not stored or passed
                // on here.
                return@setOkButton false
            }
            .setCancelButton("取消")
            .setHintText("请输入结果")
            .setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
            .setInputInfo(InputInfo().setMAX_LENGTH(12).setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE))
            .setCancelable(true)
            .show()
    }
}
