/*
 * Lets a tester point a banner ad view at a typed site id and watch its events in a log shown
 * newest first. The view starts with the saved or default site id. Each edit saves the text under
 * lastDebugSiteId and rebuilds the ad config. The button binds the ad view to the view lifecycle
 * and then locks both controls.
 */
package com.cydevia.settings.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.ads.SportsAdViewListener
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.utils.Preferences
import com.cysario.sclib.databinding.BannerAdDebugBinding

class BannerAdDebugFragment : Fragment() {

    private var binding: BannerAdDebugBinding? = null
    /**
     * Event log. Every entry is inserted at index 0, so the newest line is at the top.
     */
    private var messages: StringBuilder = StringBuilder()

    // The site id last set on the ad view.
    private var lastSiteId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BannerAdDebugBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            //Setup the adListener.
            adview.listener = object : SportsAdViewListener {
                override fun onAdRequested(adView: SportsAdView) {
                    // Both inserts go to index 0, so the newline lands first and the text goes in
                    // front of it. The result looks like "requested: x\n" placed ahead of older
                    // lines. The failure branch does the same with three inserts.
                    messages.insert(0, '\n').insert(0, "requested: $lastSiteId")
                    adMessages.text = messages.toString()
                }

                override fun onAdReceived(adView: SportsAdView) {
                    messages.insert(0, '\n').insert(0, "received")
                    adMessages.text = messages.toString()
                }

                override fun onAdRequestFailed(adView: SportsAdView, errorcode: Int, errormessage: String?) {
                    messages.insert(0, '\n').insert(0, errormessage).insert(0, "failed: ")
                    adMessages.text = messages.toString()
                }
            }

            //Setup Banner ad.
            lastSiteId = getDefaultAdUnitId()
            with(SportsAdConfig.Builder(lastSiteId)) {
                adview.setSportsAdConfig(this.build())
            }

            //Setup the request button.
            requestAd.setOnClickListener {
                requestAd.text = "REFRESHING ADS ..."
                adview.setLifecycleOwner(viewLifecycleOwner)
                // Nothing here re-enables these controls, so the site id cannot change for the
                // rest of this view's life.
                siteIdEdit.isEnabled = false
                requestAd.isEnabled = false
            }

            //Popuate the text view with the default site id.
            siteIdEdit.setText(getDefaultAdUnitId())

            //Update the saved site id and the ad config whenever the text changes.
            siteIdEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // This fires on every keystroke, so each partial id is saved and applied. An
                    // emptied field saves an empty string, which getDefaultAdUnitId treats as
                    // unset.
                    lastSiteId = s.toString()
                    Preferences.setSimplePref("lastDebugSiteId", lastSiteId)
                    with(SportsAdConfig.Builder(lastSiteId)) {
                        adview.setSportsAdConfig(this.build())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            //Handle edge to edge Ad placement code.
            ViewCompat.setOnApplyWindowInsetsListener(adview) { _, windowInsets: WindowInsetsCompat ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The ad view's bottom margin is set to the system-bar inset. Returning CONSUMED
                // stops the insets from reaching its children.
                val layoutParams = adview.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = insets.bottom
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    private fun getDefaultAdUnitId(): String {
        val lastDebugSiteId = Preferences.getSimplePref("lastDebugSiteId", null as? String)
        // A null or empty saved id falls back to the prefix plus home/news. For example, a prefix
        // of "p/" gives "p/home/news".
        return if (lastDebugSiteId.isNullOrEmpty()) {
            return "${AppConfigManager.getDisplayAdSiteIdPrefix()}home/news"
        } else {
            lastDebugSiteId
        }
    }
}
