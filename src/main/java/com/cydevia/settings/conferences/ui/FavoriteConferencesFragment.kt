/*
 * Shows and edits one league's favorite conferences. The league code comes in through the
 * arguments bundle made by createBundle, and onAttach reads it to build the view model. That code
 * then drives the title, the observed ordered list and the add dialog. The list adapter reports
 * deletions, drag starts and reorders through three listener objects that write to
 * ConferenceRepository. A configuration-change flag kept in the view model is set in
 * onSaveInstanceState and cleared in onPause and onResume, so a rotation does not track the screen
 * state a second time.
 */
package com.cydevia.settings.conferences.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.ItemTouchHelperCallback
import com.cydevia.common.recyclerview.OnStartDragListener
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration
import com.cydevia.data.Constants
import com.cydevia.database.conferences.Conference
import com.cydevia.database.conferences.ConferenceRepository
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.conferences.ui.adapters.ConferencesAdapter
import com.cydevia.settings.conferences.ui.adapters.ConferencesDialogAdapter
import com.cydevia.settings.conferences.ui.model.ConferenceList
import com.cydevia.settings.conferences.ui.model.FavoritableConferenceItem
import com.cydevia.settings.conferences.viewmodel.SettingsFavoriteConferencesViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentSettingsFavoriteConferencesBinding

class FavoriteConferencesFragment : Fragment() {

	companion object {
		private const val EXTRA_LEAGUE_CODE = "extraLeagueCode"
		/**
		 * Stores the league code under the same key that onAttach reads back.
		 */
		fun createBundle(leagueCode: Int): Bundle = bundleOf(EXTRA_LEAGUE_CODE to leagueCode)
	}

	private var viewModel: SettingsFavoriteConferencesViewModel? = null
	private var leagueCode: Int? = null

