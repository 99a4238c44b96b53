/*
 * Function object that returns the fragment it was built with on every call.
 */
package com.cydevia.eventdetails.v2.game.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
