/*
 * Title bar built on RelativeLayout whose parts are made on first use: a centred single-line
 * title, a navigation button on the left, a right-aligned row of menu items and an optional bottom
 * divider line. Each part comes from an ensure or add method and is added as a child the first
 * time it is needed. When the navigation button or the menu row is added, alignTitleToView waits
 * for that view to be measured and gives the title equal left and right margins of its width,
 * keeping the centred title clear of it. The bar can also follow a ViewPager, marking the
 * tabLayout child at the current page as selected.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.R;
import com.galvenix.common.utils.UiUtils;

public class Toolbar extends RelativeLayout {

    /**
     * This is a resource id, not a color value, and is only used as a background resource.
     */
    public static final int transparentColor = R.color.transparent;
    private TextView titleView;
    private ImageView navButtonView;
    private LinearLayout menuLayout;
    /**
     * Opaque dark grey default, used for the title and for menu text when no menu text appearance
     * is set.
     */
    private int titleColor = 0xff333333;

    private int titleTextAppearance;
    private int menuTextAppearance;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            // Reads the navigation icon and the two text appearance resources; 0 means none, and
            // ensureTitleView and addMenuView then use their built-in defaults. The icon is
            // applied before any title exists, so the title is aligned to it later, when
            // ensureTitleView runs.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
            if (a.hasValue(R.styleable.Toolbar_navigationIcon)) {
                setNavigationIcon(a.getDrawable(R.styleable.Toolbar_navigationIcon));
            }


            titleTextAppearance = a.getResourceId(
                    R.styleable.Toolbar_titleTextAppearance, 0);

            menuTextAppearance = a.getResourceId(
                    R.styleable.Toolbar_menuTextAppearance, 0);

            // Recycling returns the TypedArray to the shared pool, so it must not be read after
            // this.
            a.recycle();
        }
    }


    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getText(resId));
    }

    public void setTitle(CharSequence title) {
        // An empty title does not create the view, but it clears a title view that already exists.
        if(!TextUtils.isEmpty(title))
            ensureTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void ensureTitleView() {
        if (titleView == null) {
            Context context = getContext();
            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            if (titleView.getPaint() != null)
                titleView.getPaint().setFakeBoldText(false);
            titleView.setSingleLine();
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            // The appearance is applied first and titleColor after it, so titleColor overrides any
            // color in the appearance; without an appearance the size is 18 sp.
            if (titleTextAppearance != 0) {
                titleView.setTextAppearance(context, titleTextAppearance);
            } else {
                titleView.setTextSize(18);
            }
            titleView.setTextColor(titleColor);


            LayoutParams params = createDefaultLayoutParams();
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
            // Views added before the title are aligned now, because alignTitleToView ignores calls
            // while there is no title.
            if (navButtonView != null)
                alignTitleToView(navButtonView);
            if (menuLayout != null)
                alignTitleToView(menuLayout);
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Creates the title view on demand, so it never returns null.
     */
    public TextView getTitleView() {
        ensureTitleView();
        return titleView;
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        // 0 is ignored and keeps the current icon.
        if (resId != 0) {
            setNavigationIcon(getResources().getDrawable(resId));
        }
    }

    /**
     * Null until an icon or a click listener has been set.
     */
    public ImageView getNavButtonView() {
        return navButtonView;
    }

    public void setNavigationIcon(Drawable icon) {
        ensureNavButton();
        navButtonView.setImageDrawable(icon);
        alignTitleToView(navButtonView);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        ensureNavButton();
        navButtonView.setOnClickListener(listener);
    }

    private void ensureNavButton() {
        if (navButtonView == null) {
            // It gets no alignment rule, so it sits at the left edge at full height. The fixed id
            // lets other views be positioned relative to it.
            navButtonView = new ImageButton(getContext());
            navButtonView.setBackgroundResource(transparentColor);
            navButtonView.setMinimumWidth(getMinItemWidth());
            navButtonView.setPadding(0, 0, UiUtils.dpToPx(10), 0);
            navButtonView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            navButtonView.setId(R.id.navigation_image_button_id);
            LayoutParams layoutParams = createDefaultLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            navButtonView.setLayoutParams(layoutParams);
            addView(navButtonView, layoutParams);
        }
    }

    public TextView addTextItem(CharSequence text, int size, int color, OnClickListener
            clickListener) {
        // addMenuView styles the item after this, so the given color can be replaced by the menu
        // text appearance, or by titleColor when no appearance is set.
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setOnClickListener(clickListener);
        addMenuView(textView, false);
        return textView;
    }

    public ImageView addImageItem(@DrawableRes int resId, OnClickListener clickListener) {
        return addImageItem(resId, false, clickListener);
    }

    public ImageView addImageItem(@DrawableRes int resId, boolean fromStart, OnClickListener
            clickListener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setOnClickListener(clickListener);
        addMenuView(imageView, fromStart);
        return imageView;
    }

    public View getMenuItem() {
        // Returns the item only when exactly one exists; with none or several it returns null.
        if (menuLayout != null && menuLayout.getChildCount() == 1) {
            return menuLayout.getChildAt(0);
        }

        return null;
    }

    public void addMenuView(@NonNull View view, boolean fromStart) {
        // The row is created with the first item and pinned to the right edge.
        if (menuLayout == null) {
            menuLayout = new LinearLayout(getContext());
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            LayoutParams layoutParams = createDefaultLayoutParams();
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            addView(menuLayout, layoutParams);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Only missing defaults are filled in. Padding is set only when the left padding is 0: a
        // view with left 0 and right 8 px ends up with 12 dp on both sides.
        if (view.getBackground() == null) {
            view.setBackgroundResource(transparentColor);
        }
        view.setMinimumWidth(getMinItemWidth());
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);

            if (menuTextAppearance != 0) {
                textView.setTextAppearance(getContext(), menuTextAppearance);
            } else {
                textView.setTextColor(titleColor);
            }
        } else if (view instanceof ImageView) {
            final ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        if (view.getPaddingLeft() == 0) {
            int padding = UiUtils.dpToPx(12);
            view.setPadding(padding, 0, padding, 0);
        }
        // fromStart inserts at index 0, the leftmost place in the row.
        if (fromStart) {
            menuLayout.addView(view, 0, layoutParams);
        } else {
            menuLayout.addView(view, layoutParams);
        }
        // Each add registers another pre-draw listener, which reads the row's width with the new
        // item included.
        alignTitleToView(menuLayout);
    }

    private LinearLayout tabLayout;
    private int currentIndex;
    private ViewPager viewPager;
    private View lineView;

    public void setLineVisibility(int visibility) {
        // Only VISIBLE creates the line; any other value, INVISIBLE included, hides an existing
        // line with GONE.
        if (visibility == VISIBLE) {
            ensureLineView();
            lineView.setVisibility(VISIBLE);
        } else {
            if (lineView != null) {
                lineView.setVisibility(GONE);
            }
        }
    }

    public void setLineColor(@ColorInt int color) {
        ensureLineView();
        lineView.setBackgroundColor(color);
    }

    /**
     * @param height pixel
     */
    public void setLineHeight(int height) {
        // ensureLineView always sets layout params, so params is never null here.
        ensureLineView();
        ViewGroup.LayoutParams params = lineView.getLayoutParams();
        params.height = height;
        lineView.setLayoutParams(params);
    }

    private void ensureLineView() {
        if (lineView == null) {
            lineView = new View(getContext());
            // Translucent light grey, 0.6 dp high and bottom-aligned. Inserting at index 0 lets
            // the other children draw over it.
            lineView.setBackgroundColor(0xa0e2e2e2);
            RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout
                    .LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.6f));
            lineLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(lineView, 0, lineLayoutParams);
        }
    }

    public LinearLayout getTabLayout() {
        return tabLayout;
    }

    private final OnClickListener tabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tab's tag must be its Integer page index. The pager's item is read before
            // switching, so the listener can tell a reselect from a new selection.
            int oldIndex = viewPager.getCurrentItem();
            int newIndex = (Integer) v.getTag();
            viewPager.setCurrentItem(newIndex);
            if (tabListener != null) {
                if (oldIndex == newIndex) {
                    tabListener.onTabReselected(newIndex);
                } else {
                    tabListener.onTabSelected(newIndex);
                }
            }
        }
    };

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Null only detaches. Otherwise page changes drive setCurrentItem, and each call adds
        // another page change listener.
        if (this.viewPager == null) {
            return;
        }

        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
    }

    private void setCurrentItem(int position) {
        // The guard avoids setting the same page back on the pager when the call comes from its
        // own listener.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        currentIndex = position;
        if (tabLayout == null) {
            return;
        }
        int cnt = tabLayout.getChildCount();
        // Every tab child's selected flag is refreshed; position 1 of 3 children selects only the
        // second child.
        for (int i = 0; i < cnt; i++) {
            View child = tabLayout.getChildAt(i);
            child.setSelected(i == position);
        }
    }

    private OnTabSelectListener tabListener;

    private void alignTitleToView(final View target) {
        if (titleView == null)
            return;
        target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = target.getWidth();
                // Waits for a pre-draw in which the target has a width, and the listener stays
                // registered until then. Both margins use that width, so a 52 dp navigation button
                // gives 52 dp on each side and the text stays centred in the bar. With both a
                // button and a menu present, whichever listener runs last sets the margins.
                // Returning true lets the frame draw.
                if (width > 0) {
                    ViewTreeObserver treeObserver = target.getViewTreeObserver();
                    if (treeObserver.isAlive())
                        treeObserver.removeOnPreDrawListener(this);

                    LayoutParams params = (LayoutParams) titleView.getLayoutParams();
                    params.leftMargin = width;
                    params.rightMargin = width;
                    titleView.setLayoutParams(params);
                }
                return true;
            }
        });
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    protected int getMinItemWidth() {
        // 52 dp, converted to pixels for the current screen density.
        return UiUtils.dpToPx(52);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }
}
