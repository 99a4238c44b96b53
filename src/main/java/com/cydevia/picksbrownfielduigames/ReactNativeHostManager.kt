// Stand-in for the picks games brownfield module, the React Native host that ships as a library the
// sources don't hold. React Native's engine can't run on a host JVM, so no React instance starts.
package com.cydevia.picksbrownfielduigames

import android.app.Application
import com.facebook.react.ReactHost

/** Owns the app's one React Native host. */
class ReactNativeHostManager private constructor() {

    /** The host of the React instance; stays null, as no instance starts. */
    var reactHost: ReactHost? = null
        private set

    /** Prepares the host for the given application; with no engine there is nothing to load. */
    fun initialize(application: Application) {
        reactHost = null
    }

    companion object {
        val shared = ReactNativeHostManager()
    }
}
