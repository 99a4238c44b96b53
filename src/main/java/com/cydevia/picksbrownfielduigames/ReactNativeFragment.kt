// Stand-in for the picks games brownfield module, the React Native host that ships as a library the
// sources don't hold. React Native's engine can't run on a host JVM, so the root component shows an
// empty view.
package com.cydevia.picksbrownfielduigames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** Hosts the React Native root component named by the "rootComponentName" argument. */
class ReactNativeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
