package com.handmark.data;

import android.content.SharedPreferences;

/**
 * Applies shared preference changes on Android versions that have
 * SharedPreference.apply();
 * 
 */
public class SharedPreferencesGingerbread {

	/**
	 * Commit the settings via the Gingerbread specific apply method.
	 * 
	 * @param editor
	 *            The settings editor object.
	 */
	public static void apply(SharedPreferences.Editor editor) {
		// apply() returns at once and writes to disk in the background, reporting no failure.
		editor.apply();
	}

}
