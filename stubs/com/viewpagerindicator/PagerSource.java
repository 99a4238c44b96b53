// Stand-in for ViewPagerIndicator (com.viewpagerindicator), published only as an apklib, with
// PagerSlidingTabStrip in the form the code uses it. A small working replacement: the indicators
// show the pager's page titles, mark the current page and switch pages on a tap.
package com.viewpagerindicator;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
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

    /** Stops passing on the pager's page changes (and its adapter's changes). */
    abstract void release();

    /** Runs {@code changed} whenever the pager's adapter changes its pages or the pager takes another adapter. */
    abstract void follow(Runnable changed);

    /** Tells of data set changes of the adapter it is moved to. */
    static final class AdapterObserver extends DataSetObserver {
        private final Runnable changed;
        private Object adapter;

        AdapterObserver(Runnable changed) {
            this.changed = changed;
        }

        @Override
        public void onChanged() {
            changed.run();
        }

        void moveTo(Object next) {
            if (adapter instanceof PagerAdapter) {
                ((PagerAdapter) adapter).unregisterDataSetObserver(this);
            } else if (adapter instanceof androidx.viewpager.widget.PagerAdapter) {
                ((androidx.viewpager.widget.PagerAdapter) adapter).unregisterDataSetObserver(this);
            }
            adapter = next;
            if (next instanceof PagerAdapter) {
                ((PagerAdapter) next).registerDataSetObserver(this);
            } else if (next instanceof androidx.viewpager.widget.PagerAdapter) {
                ((androidx.viewpager.widget.PagerAdapter) next).registerDataSetObserver(this);
            }
        }
    }

    static PagerSource of(final ViewPager pager, final ViewPager.OnPageChangeListener listener) {
        // The library's indicators attach with setOnPageChangeListener, which replaces any
        // listener already set on the pager. Here the listener is added instead, so the pager's
        // other listeners keep hearing page changes.
        pager.addOnPageChangeListener(listener);
        return new PagerSource() {
            private AdapterObserver observer;
            private ViewPager.OnAdapterChangeListener adapterListener;

            @Override
            void follow(final Runnable changed) {
                observer = new AdapterObserver(changed);
                observer.moveTo(pager.getAdapter());
                adapterListener = (viewPager, oldAdapter, newAdapter) -> {
                    observer.moveTo(newAdapter);
                    changed.run();
                };
                pager.addOnAdapterChangeListener(adapterListener);
            }

            @Override
            void release() {
                pager.removeOnPageChangeListener(listener);
                if (observer != null) {
                    observer.moveTo(null);
                    pager.removeOnAdapterChangeListener(adapterListener);
                }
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
            private AdapterObserver observer;
            private androidx.viewpager.widget.ViewPager.OnAdapterChangeListener adapterListener;

            @Override
            void follow(final Runnable changed) {
                observer = new AdapterObserver(changed);
                observer.moveTo(pager.getAdapter());
                adapterListener = (viewPager, oldAdapter, newAdapter) -> {
                    observer.moveTo(newAdapter);
                    changed.run();
                };
                pager.addOnAdapterChangeListener(adapterListener);
            }

            @Override
            void release() {
                pager.removeOnPageChangeListener(forwarder);
                if (observer != null) {
                    observer.moveTo(null);
                    pager.removeOnAdapterChangeListener(adapterListener);
                }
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
