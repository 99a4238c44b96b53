/*
 * Keeps a single ad view for one placement and moves it into whichever recycled row currently
 * shows the ad. createViewForHolder builds a FrameLayout tagged "container", and generateHolder
 * wraps it so that AdViewHolder can find the container by that tag. bindToHolder creates the
 * AdView and its centered RelativeLayout on first bind. On later binds it detaches that layout
 * from another row's container and reattaches it. pause and resume record the state so that a bind
 * while resumed resumes the ad; destroy releases the view.
 */
package com.handmark.sportcaster.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.handmark.data.Configuration;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;

import java.util.HashMap;

public class AdItemRV {
	private AdView adView;
	private RelativeLayout adContainer;
	private String placement;
	private boolean isResumed = false;
	private String siteId;
	
	public AdItemRV(String placementIn, boolean resumed) {
		placement = placementIn;
		isResumed = resumed;
	}

	public static View createViewForHolder(ViewGroup parent) {
		Context context = parent.getContext();
		FrameLayout container = new FrameLayout(context);
		container.setTag("container");
		return container;
	}

	public static Object generateHolder(View view) {
		return new AdViewHolder(view);
	}
	
	public void setSiteId(String id) {
		siteId = id;
	}
	
	public void destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}
	
	public void pause() {
		isResumed = false;
		if (adView != null) {
			adView.pause();
		}
	}
	
	public void resume() {
		if (adView != null) {
			adView.resume();
		}
		isResumed = true;
	}
	
	public void bindToHolder(AdViewHolder holder) {
		// With an invalid placement nothing is created and the holder's container stays empty.
		if (!AdView.isValidPlacementId(placement)) {
			return;
		}
		
		boolean addingAdToRecycler = false;
		// The same 70dp height is used for the ad inside its layout and for the layout inside the
		// row container.
		final int height = Utils.getDIP(70);

		if (adView == null) {
			adView = new AdView(holder.context);
			adView.setListener(new AdView.AdViewListener() {

				@Override
				public void onAdReceived(AdView adView) {
				}
				
				@Override
				public void onAdRequestFailed(AdView adView, int errorPayload, String errorMessage) {
					// no ads here
					if (AdItemRV.this.adView != null) {
						AdItemRV.this.adView.destroy();
						adContainer.removeAllViews();
						AdItemRV.this.adView = null;
					}
				}

				@Override
				public void onAdRequested(AdView adView) {
					
				}

				@Override
				public void onSetTargetParams(AdView adView, HashMap<String, String> map) {
					// siteId is read when target parameters are requested, so it is included only
					// if setSiteId was called before then.
					if (siteId != null) {
						map.put("ADUNITID", siteId);
					}
				}
			});
			adView.setPlacementId(placement);
			adView.setBackgroundColor(Color.TRANSPARENT);
			adView.setLineSeparatorColor(Color.TRANSPARENT);
			
			// adView is centered in its own container with a fixed height
			adContainer = new RelativeLayout(holder.context);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
	        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
	        
	        // A 360dp-wide screen gets the margin, while a 320dp one does not.
	        if (Configuration.getWidthDp() > 320) {
	        	// 4 dp top margin on wider screens
	        	int margin = Utils.getDIP(4);
	        	rlp.setMargins(0, margin, 0, 0);
	        }
	        
	        adContainer.addView(adView, rlp);

			addingAdToRecycler = true;
		}
		else {
			// adView already exists in its adContainer
			ViewParent parent = adContainer.getParent();
			if (parent instanceof ViewGroup) {
				// When the layout is already in this holder's container, nothing is moved or
				// re-added.
				if (!holder.container.equals(parent)) {
					// adContainer is within a view held by another vh
					((ViewGroup)parent).removeView(adContainer);
					addingAdToRecycler = true;
				}
			}
		}
		
		// The ad is resumed on every bind while the item is in the resumed state, including
		// rebinds to the same holder.
		if (isResumed) {
			adView.resume();
		}
		if (addingAdToRecycler) {
			holder.container.addView(adContainer, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
		}
	}
	
	public static class AdViewHolder {
		Context context;
		FrameLayout container;
		
		/**
		 * findViewWithTag also matches the view itself, so passing the container from
		 * createViewForHolder directly finds it.
		 */
		AdViewHolder(View view) {
			context = view.getContext();
			container = (FrameLayout)view.findViewWithTag("container");
		}
	}	
}
