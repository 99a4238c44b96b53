/*
 * Collects one analytics payload in a string-keyed map and sends it through the Adobe Mobile
 * Analytics and AudienceManager calls. The private constructor fills the map with site, login,
 * preference and install-attribution values. When the ontology has an entry for the given key, it
 * also sets a tracking-state name and pipe-joined section and hierarchy strings. Callers chain
 * setters to add article, player, team, event or alert values, then call trackState or
 * trackAction/trackClick. Both of those run prepare, which fills placeholders such as {show_name},
 * {conference} and {team name}; trackAction does so only if prepare has not run yet. Parcelable
 * support carries the state, show name and map as strings, and with diagnostics on each send is
 * logged and can also be shown in a dialog.
 */
package com.handmark.utils;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.AudienceManager;
import com.cydevia.fantasy.FantasyHelper;
import com.handmark.utils.NotificationsHelper;
import com.handmark.data.Configuration;
import com.handmark.data.Constants;
import com.handmark.data.MyTeamsCache;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.SportCaster;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Mutable holder for one payload. Values written through putValue are lowercased before storage,
 * so placeholder text inside stored values must be lowercase for prepare to match it.
 */
public class OmnitureData implements Parcelable {
    private static final String TAG = "OmnitureData";

    /**
     * Action names passed as the first argument of trackAction. Most are mapped there to a
     * different counter key that is flagged with "1" for that one send.
     */
    public static final String ACTION_WATCHLIST_ADD = "trackWatchListAdd";
    public static final String ACTION_WATCHLIST_REMOVE = "trackWatchListRemove";
    public static final String ACTION_TRACKTEAM_ADD = "trackMyTeamAdd";
    public static final String ACTION_TRACKTEAM_REMOVE = "trackMyTeamRemove";
    public static final String ACTION_CBS_LOGIN = "trackLogin";
    public static final String ACTION_TWITTER_LOGIN = "trackLoginTwitter";
    public static final String ACTION_LOGIN_ADOBE = "trackLoginMvpd";
    public static final String ACTION_VIDEO_START = "videoPlayStart";
    
    public static final String ACTION_CAST_TOUCH = "chromecastTouch";
    public static final String ACTION_CAST_CONNECT = "chromecastConnect";
    public static final String ACTION_CAST_STOP = "chromecastStop";
    public static final String ACTION_CAST_VIDEO = "chromecastStreamStart";    

    /**
     * Live-video start actions. isVideoStartAction accepts these, and trackAction reports them as
     * click actions whose clickText is the action name itself.
     */
    public static final String ACTION_VIDEO_START_LIVE_SCORES_INTERNAL = "liveVideoScoresInternal";
    public static final String ACTION_VIDEO_START_LIVE_SCORES_EXTERNAL = "liveVideoScoresExternal";
    public static final String ACTION_VIDEO_START_LIVE_NEWS_INTERNAL = "liveVideoNewsInternal";
    public static final String ACTION_VIDEO_START_LIVE_NEWS_EXTERNAL = "liveVideoNewsExternal";
    public static final String ACTION_VIDEO_START_LIVE_INTERNAL_THUMB = "liveVideoThumbnailInternal";
    public static final String ACTION_VIDEO_START_LIVE_EXTERNAL_THUMB = "liveVideoThumbnailExternal";
    public static final String ACTION_VIDEO_START_LIVE_INTERNAL_RED_BUTTON = "liveVideoRedButtonInternal";
    public static final String ACTION_VIDEO_START_LIVE_EXTERNAL_RED_BUTTON = "liveVideoRedButtonExternal";
    public static final String ACTION_VIDEO_START_LIVE_DRAWER_INTERNAL = "liveVideoDrawerInternal";
    public static final String ACTION_VIDEO_START_LIVE_DRAWER_EXTERNAL = "liveVideoDrawerExternal";
    public static final String ACTION_LIVE_VIDEO_INTERNAL_BROWSER = "liveVideoBrowserInternal";
    public static final String ACTION_LIVE_VIDEO_EXTERNAL_BROWSER = "liveVideoBrowserExternal";
    public static final String ACTION_LIVE_VIDEO_CLOSE = "liveVideoThumbnailXout";
    public static final String ACTION_WEBAPP_OPEN = "webAppOpen";

    /**
     * Content types accepted by setVideoType in any letter case; the constant's own spelling is
     * the one stored.
     */
    public static final String MEDIA_CONTENT_TYPE_VIDEO = "video";
    public static final String MEDIA_CONTENT_TYPE_AUDIO = "audio";
    public static final String MEDIA_CONTENT_TYPE_LIVE_VIDEO = "live video";
    public static final String MEDIA_CONTENT_TYPE_LIVE_AUDIO = "live audio";

    public static final String MEDIA_TYPE_KEY_247_ARTICLE = "v(64)";
    public static final String MEDIA_TYPE_VALUE_247_ARTICLE = "247sports";

