/*
 * Shows pools the user can hide or show, holds the edits as pending changes until they are saved,
 * and closes once a save succeeds. onCreate builds the view model from ids in the launch extras,
 * and the adapter is refilled whenever the loaded payload or the pending changes emit, always
 * merging the latest of both. Row clicks go through the listener to the view model. The save
 * button or the back dialog asks the view model to save, and the success observer then finishes
 * the activity. The view model's inConfigChange flag, set on save-state and cleared after resume,
 * stops page tracking from repeating on rotation.
 */
package com.cydevia.brackets.pool.hideshow.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.cydevia.brackets.pool.hideshow.ui.adapter.HideShowDataList
import com.cydevia.brackets.pool.hideshow.ui.adapter.HideShowPoolsListAdapter
import com.cydevia.brackets.pool.hideshow.ui.model.HideShowPoolModel
import com.cydevia.brackets.pool.hideshow.ui.model.OnHideShowPoolClickListener
import com.cydevia.brackets.pool.hideshow.viewmodel.HideShowPoolsPayload
import com.cydevia.brackets.pool.hideshow.viewmodel.HideShowPoolsViewModel
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityHideshowPoolsBinding

class HideShowPoolsActivity : CommonBaseActivity() {
    companion object {
        private const val ARG_MPIDS = "hideShowPoolsActivityArgMpids"

        /**
         * Packs the ids under the same key that onCreate reads back with getIntegerArrayList.
         */
        fun buildArgs(mpids: List<Int>): Bundle {
            return bundleOf(ARG_MPIDS to mpids)
        }
    }

    private var binding: ActivityHideshowPoolsBinding? = null
    private var snackbar: Snackbar? = null
    private var viewModel: HideShowPoolsViewModel? = null
    /**
     * The adapter gets one listener object when it is constructed. That listener reads viewModel
     * only when a row is clicked, so clicks reach whichever view model onCreate has set.
     */
    private val adapter: HideShowPoolsListAdapter =
        HideShowPoolsListAdapter(onHideShowPoolClickedListener)

