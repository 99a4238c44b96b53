/*
 * Shows a list of pools the user can hide or show, and saves those choices through
 * HideShowPoolsViewModel. The sport and a list of ints arrive as intent extras built by buildArgs
 * and go to the view model factory. The list is rebuilt from two LiveData sources: the loaded
 * payload and the user's pending changes. Save, back and toolbar navigation ask to save or discard
 * when changes exist, and the screen only finishes after the view model reports a successful save.
 */
package com.cydevia.games.common.hideshow.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.common.FantasySportEnum
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.games.common.hideshow.ui.adapter.HideShowDataList
import com.cydevia.games.common.hideshow.ui.adapter.HideShowPoolsListAdapter
import com.cydevia.games.common.hideshow.ui.model.HideShowPoolModel
import com.cydevia.games.common.hideshow.ui.model.OnHideShowPoolClickListener
import com.cydevia.games.common.hideshow.viewmodel.HideShowPoolsViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityHideshowPoolsBinding

class HideShowPoolsActivity : CommonBaseActivity() {
    private var binding: ActivityHideshowPoolsBinding? = null
    private var viewModel: HideShowPoolsViewModel? = null
    private var snackbar: Snackbar? = null
    /**
     * The listener reads viewModel when a click happens, not when it is built, so creating it
     * during construction works even though viewModel is still null until onCreate.
     */
    private val adapter = HideShowPoolsListAdapter(getOnHideShowPoolClickedListener())

