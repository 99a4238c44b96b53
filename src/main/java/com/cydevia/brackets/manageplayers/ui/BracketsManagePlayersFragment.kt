/*
 * Shows the players of one bracket pool as a paged list, lets the user remove a player after
 * confirming, and offers debug menu items that add offline players. Pool id, league id and pool
 * type come in through the arguments built by buildArgs. onViewCreated sets up the view model
 * first and then observes its LiveData, turning each request state or error into list rows, a
 * progress bar, a progress dialog, a dialog or a snackbar. onResume asks for the first page, and
 * the flag set in onSaveInstanceState decides whether analytics state is tracked.
 * lastPlayerToBeRemoved ties the confirm dialog to the later retry dialog and success snackbar.
 */
package com.cydevia.brackets.manageplayers.ui

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.ProgressDialogFragment
import com.cydevia.brackets.manageplayers.ui.adapter.BracketsManagePlayersAdapter
import com.cydevia.brackets.manageplayers.ui.adapter.BracketsManagePlayersDataList
import com.cydevia.brackets.manageplayers.ui.adapter.BracketsManagePlayersItemDecoration
import com.cydevia.brackets.manageplayers.ui.adapter.IBracketsManagePlayersClickListener
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPlayerModel
import com.cydevia.brackets.manageplayers.ui.model.BracketsManagePlayersPoolModel
import com.cydevia.brackets.manageplayers.viewmodel.BracketsManagePlayersError
import com.cydevia.brackets.manageplayers.viewmodel.BracketsManagePlayersViewModel
import com.cydevia.brackets.manageplayers.viewmodel.RequestState
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.extensions.setPositiveButtonTextColor
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketsManagePlayersBinding

