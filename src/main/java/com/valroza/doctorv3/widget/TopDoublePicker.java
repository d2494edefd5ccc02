/*
 * Shows two tab-like titles, and each one toggles a dropdown panel holding a two-level list: a
 * parent list, and a child list filled from the parent that was tapped. Attributes set the title
 * texts, the colors, the indicator resources and the raw resources parsed into each side's parent
 * data. Each title keeps its open or closed state in a view tag. Every click handler and
 * closeThisPicker update both tags, both text colors and both panel visibilities together, so at
 * most one panel is visible at a time. Tapping a child item records it in a shared map, passes
 * that map to the registered listener and closes both panels.
 */
package com.valroza.doctorv3.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.wheelpicker.bean.Data;
import com.valroza.wheelpicker.parser.DataParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopDoublePicker extends RelativeLayout {

    /**
     * Map keys for the selection passed to the listener; only the two _TWO keys are ever written,
     * each by the child list of its own side.
     */
    private final String LEFT_SELECTED_CONTENT_ONE = "LEFT_SELECTED_CONTENT_ONE";
    private final String LEFT_SELECTED_CONTENT_TWO = "LEFT_SELECTED_CONTENT_TWO";
    private final String RIGHT_SELECTED_CONTENT_ONE = "RIGHT_SELECTED_CONTENT_ONE";
    private final String RIGHT_SELECTED_CONTENT_TWO = "RIGHT_SELECTED_CONTENT_TWO";

    private final String TOPDOUBLEPICKERTAG = "TopDoublePickerTAG";
    /**
     * Tag values for each title: DOWN means its panel is closed and a tap opens it, UP means it is
     * open and a tap closes it.
     */
    private final int UP = 1001;
    private final int DOWN = -1001;

    private OnPickerItemClickListener listener;
    /**
     * Left side: recyclerView_left shows dataList_left, and recyclerView_right shows the children
     * of the tapped left parent. The underscored pair does the same for the right side, with
     * dataList_right as its parent data.
     */
    private RecyclerView recyclerView_left;
    private RecyclerView recyclerView_right;

    private RecyclerView recyclerView_left_;
    private RecyclerView recyclerView_right_;
    private Context context;
    private LinearLayout title_layout;
    private LinearLayout left_title_layout;
    private LinearLayout right_title_layout;
    private RelativeLayout parent_layout;
    private TextView left_title;
    private TextView right_title;
    private RelativeLayout recycler_linear_left;
    private RelativeLayout recycler_linear_right;
    private int left_title_checked_color;
    private int left_title_unchecked_color;
    private int right_title_checked_color;
    private int right_title_unchecked_color;
    private int left_title_child_checked_color;
    private int left_title_child_unchecked__color;
    private int left_title_child_checked_background;
    private int left_title_child_unchecked_background;
    private int left_title_checked_icon;
    private int right_title_unchecked_icon;
    private int left_resourceId = 0;
    private int right_resourceId = 0;

    /**
     * Parent data for each side. The adapters hold these exact list instances, so the lists are
     * refilled in place with clear and addAll and never reassigned.
     */
    private List<Data> dataList_left = new ArrayList<>();
    private List<Data> dataList_right = new ArrayList<>();

    /**
     * Tag keys for left_title and right_title. initAttr replaces these defaults with resource ids
     * before any tag is set, because View.setTag(int, Object) throws for keys that are not
     * application resource ids.
     */
    private int leftKey = 0;
    private int rightKey = 1;

    /**
     * One map instance shared by both sides and passed to the listener on every child tap. Entries
     * are overwritten, not cleared, so the map keeps the last child picked on each side.
     */
    private final Map<String, Data> objectMap = new HashMap<>();

    private long mEnterAnimDuration = 500; //enterAnim the duration of the animation, in milliseconds
    private long mExitAnimDuration = 150; //exitAnim the duration of the animation, in milliseconds

    public TopDoublePicker(Context context) {
        this(context, null);
    }

    public TopDoublePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Log.d(TOPDOUBLEPICKERTAG, "TopDoublePicker ==> ");
    }

    private float recyclerHeight = 0;

    public TopDoublePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this picker, so
        // the findViewById calls below can find them. initAttr runs last because it writes to
        // those views and wires their listeners.
        LayoutInflater.from(context).inflate(R.layout.top_double_layout, this, true);
        recyclerView_left = findViewById(R.id.recycler_left);
        recyclerView_right = findViewById(R.id.recycler_right);

        recyclerView_left_ = findViewById(R.id.recycler_left_);
        recyclerView_right_ = findViewById(R.id.recycler_right_);

        title_layout = findViewById(R.id.left_title_layout);
        left_title_layout = findViewById(R.id.left_title_layout);
        right_title_layout = findViewById(R.id.right_title_layout);
        parent_layout = findViewById(R.id.parent_layout);
        left_title = findViewById(R.id.title_left_tv);
        right_title = findViewById(R.id.right_title_tv);
        recycler_linear_left = findViewById(R.id.recycler_left_linear);
        recycler_linear_right = findViewById(R.id.recycler_right_linear);

        initAttr(attrs);
        Log.d(TOPDOUBLEPICKERTAG, "TopDoublePicker  init()==> ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only logs the current top offsets of the left title row and the left panel; the focus
        // change itself is handled by the superclass.
        Log.d(TOPDOUBLEPICKERTAG, "initAttr: left_title_layoutHeight " + left_title_layout.getTop());
        Log.d(TOPDOUBLEPICKERTAG, "initAttr: recycler_linear_leftHeight " + recycler_linear_left.getTop());
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void initAttr(AttributeSet attrs) {
        // Every attribute has a fallback resource, so a picker declared without attributes still
        // gets colors, indicator ids and two raw data sources.
        TypedArray topDoublePicker = context.obtainStyledAttributes(attrs,
                R.styleable.TopDoublePicker
        );
        if (topDoublePicker == null) {
            return;
        }
        String leftTitle =
                topDoublePicker.getString(R.styleable.TopDoublePicker_titleLeft);
        String rightTitle = topDoublePicker.getString(R.styleable.TopDoublePicker_titleRight);

        // These fields hold color resource ids, not color values; each one is resolved with
        // ContextCompat.getColor at the moment it is applied.
        left_title_checked_color = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_titleLeftCheckedColor,
                R.color.black);
        left_title_unchecked_color = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_titleLeftUnCheckedColor,
                R.color.text_color_title_pop_no);

        left_title_child_checked_color = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_leftChildCheckedColor,
                R.color.black);
        left_title_child_unchecked__color = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_leftChildUnCheckedColor,
                R.color.text_color_title_pop_no);

        left_title_checked_icon = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_titleLeftCheckedIcon,
                R.mipmap.icon_indication_on);

        left_title_child_checked_background = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_leftChildCheckedBackgroundColor,
                R.color.color_text_gray100);
        left_title_child_unchecked_background = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_leftChildUnCheckedBackgroundColor,
                R.color.white);

        right_title_checked_color = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_titleRightCheckedColor,
                R.color.black);
        right_title_unchecked_color = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_titleRightUnCheckedColor,
                R.color.text_color_title_pop_no);

        right_title_unchecked_icon = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_titleRightUnCheckedIcon,
                R.mipmap.icon_indication_under);

        left_resourceId = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_leftRawResource,
                R.raw.new_hospital_info);

        right_resourceId = topDoublePicker.getResourceId(
                R.styleable.TopDoublePicker_rightRawResource,
                R.raw.new_departmentinfo);

        // Parse each raw resource into the parent lists before initLeft and initRight bind
        // adapters to them, so the first layout pass already has rows.
        dataList_left.clear();
        dataList_left.addAll(DataParser.parserData(context, left_resourceId, false));
        dataList_right.clear();
        dataList_right.addAll(DataParser.parserData(context, right_resourceId, false));
        left_title.setText(leftTitle);
        left_title.setTextColor(ContextCompat.getColor(context, left_title_unchecked_color));
        right_title.setText(rightTitle);
        right_title.setTextColor(ContextCompat.getColor(context, right_title_unchecked_color));

        //状态记录
        leftKey = left_title_checked_icon;
        // Both titles start closed (DOWN) and unselected. The tag keys are taken from the
        // indicator resource ids, which makes them valid keys for setTag.
        left_title.setSelected(false);
        left_title.setTag(leftKey, DOWN);
        right_title.setSelected(false);
        rightKey = right_title_unchecked_icon;
        right_title.setTag(rightKey, DOWN);

        // Handles taps on the row around the left title. From DOWN it highlights the left title,
        // shows the left panel, hides the right one and forces the right title back to DOWN, so
        // the two titles never both read UP. From UP it hides both panels and returns the left
        // title to DOWN.
        left_title_layout.setOnClickListener(view -> {
            int tag = (int) left_title.getTag(leftKey);
            switch (tag) {
                case DOWN:
                    left_title.setTextColor(ContextCompat.getColor(context,
                            left_title_checked_color));

                    left_title.setSelected(true);
                    recyclerHeight = left_title_layout.getTop();
                    recycler_linear_left.setVisibility(VISIBLE);
                    recycler_linear_right.setVisibility(GONE);
                    left_title.setTag(leftKey, UP);
                    right_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    right_title.setSelected(false);
                    right_title.setTag(rightKey, DOWN);
                    break;

                case UP:
                    left_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    left_title.setSelected(false);
                    recycler_linear_left.setVisibility(GONE);
                    recycler_linear_right.setVisibility(GONE);
                    left_title.setTag(leftKey, DOWN);
                    break;
                default:
                    break;
            }
        });

        // The same toggle for the right row, mirrored: opening the right panel hides the left
        // panel and resets the left title to unselected and DOWN.
        right_title_layout.setOnClickListener(view -> {
            int tag = (int) right_title.getTag(rightKey);
            switch (tag) {
                case DOWN:
                    right_title.setTextColor(ContextCompat.getColor(context,
                            right_title_checked_color));
                    right_title.setSelected(true);
                    recycler_linear_right.setVisibility(VISIBLE);
                    recycler_linear_left.setVisibility(GONE);
                    right_title.setTag(rightKey, UP);

                    left_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    left_title.setSelected(false);
                    left_title.setTag(leftKey, DOWN);
                    break;

                case UP:
                    right_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    right_title.setSelected(false);
                    recycler_linear_left.setVisibility(GONE);
                    recycler_linear_right.setVisibility(GONE);
                    right_title.setTag(rightKey, DOWN);
                    break;
                default:
                    break;
            }
        });

        // Each title TextView gets its own copy of its row's handler, because a clickable child
        // consumes its own taps; the row listener alone would miss clicks that land on the text.
        left_title.setOnClickListener(view -> {
            int tag = (int) left_title.getTag(leftKey);
            switch (tag) {
                case DOWN:
                    left_title.setTextColor(ContextCompat.getColor(context,
                            left_title_checked_color));

                    left_title.setSelected(true);

                    recycler_linear_left.setVisibility(VISIBLE);
                    recycler_linear_right.setVisibility(GONE);
                    left_title.setTag(leftKey, UP);
                    right_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    right_title.setSelected(false);
                    right_title.setTag(rightKey, DOWN);

                    break;

                case UP:
                    left_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    left_title.setSelected(false);
                    recycler_linear_left.setVisibility(GONE);
                    recycler_linear_right.setVisibility(GONE);
                    left_title.setTag(leftKey, DOWN);

                    break;
                default:
                    break;
            }
        });

        // Mirror of the right row handler, for taps that land on the right title text itself.
        right_title.setOnClickListener(view -> {
            int tag = (int) right_title.getTag(rightKey);
            switch (tag) {
                case DOWN:
                    right_title.setTextColor(ContextCompat.getColor(context,
                            right_title_checked_color));
                    right_title.setSelected(true);
                    recycler_linear_right.setVisibility(VISIBLE);
                    recycler_linear_left.setVisibility(GONE);
                    right_title.setTag(rightKey, UP);

                    left_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    left_title.setSelected(false);
                    left_title.setTag(leftKey, DOWN);
                    break;

                case UP:
                    right_title.setTextColor(ContextCompat.getColor(context,
                            left_title_unchecked_color));
                    right_title.setSelected(false);
                    recycler_linear_left.setVisibility(GONE);
                    recycler_linear_right.setVisibility(GONE);
                    right_title.setTag(rightKey, DOWN);
                    break;
                default:
                    break;
            }
        });

        // The adapters are attached first and then both panels are hidden; only a title tap sets a
        // panel to VISIBLE.
        initLeft();
        initRight();

        recycler_linear_left.setVisibility(GONE);
        recycler_linear_right.setVisibility(GONE);
    }

    /**
     * Builds the right side's two-level list. recyclerView_left_ shows dataList_right, and
     * recyclerView_right_ shows the children of the tapped parent, held in the local dataList that
     * both click handlers share.
     */
    private void initRight() {
        // The child adapter keeps this list instance, so the parent handler refills it in place
        // rather than replacing it.
        List<Data> dataList = new ArrayList<>();
        BaseCommonAdapter<Data> adapter =
                new BaseCommonAdapter<Data>(dataList_right, R.layout.recycler_item) {
                    @Override
                    protected void onNext(RecyclerHolder holder, Data data, int position) {
                        TextView textView = (TextView) holder.getView(R.id.tv_content);
                        textView.setText(data.data);
                        // An isSeclected of 0 draws the unchecked text and background colors, and
                        // any other value draws the checked ones; the right side reuses the left
                        // child color attributes.
                        if (data.isSeclected == 0) {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked__color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked_background));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_checked_color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_checked_background));
                        }
                        // Single selection over the parents: the bound position becomes 1 and
                        // every other entry becomes 0. With three parents and a tap on index 1,
                        // the flags become 0, 1, 0, the child list is replaced by that parent's
                        // items, and both lists redraw.
                        textView.setOnClickListener(v -> {
                            for (int i = 0; i < dataList_right.size(); i++) {
                                if (i == position) {
                                    dataList_right.get(i).isSeclected = 1;
                                } else {
                                    dataList_right.get(i).isSeclected = 0;
                                }
                            }
                            dataList.clear();
                            // Copies references, not objects. Child isSeclected flags set later
                            // stay on the parent's items and show again when the same parent is
                            // tapped.
                            dataList.addAll(data.items);
                            recyclerView_left_.getAdapter().notifyDataSetChanged();
                            recyclerView_right_.getAdapter().notifyDataSetChanged();
                        });
                    }
                };
        BaseCommonAdapter<Data> adapter_child =
                new BaseCommonAdapter<Data>(dataList, R.layout.recycler_item) {
                    @Override
                    protected void onNext(RecyclerHolder holder, Data data, int position) {
                        TextView textView = (TextView) holder.getView(R.id.tv_content);
                        textView.setText(data.data);
                        if (data.isSeclected == 0) {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked__color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked_background));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_checked_color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_checked_background));
                        }
                        // Marks only the tapped child as selected, stores it under
                        // RIGHT_SELECTED_CONTENT_TWO, reports the whole map, redraws the child
                        // list and closes both panels. The listener must already be set, because
                        // it is called directly here.
                        textView.setOnClickListener(v -> {
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) {
                                    dataList.get(i).isSeclected = 1;
                                } else {
                                    dataList.get(i).isSeclected = 0;
                                }
                            }

                            objectMap.put(RIGHT_SELECTED_CONTENT_TWO, data);
                            listener.onNext(objectMap);
                            recyclerView_right_.getAdapter().notifyDataSetChanged();
                            closeThisPicker();
                        });
                    }
                };

        // Each list gets its CrashLinearLayoutManager before its adapter is attached.
        recyclerView_left_.setLayoutManager(new CrashLinearLayoutManager(context));
        recyclerView_right_.setLayoutManager(new CrashLinearLayoutManager(context));
        recyclerView_left_.setAdapter(adapter);
        recyclerView_right_.setAdapter(adapter_child);
    }

    /**
     * Returns both titles to the closed DOWN state, unselected and in the unchecked color, and
     * hides both panels; this matches the state right after initAttr.
     */
    private void closeThisPicker() {
        recycler_linear_left.setVisibility(GONE);
        recycler_linear_right.setVisibility(GONE);
        left_title.setTag(leftKey, DOWN);
        right_title.setTag(rightKey, DOWN);
        right_title.setTextColor(ContextCompat.getColor(context, left_title_unchecked_color));
        right_title.setSelected(false);
        left_title.setTextColor(ContextCompat.getColor(context, left_title_unchecked_color));
        left_title.setSelected(false);
    }

    /**
     * Left-side counterpart of initRight. recyclerView_left shows dataList_left,
     * recyclerView_right shows the children of the tapped left parent, and a child tap is stored
     * under LEFT_SELECTED_CONTENT_TWO.
     */
    private void initLeft() {
        List<Data> dataList = new ArrayList<>();
        BaseCommonAdapter<Data> adapter =
                new BaseCommonAdapter<Data>(dataList_left, R.layout.recycler_item) {
                    @Override
                    protected void onNext(RecyclerHolder holder, Data data, int position) {
                        TextView textView = (TextView) holder.getView(R.id.tv_content);
                        textView.setText(data.data);
                        if (data.isSeclected == 0) {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked__color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked_background));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_checked_color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_checked_background));
                        }
                        // The same single-selection pass as on the right side; after it, the local
                        // child list takes the tapped parent's items and both left-side lists
                        // rebind.
                        textView.setOnClickListener(v -> {
                            for (int i = 0; i < dataList_left.size(); i++) {
                                if (i == position) {
                                    dataList_left.get(i).isSeclected = 1;
                                } else {
                                    dataList_left.get(i).isSeclected = 0;
                                }
                            }
                            dataList.clear();
                            dataList.addAll(data.items);
                            recyclerView_left.getAdapter().notifyDataSetChanged();
                            recyclerView_right.getAdapter().notifyDataSetChanged();
                        });
                    }
                };
        BaseCommonAdapter<Data> adapter_child =
                new BaseCommonAdapter<Data>(dataList, R.layout.recycler_item) {
                    @Override
                    protected void onNext(RecyclerHolder holder, Data data, int position) {
                        TextView textView = (TextView) holder.getView(R.id.tv_content);
                        textView.setText(data.data);
                        if (data.isSeclected == 0) {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked__color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_unchecked_background));
                        } else {
                            textView.setTextColor(ContextCompat.getColor(context,
                                    left_title_child_checked_color));
                            textView.setBackgroundColor(ContextCompat.getColor(context,
                                    left_title_child_checked_background));
                        }
                        textView.setOnClickListener(v -> {
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) {
                                    dataList.get(i).isSeclected = 1;
                                } else {
                                    dataList.get(i).isSeclected = 0;
                                }
                            }

                            // Overwrites only the left entry, so a right pick already in the map
                            // is reported alongside it.
                            objectMap.put(LEFT_SELECTED_CONTENT_TWO, data);
                            listener.onNext(objectMap);
                            recyclerView_right.getAdapter().notifyDataSetChanged();
                            closeThisPicker();
                        });
                    }
                };

        recyclerView_left.setLayoutManager(new CrashLinearLayoutManager(context));
        recyclerView_right.setLayoutManager(new CrashLinearLayoutManager(context));
        recyclerView_left.setAdapter(adapter);
        recyclerView_right.setAdapter(adapter_child);
    }

    /**
     * Must be called before any child item is tapped, because both child handlers call the
     * listener directly.
     */
    public void setPickerItemClickListener(OnPickerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Animates the view's translationY from parentHight to end over animDuration milliseconds. For
     * example, 600 to 0 slides a view up from 600 px below its layout position into place.
     */
    public void doEnterAnim(final View view, float parentHight, float end, long animDuration) {
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(parentHight, end);
        valueAnimator2.setDuration(animDuration);
        valueAnimator2.addUpdateListener(valueAnimator ->
                view.setTranslationY((Float) valueAnimator.getAnimatedValue()));
        valueAnimator2.start();
    }

    /**
     * Reverse of doEnterAnim: translationY runs from end back to parentHight, so passing the same
     * arguments undoes an enter animation.
     */
    public void doExitAnim(final View view, float parentHight, float end, long animDuration) {
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(end, parentHight);
        valueAnimator2.setDuration(animDuration);
        valueAnimator2.addUpdateListener(valueAnimator ->
                view.setTranslationY((Float) valueAnimator.getAnimatedValue()));
        valueAnimator2.start();
    }

    /**
     * Receives the shared selection map after each child tap; the same map instance is passed
     * every time.
     */
    public interface OnPickerItemClickListener {
        void onNext(Map<String, Data> objectMap);
    }

    /**
     * Replaces the left parent list in place so the adapter holding it sees the new rows, then
     * asks recyclerView_left and recyclerView_left_ to rebind. The left child list keeps its
     * current items until a parent is tapped.
     */
    public void setDataList_left(List<Data> dataList_left) {
        this.dataList_left.clear();
        this.dataList_left.addAll(dataList_left);
        recyclerView_left.getAdapter().notifyDataSetChanged();
        recyclerView_left_.getAdapter().notifyDataSetChanged();
    }

    /**
     * The same in-place replacement for the right parent list, after which recyclerView_left_ and
     * recyclerView_right_ rebind. The right child list keeps its current items until a parent is
     * tapped.
     */
    public void setDataList_right(List<Data> dataList_right) {
        this.dataList_right.clear();
        this.dataList_right.addAll(dataList_right);
        recyclerView_left_.getAdapter().notifyDataSetChanged();
        recyclerView_right_.getAdapter().notifyDataSetChanged();
    }

    /**
     * Null or empty input sets an empty title instead of passing null to setText.
     */
    public void setLeftTitleContent(String left) {
        left_title.setText(TextUtils.isEmpty(left) ? "" : left);
    }

    /**
     * Same rule for the right title: null or empty input sets an empty title.
     */
    public void setRightTitleContent(String right) {
        right_title.setText(TextUtils.isEmpty(right) ? "" : right);
    }
}
