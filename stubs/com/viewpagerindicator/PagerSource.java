// Stand-in for ViewPagerIndicator (com.viewpagerindicator), published only as an apklib, with
// PagerSlidingTabStrip in the form the code uses it. A small working replacement: the indicators
// show the pager's page titles, mark the current page and switch pages on a tap.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * The pager an indicator follows: a support-library or an AndroidX ViewPager, seen the same way.
 * Page changes reach the indicator through one support-library listener.
 */
abstract class PagerSource {
    abstract int getCount();

    abstract CharSequence getTitle(int position);

    abstract int getCurrentItem();

    abstract void setCurrentItem(int position);

    /** Stops passing on the pager's page changes. */
    abstract void release();

    static PagerSource of(final ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
        return new PagerSource() {
            @Override
            void release() {
                pager.removeOnPageChangeListener(listener);
            }

            @Override
            int getCount() {
                return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            }

            @Override
            CharSequence getTitle(int position) {
                Object adapter = pager.getAdapter();
                return adapter instanceof TitleProvider ? ((TitleProvider) adapter).getTitle(position)
                        : pager.getAdapter().getPageTitle(position);
            }

            @Override
            int getCurrentItem() {
                return pager.getCurrentItem();
            }

            @Override
            void setCurrentItem(int position) {
                pager.setCurrentItem(position);
            }
        };
    }

    static PagerSource of(final androidx.viewpager.widget.ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        final androidx.viewpager.widget.ViewPager.OnPageChangeListener forwarder =
                new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        pager.addOnPageChangeListener(forwarder);
        return new PagerSource() {
            @Override
            void release() {
                pager.removeOnPageChangeListener(forwarder);
            }

            @Override
            int getCount() {
                return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            }

            @Override
            CharSequence getTitle(int position) {
                Object adapter = pager.getAdapter();
                return adapter instanceof TitleProvider ? ((TitleProvider) adapter).getTitle(position)
                        : pager.getAdapter().getPageTitle(position);
            }

            @Override
            int getCurrentItem() {
                return pager.getCurrentItem();
            }

            @Override
            void setCurrentItem(int position) {
                pager.setCurrentItem(position);
            }
        };
    }
}
