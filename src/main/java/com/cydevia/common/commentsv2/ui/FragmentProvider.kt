package com.cydevia.common.commentsv2.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment that owns the view model.
 */
private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call, never a new one.
     */
    override operator fun invoke(): Fragment = fragment
}
