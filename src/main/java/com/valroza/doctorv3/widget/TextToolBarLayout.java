/*
 * Provides a reusable toolbar view that inflates a fixed layout into itself and configures
 * visibility, colours and text from XML attributes. Taps on its back, title, switch, menu text,
 * menu image and phone views are routed to one OnClickToolbarListener. Every constructor funnels
 * into the three-argument one, so inflation and attribute reading happen once per instance. The
 * public setters then adjust individual children at runtime. The listener can be set at any time,
 * because every handler reads the field when the tap happens instead of capturing it.
 */
package com.valroza.doctorv3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.doctorv3.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.view.OnClickToolbarListener;
import com.allaria.library.common.base.BaseApplication;

/**
 * 文本的toolbar
 */
public class TextToolBarLayout extends RelativeLayout {

    /**
     * Root of the inflated layout; its background carries the light, dark or theme colour.
     */
    private RelativeLayout textToolBar;
    private ImageView backImg;
    private TextView barTitle;
    private ImageView menuImg;
    private TextView barMenu;
    /**
     * Extra icon beside the title, shown or hidden by setTitleChange, that reports the same
     * callback as tapping the title.
     */
    private ImageView toolbar_menu_change;
    private ImageView phoneImg;
    /**
     * Kept to read the styled attributes in initAttr.
     */
    private Context context;
    private OnClickToolbarListener onClickToolbarListener;

    public TextToolBarLayout(Context context) {
        this(context, null);
    }

    public TextToolBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root with attachToRoot true adds the layout's views as children here, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_text_toolbar, this, true);
        textToolBar = findViewById(R.id.text_toolbar);
        backImg = findViewById(R.id.back_img);
        menuImg = findViewById(R.id.toolbar_menu_img);
        barTitle = findViewById(R.id.toolbar_title);
        barMenu = findViewById(R.id.toolbar_menu_text);
        phoneImg = findViewById(R.id.toolbar_menu_phone);
        toolbar_menu_change = findViewById(R.id.toolbar_menu_change);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        // When attrs is null, as when the view is built from code, the defaults below apply: back
        // shown; title, menu text, menu image and phone hidden; light style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextToolBarLayout);
        if (typedArray == null) {
            return;
        }
        boolean showBack = typedArray.getBoolean(R.styleable.TextToolBarLayout_showBack, true);
        boolean showTitle = typedArray.getBoolean(R.styleable.TextToolBarLayout_showTitle, false);
        boolean showMenuText = typedArray.getBoolean(R.styleable.TextToolBarLayout_showMenuText, false);
        boolean showMenuImg = typedArray.getBoolean(R.styleable.TextToolBarLayout_showMenuImg, false);
        boolean titleIsBlackStyle = typedArray.getBoolean(R.styleable.TextToolBarLayout_titleIsBlackStyle, false);
        boolean isShowPhone = typedArray.getBoolean(R.styleable.TextToolBarLayout_showPhone, false);
        String titleContent = typedArray.getString(R.styleable.TextToolBarLayout_titleContent);
        String menuContent = typedArray.getString(R.styleable.TextToolBarLayout_menuContent);
        // Falls back to ic_launcher when no menuImg attribute is given.
        int menuImgRes = typedArray.getResourceId(R.styleable.TextToolBarLayout_menuImg, R.mipmap.ic_launcher);
        int menuColor = typedArray.getColor(R.styleable.TextToolBarLayout_menuColor,
                ContextCompat.getColor(getContext(), R.color.title_text_color));

        if (showBack) {
            backImg.setVisibility(VISIBLE);
        } else {
            backImg.setVisibility(GONE);
        }

        if (showTitle) {
            barTitle.setVisibility(VISIBLE);
        } else {
            barTitle.setVisibility(GONE);
        }

        if (showMenuText) {
            barMenu.setVisibility(VISIBLE);
        } else {
            barMenu.setVisibility(GONE);
        }

        if (showMenuImg) {
            menuImg.setVisibility(VISIBLE);
        } else {
            menuImg.setVisibility(GONE);
        }
        if (isShowPhone) {
            phoneImg.setVisibility(VISIBLE);
        } else {
            phoneImg.setVisibility(GONE);
        }

