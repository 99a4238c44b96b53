/*
 * Shows the user's favorite teams in a list that can be reordered, with a button to add more. The
 * view model's live team list is pushed into the adapter. The adapter reports deletes, drag starts
 * and new orders through three listeners, which call back into the view model or the touch helper.
 * A flag on the view model carries a configuration change from onSaveInstanceState to the next
 * onResume, so the page view is tracked only once for each real visit.
 */
package com.cydevia.settings.teams

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.recyclerview.ItemTouchHelperCallback
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.settings.teams.ui.IFavoriteTeamSelected
import com.cydevia.settings.teams.ui.IFavoriteTeamsOrderChangeListener
import com.cydevia.settings.teams.ui.adapters.FavoriteTeamsAdapter
import com.cydevia.settings.teams.ui.model.FavoriteTeamModel
import com.cydevia.settings.teams.ui.model.TeamsList
import com.cydevia.settings.teams.viewmodel.FavoriteTeamsViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSettingsFavoriteTeamsBinding

class FavoriteTeamsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span and every
     * use goes through a safe call.
     */
    private var binding: FragmentSettingsFavoriteTeamsBinding? = null
    /**
     * Obtained in onAttach; the listeners reach it through safe calls and do nothing while it is
     * still null.
     */
    private var favoriteTeamsViewModel: FavoriteTeamsViewModel? = null

    private val omnitureData = OmnitureData.newInstance("settings my teams", null) //NON-NLS
    /**
     * Built at construction, before onAttach. The listeners read favoriteTeamsViewModel and
     * itemTouchHelper only when they are called, not when they are created.
     */
    private val adapter = FavoriteTeamsAdapter(
            getTeamDeletedListener(),
            getStartDragListener(),
            getTeamsOrderChangeListener()
    )
    private val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter, false))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        favoriteTeamsViewModel = ViewModelProvider(this).get(FavoriteTeamsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsFavoriteTeamsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.title =
                getString(R.string.more_tab_favorite_teams_header_title)

        binding?.favoriteTeamsRecyclerView?.addItemDecoration(
                LightDividerLineDecoration(view.context, 1))
        binding?.favoriteTeamsRecyclerView?.adapter = adapter

        // Null emissions are ignored and the previous list stays shown; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        favoriteTeamsViewModel?.favoriteUiTeamLiveData?.observe(
                viewLifecycleOwner) { teams: TeamsList? ->
            teams?.let { adapter.list = it }
        }
        itemTouchHelper.attachToRecyclerView(binding?.favoriteTeamsRecyclerView)
        binding?.settingsFavoriteTeamsFabAdd?.let {
            // Shows the add button 300 ms after view creation. The button is looked up through
            // binding again, so nothing runs if the view was destroyed in the meantime.
            it.postDelayed({ binding?.settingsFavoriteTeamsFabAdd?.show() }, 300)
            it.setOnClickListener {
                findNavController().navigate(
                    R.id.action_favoriteTeamsFragment_to_addTeamsContainerActivity)
            }
            it.let {
                // Read once, outside the listener, so each inset pass adds to the layout's own
                // margin instead of stacking on earlier insets.
                val initialBottomMargin = (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                    // Lift the add fab above the system bars
                    val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = initialBottomMargin + navigationBars.bottom
                    // Returning CONSUMED keeps these insets from being passed on to the button's
                    // children.
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
    }

    private fun getTeamDeletedListener() : IFavoriteTeamSelected {
        return object : IFavoriteTeamSelected {
            override fun onFavoriteTeamSelected(team: FavoriteTeamModel) {
                favoriteTeamsViewModel?.removeTeamFromFavorites(team, omnitureData)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // A configuration change recreates the fragment but keeps the view model, so the flag set
        // in onSaveInstanceState stops a second page view. The flag is then reset so the next
        // ordinary resume is tracked.
        favoriteTeamsViewModel?.let {
            // Do not track page state, if viewmodel is retained
            if (!it.isChangingConfiguration) {
                omnitureData.trackState("FavoriteTeamsFragment") //NON-NLS
            }
        }
        favoriteTeamsViewModel?.isChangingConfiguration = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // On configuration changes viewmodel is retained
        // Also onSaveInstanceState will be called, before onDestroy and onCreate lifecycle methods.
        activity?.let { favoriteTeamsViewModel?.isChangingConfiguration = it.isChangingConfigurations }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun getStartDragListener()  : OnStartDragListener {
        return object : OnStartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                itemTouchHelper.startDrag(viewHolder)
            }
        }
    }

    private fun getTeamsOrderChangeListener() : IFavoriteTeamsOrderChangeListener {
        return object : IFavoriteTeamsOrderChangeListener {
            override fun onFavoriteTeamsOrderChanged(teams: List<FavoriteTeamModel>) {
                favoriteTeamsViewModel?.reorderFavoriteTeams(teams)
            }
        }
    }
}
