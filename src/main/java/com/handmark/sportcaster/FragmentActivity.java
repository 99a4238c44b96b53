/*
 * Generic host screen that creates a fragment by class name from the launching intent and attaches
 * it to R.id.view_frame. The menu key, back key, ad unit lookup and analytics all go through that
 * fragment. Intent extras pick the layout and an optional translucent status bar; the window flag
 * is set before super.onCreate and the header is resized after it. Casting uses the shared
 * VideoCastManager from SportCaster: the media route button and consumer are set up in onCreate,
 * and the consumer is added with a UI-counter increment in onResume and removed with a decrement
 * in onPause.
 */
package com.handmark.sportcaster;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.MediaRouteButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.fragments.BaseFragment;
import com.handmark.utils.AdUnitIdProvider;
import com.handmark.utils.OmnitureData;
import com.cydevia.sportcaster.SupportStoragePermission;

public class FragmentActivity extends BaseFragmentActivity
   implements AdUnitIdProvider, SupportStoragePermission
{
	/**
	 * Keys callers put on the launching intent to choose the layout, the fragment class and its
	 * argument bundle, and the translucent status bar.
	 */
	public static final String EXTRA_LAYOUT_ID = "activity-layout-id";
	public static final String EXTRA_FRAGMENT_CLASSNAME = "classname";
	public static final String EXTRA_FRAGMENT_ARGS = "arguments";
	public static final String EXTRA_TRANSPARENT_STATUS_BAR = "extraTransStatus";

	/**
	 * Set once in onCreate; stays null if creating the fragment throws.
	 */
	private BaseFragment mFragment;

	private MediaRouteButton mMediaRouteButton;
	private VideoCastManager mVideoCastManager;
    private VideoCastConsumerImpl mVideoCastConsumer;
	
	protected String TAG()
    {
		return "FragmentActivity";
	}

    /**
     * Default layout, replaced in onCreate when EXTRA_LAYOUT_ID is non-zero.
     */
    public FragmentActivity()
	{
    	setActivityLayoutId(R.layout.standings_activity);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	boolean transparentSattusBar = getIntent().getBooleanExtra(EXTRA_TRANSPARENT_STATUS_BAR, false);
    	int layoutId = getIntent().getIntExtra(EXTRA_LAYOUT_ID, 0);
    	if(layoutId != 0)
    	{
    		setActivityLayoutId(layoutId);
    	}
    	
    	// The translucent flag is applied only from KitKat on; any failure is logged rather than
    	// stopping creation.
    	if(transparentSattusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    	{
    		try
    		{
    	    	Window w = getWindow();
    	    	WindowManager.LayoutParams winParams = w.getAttributes();
    	    	winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    	    	w.setAttributes(winParams);
    		}
    		catch(Exception e)
    		{
    			Diagnostics.e(TAG(), e);
    		}
    	}
        super.onCreate(savedInstanceState);
        
        try
        {
        	// The header grows by the status bar height in both height and top padding, keeping
        	// its content below the translucent bar; for example, a height of 48 with a dimen of
        	// 24 becomes 72, and the top padding rises by 24.
        	if(transparentSattusBar)
        	{
        		ViewGroup header = (ViewGroup)findViewById(R.id.titlebar_layout);
        		ViewGroup.LayoutParams lp = header.getLayoutParams();

        		int dimen = (int) getResources().getDimension(R.dimen.transluclent_status_bar_height);
            	lp.height = lp.height + dimen;

            	header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + dimen, header.getPaddingRight(), header.getPaddingBottom());
            	header.setLayoutParams(lp);
        	}
        	
        	// The class must have a public no-argument constructor. A null or unknown name throws,
        	// the outer catch logs it, and the rest of the cast setup below is skipped.
        	String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASSNAME);
        	mFragment = (BaseFragment)Class.forName(className).newInstance();
        	if(mFragment!=null)
        	{
        		mFragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
        		attachFragment(mFragment, R.id.view_frame, false, false);
        	}
        	
        	mVideoCastManager = SportCaster.getCastManager();
        	mMediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
        	// Returning here leaves mVideoCastConsumer null, so no cast callbacks are created.
        	if (mVideoCastManager == null || mMediaRouteButton == null) return;
        	
            if (mMediaRouteButton != null) {
            	mVideoCastManager.addMediaRouterButton(mMediaRouteButton);
                checkRemotePlaying();
                mMediaRouteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Diagnostics.w(TAG(), "mediaRoute button clicked");
						try
						{
							OmnitureData omniture = null;
				        	if (mFragment != null) omniture = mFragment.getOmnitureData();
				        	if (omniture == null)
				        	{
				        		omniture = OmnitureData.newInstance();
				        	}
			            	// "on" is reported only when the cast session is connected and remote
			            	// media is playing.
			            	omniture.trackAction("chromecastTouch", (mVideoCastManager.isConnected() && mVideoCastManager.isRemoteMediaPlaying()) ? "on" : null);
						}
						catch (Exception ex)
						{
							Diagnostics.e(TAG(), ex);
						}
					}
                });
            } else {
                if (Diagnostics.getInstance().isEnabled()) {
                    Diagnostics.e(TAG(), "Unable to find R.id.media_route_button in this activity");
                }
            }
            
            // This consumer only receives callbacks once onResume adds it to the manager.
            mVideoCastConsumer = new VideoCastConsumerImpl() {

                @Override
                public void onCastAvailabilityChanged(boolean castPresent) {
					// Stores the shared static flag that onResume reads to decide whether to show
					// the button.
					SportCaster.isCastPresent = castPresent;
                    mMediaRouteButton.setVisibility(castPresent ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onApplicationConnected(ApplicationMetadata appMetadata,
                        String sessionId, boolean wasLaunched) {
                	Diagnostics.v(TAG(), "onApplicationConnected " + wasLaunched);
                	try
					{
                		OmnitureData omniture = null;
                		if (mFragment != null) omniture = mFragment.getOmnitureData();
                		if (omniture == null)
                		{
                			omniture = OmnitureData.newInstance();
                		}
                		omniture.trackAction("chromecastConnect", (mVideoCastManager.isRemoteMediaPlaying()) ? "on" : null);
					}
					catch (Exception ex)
					{
						Diagnostics.e(TAG(), ex);
					}
                }

                @Override
                public void onDeviceSelected(CastDevice device) {
                    Diagnostics.d(TAG(), "onDeviceSelected: " + device);
                    // A null device means the user deselected the route, which is reported as a
                    // stop.
                    if (device == null) {
                        try
						{
                    		OmnitureData omniture = null;
	                		if (mFragment != null) omniture = mFragment.getOmnitureData();
	                		if (omniture == null)
	                		{
	                			omniture = OmnitureData.newInstance();
	                		}
	                		omniture.trackAction("chromecastStop", null);
						}
						catch (Exception ex)
						{
							Diagnostics.e(TAG(), ex);
						}
                    }
                }

                @Override
                public void onDisconnected() {
                    Diagnostics.v(TAG(), "onDisconnected");
                }

            };
        }
        catch(Exception e)
        {
        	Diagnostics.e("FragmentActivity", e);
        }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the overflow of the BaseFragment in view_frame and consumes the
		// event; other fragments fall through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			FragmentManager fm = getSupportFragmentManager();
    		Fragment fragPopup = fm.findFragmentById(R.id.view_frame);
    		if(fragPopup instanceof BaseFragment)
    		{
    			((BaseFragment)fragPopup).showOverflow();
    			return true;
    		}
    	} 
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected boolean onBackKeyPressed() {
       // The fragment gets the first chance to handle back; if it declines or is missing, the
       // activity finishes. The key is always reported as handled.
       if ((mFragment == null) || !mFragment.onBackKeyPressed()) {
    	   finish();
       }
	   return true; 
    }
    
    @Override
    protected void onResume() {
    	// The manager is fetched again on resume; the counter increment here pairs with the
    	// decrement in onPause.
    	if(Configuration.supportsCasting(this))
    	{
	        mVideoCastManager = SportCaster.getCastManager();
	    	if (mVideoCastManager != null) {
	            mVideoCastManager.addVideoCastConsumer(mVideoCastConsumer);
	            mVideoCastManager.incrementUiCounter();
	            if (SportCaster.isCastPresent || mVideoCastManager.isConnected()) {
	                if (mMediaRouteButton != null) {
	                    mMediaRouteButton.setVisibility(View.VISIBLE);
	                }
	            }
	
	            mVideoCastManager.reconnectSessionIfPossible(120);
	        }
    	}
        super.onResume();
    }
    
    @Override
    public void onPause() {
        if (mVideoCastManager != null) {
            mVideoCastManager.decrementUiCounter();
            mVideoCastManager.removeVideoCastConsumer(mVideoCastConsumer);
        }

        super.onPause();
    }

    /**
     * One-shot callback: it runs on the next permission result and is then cleared. The request
     * code and grant results are ignored.
     */
    public Runnable onPermissionsResultCalled;
    
	@Override
	public void setOnPermissionResultRunnable(Runnable r) {
		onPermissionsResultCalled = r;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try{
			if(onPermissionsResultCalled!=null)
			{
				onPermissionsResultCalled.run();
				onPermissionsResultCalled = null;
			}
		}
		catch(Exception err){
			Diagnostics.e(TAG(), err);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys go to the cast manager with a 0.1f step while it handles them; otherwise
        // normal dispatch continues.
        if (mVideoCastManager != null && mVideoCastManager.onDispatchVolumeKeyEvent(event, 0.1f)) {
            return true;
        } 
        
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Shows the route button when a connected session has remote media playing or paused;
     * connection exceptions are logged and leave the button unchanged.
     */
    private void checkRemotePlaying() {
        if (mVideoCastManager != null && mVideoCastManager.isConnected()) {
            try {
                if (mVideoCastManager.isRemoteMediaPlaying() || mVideoCastManager.isRemoteMediaPaused()) {
                    mMediaRouteButton.setVisibility(View.VISIBLE);
                }
            } catch (TransientNetworkDisconnectionException e) {
                Diagnostics.e(TAG(), e.getMessage());
            } catch (NoConnectionException e) {
                Diagnostics.e(TAG(), e.getMessage());
            }
        }
    }
    
    @Override
    public String getAdUnitId(boolean fullBanner) {
    	// Ad unit ids come from the hosted fragment when it provides them; otherwise null is
    	// returned.
    	if(mFragment instanceof AdUnitIdProvider)
    	{
    		return ((AdUnitIdProvider)mFragment).getAdUnitId(fullBanner);
    	}
    	return null;
    }
}
