/*
 * Shows the alert settings list for one favorite team and lets the user remove that team from
 * favorites. The arguments written by newInstance are read in onAttach to build the view model,
 * whose data list LiveData feeds the adapter once the view exists. If system notifications are off
 * when the view is created, the user is prompted, and cancelling, denying the permission or
 * returning from settings with notifications still off finishes the host activity.
 * onSaveInstanceState records a configuration change on the view model, so the next onResume skips
 * page tracking but still rebuilds the list.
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
import com.cydevia.settings.alerts.adapters.AlertsFavoriteTeamListAdapter
import com.cydevia.settings.alerts.v2.decoration.AlertsFavoriteTeamsItemDecoration
import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener
import com.cydevia.settings.alerts.viewmodel.AlertsFavoriteTeamViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentAlertsFavoriteTeamsBinding

class AlertsFavoriteTeamFragment : Fragment() {

    private var viewModel: AlertsFavoriteTeamViewModel? = null
    private var binding: FragmentAlertsFavoriteTeamsBinding? = null
    /**
     * Created during construction, before onAttach; the listener reads context and viewModel only
     * when a removal is requested, so they are set by then.
     */
    private var adapter = AlertsFavoriteTeamListAdapter(getOnRemoveFavoriteListener())

    // Closes the screen when the notification permission is denied.
    private val notificationsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (!granted) {
            activity?.finish()
        }
    }

    // Closes the screen when the user comes back from system settings with notifications still off.
    private val notificationSettingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The returned result is ignored; only the notification state after coming back decides
        // whether the screen stays open.
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            activity?.finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, viewModel stays null, every viewModel?. call is skipped and the list
        // stays empty. Missing keys fall back to "" for the id and team name, "unknown" for the
        // league name, Constants.SPORT_UNKNOWN for the league and false for the settings flag.
        arguments?.run {
            val teamCbsId = getString(EXTRA_CBS_ID, "")
            val leagueName = getString(EXTRA_LEAGUE_NAME, "unknown")
            val teamName = getString(EXTRA_TEAM_NAME, "")
            // The provider is scoped to this fragment, so the factory arguments are only used when
            // no view model exists yet; after a rotation the existing instance is returned.
            viewModel = ViewModelProvider(
                this@AlertsFavoriteTeamFragment,
                AlertsFavoriteTeamViewModel.Companion.AlertsFavoriteTeamViewModelFactory(
                    getParcelable(EXTRA_OMNITURE_DATA),
                    teamCbsId,
                    getInt(EXTRA_LEAGUE_INT, Constants.SPORT_UNKNOWN),
                    leagueName,
                    teamName,
                    getBoolean(EXTRA_FROM_SETTINGS)
                )
            )[AlertsFavoriteTeamViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlertsFavoriteTeamsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
        context?.run {
            binding?.recyclerView?.addItemDecoration(AlertsFavoriteTeamsItemDecoration(this))
            if (!NotificationsHelper.areSystemNotificationsEnabled()) {
                NotificationsHelper.askUserToEnableNotifications(
                    requireActivity(),
                    object : OnNotificationPromptResponseListener {
                        override fun onCancel() {
                            activity?.finish()
                        }
                    }, notificationSettingsResultLauncher,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationsPermissionLauncher
                    } else {
                        null
                    }
                )
            }
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and a
        // recreated view subscribes again.
        viewModel?.dataListLiveData?.observe(viewLifecycleOwner, { dataList ->
            adapter.setDataList(dataList)
        })
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy; every later access
        // goes through binding?.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Rotation example: onSaveInstanceState stores true, and the new instance's onResume sees
        // true, skips trackState and resets the flag. A plain return from the background stores
        // false, so tracking runs again.
        viewModel?.run {
            if (!isChangingConfigurations) {
                omniturePageData.trackState("AlertsFavoriteTeamActivity")
            }
            isChangingConfigurations = false
            // Runs on every resume, so changes made elsewhere while paused show up when the user
            // returns.
            rebuildDataList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel?.run {
            // Falls back to false when the fragment has no activity.
            isChangingConfigurations = activity?.isChangingConfigurations ?: false
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Removal is attempted only when omnitureParentData is non-null; the activity is finished
     * after the positive button in both cases.
     */
    private fun getOnRemoveFavoriteListener() = object : IOnRemoveFavoriteListener {
        override fun onRemoveFavorite() {
            context?.let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.alert_remove_favorite_dialog_title)
                    .setMessage(getString(R.string.alert_remove_favorite_team_dialog_message))
                    .setNegativeButton(R.string.label_cancel, null)
                    .setPositiveButton(R.string.label_remove) { _, _ ->
                        viewModel?.run {
                            omnitureParentData?.let { omniData ->
                                FavoritesManager.getInstance().removeLeagueParticipant(
                                    teamCbsId,
                                    leagueInt,
                                    omniData,
                                    teamName,
                                    leagueName,
                                    true
                                )
                            }
                        }
                        activity?.finish()
                    }
                    .show()
            }
        }
    }

    companion object {
        const val EXTRA_CBS_ID = "cbsId"
        const val EXTRA_LEAGUE_INT = "leagueInt"
        const val EXTRA_LEAGUE_NAME = "leagueName"
        const val EXTRA_TEAM_NAME = "teamName"
        const val EXTRA_OMNITURE_DATA = "omnitureData"
        const val EXTRA_FROM_SETTINGS = "isFromSettings"

        /**
         * The bundle keys here must match the ones onAttach reads; the omniture data may be null.
         */
        fun newInstance(
            favoriteCbsId: String,
            leagueInt: Int,
            leagueName: String,
            teamName: String,
            addRemoveFavoriteOmnitureData: OmnitureData?,
            isFromSettings: Boolean
        ): AlertsFavoriteTeamFragment {
            return AlertsFavoriteTeamFragment().apply {
                arguments = bundleOf(
                    EXTRA_CBS_ID to favoriteCbsId,
                    EXTRA_LEAGUE_INT to leagueInt,
                    EXTRA_LEAGUE_NAME to leagueName,
                    EXTRA_TEAM_NAME to teamName,
                    EXTRA_OMNITURE_DATA to addRemoveFavoriteOmnitureData,
                    EXTRA_FROM_SETTINGS to isFromSettings
                )
            }
        }
    }
}
