package com.cydevia.eventdetails.v2.mma.fight.comments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightTrackerViewModel
import com.cydevia.openweb.OpenWebManager
import com.cydevia.openweb.ui.BaseCommentsFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentFightTrackerCommentsBinding

class FightTrackerCommentsFragment : BaseCommentsFragment() {


    /**  See onViewCreated for an explanation of what this is. */
    private var additionalPaddingFromEdgeToEdge = 0

    /**  See onViewCreated for an explanation of what this is. */
    private var additionalPaddingFromFightCardHeight = 0

    /**  See onViewCreated for an explanation of what this is. */
    private var bannerAdHeight = 0

    // region variables
    private val omnitureData = OmnitureData.newInstance("gametracker comments", "ufc")
    /**
     * Scoped to the parent fragment, so this fragment shares state with the fight card shown
     * alongside it.
     */
    private val fightViewModel: MMAFightTrackerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var binding: FragmentFightTrackerCommentsBinding? = null

    // endregion

    // region methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFightTrackerCommentsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Responsible for:
     *  - Ensuring the comments fragment is not obscured by edge-to-edge or navigation areas.
     *  - Adjusting the bottom padding based on:
     *      - The banner ad height (if shown).
     *      - The keyboard (when visible).
     *      - The height of the fight card fragment displayed above.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Manually handle edge-to-edge padding for the comments fragment, as it will not be handled by the
        // upstream integration.
        binding?.commentsFragmentParent?.let { commentsFragmentRoot ->
            ViewCompat.setOnApplyWindowInsetsListener(commentsFragmentRoot) { v: View, windowInsets: WindowInsetsCompat ->
                val keyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val imeBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val bottomSystemPadding = if (keyboardVisible) {
                    imeBarInsets.bottom
                } else {
                    // The banner ad height is added only while the keyboard is hidden. When the
                    // keyboard is up, its inset alone sets the bottom padding. For example, a 48px
                    // bar with a 150px banner gives 198, and an 800px keyboard gives 800.
                    systemBarInsets.bottom + bannerAdHeight
                }
                // Stored so the fight card height observer can rebuild the total without waiting
                // for a new insets pass.
                additionalPaddingFromEdgeToEdge = bottomSystemPadding
                val updatedBottomPadding =
                    bottomSystemPadding + additionalPaddingFromFightCardHeight
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    updatedBottomPadding
                )

                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }

        // While the fight card fragment wants to overlay the banner ad and the bottom
        // of the fight_card_container, we don't want the comments fragment's openweb comment entry
        // text field obscured by that. For that reason, we need to keep track of the height of whatever
        // is obscuring it so we can pad the comments fragment accordingly.
        fightViewModel.fightCardHeightLiveData.observe(viewLifecycleOwner) { height ->
            additionalPaddingFromFightCardHeight = height ?: 0
            // Both sources are summed again here because whichever callback fires last sets the
            // padding. Each callback must add the other's stored value.
            val updatedBottomPadding = additionalPaddingFromFightCardHeight + additionalPaddingFromEdgeToEdge
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                updatedBottomPadding
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved in onAttach so the value is set before the insets listener first runs in
        // onViewCreated.
        bannerAdHeight = context.resources.getDimensionPixelSize(R.dimen.mma_bottom_banner_height)
    }

    override fun onStart() {
        super.onStart()

        // The value should already be there, but the observer is just in case it isn't
        fightViewModel.fightTrackerPayloadLiveData.value?.event?.id?.let {
            // good, it was there
            displayChatFragment(it)

        } ?: run {
            // nope, have to wait for it
            fightViewModel.fightTrackerPayloadLiveData.observeOnce(viewLifecycleOwner) {
                // observeOnce stops after the first emission. If that payload has no event id, no
                // chat is shown until the next onStart.
                it.event?.id?.let { eventId ->
                    displayChatFragment(eventId)
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.startSection(viewLifecycleOwner)

        // Tracking is skipped on configuration changes, so a rotation is not counted as a new page
        // view.
        if(!fightViewModel.isConfigChange){
            omnitureData.setGameCode(fightViewModel.fightId)
            omnitureData.setGameTitle(fightViewModel.trackingTitle)
            omnitureData.trackState(this::class.java.simpleName)
        }
    }

    private fun displayChatFragment(fightId: String) {
        val chatFragment =
            childFragmentManager.findFragmentById(R.id.chat_fragment_container)
        if (chatFragment == null) {
            // Only build it when none is attached yet, so the openweb fragment isn't recreated.
            buildChatFragment(
                postId = OpenWebManager.getPostIdForEvent(fightId),
                eventName = fightViewModel.titleLiveData.value,
                leagueInt = Constants.SPORT_UFC,
                allowPullToRefresh = true
            )
        }
    }
    override fun onStop() {
        super.onStop()
        // Remove the chat fragment whenever this fragment is backgrounded; it is re-added in onStart.
        killChatFragment()
    }

    private fun killChatFragment() {
        val chatFragment = childFragmentManager.findFragmentById(R.id.chat_fragment_container)
        if (chatFragment != null) {
            // The removal is synchronous, so the container is already empty when
            // displayChatFragment checks it on the next onStart. Allowing state loss lets this run
            // after the state has been saved.
            childFragmentManager.beginTransaction().remove(chatFragment)
                .commitNowAllowingStateLoss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held past the view lifecycle, and every later binding access is
        // null-safe.
        binding = null
    }

    companion object {
        fun newInstance() : FightTrackerCommentsFragment {
            return FightTrackerCommentsFragment()
        }

    }




}
