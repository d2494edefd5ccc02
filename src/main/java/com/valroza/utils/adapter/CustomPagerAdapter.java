/*
 * Abstract ViewPager adapter that shows one page per element of a data list, all inflated from a
 * single layout resource. Pages removed in destroyItem are kept in a LinkedList cache and handed
 * back out by instantiateItem through PagerViewHolder.get. The subclass's convert then fills each
 * page for its element. Tab titles are optional and come from a separate list.
 */
package com.valroza.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class CustomPagerAdapter<T> extends PagerAdapter {
    private Context mContext;
    private int layoutRes;//item的布局
    private LinkedList<View> mViewCache = null;
    private List<T> data = null;//数据源
    private List<String> mTitles;//tab的数据集合

    @Override
    public int getCount() {
        // data must not be null; the page count is its size at the time the pager asks.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    public CustomPagerAdapter(Context context, int layoutRes, List<T> data) {
        this.data = data;
        this.mContext = context;
        this.layoutRes = layoutRes;
        mViewCache = new LinkedList<View>();
    }

    //传入tab的集合
    public CustomPagerAdapter(Context context, int layoutRes, List<T> data, List<String> titles) {
        mContext = context;
        this.layoutRes = layoutRes;
        this.data = data;
        mTitles = titles;
        mViewCache = new LinkedList<View>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 销毁一个页卡
        View view = (View) object;
        container.removeView(view);
        // The removed view goes back into the cache for the next instantiateItem instead of being
        // discarded.
        mViewCache.add(view);// 缓存view
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 页卡
        PagerViewHolder viewHolder = PagerViewHolder.get(mContext, mViewCache, layoutRes);
        // A recycled view still shows whatever its previous page set, so convert must set every
        // field it depends on.
        convert(viewHolder, data.get(position), position);
        container.addView(viewHolder.getConvertView());
        return viewHolder.getConvertView();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || mTitles.isEmpty()) {
            return "";
        }
        // When titles are given, position must be a valid index in mTitles; with no titles the tab
        // text is empty.
        return mTitles.get(position);
    }

    /**
     * 数据适配的方法
     *
     * @param holder 获取item的控件和设置相应的点击（长按）监听器
     * @param t      获取当前的数据源
     * @param page   获取当前item的page
     */
    public abstract void convert(PagerViewHolder holder, T t, int page);
}
