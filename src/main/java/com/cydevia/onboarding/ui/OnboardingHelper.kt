/*
 * Holds the navigation steps shared by the onboarding screens. Both addFragment variants replace
 * the content of onboarding_main_container and push the transaction onto the back stack, and one
 * also registers a shared element transition. finishOnboarding clears the first-launch flag, opens
 * the main screen and closes the caller. isChildConsumingBackKey lets a visible fragment intercept
 * back before the activity handles it.
 */
package com.cydevia.onboarding.ui

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.cydevia.mainscreen.MainActivity
import com.cydevia.onboarding.ui.model.OnBackPressedListener
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

class OnboardingHelper {
    companion object {

        /**
         * A null activity or fragment makes this a no-op. The back stack name is the fragment's
         * tag, which is null for a fragment that has not been added yet.
         */
        fun addFragment(activity: FragmentActivity?, fragment: Fragment?) {
            if (fragment == null || activity == null) {
                return
            }
            activity.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.onboarding_main_container, fragment)
                    ?.addToBackStack(fragment.tag)
                    ?.commit()
        }

        /**
         * The view's transitionName pairs it with the matching view in the new fragment's layout.
         */
        fun addFragment(activity: FragmentActivity?, fragment: Fragment?, sceneTransitionView: View) {
            if (fragment == null || activity == null) {
                return
            }
            activity.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.onboarding_main_container, fragment)
                    ?.addSharedElement(sceneTransitionView, sceneTransitionView.transitionName)
                    ?.addToBackStack(fragment.tag)
                    ?.commit()
        }

        /**
         * The preference is written before the main screen is launched and before the caller
         * finishes.
         */
        fun finishOnboarding(activity: FragmentActivity) {

            // Set the first launch preference to false
            Preferences.setFirstLaunchEver(false)

            // Launch MainActivity
            MainActivity.launchActivity(activity)

            // Finish the current activity
            activity.finish()
        }

        fun isChildConsumingBackKey(activity: FragmentActivity?): Boolean {
            if (activity != null) {
                // Only the first visible fragment that implements OnBackPressedListener is asked,
                // in fragment manager order. Its answer is returned even when false, so later
                // fragments are never consulted.
                for (fragment in activity.supportFragmentManager.fragments) {
                    if (fragment != null && fragment.isVisible && fragment is OnBackPressedListener) {
                        return fragment.onBackPressed()
                    }
                }
            }
            return false
        }
    }

}
