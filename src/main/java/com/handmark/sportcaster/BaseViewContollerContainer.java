/*
 * Activity that forwards lifecycle, state, broadcast, overflow-menu, search and ad callbacks to an
 * optional BaseController, so each screen's logic can live in that controller. Every forward is
 * skipped when mViewController is null, and search and back then fall back to BaseActivity. The
 * activity also takes an ad unit id from the launching intent and gives it out either raw or with
 * the AdsConfig site prefix.
 */
package com.handmark.sportcaster;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.sportcaster.viewcontroller.BaseController;
import com.handmark.utils.AdUnitIdProvider;
import com.cysario.adlib.AdsConfig;

public abstract class BaseViewContollerContainer extends BaseActivity implements AdUnitIdProvider {

	protected String mLeague;
	protected int mLeagueInt = -1;
	
	protected String mAdUnitId;
	
	protected BaseController mViewController;
	
	@Override
	public void onCreateAfter(Bundle savedInstanceState) {
		// Subclasses assign the controller, and if it is still null here the controller's setup is
		// skipped.
		if (mViewController != null)
			mViewController.onCreateAfter(savedInstanceState);
		
		// fetch the ad id if present
		Intent intent = getIntent();
		if (intent != null) {
			String adId = intent.getStringExtra("ad-unit-id");
			// Strips only one leading slash, so "/abc" becomes "abc". An empty or missing extra
			// leaves mAdUnitId unchanged.
			if (adId != null && adId.length() > 0) {
				if (adId.startsWith("/"))
					adId = adId.substring(1);	// remove leading slash
				mAdUnitId = adId;
			}
		}
	}
	
	@Override
    protected void onStart() {
        // Here and in onStop and onDestroy the activity's own handling runs before the
        // controller's.
        super.onStart();
        if (mViewController != null)
        	mViewController.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
		if (mViewController != null)
			mViewController.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		if (mViewController != null)
			mViewController.onDestroy();
    }

    @Override
    protected boolean onBackKeyPressed() {
    	// If hideSearch reports that it closed the search, the back key is consumed. Otherwise the
    	// base behavior decides.
    	if (!hideSearch())
    		return super.onBackKeyPressed();
    	else
    		return true;
    }

    @Override
    public boolean onSearchKeyPressed() {
    	if (mViewController != null)
    		return mViewController.onSearchKeyPressed();
    	else 
    		return super.onSearchKeyPressed();
    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
    	if (mViewController != null)
			mViewController.onSaveInstanceState(outState); 
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
		if (mViewController != null)
			mViewController.onConfigurationChanged(newConfig);
	}

	
    @Override
    protected void setReceiverFilters(IntentFilter filter) {
		if (mViewController != null)
			mViewController.setReceiverFilters(filter);
    }

	
    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
		if (mViewController != null)
			mViewController.onBroadcastReceived(context, intent);
    }
	
    
	@Override
	protected void onAddOverflowItems(QuickActionPopover qa) {
		if (mViewController != null)
			mViewController.onAddOverflowItems(qa);
	}

	
    /**
     * Rate-limit notices are ignored unless a subclass overrides this.
     */
    @Override
	protected void onHandleRateLimit(boolean ignoreLimit) {
		// do nothing by default, override as required
	}

	
	@Override
	public void onSearchFilterChanged(String text) {
		if (mViewController != null)
			mViewController.onSearchFilterChanged(text);
	}
	
	
    /**
     * @param raw boolean indicating whether raw or formatted version should be returned
     * @return the ad unit ID - either in raw format (key for pref) or with AdLib prefix
     */
    @Override
    public String getAdUnitId(boolean raw) {
    	String adId = null;
    	// Raw mode returns the stored id as is, even when it is null. Formatted mode prepends the
    	// "siteIdPrefix" pref, so prefix X and id abc give Xabc, and it returns null when no id
    	// was set.
    	if (raw)
    		adId = mAdUnitId;
    	else if (mAdUnitId != null) {
    		StringBuilder sb = new StringBuilder(AdsConfig.getPref("siteIdPrefix"));
    		sb.append(mAdUnitId);
    		adId = sb.toString();
    	}
   		return adId;
    }

    
    @Override
	protected void onAfterAdReceived() {
		if (mViewController != null)
			mViewController.onAfterAdReceived();
    }

	
}
