package com.handmark.data;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * Class provides access to newer shared preferences methods while letting older
 * versions of Android use older code to do the same as the newer methods.
 * 
 */
public class SharedPreferencesCompat {

	/**
	 * Apply or commit the changes, based on the Android version.
	 * 
	 * @param editor
	 *            The settings editor object.
	 */
	public static void apply(SharedPreferences.Editor editor) {
        // apply() exists from API level 9 on. Keeping that call in its own class means older
        // devices never load it and use commit() instead.
        if (Build.VERSION.SDK_INT >= 9) {
            SharedPreferencesGingerbread.apply(editor);
        } else {
            SharedPreferencesFroyo.apply(editor);
        }
    }

}
