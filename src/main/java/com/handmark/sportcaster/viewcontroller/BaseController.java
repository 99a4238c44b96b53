/*
 * Gives a screen controller one set of helpers over a host that is either a BaseFragment or a
 * FragmentActivity. Most UI calls (title, progress, search, overflow, refresh, icons, ads) go to
 * the fragment when one is set, otherwise to the activity only if it is a BaseActivity, and
 * otherwise fall back to a default or do nothing. The lifecycle and event methods are mostly empty
 * hooks for subclasses to override. onCreateAfter registers a shared broadcast receiver when a
 * subclass adds actions in setReceiverFilters, and onDestroy unregisters it, so the two must be
 * called in that order.
 */
package com.handmark.sportcaster.viewcontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.handmark.app.SportcasterApp;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.handmark.sportcaster.BaseActivity;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.widget.TelviNexView;

import java.util.HashMap;

public class BaseController {

	protected FragmentActivity mActivity;
	protected BaseFragment mFragment;
	/**
	 * True only after onCreateAfter has registered mReceiver; onDestroy checks it so a receiver
	 * that was never registered is not unregistered.
	 */
	private boolean mHasFilterActions = false;
	/**
	 * Bound to the looper of the thread that built the controller; runOnUiThread posts to it when
	 * there is no activity.
	 */
	protected Handler mHandler = new Handler();
	private Intent mIntent;
	protected View mRootView;
	private boolean bTrackingEnabled = true;
	/**
	 * These device flags are read once, when the controller is constructed; nothing in this class
	 * reads them again.
	 */
	protected boolean mIsXHighDensity = Configuration.isXHighDensity();
	protected boolean mIsMediumDensity = Configuration.isMediumDensity();
	protected boolean mIsMediumPhone = Configuration.isMediumPhone();
	protected boolean mIsLargeDevice = Configuration.isLargeLayout();
	protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();
	/**
	 * Large or extra-large layouts both count as tablets.
	 */
	protected boolean mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
	protected boolean mIsPortrait = Configuration.isPortrait();
	protected String mTrackingEvent;
	protected SwipeRefreshLayout refreshLayout;

	public BaseController(FragmentActivity activity) {
		mActivity = activity;
	}
	/**
	 * The activity comes from the fragment at construction time, so it stays null if the fragment
	 * is not yet attached.
	 */
	public BaseController(BaseFragment fragment) {
		mFragment = fragment;
		if (fragment != null)
			mActivity = fragment.getActivity();
	}
	
	public void enableTracking() {
		bTrackingEnabled = true;
	}
	
	public void disableTracking() {
		bTrackingEnabled = false;
	}
	
	protected boolean isTrackingEnabled() {
		return bTrackingEnabled;
	}
	
	public void setRootView(View view) {
		mRootView = view;
	}
	
	public void setIntent(Intent intent) {
		mIntent = intent;
	}
	
	/**
	 * Fragment first, then a BaseActivity; any other host reports no ad.
	 */
	public boolean isAdViewVisible() {
		if (mFragment != null)
			return mFragment.isAdViewVisible();
    	else if (mActivity instanceof BaseActivity)
    		return ((BaseActivity)mActivity).isAdViewVisible();
		else
			return false;
	}
	public int getAdHeight() {
		if (mFragment != null)
			return mFragment.getAdHeight();
    	else if (mActivity instanceof BaseActivity)
    		return ((BaseActivity)mActivity).getAdHeight();
		else
			return 0;
	}
	
	/**
	 * Searches the root view given to setRootView before the activity, so a fragment controller
	 * finds only its own views.
	 */
	public View findViewById(int resId) {
		return (mRootView != null) ? mRootView.findViewById(resId) :
			(mActivity != null) ? mActivity.findViewById(resId) :
			null;
	}
	
