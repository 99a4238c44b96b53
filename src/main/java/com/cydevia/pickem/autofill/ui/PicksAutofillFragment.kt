/*
 * Shows a pool's autofill options, lets the user pick one and save it, and sends SportsLine
 * options through a subscription flow when the user is not a subscriber. Options, errors,
 * progress, button state and save results come from a view model shared with the pool home
 * container's back-stack entry. The current selection lives in this screen's own view model, and
 * every list rebuild combines the latest payload with the selected id. onViewCreated restores pool
 * info if needed, wires the views and observers, then requests options; onDestroyView releases the
 * binding and adapter and disables saving.
 */
package com.cydevia.pickem.autofill.ui

import android.app.Activity
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.sportsline.launchSportsLineWebView
import com.cydevia.data.Configuration
import com.cydevia.pickem.autofill.server.SaveAutofillRequestStateEnum
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillDataList
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillItemDecoration
import com.cydevia.pickem.autofill.ui.adapter.PicksAutofillListAdapter
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionClickListener
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionUiModel
import com.cydevia.pickem.autofill.viewmodel.PicksAutofillViewModel
import com.cydevia.pickem.autofill.viewmodel.SaveAutofillButtonStateEnum
import com.cydevia.pickem.common.ui.PicksToolsPoolInfo
import com.cydevia.pickem.picktools.viewmodel.PicksToolsCommonViewModel
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksAutofillBinding

class PicksAutofillFragment : Fragment() {

	/**
	 * Scoped to the back-stack entry of picks_pool_home_container_dest, so its state outlives this
	 * screen; the first access throws if that destination is not on the back stack.
	 */
	private val picksToolsCommonViewModel : PicksToolsCommonViewModel by viewModels({ findNavController().getBackStackEntry(R.id.picks_pool_home_container_dest) })
	private val picksAutofillViewModel : PicksAutofillViewModel by viewModels()

	// Tag passed when launching the SportsLine web view
	private val tag = "PicksAutofillFragment"

	/**
	 * Nullable so it can be dropped in onDestroyView; every access uses safe calls and becomes a
	 * no-op after that.
	 */
	private var binding: FragmentPicksAutofillBinding? = null
	private var adapter: PicksAutofillListAdapter? = null