    /**
     * Sent by trackClick; the clicked text travels in the context key CLICK_TEXT_VALUE rather than
     * as a counter.
     */
    private static final String ACTION_CLICK = "trackClick";
    private static final String CLICK_TEXT_VALUE = "clickText";
    /**
     * Prefixed to every key given to setAlertData, so "id" is stored as "alert_id".
     */
    private static final String DATA_ALERT_PREFIX = "alert_";

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<OmnitureData> CREATOR = new Parcelable.Creator<OmnitureData>() {
		@Override
		public OmnitureData createFromParcel(Parcel in) {
			return new OmnitureData(in);
		}

		@Override
		public OmnitureData[] newArray(int size) {
			return new OmnitureData[size];
		}
	};
	
	public static final String NODE_STANDINGS = "standings";
	public static final String NODE_NEWS_MYTEAMS = "my teams news";
	public static final String NODE_RIGHT_DRAWER = "right drawer";
	public static final String NODE_SETTINGS_SCORES_LAYOUT = "settings scores layout";
	public static final String NODE_SETTINGS_CBS_SPORTS_NETWORK_PROVIDER = "settings choose network provider";
	public static final String NODE_SETTINGS_TV_CHANNEL_PROVIDER = "settings choose tv channel provider";
	public static final String NODE_SETTINGS_MY_TEAMS = "settings my teams";
	public static final String NODE_SETTINGS_CONFERENCES = "settings conferences";
	public static final String NODE_SETTINGS_NCAA_CONFERENCES = "settings ncaa conferences";
	public static final String NODE_SETTINGS_LEAGUES = "settings home scores";
	public static final String NODE_SETTINGS_HOME = "settings home";
	public static final String NODE_SETTINGS_LOGIN = "settings login";
	public static final String NODE_SETTINGS_LOGIN_TWITTER = "other settings login twitter";
	public static final String NODE_SETTINGS_ALERTS = "settings alerts";
	public static final String NODE_SETTINGS_THEME = "settings theme";
	public static final String NODE_SETTINGS_ABOUT = "settings about";
	public static final String NODE_STANDINGS_ACTUAL = "standings-actual";
	public static final String NODE_STANDINGS_PROJECTED = "standings-projected";
	
	/**
	 * Pipe-separated click texts meant for trackClick; putValue lowercases them when they are
	 * stored under clickText.
	 */
	public static final String CLICK_TEXT_OPT_OUT = "onboarding|opt out";
	public static final String CLICK_TEXT_ONBOARDING_HAVE_ACCOUNT = "onboarding|have existing account";
    public static final String CLICK_TEXT_ONBOARDING_ADD_TEAMS = "onboarding|add teams";
    public static final String CLICK_TEXT_ONBOARDING_ADD_MORE_TEAMS = "onboarding|add more teams";
    public static final String CLICK_TEXT_ONBOARDING_EDIT_TEAMS = "onboarding|edit teams";
    public static final String CLICK_TEXT_ALERT_NOTIFICATION_CLICK = "alert notification|click";
	public static final String CLICK_TEXT_OPM_ENTRY_POINT = "opm entry point|featured";
	public static final String CLICK_TEXT_OPM_GAME = "gt redirect|view all picks|matchup details";


    /**
     * Placeholder in the ontology's screenName and Sub Feature values; the constructor replaces it
     * with the channel derived from the subfeature argument.
     */
    private static final String VARIABLE_LEAGUE = "{league}";

    /**
     * Name sent to Analytics.trackState, also copied to the screenName key by prepare. While it is
     * null, trackState sends nothing.
     */
    private String mTrackingState;
    private String mShowName;
    /**
     * Every value this class stores is a String, which lets getValue and writeToParcel cast
     * entries back to String.
     */
    private Map<String, Object> mContextData;
    /**
     * Lowercased copy of the conference; prepare substitutes it for {conference}.
     */
    private String mConference;

    /**
     * Reads state, show name, an entry count, then that many key/value string pairs, matching
     * writeToParcel. A null state or show name comes back as "", because writeToParcel writes ""
     * in its place. mConference and hasPrepared keep their defaults here.
     */
    public OmnitureData(Parcel in) {
		mTrackingState = in.readString();
		mShowName = in.readString();
		int contextSize = in.readInt();
		mContextData = new HashMap<String, Object>();
		for (int i = 0; i < contextSize; i++) {
			mContextData.put(in.readString(), in.readString());
		}
	}

    /**
     * Used for action only calls
     */
    public static OmnitureData newInstance() {
        // No ontology key, subfeature or product line is given. The constructor still fills the
        // common site, login and preference values, so the instance is ready for trackAction
        // calls.
        return new OmnitureData(null, null, null);
    }

    public static OmnitureData newInstance(String _omnitureMapKey, String _subfeature) {
        return new OmnitureData(_omnitureMapKey, _subfeature, null);
    }

