/*
 * A pull-to-refresh scroll view that exposes its inner view's vertical scroll position. It
 * supplies header layouts for each direction: the top one for pulls from the start and the bottom
 * one otherwise.
 */
package com.handmark.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.IProvideLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cysario.sclib.R;

public class TvScrollView extends PullToRefreshScrollView 
{
	public TvScrollView(Context context) {
		super(context, (AttributeSet)null);
	}

	public TvScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Where the content is scrolled to, in pixels from its top.
	 */
	public int getScrollPosition() {
		return getRefreshableView().getScrollY();
	}

	/**
	 * Keeps the horizontal offset at 0 and jumps straight to y.
	 */
	public void setScrollPosition(int y) {
		getRefreshableView().scrollTo(0, y);
	}

	public void smoothScrollToY(int y) {
		getRefreshableView().smoothScrollTo(0, y);
	}

	@Override
	protected IProvideLayout getHeaderLayoutProvider(final PullToRefreshBase.Mode direction) 
	{
		// A new provider is built on each call, styled like SimpleLayoutProvider.
		return new LayoutProvider();
	}
		
	class LayoutProvider extends SimpleLayoutProvider
	{
        @Override
        public int getLayoutId(PullToRefreshBase.Mode direction) 
		{
			// Any mode other than PULL_FROM_START gets the bottom layout.
			if (direction == PullToRefreshBase.Mode.PULL_FROM_START)
				return R.layout.pull_to_refresh_header_scrollview_top;
			else
				return R.layout.pull_to_refresh_header_scrollview_bottom;
		}
	}
}
