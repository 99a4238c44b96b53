/*
 * Shows the screen that follows pick'em pool creation, from which the user can open pool settings
 * or finance settings, copy or share the pool link, or finish. Callers build the arguments with
 * buildArgs, and onViewCreated reads them back into fields and into a view model scoped to the
 * success navigation graph. That view model keeps the password, magic-link and survivor flags
 * while the user visits the settings screens and comes back. Every button reports a tracking event
 * before it acts. The copied-link flag is kept in saved state and drives the copy button's label,
 * while inConfigChange keeps a rotation from logging a second page view.
 */
package com.cydevia.pickem.createpool.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.common.displayManagerShareSheet
import com.cydevia.pickem.createpool.ui.viewmodel.PickemCreatePoolSuccessViewModel
import com.cydevia.pickem.poolsettings.edit.finances.PickemPoolFinancesSettingsFragment
import com.cydevia.pickem.poolsettings.edit.settings.PickemPoolEditSettingsFragment
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.url.UrlHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemCreatePoolSuccessScreenBinding
import java.util.Calendar

class PickemCreatePoolSuccessFragment : Fragment() {
    
    /**
     * Scoped to the navigation graph rather than to this fragment, so it outlives this view while
     * the graph stays on the back stack and also carries inConfigChange across recreation.
     */
    private val viewModel: PickemCreatePoolSuccessViewModel by navGraphViewModels(R.id.pickem_create_pool_success_graph)

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * code running without a view does nothing.
     */
    private var binding: FragmentPickemCreatePoolSuccessScreenBinding? = null
    private var inviteUrl: String? = null
    private var poolUrl: String? = null
    private var urlCopied = false
    private var gameMode = ""
    private var poolName = ""
    private var poolId = ""
    /**
     * Starts as the device's current calendar year and is replaced in onViewCreated only when the
     * arguments hold a season year.
     */
    private var seasonYear = currentYear

