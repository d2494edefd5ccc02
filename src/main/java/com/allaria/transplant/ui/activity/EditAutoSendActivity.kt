/*
 * Lets the user add or edit an auto-reply. If the intent carries extras, the AutoSendBean stored
 * under "data" prefills the text and switch, and the title says edit; otherwise the title says
 * add. The toolbar menu button checks the text, builds a form map and sends it through the view
 * model, adding the bean's id only when a bean was passed in. On success it shows a toast, posts
 * an EditAutoSendEvent on the default EventBus and closes; a failure on the save request shows a
 * toast.
 */
package com.allaria.transplant.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.data.response.AutoSendBean
import com.allaria.transplant.data.response.EditAutoSendEvent
import com.allaria.transplant.databinding.ActivityEditAutoSendBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * # @Desc    :编辑自动回复
 */
class EditAutoSendActivity : BaseDbActivity<UserViewModel, ActivityEditAutoSendBinding>() {
    //传过来的值
    private var intentBean: AutoSendBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("") {
            finish()
        }.setMenuTitle("保存")
        mToolbar.setOnMenuClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //判断是否填写
                if (mDataBind.etInput.text.toString().replace(" ", "")
                                .replace(  "\n","").isEmpty()
                ) {
                    toast("请输入自动回复")
                    return
                }
                val map: MutableMap<String, String> = HashMap<String, String>()
                map["user_id"] = UserController.getInstance()?.user_id()!!
                // The switch state is sent as "1" or "0", the same "1" value the prefill step
                // compares against.
                map["selected"] = if (mDataBind.sbNot.isChecked) "1" else "0"
                map["status"] = "1"
                map["submit_datetime"] = DateUtils.getCurrentDateTime()
                map["content"] = mDataBind.etInput.text.toString()
                // The id is included only when an existing reply was passed in.
                if (intentBean != null) {
                    map["id"] = intentBean!!.id
                }
                mViewModel.editAutoSend(map)
            }
        })

        // Any non-null extras bundle is treated as the edit case and is read as a serialized
        // AutoSendBean under "data".
        val intent = intent.extras
        if (intent != null) {
            val autoSendBean: AutoSendBean =
                    intent.getSerializable("data") as AutoSendBean
            intentBean = autoSendBean
            mDataBind.etInput.setText(autoSendBean.content.toString())
            //光标定位最后
            mDataBind.etInput.setSelection(mDataBind.etInput.text.length)
            mDataBind.sbNot.setChecked("1" == autoSendBean.selected)
            mToolbar.setCenterTitle("编辑自动回复")
        } else {
            mToolbar.setCenterTitle("添加自动回复")
        }
    }

    override fun onRequestSuccess() {
        // Every saved result shows the toast, notifies EventBus subscribers and closes the screen.
        mViewModel.editSendInfo.observe(this, Observer {
            toast("保存成功")
            EventBus.getDefault().post(EditAutoSendEvent())
            finish()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the "seting/editRelay" request code shows a failure toast; other codes are ignored.
        when (loadStatus.requestCode) {
            "seting/editRelay" -> {
                toast("保存失败")
            }
        }
    }
}
