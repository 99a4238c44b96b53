/*
 * Shows a bottom-sheet prompt that offers to start a bracket pool. newInstance stores the tracking
 * data and pool parameters as fragment arguments, and onViewCreated reads them back. It then
 * reports an impression and wires the close and create buttons, with the create button passing the
 * arguments on to PoolCreationActivity.launchActivity. Analytics go through
 * trackDialogInteraction, which tags every event with the same module name, location and campaign.
 */
package com.cydevia.brackets.pool.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cydevia.data.Configuration
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysario.sclib.databinding.FragmentCreatePoolDialogBinding

class PoolCreationDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view references
     * once its view is gone. Read it only between those two calls.
     */
    private var binding: FragmentCreatePoolDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentCreatePoolDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val omnitureData = arguments?.getParcelable<OmnitureData>(EXTRA_OMNITURE_DATA)
        // A null saved state means first creation, so the impression is counted once and not again
        // after rotation or another recreation.
        if (savedInstanceState == null) {
            trackDialogInteraction(omnitureData, "impression")
        }
        binding?.createPoolClose?.setOnClickListener {
            dismiss()
        }
        binding?.createPoolButton?.setOnClickListener {
            // The block that tracks the click and launches the activity runs only when both values
            // are non-null. getBoolean never returns null while arguments exist, so a missing
            // season id is what skips it. A null league id stored by bundleOf reads back as 0.
            SafeLet.safeLet(arguments?.getString(EXTRA_SEASON_ID), arguments?.getBoolean(EXTRA_CAN_MAKE_PICKS)) { seasonId, canMakePicks ->
                trackDialogInteraction(omnitureData, "click")
                PoolCreationActivity.launchActivity(
                    context,
                    seasonId,
                    canMakePicks,
                    arguments?.getString(EXTRA_GAME_UID),
                    arguments?.getInt(EXTRA_LEAGUE_ID)
                )
            }
            // The sheet is dismissed whether or not the activity was launched.
            dismiss()
        }

        context?.run {
            // On tablets in landscape the sheet is opened fully expanded rather than in its
            // default state.
            if (Configuration.isTabletLayout(this) && Configuration.isLandscape(this)) {
                (dialog as? BottomSheetDialog)?.let {
                    it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private fun trackDialogInteraction(omnitureData: OmnitureData?, moduleAction: String) {
        // Without tracking data nothing is reported.
        if (omnitureData != null) {
            omnitureData.trackAction("brackets interaction") {
                omnitureData.setModuleName("create pool")
                omnitureData.setModuleLocation(MODULE_LOCATION_EXISTING_POOLS_MODAL)
                omnitureData.setModuleAction(moduleAction)
                // Only click events carry click text; impressions leave it unset.
                if (moduleAction == "click") {
                    omnitureData.setClickText(MODULE_CLICK_TEXT_START_YOUR_POOL)
                }
                omnitureData.setModuleCampaign("brackets")
            }
        }
    }

    companion object {
        private const val EXTRA_OMNITURE_DATA = "omniture_data"
        private const val EXTRA_SEASON_ID = "extra_season_id"
        private const val EXTRA_CAN_MAKE_PICKS = "extra_can_make_picks"
        private const val EXTRA_GAME_UID = "extra_game_uid"
        private const val EXTRA_LEAGUE_ID = "league_id"
        private const val MODULE_LOCATION_EXISTING_POOLS_MODAL = "existing pools modal"
        private const val MODULE_CLICK_TEXT_START_YOUR_POOL = "start your pool"

        fun newInstance(omnitureData: OmnitureData, seasonId: String, canMakePicks: Boolean, gameUid: String?, leagueId: Int?): PoolCreationDialogFragment {
            return PoolCreationDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_OMNITURE_DATA to omnitureData,
                    EXTRA_SEASON_ID to seasonId,
                    EXTRA_CAN_MAKE_PICKS to canMakePicks,
                    EXTRA_GAME_UID to gameUid,
                    EXTRA_LEAGUE_ID to leagueId,
                )
            }
        }
    }
}