    /**
     * Enabled from the start, so it handles every back press. With no view model or no changes the
     * screen finishes at once.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel?.apply {
                if (hasUserChanges()) {
                    AlertDialog.Builder(this@HideShowPoolsActivity)
                        .setTitle(R.string.discard_changes_title)
                        .setMessage(R.string.brackets_hideshow_unsaved_message)
                        .setPositiveButton(R.string.button_save) { _, _ ->
                            viewModel?.omnitureData?.trackAction_hideShowSaveIconClick()
                            binding?.save?.setLoading(true)
                            // The dialog does not finish the screen here; the saveSuccessLiveData
                            // observer finishes it once the save reports true.
                            save()
                        }
                        .setNegativeButton(R.string.button_discard) { dialog, _ ->
                            dialog.dismiss()
                            this@HideShowPoolsActivity.finish()
                        }
                        .show()
                } else {
                    finish()
                }
            } ?: run {
                finish()
            }
        }
    }

    companion object {
        private const val ARG_FANTASY_SPORT = "hideShowPoolsActivityArgFantasySport"
        private const val ARG_MPIDS: String = "hideShowPoolsActivityArgMpids"

        /**
         * The keys and value types must match the reads in onCreate: the sport is stored as its
         * string value and parsed back with FantasySportEnum.fromString.
         */
        fun buildArgs(sport: FantasySportEnum, mpids: List<Int>): Bundle {
            return bundleOf(
                ARG_FANTASY_SPORT to sport.value,
                ARG_MPIDS to mpids,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //
        // Setup view binding
        //
        binding = ActivityHideshowPoolsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        //
        // Setup insets for status bar and nav bar
        //
        binding?.showHidePoolsAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)

        // The app bar takes the top inset and the root takes only the bottom one, so the status
        // bar inset is not applied twice.
        binding?.root?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        //
        // Setup view model
        //
        val fantasySport = intent?.extras?.getString(ARG_FANTASY_SPORT)?.let {
            FantasySportEnum.fromString(it)
        } ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                // crash on unknown string
                error("Unknown FantasySportEnum string")
            } else {
                // default to mens basketball
                FantasySportEnum.BASKETBALL_M
            }
        }

        // A missing extra becomes an empty list rather than null.
        val mpids: List<Int> = intent?.extras?.getIntegerArrayList(ARG_MPIDS) ?: emptyList()

        val viewModelFactory = HideShowPoolsViewModel.Companion.HideShowPoolsViewModelFactory(
            sport = fantasySport,
            mpids = mpids
        )
        // ViewModelProvider keeps one instance per activity across configuration changes, so the
        // factory's sport and mpids only matter the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[HideShowPoolsViewModel::class.java]

        //
        // Setup Views
        //
        setUpToolbar()
        setUpRecyclerView()

        //
        // Observers
        //
        binding?.save?.isEnabled = false

        viewModel?.apply {
            // Each of these two observers reads the other source's latest value, so whichever
            // emits second produces the full list. When build returns null, the adapter keeps its
            // current list.
            getHideShowPayloadLiveData().observe(this@HideShowPoolsActivity) {
                val pools = viewModel?.userChangesLiveData?.value?.pools
                HideShowDataList.build(pools, it)?.let { dataList -> adapter.setDataList(dataList) }
            }

            userChangesLiveData.observe(this@HideShowPoolsActivity) { changes ->
                val pools = changes?.pools
                val payload = viewModel?.getHideShowPayloadLiveData()?.value
                HideShowDataList.build(pools, payload)?.let { dataList -> adapter.setDataList(dataList) }
                binding?.save?.isEnabled = changes.hasUserChanges()
            }

            // Both error observers share the single snackbar field, so a null from either one
            // dismisses whatever snackbar is showing, even one raised by the other observer.
            poolRequestErrorLiveData.observe(this@HideShowPoolsActivity) { error ->
                if (error != null) {
                    binding?.savePanel?.let {
                        snackbar = SnackbarUtils.showSnackbar(
                            view = it,
                            message = getString(R.string.hideshow_pools_request_error),
                            length = Snackbar.LENGTH_LONG
                        )
                    } ?: run {
                        snackbar?.dismiss()
                    }
                } else {
                    snackbar?.dismiss()
                }
            }

            saveRequestErrorLiveData.observe(this@HideShowPoolsActivity) { error ->
                if (error != null) {
                    binding?.savePanel?.let {
                        snackbar = SnackbarUtils.showSnackbar(
                            view = it,
                            message = getString(R.string.hideshow_pools_save_error),
                            length = Snackbar.LENGTH_LONG
                        )
                    } ?: run {
                        snackbar?.dismiss()
                    }
                } else {
                    snackbar?.dismiss()
                }
            }

            saveSuccessLiveData.observe(this@HideShowPoolsActivity) { success ->
                binding?.save?.setLoading(false)
                if (success == true) {
                    finish()
                }
            }

            isScreenLoadingLiveData.observe(this@HideShowPoolsActivity) { isLoading ->
                binding?.loadingIndicator?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
            }
        }

        //
        // Listeners
        //
        binding?.save?.setOnClickListener {
            // The button shows loading before the check. With no changes the screen simply
            // finishes without calling save.
            binding?.save?.setLoading(true)
            viewModel?.apply {
                trackSavePoolsClick()
                if (!hasUserChanges()) {
                    finish()
                } else {
                    save()
                }
            } ?: run {
                finish()
            }
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)

        viewModel?.apply {
            // Skips the state tracking when this resume follows a configuration change, such as a
            // rotation. Both basketball sports report the same state string.
            if (!inConfigChange) {
                when (sport) {
                    FantasySportEnum.BASKETBALL_M -> {
                        viewModel?.omnitureData?.trackState("collegebasketball/brackets/hide-show-pools")
                    }
                    FantasySportEnum.BASKETBALL_W -> {
                        viewModel?.omnitureData?.trackState("collegebasketball/brackets/hide-show-pools")
                    }
                    FantasySportEnum.FOOTBALL -> {
                        viewModel?.omnitureData?.trackState("picks/brackets/hide-show-pools")
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends up-navigation through the dispatcher so the same back callback decides whether to
        // prompt.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun setUpToolbar() {
        binding?.toolbar?.apply {
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.arrowhead_ic_back)
            setNavigationOnClickListener {
                // Calls the callback directly instead of going through the dispatcher, so a press
                // always gets the unsaved-changes check.
                onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

    private fun setUpRecyclerView() {
        binding?.recyclerView?.adapter = adapter
    }

    private fun getOnHideShowPoolClickedListener() = object : OnHideShowPoolClickListener {
        override fun onHidePool(pool: HideShowPoolModel) {
            viewModel?.trackHidePoolClick()
            viewModel?.hidePool(pool)
        }

        override fun onShowPool(pool: HideShowPoolModel) {
            viewModel?.trackShowPoolClick()
            viewModel?.showPool(pool)
        }
    }

    //
    // Config change logic to avoid tracking when you don't have to
    //

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set while the activity is being recreated. It survives in the retained view model, so
        // the recreated activity's onResume sees true.
        viewModel?.inConfigChange = isChangingConfigurations
    }

    override fun onPostResume() {
        super.onPostResume()
        // onPostResume runs after onResume, so the flag is cleared only after that resume has
        // skipped tracking. Later resumes then track normally.
        viewModel?.inConfigChange = false
    }
}
