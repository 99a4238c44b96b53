package com.zalravio.avia.tracking.data

import android.content.Context

/**
 * Stands in for the com.zalravio tracking-config SDK's "localStorage" data source: values kept in
 * the app's shared preferences. SharedPrefsInitializer sets the context; without one it is empty.
 */
internal var appContext: Context? = null

private const val PREFS_NAME = "avia_tracking_local_storage"

fun localStorage(): DataSource = object : DataSource {
    private val prefs get() = appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun get(key: String, defValue: Any?): Any? = prefs?.all?.get(key) ?: defValue

    override fun contains(key: String): Boolean = prefs?.contains(key) ?: false
}
