/*
 * Supplies a ViewPager2 with one ShortVideoFragment per entry in the wrapped list, giving each
 * page the same preroll-omission flag; FragmentStateAdapter builds pages on demand by position.
 */
package com.cydevia.shorts.player.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cydevia.shorts.player.ShortVideoFragment

class ShortsFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val shorts: ShortsList,
    val shouldOmitPrerolls: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * An empty list yields zero pages.
     */
    override fun getItemCount(): Int = shorts.shortItems.size

    override fun createFragment(position: Int): Fragment {
        // The pager asks only for positions below getItemCount.
        val shortVideo = shorts.shortItems[position]
        return ShortVideoFragment.newInstance(shortVideo, shouldOmitPrerolls)
    }
}
