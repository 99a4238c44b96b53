/*
 * A plain pager adapter whose pages are keyed by bucket label. instantiateItem asks a subclass for
 * the page view through createGameFeedItem, tags it with the label and returns the label as the
 * key. isViewFromObject and destroyItem then find pages by that tag. The base hooks make no pages
 * and do no cleanup.
 */
package com.handmark.sportcaster.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TitleProvider;

import java.util.ArrayList;

public class GameFeedPagerAdapter extends PagerAdapter implements TitleProvider {
    protected final ArrayList<Bucket> mItems = new ArrayList<Bucket>();
    protected int mCurIndex = -1;

    /**
     * Returns the first page regardless of mCurIndex; subclasses may override this.
     */
    public int getDefaultItemIndex() {
        return 0;
    }

    @Override
    public String getTitle(final int position) {
        return ((position < 0) || (position >= mItems.size())) ? null : mItems.get(position).label;
    }
    @Override
    public CharSequence getPageTitle(final int position) {
        return getTitle(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
    @Override
    public boolean isViewFromObject(final View view, final Object item) {
        final Object o = view.getTag();
        return (o != null) ? o.equals(item) : false;
    }
    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        if (position != mCurIndex) {
            mCurIndex = position;
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        final Object name = object;
        // Finds the page by the key returned when it was created, then passes the detached view to
        // onDestroyItem for cleanup.
        final View view = container.findViewWithTag(name);
        if (view != null) {
            container.removeView(view);
            onDestroyItem(view);
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // When the subclass returns no view, nothing is added, but the label is still returned as
        // the key, so isViewFromObject matches no view for that page.
        final String title = getTitle(position);
        final View view = createGameFeedItem(position);
        if (view != null) {
            container.addView(view);
            view.setTag(title);
        }
        return title;
    }

    /**
     * Called after the page view has been removed from the container; override it to release what
     * the page holds.
     */
    protected void onDestroyItem(final View view) {
    }

    /**
     * The base hook makes no view; subclasses build the page for the given position.
     */
    protected View createGameFeedItem(final int position) {
        return null;
    }

    public class Bucket {
        public String label;
        public ArrayList<Object> items = new ArrayList<Object>();
    }
}
