/*
 * Lets a child fragment ask its parent draft fragment whether the default tab is on its first
 * resume. The answer is false when there is no parent, the parent is detached, or the parent is
 * another fragment type.
 */
package com.cydevia.drafttracker.ui;

import androidx.fragment.app.Fragment;

import com.cydevia.drafttracker.AbsDraftFragment;

abstract class AbsDraftChildFragment extends Fragment {

    /**
     * handles possible orphaned child fragment
     */
    boolean isDefaultTabFirstResume() {
        Fragment fragment = getParentFragment();
        boolean result = false;
        if (fragment != null && !fragment.isDetached()) {
            if (fragment instanceof AbsDraftFragment) {
                AbsDraftFragment parent = (AbsDraftFragment)fragment;
                result= parent.isDefaultTabFirstResume();
            }
        }
        return result;
    }
}