    companion object {
        private const val ARG_POOL_ID = "extra_pool_id"
        private const val ARG_POOL_NAME = "extra_pool_name"
        private const val ARG_INVITE_URL = "extra_invite_url"
        private const val ARG_POOL_URL = "extraPoolUrl"
        private const val ARG_GAME_MODE = "extra_game_mode"
        private const val ARG_SEASON_YEAR = "extra_season_year"
        private const val ARG_POOL_PASSWORD = "extraPoolPassword"
        private const val ARG_USE_MAGIC_LINK = "extraUseMagicLink"
        private const val ARG_IS_SURVIVOR = "extraIsSurvivorPool"
        private const val URL_COPIED_EXTRA = "extra_url_copied"

        /**
         * Every key written here is read back in onViewCreated. A null game mode is read back as
         * an empty string, because getString with a default also returns the default when a null
         * value is stored.
         */
        fun buildArgs(
                poolId: String,
                poolName: String,
                poolInviteUrl: String?,
                poolUrl: String?,
                poolGameMode: String?,
                seasonYear: Int,
                poolPassword: String?,
                usesMagicLink: Boolean,
                isSurvivorPool: Boolean,
        ): Bundle {
            return bundleOf(
                    ARG_POOL_ID to poolId,
                    ARG_POOL_NAME to poolName,
                    ARG_INVITE_URL to poolInviteUrl,
                    ARG_POOL_URL to poolUrl,
                    ARG_GAME_MODE to poolGameMode,
                    ARG_SEASON_YEAR to seasonYear,
                    ARG_POOL_PASSWORD to poolPassword,
                    ARG_USE_MAGIC_LINK to usesMagicLink,
                    ARG_IS_SURVIVOR to isSurvivorPool
            )
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // The inflater is cloned with a themed context so the layout gets the dark action bar
        // style whatever theme the activity uses.
        binding = FragmentPickemCreatePoolSuccessScreenBinding.inflate(
                inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)),
                container,
                false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, because the toolbar must exist before it
        // becomes the support action bar and is linked to the nav controller.
        setupAppBar()
        setupInsets()

        inviteUrl = arguments?.getString(ARG_INVITE_URL)
        poolUrl = arguments?.getString(ARG_POOL_URL)
        gameMode = arguments?.getString(ARG_GAME_MODE, "") ?: ""
        poolId = arguments?.getString(ARG_POOL_ID, "") ?: ""
        // These values go to the view model because getUrlForPool and getSharablePassword read
        // them from there.
        viewModel.password = arguments?.getString(ARG_POOL_PASSWORD)
        viewModel.usesMagicLink = arguments?.getBoolean(ARG_USE_MAGIC_LINK) ?: false
        poolName = arguments?.getString(ARG_POOL_NAME, "") ?: ""
        // This is nullable: it is null only when the fragment has no arguments, and it is passed
        // on like that to the finance settings arguments.
        viewModel.isSurvivor = arguments?.getBoolean(ARG_IS_SURVIVOR, false)
        arguments?.run {
            // Passing the field as the default keeps the current year when the key is missing.
            seasonYear = getInt(ARG_SEASON_YEAR, seasonYear)
        }

        //The url copied flag resets once the user goes in any of the managers: pools settings / finance settings and then returns to the success screen
        urlCopied = savedInstanceState?.getBoolean(URL_COPIED_EXTRA, false) ?: false
        // Must run after urlCopied is restored, so that after a rotation the button still reads as
        // copied.
        updateCopyLinkButton()
        binding?.also {
            it.pickemCreatePoolSuccessCustomizePool.setOnClickListener {
                viewModel.trackCustomizeSettingsClick()
                findNavController().safeNavigate(
                        R.id.action_create_pool_success_to_pool_settings,
                        R.id.pickem_create_pool_success_dest,
                        PickemPoolEditSettingsFragment.buildArgs(poolId, false)
                )
            }
            it.pickemCreatePoolSuccessPoolFinances.setOnClickListener {
                viewModel.trackFinanceSettingsClick()
                findNavController().safeNavigate(
                        R.id.action_create_pool_success_to_edit_finances,
                        R.id.pickem_create_pool_success_dest,
                        PickemPoolFinancesSettingsFragment.buildArgs(poolId, false, true, viewModel.isSurvivor)
                )
            }
            it.pickemCreatePoolSuccessCopyLink.setOnClickListener {
                viewModel.trackCopyLinkClick()
                context?.let { context ->
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The copied text is the chosen pool URL with the invite tag parameter added.
                    // If addParameter yields null, an empty string is copied, but the button still
                    // switches to the copied label.
                    val clip = ClipData.newPlainText(
                            getString(R.string.pickem_cp_success_copy_link_text),
                            UrlHelper.addParameter(getUrlForPool(), AppConfigManager.getOpmInviteTagMgr())
                                    ?: ""
                    )
                    clipboard.setPrimaryClip(clip)
                    urlCopied = true
                    updateCopyLinkButton()
                }
            }
            it.pickemCreatePoolSuccessInviteFriends.setOnClickListener {
                viewModel.trackInviteFriendsClick()
                // The share sheet receives the chosen URL as it is, without the invite tag
                // parameter that the copy action adds, along with the season year as a string.
                SafeLet.safeLet(context, getUrlForPool()) { context, poolUrl ->
                    displayManagerShareSheet(context, poolName, gameMode, seasonYear.toString(), poolUrl, viewModel.getSharablePassword(), )
                }
            }
            it.pickemCreatePoolSuccessFinishBtn.setOnClickListener {
                viewModel.trackFinishClick()
                // Leaves the success screen by popping it off the back stack.
                findNavController().popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // A rotation sets inConfigChange to true in onSaveInstanceState, so the following resume
        // skips the page view. Clearing the flag afterwards means a later ordinary resume, for
        // example on returning from finance settings, is tracked again.
        if (!viewModel.inConfigChange) {
            viewModel.trackPageView()
        }
        viewModel.inConfigChange = false

    }

    override fun onStart() {
        super.onStart()
        activity?.also {
            // Status bar icons are drawn light while this dark-themed screen is visible and
            // switched back when it stops.
            it.setIsLightStatusBar(false)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.also {
            it.setIsLightStatusBar(true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.also {
            // isChangingConfigurations is true only while the activity is being recreated, for
            // example on rotation, which separates that case from the app going to the background.
            viewModel.inConfigChange = it.isChangingConfigurations
        }
        outState.putBoolean(URL_COPIED_EXTRA, urlCopied)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view while it is on the
        // back stack.
        binding = null
    }

    private fun setupAppBar() {
        activity?.also { activity ->
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(binding?.pickemCreatePoolSuccessToolbar)
                NavigationUI.setupActionBarWithNavController(this, findNavController())
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun setupInsets() {
        binding?.pickemCreatePoolSuccessToolbar?.applyEdgeToEdgeInsets(hasLeftInset = true, hasRightInset = true, hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.pickemCreatePoolSuccessScreen?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
    }

    private fun updateCopyLinkButton() {
        binding?.pickemCreatePoolSuccessCopyLink?.setText(if (urlCopied)
            getString(R.string.pickem_copied_label)
        else
            getString(R.string.pickem_copy_link_label))
    }

    /**
     * Reads a fresh Calendar on each access; it is used only as the starting value of seasonYear.
     */
    private val currentYear: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar[Calendar.YEAR]
        }

    /**
     * Pools that use a magic link share the invite URL, and the others share the pool URL. The
     * result is null when the chosen argument was absent.
     */
    private fun getUrlForPool(): String? {
        return if (viewModel.usesMagicLink) {
            inviteUrl
        } else {
            poolUrl
        }
    }
}
