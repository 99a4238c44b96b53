package com.cydevia.data.persistence.common

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.cydevia.gson.GsonProvider
import com.cydevia.sportcaster.SportCaster
import com.google.gson.reflect.TypeToken
import java.util.HashSet

/**
 * Each modelName maps to one private preferences file of the app; helpers with the same name share
 * data.
 */
class PersistenceHelper constructor(private val modelName: String) {
    private val sharedPrefs: SharedPreferences = SportCaster.getInstance().getSharedPreferences(modelName, Context.MODE_PRIVATE)

    /**
     * True only when the file holds no keys of any type.
     */
    val isEmpty: Boolean
        get() = sharedPrefs.all.isEmpty()

    /**
     * Deletes all saved data in these preferences
     */
    fun clear() {
        // apply() updates memory at once and writes to disk in the background, so a later read
        // sees the value.
        sharedPrefs.edit().clear().apply()
    }

    fun addChangeListener(listener: OnSharedPreferenceChangeListener) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own reference.
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * persists a String to a [SharedPreferences]
     * @param key String
     * @param value String
     */
    fun writeString(key: String, value: String) {
        sharedPrefs.edit().putString(key, value).apply()
    }

    /**
     * Retrieves a String using Android [SharedPreferences]
     * @param key String
     * @param defValue String
     */
    fun readString(key: String, defValue: String?) : String? {
        return sharedPrefs.getString(key, defValue)
    }

    /**
     * Retrieves an Integer using Android [SharedPreferences]
     * @param key String
     * @param defValue Int
     */
    fun readInt(key: String, defValue: Int): Int {
        return sharedPrefs.getInt(key, defValue)
    }

    fun readMapPref(key: String): Map<String, String>? {
        // A missing key gives null.
        val json = readString(key, null) ?: return null
        val type = object : TypeToken<Map<String, String>>() {}.type
        // Malformed JSON also gives null instead of throwing.
        return try {
            GsonProvider.getGson().fromJson<Map<String, String>>(json, type)
        } catch (e: Exception) {
            null
        }

    }

    fun writeMapPref(key: String, map: Map<String, String>) {
        // Stored as a JSON string, so read this key back only with readMapPref.
        sharedPrefs.edit().putString(key, GsonProvider.getGson().toJson(map)).apply()
    }

    /**
     * Persists an Integer using Android [SharedPreferences]
     * @param key String
     * @param value Int
     */
    fun writeInt(key: String, value: Int) {
        sharedPrefs.edit().putInt(key, value).apply()
    }

    /**
     * Retrieves a Float using Android [SharedPreferences]
     * @param key String
     * @param defValue Float
     */
    fun readFloat(key: String, defValue: Float): Float {
        return sharedPrefs.getFloat(key, defValue)
    }

    /**
     * Persists a Float using Android [SharedPreferences]
     * @param key String
     * @param value Float
     */
    fun writeFloat(key: String, value: Float) {
        sharedPrefs.edit().putFloat(key, value).apply()
    }

    fun writeBoolean(key: String, value: Boolean) {
        sharedPrefs.edit().putBoolean(key, value).apply()
    }

    fun readBoolean(key: String, defVal: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, defVal)
    }

    /**
     * Removes a saved value by key
     * @param key String
     */
    fun removeKey(key: String) {
        sharedPrefs.edit().remove(key).apply()
    }

    /**
     * Retrieves a String Set using Android Shared Preferences.
     * @param key String
     * @return Set<String>
     */
    fun readStringSet(key: String): Set<String> {
        // toSet copies the returned set, so callers never hold the instance owned by the
        // preferences; a missing key gives an empty set.
        return (sharedPrefs.getStringSet(key, HashSet())?.toSet()) ?: setOf<String>()
    }

    /**
     * Persists a String set using Android Shared Preferences.
     * @param key String
     * @param favorites MutableSet<String>
     */
    fun writeStringSet(key: String, favorites: Set<String>) {
        sharedPrefs.edit().putStringSet(key, favorites).apply()
    }

    /**
     * Writes to the file named by the parameter, which shadows this helper's own modelName.
     */
    fun writeStringSet(modelName: String, key: String, playerIds: Set<String>) {
        val prefs = SportCaster.getInstance().getSharedPreferences(modelName, Context.MODE_PRIVATE)
        prefs.edit().apply {
            putStringSet(key, playerIds)
            apply()
        }
    }

    /**
     * Reads from the file named by the parameter, not this helper's file.
     */
    fun readStringSet(modelName: String, key: String): Set<String> {
        val prefs = SportCaster.getInstance().getSharedPreferences(modelName, Context.MODE_PRIVATE)
        return (prefs.getStringSet(key, HashSet())?.toSet()) ?: setOf<String>()
    }


    fun getAllStoredEntries(): Map<String, *> {
        val prefs =
            SportCaster.getInstance().getSharedPreferences(modelName, Context.MODE_PRIVATE)
        // Returns a snapshot copy; values may be of any stored type.
        return prefs.all.toMap()
    }

    /**
     * Persists a Long using Android [SharedPreferences]
     * @param key String
     * @param value Long
     */
    fun writeLong(key: String, value: Long) {
        sharedPrefs.edit().putLong(key, value).apply()
    }

    /**
     * Retrieves a Long using Android [SharedPreferences]
     * @param key String
     * @param defVal Long
     */
    fun readLong(key: String, defVal: Long): Long {
        return sharedPrefs.getLong(key, defVal)
    }

    fun contains(key: String): Boolean {
        return sharedPrefs.contains(key)
    }
}