    public static OmnitureData newInstance(String _omnitureMapKey, String _subfeature, String _productline) {
        return new OmnitureData(_omnitureMapKey, _subfeature, _productline);
    }
    
    /**
     * Stores the current MyTeamsCache size as a string. The constructor calls it once; calling it
     * again refreshes the count after teams change.
     */
    public void setMyTeamSize() {
    	putValue("siteMyTeamNum", String.valueOf(MyTeamsCache.getInstance().size()));
    }

    public String getState() {
        return mTrackingState;
    }

    /**
     * The whole body runs inside one try block. If any step throws, the exception is logged and
     * the object keeps only the values filled before that step.
     */
    private OmnitureData(String _omnitureMapKey, String _subfeature, String _productline) {
        try {
            mContextData = new HashMap<String, Object>();

            setSiteCode("cydevia");
            setSiteType("native app");
            // The primary report suite id depends on whether Configuration reports the production
            // environment.
            if (Configuration.isProdEnv())
                setSitePrimaryRsid("cbsicbssportsapp");
            else
                setSitePrimaryRsid("cbsicbssportsapp-dev");

            // Ontology rows are read by column name: Channel, screenName, Project, Feature, Sub
            // Feature, Product Line, Service Level and Page Type.
            Map<String, String> ontologyMap = OmnitureOntology.getInstance().get(_omnitureMapKey);
            if (ontologyMap != null) {
            	String channel = ontologyMap.get("Channel");
            	String screenName = ontologyMap.get("screenName");
            	// A subfeature replaces the ontology's channel with
            	// Constants.omnitureChannelFromLeague(_subfeature) and fills {league} in the
            	// screen name. For example, "{league} scores" with channel "nfl" becomes "nfl
            	// scores".
            	if (_subfeature != null) {
            		channel = Constants.omnitureChannelFromLeague(_subfeature);
            		mTrackingState = screenName.replace(VARIABLE_LEAGUE, channel);
                } else {
                	mTrackingState = screenName;
                }
            	
            	String project = ontologyMap.get("Project");
            	String feature = ontologyMap.get("Feature");
            	String subFeature = ontologyMap.get("Sub Feature");
            	String productLine = ontologyMap.get("Product Line");
            	
            	String serviceLevel = ontologyMap.get("Service Level");
                // The product-line argument is used only when the ontology leaves Product Line
                // null or empty.
                if (_productline != null && (productLine == null || productLine.length() == 0))
                    productLine = _productline;
                if (_subfeature != null)
                    subFeature = subFeature.replace(VARIABLE_LEAGUE, channel);            
            	
                /*
                 * siteSection:
                 * project|channel|product line|service level|feature|sub feature
                 */
                StringBuilder siteSection = new StringBuilder();
                // All six fields are always appended. A null field shows up as the text "null"
                // (StringBuilder's rule), so project "app" with every other field null gives
                // "app|null|null|null|null|null" before lowercasing.
                siteSection.append(project)
        		           .append('|')
        		           .append(channel)
        		           .append('|')
        		           .append(productLine)
        		           .append('|')
        		           .append(serviceLevel)
        		           .append('|')
        		           .append(feature)
        		           .append('|')
        		           .append(subFeature);
                setSiteSection(siteSection.toString());
                
                /*
                 * siteHier:
                 * project | channel | product line | service level | feature | sub feature
                 */
                StringBuilder siteHier = new StringBuilder();
                // Unlike siteSection, empty or null parts are skipped. Project "app", channel
                // "nfl" and nothing else gives "app|nfl"; an empty project makes the result start
                // with '|'.
                if (!TextUtils.isEmpty(project)) {
                	siteHier.append(project);
                }
                if (!TextUtils.isEmpty(channel)) {
                	siteHier.append('|');
                	siteHier.append(channel);
                }
                if (!TextUtils.isEmpty(productLine)) {
                	siteHier.append('|');
                	siteHier.append(productLine);
                }
                if (!TextUtils.isEmpty(serviceLevel)) {
                	siteHier.append('|');
                	siteHier.append(serviceLevel);
                }
                if (!TextUtils.isEmpty(feature)) {
                	siteHier.append('|');
                	siteHier.append(feature);
                }
                if (!TextUtils.isEmpty(subFeature)) {
                	siteHier.append('|');
                	siteHier.append(subFeature);
                }
                setSiteHier(siteHier.toString());

                setPageType(ontologyMap.get("Page Type"));
            }

            // Login values go in after the site strings; login actions in trackAction call this
            // again to refresh them.
            setLoginAtts();
            
            Context context = Configuration.getApplicationContext();
            
            //this app theme - light or dark
            putValue("siteThemeActive", ThemeHelper.isDarkTheme()? "dark" : "light");
            //score view - abbr or full
            String scoreView = (Preferences.getScoresLayoutTheme(context) == 1) ? "abbr" : "full";
            putValue("siteScoreView", scoreView); 

            //breaking news enable - 1 or 0
            boolean isBreakEnabled = false;
            // Breaking news counts as enabled as soon as any league's breaking-alert preference is
            // on, using that preference's default when it is unset; the loop stops at the first
            // match.
            for (String[] notif : NotificationsHelper.LEAGUE_BREAKING_ALERT_DICTIONARY) {
               	String key = notif[0];
               	if (Preferences.getSimplePref(key, Preferences.getPrefDefault(key))) {
               		isBreakEnabled = true;
               		break;
               	}
            }
            
            putValue("siteBreakingNewsEnabled", isBreakEnabled? "1" : "0");
            //top stories notif enabled - 1 or 0, note not the breaking news notif
            putValue("siteTopStoriesEnabled", Preferences.getSimplePref("notif-topstories", Preferences.getPrefDefault("notif-topstories")) ? "1" : "0");
            putValue("siteNotificationEnabled", Preferences.areNotificationsEnabled() ? "1" : "0");
            //channel provider indentifier enabled - if the user chose the provider or not
            putValue("siteChannelIdentifierEnabled", (Preferences.getSimplePref("tv-provider-id", null) == null ? "0" : "1"));
            setMyTeamSize();

        	// Attribution values are cached in preferences. The SportCaster data is fetched and
        	// parsed only while at least one of the three is missing, and the string "false" skips
        	// that step.
        	String kochavaNetwork = Preferences.getSimplePref("kochavaNetwork", null);
        	String kochavaCampaign = Preferences.getSimplePref("kochavaCampaign", null);
        	String kochavaDeviceId = Preferences.getSimplePref("kochavaDeviceId", null);
        	if (kochavaCampaign == null || kochavaNetwork == null || kochavaDeviceId == null) {
        		String kochavaData = SportCaster.getKochavaAttributionData();
        		if (!"false".equals(kochavaData)) {
        			if (kochavaData != null && kochavaData.length() > 0) {
        				try {
        					// optString returns "" for a missing field, so a missing field is
        					// cached as "" instead of null. A later instance then finds all three
        					// set and does not fetch again.
        					JSONObject attribution = new JSONObject(kochavaData);
        					kochavaNetwork = attribution.optString("network");
        					Preferences.setSimplePref("kochavaNetwork", kochavaNetwork);
        					kochavaCampaign = attribution.optString("campaign");
        					Preferences.setSimplePref("kochavaCampaign", kochavaCampaign);
        					kochavaDeviceId = attribution.optString("device_id");
        					Preferences.setSimplePref("kochavaDeviceId", kochavaDeviceId);
        				} catch (Exception e) {
        					Diagnostics.w(TAG, e);
        				}
        			} else if (Diagnostics.getInstance().isEnabled()) {
        				Diagnostics.e(TAG, "getKochavaAttributionData is null or empty : ");
        			}     			
        		}
        	}
        	// Both parts are required and are joined with '|'. Two empty values still give "|",
        	// which is non-empty and so is stored.
        	if (kochavaCampaign != null && kochavaNetwork != null) {
        		putValue("evar73", kochavaNetwork + "|" + kochavaCampaign);
        	}
        	// An empty device id reaches putValue as "" and removes the key instead of storing it.
        	if (kochavaDeviceId != null) {
        		putValue("evar74", kochavaDeviceId);
        	}

        } catch (Exception e) {
            Diagnostics.w(TAG, e);
        }
    }