	public void setTitleText(CharSequence text) {
		if (mFragment != null)
			mFragment.setTitlebarText(text);
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).setTitlebarText(text);
	}

	public void setTitleBarElevation(float elevation) {
		if (mFragment != null)
			mFragment.setTitleBarElevation(elevation);
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).setTitleBarElevation(elevation);
	}

	public String getTitleText() {
		return mFragment != null ? mFragment.getTitlebarText() : 
			(mActivity instanceof BaseActivity) ? ((BaseActivity)mActivity).getTitlebarText() :
			"";
	}
	
	public Context getContext() {
		// Without an activity, the application context stands in, so callers always get a non-null
		// context.
		return (mActivity != null) ? mActivity : SportcasterApp.getAppContext();
	}
	
	public Intent getIntent() {
		// An intent passed to setIntent overrides the activity's launch intent.
		return (mIntent != null) ? mIntent :
			(mActivity != null) ? mActivity.getIntent() :
			null;
	}
	
	public FragmentActivity getActivity() {
		return mActivity;
	}

	public BaseFragment getFragment() {
		return mFragment;
	}
	
	public void startActivity(Intent intent) {
		if (mActivity != null)
			mActivity.startActivity(intent);
		else {
			// Android requires this flag to start an activity from a non-activity context such as
			// the application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}

	/**
	 * Does nothing when there is no activity; results arrive through overrides of
	 * onActivityResult.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		if (mActivity != null)
			mActivity.startActivityForResult(intent, requestCode);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	public void runOnUiThread(Runnable action) {
		// Without an activity, the action is posted to mHandler and runs later, even when the
		// caller is already on that thread.
		if (mActivity != null)
			mActivity.runOnUiThread(action);
		else 
			mHandler.post(action);
	}
	
	public boolean isFinishing() {
		return (mActivity != null) ? mActivity.isFinishing() :
				false;
	}
	
	public void showUpdateProgress(boolean shouldOverLay) {
		if (mFragment != null)
			mFragment.showUpdateProgress(shouldOverLay);
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).showUpdateProgress(shouldOverLay);
	}
	public void hideUpdateProgress() {
		if (mFragment != null)
			mFragment.hideUpdateProgress();
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).hideUpdateProgress();
	}
	
	protected void showSearch() {
		if (mFragment != null)
			mFragment.showSearch();
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).showSearch();
	}
	
	protected boolean hideSearch() {
		return (mFragment != null) ? mFragment.hideSearch() :
			(mActivity instanceof BaseActivity) ? ((BaseActivity)mActivity).hideSearch() :
			false;
	}
	
	public boolean onSearchKeyPressed() {
		return false;
	}
	
	public void onSearchFilterChanged(String filter) {
	}

	public void onCreateBefore(Bundle savedInstanceState) {
	}
	
	public void setAlertArgs(Bundle args) {
	}

	/**
	 * Subclasses add actions in setReceiverFilters. The receiver is registered only with an
	 * activity present and at least one action, and mHasFilterActions records that it was.
	 */
	public void onCreateAfter(Bundle savedInstanceState) {
		if (mActivity != null) {
			// initialize any receivers
			IntentFilter filter = new IntentFilter();
			setReceiverFilters(filter);
			if (filter.countActions() > 0) {
				mActivity.registerReceiver(mReceiver, filter);
				mHasFilterActions = true;
			}
		}
	}
	
	public void onResume() {
	}
	
	public void onPause() {
	}

	public void onStart() {
	}
	
	public void onStop() {
	}
	
	public void onDestroy() {
		if (mHasFilterActions) {
			// unregisterReceiver can throw, so the failure is logged instead of propagated. The
			// flag is cleared only when no exception is thrown.
			try {
				if (mActivity != null)
					mActivity.unregisterReceiver(mReceiver);
				mHasFilterActions = false;
			} catch (Exception ex) {
				Diagnostics.w("BaseController", ex);
			}
		}
	}
	
	protected boolean hasFilterActions() {
		return mHasFilterActions;
	}
	
	public void setReceiverFilters(IntentFilter filter) {
	}
	
	public void onBroadcastReceived(Context context, Intent intent) {
	}
	
	public boolean onHandleBackKey() {
		return false;
	}
	
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		// Lets the video view that is currently playing, if any, re-check its full-screen state
		// after rotation or other configuration changes.
		TelviNexView telviNexView = TelviNexView.getCurrentPlayingView();
		if (telviNexView != null)
			telviNexView.onCheckFullScreen();
	}
	
	public void onSaveInstanceState(Bundle outState) {
	}

	public void onThemeChanged() {
	}
	
	public void onAddOverflowItems(QuickActionPopover qa) {
	}
	
	public void onHandleRateLimit(boolean bError) {
	}
	
	/**
	 * Only stores the layout so that subclasses can reach it; no refresh happens here.
	 */
	public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
		refreshLayout = swipeRefreshLayout;
	}

	public boolean shouldShowAd() {
		return true;
	}

	/**
	 * Every broadcast that matches the registered filter is forwarded to onBroadcastReceived,
	 * which subclasses override.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			onBroadcastReceived(context, intent);
		}
		
	};
	
	public void onSetTargetParams(HashMap<String, String> params) {
		
	}

	public void onAfterAdReceived() {
		
	}
	
	public void setTrackingEvent(String event) {
		mTrackingEvent = event;
	}
	
	public void enableOverflow(boolean layout) {
		if (mFragment != null)
			mFragment.enableOverflow(layout);
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).enableOverflow(layout);
	}
	
	public void enableRefresh(boolean layout) {
		if (mFragment != null)
			mFragment.enableRefresh(layout);
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).enableRefresh(layout);
	}
	
	public void enableSearch(boolean layout) {
		if (mFragment != null)
			mFragment.enableSearch(layout);
		else if (mActivity instanceof BaseActivity)
			((BaseActivity)mActivity).enableSearch(layout);
	}
	
	/**
	 * Returns null when neither a fragment nor a BaseActivity is available to create the icon.
	 */
	public View enableIcon(int icon, boolean layout) {
		return (mFragment != null) ? mFragment.enableIcon(icon, layout) :
			(mActivity instanceof BaseActivity) ? ((BaseActivity)mActivity).enableIcon(icon, layout) :
			null;
	}
}
