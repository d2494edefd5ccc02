/*
 * Positions 0 until list.size bind pictures and position list.size binds the add cell, which
 * exists only while the count is under the cap. With 3 pictures and the default cap of 9 there are
 * 4 items; with 9 pictures there are 9 and no add cell. A delete removes the picture from the very
 * list object passed to setList, reports the old index, then notifies the view. None of the
 * setters notify the view themselves.
 */
package com.allaria.transplant.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.valroza.utils.GlideUtil
import com.allaria.transplant.R

/**
 * Picture grid with a delete mark on each picture and an add cell while fewer than selectMax are
 * chosen; tapping the add cell calls onAddPicClick, a delete mark delePosition (both with this
 * adapter), a picture the item listener.
 */
class GridImageDelAdapter(context: Context, private val mOnAddPicClickListener: onAddPicClickListener) :
    RecyclerView.Adapter<GridImageDelAdapter.ViewHolder>() {

    /**
     * Both callbacks receive this adapter; delePosition runs after the picture is already gone
     * from the list, with the index it had.
     */
    interface onAddPicClickListener {
        fun onAddPicClick(adapter: GridImageDelAdapter)
        fun delePosition(adapter: GridImageDelAdapter, pos: Int)
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * setList replaces this reference without copying, so removals here also change the caller's
     * list.
     */
    private var list: MutableList<LocalMedia> = ArrayList()
    private var selectMax = 9
    private var mItemClickListener: OnItemClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    fun setList(list: MutableList<LocalMedia>) {
        this.list = list
    }

    fun getData(): MutableList<LocalMedia> = list

    fun setOnItemClickListener(l: OnItemClickListener) {
        mItemClickListener = l
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mImg: ImageView = view.findViewById(R.id.iv_image)
        val mDel: ImageView = view.findViewById(R.id.iv_del)
    }

    override fun getItemCount(): Int = if (list.size < selectMax) list.size + 1 else list.size

    private fun isShowAddItem(position: Int) = position == list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(mInflater.inflate(R.layout.item_grid_image_del, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isShowAddItem(position)) {
            holder.mImg.setImageResource(R.drawable.tpaccount_add_pic)
            // INVISIBLE rather than GONE keeps the mark's space in the cell layout.
            holder.mDel.visibility = View.INVISIBLE
            holder.mImg.setOnClickListener { mOnAddPicClickListener.onAddPicClick(this) }
        } else {
            holder.mDel.visibility = View.VISIBLE
            holder.mDel.setOnClickListener {
                // Read at tap time instead of using position, because earlier deletes shift later
                // rows; the checks skip a holder that no longer has a position or whose index is
                // now past the end.
                val index = holder.adapterPosition
                if (index != RecyclerView.NO_POSITION && index < list.size) {
                    list.removeAt(index)
                    mOnAddPicClickListener.delePosition(this, index)
                    notifyItemRemoved(index)
                    // Rebinds from the removed index to the end: deleting index 1 of 3 leaves 2
                    // pictures, so rows 1 and 2 (the last picture and the add cell) are refreshed.
                    notifyItemRangeChanged(index, list.size)
                }
            }
            GlideUtil.loadPic(holder.mImg, list[position].path)
            // Without an item listener set, picture taps do nothing.
            holder.mImg.setOnClickListener { v ->
                mItemClickListener?.onItemClick(v, holder.adapterPosition)
            }
        }
    }
}
