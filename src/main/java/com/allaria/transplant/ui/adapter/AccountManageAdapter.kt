/*
 * Lists saved accounts for management, reusing the switch-account row layout, and marks the row
 * that matches the user id from UserController. A single delete-mode flag, changed through
 * setStatus, decides whether the delete icon appears. Taps on that icon reach the child-click
 * listener registered in init.
 */
package com.allaria.transplant.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valroza.utils.GlideUtil
import com.valroza.utils.db.table.UserInfo
import com.allaria.library.common.core.user.UserController
import com.allaria.transplant.R

class AccountManageAdapter :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_switch_account) {

    private var isDeleteStauts = false;

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

    /**
     * The current account's row always shows tv_current and never shows iv_delete. Other rows hide
     * tv_current and show iv_delete only in delete mode; outside delete mode the icon is invisible
     * but still takes its space.
     */
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        holder.setText(R.id.tv_name, item.real_name)
            .setText(R.id.tv_phone, item.phone)
            .setGone(
                R.id.tv_current,
                !(item.userId.equals(UserController.instance?.user_id()) ?: false)
            )
            .setVisible(
                R.id.iv_delete, !((item.userId.equals(
                    UserController.instance?.user_id()
                ) ?: false)) && isDeleteStauts
            )
        if (item.status == "1") {

        }
        GlideUtil.loadPic(
            holder.getView<ImageView>(R.id.iv_avatar),
            item.icon, R.mipmap.patient_avatar_circle
        )

    }

    fun setStatus(is_delete: Boolean) {
        // Rows bound earlier keep their old icon state until they are rebound, so every row is
        // redrawn after the flag changes.
        this.isDeleteStauts = is_delete
        notifyDataSetChanged()
    }
}