    /**
     * Derives the user type from two flags: a current kernel session and
     * FantasyHelper.isLoggedIn(). Both true gives "registered+twitter", session only gives
     * "twitter", login only gives "registered", and neither gives "anon". Either flag marks the
     * user as authenticated.
     */
    private OmnitureData setLoginAtts() {
        boolean hasTwitter = (SportCaster.getKernel().getCurrentSession() != null);
        boolean hasForceTeams = FantasyHelper.isLoggedIn();

        if (hasTwitter && hasForceTeams) {
            putValue("userType", "registered+twitter");
        } else if (hasTwitter) {
            putValue("userType", "twitter");
        } else {
            if (hasForceTeams) {
                putValue("userType", "registered");
            } else {
                putValue("userType", "anon");
            }
        }

        if (hasTwitter || hasForceTeams) {
            putValue("userState", "authenticated");
            putValue("userStateIsAuthenticated", "1");
        } else {
            putValue("userState", "not authenticated");
            putValue("userStateIsAuthenticated", "0");
        }

        if (AdobePassHelper.isSignedIn()) {
            // The saved provider id defaults to "", which putValue treats as removal, so the key
            // appears only when an id is stored.
            putValue("mvpdPartner", Preferences.getSimplePref("adobe-provider-mvpdid", ""));
        }

        String userId = FantasyHelper.getMiId();
        if (userId == null)
            userId = "";
        // acceptEmpty is true here, so userId is always present, as "" when there is no id.
        putValue("userId", userId, true);

        return this;
    }

