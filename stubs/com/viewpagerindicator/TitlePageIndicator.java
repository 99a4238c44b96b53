// Stand-in for ViewPagerIndicator (com.viewpagerindicator), published only as an apklib, with
// PagerSlidingTabStrip in the form the code uses it. A small working replacement: the indicators
// show the pager's page titles, mark the current page and switch pages on a tap.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the current page's title in the middle, its neighbours' titles at the sides, and a footer
 * line under them. Tapping a side goes to that neighbour.
 */
public class TitlePageIndicator extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            pageOffset = positionOffset;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            pageOffset = 0f;
            invalidate();
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    private PagerSource pager;
    private ViewPager.OnPageChangeListener delegateListener;
    private int currentPosition;
    private float pageOffset;
    private int textColor = 0xFFAAAAAA;
    private int selectedColor = 0xFFFFFFFF;
    private float topPaddingPx;
    private float titlePaddingPx;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        footerPaint.setColor(0xFF33B5E5);
        topPaddingPx = 8 * density;
        titlePaddingPx = 5 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        // The library's TitlePageIndicator throws IllegalStateException for a pager with no
        // adapter. This stub accepts one and draws only the footer line while the pager has no
        // pages.
        if (pager != null) {
            pager.release();
        }
        pager = PagerSource.of(viewPager, pageListener);
        currentPosition = pager.getCurrentItem();
        pageOffset = 0f;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        pager.setCurrentItem(initialPosition);
        currentPosition = initialPosition;
    }

    /** Also hears the followed pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegateListener = listener;
    }

    /** Redraws the titles after the pager's pages changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** Space above the titles, in dp. */
    public void setTopPadding(float topPaddingDp) {
        topPaddingPx = topPaddingDp * density;
        requestLayout();
    }

    /** The least space between a side title and the edge, in pixels. */
    public void setTitlePadding(float titlePaddingPx) {
        this.titlePaddingPx = titlePaddingPx;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = Math.round(topPaddingPx + metrics.descent - metrics.ascent + 10 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pager == null ? 0 : pager.getCount();
        int width = getWidth();
        float footerHeight = 2 * density;
        canvas.drawRect(0, getHeight() - footerHeight, width, getHeight(), footerPaint);
        if (count == 0) {
            return;
        }
        float baseline = topPaddingPx - textPaint.getFontMetrics().ascent;
        float position = currentPosition + pageOffset;
        int nearest = Math.round(position);
        for (int i = Math.max(0, currentPosition - 1); i <= Math.min(count - 1, currentPosition + 2); i++) {
            if (Math.abs(i - position) > 1) {
                continue; // further than a neighbour: off the strip, not pulled in over the side title
            }
            CharSequence title = pager.getTitle(i);
            String text = title == null ? "" : title.toString();
            float half = textPaint.measureText(text) / 2;
            float center = width / 2f + (i - position) * width / 2f;
            center = Math.max(titlePaddingPx + half, Math.min(width - titlePaddingPx - half, center));
            textPaint.setColor(i == nearest ? selectedColor : textColor);
            textPaint.setFakeBoldText(i == nearest);
            canvas.drawText(text, center, baseline, textPaint);
            if (i == nearest) {
                canvas.drawRect(center - half, getHeight() - 4 * density, center + half, getHeight(), footerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pager == null || pager.getCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float third = getWidth() / 3f;
            if (event.getX() < third && currentPosition > 0) {
                pager.setCurrentItem(currentPosition - 1);
            } else if (event.getX() > 2 * third && currentPosition < pager.getCount() - 1) {
                pager.setCurrentItem(currentPosition + 1);
            }
        }
        return true;
    }
}
