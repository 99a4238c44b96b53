/*
 * Maps preference names to stored string values, each with its own default, for ad placement
 * settings and for app-config content. getPref serves the ad keys and, when no site-id prefix is
 * stored, falls back to one chosen by environment; getPrefAsInt parses what getPref returns.
 * getAppConfigPref serves content keys; for several date and time keys a stored value is read as
 * seconds since the epoch and reformatted, while non-numeric text, defaults included, is returned
 * unchanged. Both getters keep no state of their own: they read only Preferences and
 * Configuration, so they need no call order.
 */
package com.cysario.adlib;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.utils.Preferences;

import com.cydevia.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AdsConfig {
	private static final String TAG = "AdsConfig";

	public static final String PARAM_KEY_AD_UNIT_ID = "ADUNITID";
    public static final String PARAM_KEY_AD_SIZES = "ADSIZES";
	public static final String PARAM_AD_SIZE_320_X_100 = "320x100";
	public static final String PARAM_AD_SIZE_300_X_250 = "300x250";
	public static final String PARAM_AD_SIZE_225_X_225 = "225x225";
	public static final String PARAM_KEY_EVENT = "EVENT";
	public static final String PARAM_KEY_SESSION_ID = "SESSION_ID";
	
	/**
	 * Fallback site-id prefixes that getPref uses only when the siteIdPrefix pref is null or
	 * empty; Configuration.isProdEnv picks which one.
	 */
	private static final String SITE_ID_PREFIX_DEV = "/YOUR_DEV_NETWORK_ID/your-ad-unit-prefix/";
	private static final String SITE_ID_PREFIX_PROD = "/YOUR_PROD_NETWORK_ID/your-ad-unit-prefix/";
	
	/**
	 * Keys that getPref looks up; each default lives in getPref's branch for that key, not here.
	 */
	public static final String PREF_ADCONFIG_SITEID_PREFIX = "siteIdPrefix"; 
	public static final String PREF_ADCONFIG_SPLASH_AD_FREQ_HOURS = "splashAdFreq"; 
	public static final String PREF_ADCONFIG_SPLASH_AD_DURATION_SEC = "splashAdDuration"; 
	public static final String PREF_ADCONFIG_INLINE_AD_START = "inlineAdStart"; 
	public static final String PREF_ADCONFIG_INLINE_AD_OFFSET_PHONE = "inlineAdOffsetPhone"; 
	public static final String PREF_ADCONFIG_INLINE_AD_OFFSET_TABLET = "inlineAdOffsetTablet"; 
	public static final String PREF_ADCONFIG_INLINE_AD_MAX = "inlineAdMax";
	public static final String PREF_ADCONFIG_VIDEO_START = "videoStart"; 
	public static final String PREF_ADCONFIG_VIDEO_OFFSET = "videoOffset"; 
	public static final String PREF_ADCONFIG_IS_FEATURED_VIDEO_START = "isFeaturedVideoStart";
	public static final String PREF_ADCONFIG_SESSION_VALUES = "sessionValues";
	public static final String PREF_ADCONFIG_SUBSES_VALUES = "subsesValues";
	
	public static final String PREF_TABOOLA_KEY = "taboolaKey"; 
	public static final String PREF_TABOOLA_PUB_ID = "taboolaPubId"; 
	public static final String PREF_TABOOLA_NEWS_PLACEMENT = "taboolaNewsPlacement";
	
	/**
	 * Rollover at a given time.
	 * Example format h:m:s
	 * 6:25:30  - In this case we want to rollover at 6:25:30 am
	 * 18:10:30 - In this case we want to rollover at 6:10:30 pm
	 */
	public static final String PREF_ADCONFIG_ROLLOVER_TIME = "appConfigRolloverTime";
	
	/**
	 * Rollover exceptions.
	 */
	public static final String PREF_ADCONFIG_ROLLOVER_EXCEPTIONS = "appConfigRolloverExceptions";
	
	/**
	 * Rollover offset.
	 */
	public static final String PREF_ADCONFIG_ROLLOVER_OFFSET = "appConfigRolloverOffset";
	
	/**
	 * Force use of DEV app config.
	 */
	public static final String PREF_FORCE_DEV_URL = "forceAppConfigDev";

	// Mayhem specific appconfig prefs include bracket image, CTAs, shareBrackets URL and current year. 
	public static final String PREF_APPCONFIG_YEAR = "appConfigYear";
	public static final String PREF_APPCONFIG_MAYHEM_SSUNDAY = "appConfigSSunday";
	public static final String PREF_APPCONFIG_MAYHEM_BPM_TAG = "appConfigBpmTag";
	public static final String PREF_APPCONFIG_MAYHEM_BPC_CTA = "appConfigBpcCTA";
	public static final String PREF_APPCONFIG_MAYHEM_BPCR_CTA = "appConfigBpcrCTA";
	public static final String PREF_APPCONFIG_MAYHEM_BRACKET_IMAGE = "appConfigBracketImage";
	public static final String PREF_APPCONFIG_SHARE_BRACKETS_URL = "appConfigShareBracketsUrl";
	public static final String PREF_APPCONFIG_DRAFT_NBA_FANIUM = "appConfigNbaDraftFanium";
	public static final String PREF_APPCONFIG_DRAFT_NBA_DATE = "appConfigNbaDate";
	public static final String PREF_APPCONFIG_DRAFT_NBA_TIME = "appConfigNbaTime";
	public static final String PREF_APPCONFIG_DRAFT_NBA_GRADES_URL = "appConfigNbaGradesUrl";
	public static final String PREF_APPCONFIG_DRAFT_NFL_FANIUM = "appConfigNflDraftFanium";	
	public static final String PREF_APPCONFIG_DRAFT_NFL_GRADES_URL = "appConfigNflGradesUrl";
	public static final String PREF_APPCONFIG_DRAFT_NFL_D1 = "appConfigNflDraftD1";
	public static final String PREF_APPCONFIG_DRAFT_NFL_D2 = "appConfigNflDraftD2";
	public static final String PREF_APPCONFIG_DRAFT_NFL_D3 = "appConfigNflDraftD3";

	/**
	 * Tests prefName against each known ad key in turn; the first match reads the stored string
	 * with that key's default. An unmatched name, including null (equals returns false for it),
	 * logs an error and returns the empty string it started with.
	 */
	public static String getPref(String prefName) {
		String value = "";
		if (PREF_ADCONFIG_SITEID_PREFIX.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "");
			// An empty stored prefix counts as missing, so clearing the pref restores the
			// environment prefix; the null check covers a null result from Preferences.
			if (value == null || value.length() == 0) {
				if (Configuration.isProdEnv())
					value = SITE_ID_PREFIX_PROD;
				else
					value = SITE_ID_PREFIX_DEV;
			}
		}
		else if (PREF_ADCONFIG_SPLASH_AD_FREQ_HOURS.equals(prefName)) {
			// Splash frequency and duration both default to "0", so with nothing stored
			// getPrefAsInt receives "0" for them.
			value = Preferences.getSimplePref(prefName, "0");
		}
		else if (PREF_ADCONFIG_SPLASH_AD_DURATION_SEC.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "0");
		}
		else if (PREF_ADCONFIG_INLINE_AD_START.equals(prefName)) {
			// Inline ad defaults are start "4", phone offset "9", tablet offset "15" and max "5";
			// getPrefAsInt on inlineAdStart with nothing stored parses "4" to 4.
			value = Preferences.getSimplePref(prefName, "4");
		}
		else if (PREF_ADCONFIG_INLINE_AD_OFFSET_PHONE.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "9");
		}
		else if (PREF_ADCONFIG_INLINE_AD_OFFSET_TABLET.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "15");
		}
		else if (PREF_ADCONFIG_INLINE_AD_MAX.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "5");
		}
		else if (PREF_ADCONFIG_VIDEO_START.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "0");
		}
		else if (PREF_ADCONFIG_VIDEO_OFFSET.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "0");
		}
		else if (PREF_ADCONFIG_IS_FEATURED_VIDEO_START.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "0");
		}
		else if (PREF_ADCONFIG_SESSION_VALUES.equals(prefName)) {
			// Both list defaults come back as one comma-separated string; splitting it is left to
			// the caller.
			value = Preferences.getSimplePref(prefName, "a,b,c,d,e,f");
		}
		else if (PREF_ADCONFIG_SUBSES_VALUES.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "1,2,3,4");
		}
		else {
			Diagnostics.e(TAG, "Unknown adconf pref requested " + prefName);
		}
		return value;
	}
	
	/**
	 * Passes getPref's string straight to Utils.ParseInteger, so the defaults and the unknown-key
	 * empty string from getPref are what get parsed.
	 */
	public static int getPrefAsInt(String prefName) {
		return Utils.ParseInteger(getPref(prefName));
	}
	
	// Check shared prefs for appconfig content.
	public static String getAppConfigPref(String prefName) {
		String value = "";
		if (PREF_APPCONFIG_YEAR.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "2016");
		}
		else if (PREF_APPCONFIG_MAYHEM_SSUNDAY.equals(prefName)) {		
			// The calendar is set in GMT, and the stored value is read as epoch seconds and
			// multiplied by 1000 to get milliseconds; a stored "3600" gives 3600000 ms.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			value = Preferences.getSimplePref(prefName, "March 13");
			// Long.parseLong throws on the default text or on any non-numeric stored string; the
			// warning is logged and that text is returned unformatted, so the default serves as
			// ready-made display text.
			try {
				cal.setTimeInMillis(Long.parseLong(value)*1000);
			} catch (Exception e) {
				Diagnostics.w(TAG, e);
				return value;
			}
			// eCal is set to the same instant as cal, so time equals the parsed milliseconds;
			// neither calendar's zone changes the long handed to the formatter.
			Calendar eCal = Calendar.getInstance(TimeZone.getTimeZone("ET"));
			eCal.setTimeInMillis(cal.getTime().getTime());
			
			long time = eCal.getTime().getTime();
			// formatDateLong is called with flags false, true, false here, while the NBA date
			// branch passes false, true, true.
			value = Utils.formatDateLong(Configuration.getApplicationContext(), time, false, true, false);		
		}	
		else if (PREF_APPCONFIG_SHARE_BRACKETS_URL.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "http://share.example/app"); 
		}
		else if (PREF_APPCONFIG_MAYHEM_BPM_TAG.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "BPM16_and_cbsinvm");
		}
		else if (PREF_APPCONFIG_MAYHEM_BPC_CTA.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "Play Bracket Challenge against the nation.\nEnter up to 3 brackets."); 
		}
		else if (PREF_APPCONFIG_MAYHEM_BPCR_CTA.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "Make new picks all tournament to win prizes."); 
		}
		else if (PREF_APPCONFIG_MAYHEM_BRACKET_IMAGE.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "");
		} 
		else if (PREF_APPCONFIG_DRAFT_NFL_D1.equals(prefName)) {
			// Same epoch-seconds parse and raw-text fallback as the branch above; a parsed value
			// is shown as a short date, a space, then a time.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			value = Preferences.getSimplePref(prefName, "Thr 4/30 8:00PM ET");
			try {
				cal.setTimeInMillis(Long.parseLong(value)*1000);
			} catch (Exception e) {
				Diagnostics.w(TAG, e);
				return value;
			}
			// Wrapping the instant in a Date and reading it back yields the same milliseconds that
			// cal holds.
			long time = new Date(cal.getTime().getTime()).getTime();
			value = Utils.formatDateShortest(Configuration.getApplicationContext(), time, true) + " " + Utils.formatTime(Configuration.getApplicationContext(), time, false);
		}
		else if (PREF_APPCONFIG_DRAFT_NFL_D2.equals(prefName)) {
			// Same parse and fallback; a parsed value becomes a short date with no time.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			value = Preferences.getSimplePref(prefName, "Fri 5/1");
			try {
				cal.setTimeInMillis(Long.parseLong(value)*1000);
			} catch (Exception e) {
				Diagnostics.w(TAG, e);
				return value;
			}
			long time = new Date(cal.getTime().getTime()).getTime();
			value = Utils.formatDateShortest(Configuration.getApplicationContext(), time, true);
		}
		else if (PREF_APPCONFIG_DRAFT_NFL_D3.equals(prefName)) {
			// Same handling as the D2 branch: a parsed value gives a short date only, and
			// non-numeric text is returned as stored.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			value = Preferences.getSimplePref(prefName, "Sat 5/2");
			try {
				cal.setTimeInMillis(Long.parseLong(value)*1000);
			} catch (Exception e) {
				Diagnostics.w(TAG, e);
				return value;
			}
			long time = new Date(cal.getTime().getTime()).getTime();
			value = Utils.formatDateShortest(Configuration.getApplicationContext(), time, true);
		}
		else if (PREF_APPCONFIG_DRAFT_NBA_DATE.equals(prefName)) {
			// Same parse and fallback; a parsed value goes to formatDateLong with its third flag
			// set to true.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			value = Preferences.getSimplePref(prefName, "Thursday June 23");
			try {
				cal.setTimeInMillis(Long.parseLong(value)*1000);
			} catch (Exception e) {
				Diagnostics.w(TAG, e);
				return value;
			}
			long time = new Date(cal.getTime().getTime()).getTime();
			value = Utils.formatDateLong(Configuration.getApplicationContext(), time, false, true, true);
		}
		else if (PREF_APPCONFIG_DRAFT_NBA_TIME.equals(prefName)) {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			// The pref is read under prefName, with "7:00
			// PM ET" as the default.
			value = Preferences.getSimplePref(prefName, "7:00 PM ET");
			// As in the date branches, non-numeric text such as the default is returned as it is,
			// and only a numeric value is reformatted.
			try {
				cal.setTimeInMillis(Long.parseLong(value)*1000);
			} catch (Exception e) {
				Diagnostics.w(TAG, e);
				return value;
			}
			long time = new Date(cal.getTime().getTime()).getTime();
			// A parsed value is reduced to its time of day, with no date part.
			value = Utils.formatTime(Configuration.getApplicationContext(), time, false);
		}
		else if (PREF_APPCONFIG_DRAFT_NBA_GRADES_URL.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "http://mweb.sports.example/nba/draft/grades");
		}
		else if (PREF_APPCONFIG_DRAFT_NFL_GRADES_URL.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "http://mweb.sports.example/nfl/draft/grades");
		}
		else if (PREF_ADCONFIG_ROLLOVER_TIME.equals(prefName)) {
			// The rollover time default "0:0:0" follows the h:m:s form described on the constant;
			// the exceptions default is empty and the offset default is "0".
			value = Preferences.getSimplePref(prefName, "0:0:0");
		} else if (PREF_ADCONFIG_ROLLOVER_EXCEPTIONS.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "");
		} else if (PREF_ADCONFIG_ROLLOVER_OFFSET.equals(prefName)) {
			value = Preferences.getSimplePref(prefName, "0");
		} else if (PREF_TABOOLA_KEY.equals(prefName) || PREF_TABOOLA_PUB_ID.equals(prefName) || PREF_TABOOLA_NEWS_PLACEMENT.equals(prefName)) {
			// These three keys pass null as the default, unlike every other branch, so callers may
			// get null back rather than a string when nothing is stored.
			value = Preferences.getSimplePref(prefName, null);
		}
		else {
			// An unknown name logs an error and returns the empty string set at the start.
			Diagnostics.e(TAG, "Unknown appConfig pref requested " + prefName);
		}
		return value;
	}
	
	/**
	 * Neither getPref nor getAppConfigPref has a branch for this key, so passing it to either one
	 * logs an error and returns an empty string.
	 */
	public static final String PREF_ADCONFIG_ADS_DISABLED = "ads_disabled";
}
