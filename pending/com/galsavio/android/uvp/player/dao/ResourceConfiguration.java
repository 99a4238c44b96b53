package com.galsavio.android.uvp.player.dao;

import android.content.Context;
import android.view.View;

import com.galsavio.android.uvp.player.core.VideoPlayer;
import com.galsavio.android.uvp.player.core.util.Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The set of parameters and values which describe the type of video player
 * source, and how the player should be configured.
 *
 * The different provider types and the metadata keys are listed in the class
 * constants.
 */
public final class ResourceConfiguration implements ResourceConfigurationInterface, Serializable {

    /**
     * Static value to identify the constant in the logs.
     */
    @SuppressWarnings("unused")
	private static final String TAG = ResourceConfiguration.class.getName();
	
	/**
	 * Provider ids. The constructor starts every configuration at NO_PROVIDER, and setProvider
	 * accepts any int without a range check.
	 */
	public static final int NO_PROVIDER = 0;		
	
	public static final int URL_PROVIDER = 1;
	public static final int PLATFORM_PROVIDER = 2;
	public static final int IMA_PROVIDER = 3;
	public static final int DAI_PROVIDER = 4;
	public static final int FW_PROVIDER = 5;
	public static final int CUSTOM_PROVIDER = 9;
	// Keys for resource 
	public static final int P_ID = 100;
	public static final int MPX_ID = 101; 
	/**
	 * Key numbers are not grouped in order, so check the whole list before choosing a number for
	 * a new key.
	 */
	public static final int DRM_TYPE_WIDEVINE_SECURITY_LEVEL = 112;
	public static final int DRM_TYPE_WIDEVINE_HDCP_LEVEL = 113;
	public static final int DRM_TYPE_WIDEVINE_MAX_HDCP_LEVEL = 114;
	public static final int DAI_ID = 102; 
	public static final int URL = 103; 
	public static final int CLOSED_CAPTION_URL = 104;
	public static final int CLOSED_CAPTION_LANGUAGE = 105;
	public static final int TITLE = 106;
	public static final int NAME = 107;
	public static final int PPID = 109;
	public static final int ID = 110;
	public static final int VIDEO_SOURCE_ID = 111;
	//Platform keys
	public static final int API_KEY = 201; 
	public static final int PLATFORM_URL = 202;
	public static final int NETWORK = 304;
	public static final int VIDEO_TYPE = 402;
	//NetworkConnectivity
	public static final int CONNECTION_TYPE = 500;
	public static final int CONNECTION_TYPE_NONE = 501;
	public static final int CONNECTION_TYPE_WIRED = 502;
	public static final int CONNECTION_TYPE_WIFI = 503;
	public static final int CONNECTION_TYPE_CELLULAR = 504;
	//Video Type
	public static final int VIDEO_TYPE_VOD = 505;
	public static final int VIDEO_TYPE_LIVE = 506;
	public static final int VIDEO_TYPE_LIVE_DVR = 507;
	//DRM
	public static final int DRM_TYPE = 604;
	public static final int DRM_URL = 603;
	public static final int DRM_PARAMS = 605;
	public static final int DRM_HEADERS = 606;
	//DRM Options
	public static final int DRM_TYPE_STANDARD = 0;
	public static final int DRM_TYPE_WIDEVINE = 1;
	public static final int DRM_TYPE_PLAYREADY = 2;
	public static final int DRM_TYPE_CLEARKEY = 3;

	//DAI Params
	public static final int CUSTOM_PARAMS = 601;

	public static final int LIVE = 400;
	public static final int DVR = 650;

	//Advertisting Holiday
	public static final int AD_HOLIDAY = 661;
	
	//Ads
	public static final int PLAY_PREROLL = 602;
	public static final int AD_PARAMS = 622;
	public static final int ONLINE_DRM_KEYS = 623;
	public static final int FALLBACK_URL = 620;

	public static final int MIME_TYPES = 681;
	public static final int CONTENT_TYPE = 646;
	/**
	 * Values stored under CONTENT_TYPE, not keys themselves.
	 */
	public static final int CONTENT_TYPE_HLS = 0;
	public static final int CONTENT_TYPE_DASH = 1;

	public static final int PARTNER = 300;
	public static final int APP_SECTION = 305;
	public static final int SUBSCRIPTION_LEVEL = 301;
	public static final int SUBSCRIPTION_STATUS = 302;
	public static final int USER_ID = 303;

