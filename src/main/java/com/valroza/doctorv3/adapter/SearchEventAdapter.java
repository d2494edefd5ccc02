/*
 * Binds EventBean items into a list of search results, each row showing an urgent marker, a
 * description, an optional thumbnail with a video tag, and a title in which the search term is
 * coloured. The term comes from setKey, and onNext reads it on every bind. When a title contains
 * the term, onNext measures the text before and after the first match against the screen width
 * less 120dp. That measurement decides which end of the title is cut so the match stays in view.
 */
package com.valroza.doctorv3.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.bean.EventBean;
import com.valroza.doctorv3.presenter.SearchEventPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.KeywordsUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;
import java.util.Map;

public class SearchEventAdapter extends BaseCommonAdapter<EventBean> {



    private SearchEventPresenter presenter;

    /**
     * Search term used for colouring titles; it starts empty, so the empty-key branch in onNext
     * runs until setKey supplies a value.
     */
    private String key = "";

    public SearchEventAdapter(List<EventBean> mList) {
        super(mList, R.layout.item_event_default);
        // Tells the RecyclerView that item ids identify the same rows across data changes.
        setHasStableIds(true);
    }


    @Override
    protected void onNext(RecyclerHolder holder, EventBean value, int position) {
    TextView title = holder.getView(R.id.event_title);
    TextView desc = holder.getView(R.id.event_desc);
        ImageView img = holder.getView(R.id.event_img);
        ImageView tag = holder.getView(R.id.event_video_tag);
        ImageView importImg = holder.getView(R.id.iv_import);
        RelativeLayout rvImgContainer = holder.getView(R.id.rv_img_container);

        // The views are looked up before this check, so a null item leaves the row showing
        // whatever its previous binding set.
        if (value == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // between urgent and normal events.
        if (value.isUrgentEvent()) {
            importImg.setVisibility(View.VISIBLE);
        }else {
            importImg.setVisibility(View.INVISIBLE);
        }
        desc.setText(value.getDesc());

        // The map carries the picture under "img" and its kind under "type"; the whole picture
        // area is hidden when there is no map or no type.
        Map<String, String> showOutImg = value.getShowOutImg();
        if (showOutImg == null || showOutImg.get("type") == null) {
            rvImgContainer.setVisibility(View.GONE);
        }else {
            rvImgContainer.setVisibility(View.VISIBLE);
            String path = showOutImg.get("img");
            String type = showOutImg.get("type");
            // The loaded path is kept as a view tag, so rebinding a holder with the same path
            // skips a new Glide load.
            if (!path.equals(img.getTag(R.id.event_img))) {
                GlideUtil.loadRoundPic(img, path, R.mipmap.default_photo, R.mipmap.default_photo, 3);
                img.setTag(R.id.event_img, path);
            }
            // Type "1" hides the video tag; any other type shows it.
            if ("1".equals(type)) {
                tag.setVisibility(View.GONE);
            }else {
                tag.setVisibility(View.VISIBLE);
            }
        }
        String show_title = value.getEvent_title();
        // With no key, the title still goes through the highlighter, in the theme colour, and is
        // cut at the end.
        if(TextUtils.isEmpty(key)){
            title.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance,R.color.theme_color,show_title,key));
            title.setEllipsize(TextUtils.TruncateAt.END);
        }else{
            if(show_title.contains(key)){
                // Width limit for the measured text: the screen width less 120dp. For example, if
                // dp2px(120) gives 360px on a 1080px-wide screen, the limit is 720px.
                int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.instance) - DimenUtil.dp2px(120);
                // Text before and after the first occurrence of the key; only that first
                // occurrence drives the choice of truncation.
                String check_str1 = show_title.substring(0,show_title.indexOf(key));
                String check_str2 = show_title.substring(show_title.indexOf(key)+key.length());
                // A paint at 14dp text size measures these pieces in pixels.
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(DimenUtil.dip2px(14));
                Rect rect1 = new Rect();
                paint.getTextBounds(check_str1, 0,check_str1.length(), rect1);
                // If the text before the match fits within the limit, cutting at the end keeps the
                // match visible.
                if(rect1.width()<screenWidth){
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance,R.color.color_unusual,show_title,key));
                }else{
                    Rect rect2 = new Rect();
                    paint.getTextBounds(check_str2, 0,check_str2.length(), rect2);
                    // Otherwise, if the text after the match fits, cutting at the start keeps the
                    // match and its tail visible.
                    if(rect2.width()<screenWidth) {
                        title.setEllipsize(TextUtils.TruncateAt.START);
                        title.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance,R.color.color_unusual,show_title,key));
                    }else{
                        // When neither side fits, the title is cut to start two characters before
                        // the match, with a leading "...". For example, title "abcdefKEYxyz" with
                        // key "KEY" has the match at index 6, so substring(4) gives "...efKEYxyz".
                        String temp = show_title.substring(show_title.indexOf(key)-2);
                        show_title = "..."+temp;
                        title.setEllipsize(TextUtils.TruncateAt.END);
                        title.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance,R.color.color_unusual,show_title,key));
                    }
                }
            }else{
                // A title without the key still goes through the highlighter, in the highlight
                // colour, and is cut at the end.
                title.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance,R.color.color_unusual,show_title,key));
                title.setEllipsize(TextUtils.TruncateAt.END);
            }
        }



        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
        }));



    }

    public void setPresenter(SearchEventPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only stores the term; rows already on screen keep their old colouring until the adapter is
     * notified.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