    private OmnitureData setSiteSection(String siteSection) {
        putValue("siteSection", siteSection);
        return this;
    }

    private OmnitureData setSiteHier(String siteHier) {
        putValue("siteHier", siteHier);
        return this;
    }
    
    private OmnitureData setPageType(String pageType) {
    	putValue("pageType", pageType);
		return this;
	}

    private OmnitureData setScreenName(String screenName) {
        putValue("screenName", screenName);
        return this;
    }

    /**
     * Replaces "{variableName}" in the tracking state; "league" targets "{league}". newValue must
     * be non-null, because String.replace throws on null. A null state is left unchanged.
     */
    public OmnitureData setTrackingStateParameter(String variableName, String newValue) {
        if (mTrackingState != null) {
            mTrackingState = mTrackingState.replace("{" + variableName + "}", newValue);
        }
        return this;
    }

    /**
     * The name is lowercased and applied in prepare; a null argument keeps any earlier name.
     */
    public OmnitureData setShowName(String showName) {
        if (showName != null)
            mShowName = showName.toLowerCase();
        return this;
    }

    private OmnitureData setSiteCode(String siteCode) {
        putValue("siteCode", siteCode);
        return this;
    }

    private OmnitureData setSitePrimaryRsid(String sitePrimaryRsid) {
        putValue("sitePrimaryRsid", sitePrimaryRsid);
        return this;
    }

    private OmnitureData setSiteType(String siteType) {
        putValue("siteType", siteType);
        return this;
    }

    public OmnitureData setArticleId(String articleId) {
        putValue("articleId", articleId);
        return this;
    }

    public OmnitureData setArticleTitle(String articleTitle) {
        putValue("articleTitle", articleTitle);
        return this;
    }

    public OmnitureData setArticleAuthorId(String authorId) {
        putValue("articleAuthorId", authorId);
        return this;
    }

    public OmnitureData setArticleAuthorName(String authorName) {
        putValue("articleAuthorName", authorName);
        return this;
    }

    public OmnitureData setArticleType(String articleType) {
        putValue("articleType", articleType);
        return this;
    }
    
    /**
     * Stores under any caller-chosen key, lowercasing only the value; MEDIA_TYPE_KEY_247_ARTICLE
     * and MEDIA_TYPE_VALUE_247_ARTICLE form one such pair.
     */
    public OmnitureData setArticleFeedId(String mediaTypeKey, String mediaTypeValue) {
    	putValue(mediaTypeKey, mediaTypeValue);
		return this;
	}

    public OmnitureData setPlayerId(String playerId) {
        putValue("playerId", playerId);
        return this;
    }

    public OmnitureData setPlayerName(String playerName) {
        putValue("playerName", playerName);
        return this;
    }

    public OmnitureData setTeamId(String teamId) {
        putValue("teamId", teamId);
        return this;
    }

    private OmnitureData setTeamArena(String teamArena) {
        putValue("teamArena", teamArena);
        return this;
    }

    public OmnitureData setTeamName(String teamName) {
        putValue("teamName", teamName);
        return this;
    }

    public OmnitureData setEventId(String eventId) {
        putValue("eventId", eventId);
        return this;
    }

    public OmnitureData setEventName(String eventName) {
        putValue("eventName", eventName);
        return this;
    }

    /**
     * Stored raw, so the id keeps its original letter case.
     */
    private OmnitureData setVideoId(String videoId) {
        putRawValue("videoId", videoId);
        return this;
    }

    private OmnitureData setVideoTitle(String videoTitle) {
        putValue("videoTitle", videoTitle);
        return this;
    }

    public OmnitureData setConference(String conference) {
        if (conference != null)
        	mConference = conference.toLowerCase();
        return this;
    }

    /**
     * An unrecognized type leaves any earlier videoContentType untouched and is only logged when
     * diagnostics are on.
     */
    private OmnitureData setVideoType(String videoType) {
        if (MEDIA_CONTENT_TYPE_LIVE_VIDEO.equalsIgnoreCase(videoType)) {
            putValue("videoContentType", MEDIA_CONTENT_TYPE_LIVE_VIDEO);
        } else if (MEDIA_CONTENT_TYPE_VIDEO.equalsIgnoreCase(videoType)) {
            putValue("videoContentType", MEDIA_CONTENT_TYPE_VIDEO);
        } else if (MEDIA_CONTENT_TYPE_AUDIO.equalsIgnoreCase(videoType)) {
            putValue("videoContentType", MEDIA_CONTENT_TYPE_AUDIO);
        } else if (MEDIA_CONTENT_TYPE_LIVE_AUDIO.equalsIgnoreCase(videoType)) {
            putValue("videoContentType", MEDIA_CONTENT_TYPE_LIVE_AUDIO);
        }
        else if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.e(TAG, "unsupported video type " + videoType);
        }