	public static final int MUTED_AD_PLAY = 628;
	public static final int MUTED_AD_SZ_OVERRIDE = 629;
	public static final int OMID_AD = 630;
	public static final int AD_UI_CONTAINER = 631;
	public static final int AD_UI_OVERLAYS = 635;
	public static final int AUTO_RELOAD = 632;
	public static final int AUTO_RELOAD_INTERVAL = 633;
	public static final int CDN_CHECK = 634;

	public static final int AD_TAG_URL = 600;

	public static final int AUTO_PLAY = 611;

	public static final int VOLUME_MUTE = 401;
	
	public static final int ENABLE_CUSTOM_PLAYER = 640;
	
	public static final int DISABLE_PREMIUM_AUDIO = 641;
	public static final int DISABLE_PREMIUM_AUDIO_FOR_ADS = 642;
	public static final int DISABLE_MANIFEST_CACHE = 643;
	
	// Seeker Thumbnails
	public static final int SEEK_THUMBNAIL_URL = 649;
	public static final int OFFLINE_DOWNLOAD = 616;
	public static final int MOBILE = 644;
	public static final int ENABLE_SEEK_THUMBNAILS = 645;
	
	public static final int STREAM_ACTIVITY_MONITOR_ID = 639;

	// Offline specific
	public static final int OFFLINE_PLAYBACK = 615;
	
	public static final int HDR_FILTER = 653;
	public static final int CUSTOM_AD_UI = 660;
	
	public static final int FALLBACK_DRM_TYPE = 655;
	public static final int FALLBACK_DRM_URL = 654;
	public static final int FALLBACK_DRM_HEADERS = 657;
	public static final int FALLBACK_DRM_PARAMS = 656;
	
	public static final int RESUME_POSITION = 607;
	
	public static final int CLEAR_LAST_VIDEO_FRAME = 614;
	
	public static final int DISABLE_NON_EMBEDDED_CAPTIONS_FROM_LIVE = 666;
	
	public static final int HAS_PROMO = 667;
	
	public static final int ENABLE_EMBEDDED_CAPTIONS_FOR_NON_LIVE = 658;
	
	public static final int LIMIT_INNOVID_INTERACTIVITY = 659;
	
	public static final int DISABLE_POSTROLL = 613;
	
	public static final int DISABLED_TRACKERS = 668;
	
	public static final int CHILD_PROTECTION = 669;

	public static final int ENABLE_LARGE_SEEK_THUMBNAIL = 662;
	public static final int LIMIT_PREMIUM_AUDIO = 663;
	
	public static final int EXTERNAL_DOWNLOADER = 626;
	public static final int ENABLE_FREEWHEEL_MODE = 664;
	
	public static final int RETAIN_TRACKING_SESSION = 665;
	
	public static final int FW_AD_SERVER_URL = 671;
	public static final int FW_AD_NETWORK_ID = 672;
	public static final int FW_AD_PROFILE = 673;
	public static final int FW_AD_SITE_SECTION_ID = 674;
	public static final int FW_AD_VIDEO_ID = 675;
	public static final int FW_AD_CONFIG = 676;
	public static final int FW_AD_VIDEO_DURATION = 677;
	public static final int FW_AD_CALLBACK = 678;
	public static final int FW_AD_ACTIVITY = 670;

	public static final int ENABLE_NONCE = 679;
	public static final int DISABLE_FORCED_CAPTIONS = 680;
	public static final int ALLOW_AD_TAG_URL_MODIFICATION = 682;
	public static final int IMA_AD_CALLBACK = 683;
	
	public static final int FW_PREFERRED_CONTENT_TYPE = 684;
	
	public static final int DRM_KEY_ROTATION = 647;
	
	public static final int AUTH_TOKEN = 651;
	
	public static final int ENABLE_PRIVACY = 648;
	
	public static final int VR360_3D = 900;
	
	/**
	 * The current context of the player.
	 */
	private Context context;
	
	/**
	 * A unique identifier (within scope of app) that can be used to identify the content.
	 */
	private long id;
	
	/**
	 * This member stores the internal provider to use.
	 */
	private int provider;
	
