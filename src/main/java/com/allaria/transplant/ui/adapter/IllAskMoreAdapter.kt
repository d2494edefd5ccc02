/*
 * Binds one consultation question per row: patient details, question text, reply and read counts,
 * a horizontal label list and up to five replying-doctor avatars. The type chosen at construction
 * decides whether the read count or the doctor-answer button is shown. Clicks on that button reach
 * the adapter's child-click listener.
 */
package com.allaria.transplant.ui.adapter

import android.text.Html
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.share.bean.QABean
import com.allaria.transplant.R

/**
 * 问诊详情条目
 */
class IllAskMoreAdapter(type: Int) :
    BaseQuickAdapter<QABean, BaseViewHolder>(R.layout.item_ill_ask_more) {
    /**
     * Only 0 and 1 change visibility; any other value leaves both views as the recycled holder
     * last had them.
     */
    var type = type //0：显示阅读数，1：显示医生回答按钮

    init {
        // Registers the answer button so that taps on it are reported through the adapter's
        // child-click listener rather than as a row click.
        addChildClickViewIds(com.allaria.transplant.R.id.tv_doctor_answer)
    }

    override fun convert(holder: BaseViewHolder, item: QABean) {
        if (type == 0) {
            holder.setGone(com.allaria.transplant.R.id.tv_qa_read_num, false)
            holder.setGone(com.allaria.transplant.R.id.tv_doctor_answer, true)
        } else if (type == 1) {
            holder.setGone(com.allaria.transplant.R.id.tv_qa_read_num, true)
            holder.setGone(com.allaria.transplant.R.id.tv_doctor_answer, false)
        }

        //头像
        val ivAvator = holder.getView<ImageView>(R.id.iv_patient_avator)
        val options = RequestOptions()
            .placeholder(R.drawable.zwt_icon_zfx)
            .circleCrop()
        // The patient image always comes from the same fixed default URL, not from the item.
        Glide.with(context)
            .load("https://cdn.example/WEB/default/patient_icon.png")
            .apply(options)
            .into(ivAvator)
        //年龄
        holder.setText(R.id.tv_patient_age, item.age.toString() + "岁")
        //城市
        holder.setText(R.id.tv_patient_area, item.city)
        //问诊时间
        holder.setText(R.id.tv_patient_visit_time, DateUtils.changeFormatMunite(item.question_date))
        //疾病描述
        holder.setText(R.id.tv_qa_quetion, item.content)
        //回答数
        holder.setText(
            R.id.tv_qa_answer_num,
            Html.fromHtml("<font color='#2C9DFE'>" + item.reply_num + "位</font>医生回答")
        )
        //阅读数
        holder.setText(
            R.id.tv_qa_read_num,
            item.read_num.toString() + "人已阅读"
        )

        //性别
        holder.setText(R.id.tv_patient_sex, item.sex)

        //标签
        val labelAdapter = LabelAdapter()
        // A new LabelAdapter and a new horizontal LinearLayoutManager are attached on each bind,
        // so a recycled row never keeps the previous item's labels.
        val rvLabel = holder.getView<RecyclerView>(R.id.rv_qa_label)
        rvLabel.layoutManager = LinearLayoutManager(rvLabel.context, RecyclerView.HORIZONTAL, false)
        rvLabel.adapter = labelAdapter
        labelAdapter.setList(item.label)

        //回复头像
        val ivAvatar1 = holder.getView<ImageView>(R.id.iv_qa_avanta1)
        val ivAvatar2 = holder.getView<ImageView>(R.id.iv_qa_avanta2)
        val ivAvatar3 = holder.getView<ImageView>(R.id.iv_qa_avanta3)
        val ivAvatar4 = holder.getView<ImageView>(R.id.iv_qa_avanta4)
        val ivAvatar5 = holder.getView<ImageView>(R.id.iv_qa_avanta5)

        // All five slots are hidden first, so a recycled row that showed more avatars drops the
        // extras; with three icons, slots one to three become visible and slots four and five stay
        // gone.
        ivAvatar1.gone()
        ivAvatar2.gone()
        ivAvatar3.gone()
        ivAvatar4.gone()
        ivAvatar5.gone()

        for ((index, avatar) in item.userIconList.withIndex()) {
            if (index == 0) {
                ivAvatar1.visible()
                Glide.with(context).load(avatar).into(ivAvatar1)
            }
            if (index == 1) {
                ivAvatar2.visible()
                Glide.with(context).load(avatar).into(ivAvatar2)
            }
            if (index == 2) {
                ivAvatar3.visible()
                Glide.with(context).load(avatar).into(ivAvatar3)
            }
            if (index == 3) {
                ivAvatar4.visible()
                Glide.with(context).load(avatar).into(ivAvatar4)
            }
            if (index == 4) {
                ivAvatar5.visible()
                Glide.with(context).load(avatar).into(ivAvatar5)
            }
            // Returning at the sixth icon leaves convert entirely. It is the last step now, but
            // any code added after the loop would be skipped whenever the list holds more than
            // five icons.
            if (index >= 5) return
        }
    }
}
