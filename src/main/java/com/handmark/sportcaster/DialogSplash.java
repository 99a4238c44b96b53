/*
 * Shows the launch splash, sometimes with a sponsored ad, and closes it once codes are loaded and
 * the display time has passed. onCreateView calls checkSponsored, which decides from the last
 * sponsored time whether to show an ad and for how long. onResume posts mAutoDismiss after
 * adDuration, or after SHOW_LENGTH_MS when there is no ad; mAutoDismiss keeps reposting while the
 * codes cache is empty. Leaving the screen also dismisses the splash. onDismiss then runs onClose
 * (first-launch navigation or the launch interstitial), notifies the listener once and destroys
 * the ad view.
 */
package com.handmark.sportcaster;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.handmark.app.SportcasterApp;
import com.handmark.data.CodesCache;
import com.handmark.data.RunnableManager;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.billing.BillingUtils;
import com.handmark.utils.OmnitureData;
import com.handmark.utils.Preferences;
import com.handmark.utils.Utils;
import com.cysario.adlib.AdInterstitial;
import com.cysario.adlib.AdView;
import com.cysario.adlib.AdsConfig;

import java.util.HashMap;

public class DialogSplash extends MyDialogFragment {
	private static final String TAG = "DialogSplash";
	private static final int SHOW_LENGTH_MS = 3000;
	/**
	 * Preference key holding the epoch milliseconds of the last sponsored splash.
	 */
	private static final String DIALOG_SPLASH_SHOWED_TIME = "dialog_splash_showed_time";
	
	/**
	 * If the fragment is no longer resumed while codes are still missing, the retry chain stops
	 * and onPause is left to dismiss.
	 */
	private final Runnable mAutoDismiss = new Runnable() {
        @Override
        public void run() {
             try {
  				// Retries every SHOW_LENGTH_MS (3000 ms) while resumed. It dismisses only while the
  				// fragment is still resumed and visible.
  				if (CodesCache.getInstance().size() == 0) {
                     // Keep the splash up until codes are loaded.
  					if (isResumed()) {
  						SportCaster.postRunnable(this, SHOW_LENGTH_MS);
  					}
                 } else {
                 	if(isResumed() && isVisible()) {
                 		dismissAllowingStateLoss();
                 	}
                 }
			} catch (Exception e) {
				Diagnostics.e(TAG, e);
			}
        }
    };
    
    
    /**
     * Notified once in onDismiss and then cleared.
     */
    private DialogInterface.OnDismissListener listener;
    
    /**
     * adGroup and adView are looked up only for a sponsored splash; otherwise adView stays null
     * and its resume, pause and destroy calls are skipped.
     */
    private View adGroup,logo;
    private AdView adView;
    
    private boolean sponsored = false;
    /**
     * Milliseconds taken from the ad config when sponsored; 0 means the plain SHOW_LENGTH_MS delay
     * applies.
     */
    private int adDuration = 0;
    

    private AdView.AdViewListener adListener = new AdView.AdViewListener() {
        @Override
        public void onAdRequestFailed(AdView ad, int errorCode, String errorMessage) {
            Diagnostics.v(TAG, "onAdRequestFailed: "+errorMessage);
        }

        @Override
        public void onAdRequested(AdView ad) {
        	Diagnostics.v(TAG, "onAdRequested");
        }

        @Override
        public void onAdReceived(AdView ad) {
        	Diagnostics.v(TAG, "onAdReceived");
        	
        	// The ad takes its layout space at alpha 0 so it can fade in later.
        	ad.setAlpha(0.0f);
        	ad.setVisibility(View.VISIBLE);
        	
        	// With the set delayed 1800 ms and each child lasting 400 ms, the logo slides up
        	// between 1800 and 2200 ms after posting, and the ad, delayed another 300 ms, fades in
        	// between 2100 and 2500 ms.
        	SportCaster.postRunnable(new Runnable() {
				@Override
				public void run() {
					adGroup.bringToFront();
					
					AnimatorSet set = new AnimatorSet();
					set.setDuration(400);
					set.setInterpolator(new AccelerateDecelerateInterpolator());
					
					// A negative translation moves the logo up by 80 dip to make room for the ad.
					ValueAnimator moveLogoAnim = ValueAnimator.ofFloat(0, -Utils.getDIP(80));
					moveLogoAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			            public void onAnimationUpdate(ValueAnimator animation) {
			            	logo.setTranslationY((Float)animation.getAnimatedValue());
			            }
			        });
					
	                ObjectAnimator alphaAdIn = ObjectAnimator.ofFloat(ad, "alpha", 1f);
	                alphaAdIn.setStartDelay(300);
	                
	                set.setStartDelay(1800);
	                set.playTogether(alphaAdIn, moveLogoAnim);
	                set.start();
				}
        	});
        	
