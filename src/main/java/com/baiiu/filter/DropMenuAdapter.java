/*
 * Supplies the titles and views of a drop-down filter menu with one tab per title. Tabs 0, 1 and 2
 * each get a single-choice text list built from the province, subject or sort array. A click
 * writes the chosen string and the tab index into the FilterUrl singleton and then notifies the
 * OnFilterDoneListener, which receives fixed arguments and so has to read FilterUrl to learn the
 * choice.
 */
package com.baiiu.filter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.entity.FilterUrl;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.Arrays;

public class DropMenuAdapter implements MenuAdapter {
    private final Context mContext;

    private String[] titles;

    private OnFilterDoneListener onFilterDoneListener;

    private String[] province;

    private String[] subject;

    private String[] sort;

    public DropMenuAdapter(Context context, String[] titles, String[] province, String[] subject, String[] sort, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.province = province;
        this.subject = subject;
        this.sort = sort;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // The tab count comes from titles alone; with more than three titles, the extra tabs take
        // getView's default path.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Tab 3 gets no bottom margin; every other tab gets 140 dp converted through UIUtil.dp.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the child already at this index; positions 0 to 2 replace it with a freshly
        // built list, any other position returns that child, or null when the container has fewer
        // children.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0: {
                view = createSingleListView();
                break;
            }
            case 1: {
                view = createSingle1ListView();
                break;
            }
            case 2: {
                view = createSingle2ListView();
                break;
            }

        }
        return view;
    }


    /**
     * Builds the province list; each call creates a new list view and adapter.
     */
    private View createSingleListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(mContext, 15);
                        // 15 dp padding on the left, top and bottom, none on the right.
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        // The chosen string goes into both singleListPosition and positionTitle;
                        // position records which tab it came from, here 0.
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = 0;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });
        // Arrays.asList wraps the array without copying, so the list reflects later changes to
        // province. Province passes 0 as the second argument where the subject and sort lists pass
        // -1.
        singleListView.setList(Arrays.asList(province), 0);
        return singleListView;
    }

    /**
     * Same as the province list but fed from subject and tagged as tab 1.
     */
    private View createSingle1ListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = 1;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });

        singleListView.setList(Arrays.asList(subject), -1);
        return singleListView;
    }

    /**
     * Same again for sort, tagged as tab 2.
     */
    private View createSingle2ListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                })
                .onItemClick(new OnFilterItemClickListener<String>() {
                    @Override
                    public void onItemClick(String item) {
                        FilterUrl.instance().singleListPosition = item;
                        FilterUrl.instance().position = 2;
                        FilterUrl.instance().positionTitle = item;
                        onFilterDone();
                    }
                });

        singleListView.setList(Arrays.asList(sort), -1);
        return singleListView;
    }


    private void onFilterDone() {
        // Does nothing when no listener was given; the arguments are always 0 and empty strings,
        // whatever the item.
        if (onFilterDoneListener != null) onFilterDoneListener.onFilterDone(0, "", "");
    }
}
