// Stand-in for ViewPagerIndicator (com.viewpagerindicator), published only as an apklib, with
// PagerSlidingTabStrip in the form the code uses it. A small working replacement: the indicators
// show the pager's page titles, mark the current page and switch pages on a tap.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of page titles that scrolls with the pager and underlines the current page. */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToTab(pager.getCurrentItem(), 0f);
            }
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    private PagerSource pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    private boolean scrollPending;

    private int indicatorColor = 0xFF666666;
    private int indicatorHeight;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF666666;
    private int textSelectedColor = 0xFF666666;
    private int textSizeSp = 12;
    private int tabPadding;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;
    private Typeface selectedTypeface;
    private int selectedTypefaceStyle = Typeface.BOLD;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(3 * density);
        tabPadding = Math.round(12 * density);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Follows a support-library or AndroidX ViewPager, and its adapter's pages as they change; null stops following. */
    public void setViewPager(View viewPager) {
        // A pager without an adapter gives an empty strip here, and null stops following. The
        // published PagerSlidingTabStrip takes only a support ViewPager and throws
        // IllegalStateException when that pager has no adapter.
        if (pager != null) {
            pager.release();
            pager = null;
        }
        if (viewPager instanceof ViewPager) {
            pager = PagerSource.of((ViewPager) viewPager, pageListener);
        } else if (viewPager instanceof androidx.viewpager.widget.ViewPager) {
            pager = PagerSource.of((androidx.viewpager.widget.ViewPager) viewPager, pageListener);
        } else if (viewPager != null) {
            throw new IllegalArgumentException("Not a ViewPager: " + viewPager);
        }
        if (pager != null) {
            pager.follow(this::notifyDataSetChanged);
        }
        notifyDataSetChanged();
    }

    /** Also hears the followed pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    /** Rebuilds the tabs from the pager's pages. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (pager == null) {
            return;
        }
        for (int i = 0; i < pager.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        // Tabs rebuilt while the pager builds its pages (inside a measure pass) are not measured in that
        // pass: lay the strip out again after it, then bring the current tab into view.
        scrollPending = true;
        post(this::requestLayout);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollToTab(currentPosition, 0f);
        }
    }

    /** Marks the tab at this position as the current one. */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        selectedPosition = position;
        currentPositionOffset = 0f;
        updateTabStyles();
        post(() -> scrollToTab(position, 0f));
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        updateTabStyles();
    }

    /** In sp. */
    public void setTextSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style, Typeface selectedTypeface, int selectedStyle) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        this.selectedTypeface = selectedTypeface;
        this.selectedTypefaceStyle = selectedStyle;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setTextColor(selected ? textSelectedColor : textColor);
            if (selected) {
                tab.setTypeface(selectedTypeface, selectedTypefaceStyle);
            } else {
                tab.setTypeface(typeface, typefaceStyle);
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        int x = tab.getLeft() + Math.round(tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0 || currentPosition < 0 || currentPosition >= count) {
            return;
        }
        int height = getHeight();
        if (Color.alpha(dividerColor) != 0) {
            paint.setColor(dividerColor);
            float inset = 12 * density;
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), inset, tab.getRight() + density, height - inset, paint);
            }
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
