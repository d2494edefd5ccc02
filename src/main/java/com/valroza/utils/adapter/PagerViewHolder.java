/*
 * Wraps one inflated page view for CustomPagerAdapter. The constructor inflates the layout and
 * stores the holder as the view's tag, get either inflates a new holder or recovers the holder of
 * a cached view, and getView remembers child lookups by id in a SparseArray. Each setter casts the
 * looked-up child to the widget type it needs, changes it and returns the holder, so calls can be
 * chained.
 */
package com.valroza.utils.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

public class PagerViewHolder {
    /**
     * Child views already found, keyed by view id.
     */
    private SparseArray<View> array;

    private View convertView;

    public PagerViewHolder(Context context, int layoutRes) {
        this.array = new SparseArray<View>();
        // Inflated with no parent, so the root's layout_ attributes are not applied here; the page
        // is attached later by container.addView in the adapter.
        convertView = LayoutInflater.from(context).inflate(layoutRes,
                null, false);
        // The tag lets get() find this holder again from a view taken out of the cache.
        convertView.setTag(this);
    }

    public static PagerViewHolder get(Context context, LinkedList<View> linkedList,
                                      int layoutRes) {
        PagerViewHolder holder = null;
        if (linkedList.isEmpty()) {
            holder = new PagerViewHolder(context, layoutRes);
        } else {
            // Reuses the oldest cached view first. The cast works only for views built by this
            // class's constructor, which set the tag.
            View convertView = linkedList.removeFirst();
            holder = (PagerViewHolder) convertView.getTag();
        }
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    /**********************供外部使用的方法********************************/
    /**
     * 获取item子view
     *
     * @param viewId viewid
     */
    public View getView(int viewId) {
        View v = array.get(viewId);
        // A lookup that finds nothing stores null, so the same id is searched again on the next
        // call. A found view is served from the array afterwards.
        if (v == null) {
            v = convertView.findViewById(viewId);
            array.put(viewId, v);
        }
        return v;
    }

    /**
     * 给TextView设置文字
     *
     * @param viewId viewid
     * @param text   text
     */
    public PagerViewHolder setText(int viewId, String text) {
        // The child must be a TextView or subclass. Any other type throws ClassCastException, and
        // an id missing from the layout gives NullPointerException.
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 给TextView设置文字
     *
     * @param viewId viewid
     * @param resId   string  资源id
     */
    public PagerViewHolder setText(int viewId, int resId) {
        TextView tv = (TextView) getView(viewId);
        tv.setText(resId);
        return this;
    }

    /**
     * 给ImageView设置图片资源
     *
     * @param viewId    Viewid
     * @param drawabled 图片资源id
     */
    public PagerViewHolder setImgRes(int viewId, int drawabled) {
        ImageView iv = (ImageView) getView(viewId);
        iv.setImageResource(drawabled);
        return this;
    }

    /**
     * 给View设置背景资源
     */
    public PagerViewHolder setBackgroundRes(int viewId, int drawabled) {
        View v = getView(viewId);
        v.setBackgroundResource(drawabled);
        return this;
    }

    /**
     * 给ImageView设置图片
     *
     * @param viewId       Viewid
     * @param drawabledRes Drawable
     */
    public PagerViewHolder setImg(int viewId, Drawable drawabledRes) {
        ImageView iv = (ImageView) getView(viewId);
        iv.setImageDrawable(drawabledRes);
        return this;
    }

    /**
     * 设置View的可见性
     *
     * @param viewId     Viewid
     * @param visibility View.VISIBLE ,View.GONE,View.INVISIBLE
     */
    public PagerViewHolder setVisibility(int viewId, int visibility) {
        View v = getView(viewId);
        v.setVisibility(visibility);
        return this;
    }

    /**
     * 设置Checkbox的选择状态
     *
     * @param viewId  Viewid
     * @param checked true ：选中状态，false：非选择状态
     */
    public PagerViewHolder setChecked(int viewId, boolean checked) {
        // Casts to CheckBox, so a different CompoundButton such as a Switch throws
        // ClassCastException; the same holds in setOnChecked.
        CheckBox v = (CheckBox) getView(viewId);
        v.setChecked(checked);
        return this;
    }

    /**
     * 给View设置点击监听器
     *
     * @param viewId   Viewid
     * @param listener View点击事件的监听回调
     */
    public PagerViewHolder setOnClick(int viewId,
                                      View.OnClickListener listener) {
        // Passing null as listener removes any click listener already set on that child.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 给Checkbox设置选中状态监听器
     *
     * @param viewId   Viewid
     * @param listener Checkbox选中状态变化的监听回调
     */
    public PagerViewHolder setOnChecked(int viewId,
                                        CompoundButton.OnCheckedChangeListener listener) {
        CheckBox v = (CheckBox) getView(viewId);
        v.setOnCheckedChangeListener(listener);
        return this;

    }

}