	/**
	 * The adapter and touch helper are built when the fragment is constructed, before any view
	 * exists. The listener objects read leagueCode and itemTouchHelper only when called, so
	 * itemTouchHelper being initialized after the adapter causes no problem.
	 */
	private var adapter = ConferencesAdapter(getConferenceDeletedListener(), getStartDragListener(),
			getConferenceOrderChangeListener())
	private val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter, false))
	/**
	 * Binds the current view again on every access, so it can only be used while a view exists;
	 * otherwise requireView throws.
	 */
	private val binding get() = FragmentSettingsFavoriteConferencesBinding.bind(requireView())

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// getInt gives 0 when the key is missing, so leagueCode is null only when there are no
		// arguments at all.
		leagueCode = arguments?.getInt(EXTRA_LEAGUE_CODE)
		// With no league code, the check throws only when Diagnostics is enabled. Otherwise the
		// fragment runs without a view model, and every call made through viewModel?. does
		// nothing.
		leagueCode?.let {
			// The provider is scoped to this fragment, so a recreated fragment gets the same view
			// model back, and isConfigurationChanging survives a rotation.
			viewModel = ViewModelProvider(this, SettingsFavoriteConferencesViewModel.Companion.FavoriteConferencesViewModelFactory(it,
					buildOmnitureData(it))).get(SettingsFavoriteConferencesViewModel::class.java)
		} ?: also { check(!Diagnostics.getInstance().isEnabled) { "Missing leagueInt" } }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_settings_favorite_conferences, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		SafeLet.safeLet(viewModel, leagueCode) { viewModel, leagueCode ->
			(activity as? AppCompatActivity)?.title = viewModel.getLeagueTitle(leagueCode)
		}
		// show the add button after a short delay
		binding.settingsFavoriteConferencesFabAdd.postDelayed({
			view?.let { FragmentSettingsFavoriteConferencesBinding.bind(it) }?.settingsFavoriteConferencesFabAdd?.show()
		}, 300)

		binding.settingsFavoriteConferencesFabAdd.setOnClickListener { view ->
			showAddConferencesDialog(view.context)
		}
		setupList()
	}

	private fun setupList() {
		binding.settingsFavoriteConferencesLeaguesList.addItemDecoration(LightDividerLineDecoration(binding.settingsFavoriteConferencesLeaguesList.context,
				1))
		binding.settingsFavoriteConferencesLeaguesList.adapter = adapter

		// Observing with viewLifecycleOwner ties the subscription to the view's lifetime. Each
		// emission replaces the adapter's whole list.
		viewModel?.liveLeaguesForConferencesOrder?.observe(viewLifecycleOwner, Observer {
			adapter.list = ConferenceList(it)
		})
		// Enables drag gestures on the list; drags are started by the adapter through
		// getStartDragListener.
		itemTouchHelper.attachToRecyclerView(binding.settingsFavoriteConferencesLeaguesList)
	}

	override fun onResume() {
		super.onResume()
		viewModel?.let {
			// On a rotation, the old instance's onSaveInstanceState sets the flag. The new
			// instance's onResume then skips tracking and resets it, so the next real resume is
			// tracked.
			if (!it.isConfigurationChanging) {
				it.omnitureData.trackState(FavoriteConferencesFragment::class.java.simpleName)
			}
			it.isConfigurationChanging = false
		}
	}

	override fun onPause() {
		// Clearing the flag here stops a pause that has no configuration change from leaving it
		// set to true.
		viewModel?.isConfigurationChanging = false
		super.onPause()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		viewModel?.let {
			// A null activity counts as no configuration change.
			it.isConfigurationChanging = activity?.isChangingConfigurations ?: false
		}
	}

	private fun buildOmnitureData(league: Int): OmnitureData {
		return OmnitureData.newInstance("settings ncaa conferences", Constants.leagueDescFromId(league), false)
	}

	private fun showAddConferencesDialog(context: Context) {
		leagueCode?.let { league ->
			val builder: AlertDialog.Builder = AlertDialog.Builder(context)
					.setCancelable(true)
			builder.setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
			val dialog = builder.create()
			// dialog.listView is passed only for layout params with attachToRoot false; the whole
			// RecyclerView becomes the dialog content at setView.
			val dialogView = LayoutInflater.from(activity).inflate(R.layout.settings_add_conferences_list, dialog.listView, false) as RecyclerView
			dialogView.addItemDecoration(DividerItemDecoration(dialogView.context, DividerItemDecoration.VERTICAL))
			// On an emission, marks each conference as a favorite if an enabled conference has the
			// same conferenceId. For example, with all = A, B, C and enabled = B, the items become
			// A false, B true, C false. The observer then calls removeObserver with itself.
			ConferenceRepository.getAllConferencesForLeagueLiveData(league).observe(viewLifecycleOwner, object : Observer<List<Conference>?> {
				override fun onChanged(allConferences: List<Conference>?) {
					val enabledConferences = ConferenceRepository.getEnabledConferencesForLeague(league)
					allConferences?.let {
						dialogView.adapter = ConferencesDialogAdapter(it.map { conference ->
							FavoritableConferenceItem(conference, enabledConferences.any { enabledConference -> enabledConference.conferenceId == conference.conferenceId })
						})
					}
					ConferenceRepository.getAllConferencesForLeagueLiveData(league).removeObserver(this)
				}

			})
			dialog.setView(dialogView)
			// OK writes every item's state, not only the changed ones. If no emission has set the
			// adapter yet, nothing is written.
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.label_ok)) { _, _ ->
				(dialogView.adapter as? ConferencesDialogAdapter)?.getConferenceItems()?.forEach { conference ->
					if (conference.isFavorite) {
						ConferenceRepository.setConferenceEnabled(conference.conference)
					} else {
						ConferenceRepository.setConferenceDisabled(conference.conference)
					}
				}

			}
			dialog.show()
		} ?: also { check(!Diagnostics.getInstance().isEnabled) { "Null league code!" } }
	}

	private fun getConferenceDeletedListener(): IConferenceSelected {
		return object : IConferenceSelected {
			override fun onConferenceSelected(conference: Conference) {
				// Deleting a conference only disables it in the repository; this listener does not
				// touch the adapter's list.
				ConferenceRepository.setConferenceDisabled(conference)
			}
		}
	}

	private fun getStartDragListener(): OnStartDragListener {
		return object : OnStartDragListener {
			override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
				itemTouchHelper.startDrag(viewHolder)
			}

		}
	}

	private fun getConferenceOrderChangeListener(): ConferenceOrderChangeListener {
		return object : ConferenceOrderChangeListener {
			override fun conferenceOrderChanged(conferenceOrderList: ConferenceList) {
				// Saves the conferences in their new order for the league; nothing is saved when
				// leagueCode is null.
				leagueCode?.let { league ->
					ConferenceRepository.setConferenceOrder(league, conferenceOrderList.items.map { it.conference })
				}

			}
		}
	}
}
