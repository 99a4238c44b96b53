/*
 * Shows the autofill interstitial's two option cards and turns a tap on either one into a tracked
 * action. When attached, it reads the game and entry ids from its grandparent fragment's arguments
 * and the pool type from the activity intent, then gets the activity-scoped BracketEntryViewModel.
 * Each resume passes this fragment's analytics object to that view model and records a page state.
 * The autofill card navigates to the autofill screen. The manual card and the close button both
 * call close() on the grandparent, but only when that grandparent is an
 * AutofillInterstitialDialogFragment.
 */
package com.cydevia.brackets.entry.intermediary.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.ui.AutofillFragment
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel
import com.cydevia.brackets.entry.viewmodel.BracketEntryViewModel.Companion.BracketEntryViewModelFactory
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketsAutofillInterstitialBinding

/**
 * Prompt user for input on what type of filling experience they want to have.
 * This is the fragment prompt/scaffold for the options, see [AutofillInterstitialDialogFragment] for the
 * actual bottom sheet dialog wrapper.
 */
class AutofillInterstitialFragment : Fragment() {
	/**
	 * This stays null unless the attach block below runs, and every later use goes through ?. so
	 * tracking and navigation are skipped when it is null.
	 */
	private var entryViewModel: BracketEntryViewModel? = null
	private var binding: FragmentBracketsAutofillInterstitialBinding? = null
	private val omnitureData = OmnitureData.newInstance("bracket autofill interstitial", null)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// entryViewModel is assigned only inside this block, which receives both grandparent
		// arguments as gameUid and entryId.
		SafeLet.safeLet(
			parentFragment?.parentFragment?.arguments?.getString("extraGameUid"),
			parentFragment?.parentFragment?.arguments?.getString("extraEntryId")
		) { gameUid, entryId ->
			// populate ViewModel with data needed for further logic
			val poolTypeStr = activity?.intent?.extras?.getString("extraPoolType")
			// A missing extra leaves poolType null, which is passed to the factory as is and makes
			// the challenge flag below false.
			val poolType = poolTypeStr?.let { PoolType.fromString(it) }
			// Because the owner is the activity, fragments in the same activity share this
			// instance, and the factory's arguments only take effect when no instance exists yet.
			entryViewModel =
				ViewModelProvider(requireActivity(), BracketEntryViewModelFactory(gameUid, entryId, poolType)).get(
					BracketEntryViewModel::class.java
				)
			// The second argument is true only for PoolType.CHALLENGE.
			omnitureData.setBracketsAttributes(
				getLeagueCodeFromGameInstance(gameUid),
				poolType == PoolType.CHALLENGE
			)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val fragmentBinding = FragmentBracketsAutofillInterstitialBinding.inflate(inflater, container, false)
		fragmentBinding.autofillInterstitialAppBar.applyEdgeToEdgeInsets(
			false, true, false, false, 0, 0, 0, 0, true
		)
		// The binding is stored so that onViewCreated can attach the listeners, and it is cleared
		// again in onDestroyView.
		binding = fragmentBinding
		return fragmentBinding.root
	}

	override fun onResume() {
		super.onResume()
		entryViewModel?.run {
			triggerNewViewGuidSection()
			// The view model's omnitureData is overwritten with this fragment's object on every
			// resume.
			omnitureData = this@AutofillInterstitialFragment.omnitureData
			// trackState runs only when inConfigChange is false, so a resume with it set records
			// no page state.
			if (!inConfigChange) {
				this@AutofillInterstitialFragment.omnitureData.trackState(AutofillInterstitialFragment::class.java.simpleName)
			}
		}
	}

	override fun onDestroyView() {
		// Clearing the binding drops the references to the destroyed view, and later accesses use
		// ?. so they become no-ops.
		binding = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.autofillInterstitialClose?.setOnClickListener {
			(parentFragment?.parentFragment as? AutofillInterstitialDialogFragment)?.close()
		}
		binding?.autofillCard?.setOnClickListener {
			// track
			entryViewModel?.trackAutofillOptionClicked(isManualClicked = false)

			// launch
			entryViewModel?.let {
				// The navigation arguments come from the view model's gameUid, getPoolId() and
				// entryId, and the interstitial destination is passed as onlyFromDestInation.
				findNavController().safeNavigate(
					resId = R.id.action_filling_options_to_autofill,
					onlyFromDestInation = R.id.autofill_interstitial_dest,
					args = AutofillFragment.buildArgs(it.gameUid, it.getPoolId(), it.entryId)
				)
			}
		}
		// The manual option records a click with isManualClicked = true and only closes the sheet;
		// it does not navigate.
		binding?.manualCard?.setOnClickListener {
			// track
			entryViewModel?.trackAutofillOptionClicked(isManualClicked = true)
			// dismiss
			(parentFragment?.parentFragment as? AutofillInterstitialDialogFragment)?.close()
		}
	}
}
