/*
 * Base class for screen controllers hosted by either a FragmentActivity or a BaseFragment. It
 * passes view lookup, title bar, search, refresh and progress calls to whichever host is present:
 * the fragment first, and the activity only when it is a BaseActivity. Subclasses override the
 * empty lifecycle and event hooks. onCreateAfter asks setReceiverFilters for intent actions and
 * registers an internal receiver that forwards broadcasts to onBroadcastReceived. onDestroy
 * unregisters it, so the two must run in that order on the same activity.
 */
package com.cydevia.sportcaster.viewcontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevia.data.Configuration;
import com.cydevia.debug.Diagnostics;
import com.cydevia.quickaction.QuickActionPopover;
import com.cydevia.sportcaster.BaseActivity;
import com.cydevia.sportcaster.SportCaster;
import com.cydevia.sportcaster.fragments.BaseFragment;

import java.util.HashMap;

public class BaseController {
	protected FragmentActivity mActivity;
	protected BaseFragment mFragment;
	private Intent mIntent;
	private boolean mHasFilterActions = false;
	
	/**
	 * Created without a looper argument, so it posts to the thread that constructed the
	 * controller; runOnUiThread relies on this when there is no activity.
	 */
	protected Handler mHandler = new Handler();
	protected String mTrackingEvent;
	protected View mRootView;
	private boolean bTrackingEnabled = true;
	/**
	 * These device flags are read once when the controller is constructed and nothing here
	 * refreshes them, so mIsPortrait can go stale after a rotation.
	 */
	protected boolean mIsXHighDensity = Configuration.isXHighDensity();
	protected boolean mIsMediumDensity = Configuration.isMediumDensity();
	protected boolean mIsMediumPhone = Configuration.isMediumPhone();
	protected boolean mIsLargeDevice = Configuration.isLargeLayout();
	protected boolean mIsXLargeDevice = Configuration.isXLargeLayout();
	protected boolean mIsTabletDevice = mIsLargeDevice || mIsXLargeDevice;
	protected boolean mIsPortrait = Configuration.isPortrait();
	protected SwipeRefreshLayout refreshLayout;
    
	public BaseController(FragmentActivity activity){
		mActivity = activity;
	}
	
	/**
	 * The activity is taken from the fragment only here; if the fragment is not yet attached it is
	 * null, and activity-based methods then fall back or do nothing.
	 */
	public BaseController(BaseFragment fragment){
		mFragment = fragment;
		if(null != mFragment){
			mActivity = mFragment.getActivity();
		}
	}

	public void refresh(SwipeRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	public View findViewById(int id){
		// Looks in the root view given to setRootView first, then the whole activity, and returns
		// null when neither exists.
		return null != mRootView ? mRootView.findViewById(id) : null != mActivity ? mActivity.findViewById(id) : null;
	}
	
	//just a bridge to mask the same call needing to be made against activity or fragment.
	public void setTitleBarElevation(float elevation) {
		if(null != mFragment){
			mFragment.setTitleBarElevation(elevation);
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).setTitleBarElevation(elevation);
		}
	}
	
	public String getTitleText(){
		// Stays empty when there is neither a fragment nor a BaseActivity host.
		String titleBarText = "";
		if(null != mFragment){
			titleBarText = mFragment.getTitlebarText();
		}else if (mActivity instanceof BaseActivity) {
			titleBarText = ((BaseActivity) mActivity).getTitlebarText();
		}
		return titleBarText;
	}
	
	public void setTrackingEvent(String event) { mTrackingEvent = event; }
	
	public boolean shouldShowAd() { return true; }

	public Context getContext(){
		// Without an activity this falls back to SportCaster.getInstance(), so the result is not
		// an activity context in that case.
		return null != mActivity ? mActivity : SportCaster.getInstance(); 
	}
	
	public Intent getIntent(){
		// An intent passed to setIntent takes priority over the activity's launch intent.
		return null != mIntent ? mIntent : null != mActivity ? mActivity.getIntent() : null; 
	}
	
