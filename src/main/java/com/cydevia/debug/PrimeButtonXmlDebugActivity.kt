/*
 * Debug screen that shows nine PrimeButton variants declared in XML: primary, secondary and
 * tertiary, each in large, medium and small. Tapping any of them shows its loading state for three
 * seconds. onCreate inflates the binding, sets up the toolbar with a back arrow, applies window
 * insets and attaches the click handlers. The up arrow does the same as system back.
 */
package com.cydevia.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cydevia.common.CommonBaseActivity
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.widget.PrimeButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityPrimeButtonXmlDebugBinding

/**
 * How long each tap keeps a button in its loading state.
 */
private const val SIMULATED_LOADING_DURATION_MS = 3000L

class PrimeButtonXmlDebugActivity : CommonBaseActivity() {

    companion object {
        fun launchActivity(context: Context) {
            val intent = Intent(context, PrimeButtonXmlDebugActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate; later views are reached through safe calls.
     */
    private var binding: ActivityPrimeButtonXmlDebugBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrimeButtonXmlDebugBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.primeButtonXmlDebugToolbar)
        supportActionBar?.apply {
            title = "PrimeButton (XML)"
            setDisplayShowTitleEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        // The app bar takes the left, top and right insets; the bottom inset is handled by the
        // scroll view below.
        binding?.primeButtonXmlDebugAppbar?.applyEdgeToEdgeInsets(
            hasLeftInset = true,
            hasTopInset = true,
            hasRightInset = true,
            consumeInsetsForAllChildViews = false
        )

        binding?.primeButtonXmlDebugScroll?.let { scroll ->
            ViewCompat.setOnApplyWindowInsetsListener(scroll) { v, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom padding is replaced, so the last buttons can scroll above the
                // navigation bar while the other padding stays as set in XML.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
                // Consuming the insets stops the scroll view's children from applying them again.
                WindowInsetsCompat.CONSUMED
            }
        }

        listOf(
            binding?.primeButtonXmlPrimaryLarge,
            binding?.primeButtonXmlPrimaryMedium,
            binding?.primeButtonXmlPrimarySmall,
            binding?.primeButtonXmlSecondaryLarge,
            binding?.primeButtonXmlSecondaryMedium,
            binding?.primeButtonXmlSecondarySmall,
            binding?.primeButtonXmlTertiaryLarge,
            binding?.primeButtonXmlTertiaryMedium,
            binding?.primeButtonXmlTertiarySmall
        ).forEach { button ->
            button?.let { setupSimulatedLoadingOnClick(it) }
        }
    }

    private fun setupSimulatedLoadingOnClick(button: PrimeButton) {
        button.setOnClickListener {
            button.setLoading(true)
            // Each tap posts its own reset. Taps at 0 ms and 1000 ms post resets at 3000 ms and
            // 4000 ms, so loading clears at 3000 ms if both taps reach this listener.
            button.postDelayed(
                { button.setLoading(false) },
                SIMULATED_LOADING_DURATION_MS
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing through the back dispatcher makes the up arrow behave like system back, and
        // returning true marks the event as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
