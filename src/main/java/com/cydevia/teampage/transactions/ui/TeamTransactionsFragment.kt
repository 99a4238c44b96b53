/*
 * Shows a team's recent transactions in a pull-to-refresh list, or an empty-state view when there
 * are none. A refresh asks the transactions view model to load data for the team id held by the
 * base class's team view model. Results and errors come back through two LiveData observers tied
 * to the view lifecycle. Loaded data is turned into the sorted list of items the recycler adapter
 * displays. Tapping a player row opens that player's profile, with a display name taken from the
 * loaded data.
 */
package com.cydevia.teampage.transactions.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cydevia.common.recyclerview.decorators.RecyclerItemCardViewDivider
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.ui.PlayerProfileHelper
import com.cydevia.teampage.BaseTeamFragment
import com.cydevia.teampage.transactions.model.TeamTransactions
import com.cydevia.teampage.transactions.model.TransactionsPlayerDataList
import com.cydevia.teampage.transactions.ui.viewholders.TransactionsContentViewHolder
import com.cydevia.teampage.transactions.ui.viewholders.TransactionsHeaderViewHolder
import com.cydevia.teampage.transactions.ui.viewmodel.TeamTransactionsViewModel
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamTransactionsBinding

/**
 * Frag to show a list of recent team transactions
 */
class TeamTransactionsFragment : BaseTeamFragment() {

    private lateinit var binding: FragmentTeamTransactionsBinding
    private var teamTransactionsViewModel: TeamTransactionsViewModel? = null
    private var teamAdapter: TeamTransactionsRecyclerAdapter? = null

    /**
     * Finds the clicked id in the currently loaded data by comparing it with each player's id
     * converted to a string. The first match supplies the full name. When nothing matches, the
     * profile page still opens, with a null name. Nothing happens while the fragment has no
     * context.
     */
    private val transactionClickListener = object : TransactionPlayerClickListener {
        override fun onTransactionPlayerClick(playerId: String, leagueDesc: String) {
            context?.let {
                val playerLiveData = teamTransactionsViewModel?.teamTransactionLiveData?.value?.playerTransactionsList
                val playerData = playerLiveData?.firstOrNull { playerId == it.playerId.toString() }
                PlayerProfileHelper.launchPlayerProfilePage(
                    it,
                    playerId,
                    playerData?.let { player ->
                        PlayerUtils.buildFullName(player.firstName, player.lastName)
                    },
                    leagueDesc,
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to this fragment, so it and its loaded data survive
        // configuration changes. It is created here so it exists before onViewCreated registers
        // its observers.
        teamTransactionsViewModel = ViewModelProvider(this).get(TeamTransactionsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTeamTransactionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            teamFragmentRefreshLayout.setColorSchemeResources(R.color.cbs_blue)
            // Pulling down on the layout calls this fragment's onRefresh.
            teamFragmentRefreshLayout.setOnRefreshListener(this@TeamTransactionsFragment)
            setRefreshLayout(teamFragmentRefreshLayout)

            teamAdapter = TeamTransactionsRecyclerAdapter(transactionClickListener)
            teamFragmentRecyclerView.adapter = teamAdapter

            // Phones draw dividers for content rows only, while tablets use a two-column grid
            // instead.
            if (!Configuration.isTabletLayout()) {
                teamFragmentRecyclerView.addItemDecoration(
                    RecyclerItemCardViewDivider(
                        TransactionsContentViewHolder.getType()
                    )
                )
            } else {
                val manager = GridLayoutManager(context, 2)
                manager.spanSizeLookup = object :
                    GridLayoutManager.SpanSizeLookup() {
                    // A full-width span of 2 cannot share a row. So for the items header, A, B, C,
                    // header, D, the grid lays out the rows [header], [A, B], [C], [header], [D].
                    override fun getSpanSize(position: Int): Int {
                        // Headers span the full width of the two-column grid
                        return if (teamAdapter?.let { it.getItemViewType(position) } ==
                            TransactionsHeaderViewHolder.getType()
                        ) {
                            2
                        } else {
                            1
                        }
                    }
                }
                teamFragmentRecyclerView.layoutManager = manager
            }
        }

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not add duplicates.
        teamTransactionsViewModel?.teamTransactionLiveData?.observe(viewLifecycleOwner) {
            setTransactionData(it)
        }

        teamTransactionsViewModel?.errorLiveData?.observe(viewLifecycleOwner) {
            onTransitionDataError(it)
        }

        // Starts the first load only once both observers are in place, so neither the result nor
        // an error is missed.
        onRefresh()
    }

    override fun getLayout() = R.layout.fragment_team_transactions

    override fun getOmnitureTag() = "team page - transactions"

    override fun getDiagnosticsTag() = TeamTransactionsFragment::class.java.simpleName

    override fun onRefresh() {
        showRefresh()
        hideSnackBar()
        // Without a team view model there is no team id to load, so the spinner is cleared
        // straight away instead of being left running.
        teamViewModel?.let {
            teamTransactionsViewModel?.refreshTransactionData(it.teamCbsId)
        } ?: kotlin.run {
            clearRefresh()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun setTransactionData(teamTransactions: TeamTransactions?) {
        // Results that arrive after the fragment is detached, while it is being removed, or when
        // there is no team view model are dropped.
        if (isAdded && !isRemoving && teamViewModel != null) {
            clearRefresh()
            // A null model and an empty player list both show the empty-state view and hide the
            // list.
            if (teamTransactions?.playerTransactionsList.isNullOrEmpty()) {
                binding.noTransactionsView.visibility = View.VISIBLE
                binding.teamFragmentRecyclerView.visibility = View.GONE
            } else {
                binding.noTransactionsView.visibility = View.GONE
                binding.teamFragmentRecyclerView.visibility = View.VISIBLE

                SafeLet.safeLet(
                    teamViewModel?.teamCbsId,
                    teamViewModel?.leagueDesc,
                    teamTransactions
                ) { teamCbsId, leagueDesc, teamTransactionsModel ->
                    val playerList = TransactionsPlayerDataList(
                        teamCbsId,
                        leagueDesc,
                        teamTransactionsModel
                    )
                    // Replaces everything the adapter showed before.
                    teamAdapter?.setTransactionData(playerList.sortedTransactionsData)
                }
            }
        }
    }

    private fun onTransitionDataError(error: String?) {
        Diagnostics.v(diagnosticsTag, "onFailure $error")

        if (isAdded && !isRemoving) {
            clearRefresh()
            // Hides the empty-state view but leaves the list's visibility unchanged. Rows from an
            // earlier load therefore stay on screen beneath the error message.
            binding.noTransactionsView.visibility = View.GONE
            showSnackBar(
                getString(R.string.error_requesting_transactions),
                true
            )
        }
    }

    companion object {
        fun newInstance() = TeamTransactionsFragment()
    }
}
