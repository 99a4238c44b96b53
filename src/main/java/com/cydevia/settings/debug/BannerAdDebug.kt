/*
 * Debug fragment that shows one banner ad view and lets the user edit its site id. The id is saved
 * in preferences and becomes the default the next time the screen opens. Each ad event is added to
 * the top of an on-screen log.
 */
package com.cydevia.settings.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydevia.ads.SportsAdConfig
import com.cydevia.ads.SportsAdView
import com.cydevia.ads.SportsAdViewListener
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.utils.Preferences
import com.cysario.sclib.databinding.BannerAdDebugBinding

class BannerAdDebug: Fragment() {
    /**
     * Event log kept newest first, because every entry is inserted at index 0. It is never cleared
     * while the fragment lives.
     */
    private val messages = StringBuilder()
    private var binding: BannerAdDebugBinding? = null
    /**
     * Holds the site id of the current ad config, which the "requested" log entries show.
     */
    private var lastSiteId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BannerAdDebugBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            adview.listener = object: SportsAdViewListener {
                override fun onAdReceived(adView: SportsAdView) {
                    // The newline goes in first and the text in front of it, so the log becomes
                    // "received\n" followed by the older entries.
                    messages.insert(0, '\n').insert(0, "received")
                    adMessages.text = messages.toString()
                }

                override fun onAdRequested(adView: SportsAdView) {
                    messages.insert(0, '\n').insert(0, "requested: $lastSiteId")
                    adMessages.text = messages.toString()
                }

                override fun onAdRequestFailed(adView: SportsAdView, errorCode: Int, errorMessage: String?) {
                    // The parts are inserted in reverse order to give "failed: <message>\n". A
                    // null message is inserted as the text "null".
                    messages.insert(0, '\n').insert(0, errorMessage).insert(0, "failed: ")
                    adMessages.text = messages.toString()
                }

            }


            lastSiteId = getDefaultAdUnitId()
            adview.setSportsAdConfig(
                SportsAdConfig.Builder(lastSiteId).build()
            )

            requestAd.setOnClickListener {
                requestAd.text = "REFRESING ADS ..."
                // After this, both the button and the field stay disabled, so the site id can no
                // longer change on this view.
                adview.setLifecycleOwner(viewLifecycleOwner)
                siteIdEdit.isEnabled = false
                requestAd.isEnabled = false
            }

            // The text is filled in before the watcher is attached, so it does not re-save the
            // preference or rebuild the config.
            siteIdEdit.setText(getDefaultAdUnitId())
            siteIdEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every keystroke saves the id and rebuilds the config. Cleared text saves "",
                    // which the default lookup treats as unset.
                    this@BannerAdDebug.lastSiteId = s.toString()
                    Preferences.setSimplePref("lastDebugSiteId", lastSiteId)
                    adview.setSportsAdConfig(
                        SportsAdConfig.Builder(lastSiteId).build()
                    )

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
    }

    /**
     * Returns the saved id. If that is null or empty, it returns the configured prefix plus
     * "home/news".
     */
    private fun getDefaultAdUnitId(): String {
        var id = Preferences.getSimplePref("lastDebugSiteId", null)
        if (id.isNullOrEmpty()) {
            id = AppConfigManager.getDisplayAdSiteIdPrefix() + "home/news"
        }
        return id
    }
}
