/*
 * Feeds a ViewPager2 with one WelcomeLottieFragment per page in payload. Both the page count and
 * fragment creation read the same list.
 */
package com.cydevia.ftue.welcome.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cydevia.ftue.welcome.ui.WelcomeLottieFragment
import com.cydevia.ftue.welcome.ui.model.FtueWelcomePage

class WelcomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var payload: List<FtueWelcomePage> = listOf()

    override fun getItemCount(): Int = payload.size

    override fun createFragment(position: Int): Fragment {
        val ftueWelcomePage = payload[position]
        return WelcomeLottieFragment.newInstance(ftueWelcomePage)
    }

    /**
     * Only replaces the list and does not notify the adapter, so changes after attaching need a
     * separate notify.
     */
    fun setWelcomePagePayload(payload: List<FtueWelcomePage>) {
        this.payload = payload
    }
}
