/*
 * Supplies one banner ad for a list row, created on the first bind and reused afterwards.
 * createViewForHolder makes a frame tagged "container", and AdViewHolder finds that frame by the
 * same tag, so the two must agree. bindToHolder builds the ad view inside a centered 350x75 dp box
 * and adds that box to the holder's frame, moving it out of an earlier parent on rebind. The ad is
 * resumed during bind when the My Teams screen is open, or through resume(); destroy() releases
 * it.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.handmark.data.Configuration;
import com.handmark.sportcaster.Navigator;
import com.handmark.sportcaster.R;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;

import java.util.HashMap;

public class MyTeamsAdItem {
	private static final String TAG = "MyTeamsAdItem";
	
	String placement;
	RelativeLayout adContainer;
	AdView adView;
	AdViewHolder holder;
	/**
	 * Set once the ad view has been resumed, so resume() does not resume it twice.
	 */
	boolean resumed = false;

	MyTeamsAdItem(String placement) {
		this.placement = placement;
	}
	
	void destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}
	
	/**
	 * Caches the context and the tagged frame of a row view; the frame is null if the view was not
	 * made by createViewForHolder.
	 */
	static class AdViewHolder {
		Context context;
		FrameLayout container;
		
		AdViewHolder(View v) {
			context = v.getContext();
			container = (FrameLayout) v.findViewWithTag("container");
		}
	}

	public static View createViewForHolder(ViewGroup parent) {
		Context context;
		FrameLayout container;
		
		context = parent.getContext();
		container = new FrameLayout(context);
		container.setTag("container");
		return container;
	}
	
	public static Object generateHolder(View v) {
		return new AdViewHolder(v);
	}
	
	/**
	 * Resumes only after a bind has created the ad, and only once while the flag stays set.
	 */
	public void resume() {
		if (resumed == false && holder != null && adView != null) {
	        adView.resume();
	        resumed = true;
		}
	}
	
	/**
	 * Must run on a holder from generateHolder, since it reads the holder's context and frame; the
	 * first call fixes the ad's context to that holder's.
	 */
	public void bindToHolder(AdViewHolder holder) {
		boolean needsAdded;
		this.holder = holder;
		int std_height = Utils.getDIP(75);

		needsAdded = true;
		if (adView == null) {
			adView = new AdView(holder.context);
			adView.setListener(new AdView.AdViewListener() {
				
				@Override
				public void onSetTargetParams(AdView view, HashMap<String, String> params) {
					// Each ad request is targeted at the 265x75 size.
					params.put("ADSIZES", "265x75");
				}
				
				@Override
				public void onAdReceived(AdView view) {
				}
				
				@Override
				public void onAdRequestFailed(AdView view,
						int errorCode, String errorMessage) {
				}
				
				@Override
				public void onAdRequested(AdView view) {
				}
				
				@Override
				public boolean onAdClicked(AdView view, String url) {
					return false;
				}
			});
			adView.setPlacementId(placement);
			adView.setBackgroundColor(holder.context.getResources().getColor(R.color.cbs_blue));
			// The ad is a fixed 350x75 dp box centered in a wrapper layout that spans the row
			// width.
			int width = Utils.getDIP(350);
			adContainer = new RelativeLayout(holder.context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, std_height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			adContainer.addView(adView, params);
		} else {
			// On rebind, the wrapper is detached from a different parent so it can be added here;
			// when it already sits in this holder's frame it is not added again.
			ViewParent vp = adContainer.getParent();
			if ((vp instanceof ViewGroup) && !holder.container.equals(vp)) {
				((ViewGroup)vp).removeView(adContainer);
			} else
				needsAdded = false;
		}
		Context c = Configuration.getActivityContext();
		// Binding while the My Teams screen is open resumes the ad at once and marks it resumed.
		if (c instanceof Navigator && ((Navigator)c).isMyTeamsOpen()) {
				adView.resume();
				resumed = true;
		}
		if (needsAdded)
			holder.container.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, std_height));
	}
}