	public void startActivity(Intent intent){
		if(null != mActivity){
			mActivity.startActivity(intent);
		}else{
			// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
			// note that this changes the caller's intent object.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}
	
	public void startActivityForResult(Intent intent, int request){
		// Without an activity the request is dropped, so onActivityResult never sees a result for
		// it.
		if(null != mActivity){
			mActivity.startActivityForResult(intent, request);
		}
	}

	public void runOnUiThread(Runnable runnable){
		if(null != mActivity){
			mActivity.runOnUiThread(runnable);
		}else{
			mHandler.post(runnable);
		}
	}

	public boolean isFinishing(){
		return null != mActivity && mActivity.isFinishing();
	}

	public void setRootView(View root){
		mRootView = root;
	}
	
	public void setIntent(Intent intent){
		mIntent = intent;
	}
	
	public void setAlertArgs(Bundle args){ }
	
	public void onHandleRateLimit(boolean bForce) { }
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) { }
	
	public void onSaveInstanceState(Bundle outState) {	}

	public void onSearchFilterChanged(String filter) { }
	
	public boolean onSearchKeyPressed() { return false; }
	
	public void onAddOverflowItems(final QuickActionPopover qa) { }
	
	public void onBroadcastReceived(Context context, Intent intent) { }
	
	public void onCreateBefore(Bundle savedInstanceState) {	}
	
	public void onCreateAfter(Bundle savedInstanceState) {
		if (mActivity != null) {
	        IntentFilter filters = new IntentFilter();
	        // Subclasses add actions here; the receiver is registered only if at least one was
	        // added, and mHasFilterActions records that so onDestroy knows to unregister.
	        setReceiverFilters(filters);
	        if (filters.countActions() > 0) {
	            mActivity.registerReceiver(mReceiver, filters);
	            mHasFilterActions = true;
	        }
		}
	}
	
	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {
    // Skipped when nothing was registered. An exception from unregisterReceiver is logged rather
    // than thrown, and the flag then stays set.
    if(mHasFilterActions) {
	     try {
	        if(null != mActivity) mActivity.unregisterReceiver(mReceiver);
	        mHasFilterActions = false;
	      } catch (Exception x) {
	        Diagnostics.w("BaseController", x);
	      }
      }		
	}
	
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {}
	
	public void onSetTargetParams(HashMap<String, String> params) {	}

	public void enableOverflow(boolean enable){
		// Same bridge pattern: fragment first, otherwise a BaseActivity host, otherwise nothing
		// happens.
		if(null != mFragment){
			mFragment.enableOverflow(enable);
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).enableOverflow(enable);
		}		
	}
	
	public void enableRefresh(boolean enable){
		if(null != mFragment){
			mFragment.enableRefresh(enable);
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).enableRefresh(enable);
		}
	}
	
	public void enableSearch(boolean enable){
		if(null != mFragment){
			mFragment.enableSearch(enable);
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).enableSearch(enable);
		}		
	}
	
	public void showUpdateProgress(boolean bShow) {
		if(null != mFragment){
			mFragment.showUpdateProgress(bShow);
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).showUpdateProgress(bShow);
		}
	}
		
	public void hideUpdateProgress() {
		if(null != mFragment){
			mFragment.hideUpdateProgress();
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).hideUpdateProgress();
		}		
	}
	
	public View enableIcon(int iconId,boolean enable) {
		View icon = null;
		if(null != mFragment){
			// Stays null when neither host is available.
			icon = mFragment.enableIcon(iconId, enable);
		}else if(mActivity instanceof BaseActivity){
			icon = ((BaseActivity) mActivity).enableIcon(iconId, enable);
		}
		return icon;
	}
	
	protected void showSearch(){
		if(null != mFragment){
			mFragment.showSearch();
		}else if(mActivity instanceof BaseActivity){
			((BaseActivity) mActivity).showSearch();
		}
	}
	protected boolean hideSearch(){
		// Stays false when no host can hide search.
		boolean retval = false;
		if(null != mFragment){
			retval = mFragment.hideSearch();
		}else if(mActivity instanceof BaseActivity){
			retval = ((BaseActivity) mActivity).hideSearch();
		}		
		return retval;
	}
	
	public void onAfterAdReceived() {}
	
	public FragmentActivity getActivity() { return mActivity; }
	public BaseFragment getFragment() { return mFragment; }

	//overriding controllers can return true here to mark the back key
	//event as handled
	public boolean onHandleBackKey(){
		return false;
	}
	
	public void setReceiverFilters(IntentFilter filters) {}

	/**
	 * Field initialisers run before either constructor body, so the receiver exists before
	 * onCreateAfter registers it; it only forwards to the overridable onBroadcastReceived.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			onBroadcastReceived(context, intent);
		}
	};
	
	/**
	 * True from a registration in onCreateAfter until onDestroy clears it.
	 */
	protected boolean hasFilterActions() {
		return mHasFilterActions;
	}
}
