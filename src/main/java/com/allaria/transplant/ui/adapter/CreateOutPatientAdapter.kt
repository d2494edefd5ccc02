/*
 * Shows an editable list of outpatient closure periods, followed by one extra row that acts as an
 * "add" button. Each period row shows its start and end as a date plus a morning or afternoon
 * label. Taps on the start, end and delete views, and on the add row, are all passed to one
 * listener. The caller changes the data and hands the list back through upData, which redraws
 * everything.
 */
package com.allaria.transplant.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.data.request.AddOutPatientCloseData

//医生出门诊添加门诊
class CreateOutPatientAdapter(var mContext: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * upData keeps the caller's list object itself, so later changes to it show on the next
     * refresh.
     */
    var timeList: MutableList<AddOutPatientCloseData> = ArrayList()
    var listener: OnClickItemListener? = null
    /**
     * View type for a period row; ITEM_ADD marks the single trailing add row.
     */
    val ITEM_LIST = 1
    val ITEM_ADD = 2

    /**
     * Maps a half-day code to its label: "0" is morning and "1" is afternoon.
     */
    var map = mapOf("0" to "上午", "1" to "下午")

    fun upData(timeList: MutableList<AddOutPatientCloseData>) {
        this.timeList = timeList
        notifyDataSetChanged()
    }

    /**
     * The add row sits just past the last period. With 2 periods, positions 0 and 1 are ITEM_LIST
     * and position 2 is ITEM_ADD.
     */
    override fun getItemViewType(position: Int): Int {
        return if (timeList.size == position) ITEM_ADD else ITEM_LIST
    }

    interface OnClickItemListener {
        fun onClickItemListener(dataBeans: AddOutPatientCloseData, position: Int)
        fun onClickDeleteListener(position: Int)
        fun onClickAddEndTimeListener(position: Int)
        fun onClickAddSartTimeListener(position: Int)
        fun onClickAddTimeListener()
    }

    fun setOnItemClickListener(listener: OnClickItemListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == ITEM_ADD) {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_create_outpatient_add, parent, false)
            return AddViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_create_outpatient, parent, false)
            return ListViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (getItemViewType(position)) {
            ITEM_LIST -> {
                // For ITEM_LIST rows, position is always below timeList.size, so this index is in
                // range.
                val s = timeList[position]
                (holder as ListViewHolder).run {
                    // The date is shown only when its half-day type is present. For example, type
                    // "0" appends the morning label to stop_date.
                    if (!s.stop_type.isNullOrEmpty()) {
                        tvEndTime.text = s.stop_date!! + map[s.stop_type!!]
                    } else {
                        // Clears the text explicitly because a recycled holder may still hold
                        // another row's time, which would hide the hint.
                        tvEndTime.text = ""
                        tvEndTime.hint = "请选择结束时间"
                    }
                    if (!s.start_type.isNullOrEmpty()) {
                        tvStartTime.text = s.start_date!! + map[s.start_type!!]
                    } else {
                        tvStartTime.text = ""
                        tvStartTime.hint = "请选择开始时间"
                    }
                    // A listener must be set before any of these taps, because listener!! throws
                    // when it is null.
                    ivDelete.setOnClickListener {
                        // The position is captured at bind time; upData's full refresh rebinds
                        // every row, so it stays current after list changes.
                        listener!!.onClickDeleteListener(position)
                    }
                    tvEndTime.setOnClickListener {
                        listener!!.onClickAddEndTimeListener(position)
                    }
                    tvStartTime.setOnClickListener {
                        listener!!.onClickAddSartTimeListener(position)
                    }
                }
            }
            ITEM_ADD -> {
                (holder as AddViewHolder).run {
                    llAdd.setOnClickListener {
                        listener!!.onClickAddTimeListener()
                    }
                }
            }
        }
    }


    /**
     * The extra 1 is the add row, so an empty list still shows it.
     */
    override fun getItemCount(): Int {
        return timeList.size + 1
    }

    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStartTime: TextView = itemView.findViewById(R.id.tv_create_outpatient_start_time)
        var tvEndTime: TextView = itemView.findViewById(R.id.tv_create_outpatient_end_time)
        var ivDelete: ImageView = itemView.findViewById(R.id.iv_create_outpatient_delete)
    }

    class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llAdd: LinearLayoutCompat = itemView.findViewById(R.id.ll_add)
    }
}
