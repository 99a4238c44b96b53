/*
 * A page type with no members of its own that implements the adapter's IRundownPage interface.
 */
package com.cydevia.rundown.model

import com.cydevia.rundown.ui.adapter.RundownFragmentStatePagerAdapter

class RundownHQLivePage : RundownFragmentStatePagerAdapter.IRundownPage
