package com.cydevia.data;

import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.VisitorID;
import com.cydevia.common.ExecutorManager;
import com.cydevia.common.ads.AdSetup;
import com.cydevia.common.privacy.repository.ConsentRepo;
import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.paramountplus.ParamountPlusManager;
import com.cydevia.utils.OmnitureOntology;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a count of started and stopped sessions so that Adobe lifecycle tracking
 * is started and paused across activities without resetting the session while the
 * user is still within the app. Nothing is tracked unless the performance consent
 * category is allowed.
 */
public class SessionManager {
	private static final String TAG = "SessionManager";

	// Adobe tracking
	private static final boolean isAdobeAllowed = ConsentRepo.INSTANCE.isCategoryAllowed(ConsentRepo.SdkCategory.Performance);
	private static volatile int mSessionDepth = 0;

	/**
	 * Starts a session on the executor: on the first session the tracking info is
	 * pre-loaded, then the session count is increased and Adobe tracking is configured.
	 */
	public static void startSession () {
		// Consent is read once when the class loads, so a later change in consent is not seen by
		// either method.
		if(!isAdobeAllowed) return;
		try {
			final boolean firstSession;
			synchronized (SessionManager.class) {
				firstSession = mSessionDepth == 0;
				mSessionDepth++;
			}
			ExecutorManager.run(() -> {
				// Only the first session preloads the tracking info; nested sessions skip it.
				if (firstSession) {
					// pre-load the track info
					OmnitureOntology.getInstance();
				}
				
				// config adobe tracking
				configAdobeTracking();
			});
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	private static void configAdobeTracking () {
		Map<String, String> contextData = new HashMap<>();

		contextData.put("brandPlatformId", "cydevia_app_android");

		// add ad id
		if (Configuration.isGooglePlayServiceAvailable()) MobileCore.setAdvertisingIdentifier(AdSetup.INSTANCE.getAdvertisingId());

		MobileCore.lifecycleStart(contextData);

		// sync the UREG id and, if signed in, the Paramount+ user id
		Map<String, String> miIdentifierMap = new HashMap<>();
		boolean loggedIn = FantasyHelper.isLoggedIn();
		boolean paramountPlusIn = ParamountPlusManager.Companion.isSignedIn();
		miIdentifierMap.put("ureg", FantasyHelper.getMiId());
		// The "other" identifier is sent only for a signed-in Paramount+ user.
		if(paramountPlusIn) miIdentifierMap.put("other", ParamountPlusManager.Companion.getParamountPlusUserId());
		// The state is authenticated if the user is signed in to either fantasy or Paramount+.
		// Otherwise it is unknown.
		com.adobe.marketing.mobile.Identity.syncIdentifiers(miIdentifierMap, loggedIn || paramountPlusIn ?
				VisitorID.AuthenticationState.AUTHENTICATED : VisitorID.AuthenticationState.UNKNOWN  );
	}
	
	/**
	 * Ends a session: the session count is decreased (a warning is logged if no
	 * session was started) and the Adobe lifecycle is paused.
	 */
	public static void endSession () {
		if(!isAdobeAllowed) return;
		try {
			// decrement the session
			synchronized (SessionManager.class) {
				if (mSessionDepth <= 0){
					Diagnostics.w(TAG, "endSession called without matching startSession");
				} else {
					mSessionDepth--;
				}
			}
			// The lifecycle is paused on every end, even while the count is still above zero.
			MobileCore.lifecyclePause();
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
	}
	
	
	/**
	 * This is used to make sure that we do not fire a track page view event
	 * while in the background.
	 * 
	 * @return true if session started 
	 */
	public static boolean isSessionStarted () {
		boolean result = false;
		if(mSessionDepth > 0) {
			result = true;
		}
		return result;
	}
	
}