        // The dark style uses a black bar with white text and a white back arrow; otherwise the
        // bar is white with title_text_color text.
        if (titleIsBlackStyle) {
            textToolBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            barTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.write));
            barMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.write));
            backImg.setImageResource(R.mipmap.icon_return_white);
        } else {
            textToolBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.write));
            barTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.title_text_color));
            barMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.title_text_color));
            backImg.setImageResource(R.mipmap.icon_return);
        }
        barTitle.setText(titleContent);

        barMenu.setText(menuContent);
        menuImg.setImageResource(menuImgRes);
        // Applied after the style branch, so the menuColor attribute (or its title_text_color
        // default) decides the menu text colour even in the dark style.
        barMenu.setTextColor(menuColor);
        backImg.setOnClickListener(v -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onBackClick();
            }
        });
        barTitle.setOnClickListener(v -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onTitleClick();
            }
        });
        // Reports onTitleClick, the same callback as tapping the title itself.
        toolbar_menu_change.setOnClickListener(v -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onTitleClick();
            }
        });

        barMenu.setOnClickListener(v -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onMenuTextClick();
            }
        });

        menuImg.setOnClickListener(v -> {
            if (onClickToolbarListener != null) {
                onClickToolbarListener.onMenuImgClick();
            }
        });

        phoneImg.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickToolbarListener != null) {
                    onClickToolbarListener.onMenuPhoneClick();
                }
            }
        }));
    }

    public void setOnClickToolbarListener(OnClickToolbarListener onClickToolbarListener) {
        this.onClickToolbarListener = onClickToolbarListener;
    }

    public void setTitleContent(String title) {
        // Null and empty both clear the title.
        if (TextUtils.isEmpty(title)) {
            barTitle.setText("");
        } else {
            barTitle.setText(title);
        }
    }

    public void setTitleChange(boolean isShow) {
        if (isShow)
            toolbar_menu_change.setVisibility(VISIBLE);
        else
            toolbar_menu_change.setVisibility(GONE);
    }

    public void setTitleContentAlpha(int alpha) {
        // Keeps the title a fixed grey (RGB 34, 34, 34) and varies only its opacity, from 0
        // (invisible) to 255 (opaque); for example, 128 gives roughly half-visible text. This
        // replaces any colour set by a style.
        barTitle.setTextColor(Color.argb(alpha, 34, 34, 34));
    }

    public void setMenuContent(String menu) {
        if (TextUtils.isEmpty(menu)) {
            barMenu.setText("");
        } else {
            barMenu.setText(menu);
        }
    }

    public void setMenuVisiable(int visiable) {
        // Expects View.VISIBLE, INVISIBLE or GONE.
        barMenu.setVisibility(visiable);
    }

    public void setMenuImgRes(int resId) {
        menuImg.setImageResource(resId);
    }

    public void showBackImg(boolean show){
        // Hiding uses INVISIBLE, which keeps the back arrow's space so the title does not shift,
        // and drops its click listener. Showing reattaches a listener that calls onBackClick.
        // setBackShow instead uses GONE and leaves the listener alone.
        if(show){
            backImg.setVisibility(VISIBLE);
            backImg.setOnClickListener(v -> {
                if (onClickToolbarListener != null) {
                    onClickToolbarListener.onBackClick();
                }
            });
        }else {
            backImg.setVisibility(INVISIBLE);
            backImg.setOnClickListener(null);
        }
    }

    public void setTextToolBarAlpha(int alpha) {
        textToolBar.setAlpha(alpha);
        // The background becomes white with the given value as its alpha channel, where Color.argb
        // takes 0 to 255.
        textToolBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }

    public void setBackShow(boolean isShow) {
        backImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setMenuImgParams(int width, int height) {
        // Width and height are in pixels, and the cast needs menuImg's direct parent to be a
        // RelativeLayout.
        LayoutParams params = (LayoutParams) menuImg.getLayoutParams();
        params.width = width;
        params.height = height;
        menuImg.setLayoutParams(params);
    }

    public void setMenuImgVisiable(int visiable) {
        menuImg.setVisibility(visiable);
    }

    public void setPhoneImgVisiable(int visiable) {
        phoneImg.setVisibility(visiable);
    }

    public void setMenuImgSelected(boolean isSelect) {
        menuImg.setSelected(isSelect);
    }

    public String getMenuContent() {
        // Returns the current text, which is an empty string after setMenuContent is given null or
        // empty.
        return barMenu.getText().toString();
    }

    public String getTitleContent() {
        return barTitle.getText().toString();
    }

    /**
     * 设置主题风格
     */
    public void setThemeStyle() {
        // Colours resolve through the application instance. This replaces the look set by
        // titleIsBlackStyle and menuColor, including the menu text colour.
        backImg.setImageResource(R.mipmap.icon_return_white);
        barTitle.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        barMenu.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        textToolBar.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
    }

    /**
     * 蓝色风格
     */
    public void setThemeBlueStyle() {
        // Same as setThemeStyle, but with the text_theme_blue background.
        backImg.setImageResource(R.mipmap.icon_return_white);
        barTitle.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        barMenu.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.white));
        textToolBar.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, R.color.text_theme_blue));
    }

    /**
     * 设置菜单文字大小
     */
    public void setMenuTextSize(float size) {
        // The size is in sp, as TextView.setTextSize(float) takes it.
        barMenu.setTextSize(size);
    }
}
