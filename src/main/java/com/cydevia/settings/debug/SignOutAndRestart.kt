/*
 * Signs the user out of Adobe Access Enabler, then restarts the app with the given context.
 */
package com.cydevia.settings.debug

import android.content.Context
import com.cydevia.cbssn.AdobeAccessEnablerImpl

suspend fun DebugSettingsFragment.signOutAndRestart(context: Context) {
        AdobeAccessEnablerImpl.signOut()
        restartApp(context)
    }
