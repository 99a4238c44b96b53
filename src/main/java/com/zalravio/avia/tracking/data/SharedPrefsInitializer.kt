package com.zalravio.avia.tracking.data

import android.content.Context
import androidx.startup.Initializer

// Stores the application context for the shared-preferences backed storage.
class SharedPrefsInitializer : Initializer<Context> {
  override fun create(context: Context): Context {
    // The application context is kept so the stored reference does not hold an activity.
    val applicationContext = context.applicationContext!!
    appContext = applicationContext
    return applicationContext
  }

  /**
   * No dependencies, so App Startup can run this first.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
