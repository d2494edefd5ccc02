/*
 * Lays out home menu entries as square cells, three across, each with a name and an icon drawn
 * above the text. Taps are passed to the ClickItemListener with the position and item name.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.HomeItemBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class HomeItemAdapter extends BaseCommonAdapter<HomeItemBean> {

    public HomeItemAdapter(List<HomeItemBean> data) {
        super(data, R.layout.layout_home_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HomeItemBean data, int pos) {
        TextView content = holder.getView(R.id.item_content);
        RelativeLayout container = holder.getView(R.id.item_container);
        RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams) container.getLayoutParams();
        // The 2dp taken from the screen width covers the 1dp gaps between cells. On a 1080px
        // screen at 3x density, (1080 − 6) / 3 = 358px, used for both width and height.
        int width = (ScreenUtils.getScreenWidth(container.getContext()) - DimenUtil.dp2px(2)) / 3;
        layoutParams.width = width;
        layoutParams.height = width;
        container.setLayoutParams(layoutParams);
        // Positions 0 and 2 of each row (remainders 1 and 0) get a 1dp right margin, and position
        // 1 (remainder 2) gets none. Every cell gets a 1dp top margin. The same params object is
        // mutated, so the margins apply at the next layout.
        switch ((pos+1) % 3){
            case 0:
            case 1:
                layoutParams.setMargins(0, DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0);
                break;
            case 2:
                layoutParams.setMargins(0, DimenUtil.dp2px(1), 0, 0);
                break;
        }
        content.setText(data.getItemName() == null ? "" : data.getItemName());

        // getItemIcon must be a drawable resource id. Bounds are set by hand because
        // setCompoundDrawables draws with the bounds as given, and a drawable without bounds would
        // not show.
        Drawable drawable = ContextCompat.getDrawable(content.getContext(), data.getItemIcon());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        content.setCompoundDrawables(null, drawable, null, null);

        container.setOnClickListener(new ClickProxy(v -> {
            if (null != itemListener){
                itemListener.onClickItem(pos, data.getItemName());
            }
        }));
    }

    private ClickItemListener itemListener;

    public void setItemListener(ClickItemListener clickItemListener){
        this.itemListener = clickItemListener;
    }

    /**
     * Receives the tapped position and the item name, which is null when the bean has no name.
     */
    public interface ClickItemListener{
        void onClickItem(int pos, String content);
    }
}
