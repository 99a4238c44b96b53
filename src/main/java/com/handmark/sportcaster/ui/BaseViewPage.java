/*
 * Base for a view page built on a context: subclasses inflate their view into a container, return
 * a tag string, and handle resume, pause and destroyView. Configuration changes and torq refreshes
 * are no-ops by default.
 */
package com.handmark.sportcaster.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.sportcaster.adapters.TorqUpdateBase;

public abstract class BaseViewPage {
	protected Context context;

	public BaseViewPage(Context c) {
		this.context = c;
	}

	public abstract String getOmnitureTag();
	public abstract View instantiateView(ViewGroup container);
	public abstract void resume();
	public abstract void pause();

	public void onConfigurationChanged() {
	}

	public abstract void destroyView();

	public void refresh(TorqUpdateBase torq) {
	}
}
