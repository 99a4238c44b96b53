package com.cydevia.brackets.invites.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.invites.ui.adapter.PendingInvitesRecyclerAdapter
import com.cydevia.brackets.invites.ui.decoration.PendingInviteItemDecoration
import com.cydevia.brackets.invites.ui.model.OnPendingInviteClickedListener
import com.cydevia.brackets.invites.ui.model.PendingInviteModel
import com.cydevia.brackets.invites.viewmodel.PendingInvitesViewModel
import com.cydevia.brackets.invites.viewmodel.PendingInvitesViewModel.Companion.PendingInviteViewModelFactory
import com.cydevia.brackets.rules.ui.PoolSettingsActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.brackets.PoolType
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPendingInvitesBinding

class PendingInvitesFragment : Fragment() {
    private var binding: FragmentPendingInvitesBinding? = null
    private val adapter = PendingInvitesRecyclerAdapter(getOnPendingInviteClickedListener())
    internal var pendingInvitesViewModel: PendingInvitesViewModel? = null
    private val omnitureData = OmnitureData.newInstance("bracket pending invites", null)
    private var snackBar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPendingInvitesBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
            ), container, false
        )
        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            val leagueInt = it.getInt(LEAGUE_CODE_KEY)
            omnitureData.setBracketsAttributes(leagueInt, isChallengePool = false)
            pendingInvitesViewModel =
                ViewModelProvider(this, PendingInviteViewModelFactory(leagueInt))[PendingInvitesViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.pendingInvitesRecyclerview?.adapter = adapter
        binding?.pendingInvitesRecyclerview?.addItemDecoration(PendingInviteItemDecoration())
        setupToolBar()
        pendingInvitesViewModel?.let { pendingInvitesViewModel ->
            pendingInvitesViewModel.pendingInvitesDataListLiveData.observe(viewLifecycleOwner) {
                if (it.items.isEmpty()) {
                    binding?.pendingInvitesRecyclerview?.visibility = View.GONE
                    binding?.noPendingInvitesLayout?.visibility = View.VISIBLE
                } else {
                    binding?.noPendingInvitesLayout?.visibility = View.GONE
                    binding?.pendingInvitesRecyclerview?.visibility = View.VISIBLE
                    adapter.setDataList(it)
                }
            }
            pendingInvitesViewModel.pendingInviteCountLiveData.observe(viewLifecycleOwner) {
                if (pendingInvitesViewModel.shouldTrackPendingInvites() && it != null) {
                    // Track data for the pending invite count when we load the screen the first time. We do this only once. But if the user
                    // declines an invite, the count gets updated later
                    omnitureData.trackAction_pendingInvitesCount(it.toString())
                    pendingInvitesViewModel.hasTrackedPendingInviteCount = true
                }
                pendingInvitesViewModel.trackingPoolInfoWasLaunched = false
            }
            pendingInvitesViewModel.pendingInvitesErrorLiveData.observe(viewLifecycleOwner) { errorMsg ->
                if (errorMsg != null) {
                    FragmentExtensions.runIfViewExists(this) {
                        snackBar = SnackbarUtils.showSnackbar(
                            view, getString(R.string.brackets_pending_invites_loading_error),
                            Snackbar.LENGTH_INDEFINITE
                        )
                    }
                } else {
                    snackBar?.dismiss()
                    snackBar = null
                }
            }
            pendingInvitesViewModel.showProgressLiveData.observe(viewLifecycleOwner) {
                binding?.pendingInvitesProgress?.visibility = if (it) View.VISIBLE else View.GONE
            }
            pendingInvitesViewModel.pendingInviteAcceptDeclineResponseLiveData.observe(viewLifecycleOwner) {
                FragmentExtensions.runIfViewExists(this) {
                    snackBar = if (it.success) {
                        val text = if (it.isAccept) {
                            getString(R.string.accept_invite_success, it.invitedBy)
                        } else {
                            getString(R.string.decline_invite_success, it.invitedBy)
                        }
                        SnackbarUtils.showSnackbar(view, text, Snackbar.LENGTH_LONG)
                    } else {
                        SnackbarUtils.showSnackbar(
                            view,
                            getString(R.string.brackets_pending_invites_submit_error),
                            Snackbar.LENGTH_INDEFINITE
                        )
                    }
                    pendingInvitesViewModel.onJoinDeclineRequestCompleted()
                }
            }
        }
    }

    override fun onPause() {
        // On first run, we mark hasTrackedPendingInviteCount as true in the livedata observer. But if user returns to the pending
        // invites screen from the pool info/settings screen, we make sure that the pending invite count doesn't get tracked.
        pendingInvitesViewModel?.hasTrackedPendingInviteCount = false
        super.onPause()
    }

    override fun onDestroyView() {
        snackBar?.dismiss()
        snackBar = null
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            pendingInvitesViewModel?.inConfigChange = it.isChangingConfigurations
            if (it.isChangingConfigurations) {
                // Clear out the previous error info if we are going through a configuration change. Otherwise, it triggers the snackbar
                // to show up again.
                pendingInvitesViewModel?.clearPendingInviteError()
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        pendingInvitesViewModel?.let {
            ViewGuidProvider.getInstance().startSection(this)
            if (!it.inConfigChange) {
                // When we are returning from a config change event (like rotation or light/dark mode change), we neither request the
                // pending invites again nor track the state.
                it.requestPendingInvites()
                omnitureData.trackState("PendingInvitesFragment")
            }
        }
        pendingInvitesViewModel?.inConfigChange = false
    }

    private fun setupToolBar() {
        binding?.let {
            it.pendingInvitesToolbar.navigationIcon = ContextCompat.getDrawable(it.pendingInvitesToolbar.context, R.drawable.ic_back_light)
            it.pendingInvitesToolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            val drawableResId = BracketsHelper.getSponsorResourceIdByPoolType(PoolType.MANAGER)
            if (drawableResId != null) {
                it.pendingInvitesSponsor.setImageResource(drawableResId)
            }
        }
    }

    private fun getOnPendingInviteClickedListener() = object : OnPendingInviteClickedListener {
        override fun onJoinClicked(pendingInviteModel: PendingInviteModel) {
            val viewModel = pendingInvitesViewModel ?: return
            if (!viewModel.isJoinDeclineRequestPending()) {
                omnitureData.trackAction_pendingInvitesJoinNowClick()
                viewModel.acceptInvite(pendingInviteModel)
            }
        }

        override fun onDeclineClicked(pendingInviteModel: PendingInviteModel) {
            context?.let {
                val viewModel = pendingInvitesViewModel ?: return
                if (!viewModel.isJoinDeclineRequestPending()) {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(getString(R.string.decline_are_you_sure_title))
                    builder.setMessage(getString(R.string.decline_cannot_be_undone))
                    builder.setPositiveButton(R.string.decline) { _, _ ->
                        omnitureData.trackAction_pendingInvitesDeclineClick()
                        pendingInvitesViewModel?.requestDeclineInvitation(pendingInviteModel)
                    }
                    builder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.show()
                }
            }
        }

        override fun onPoolInfoClicked(invitationId: String) {
            pendingInvitesViewModel?.let {
                it.getPayloadForInvitation(invitationId)?.let { pendingInviteModel ->
                    SafeLet.safeLet(context, pendingInviteModel.pool, pendingInvitesViewModel?.leagueInt) { cxt, pool, leagueInt ->
                        omnitureData.trackAction_pendingInvitesPoolRulesClick()
                        pendingInvitesViewModel?.trackingPoolInfoWasLaunched = true
                        run {
                            PoolSettingsActivity.launchActivity(
                                cxt, pool.id, PoolType.fromString(pool.poolType.rawValue), leagueInt, false, pool.season.hasStarted
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val LEAGUE_CODE_KEY = "leagueCode"

        fun buildArgs(leagueCode: Int): Bundle {
            return bundleOf(LEAGUE_CODE_KEY to leagueCode)
        }
    }
}

/**
 * Key for the league code extra. It is private, so only this file reads or writes it.
 */
private const val EXTRA_LEAGUE_CODE = "leagueCode"