        return this;
    }

    /**
     * Stored raw under the prefixed key, so alert values keep their case.
     */
    public OmnitureData setAlertData(String key, String value) {
        String omnikey = DATA_ALERT_PREFIX + key;
        putRawValue(omnikey, value);
        return this;
    }

    private void putValue(String key, String value) {
        putValue(key, value, false);
    }

    /**
     * A null value always removes the key. "" also removes it unless acceptEmpty is true. Stored
     * values are lowercased, and passing null is how trackAction clears keys after a send.
     */
    private void putValue(String key, String value, boolean acceptEmpty) {
        if (mContextData != null) {
            if ((value != null) && ((acceptEmpty) || (value.length() > 0))) {
                mContextData.put(key, value.toLowerCase());
            } else {
                mContextData.remove(key);
            }
        }
    }

    /**
     * Same store-or-remove rule as putValue with acceptEmpty false, but the value keeps its case.
     */
    private void putRawValue(String key, String value) {
        if (mContextData != null) {
            if ((value != null) && (value.length() > 0)) {
                mContextData.put(key, value);
            } else {
                mContextData.remove(key);
            }
        }
    }

    /**
     * Returns the live map, so changes made by the caller take effect on the next send.
     */
    public Map<String, Object> getContextData() {
        return mContextData;
    }
    
    /**
     * Returns null when the key is absent.
     */
    public String getValue(String key) {
    	return mContextData != null ? (String) mContextData.get(key) : null;
    }

    /**
     * Set by prepare. trackAction reads it to run prepare only once per instance, while trackState
     * runs prepare on every call.
     */
    private boolean hasPrepared;
    
    /**
     * Sends only when a tracking state exists: prepare fills placeholders, then the state and map
     * go to Analytics, and the same map goes to AudienceManager. Any exception is logged and not
     * rethrown.
     */
    public void trackState() {
        try {
        	if (mTrackingState != null) {
        		prepare();
				Analytics.trackState(mTrackingState, mContextData);
				AudienceManager.signalWithData(mContextData, null);
				Context context = Configuration.getActivityContext();
				if (Diagnostics.getInstance().isEnabled() && context != null) {
					Diagnostics.d(TAG, toString());
					if (Preferences.getSimplePref("showOmnitureDialogs", false)) {
						// The dialog is shown directly on the main thread; from any other thread
						// it is handed to SportCaster.postRunnable.
						if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
							showOmnitureDialog(context);
						} else {
							SportCaster.postRunnable(new Runnable() {
								
								@Override
								public void run() {
									showOmnitureDialog(context);
								}
							});
						}
					}
				}
			}
		} catch (Exception e) {
			Diagnostics.e(TAG, e);
		}
    }

	/**
	 * The message is toString(), which is empty unless diagnostics level 4 is on.
	 */
	private void showOmnitureDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Omniture");
		builder.setMessage(toString());
		builder.show();
	}
    
	/**
	 * The order matters. Show name and conference fill siteHier, siteSection and the state. Team,
	 * player and story values come next and go into the state only. The screenName key is copied
	 * last, so it carries the final state.
	 */
	private void prepare() {
		hasPrepared = true;
		if (mShowName != null) {
			// siteHier was lowercased when stored, so only a lowercase {show_name} placeholder in
			// it can match.
			String siteHier = (String) mContextData.get("siteHier");
			if (siteHier != null) {
				setSiteHier(siteHier.replace("{show_name}", mShowName));
			}
			
			String siteSection = (String) mContextData.get("siteSection");
			if (siteSection != null) {
				setSiteSection(siteSection.replace("{show_name}", mShowName));
			}
			if (mTrackingState != null) {
				mTrackingState = mTrackingState.replace("{show_name}", mShowName);
			}
		}
		if (mConference != null) {
			String siteHier = (String) mContextData.get("siteHier");
			if (siteHier != null) {
				setSiteHier(siteHier.replace("{conference}", mConference));
			}
			
			String siteSection = (String) mContextData.get("siteSection");
			if (siteSection != null) {
				setSiteSection(siteSection.replace("{conference}", mConference));
			}
			if (mTrackingState != null) {
				mTrackingState = mTrackingState.replace("{conference}", mConference);
			}
		}
		
		// Uses values already in the map. State "news|{team name}" with teamName "bears" becomes
		// "news|bears".
		if (mContextData != null && mTrackingState != null) {
			if (mContextData.containsKey("teamName")) {
				mTrackingState = mTrackingState.replace("{team name}", (String) mContextData.get("teamName"));
			}
			if (mContextData.containsKey("playerName")) {
				mTrackingState = mTrackingState.replace("{player name}", (String) mContextData.get("playerName"));
			}
			if (mContextData.containsKey("articleTitle")) {
				mTrackingState = mTrackingState.replace("{story title}", (String) mContextData.get("articleTitle"));
			}
		}
		
		// Without a state the screenName key is left as it is.
		if (mTrackingState != null) {
			setScreenName(mTrackingState);
		}
	}
    
	/**
	 * Routes through trackAction as ACTION_CLICK with the text as the second argument, which ends
	 * up in the clickText key.
	 */
	public void trackClick(String clickString) {
		trackAction(ACTION_CLICK, clickString);
	}
	
    /**
     * The first argument is the action name, and the remaining arguments are extras whose meaning
     * depends on that action. A counter key, by default the action name, is set to "1" just for
     * the send and cleared afterwards.
     */
    public void trackAction(String... action) {
    	// After the first call, placeholders are already replaced, so later calls reuse the filled
    	// state and screenName.
    	if (!hasPrepared)
    		prepare();
        try {

            String act = null;
            if (action.length > 0) {
                act = action[0];
            }

            if (act != null) {
                String counter = act;
                String[] keysToClear = null;
                boolean addCounterToContextData = true;

				// Watchlist and team actions send under their own name but flag a different
				// counter key.
				if (ACTION_WATCHLIST_ADD.equals(act)) {
					counter = "pageEventWatchlistAdd";
				} else if (ACTION_WATCHLIST_REMOVE.equals(act)) {
					counter = "pageEventWatchlistRemove";
				} else if (ACTION_TRACKTEAM_ADD.equals(act)) {
					counter = "pageMyTeamAdd";
					// Team extras are used only when exactly three follow the action (id, name,
					// arena). Those three keys are then cleared explicitly after the send.
					if (action.length == 4) {
						setTeamId(action[1]);
						setTeamName(action[2]);
						setTeamArena(action[3]);
						keysToClear = new String[] { "teamId", "teamName", "teamArena" };
					}
				} else if (ACTION_TRACKTEAM_REMOVE.equals(act)) {
					counter = "pageMyTeamRemove";
					if (action.length == 4) {
						setTeamId(action[1]);
						setTeamName(action[2]);
						setTeamArena(action[3]);
						keysToClear = new String[] { "teamId", "teamName", "teamArena" };
					}
				} else if (ACTION_TWITTER_LOGIN.equals(act)) {
					// The user's login state has changed since construction, so the login values
					// are refreshed before sending.
					setLoginAtts();
					counter = "userEventLoginSuccess";
				} else if (ACTION_CBS_LOGIN.equals(act)) {
					setLoginAtts();
					counter = "userEventLoginSuccess";
				} else if (isVideoStartAction(act)) {
					// Video extras are used only when exactly three follow the action (id, title,
					// type).
					if (action.length == 4) {
						setVideoId(action[1]);
						setVideoTitle(action[2]);
						setVideoType(action[3]);
					}
					// Live variants become clicks. For example, liveVideoDrawerInternal is sent as
					// trackClick with clickText "livevideodrawerinternal", lowercased by putValue,
					// and no counter flag.
					if (!act.equals(ACTION_VIDEO_START)) {
						//these are through trackAction but are essentially track clicks for the live video JSON
						addCounterToContextData = false;
						counter = CLICK_TEXT_VALUE;
						putValue(counter, act);
						act = ACTION_CLICK;
					}
				} else if (ACTION_CAST_TOUCH.equals(act)) {
					counter = ACTION_CAST_TOUCH;
					// Only a second argument of "on", in any case, sets the chromecast key; any
					// other argument count leaves it alone.
					if ((action.length == 2) && "on".equalsIgnoreCase(action[1])) {
	                    putValue("chromecast", "on");
					}
				} else if (ACTION_CAST_CONNECT.equals(act)) {
					counter = ACTION_CAST_CONNECT;
					if ((action.length == 2) && "on".equalsIgnoreCase(action[1])) {
	                    putValue("chromecast", "on");
					}
				} else if (ACTION_CAST_VIDEO.equals(act)) {
					counter = ACTION_CAST_VIDEO;
					if ((action.length == 2) && "on".equalsIgnoreCase(action[1])) {
	                    putValue("chromecast", "on");
					}
				} else if (ACTION_LOGIN_ADOBE.equals(act)) {
					counter = "userEventLoginSuccess";
					setLoginAtts();
				} else if (ACTION_CLICK.equals(act)) {
					// Expects the clicked text in the second argument, which trackClick always
					// provides; with no second argument the index throws and the outer catch logs
					// it.
					if (action.length > 0) {
						addCounterToContextData = false;
						counter = CLICK_TEXT_VALUE;
						putValue(counter, action[1]);
					}
				} else if (ACTION_WEBAPP_OPEN.equals(act)) {
				    // With exactly two extras, the first becomes the action name sent and the
				    // second becomes the counter key flagged "1"; with any other count, webAppOpen
				    // itself is both.
				    if (action.length == 3) {
				        act = action[1];
				        counter = action[2];
				    }
				}

				// counter starts as act, so it can be null only when a web-app call passes null as
				// its third argument, in which case nothing is sent.
				if (counter != null) {

					if (addCounterToContextData) {
						putValue(counter, "1");
					}

					// act may have been rewritten above, to trackClick for live video or to the
					// web-app name.
					Analytics.trackAction(act, mContextData);
					AudienceManager.signalWithData(mContextData, null);
					final Context context = Configuration.getActivityContext();
					if (Diagnostics.getInstance().isEnabled() && context != null) {
						Diagnostics.d(TAG, act + " with " + toString());
						if (Preferences.getSimplePref("showOmnitureDialogs", false)) {
							if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
								final String fAction = act;
							    AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog);
							    builder.setTitle("Omniture");
							    builder.setMessage(fAction + " with " + toString());
							    builder.show();
							} else {
								final String fAction = act;
								SportCaster.postRunnable(new Runnable() {
									
									@Override
									public void run() {
									    AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog);
									    builder.setTitle("Omniture");
									    builder.setMessage(fAction + " with " + OmnitureData.this.toString());
									    builder.show();
									}
								});
							}
						}
					}

					// Clears the flag, or clickText in the click cases, so it does not carry over
					// into later sends from this instance.
					putValue(counter, null);

					if (keysToClear != null) {
						for (String key : keysToClear) {
							putValue(key, null);
						}
					} else {
						// Without explicit keys, each extra argument is treated as a key name and
						// removed.
						if (action.length > 1) {
							for (int index = 1; index < action.length; index++) {
								putValue(action[index], null);
							}
						}
					}
				}
			}
        } catch (Exception e) {
            Diagnostics.e(TAG, e);
        }
    }
    
    /**
     * True for thirteen constants: ACTION_VIDEO_START and the twelve live-video start variants.
     * ACTION_LIVE_VIDEO_CLOSE is not among them.
     */
    private boolean isVideoStartAction(String action) {
		return ACTION_VIDEO_START.equals(action)
				|| ACTION_LIVE_VIDEO_EXTERNAL_BROWSER.equals(action)
				|| ACTION_LIVE_VIDEO_INTERNAL_BROWSER.equals(action)
				|| ACTION_VIDEO_START_LIVE_EXTERNAL_RED_BUTTON.equals(action)
				|| ACTION_VIDEO_START_LIVE_INTERNAL_RED_BUTTON.equals(action)
				|| ACTION_VIDEO_START_LIVE_EXTERNAL_THUMB.equals(action)
				|| ACTION_VIDEO_START_LIVE_INTERNAL_THUMB.equals(action)
				|| ACTION_VIDEO_START_LIVE_DRAWER_EXTERNAL.equals(action)
				|| ACTION_VIDEO_START_LIVE_DRAWER_INTERNAL.equals(action)
				|| ACTION_VIDEO_START_LIVE_NEWS_EXTERNAL.equals(action)
				|| ACTION_VIDEO_START_LIVE_NEWS_INTERNAL.equals(action)
				|| ACTION_VIDEO_START_LIVE_SCORES_INTERNAL.equals(action)
				|| ACTION_VIDEO_START_LIVE_SCORES_EXTERNAL.equals(action);
	}

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        // Lists the context only when diagnostics level 4 is on; otherwise returns "". Example
        // output: "trackState [siteCode=cydevia, siteType=native app]". Entry order follows the
        // HashMap and is not fixed.
        if ((Diagnostics.getInstance().isEnabled(4)) && (mContextData != null)) {
        	for (String key : mContextData.keySet()) {
        		if ((key != null) && (key.length() > 0)) {
        			if (sb.length() > 0) {
        				sb.append(", ");
        			} else {
        				sb.append("trackState [");
        			}
        			sb.append(key);
        			sb.append("=");
        			sb.append(mContextData.get(key));
        		}
        	}
        	// With level 4 on but no non-empty key in the map, the result is just "]".
        	sb.append("]");
        }
        
        return sb.toString();
    }

    /**
     * Lets screens and other objects hand over the payload they want tracked.
     */
    public interface OmnitureDataProvider {
        public OmnitureData getOmnitureData();
    }

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are zero.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (mTrackingState != null) {
			dest.writeString(mTrackingState);
		} else {
			dest.writeString("");
		}
		if (mShowName != null) {
			dest.writeString(mShowName);
		} else {
			dest.writeString("");
		}

		if (mContextData != null) {
			Set<String> set = mContextData.keySet();
			Iterator<String> itr = set.iterator();
			dest.writeInt(set.size());
			while (itr.hasNext()) {
				String key = itr.next();
				dest.writeString(key);
				dest.writeString((String) mContextData.get(key));
			}
		} else {
			dest.writeInt(0);
		}
	}
}