class BracketsManagePlayersFragment : Fragment() {
    /**
     * Null when there are no arguments or the key is missing; otherwise it is whatever
     * PoolType.fromString gives for the stored string. Decides the sponsor image and the
     * challenge-pool flag sent to analytics.
     */
    private val poolType by lazy {
        this.arguments?.getString(BracketsManagePlayersFragment.KEY_EXTRA_POOL_TYPE)?.let { PoolType.fromString(it) }
    }
    /**
     * Non-null only between onCreateView and onDestroyView; every use is null-safe, so callbacks
     * arriving outside that window do nothing.
     */
    private var binding: FragmentBracketsManagePlayersBinding? = null
    /**
     * Created once per fragment instance and kept across view recreation, so its listener is
     * detached in onDestroyView.
     */
    private val adapter = BracketsManagePlayersAdapter()
    /**
     * Stays null if setupViewModel finds no pool id; every call and observer registration then
     * goes through ?. and is silently skipped.
     */
    private var viewModel: BracketsManagePlayersViewModel? = null
    /**
     * Set when a removal is confirmed and never cleared; the removal-error retry dialog and the
     * debug snackbar message read it.
     */
    private var lastPlayerToBeRemoved: BracketsManagePlayersPlayerModel? = null
    /**
     * Replaced on each show, so hideProgressDialog dismisses only the most recently shown dialog.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_brackets_debug_add_players, menu)
        }
        // Each debug item asks the view model to add a fixed number of offline players; false
        // tells the menu host that other items were not handled here.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.action_manage_players_add_5 -> {
                    viewModel?.addOfflinePlayers(5)
                    return true
                }
                R.id.action_manage_players_add_10 -> {
                    viewModel?.addOfflinePlayers(10)
                    return true
                }
                R.id.action_manage_players_add_50 -> {
                    viewModel?.addOfflinePlayers(50)
                    return true
                }
            }
            return false
        }
    }

    private val listener = object : IBracketsManagePlayersClickListener {
        override fun onRemovePlayer(player: BracketsManagePlayersPlayerModel) {
            context?.let { ctx ->
                val builder = AlertDialog.Builder(ctx)
                // With the debug setting on, the title shows the player's short id instead of the
                // display name.
                val playerName = if (DebugSettingsRepository.shouldShowPlayerIdInManagePlayers())
                    player.shortId
                else
                    player.name
                builder.setTitle(getString(R.string.brackets_manage_players_confirm_remove_player_title, playerName))
                builder.setMessage(getString(R.string.brackets_manage_players_confirm_remove_player_message))
                builder.setPositiveButton(R.string.label_remove) { _, _ ->
                    lastPlayerToBeRemoved = player
                    viewModel?.removePlayer(player)
                }
                builder.setNegativeButton(R.string.label_cancel, null)
                val alertDialog = builder.show()
                // The positive button is tinted after show(), because the dialog's buttons are
                // only available once it is shown.
                alertDialog.setPositiveButtonTextColor(
                        ArrowheadThemeUtils.getColor(
                                ctx,
                                R.attr.graphic_alert_color
                        )
                )
            }
        }

        // Triggered from the retry row appended after a failed next-page load; repeats that page
        // request.
        override fun onRetry() {
            viewModel?.requestNextPage()
        }
    }
    private val primaryActionClickListener = View.OnClickListener {
        viewModel?.requestFirstPage()
    }

    companion object {
        private const val KEY_EXTRA_POOL_ID = "extraPoolId"
        private const val KEY_EXTRA_LEAGUE_ID = "extraLeagueId"
        private const val KEY_EXTRA_POOL_TYPE = "extraPoolType"

        /**
         * The pool type travels as its toString() text and is parsed back with
         * PoolType.fromString; a null pool type stores null.
         */
        fun buildArgs(poolId: String, poolType: PoolType?, leagueId: Int): Bundle =
            bundleOf(
                KEY_EXTRA_POOL_ID to poolId,
                KEY_EXTRA_POOL_TYPE to poolType?.toString(),
                KEY_EXTRA_LEAGUE_ID to leagueId
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with the dark action bar theme, whatever the host activity's
        // theme is.
        val inflaterWithTheme = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar))
        binding = FragmentBracketsManagePlayersBinding.inflate(inflaterWithTheme, container, false)
        binding?.bracketsManagePlayersSettingsAppBar?.applyEdgeToEdgeInsets(consumeInsetsForAllChildViews = true)
        return this.binding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records whether the activity is being recreated, so the next onResume can skip tracking
        // analytics state.
        activity?.let { viewModel?.inConfigChange = it.isChangingConfigurations }
    }

    override fun onStart() {
        super.onStart()
        activity?.setIsLightStatusBar(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers below, since they are only registered on a non-null
        // viewModel.
        setupViewModel()
        setupAppBar()
        setupRecyclerView()
        // Every pool model emission rebuilds the whole list, which also drops any progress, retry
        // or error row added by the other observers.
        viewModel?.playersPoolModelLiveData?.observe(viewLifecycleOwner, Observer {
            updateTableHeader(it)
            val list = BracketsManagePlayersDataList.buildList(it)
            adapter.submitList(list)
        })
        viewModel?.initialRequestStateLiveData?.observe(viewLifecycleOwner, Observer {
            when (it) {
                RequestState.IN_PROGRESS -> binding?.bracketsManagePlayersProgressBar?.visibility = View.VISIBLE
                RequestState.FINISHED -> binding?.bracketsManagePlayersProgressBar?.visibility = View.GONE
                else -> {
                    //no-op
                }
            }
        })
        // Only IN_PROGRESS is handled: a progress row is appended to the current list, and the
        // next pool model emission replaces it.
        viewModel?.nextPageRequestStateLiveData?.observe(viewLifecycleOwner, Observer {
            when (it) {
                RequestState.IN_PROGRESS -> {
                    val currentList = adapter.currentList
                    val newList = BracketsManagePlayersDataList.buildListWithProgressIndicator(currentList)
                    adapter.submitList(newList)
                }
                else -> {
                    // no-op
                }
            }
        })
        // Removal and the debug add share the same progress dialog show/hide pair.
        viewModel?.removePlayerRequestStateLiveData?.observe(viewLifecycleOwner,
                Observer {
                    when (it) {
                        RequestState.IN_PROGRESS -> showProgressDialog()
                        RequestState.FINISHED -> hideProgressDialog()
                        else -> {
                            //no-op
                        }
                    }
                }
        )
        viewModel?.debugAddOfflinePlayersRequestStateLiveData?.observe(viewLifecycleOwner,
                Observer {
                    when (it) {
                        RequestState.IN_PROGRESS -> showProgressDialog()
                        RequestState.FINISHED -> hideProgressDialog()
                        else -> {
                            // no-op
                        }
                    }
                }
        )
        viewModel?.playersErrorLiveData?.observeStateData(viewLifecycleOwner,
                observer = {
                    when (it) {
                        // A failure loading the first page, or reloading after a removal, replaces
                        // the whole list with an inline error row.
                        BracketsManagePlayersError.GET_FIRST_PAGE_PLAYERS_ERROR,
                        BracketsManagePlayersError.GET_PAGE_AFTER_PLAYER_REMOVED_ERROR -> {
                            val list = BracketsManagePlayersDataList.buildInlineErrorMessage()
                            adapter.submitList(list)
                        }
                        // A failed next page keeps the loaded rows and appends a retry row, whose
                        // click reaches listener.onRetry.
                        BracketsManagePlayersError.GET_NEXT_PAGE_PLAYERS_ERROR -> {
                            val currentList = adapter.currentList
                            val newList =
                                BracketsManagePlayersDataList.buildListWithRetryButton(currentList)
                            adapter.submitList(newList)
                        }
                        BracketsManagePlayersError.REMOVE_PLAYER_ERROR -> {
                            // The retry dialog appears only when both the context and the
                            // remembered player are non-null; retry re-sends the same player.
                            SafeLet.safeLet(
                                context,
                                lastPlayerToBeRemoved
                            ) { ctx: Context, player: BracketsManagePlayersPlayerModel ->
                                val builder = AlertDialog.Builder(ctx)
                                builder.setTitle(getString(R.string.whoops))
                                builder.setMessage(getString(R.string.brackets_manage_players_remove_player_error_message))
                                builder.setPositiveButton(R.string.retry) { _, _ ->
                                    viewModel?.removePlayer(player)
                                }
                                builder.setNegativeButton(R.string.label_cancel, null)
                                builder.show()
                            }
                        }
                        null -> {}
                    }
                }
        )
        // Only a true value shows the snackbar, and only while the recycler view exists to anchor
        // it.
        viewModel?.removePlayerConfirmationLiveData?.observeStateData(viewLifecycleOwner,
                observer = {
                    if (it == true)
                        binding?.bracketsManagePlayersSettingsRecyclerView?.let { view ->
                            val message = if (DebugSettingsRepository.shouldShowPlayerIdInManagePlayers()) {
                                this.lastPlayerToBeRemoved?.shortId + " player removed"
                            } else {
                                getString(R.string.brackets_manage_players_remove_player_success_message)
                            }
                            SnackbarUtils.showSnackbar(
                                    view,
                                    message,
                                    Snackbar.LENGTH_LONG
                            )
                        }
                }
        )
    }

    override fun onResume() {
        // The first page is requested on every resume, including a return from the background.
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this.viewLifecycleOwner)
        this.viewModel?.apply {
            requestFirstPage()
            // Analytics state is skipped when the resume follows a configuration change, then the
            // flag is reset so the next plain resume is tracked.
            if (!this.inConfigChange) {
                omnitureData.trackState(BracketsManagePlayersFragment::class.java.simpleName)
            }
            inConfigChange = false
        }
    }

    /**
     * getInt returns 0 for a missing league key, so only a missing pool id (or missing arguments)
     * leaves viewModel null; for example arguments without a pool id skip the whole setup.
     */
    private fun setupViewModel() {
        val poolId = arguments?.getString(KEY_EXTRA_POOL_ID)
        val leagueId = arguments?.getInt(KEY_EXTRA_LEAGUE_ID)
        SafeLet.safeLet(poolId, leagueId) { id, league ->
            this.viewModel = BracketsManagePlayersViewModel.getInstance(this, id)
            this.viewModel?.omnitureData?.setBracketsAttributes(
                leagueCode = league,
                isChallengePool = (this.poolType == PoolType.CHALLENGE)
            )
        }
    }

    private fun setupRecyclerView() {
        adapter.listener = listener
        adapter.primaryActionClickListener = primaryActionClickListener
        binding?.bracketsManagePlayersSettingsRecyclerView?.adapter = adapter
        binding?.bracketsManagePlayersSettingsRecyclerView?.addItemDecoration(
                BracketsManagePlayersItemDecoration(context)
        )
        // Load the next page once the last player row comes into view
        binding?.bracketsManagePlayersSettingsRecyclerView?.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            // Paging trigger: when the row attached is at the last adapter position and the last
            // list item is a player row, the next page is requested. With 20 player rows,
            // lastIndex is 19 and attaching row 19 fires it; once a progress or retry row is last,
            // the check fails, so the same page is not requested twice.
            override fun onChildViewAttachedToWindow(view: View) {
                val position =
                        binding?.bracketsManagePlayersSettingsRecyclerView?.layoutManager?.getPosition(
                                view
                        )
                val lastIndex = adapter.itemCount.minus(1)
                if (position != null && position == lastIndex && adapter.currentList.last() is BracketsManagePlayersPlayerModel) {
                    viewModel?.requestNextPage()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // no-op
            }
        })
    }

    private fun setupAppBar() {
        // Nothing is configured when the host is not an AppCompatActivity.
        val activity: AppCompatActivity = (activity as? AppCompatActivity) ?: return
        activity.setSupportActionBar(binding?.bracketsManagePlayersSettingsToolBar)
        NavigationUI.setupActionBarWithNavController(activity, findNavController())
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        // The title is blanked so the toolbar text comes only from the layout.
        activity.title = ""

        // The sponsor image is set only when the helper returns a resource for this pool type.
        BracketsHelper.getSponsorResourceIdByPoolType(this.poolType)?.let { resourceId ->
            binding?.bracketsPoolManagePlayersSponsor?.setImageResource(resourceId)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding and the adapter's listener keeps the retained adapter from holding
        // on to the destroyed view.
        binding = null
        this.adapter.listener = null
        super.onDestroyView()
    }

    private fun updateTableHeader(playersInfo: BracketsManagePlayersPoolModel?) {
        // The header is hidden when there is no model or it has no pages; otherwise each count is
        // shown in parentheses, e.g. membersCount 12 becomes "(12)".
        if (playersInfo == null || playersInfo.pages.isEmpty()) {
            binding?.bracketsManagePlayersSettingsHeader?.visibility = View.GONE
        } else {
            binding?.let {
                it.bracketsManagePlayersSettingsHeader.visibility = View.VISIBLE

                it.bracketsManagerPlayersMembersCount.text = "(${playersInfo.membersCount})"
                it.bracketsManagerPlayersTotalEntriesCount.text = "(${playersInfo.entriesCount})"
                it.bracketsManagerPlayersWithPicksCount.text =
                        "(${playersInfo.entriesWithPicksCount})"
            }
        }
    }

    private fun showProgressDialog() {
        // A new dialog instance is created for each request and shown in the child fragment
        // manager.
        progressDialogFragment = ProgressDialogFragment()
        progressDialogFragment?.show(childFragmentManager, "ProgressDialogFragment")
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss lets the dialog close even if the result arrives after the
        // fragment's state was saved.
        progressDialogFragment?.dismissAllowingStateLoss()
    }
}

/**
 * File-level copies of the companion's argument key strings; buildArgs and setupViewModel use the
 * companion constants.
 */
private const val EXTRA_POOL_ID = "extraPoolId"
private const val EXTRA_LEAGUE_ID = "extraLeagueId"
private const val EXTRA_POOL_TYPE = "extraPoolType"