        	RunnableManager.getInstance().pushRequest(new Runnable() {
				
				@Override
				public void run() {
					OmnitureData.newInstance("launch screen sponsored", "").trackState();
					
				}
			});
        }

        @Override
        public void onSetTargetParams(AdView ad, HashMap<String, String> params) {
        	// Targeting sends the stored session id and asks for a 225x225 ad.
        	params.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
            params.put("ADSIZES", "225x225");
        }
    };
    
	
	public DialogSplash() {
		super();
		setStyle(DialogFragment.STYLE_NORMAL, R.style.MySplashTheme);
	}
	
	
	/**
	 * Buyers are never sponsored. For others the elapsed whole seconds since the last sponsored
	 * splash are compared with the frequency in hours. Example: frequency 24 and 90,000 s elapsed
	 * gives 90,000 >= 86,400, so it is sponsored and duration 5 gives adDuration 5000. With no
	 * stored time the default 0 counts the elapsed time from the epoch.
	 */
	private void checkSponsored() {
		if(!BillingUtils.isPurchased(getActivity())) {
			
			long current = System.currentTimeMillis();
			long showed_time = Preferences.getSimplePref(DIALOG_SPLASH_SHOWED_TIME, 0L);
			
			int frequency = AdsConfig.getPrefAsInt("splashAdFreq");
	    	int duration = AdsConfig.getPrefAsInt("splashAdDuration");
	    	int past_seconds = (int)((current - showed_time)/1000);
	    	
	    	sponsored = past_seconds >= frequency*3600;
	    	if(sponsored) {
	    		adDuration = duration*1000;
	    		// The time is stored only when sponsored, so the frequency is measured from the
	    		// last sponsored showing.
	    		Preferences.setSimplePref(DIALOG_SPLASH_SHOWED_TIME, current);
	    	}
		}
	}


	@SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		
		View v = null;
		try {
			v = inflater.inflate(R.layout.start, container, false);
			
			checkSponsored();
			
			logo = v.findViewById(R.id.splash_logo);
        	if(sponsored) {
        		
        		adGroup = v.findViewById(R.id.ad_group);
        		adView = (AdView)v.findViewById(R.id.adView);
				if(adView != null) {
					adView.setPlacementId("splash");
					adView.setBackgroundColor(Color.TRANSPARENT);
					adView.setListener(adListener);
					
					if (Build.VERSION.SDK_INT == 19) {
						adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
				}
			}
			
		} catch (Throwable e) {
			// A failure while building the view closes the splash at once.
			dismissAllowingStateLoss();
		}
        return v;
    }


	@Override
    public void onResume() {
        super.onResume();
        
        Context c = SportcasterApp.getAppContext();
        // The splash is marked as shown only when the application context is the SportCaster type.
        if(c instanceof SportCaster) {
        	((SportCaster) c).setSplashShown();
        }
        
        if(adView != null) {
			adView.resume();
		}

        // Start a delay where we wait to hide the dialog.
        SportCaster.postRunnable(mAutoDismiss, adDuration>0 ? adDuration : SHOW_LENGTH_MS);

        // The launch-screen tracking call goes through RunnableManager instead of running inline
        // in onResume.
        RunnableManager.getInstance().pushRequest(new Runnable() {
			@Override
			public void run() {
				OmnitureData.newInstance("launch screen", "").trackState();				
			}
		});        
		
    }
	
	/**
	 * Must be set before dismissal; it is called at most once.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onPause() {
		if(adView != null) {
			adView.pause();
		}
		// Pausing always closes the splash, which in turn runs onDismiss and onClose; the ad is
		// paused first.
		dismissAllowingStateLoss();
		super.onPause();
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
    	
    	// Navigation runs before the listener is told and before the ad view is destroyed.
    	onClose();
    
    	if(listener != null) {
    		listener.onDismiss(dialog);
    		listener = null;
    	}
    	
    	if(adView != null) {
			adView.destroy();
		}
    	
        super.onDismiss(dialog);
    }

    /**
     * Runs first-launch navigation, or the launch interstitial, once the splash closes.
     */
    private void onClose() {
    	Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
        	// "initial-launch" defaults to true. With schedule favorites it is cleared and the
        	// main screen opens with the nav pane flag set. With no favorites but a network, the
        	// welcome screen opens and the flag stays true. Offline, the flag is only cleared.
        	if(Preferences.getSimplePref("initial-launch", true)) {
        		if (Preferences.getScheduleFavorites(activity).length() != 0) {
        			Preferences.setSimplePref("initial-launch", false);
        			Preferences.setSimplePref("open-navpane", true);
        			activity.startActivity(new Intent(activity, SportcasterApp.getMainClass()));
        		} else if(Utils.isNetworkConnected()){
        			getActivity().startActivityForResult(new Intent(activity, WelcomeActivity.class), 101);

        			// Another dismissal is posted 1500 ms after the welcome screen starts;
        			// failures there are only logged as warnings.
        			SportCaster.postRunnable(new Runnable() {

        				@Override
        				public void run() {
        					try {
        						dismissAllowingStateLoss();
        					} catch (Exception e) {
        						Diagnostics.w(TAG, e);
        					}

        				}
        			}, 1500);
        		} else {
        			Preferences.setSimplePref("initial-launch", false);
        		}
        	} else if( !BillingUtils.isPurchased(activity) && !Preferences.getFirstLaunchRelease(getActivity())) {
        		try {
        			AdInterstitial.onLaunch(activity, new AdInterstitial.AdInterstitialListener() {
    					@Override
    					public void onSetTargetParams(HashMap<String, String> params) {
    						params.put("SESSION_ID", Preferences.getSimplePref("SESSION_ID", null));
    					}
    					@Override
    					public void onInterstitialRequestFailed(int errorCode,
    							String errorMessage) { }
    					@Override
    					public void onInterstitialReceived() { }
    					@Override
    					public void onInterstitialDisplayed() { }
    					@Override
    					public void onInterstitialClosed(HashMap<String, Object> state) { }
    				});
        		} catch (Exception e) {
        			Diagnostics.e(TAG, e);
        		}
        	}
        }
    }
}
