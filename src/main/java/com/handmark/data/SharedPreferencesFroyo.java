package com.handmark.data;

import android.content.SharedPreferences;

/**
 * Provides backward compatability for older Android versions that don't have
 * SharedPreference.apply();
 * 
 */
public class SharedPreferencesFroyo {

	/**
	 * Basically the same as commit().
	 * 
	 * @param editor
	 *            The shared preferences editor object to apply the settings.
	 */
	public static void apply(SharedPreferences.Editor editor) {
		// commit() writes synchronously. Its boolean result is ignored here.
		editor.commit();
	}

}
