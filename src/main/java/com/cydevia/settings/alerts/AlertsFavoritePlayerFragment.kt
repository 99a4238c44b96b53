/*
 * Shows the alert list for one favorite player and lets the user remove that player from
 * favorites. newInstance packs the player id, league, name, tracking data and an optional golf
 * event and game code into the arguments. onAttach turns those arguments into a view model, and
 * onViewCreated binds the list adapter to that model's live data. If system notifications are off,
 * the user is prompted and the host activity finishes when they decline. onResume tracks the page
 * unless the pause came from a configuration change, which onSaveInstanceState flags, and then
 * rebuilds the list.
 */
package com.cydevia.settings.alerts

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.settings.alerts.adapters.AlertsFavoritePlayerListAdapter
import com.cydevia.settings.alerts.v2.decoration.AlertsFavoritePlayerItemDecoration
import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener
import com.cydevia.settings.alerts.viewmodel.AlertsFavoritePlayerViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsFavoritePlayerBinding

class AlertsFavoritePlayerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view hierarchy
     * while its view is destroyed.
     */
    private var binding: FragmentAlertsFavoritePlayerBinding? = null
    /**
     * Built at construction with the removal listener; the listener reads context and viewModel
     * only when invoked, so it can be created before the fragment is attached.
     */
    private var adapter: AlertsFavoritePlayerListAdapter = AlertsFavoritePlayerListAdapter(getOnRemoveFavoriteListener())
    /**
     * Stays null when the fragment has no arguments; every use is null-safe, so the list then
     * stays empty.
     */
    private var viewModel: AlertsFavoritePlayerViewModel? = null

    /**
     * Launchers are registered as fields because they must be registered before the fragment
     * reaches the created state; denying the permission closes the whole activity.
     */
    private val notificationsPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
            if (!isGranted) {
                activity?.finish()
            }
        }

    private val notificationSettingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored, and the system state is checked again, so returning from
            // settings with notifications still off closes the activity.
            if (!NotificationsHelper.areSystemNotificationsEnabled()) {
                activity?.finish()
            }
        }

    companion object {

        /**
         * Argument keys shared by newInstance and onAttach.
         */
        const val EXTRA_OMNITURE_DATA = "omnitureData"
        const val EXTRA_CBS_ID = "cbsId"
        const val EXTRA_LEAGUE_INT = "leagueInt"
        const val EXTRA_PLAYER_NAME = "playerName"
        const val EXTRA_EVENT_NAME = "extraEventName"
        const val EXTRA_GAME_CODE = "extraGameCode"

        fun newInstance(
            playerCbsId: String,
            leagueInt: Int,
            playerName: String,
            addRemoveFavoriteOmnitureData: OmnitureData?,
            eventName: String?,
            gameCode: String?
        ): AlertsFavoritePlayerFragment {
            return AlertsFavoritePlayerFragment().apply {
                arguments = bundleOf(
                    EXTRA_CBS_ID to playerCbsId,
                    EXTRA_LEAGUE_INT to leagueInt,
                    EXTRA_PLAYER_NAME to playerName,
                    EXTRA_OMNITURE_DATA to addRemoveFavoriteOmnitureData,
                    EXTRA_EVENT_NAME to eventName,
                    EXTRA_GAME_CODE to gameCode
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Despite its name, this is the arguments bundle from newInstance, not saved state.
        val savedInstanceState = arguments
        // ViewModelProvider returns the existing model when one is already stored, so these
        // factory values only matter the first time. A missing id or name becomes an empty string,
        // and a missing league becomes Constants.SPORT_UNKNOWN.
        savedInstanceState?.let { data ->
            viewModel = ViewModelProvider(
                this,
                AlertsFavoritePlayerViewModel.Companion.AlertsFavoritePlayerViewModelFactory(
                    data.getParcelable(EXTRA_OMNITURE_DATA),
                    data.getString(EXTRA_CBS_ID) ?: "",
                    data.getInt(EXTRA_LEAGUE_INT, Constants.SPORT_UNKNOWN),
                    data.getString(EXTRA_PLAYER_NAME) ?: ""
                )
            ).get(
                AlertsFavoritePlayerViewModel::class.java,
            )
            // Set on every attach rather than through the factory, and null when absent; having
            // both values chooses the golf removal path in the dialog.
            viewModel?.eventName = data.getString(EXTRA_EVENT_NAME)
            viewModel?.gameCode = data.getString(EXTRA_GAME_CODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentAlertsFavoritePlayerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is a field, so the same instance is reattached when the view is recreated.
        binding?.recyclerView?.adapter = adapter

        context?.let {
            binding?.recyclerView?.addItemDecoration(AlertsFavoritePlayerItemDecoration(it))

            if (!NotificationsHelper.areSystemNotificationsEnabled()) {
                NotificationsHelper.askUserToEnableNotifications(
                    requireActivity(),
                    object : OnNotificationPromptResponseListener {
                        override fun onCancel() {
                            activity?.finish()
                        }
                    },
                    notificationSettingsResultLauncher,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationsPermissionLauncher
                    } else {
                        null
                    }
                )
            }
        }

        viewModel?.apply {
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
            // null lists are ignored.
            dataListLiveData?.observe(viewLifecycleOwner) {
                it?.let { dataList -> adapter.setDataList(dataList) }
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        viewModel?.apply {
            // For example, on rotation onSaveInstanceState sets the flag to true and the model
            // survives, so this resume skips tracking. The flag is then reset, so returning later
            // from another screen tracks the page again. The list is rebuilt on every resume.
            if (!isChangingConfigurations) {
                omniturePageData.trackState("AlertsFavoritePlayerActivity")
            }
            isChangingConfigurations = false
            rebuildDataList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Falls back to false when the fragment is detached from its activity.
        viewModel?.isChangingConfigurations = activity?.isChangingConfigurations ?: false
        super.onSaveInstanceState(outState)
    }

    private fun getOnRemoveFavoriteListener(): IOnRemoveFavoriteListener =
        object : IOnRemoveFavoriteListener {
            override fun onRemoveFavorite() {
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.apply {
                        setTitle(R.string.alert_remove_favorite_dialog_title)
                        setMessage(getString(R.string.alert_remove_favorite_player_dialog_message))
                        setNegativeButton(R.string.label_cancel, null)
                        // Removal only happens when the model and its omnitureParentData are both
                        // present.
                        setPositiveButton(R.string.label_remove) { _, _ ->
                            viewModel?.let { model ->
                                model.omnitureParentData?.let {
                                    // Golf scorecard favorites are removed together with their event and game code
                                    if (!model.eventName.isNullOrEmpty() && !model.gameCode.isNullOrEmpty()) {
                                        FavoritesManager.getInstance().removeGolfScorecardParticipant(
                                            model.omnitureParentData,
                                            model.playerCbsId,
                                            model.leagueDesc,
                                            model.eventName,
                                            model.gameCode,
                                            model.playerName
                                        )
                                    } else {
                                        // Players without a golf event and game code are removed
                                        // by id and league instead.
                                        FavoritesManager.getInstance().removeLeagueParticipant(
                                            model.playerCbsId,
                                            model.leagueInt,
                                            model.omnitureParentData,
                                            model.playerName,
                                            model.leagueDesc,
                                            true
                                        )
                                    }
                                }
                            }
                            // Runs whether or not a removal took place, so confirming the dialog
                            // always closes the screen while an activity is attached.
                            activity?.finish()
                        }
                    }

                    builder.show()
                }
            }
        }
}
