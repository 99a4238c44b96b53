/*
 * Hosts one draft tracker fragment, chosen from the NavigationSpec2 in the launching intent and
 * optionally given a pick number to scroll to. onCreate inflates the binding, sets up the toolbar
 * and insets, and builds an NFL or NBA fragment from the spec's placementId only when the
 * container is still empty. A missing or unrecognised spec throws when Diagnostics is enabled and
 * otherwise closes the screen. Back and Up both go through one dispatcher callback, which opens
 * MainActivity when this activity is the task root. Callers should use buildIntent so the extra
 * keys match what onCreate reads.
 */
package com.cydevia.drafttracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import com.cydevia.common.CommonBaseActivity
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.MainActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityDraftBinding

class DraftActivity : CommonBaseActivity() {

    private var binding: ActivityDraftBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDraftBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupToolbar()
        binding?.root?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)

        // After a configuration change or restore, the fragment manager has already re-added the
        // existing fragment, so this check stops a second one from stacking on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            var scrollTo: Int? = null
            // The key is checked first because getInt returns 0 for a missing key, which would
            // look like a real pick number; when the key is absent, scrollTo stays null.
            if (intent.extras?.containsKey(EXTRA_PLAYER_DRAFT_SELECT_NUMBER) == true) {
                scrollTo = intent.extras?.getInt(EXTRA_PLAYER_DRAFT_SELECT_NUMBER)
            }

            // This key must match the one written in buildIntent below.
            val extraNavSpec: NavigationSpec2? = intent.extras?.getParcelable("extraNavSpec")
            if (intent.extras != null && extraNavSpec != null) {

                var fragment: AbsDraftFragment? = null
                // Only these two placementId values are mapped. Any other value leaves fragment
                // null and falls into the error branch.
                if (extraNavSpec.placementId == "nfldrafttracker") {
                    fragment = NflDraftFragment.newInstance(extraNavSpec, scrollTo)
                } else if (extraNavSpec.placementId == "nbadrafttracker") {
                    fragment = NbaDraftFragment.newInstance(extraNavSpec, scrollTo)
                }
                if (fragment != null) {
                    supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, fragment)
                            .commit()
                } else {
                    // A bad spec crashes loudly when Diagnostics is enabled; otherwise the
                    // activity just closes.
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Unable to determine which draft tracker to open from navSpec:$extraNavSpec")
                    } else {
                        finish()
                    }
                }
            } else {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unable to determine which draft tracker to open - missing extras")
                } else {
                    finish()
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When no activity sits below this one in the task, back opens MainActivity instead of
            // only closing this screen.
            if (isTaskRoot()) {
                MainActivity.launchActivity(this@DraftActivity)
                finish()
            } else {
                // The callback disables itself before re-dispatching so the dispatcher falls
                // through to default handling. If it stayed enabled, the dispatch would call this
                // handler again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Up goes through the same dispatcher, so the task-root rule applies here too.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = binding?.draftToplevelToolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            }
            // The toolbar takes the top inset and the root takes the bottom inset, so together
            // they keep content clear of both system bars.
            toolbar.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        }
    }

    companion object {

        fun launchActivity(context: Context, navigationSpec2: NavigationSpec2, playerSelectNumber: Int? = null) {
            val intent = buildIntent(context, navigationSpec2, playerSelectNumber)
            context.startActivity(intent)
        }

        /**
         * Example: buildIntent(ctx, spec, 12) stores spec under "extraNavSpec" and 12 under
         * EXTRA_PLAYER_DRAFT_SELECT_NUMBER. Passing null adds no scroll extra, so onCreate sees no
         * key.
         */
        fun buildIntent(context: Context, navigationSpec2: NavigationSpec2, playerSelectNumber: Int? = null): Intent {
            val intent = Intent(context, DraftActivity::class.java)
            intent.putExtra("extraNavSpec", navigationSpec2)
            playerSelectNumber?.let {
                intent.putExtra(EXTRA_PLAYER_DRAFT_SELECT_NUMBER, it)
            }
            return intent
        }
    }

}
