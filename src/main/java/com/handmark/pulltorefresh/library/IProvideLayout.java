package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * Interface to allow variable layouts based on orientation
 */
public interface IProvideLayout {

	/**
	 * Layout resource to inflate for the given mode.
	 */
	public int getLayoutId(PullToRefreshBase.Mode mode);

    /**
     * Optional callback to finalize layout changes, this is during layout so should be quick and layout should not
     * change
     *
     * @param mode Mode
     * @param view New view root
     */
    public void onFinalizeLayout(PullToRefreshBase.Mode mode, View view);

}
