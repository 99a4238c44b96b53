// Stand-in for the picks games brownfield module, the React Native host that ships as a library the
// sources don't hold. React Native's engine can't run on a host JVM, so there is no instance to tell.
package com.cydevia.picksbrownfielduigames

import android.app.Application
import android.content.res.Configuration

/** Passes host lifecycle changes on to the React instance. */
object BrownfieldLifecycleDispatcher {
    fun onConfigurationChanged(application: Application, newConfig: Configuration) {
        // No React instance runs, so no one receives the change.
    }
}
