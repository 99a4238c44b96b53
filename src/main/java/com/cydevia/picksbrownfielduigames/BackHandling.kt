// Stand-in for the picks games brownfield module, the React Native host that ships as a library the
// sources don't hold. With no JavaScript side to consult, back goes straight to the host's default.
package com.cydevia.picksbrownfielduigames

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler

/** Routes the activity's back presses to its default back handling. */
fun setUpNativeBackHandling(activity: ComponentActivity) {
    activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (activity as? DefaultHardwareBackBtnHandler)?.invokeDefaultOnBackPressed() ?: activity.finish()
        }
    })
}