    /**
     * This getter has no backing field, so each read builds a new listener; only the adapter's
     * read is used. Each click logs its tracking action before asking the view model to change
     * state.
     */
    private val onHideShowPoolClickedListener: OnHideShowPoolClickListener
        get() = object : OnHideShowPoolClickListener {
            override fun onHidePool(pool: HideShowPoolModel) {
                viewModel?.omnitureData?.trackAction_hideShowHideIconClick()
                viewModel?.hidePool(pool)
            }

            override fun onShowPool(pool: HideShowPoolModel) {
                viewModel?.omnitureData?.trackAction_hideShowShowIconClick()
                viewModel?.showPool(pool)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHideshowPoolsBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        ////////// INIT VIEW MODEL //////////
        val mpids = intent.extras?.getIntegerArrayList(ARG_MPIDS) ?: listOf()
        // Missing extras give an empty id list. ViewModelProvider returns the same view model
        // after a configuration change, so the factory's ids only matter on first creation.
        viewModel = ViewModelProvider(
            this,
            HideShowPoolsViewModel.Companion.HideShowPoolsViewModelFactory(mpids)
        ).get(
            HideShowPoolsViewModel::class.java
        )

        ////////// SET UP TOOLBAR & RECYCLER VIEW ///////////
        setUpToolbar()
        setUpRecyclerView()

        // save stays disabled until the user has made changes
        binding?.save?.isEnabled = false
        viewModel?.apply {
            // Both this observer and the next rebuild the list from the latest payload and the
            // latest pending changes. Whichever one emits, the rows show the loaded state with the
            // user's edits applied.
            hideShowPayloadLiveData.observe(this@HideShowPoolsActivity, { payload: HideShowPoolsPayload? ->
                val userChanges = userChangesLiveData.value
                adapter.setDataList(HideShowDataList.build(userChanges?.pools, payload))
            })
            userChangesLiveData.observe(this@HideShowPoolsActivity, { userChanges: HideShowPoolsPayload? ->
                val payload = hideShowPayloadLiveData.value
                adapter.setDataList(HideShowDataList.build(userChanges?.pools, payload))
                // Save is enabled only when the pending change set holds at least one pool; a null
                // or empty set disables it.
                binding?.save?.isEnabled = userChanges?.pools?.isNotEmpty() == true
            })

            // A non-null error shows a long snackbar on the save panel and keeps it in the shared
            // field, so a later null error can dismiss it. The request and save errors share that
            // one field, so a new snackbar replaces the reference to the old one.
            poolRequestErrorLiveData.observe(this@HideShowPoolsActivity, { error: String? ->
                if (error != null) {
                    binding?.savePanel?.let {  // <--- KOTLIN WAY TO ONLY FIRE IF NOT NULL
                        snackbar = SnackbarUtils.showSnackbar(
                            it,
                            getString(R.string.hideshow_pools_request_error),
                            Snackbar.LENGTH_LONG
                        )
                    }
                    // Without a save panel no new snackbar is made, so any earlier one is
                    // dismissed instead.
                    if (binding?.savePanel == null) {
                        snackbar?.dismiss()
                    }
                } else {
                    snackbar?.dismiss()
                }
            })

            saveRequestErrorLiveData.observe(this@HideShowPoolsActivity, { error: String? ->
                if (error != null) {
                    binding?.savePanel?.let {  // <--- KOTLIN WAY TO ONLY FIRE IF NOT NULL
                        snackbar = SnackbarUtils.showSnackbar(
                            it,
                            getString(R.string.hideshow_pools_save_error),
                            Snackbar.LENGTH_LONG
                        )
                    }
                    if (binding?.savePanel == null) {
                        snackbar?.dismiss()
                    }
                } else {
                    snackbar?.dismiss()
                }
            })

            // The save panel is restored on any result, so a failed save lets the user try again;
            // only a true result closes the screen.
            saveSuccessLiveData.observe(this@HideShowPoolsActivity, { success: Boolean? ->
                /////// restore the save panel ////////
                binding?.saveText?.visibility = View.VISIBLE
                binding?.saveProgress?.visibility = View.GONE

                /////// close the activity /////////
                if (success == true) {
                    finish()
                }
            })

            isScreenLoadingLiveData.observe(this@HideShowPoolsActivity, { loading: Boolean? ->
                binding?.loadingIndicator?.visibility =
                    if (loading == true) View.VISIBLE else View.GONE
            })
        }


        /////////////// ON CLICK - SAVE BUTTON ///////////////
        binding?.save?.setOnClickListener(View.OnClickListener {
            // toggling the visibility
            binding?.saveText?.visibility = View.GONE
            // The progress spinner replaces the save text until saveSuccessLiveData restores it.
            binding?.saveProgress?.visibility = View.VISIBLE

            viewModel?.apply {
                omnitureData.trackAction_hideShowSaveIconClick()
                when {
                    // With no pending changes there is nothing to save, so the screen just closes.
                    // A missing view model also closes it.
                    userChangesLiveData.value == null -> finish()
                    else -> save()
                }
            } ?: finish()

        })
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)

        viewModel?.apply {
            // Page state is tracked on a real entry, not when the activity is rebuilt after a
            // configuration change.
            if (!inConfigChange) {
                omnitureData.trackState("collegebasketball/brackets/hide-show-pools")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    public override fun onBackPressed() {
        // show a dialog IF user has made changes
        val userChanges = viewModel?.userChangesLiveData?.value
        // Any non-null change set triggers the dialog, even an empty one.
        if (userChanges != null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.brackets_discard_changes)
            builder.setMessage(R.string.brackets_hideshow_unsaved_message)
            // Saving here leaves the activity open; it finishes only through the
            // saveSuccessLiveData observer when the save reports true.
            builder.setPositiveButton(R.string.brackets_save) { _: DialogInterface?, _: Int ->
                viewModel?.omnitureData?.trackAction_hideShowSaveIconClick()

                /////// UI changes for the savePanel ////////
                binding?.saveText?.visibility = View.GONE
                binding?.saveProgress?.visibility = View.VISIBLE

                // call save
                viewModel?.save()
            }
            builder.setNegativeButton(R.string.brackets_discard) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                finish() // close the activity
            }
            builder.show()
        } else {
            finish()
        }
    }

    private fun setUpToolbar() {
        binding?.toolbar?.apply {
            setNavigationIcon(ContextCompat.getDrawable(this.context, R.drawable.arrowhead_ic_back))
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setUpRecyclerView() {
        binding?.recyclerView?.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records whether this teardown is a configuration change. The retained view model carries
        // the flag into the new activity's onResume.
        viewModel?.inConfigChange = isChangingConfigurations
    }

    override fun onPostResume() {
        super.onPostResume()
        // onPostResume runs after onResume, so the flag is cleared only after onResume has checked
        // it.
        viewModel?.inConfigChange = false
    }
}
