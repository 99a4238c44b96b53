/*
 * Debug screen that requests banner ads for a site id the user types and logs each outcome.
 * onSetTargetParams appends the typed id to the "siteIdPrefix" config value and sends it as
 * ADUNITID. The ad callbacks then prepend lines to a newest-first log. A checkbox switches the ad
 * library between prod and dev, showing a spinner until a placements-available broadcast arrives.
 * The receiver is registered in onResume and unregistered in onPause; the last non-empty site id
 * is saved on pause and restored when the view is created.
 */
package com.handmark.sportcaster.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.R;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.HashMap;

public class BannerAdDebug extends BaseFragment {
	
	private static final String TAG = "BannerAdDebug";
	
	View theView;
	TextView messageView;
	View progress;
	/**
	 * Newest-first log: each callback inserts its line at index 0.
	 */
	StringBuilder messages = new StringBuilder();
	EditText siteId;
	/**
	 * Full ad unit id from the latest onSetTargetParams call, shown by onAdRequested.
	 */
	String lastSiteId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Diagnostics.v(TAG, "onCreateView");
		
		theView = inflater.inflate(R.layout.banner_ad_debug, container, false);
		messageView = (TextView) theView.findViewById(R.id.ad_messages);
		siteId = (EditText) theView.findViewById(R.id.site_id_edit);
		progress = theView.findViewById(R.id.progress);
		
		theView.findViewById(R.id.request_ad).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAdView.requestNewAd();
			}
		});
		
		CheckBox useProd = (CheckBox) theView.findViewById(R.id.use_prod_config);
		// Checked when the stored ad environment, which defaults to the app's env preference,
		// contains "prod".
		useProd.setChecked(Preferences.getSimplePref("1l-ad-env", Preferences.getEnvPref()).contains("prod"));

		useProd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The spinner stays until onBroadcastReceived sees the placements broadcast.
				progress.setVisibility(View.VISIBLE);
				if (isChecked) {
					AdView.setEnvProd(getContext());
				} else {
					AdView.setEnvDev(getContext());
				}
			}
		});
		
		String lastVal = Preferences.getSimplePref("lastDebugSiteId", null);
		if (lastVal != null) {
			siteId.setText(lastVal);
		}
		
		layoutFragment(theView);
		
		setTitlebarText("Debug Banner Ad");
		
		return theView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		doRegisterReceiver();
	}

	@Override
	protected void onClickBack(View v) {
		finish();
	}
	
	@Override
	protected void setReceiverFilters(IntentFilter filter) {
		filter.addAction("com.cysario.adlib.ACTION_PLACMENTS_AVAILABLE");
	}

	@Override
	protected void onBroadcastReceived(Context context, Intent intent) {
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (siteId != null) {
			String value = siteId.getText().toString();
			// Empty text is not saved, so clearing the field keeps the previous id for next time.
			if (value != null && value.length() > 0) {
				Preferences.setSimplePref("lastDebugSiteId", value);
				
			}
		}
		doUnregisterReceiver();
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}
	
	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	protected String onSetAdPlacementId() {
		return "home";
	}

	@Override
	public void onSetTargetParams(AdView adView,
			HashMap<String, String> params) {
		// E.g. prefix "p/" and typed "123" give "p/123".
		StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
		sb.append(siteId.getText().toString());
		
		lastSiteId = sb.toString();
		
		params.put("ADUNITID", lastSiteId);
		super.onSetTargetParams(adView, params);
	}

	@Override
	public void onAdRequested(AdView adView) {
		// The newline is inserted first and the text second, both at index 0, so the newest line
		// lands on top: "requested: p/123\nreceived\n".
		this.messages.insert(0, '\n').insert(0, "requested: " + lastSiteId);
		messageView.setText(messages.toString());
	}

	@Override
	public void onAdReceived(AdView adView) {
		this.messages.insert(0, '\n').insert(0, "received");
		messageView.setText(messages.toString());
	}
	
	@Override
	public void onAdRequestFailed(AdView adView, int errorcode, String errormessage) {
		// Three inserts at index 0 in reverse order build "failed: <message>\n" at the top.
		this.messages.insert(0, '\n').insert(0, errormessage).insert(0, "failed: ");
		messageView.setText(messages.toString());
	}
	
	@Override
	public OmnitureData getOmnitureData() {
		return null;
	}
}
