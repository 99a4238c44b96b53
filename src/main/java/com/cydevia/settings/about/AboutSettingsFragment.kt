/*
 * Builds the settings "about" screen from a preference XML, fills in the version/build entry, and
 * wires each policy entry to a web page, an external link, the open-source licenses screen or the
 * privacy preference center. An AboutSettingsViewModel is obtained in onAttach and must exist
 * before onViewCreated and onResume read it. Its isConfigurationChange flag links onDestroy and
 * the next onResume: onDestroy records whether the activity is being recreated, and onResume uses
 * that to skip the analytics state call once. Link preferences share openPolicy, which routes the
 * acknowledgements URL to the licenses activity and every other URL to WebViewActivity.
 */
package com.cydevia.settings.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.cydevia.api.Api
import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.utils.CookieUtils
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.about.model.VersionBuildModel
import com.cydevia.settings.about.viewmodel.AboutSettingsViewModel
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.Utils
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.cysario.sclib.R

/**
 * Handles the about page within settings - includes information on the privacy policy and other relevant policies.
 */
class AboutSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Nullable only until onAttach; every use goes through ?. so a missing model skips tracking
     * and yields null version fields instead of crashing.
     */
    private var aboutSettingsViewModel: AboutSettingsViewModel? = null

    /**
     * Scoped to this fragment, so the same instance outlives a rotation and carries
     * isConfigurationChange across the destroy/recreate pair.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        aboutSettingsViewModel =
            ViewModelProvider(this).get(AboutSettingsViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_about, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply theme background color if not null
        ArrowheadThemeUtils.getThemeBackgroundColor(context)?.let {
            view.setBackgroundColor(it)
        }

        setupInsets()
        setupVersionAndBuild()
        setupPolicies()
    }

    /**
     * Applies the system bar bottom inset as list padding so the last preference is not hidden
     * behind the navigation bar.
     */
    private fun setupInsets() {
        // With clipping off, rows scroll through the bottom padding area instead of being cut off
        // at it.
        listView.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(listView) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            // Insets are returned unconsumed so other listeners still receive them.
            insets
        }
    }

    /**
     * Example: rotate the screen, so onDestroy stores true, the recreated fragment's onResume
     * skips trackState and resets to false, and a later real return to the screen is tracked
     * again.
     */
    override fun onResume() {
        super.onResume()

        // Only track this state if we aren't doing a configuration change (rotation - screen size change w/split-screen).
        if (aboutSettingsViewModel?.isConfigurationChange == false) {
            OmnitureData.newInstance("settings about", null)
                .trackState(AboutSettingsFragment::class.java.simpleName)
        }
        // Reset on every resume so the skip applies to one resume only.
        aboutSettingsViewModel?.isConfigurationChange = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destroy, including destroys caused by configuration changes.
        CookieUtils.updatePrivacyCookie()

        // Read here because isChangingConfigurations is only meaningful while the activity is
        // tearing down.
        aboutSettingsViewModel?.let { viewModel ->
            viewModel.isConfigurationChange = activity?.isChangingConfigurations == true
        }
    }

    /**
     * The entry keeps its XML defaults when the preference key is not in the inflated hierarchy.
     */
    private fun setupVersionAndBuild() {
        val versionBuildPreference =
            findPreference<Preference>(getString(R.string.pref_key_version_build))

        versionBuildPreference?.let {
            val versionBuildModel: VersionBuildModel? =
                aboutSettingsViewModel?.versionAndBuild
            // Any null model or field is passed as-is into the format arguments.
            versionBuildPreference.title = getString(
                R.string.setting_version_build,
                versionBuildModel?.version,
                versionBuildModel?.buildNumber
            )
            // Combines values from the view model and UserManager into one summary line, in the
            // order the format string expects.
            versionBuildPreference.summary = getString(
                R.string.setting_version_second_line,
                aboutSettingsViewModel?.urbanAirship,
                aboutSettingsViewModel?.manufacturer,
                UserManager.getInstallId(),
                UserManager.getAbTestBucketNumber(),
                aboutSettingsViewModel?.webViewVersion
            )
        }
    }

    /**
     * Each lookup is null-safe, so a key absent from the XML just leaves that entry unwired, and
     * every listener returns true to mark the click handled.
     */
    private fun setupPolicies() {
        val privacyPolicyPreference =
            findPreference<Preference>(getString(R.string.pref_key_privacy_policy))

        privacyPolicyPreference?.setOnPreferenceClickListener {
            openPolicy(it, getString(R.string.privacy_policy_url))
            return@setOnPreferenceClickListener true
        }

        val childrensPrivacyPolicyPreference =
            findPreference<Preference>(getString(R.string.pref_key_children_privacy_policy))

        childrensPrivacyPolicyPreference?.setOnPreferenceClickListener {
            openPolicy(it, getString(R.string.children_privacy_policy_url))
            return@setOnPreferenceClickListener true
        }
        val termsOfUsePreference =
            findPreference<Preference>(getString(R.string.pref_key_terms_of_use))

        termsOfUsePreference?.setOnPreferenceClickListener {
            openPolicy(it, getString(R.string.terms_policy_url))
            return@setOnPreferenceClickListener true
        }

        val acknowledgementsOfUsePreference =
            findPreference<Preference>(getString(R.string.pref_key_acknowledgements))

        acknowledgementsOfUsePreference?.apply {
            // When clicked, it opens the licenses page.
            setOnPreferenceClickListener {
                openPolicy(it, getString(R.string.acknowledgements_policy_url))
                return@setOnPreferenceClickListener true
            }
        }

        val communityGuidelinesPreference =
            findPreference<Preference>(getString(R.string.pref_key_community_guidelines))

        communityGuidelinesPreference?.setOnPreferenceClickListener {
            openPolicy(it, getString(R.string.community_guidelines_policy_url))
            return@setOnPreferenceClickListener true
        }

        val bracketRules =
            findPreference<Preference>(getString(R.string.pref_key_bracket_rules))

        // Builds the bracket page from the base URL with fixed query parameters instead of going
        // through openPolicy.
        bracketRules?.setOnPreferenceClickListener {
            // The page opens only when safeLet runs its block with the context and base URL.
            SafeLet.safeLet(context, Api.getCbsMwebBaseUrl()) { context, baseUrl ->
                WebViewActivity.launchActivity(
                    context,
                    "$baseUrl/bracket-games?c=sc&adSuppress=all"
                )
            }

            return@setOnPreferenceClickListener true
        }

        val privacyChoicesPreference =
            findPreference<Preference>(getString(R.string.pref_key_privacy_choices))

        // Visibility is set once when the view is created and is not recomputed in onResume, so a
        // consent or age change shows only after the screen is rebuilt.
        privacyChoicesPreference?.let {
            it.setOnPreferenceClickListener {
                PrivacyManager.showPreferenceCenter(
                    requireContext(),
                    childFragmentManager
                )

                return@setOnPreferenceClickListener true
            }

            // Only display this for users not under 18 and when the privacy center should be shown.
            it.isVisible = !UserManager.isUserUnder18() && ConsentRepo.shouldShowPrivacyCenter()
        }

        val californiaNoticePreference =
            findPreference<Preference>(getString(R.string.pref_key_california_notice))
        californiaNoticePreference?.setOnPreferenceClickListener {
            openPolicy(it, getString(R.string.california_notice_url))
            return@setOnPreferenceClickListener true
        }

        // The pick'em entries open in an external handler through Utils instead of the in-app
        // WebViewActivity.
        val footballPickemTermsPreference =
            findPreference<Preference>(getString(R.string.pref_key_football_pickem_terms))
        footballPickemTermsPreference?.setOnPreferenceClickListener {
            Utils.launchExternalLink(getString(R.string.football_pickem_terms_url), requireContext())
            return@setOnPreferenceClickListener true
        }

        val proPickemRulesPreference =
            findPreference<Preference>(getString(R.string.pref_key_pro_pickem_rules))
        proPickemRulesPreference?.setOnPreferenceClickListener {
            Utils.launchExternalLink(getString(R.string.pro_pickem_rules_url), requireContext())
            return@setOnPreferenceClickListener true
        }

        val collegePickemRulesPreference =
            findPreference<Preference>(getString(R.string.pref_key_college_pickem_rules))
        collegePickemRulesPreference?.setOnPreferenceClickListener {
            Utils.launchExternalLink(getString(R.string.college_pickem_rules_url), requireContext())
            return@setOnPreferenceClickListener true
        }
    }

    /**
     * The preference is needed only to compare its title for the web view title argument.
     */
    private fun openPolicy(preference: Preference, url: String) {
        // Matching on the URL string rather than the preference means any entry given the
        // acknowledgements URL opens the licenses screen.
        if (url == getString(R.string.acknowledgements_policy_url)) {
            startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            // Called after startActivity; the title is set statically on the licenses activity
            // class.
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.acknowledgements))
            return
        }

        // No page opens when the fragment is detached and context is null.
        context?.let {
            val privTitleStr = getString(R.string.terms_of_use)

            // Only the terms of use entry passes an explicit title; for example, the privacy
            // policy entry's title differs from terms_of_use, so null is passed.
            WebViewActivity.launchActivity(
                it,
                url,
                if (preference.title == privTitleStr) privTitleStr else null
            )
        }
    }
}
