/*
 * Shows one ad slot in a list, creating its AdView lazily on the first bind and keeping it inside
 * a private inner container that is moved between recycled row containers. The outer row view is a
 * bare RelativeLayout found again by its "container" tag. destroy and resume pass list lifecycle
 * events through to the AdView, and bindToHolder ends by resuming it.
 */
package com.handmark.sportcaster.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdView;

import java.util.HashMap;

class NewsAdItemRV {

	private AdView adView;
	private AdViewHolder holder;
	private String placement;
	private int position;
	private RelativeLayout adContainer;
	private static final String TAG = "NewsAdItemRV";

	NewsAdItemRV(String placement, int position) {
		this.placement = placement;
		this.position = position;
	}

	/**
	 * The "container" tag set here is what AdViewHolder uses to find this view again.
	 */
	public static View createViewForHolder(ViewGroup parent) {
		Diagnostics.v(TAG, "createViewForHolder");
		Context context = parent.getContext();
		RelativeLayout container = new RelativeLayout(context);
		container.setTag("container");
		container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		return container;
	}

	public static Object generateHolder(View v) {
		return new AdViewHolder(v);
	}

	static class AdViewHolder {
		RelativeLayout container;

		AdViewHolder(View v) {
			container = (RelativeLayout)v.findViewWithTag("container");
		}
	}

	void destroy() {
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Does nothing until bindToHolder has stored a holder and created the AdView.
	 */
	public void resume() {
		if (holder != null && adView != null) {
			adView.resume();
		}
	}

	public void bindToHolder(AdViewHolder holder) {
		Diagnostics.v(TAG, "bindToHolder ad:" + placement);
		this.holder = holder;
		boolean updated = true;

		if (adView == null) {
			adView = new AdView(holder.container.getContext());
			adView.setBackgroundColor(Color.rgb(160, 160, 160));
			adView.setListener(new AdView.AdViewListener() {
				@Override
				public void onAdRequested(AdView adView) {}
				@Override
				public void onAdReceived(AdView adView) {}
				@Override
				public void onAdRequestFailed(AdView adView, int errCode, String errMsg) {
					try {
						if (adContainer != null) {
							ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
							lp.height = 0;
							adContainer.setLayoutParams(lp);
							adContainer.invalidate();
						}
					} catch (Exception e) {
						Diagnostics.e(TAG, e);
					}
				}
				@Override
				public void onSetTargetParams(AdView adView, HashMap<String, String> params) {
					params.put("ADSIZES", "300x250");
					if (!Configuration.isTabletLayout()) {
						params.put("pos", String.valueOf(position));
					}
				}
			});
			adView.setPlacementId(placement);
			adContainer = new RelativeLayout(holder.container.getContext());
			// The ad is a fixed 300x250 dp box centred in the inner container with 15 dp above and
			// below.
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Utils.getDIP(300), Utils.getDIP(250));
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rlp.topMargin = rlp.bottomMargin = Utils.getDIP(15);
			adContainer.addView(adView, rlp);
		} else {
			// On rebinds the existing inner container is detached from a different parent and
			// re-added to this holder; if it already sits in this holder, or has no ViewGroup
			// parent, nothing is added.
			ViewParent vp = adContainer.getParent();
			if (vp instanceof ViewGroup && !holder.container.equals(vp)) {
				((ViewGroup)vp).removeView(adContainer);
			} else {
				updated = false;
			}
		}

		if (updated) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
			holder.container.addView(adContainer, lp);
		}

		resume();
	}
}
