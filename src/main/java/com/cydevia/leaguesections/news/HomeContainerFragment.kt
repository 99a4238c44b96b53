/*
 * Shows one of two child fragments in a single container slot, chosen from the daylight opt-in
 * check each time the view is created. It also passes a widget id and article id from this
 * fragment's arguments to the home child. The last pair passed on is remembered, so the same pair
 * arriving through onViewCreated or setArguments reaches the child only once. Reselection and
 * session-end calls go to whichever child is in the container at the time.
 */
package com.cydevia.leaguesections.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydevia.common.appconfig.server.model.configurations.abtests.isUserOptedIntoDaylight
import com.cydevia.leaguesections.home.ui.HomeFragment
import com.cydevia.mainscreen.ISupportReselection
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeContainerBinding

/**
 * Container fragment that swaps between [HomeNewsFragment] and [HomeFragment] based on opt-in status.
 *
 * When the view is created and the opt-in state no longer matches the active fragment,
 * the active fragment is replaced.
 */
class HomeContainerFragment : Fragment(), ISupportReselection {

    private var binding: FragmentHomeContainerBinding? = null
    /**
     * Pairs are compared by value, so a new bundle carrying the same widget id and article id
     * counts as already forwarded.
     */
    private var lastForwardedWidgetArticleArgs: Pair<Int, String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to views that have been
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userOptedIntoDaylight = isUserOptedIntoDaylight()

        val currentFragment = childFragmentManager.findFragmentById(R.id.home_fragment_container)

        if (currentFragment == null) {
            // First creation — pick fragment based on opt-in state
            markForwardedWidgetArticleArgs(arguments)
            val fragment = when {
                userOptedIntoDaylight -> HomeFragment.newInstance(arguments)
                else -> HomeNewsFragment.newInstance(arguments)
            }
            childFragmentManager
                .beginTransaction()
                .replace(R.id.home_fragment_container, fragment)
                .commit()
            // Returning here skips the forwarding below, because the child created above already
            // holds the arguments.
            return
        }

        // A child is replaced only when its type disagrees with the opt-in state; any other case
        // keeps the current child.
        val targetFragment: Fragment? = when {
            userOptedIntoDaylight && currentFragment is HomeNewsFragment ->
                HomeFragment.newInstance(arguments)
            !userOptedIntoDaylight && currentFragment is HomeFragment ->
                HomeNewsFragment.newInstance(arguments)
            else -> null
        }

        if (targetFragment != null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.home_fragment_container, targetFragment)
                .commit()
        } else if (savedInstanceState == null) {
            // Arguments are forwarded only on a fresh creation, not when the view is rebuilt from
            // saved state.
            val widgetArticleArgs = getWidgetArticleArgs(arguments)
            // The pair is recorded even when the current child is not a HomeFragment, in which
            // case nothing receives it.
            if (widgetArticleArgs != null && widgetArticleArgs != lastForwardedWidgetArticleArgs) {
                lastForwardedWidgetArticleArgs = widgetArticleArgs
                (currentFragment as? HomeFragment)?.handleWidgetArticleArgs(arguments)
            }
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Before the view exists, the arguments are only stored; onViewCreated reads them later.
        if (view == null) return

        val widgetArticleArgs = getWidgetArticleArgs(args) ?: return
        // For example, (3, "a") followed by (3, "a") is ignored, while a following (3, "b") is
        // forwarded.
        if (widgetArticleArgs == lastForwardedWidgetArticleArgs) return

        lastForwardedWidgetArticleArgs = widgetArticleArgs
        (childFragmentManager.findFragmentById(R.id.home_fragment_container) as? HomeFragment)
            ?.handleWidgetArticleArgs(args)
    }

    override fun onReselected() {
        // A child that does not implement ISupportReselection ignores reselection.
        val fragment = childFragmentManager.findFragmentById(R.id.home_fragment_container)
        (fragment as? ISupportReselection)?.onReselected()
    }

    fun notifySessionEnd() {
        val fragment = childFragmentManager.findFragmentById(R.id.home_fragment_container)
        (fragment as? HomeFragment)?.notifySessionEnd()
    }

    private fun markForwardedWidgetArticleArgs(bundle: Bundle?) {
        lastForwardedWidgetArticleArgs = getWidgetArticleArgs(bundle)
    }

    private fun getWidgetArticleArgs(bundle: Bundle?): Pair<Int, String>? {
        val args = bundle ?: return null
        // getInt returns 0 for a missing key, so a bundle with only an article id still gives (0,
        // articleId).
        val widgetId = args.getInt(EXTRA_WIDGET_ID)
        val articleId = args.getString(EXTRA_ARTICLE_ID) ?: return null
        return Pair(widgetId, articleId)
    }
}

/**
 * Same strings as the private keys in HomeNewsFragment.kt.
 */
private const val EXTRA_WIDGET_ID = "extraWidgetId"
private const val EXTRA_ARTICLE_ID = "extraArticleId"