	/**
	 * A map of stream metadata, keyed by the constants of this class.
	 */
	private final Map<Integer, Object> metadata;
	
	
	/**
	 * The video data of this resource.
	 */
	private VideoPlayer.VideoData videoData;
	
	/**
	 * The video player surface.
	 */
	private View playerSurface;
	
	/**
	 * This member stores if the player has been used to play
	 */
	private boolean playedFlag;
	
	/**
	 * This member indicates that this resource should be treated as
	 * a local asset.
	 */
	private boolean localAssetFlag;
	
	/**
	 * This member stores the flag indicating that this is VR 360 video.
	 */
	private boolean vr360Flag;
	
	/**
	 * This member indicates if the object has been validated.
	 */
	private boolean validatedFlag;
	
	
	/**
	 * The flag indicating if this is a clone.
	 */
	private boolean isClone;
	
	
	/**
	 *  The sequence id of the resource.
	 *  
	 *  <ul>
	 *  	<li>0 - Resource Id</li>
	 *  	<li>1 - Method Id</li>
	 *  </ul>
	 */
	private final int[] sequenceId; 
		
	/**
	 * Creates a resource configuration for the given context.
	 */
	public ResourceConfiguration(Context context){
		
		// Assign the Context
		this.context = context;
		// Assign the Id
		this.id = 0;
		// Assign the Provider
		this.provider = NO_PROVIDER;
		// Create the map for Metadata
		this.metadata = new HashMap<Integer, Object>();
		// Create the video data object
		this.videoData = new VideoPlayer.VideoData(this.id);
		// Assign the played flag
		this.playedFlag = false;
		// Assign the local asset flag
		this.localAssetFlag = false;
		// Assign the vr360 flag
		this.vr360Flag = false;
		// Assign the validated flag
		this.validatedFlag = false;
		// Assign the cloned flag
		this.isClone = false;
		// Create the sequence Id array
		this.sequenceId = new int[2];
	}
	
	/**
	 * Set the validated state of the object.
	 * 
	 * @param validateSignature
	 *            The signature to verify allows access.
	 * @param validatedFlag
	 *            Set this method is validated.
	 */
	public void setValidated(String validateSignature, boolean validatedFlag) {
		// Verify the internal method key tag
		if(validateSignature.equals(Util.getInternalMethodKeyTag())) {
			// Changed only when the signature equals Util.getInternalMethodKeyTag(). Any other
			// signature is ignored without error. A null signature throws NullPointerException
			// because equals is called on it.
			this.validatedFlag = validatedFlag;
		}
	}
	
	/**
	 * Sets a metadata key and value.
	 * 
	 * @param key
	 * 				The key identifying the player metadata
	 * @param value
	 * 				The value for the metadata
	 */
	@Override
	public void setMetadata(Integer key, Object value){
		// Verify the objects
		if(value != null) {
			// Set the value
			metadata.put(key, value);
		} else {
			// Remove the value
			metadata.remove(key);
		}
	}
	
	/**
	 * Returns null both for a key never set and for one removed by passing null to setMetadata,
	 * because setMetadata never stores null.
	 */
	@Override
	public Object getMetadata(Integer key){
		return(this.metadata.get(key));
	}
	
	/**
	 * Index 0 holds resourceId and index 1 holds methodId. Both are overwritten on every call.
	 */
	public void setSequenceId(int resourceId, int methodId) {
		// Assign the resource id
		this.sequenceId[0] = resourceId;
		// Assign the method id
		this.sequenceId[1] = methodId;
	}