	/**
	 * Registered during field initialisation, before the fragment is created, as the result API
	 * requires. Options are reloaded only when the subscription flow returns RESULT_OK.
	 */
	private val subscribeForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			picksToolsCommonViewModel.requestAutofillOptions(true)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflating through a themed clone applies ArrowHeadThemeSettings to this layout whatever
		// the activity's theme is.
		val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ArrowHeadThemeSettings)
		val contextInflater = inflater.cloneInContext(contextThemeWrapper)
		binding = FragmentPicksAutofillBinding.inflate(contextInflater, container, false)
		return binding?.root
	}

	override fun onResume() {
		super.onResume()
		ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
		// The page view is skipped on the resume that follows a configuration change. The flag is
		// then reset, so later resumes are tracked again.
		if (!picksAutofillViewModel.inConfigChange) {
			picksAutofillViewModel.trackPageView()
		}
		picksAutofillViewModel.inConfigChange = false
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Saved so onViewCreated can restore it if the shared view model comes back without pool
		// info.
		outState.putParcelable("extraPicksToolsPoolInfo", picksToolsCommonViewModel.picksToolsPoolInfo)
		// The view model survives a configuration change, so this flag is still set when onResume
		// runs in the recreated fragment.
		picksAutofillViewModel.inConfigChange = activity?.isChangingConfigurations ?: false
		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Restores only when saved state exists and the shared view model reports the pool info as
		// unavailable; on a first launch nothing is read.
		if (picksToolsCommonViewModel.isPicksToolsPoolInfoUnavailable && savedInstanceState != null) {
			val bundle = savedInstanceState
			picksToolsCommonViewModel.picksToolsPoolInfo = BundleCompat.getParcelable(bundle, "extraPicksToolsPoolInfo", PicksToolsPoolInfo::class.java)
		}
		setUpAppBar()
		setupInsets()
		// The adapter must exist before the observers attach, because LiveData delivers any
		// current value as soon as an observer is added.
		setupRecyclerView()
		setUpObservers()
		setUpAutofillSave()

		// Options are requested on every view creation, including after returning from the back
		// stack.
		picksToolsCommonViewModel.requestAutofillOptions()
	}

	private fun setupInsets() {
		// Apply insets to the toolbar
		binding?.picksAutofillToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
		// Apply insets to the content layout
		binding?.picksAutofillLayout?.applyEdgeToEdgeInsets(hasTopInset = true, hasBottomInset = true, consumeInsetsForAllChildViews = false)
	}

	private fun setUpAppBar() {
		binding?.picksAutofillBack?.setOnClickListener {
			findNavController().popBackStack()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
		// Clearing the listeners drops the adapter's references to lambdas that capture this
		// fragment.
		adapter?.retryAction = null
		adapter?.optionClickListener = null
		adapter = null

		// Leaving the view turns saving off in the shared view model.
		picksToolsCommonViewModel.disableAutofillSave()
	}

	private fun setupRecyclerView() {
		adapter = PicksAutofillListAdapter()
		adapter?.retryAction = getRetryAction()
		adapter?.optionClickListener = getOptionSelectedListener()
		binding?.picksAutofillRecyclerview?.adapter = adapter
		binding?.picksAutofillRecyclerview?.addItemDecoration(PicksAutofillItemDecoration())
	}

	private fun setUpObservers() {
		picksToolsCommonViewModel.getAutofillOptionsPayloadLiveData().observe(viewLifecycleOwner) { payload ->
			payload?.let {
				// Reusing the stored selection keeps the chosen row highlighted when a payload
				// arrives after the user has picked an option, for example after rotation.
				val selectedId = picksAutofillViewModel.selectedAutofillOptionLiveData.value?.id
				val list = PicksAutofillDataList.build(payload, selectedId)
				adapter?.submitList(list.items)
			}
		}

		// Only a true value replaces the list with the error row; false and null leave the list
		// unchanged.
		picksToolsCommonViewModel.getErrorLiveData().observe(viewLifecycleOwner) { error ->
			if (error == true) {
				val list = PicksAutofillDataList.buildError()
				adapter?.submitList(list.items)
			}
		}
		picksToolsCommonViewModel.getRequestProgressLiveData().observe(viewLifecycleOwner) { progress ->
			binding?.requestProgress?.setVisibleOrGone(progress)
		}

		picksAutofillViewModel.selectedAutofillOptionLiveData.observe(viewLifecycleOwner) { selectedOption ->
			picksToolsCommonViewModel.getAutofillOptionsPayloadLiveData().value?.let {
				picksToolsCommonViewModel.enableAutofillSave()
				val list = PicksAutofillDataList.build(it, selectedOption?.id)
				adapter?.submitList(list.items)
			}
		}

		picksToolsCommonViewModel.getSaveAutofillOptionSuccessLiveData().observe(viewLifecycleOwner) { consumable ->
			val state = consumable.data
			// Error results are consumed before their dialog is shown, so a redelivered value does
			// not show it again. SUCCESS is not consumed; it pops back through picking_tools_dest,
			// removing that destination as well.
			if (!consumable.isConsumed()) {
				when (state) {
					SaveAutofillRequestStateEnum.SUCCESS -> {
						findNavController().popBackStack(R.id.picking_tools_dest, true)
					}

					SaveAutofillRequestStateEnum.ERROR_SERVER -> {
						consumable.consume()
						showSaveAutofillOptionErrorDialog()
					}
					SaveAutofillRequestStateEnum.ERROR_LOCKED -> {
						consumable.consume()
						showSaveAutofillOptionLockedErrorDialog()
					}
					else -> {} // Do nothing
				}
			}
		}

		picksToolsCommonViewModel.getSaveAutofillButtonStateLiveData().observe(viewLifecycleOwner) { state ->
			when (state) {
				SaveAutofillButtonStateEnum.PROGRESS -> {
					binding?.picksAutofillButton?.setLoading(true)
				}
				SaveAutofillButtonStateEnum.ENABLED, SaveAutofillButtonStateEnum.DISABLED -> {
					binding?.picksAutofillButton?.setLoading(false)
					binding?.picksAutofillButton?.isEnabled = state == SaveAutofillButtonStateEnum.ENABLED
					binding?.picksAutofillButton?.setText(resources.getString(R.string.autofill))
				}
				else -> {}
			}
		}
	}

	private fun setUpAutofillSave() {
		binding?.picksAutofillButton?.setOnClickListener {
			// With nothing selected, a tap on the button does nothing.
			picksAutofillViewModel.selectedAutofillOptionLiveData.value?.let {
				picksAutofillViewModel.trackSaveButtonClick(it.name)
				picksToolsCommonViewModel.requestSaveAutofillOption(it.id)
			}
		}
	}

	private fun getRetryAction(): View.OnClickListener{
		return View.OnClickListener{
			picksToolsCommonViewModel.requestAutofillOptions()
		}
	}

	private fun getOptionSelectedListener() : PicksAutofillOptionClickListener {
		return object : PicksAutofillOptionClickListener {
			override fun onOptionClicked(option: PicksAutofillOptionUiModel) {
					// A SportsLine option is never selected for a non-subscriber. The click is
					// tracked and a subscription is offered instead. With Play services available,
					// the native flow reports back through subscribeForResult; otherwise a web
					// view opens the URL from app config.
					if (option.isSportsline && !picksToolsCommonViewModel.isSportslineSubscriber()) {
						picksAutofillViewModel.trackSportslineButtonClick()
						// launch SL subscription
						if (Configuration.isGooglePlayServiceAvailable()) {
							// If the fragment is detached, activity is null and nothing is
							// launched.
							activity?.runOnUiThread {
								launchSportsLineSubscriptionFlow(context, "nfl", picksToolsCommonViewModel.isSportslineSubscriber(), subscribeForResult, SportslineFlowClickOrigin.OPM_AUTOFILL)
							}
						} else {
							val url = AppConfigManager.getPicksSportslineSubscribeUrl()
							launchSportsLineWebView(this@PicksAutofillFragment, tag, url)
						}
					} else {
					// select autofill option
					picksAutofillViewModel.setSelectedOption(option)
				}
			}
		}
	}

	private fun showSaveAutofillOptionErrorDialog() {
		// If getContextIfAlive returns null, no dialog is shown.
		val context = FragmentExtensions.getContextIfAlive(this) ?: return
		val builder = AlertDialog.Builder(context)
		builder.setTitle(R.string.whoops)
		builder.setMessage(R.string.picks_autofill_save_error)
		// Retry resends whatever is selected at the moment of the tap. If nothing is selected, the
		// dialog simply closes.
		builder.setPositiveButton(R.string.label_retry) { dialog, _ ->
			picksAutofillViewModel.selectedAutofillOptionLiveData.value?.let {
				picksToolsCommonViewModel.requestSaveAutofillOption(it.id)
			}
			dialog.dismiss()
		}
		builder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
			dialog.dismiss()
		}
		builder.show()
	}

	private fun showSaveAutofillOptionLockedErrorDialog() {
		val context = FragmentExtensions.getContextIfAlive(this) ?: return
		val builder = AlertDialog.Builder(context)
		builder.setTitle(R.string.whoops)
		builder.setMessage(R.string.picks_autofill_locked_error)
		// There is no cancel button; OK pops back through picking_tools_dest, the same navigation
		// a successful save performs.
		builder.setPositiveButton(R.string.label_ok) { dialog, _ ->
			dialog.dismiss()
			findNavController().popBackStack(R.id.picking_tools_dest, true)
		}
		builder.show()
	}
}
