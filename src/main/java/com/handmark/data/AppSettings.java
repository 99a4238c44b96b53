/*
 * Singleton front for one private SharedPreferences file holding user identifiers, a device id, a
 * referrer and the closed-caption choice. Most accessors get the context from
 * Configuration.getApplicationContext and the file through the cached getSharedPreferences. When
 * no context is available, they return an empty string or write nothing. The Twitter id and email
 * address are stored Base64-encoded and decoded on read, and writes go through
 * SharedPreferencesCompat.apply.
 */
package com.handmark.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.accessibility.CaptioningManager;

import com.handmark.debug.Diagnostics;
import com.handmark.utils.Base64;
import com.handmark.utils.Base64DecoderException;

public class AppSettings
{
	private static String TAG = "AppSettings";
	private static final String PREFS_NAME = "app_settings";
	private static Object csLock = new Object();
	private static AppSettings mInstance = null;
	private static SharedPreferences mSharedPrefs = null;
    public static final String PREF_CLOSED_CAPTION = "closed caption setting";

	protected AppSettings()
	{
		
	}
	
	/**
	 * Not synchronized; the first result is cached, and the context passed on any later call is
	 * ignored.
	 */
	public static SharedPreferences getSharedPreferences(Context context)
	{
		if (mSharedPrefs == null)
		{
			mSharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);							
		}
		return mSharedPrefs;
	}
	
	/**
	 * The instance holds no state of its own; every value lives in the preferences file.
	 */
	public static AppSettings getInstance()
	{
		synchronized (csLock)
		{
			if (mInstance == null)
			{
				mInstance = new AppSettings();
			}
		}
		return mInstance;
	}
	
	public String getTwitterId()
	{
		// Returned when there is no context, nothing is stored, or the stored text fails Base64
		// decoding.
		String decodedId = "";
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			final String storedId = settings.getString("twid", "");
			if (storedId.length() > 0)
			{
				try
				{
					// new String(bytes) uses the platform default charset, matching the getBytes()
					// call in setTwitterId.
					decodedId = new String(Base64.decode(storedId));
				}
				catch (Base64DecoderException e)
				{
				}
			}
		}
		return decodedId;
	}
	
	public void setTwitterId(String twitterId)
	{
		// Null or empty ids are ignored, so an existing stored value is never replaced with
		// nothing.
		if ((twitterId == null) || (twitterId.length() == 0)) return;
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			final SharedPreferences.Editor editor = settings.edit();
			final String toSave = Base64.encode(twitterId.getBytes());
			editor.putString("twid", toSave);
			SharedPreferencesCompat.apply(editor);
		}
	}
	
	public String getEmailAddress()
	{
		String decodedAddress = "";
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			final String storedAddress = settings.getString("emad", "");
			if (storedAddress.length() > 0)
			{
				try
				{
					decodedAddress = new String(Base64.decode(storedAddress));
				}
				catch (Base64DecoderException e)
				{
				}
			}
		}
		return decodedAddress;
	}
	
	public void setEmailAddress(String emailAddress)
	{
		if ((emailAddress == null) || (emailAddress.length() == 0)) return;
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			final SharedPreferences.Editor editor = settings.edit();
			final String toSave = Base64.encode(emailAddress.getBytes());
			editor.putString("emad", toSave);
			SharedPreferencesCompat.apply(editor);
		}
	}
	
	/**
	 * Unlike the Twitter and email setters, this stores the id as plain text and writes a null or
	 * empty value as given.
	 */
	public void setDeviceInfoId(String deviceId)
	{
		// The id is logged only when Diagnostics reports check 4 as enabled.
		if (Diagnostics.getInstance().isEnabled(4))
		{
			Diagnostics.e(TAG, "device-id=" + deviceId);
		}
		
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			final SharedPreferences.Editor editor = settings.edit();
			editor.putString("device-id", deviceId);
			SharedPreferencesCompat.apply(editor);
		}
	}
	
	public String getDeviceInfoId()
	{
		String deviceId = "";
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			deviceId = settings.getString("device-id", "");
		}
		return deviceId;
	}
	
	public String getReferrer()
	{
		String referrer = "";
		final Context context = Configuration.getApplicationContext();
		if (context != null)
		{
			final SharedPreferences settings = getSharedPreferences(context);
			referrer = settings.getString("referrer", "");
		}		
		return referrer;
	}

    /**
     * Uses the cached mSharedPrefs directly instead of fetching it through a context, so
     * getSharedPreferences must already have run once.
     */
    public void setClosedCaptionEnabled(boolean closedCaptionEnabled) {
        mSharedPrefs.edit().putBoolean(PREF_CLOSED_CAPTION, closedCaptionEnabled).apply();
    }

    /**
     * A stored explicit choice wins. Otherwise the system captioning setting is used on KitKat and
     * later, and the result is false on older versions.
     */
    public boolean getIsClosedCaptionEnabled() {
        boolean isEnabled = false;
        final Context context = Configuration.getApplicationContext();
        final SharedPreferences settings = getSharedPreferences(context);

        if (settings.contains(PREF_CLOSED_CAPTION)) {
            isEnabled = settings.getBoolean(PREF_CLOSED_CAPTION, false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final CaptioningManager captioningManager =
                    (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
            isEnabled = captioningManager.isEnabled();
        }
        return isEnabled;
    }
}