	/**
	 * Generates a duplicate version of the object.
	 *
	 * @return An object containing the duplicated data.
	 */
	public ResourceConfiguration makeCopy() {
		// Copies leave isClone false, so copying a copy also builds a new object and the two
		// results never share state.
		if(this.isClone) {
			// Just pass the reference as a clone
			return this;
		} else {
			// Make a copy
			ResourceConfiguration clone = new ResourceConfiguration(getContext());
			// Leave the clone flag unset so the copy can itself be copied
			clone.isClone = false;
			// Copy all of the attributes needed
			clone.setPlayedFlag(false);
			// The copy always starts unplayed, whatever this object's state. The id is not copied,
			// so the copy keeps id 0 and a VideoData built for id 0.
			clone.setLocalAssetFlag(this.isLocalAsset());
			clone.setProvider(this.getProvider());
			clone.setVR360Flag(this.isVr360());
			// Passes the internal key tag so that the signature check in setValidated accepts the
			// copied flag.
			clone.setValidated(Util.getInternalMethodKeyTag(), this.isValidated());
			// The same view is shared by the original and the copy.
			clone.setVideoSurface(this.getVideoSurface());
			// Copy the sequence id
			clone.setSequenceId(this.getSequenceId()[0], this.getSequenceId()[1]);
			// Copy all of the metadata
			for(Integer key : this.getMetadata().keySet()) {
				// Shallow copy: the copy gets its own map but the same value objects. After this
				// loop the original drops AD_UI_OVERLAYS, so the overlays move to the copy. That
				// removal must stay after the loop, and a later copy of this original gets no
				// overlays.
				clone.setMetadata(key, this.getMetadata(key));
			}
			
			// Remove the ad UI overlays from this original
			this.setMetadata(AD_UI_OVERLAYS, null);

			// Return the clone
			return clone;
		}
	}
	
	/**
	 * Clears all references of the object.
	 */
	public void clear() {
		// Clear all of the references
		this.context = null;
		// After clear, the getters for context, surface and video data return null. The final
		// metadata map is emptied but stays usable. The id, provider, flags and sequence id keep
		// their values.
		this.playerSurface = null;
		this.videoData = null;
		// Clear the metakey map
		this.metadata.clear();
	}
	
	/**
	 * Clears the context of the object.
	 */
	public void clearContext() {
		// Clear all of the references to the context
		this.context = null;
	}
	
	/**
	 * The context of this configuration.
	 * 
	 * @return The context of the player instance
	 * 
	 */
	public Context getContext() {
		// Null after clear or clearContext. makeCopy then builds its copy with a null context.
		return this.context;
	}

	/**
	 * The id of this resource configuration.
	 *
	 * @return A long integer representing the configuration
	 */
	public long getId() {
		return(this.id);		
	}
	
	/**
	 * The set of metadata of this configuration.
	 * 
	 * @return	
	 *			Returns a hash map containing the metadata.
	 */
	public Map<Integer, Object> getMetadata(){
		// Returns the live map, not a copy. Changes made through it affect this object and bypass
		// setMetadata's rule that null removes a key.
		return this.metadata;
	}
	
	public int getProvider() {
		return(this.provider);
	}
	
	public int[] getSequenceId() {
		// Returns the internal array, so writing to it changes this object's sequence id.
		return this.sequenceId;
	}
	
	/**
	 * The video data of this resource.
	 * 
	 * @return An object class containing video specific data.
	 */
	public VideoPlayer.VideoData getVideoData() {
		// Built once in the constructor with id 0. setId does not replace it, and it is null after
		// clear.
		return this.videoData;
	}
	
	/**
	 * The player surface.
	 * 
	 * @return A view which contains the video render surface
	 */
	@Override
	public View getVideoSurface() {
		return this.playerSurface;
	}
	
	public boolean isLocalAsset(){
		return(this.localAssetFlag);
	}

	public boolean isPlayed() {
		return this.playedFlag;
	}
	
	/**
	 * Gets if the object has been validated.
	 * 
	 * @return Returns true if the object has been validated.
	 */
	public boolean isValidated() {
		return this.validatedFlag;
	}
	
	public boolean isVr360() {
		return this.vr360Flag;
	}
	
	/**
	 * Does not rebuild the VideoData created at construction, which keeps id 0.
	 */
	public void setId(long id) {
		this.id = id;		
	}	
	
	public void setLocalAssetFlag(boolean localAssetFlag){
		this.localAssetFlag = localAssetFlag;
	}
	
	public void setPlayedFlag(boolean playedFlag) {		
		this.playedFlag = playedFlag;
	}
	
	@Override
	public void setProvider(int provider){
		this.provider = provider;
	}
	
	/**
	 * The flag indicating this is a VR360 video.
	 * 
	 * @param vr360Flag
	 */
	public void setVR360Flag(boolean vr360Flag) {
		this.vr360Flag = vr360Flag;
	}
	
	/**
	 * The surface which the video will be rendered into.
	 * 
	 * @param videoSuface	
	 * 			A view which contains the video render surface
	 */
	@Override
	public void setVideoSurface(View videoSuface) {
		// Stores the view reference. makeCopy hands this same reference to the copy.
		this.playerSurface = videoSuface;
	}
}
